package app.graph.label;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

import app.util.Log;

/**
 * Resolves the class names of a document and decodes its binary values.
 */
public class ClassResolver
{
	/**
	 * A single shared resolver with no state of its own.
	 */
	private static final ClassResolver INSTANCE = new ClassResolver();

	public static ClassResolver instance()
	{
		return INSTANCE;
	}

	/**
	 * Returns the class name; a name without a package names a java.lang class.
	 */
	public static String resolve(String className)
	{
		// Any dotted name is taken as is. A name without a dot gets "java.lang.", so Integer
		// becomes java.lang.Integer, and an unqualified name never reaches the default package.
		return className.indexOf('.') < 0 ? "java.lang." + className : className;
	}

	/**
	 * Returns the object serialized in the Base64 text, or null (logged) if it cannot be read.
	 */
	public Object decode(String binaryValue)
	{
		try
		{
			// Bad Base64, IO errors and unknown classes all end in the catch and give null.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(binaryValue)));
			try
			{
				return in.readObject();
			}finally
			{
				// Closed in finally so a failing readObject still releases the stream.
				in.close();
			}
		}catch(Exception ex)
		{
			Log.log("Could not decode value " + binaryValue + " " + ex);
			return null;
		}
	}

	/**
	 * Returns the name that resolve turns back into the class name.
	 */
	public static String encode(String className)
	{
		// java.lang.String gives "String". java.lang.reflect.Method and java.util.List stay whole,
		// since their short forms would resolve into java.lang.
		String name = className.substring(className.lastIndexOf('.') + 1);
		return resolve(name).equals(className) ? name : className;
	}

	/**
	 * Returns the serialized value as Base64 text, which decode reads back.
	 */
	public String encodeBinary(Object value) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(value);
		// Closed before toByteArray so the stream's buffered bytes reach the array.
		out.close();
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}
}
