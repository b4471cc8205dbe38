package app.graph.ui;

/**
 * Marks the package-level constructor of UtilityHolder.
 */
final class AccessMarker {
}
