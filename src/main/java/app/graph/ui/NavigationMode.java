package app.graph.ui;

import java.awt.Cursor;
import java.awt.geom.Point2D;

import javax.swing.ScrollPaneConstants;
import javax.swing.Timer;

import diagram.util.Trace;

/**
 * The default navigation mode.
 *    <ul>
 *      <li>Dragging with the left mouse button moves the visible area</li>
 *      <li>Pressing the right mouse button scrolls the view in direction of the mouse click,
 *      or hands over to the popup handler if one is set</li>
 *      <li>Dragging with the right mouse button continuously scrolls the view 
 *      in direction of the correspondingly sized vector</li>
 *    </ul>
 */
public class NavigationMode extends ViewMode {

    private int pressX;
    private int pressY;

    private double anchorX;
    private double anchorY;

    private Timer timer;

    private AutoScroller scroller;

    private PopupController popupHandler;

    private int savedVScrollPolicy;
    private int savedHScrollPolicy;

    private Cursor savedCursor;

    private Cursor normalCursor;
    private Cursor pressedCursor;

    private boolean adjustScrollBars = true;

    /**
     * Creates a new instance of NavigationMode.
     */
    public NavigationMode() {
        // Both constructors share this setup, so a mode built either way starts with the same
        // name, cursors and scroller.
        this.initialize();
    }

    /**
     * Creates a new instance of NavigationMode with a specified
     * <code>MouseInputEditor</code>.
     *
     * @param mouseInputEditor The <code>MouseInputEditor</code> this mode is
     *                          associated with.
     */
    public NavigationMode(MouseInputEditor mouseInputEditor) {
        super(mouseInputEditor);
        this.initialize();
    }

    private void initialize() {
        this.setName("NAVIGATION_MODE");
        this.setNormalCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        this.setPressedCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        // A placeholder scroller; mousePressedRight sets its view and origin before the timer
        // starts it.
        this.scroller = new AutoScroller(null, 0.0, 0.0);
    }

    /**
     * Activates or deactivates this mode.
     * On activation the scroll bar policies and the cursor of the view are
     * saved and replaced; on deactivation they are restored.
     * @param active indicates whether this mode shall be activated
     */
    public void activate(boolean active) {
        super.activate(active);
        if (active) {
            // Saved before the view is changed, so deactivation restores whatever was set
            // beforehand.
            savedVScrollPolicy = view.getVerticalScrollBarPolicy();
            savedHScrollPolicy = view.getHorizontalScrollBarPolicy();
            savedCursor = view.getViewCursor();
            if (adjustScrollBars) {
                view.setScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
                        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            }
            view.setViewCursor( this.normalCursor );
            view.updateView();
        } else {
            // Assumes activate(true) ran first; otherwise the saved fields still hold their
            // defaults.
            view.setScrollBarPolicy(savedVScrollPolicy, savedHScrollPolicy);
            view.setViewCursor(savedCursor);
            view.updateView();
        }
    }

    /**
     * Determines whether the scroll bars of the view are hidden while
     * this mode is active.
     *
     * @return <code>true</code> if scrollBarPolicies will be adjusted,
     *         <code>false</code> if not.
     */
    public boolean getAdjustScrollBars() {
        return adjustScrollBars;
    }

    /**
     * Defines whether the scroll bars of the view are hidden while
     * this mode is active.
     *
     * @param adjustScrollBars determines whether the ScrollBarPolicies will be adjusted
     *                         or not.
     */
    public void setAdjustScrollBars(boolean adjustScrollBars) {
        this.adjustScrollBars = adjustScrollBars;
    }

    /**
     * Gets the current popup handler.
     */
    public PopupController getPopupHandler() {
        return this.popupHandler;
    }

    /**
     * Sets the popup handler.
     */
    public void setPopupHandler( PopupController popupHandler ) {
        Trace.debug( this, "setting the popup" );
        this.popupHandler = popupHandler;
    }
    
    /**
     * Handles mouse press events. Dragging with the left mouse button means movement
     * of the visible area.
     */
    public void mousePressedLeft(final double x, final double y) {
        // Uses the raw last mouse position rather than x and y, because the drag offset below is
        // measured in screen pixels.
        this.pressX = lastX;
        this.pressY = lastY;
        Point2D pos = view.getViewPoint();
        this.anchorX = pos.getX();
        this.anchorY = pos.getY();
        view.setViewCursor( this.pressedCursor );
    }

    /**
     * Handles mouse press events. Without a popup handler, the right mouse button
     * scrolls the view in direction of the mouse click; otherwise the popup handler
     * takes over.
     */
    public void mousePressedRight(final double x, final double y) {
        if (getPopupHandler() == null) {
            this.pressX = lastX;
            this.pressY = lastY;
            this.scroller.setOrigin(view, x, y);
            // Fires every 20 ms while the button is held; coalescing drops queued ticks when
            // painting falls behind.
            this.timer = new javax.swing.Timer(20, this.scroller);
            this.timer.setCoalesce(true);
            this.timer.setDelay(20);
            this.timer.setInitialDelay(20);
            this.timer.setRepeats(true);
            this.scroller.reset();
            this.timer.start();
            return;
        }
        // With a popup handler present no timer is started, so the right-button release does
        // nothing here.
        setChild( getPopupHandler(), lastPressEvent, null, null );
    }

    /**
     * Handles mouse release events.
     */
    public void mouseReleasedRight(final double x, final double y) {
        // Stops the timer only when this mode started one in mousePressedRight.
        if (getPopupHandler() == null && this.timer != null) {
            this.timer.stop();
            this.scroller.finish();
            this.timer = null;
        }
    }

    /**
     * Handles mouse release events.
     */
    public void mouseReleasedLeft(final double x, final double y) {
        view.setViewCursor( this.normalCursor );
    }

    /**
     * Handles mouse drag events.
     */
    public void mouseDraggedLeft(final double x, final double y) {
	final double dx = lastX - this.pressX;
	final double dy = lastY - this.pressY;
        // The screen offset is divided by the zoom to get world units; at zoom 2, a 100 px drag
        // moves the view by 50.
        view.setViewPoint( anchorX - dx / view.getZoom(), anchorY - dy / view.getZoom() );

        view.updateView();
    }

    /**
     * Handles mouse drag events.
     */
    public void mouseDraggedRight(final double x, final double y) {
        if (this.scroller != null) {
            scroller.setOrigin(view, view.toWorldX(this.pressX), view.toWorldY(this.pressY));
            this.scroller.reset();
            // The scroll vector grows with the drag distance; at zoom 0.5, 40 px becomes a step of
            // 80 world units.
            this.scroller.setDirection((lastX - this.pressX) / view.getZoom(),
                                      (lastY - this.pressY) / view.getZoom());
        }
    }

    /**
     * Returns the cursor that is shown while no mouse button is pressed.
     */
    public Cursor getNormalCursor() {
        return this.normalCursor;
    }

    /**
     * Sets the cursor that is shown while no mouse button is pressed.
     */
    public void setNormalCursor(final Cursor cursor) {
        this.normalCursor = cursor;
    }

    /**
     * Returns the cursor that is set when the left mouse button is pressed.
     */
    public Cursor getPressedCursor() {
        return this.pressedCursor;
    }

    /**
     * Sets the cursor that is set when the left mouse button is pressed.
     */
    public void setPressedCursor(final Cursor cursor) {
        this.pressedCursor = cursor;
    }
    
    /**
     * Returns the AutoScroller used for auto-scrolling in this mode.
     */
    public AutoScroller getScroller() {
      return this.scroller;
    }
}
