package app.graph.label;

/**
 * The default writer factory that returns writers for the various parts of
 * the GraphML document.
 */
public class GraphMLWriterFactory implements WriterFactory
{
	public ObjectWriter createDocumentWriter()
	{
		DocumentWriter doc = new DocumentWriter();
		// The graph writer is built with the document writer as its parent, and is set before the
		// document writer is returned.
		doc.setWriter(createGraphWriter(doc));
		return doc;
	}

	/**
	 * Creates a Writer for the entries of a graph's data element
	 */
	public ObjectWriter createDataWriter(ObjectWriter parentWriter)
	{
		//now register the Data and Key writers...
		DataWriter data = new DataWriter();
		KeyWriter key = new KeyWriter();
		// Data values and their key declarations are written through one composite writer.
		return new CompositeWriter(data,key);
	}
	
	/**
	 * Creates a Writer for the graph element and the graphs nested in its nodes
	 */
	public ObjectWriter createGraphWriter(ObjectWriter parentWriter)
	{
		GraphMLWriter root = new GraphMLWriter();
		// The content writer takes the graph writer as parent; node and edge writers are grouped
		// in one proxy.
		ObjectWriter edges = createContentWriter(root);
		root.setDataWriter(createDataWriter(root));
		root.setContentWriter(edges);
		return root;
	}
	
	/**
	 * Creates a Writer for the content of node and edge elements
	 */
	public ObjectWriter createContentWriter(ObjectWriter parentWriter)
	{
		NodeWriter nodeWriter = new NodeWriter();
		EdgeWriter edgeWriter = new EdgeWriter();
		return new ProxyWriter(nodeWriter,edgeWriter);
		
	}
}
