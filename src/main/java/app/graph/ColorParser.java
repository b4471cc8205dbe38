package app.graph;

import java.awt.Color;

/**
 * Parses the colours of a document.
 */
public class ColorParser
{
	/**
	 * Parses "#RRGGBB", or "#RRGGBBAA" with the alpha last, as GraphLoader.encodeColor writes them.
	 */
	public static Color parse(String text)
	{
		// The leading "#" is optional.
		String hex = text.startsWith("#") ? text.substring(1) : text;
		// Parsed as a long because eight hex digits exceed int; the cast keeps the low 32 bits.
		int value = (int) Long.parseLong(hex, 16);
		// More than six digits means RRGGBBAA. "#FF000080" gives red 255 and alpha 128, and >>>
		// keeps red positive despite the sign bit.
		if(hex.length() > 6)
			return new Color(value >>> 24, (value >> 16) & 0xFF, (value >> 8) & 0xFF, value & 0xFF);
		// Color(int) reads 0xRRGGBB and always gives an opaque colour.
		return new Color(value);
	}
}
