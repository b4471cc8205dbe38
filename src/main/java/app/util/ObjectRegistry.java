package app.util;

/**
 * Reads values of classes from their text.
 */
public class ObjectRegistry
{
	private static final ObjectRegistry INSTANCE = new ObjectRegistry();

	public static ObjectRegistry getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Builds a value of the type from its text, through the type's valueOf(String) or else its
	 * String constructor.
	 */
	public Object readObject(String text, Class type) throws Exception
	{
		try
		{
			// valueOf is tried first, so "12" with Integer gives Integer.valueOf("12"). Only a
			// missing method leads to the constructor; an exception thrown inside valueOf comes
			// out wrapped in an InvocationTargetException.
			return type.getMethod("valueOf", String.class).invoke(null, text);
		}catch(NoSuchMethodException ex)
		{
			// A type with neither a valueOf nor a public String constructor throws
			// NoSuchMethodException.
			return type.getConstructor(String.class).newInstance(text);
		}
	}
}
