package app.graph.label;

/**
 * A node's entry in the label list of a document: its name, its label text and its id.
 */
public class NodeLabelEntry
{
	private final String sourcePath;
	private final String targetPath;
	private final int representative;

	/**
	 * The fields are final, so an entry does not change once made.
	 */
	public NodeLabelEntry(String sourcePath, String targetPath, int representative)
	{
		this.sourcePath = sourcePath;
		this.targetPath = targetPath;
		this.representative = representative;
	}

	public String getSourcePath()
	{
		return sourcePath;
	}

	public String getTargetPath()
	{
		return targetPath;
	}

	/**
	 * Returns the id of the node, or a negative number for none.
	 */
	public int getRepresentative()
	{
		return representative;
	}
}
