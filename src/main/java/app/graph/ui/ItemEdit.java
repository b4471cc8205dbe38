/*
 * Records one edge change on an owner; undo and redo both toggle that edge, so each reverses the
 * other.
 */
package app.graph.ui;

class ItemEdit extends EditAction {
    app.reflect.Edge item;
    app.reflect.EdgeOwner owner;

    ItemEdit(app.reflect.EdgeOwner owner, app.reflect.Edge item) {
        this.item = item;
        this.owner = owner;
    }

    public void undo() {
        owner.toggle(item);
    }

    public void redo() {
        owner.toggle(item);
    }
}
