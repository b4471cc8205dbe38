package app.util;

/**
 * Writes values as the text that ObjectRegistry.readObject reads back.
 */
public class ValueSerializer
{
	private static final ValueSerializer INSTANCE = new ValueSerializer();

	public static ValueSerializer getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Returns the value's text, or throws if ObjectRegistry does not read the text back into an
	 * equal value of the type.
	 */
	public String serialize(Object value, Class type) throws Exception
	{
		// A null value throws NullPointerException here.
		String text = value.toString();
		// This is a round trip: Integer 12 gives "12", which reads back as an equal 12 and passes.
		if(!value.equals(ObjectRegistry.getInstance().readObject(text, type)))
			throw new IllegalArgumentException(type.getName() + " does not read back " + text);
		return text;
	}
}
