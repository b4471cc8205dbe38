package app.graph.ui;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Interface to handle user data.
 */
public interface UserDataHandler {

    /**
     * Writes the user data for a given <code>NodeRealizer</code> to the output stream.
     * @param nr the node that may contain that user data.
     * @param item the item that shall be stored.
     * @param out the <code>ObjectOutputStream</code> to write to.
     * @throws java.io.IOException if any IO-Exception occurs.
     * @see #readUserData
     */
    public void storeUserData( NodeRealizer nr, Object item, ObjectOutputStream out ) throws IOException;

    /**
     * Reads user data for a given <code>NodeRealizer</code> and returns it.
     * @param nr the node that may contain that user data.
     * @param in the ObjectInputStream to read from.
     * @return the item which was read.
     * @throws java.io.IOException if any IO-Exception occurs.
     * @see #storeUserData
     * @see #copyUserData
     */
    public Object readUserData( NodeRealizer nr, ObjectInputStream in ) throws IOException;

    /**
     * Can be used for custom clone operations.
     * @param source the source node real.
     * @param item the item that shall be cloned.
     * @param realClone the cloned <code>NodeRealizer</code>.
     * @return the cloned user data.
     * @see #readUserData
     */
    public Object copyUserData( NodeRealizer source, Object item, NodeRealizer realClone );


}
