/*
 * Reads one node element: the graphics child supplies the node realizer, and each LabelGraphics
 * child adds one property map in document order. buildNode then creates the node, using a default
 * realizer if none was read, applies the maps to the realizer's labels by index, and registers the
 * node in the shared map. reset clears the per-node state between elements.
 */
package app.graph.label;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import app.graph.ui.LabelWithIcon;
import app.graph.ui.NodeRealizer;
import app.graph.ui.Graph;
import app.model.NodeInstance;

/**
 * Reads a node element together with its labels.
 *
 */
public class NodeLabelElement extends XmlElement {
  private static Hashtable compassCodes = new Hashtable(11);

  static {
    compassCodes.put("c", new Byte((byte) 100));
    compassCodes.put("n", new Byte((byte) 108));
    compassCodes.put("nw", new Byte((byte) 104));
    compassCodes.put("ne", new Byte((byte) 105));
    compassCodes.put("w", new Byte((byte) 111));
    compassCodes.put("sw", new Byte((byte) 107));
    compassCodes.put("s", new Byte((byte) 109));
    compassCodes.put("se", new Byte((byte) 106));
  }

  protected Graph graph;
  protected NodeRealizer nodeRealizer;
  protected GraphmlContext graphics;
  protected Map nodeMap;
  protected LabelStyleReader labelStyle;
  private NodeInstance node;
  private java.util.List propertyMaps=new ArrayList();
  /**
   * prepares new Node
   */
  public NodeLabelElement(Graph g, Map nodeMap) {
    this.nodeMap = nodeMap;
    this.graph = g;
    this.graphics = new GraphmlContext(g.getBaseUrl());
    this.labelStyle = new LabelStyleReader();
    addChild("LabelGraphics", labelStyle);
    addChild("graphics", graphics);
  }

  public void reset() {
    super.reset();
    nodeRealizer = null;
    node = null;
    propertyMaps.clear();
  }
  public void onChildFinished(XmlElement child) {
    if (child == graphics) {
      nodeRealizer =graphics.getRealizer(); 
      return;
    }
    if (child == labelStyle) {
        // Stores this label's result, then gives the shared reader a new empty map so the next
        // label child starts without the earlier attributes.
        propertyMaps.add(labelStyle.getResult());
        labelStyle.clearProperties();
    }
  }

  protected void applyLabels() {
    if (nodeRealizer == null) {
      return;
    }
    //add Node Label
    String labelText = getAttribute("label");
    if (labelText.length() > 0) {
      nodeRealizer.setLabelText(labelText);
    }

    if(labelStyle!=null) {
        for(int i=0;i<propertyMaps.size();i++) {
            Map properties = (Map) propertyMaps.get(i);

            // Maps are matched to labels by index, and a missing label is created first. For
            // example, with two maps and one existing label, index 1 finds a count of 1 < 2 and
            // adds a label.
            if(nodeRealizer.getLabelCount()<i+1)
                nodeRealizer.addLabel( nodeRealizer.createLabel());
            LabelWithIcon label= nodeRealizer.getLabel(i);
            labelStyle.setProperties(properties);
            labelStyle.applyTo(label);
            // An index_label shows the node's id attribute, replacing any text the style set.
            if("index_label".equals(properties.get("type"))) {
                label.setText(Integer.toString(getIntAttribute("id")));
            }
        }
    }
  }
  public void buildNode() {
    if (nodeRealizer == null) {
        nodeRealizer = graph.getNodeFactory().createDefault();
    }
    node = graph.createNode(nodeRealizer);
    applyLabels();
    //registers the node by its id
    Object id = properties.get("id");
    // The id attribute takes precedence over name. With neither, the node is created but not
    // registered.
    if (id != null) {
      nodeMap.put(id, node);
    }
    else {
      //otherwise register it by its name
      Object name = properties.get("name");
      if (name != null) {
          nodeMap.put(name, node);
      }
    }
  }

  public Object getResult() {
    return node;
  }
}
