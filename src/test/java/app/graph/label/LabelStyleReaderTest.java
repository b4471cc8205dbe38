package app.graph.label;

import static org.junit.Assert.assertEquals;

import java.awt.Font;

import org.junit.Test;

public class LabelStyleReaderTest
{
	@Test
	public void convertsNamesToCodes()
	{
		assertEquals(Font.BOLD | Font.ITALIC, LabelStyleReader.parseFontStyle("bolditalic"));
		assertEquals(Font.BOLD, LabelStyleReader.parseFontStyle("bold"));
		assertEquals(Font.ITALIC, LabelStyleReader.parseFontStyle("italic"));
		assertEquals(Font.PLAIN, LabelStyleReader.parseFontStyle("plain"));
		assertEquals(0, LabelStyleReader.parseAlignment("left"));
		assertEquals(2, LabelStyleReader.parseAlignment("right"));
		assertEquals(1, LabelStyleReader.parseAlignment("center"));
		assertEquals(1, LabelStyleReader.parseAutoSizePolicy("node_width"));
		assertEquals(2, LabelStyleReader.parseAutoSizePolicy("node_height"));
		assertEquals(3, LabelStyleReader.parseAutoSizePolicy("node_size"));
		assertEquals(4, LabelStyleReader.parseAutoSizePolicy("none"));
		assertEquals(0, LabelStyleReader.parseAutoSizePolicy("content"));
		assertEquals(8, LabelStyleReader.parseHorizontalPosition("left"));
		assertEquals(16, LabelStyleReader.parseHorizontalPosition("right"));
		assertEquals(32, LabelStyleReader.parseHorizontalPosition("left_aligned"));
		assertEquals(64, LabelStyleReader.parseHorizontalPosition("right_aligned"));
		assertEquals(2, LabelStyleReader.parseHorizontalPosition("center"));
		assertEquals(1, LabelStyleReader.parseVerticalPosition("top"));
		assertEquals(2, LabelStyleReader.parseVerticalPosition("center"));
		assertEquals(4, LabelStyleReader.parseVerticalPosition("bottom"));
	}
}
