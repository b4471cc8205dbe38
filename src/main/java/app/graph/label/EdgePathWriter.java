package app.graph.label;

import java.io.IOException;

public class EdgePathWriter implements ObjectWriter
{
	private LabelTextResolver factory;
	
	public EdgePathWriter(LabelTextResolver factory)
	{
		this.factory = factory;
	}
	
	public void write(Object object, WriterContext context) throws IOException
	{
		NodeLabelEntry arg = (NodeLabelEntry)object;
		context.writeAttribute("sourcePath",arg.getSourcePath());
		context.writeAttribute("targetPath",arg.getTargetPath());
		if(arg.getRepresentative()>=0)
			context.writeValue("representative",arg.getRepresentative());
	}
}
