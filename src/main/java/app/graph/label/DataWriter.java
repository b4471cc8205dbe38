package app.graph.label;

import java.io.IOException;
import java.util.Map;

import app.util.ValueSerializer;

/**
 * Writes the value of a data entry: as text with its class where the class reads it back from
 * text, else as a binary value; a null value writes nothing.
 */
public class DataWriter implements ObjectWriter
{
	public void write(Object object, WriterContext context) throws IOException
	{
		// The object must be a Map.Entry; only its value is written here.
		Object value = ((Map.Entry) object).getValue();
		// A null value leaves the entry without value attributes.
		if(value == null)
			return;
		String text;
		try
		{
			// Any exception from the serializer falls back to the binary form.
			text = ValueSerializer.getInstance().serialize(value, value.getClass());
		}catch(Exception ex)
		{
			// No valueClass here, because the class travels inside the serialized bytes.
			context.writeAttribute("binaryValue", ClassResolver.instance().encodeBinary(value));
			return;
		}
		// The short name from ClassResolver.encode, which GraphmlContext.readValue resolves back.
		context.writeAttribute("valueClass", ClassResolver.encode(value.getClass().getName()));
		context.writeAttribute("value", text);
	}
}
