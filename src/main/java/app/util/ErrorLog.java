package app.util;

/**
 * A static error log that writes to System.err.
 */
public class ErrorLog
{
	public static void log(Object message)
	{
		// For a Throwable the stack trace is printed instead of the message; both go to
		// System.err.
		if(message instanceof Throwable)
		{
			((Throwable)message).printStackTrace();
		}else
		{
			System.err.println(message);
		}
	}
}
