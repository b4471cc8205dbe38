package app.graph.label;

/**
 * Returns the writers for the parts of a graph document.
 */
public interface WriterFactory
{
	ObjectWriter createDocumentWriter();

	ObjectWriter createGraphWriter(ObjectWriter parentWriter);

	ObjectWriter createNodeWriter(ObjectWriter parentWriter);

	ObjectWriter createEdgeWriter(ObjectWriter parentWriter);
}
