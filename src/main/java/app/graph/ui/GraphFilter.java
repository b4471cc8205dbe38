/*
 * Casts each tested object to Bend and accepts it only while the held graph reports it as
 * selected.
 */
package app.graph.ui;

import diagram.util.ObjectFilter;

class GraphFilter implements ObjectFilter{
    private final Graph graph;
    
    GraphFilter( Graph g ){
        this.graph = g;
    }
    
    public boolean test( Object o ){
        Bend bend = (Bend)o;
        return graph.isSelected( bend );
    }
}
