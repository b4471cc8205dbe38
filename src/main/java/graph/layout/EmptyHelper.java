/*
 * Declares an empty package-private class with no members at all.
 */
package graph.layout;

class EmptyHelper {
}
