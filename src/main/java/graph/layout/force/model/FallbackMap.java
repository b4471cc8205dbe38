package graph.layout.force.model;

import graph.util.MapAdapter;

class FallbackMap extends MapAdapter
{

    FallbackMap(GraphModel model)
    {
        this.model = model;
    }


    private final GraphModel model;


    /**
     * Returns the mapped value, or the key itself if there is none.
     */
    public Object get(Object key)
    {
        // Unmapped keys map to themselves. The mapping is fetched from the model on each call.
        Object value = GraphModel.mappingOf(model).get(key);
        return value == null ? key : value;
    }
}
