/*
 * Implements each parse callback by printing one line to standard output, giving the event kind
 * and its name, plus the value for attributes.
 */
package app.graph.label;

/**
 * A parselistener that prints all events to the System.out
 */
public final class ConsoleParseListener implements ParseListener
{
	public void beginScope(String name)
	{
		System.out.println("begin scope "+name);
	}

	public void endScope(String name)
	{
		System.out.println("end scope "+name);
	}

	public void printStringAttribute(String name, String value)
	{
		System.out.println("string attribute "+name+" => "+value);
	}

	public void printNumberAttribute(String name, Number value)
	{
		System.out.println("Number attribute "+name+" => "+value);
	}
}
