package app.layout;

/**
 * The side of a node at which an edge ends: none (0), north (1, smaller y), south (2, larger y),
 * east (4, larger x) or west (8, smaller x). Directions with the same code are equal.
 */
public final class PortDirection
{
	private final byte code;

	private PortDirection(byte code)
	{
		this.code = code;
	}

	public static PortDirection of(byte code)
	{
		// Each call creates a new object, so compare with equals, not ==. Any code other than the
		// five listed answers false to every test.
		return new PortDirection(code);
	}

	public boolean isNone()
	{
		return code == 0;
	}

	public boolean isNorth()
	{
		return code == 1;
	}

	public boolean isSouth()
	{
		return code == 2;
	}

	public boolean isEast()
	{
		return code == 4;
	}

	public boolean isWest()
	{
		return code == 8;
	}

	public boolean equals(Object o)
	{
		return o instanceof PortDirection && ((PortDirection) o).code == code;
	}

	public int hashCode()
	{
		return code;
	}
}
