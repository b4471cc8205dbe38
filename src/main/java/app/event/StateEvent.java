package app.event;

import java.util.EventObject;

/**
 * A change of state of its source; the type tells which change (3 activated, 4 deactivated).
 */
public class StateEvent extends EventObject
{
	/**
	 * Only 3 and 4 are named in the class comment; any other value is kept as given.
	 */
	private final int type;

	public StateEvent(Object source, int type)
	{
		super(source);
		this.type = type;
	}

	public int getType()
	{
		return type;
	}
}
