package app.graph.ui;

import java.beans.PropertyChangeEvent;

/**
 * Base class for events denoting changes in a Graph.
 */
public class GraphChangeEvent extends PropertyChangeEvent{

    private Object userObject;

    /**
     * Creates a new GraphChangeEvent.
     * @param source the graph this event has been generated through.
     * @param obj any object that is associated with the event to fire,
     *        may be null.
     * @param propName the property's name.
     * @param oldValue the old value.
     * @param newValue the new value.
     */
    public GraphChangeEvent
        (Graph source, Object obj, String propName,
         Object oldValue, Object newValue)
    {
        // The graph becomes the event source; getGraph casts it back.
        super(source, propName, oldValue, newValue);

        // Kept separately because PropertyChangeEvent has no slot for an extra associated object.
        userObject = obj;
    }

    /**
     * Retrieves the graph this event has been fired on.
     * @return the graph this event has been fired on.
     */
    public Graph getGraph() {
        // Safe to cast because the only constructor takes a Graph as source.
        return (Graph)getSource();
    }

    /**
     * Retrieves the optional user object associated with this
     * event.
     * @return the optional user object associated with this
     * event. This may be null.
     */
    public Object getUserObject() {
        return userObject;
    }

    /**
     * Retrieves the property name of this change event.
     */
    public String getPropertyName(){
        return super.getPropertyName();
    }
}
