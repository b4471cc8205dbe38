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
		doc.setWriter(createNodeWriter(doc));
		return doc;
	}

	/**
	 * Creates a Writer for the Document' graph element
	 */
	public ObjectWriter createGraphWriter(ObjectWriter parentWriter)
	{
		//now register the Data and Key writers...
		DataWriter data = new DataWriter();
		KeyWriter key = new KeyWriter();
		return new CompositeWriter(data,key);
	}
	
	/**
	 * Creates a Writer for Node- and GraphObject elements
	 */
	public ObjectWriter createNodeWriter(ObjectWriter parentWriter)
	{
		GraphMLWriter root = new GraphMLWriter();
		ObjectWriter edges = createEdgeWriter(root);
		root.setDataWriter(createGraphWriter(root));
		root.setContentWriter(edges);
		return root;
	}
	
	/**
	 * Creates an Edge Writer that writes Edges
	 */
	public ObjectWriter createEdgeWriter(ObjectWriter parentWriter)
	{
		NodeWriter nodeWriter = new NodeWriter();
		EdgeWriter edgeWriter = new EdgeWriter();
		return new ProxyWriter(nodeWriter,edgeWriter);
		
	}
}
