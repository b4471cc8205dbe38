package app.util;

/**
 * A static log; it writes through ErrorLog.
 */
public class Log
{
	public static void log(String message)
	{
		// A String is never a Throwable, so the message is always printed as a line on System.err.
		ErrorLog.log(message);
	}
}
