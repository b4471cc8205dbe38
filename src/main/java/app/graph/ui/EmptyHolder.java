/*
 * Declares an empty public class with only the default constructor.
 */
package app.graph.ui;

public class EmptyHolder {
}
