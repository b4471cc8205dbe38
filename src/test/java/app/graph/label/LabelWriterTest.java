/*
 * Checks how the label writer turns a label model into XML attributes on an element the helper has
 * already opened. A model left at its defaults writes no attributes, and setting text also brings
 * out the font size and name. User data that cannot be turned into text is reported on standard
 * error and left out, and the rest of the element is still written.
 */
package app.graph.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringWriter;

import org.junit.Test;

import app.graph.ui.LabelModel;

public class LabelWriterTest
{
	/**
	 * The element is started before the writer runs and the document ended after it, so the
	 * returned string is one complete LabelGraphics element carrying whatever attributes the
	 * writer added.
	 */
	private String write(LabelModel label) throws IOException
	{
		StringWriter out = new StringWriter();
		WriterContext context = new WriterContext(out);
		context.startElement("LabelGraphics");
		new LabelWriter().write(label, context);
		context.endDocument();
		return out.toString();
	}

	@Test
	public void defaultAttributesAreNotWritten() throws IOException
	{
		LabelModel label = new LabelModel();
		assertEquals("<LabelGraphics></LabelGraphics>", write(label));
		label.setText("a");
		assertEquals("<LabelGraphics text=\"a\" fontSize=\"12\" fontName=\"Dialog\"></LabelGraphics>", write(label));
	}

	@Test
	public void userDataWithoutTextFormIsLoggedAndSkipped() throws IOException
	{
		LabelModel label = new LabelModel();
		label.setText("a");
		label.setUserData(new Point(1, 2));
		// System.err is swapped for a buffer so the logged message can be checked. The finally
		// block puts it back even when writing throws, so later tests print normally.
		PrintStream old = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true));
		String document;
		try
		{
			document = write(label);
		}finally
		{
			System.setErr(old);
		}
		assertEquals("<LabelGraphics text=\"a\" fontSize=\"12\" fontName=\"Dialog\"></LabelGraphics>", document);
		assertTrue(err.toString().contains("Could not write userdata"));
	}
}
