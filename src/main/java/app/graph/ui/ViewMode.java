package app.graph.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import app.event.StateEvent;
import app.event.StateListener;

/**
 * The base of the mouse modes of a GraphView. It turns the mouse events of the view's canvas into
 * press, drag and release hooks per button, with world coordinates. While a child mode is set, it
 * hands all mouse events to the child; the child gives them back with reactivateParent.
 */
public class ViewMode extends MouseAdapter implements MouseInputEditor, ViewHost {

    /**
     * The view this mode is installed in.
     */
    protected GraphView view;

    /**
     * The last mouse press and the last mouse position in view pixels.
     */
    protected MouseEvent lastPressEvent;
    protected int lastX;
    protected int lastY;

    private MouseInputEditor parent;
    /**
     * While a child is set, every mouse event goes to the child and none reaches this mode's
     * hooks, whether or not this mode is active.
     */
    private ViewMode child;
    private boolean active;
    private String name;
    private Paintable drawable;

    /**
     * Hears this mode's activation (event type 3) and deactivation (type 4): the mode listener of
     * the view the mode is installed on, null while it is installed on none.
     */
    StateListener stateListener;

    public ViewMode() {
    }

    /**
     * Creates a mode that hands its input back to the given parent.
     */
    public ViewMode(MouseInputEditor parent) {
        this.parent = parent;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Activates or deactivates this mode and reports it to its state listener; an inactive mode
     * ignores mouse events.
     */
    public void activate(boolean active) {
        this.active = active;
        if (stateListener != null) {
            stateListener.onStateChanged(new StateEvent(this, active ? 3 : 4));
        }
    }

    /**
     * The old child is deactivated before it is replaced. A null child only drops it, which is how
     * reactivateParent hands input back.
     */
    public void setChild(ViewMode child, MouseEvent pressEvent, MouseEvent dragEvent, MouseEvent releaseEvent) {
        if (this.child != null) {
            this.child.activate(false);
        }
        this.child = child;
        if (child == null) {
            return;
        }
        // The child shares this mode's view, so its world coordinates and drawables refer to the
        // same canvas.
        child.parent = this;
        child.view = view;
        child.activate(true);
        // The given events are replayed in press, drag, release order, so the child can take over
        // mid-gesture. Null events are skipped.
        if (pressEvent != null) {
            child.mousePressed(pressEvent);
        }
        if (dragEvent != null) {
            child.mouseDragged(dragEvent);
        }
        if (releaseEvent != null) {
            child.mouseReleased(releaseEvent);
        }
    }

    /**
     * Gives the mouse input back to the parent that made this mode its child.
     */
    void reactivateParent() {
        if (parent != null) {
            // Clearing the parent's child deactivates this mode and routes later events to the
            // parent's own hooks again.
            parent.setChild(null, null, null, null);
        }
    }

    public Graph getGraph() {
        return view.getGraph();
    }

    public double translateX(int x) {
        return view.toWorldX(x);
    }

    public double translateY(int y) {
        return view.toWorldY(y);
    }

    /**
     * Replaces the drawable this mode shows in its view, null for none, and updates the view.
     */
    protected void showDrawable(Paintable drawable) {
        // Removing the previous drawable first keeps at most one drawable of this mode in the
        // view.
        if (this.drawable != null) {
            view.removeDrawable(this.drawable);
        }
        this.drawable = drawable;
        if (drawable != null) {
            view.addDrawable(drawable);
        }
        view.updateView();
    }

    public HitInfo getHitInfo(double x, double y) {
        return new HitInfo(view, x, y);
    }

    public void mousePressed(MouseEvent e) {
        if (child != null) {
            child.mousePressed(e);
        } else if (active) {
            // Only presses are stored, before the hook runs, so a press hook already sees its own
            // event here.
            lastPressEvent = e;
            dispatch(e, MouseEvent.MOUSE_PRESSED);
        }
    }

    public void mouseDragged(MouseEvent e) {
        if (child != null) {
            child.mouseDragged(e);
        } else if (active) {
            dispatch(e, MouseEvent.MOUSE_DRAGGED);
        }
    }

    public void mouseReleased(MouseEvent e) {
        if (child != null) {
            child.mouseReleased(e);
        } else if (active) {
            dispatch(e, MouseEvent.MOUSE_RELEASED);
        }
    }

    /**
     * Keeps the mouse position and calls the hook of the event's kind and button.
     */
    private void dispatch(MouseEvent e, int id) {
        // The position is recorded even for buttons that reach no hook.
        lastX = e.getX();
        lastY = e.getY();
        double x = translateX(lastX);
        double y = translateY(lastY);
        boolean left = SwingUtilities.isLeftMouseButton(e);
        // Only the left and right buttons reach the hooks. Left is tested first, so an event with
        // both buttons counts as left.
        if (!left && !SwingUtilities.isRightMouseButton(e)) {
            return;
        }
        if (id == MouseEvent.MOUSE_PRESSED) {
            if (left) {
                mousePressedLeft(x, y);
            } else {
                mousePressedRight(x, y);
            }
        } else if (id == MouseEvent.MOUSE_DRAGGED) {
            if (left) {
                mouseDraggedLeft(x, y);
            } else {
                mouseDraggedRight(x, y);
            }
        } else if (left) {
            mouseReleasedLeft(x, y);
        } else {
            mouseReleasedRight(x, y);
        }
    }

    /**
     * The hooks are empty here for subclasses to override. They get world coordinates from
     * translateX and translateY, not pixels.
     */
    public void mousePressedLeft(double x, double y) {
    }

    public void mousePressedRight(double x, double y) {
    }

    public void mouseDraggedLeft(double x, double y) {
    }

    public void mouseDraggedRight(double x, double y) {
    }

    public void mouseReleasedLeft(double x, double y) {
    }

    public void mouseReleasedRight(double x, double y) {
    }
}
