package app.event;

import java.util.EventListener;

/**
 * Receives the state events of a source.
 */
public interface StateListener extends EventListener
{
	/**
	 * Receives every state event, so dispatch on getType.
	 */
	void onStateChanged(StateEvent event);
}
