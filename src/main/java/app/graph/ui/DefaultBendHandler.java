package app.graph.ui;

/**
 * The bend handler of the default routing configuration (RouterRegistry).
 */
public class DefaultBendHandler implements BendHandler {
}
