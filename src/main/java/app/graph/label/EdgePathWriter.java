/*
 * Writes a NodeLabelEntry's source and target paths as attributes. The representative is written
 * only when it is zero or more, so negative values are left out of the output.
 */
package app.graph.label;

import java.io.IOException;

public class EdgePathWriter implements ObjectWriter
{
	private LabelTextResolver labelResolver;
	
	public EdgePathWriter(LabelTextResolver labelResolver)
	{
		this.labelResolver = labelResolver;
	}
	
	public void write(Object object, WriterContext context) throws IOException
	{
		NodeLabelEntry labelEntry = (NodeLabelEntry)object;
		context.writeAttribute("sourcePath",labelEntry.getSourcePath());
		context.writeAttribute("targetPath",labelEntry.getTargetPath());
		if(labelEntry.getRepresentative()>=0)
			context.writeValue("representative",labelEntry.getRepresentative());
	}
}
