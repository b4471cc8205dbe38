package app.graph.label;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.graph.ui.EntryWriter;

/**
 * Collects named values from its child elements and hands them
 * to an entry writer.
 *
 */
class DataEntries extends XmlElement {      
    private final GraphmlContext context;
    private Map values;

    DataEntries(GraphmlContext context) {
        this.context = context;
        this.values = new HashMap();
    }

    /**
     * Registers a plain element for the given name before the default handling.
     *
     * @param qname the element name
     */
    public void addChild(String qname) {
        super.addChild(qname, new XmlElement());
        super.addChild(qname);
    }

    /**
     * Reads the value of a child: a binary value is decoded, otherwise the value
     * is built from its class name, or stored as null if no class is given.
     *
     * @param child the finished child element
     */
    public void onChildFinished(XmlElement child) {
        super.onChildFinished(child);
        String name = child.getAttribute("name");
        String binaryvalue = child.getAttribute("binaryValue");
        // A non-empty binaryValue wins, and valueClass and value are then ignored. A later child
        // with the same name replaces the earlier value.
        if (binaryvalue.length() > 0) {
            Object value = ClassResolver.instance().decode(binaryvalue);
            values.put(name, value);
            return;
        }
        final String valueClass = child.getAttribute("valueClass");
        final String valueString = child.getAttribute("value");
        if (valueClass.length() > 0) {
            try {
                values.put(name, context.readValue(valueString, valueClass));
            } catch (ClassNotFoundException e) {
                // Nothing is stored for this name, so an earlier value under the same name stays.
                e.printStackTrace(System.err);  
            }
        } else {
            // Without a class the name is still kept, mapped to null, so writeEntries still passes
            // it on.
            values.put(name, null);
        }
    }

    public void writeEntries(EntryWriter out) {
        for(Iterator it = values.entrySet().iterator();it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            out.write((String) entry.getKey(), entry.getValue());
        }
        // Emptied after writing, so a second call writes nothing until new children finish.
        values.clear();
    }

}
