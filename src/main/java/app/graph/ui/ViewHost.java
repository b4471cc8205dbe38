package app.graph.ui;

/**
 * The owner of a mode's mouse input, under the name connectors take it by; ViewMode implements it.
 */
public interface ViewHost extends MouseInputEditor {
}
