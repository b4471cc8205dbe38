package app.graph.label;

/**
 * Returns the writers for the parts of a graph document.
 */
public interface WriterFactory
{
	/**
	 * Unlike the other writers, the document writer is made without a parent writer.
	 */
	ObjectWriter createDocumentWriter();

	ObjectWriter createDataWriter(ObjectWriter parentWriter);

	ObjectWriter createGraphWriter(ObjectWriter parentWriter);

	ObjectWriter createContentWriter(ObjectWriter parentWriter);
}
