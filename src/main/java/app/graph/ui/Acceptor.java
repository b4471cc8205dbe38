/*
 * Callback that receives one NodeRealizer, passed in as hit.
 */
package app.graph.ui;

public interface Acceptor
{
    void accept (NodeRealizer hit);
}
