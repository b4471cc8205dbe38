/*
 * Tests GraphMLParser. With a ConsoleParseListener it prints a line to System.out for each scope
 * start, attribute and scope end, and malformed XML makes parse throw an IOException.
 */
package app.graph.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.Test;

public class GraphMLParserTest
{
	@Test
	public void printsScopesAndAttributes() throws IOException
	{
		String doc = "<graphml xmlns=\"http://graphml.graphdrawing.org/xmlns\">"
			+ "<graph id=\"G\" edgedefault=\"directed\"><node id=\"n0\" x=\"2.5\" w=\"30\"/></graph></graphml>";
		// System.out is redirected to a buffer and restored in finally, so a failing parse cannot
		// leave it swapped.
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try
		{
			new GraphMLParser(new ConsoleParseListener()).parse(new StringReader(doc));
		}finally
		{
			System.setOut(old);
		}
		// Output is trimmed and split on either line ending. The expected lines show x and w
		// reported as Number attributes, other values as strings, scopes nested in document order,
		// and no line for the xmlns declaration.
		String[] lines = out.toString().trim().split("\\r?\\n");
		String[] expected = {"begin scope graphml", "begin scope graph", "string attribute id => G",
			"string attribute edgedefault => directed", "begin scope node", "string attribute id => n0",
			"Number attribute x => 2.5", "Number attribute w => 30", "end scope node", "end scope graph",
			"end scope graphml"};
		assertEquals(java.util.Arrays.asList(expected), java.util.Arrays.asList(lines));
	}

	@Test
	public void malformedXmlGivesIOException()
	{
		try
		{
			// The graph element is never closed.
			new GraphMLParser().parse(new StringReader("<graphml><graph></graphml>"));
			fail();
		}catch(IOException ex)
		{
			// Only the fixed message prefix is checked, not the text that follows it.
			assertTrue(ex.getMessage().startsWith("An error occurred while parsing: "));
		}
	}
}
