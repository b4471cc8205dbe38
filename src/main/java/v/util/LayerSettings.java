package v.util;

/**
 * The settings a layer is made with; a layer made with them maps every node and edge it pairs.
 */
public class LayerSettings {
}
