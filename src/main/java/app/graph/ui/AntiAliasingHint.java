package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.util.Map;

/**
 * Hints the Graphics2D to use anti-aliasing/text anti-aliasing for rendering.
 */
class AntiAliasingHint implements RenderHandler{
    private static final String DESKTOP_HINTS_KEY = "awt.font.desktophints";

    AntiAliasingHint(){
    }

    /**
     * @return a human readable representation of this handler
     */
    public String toString(){
        return "anti-aliasing handler desktop";
    }

    /**
     * Sets the anti-aliasing hint of the Graphics2D to "on".
     * <br>
     * Additionally, this method adds the hints found in the desktop
     * properties of the toolkit, preferring those of the graphics device,
     * if there are any.
     */
    public void render(GraphView view, Graphics2D gfx) {
        // Set first, so desktop hints added afterwards can override it.
        gfx.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        final Map gAntiAlias = getDesktopHints(getDevice(gfx));
        if (gAntiAlias != null) {
            gfx.addRenderingHints(gAntiAlias);
        }
    }

    /**
     * The per-device key takes precedence; the generic key is used only when the device has no
     * hints.
     */
    private static Map getDesktopHints( GraphicsDevice device ){
        final Toolkit tk = Toolkit.getDefaultToolkit();
        if (device != null) {
            final Map map = lookupHints(tk, DESKTOP_HINTS_KEY + "." + device.getIDstring());
            if (map != null) {
                return map;
            }
        }

        // fallback: query default desktop hints
        return lookupHints(tk, DESKTOP_HINTS_KEY);
    }

    private static Map lookupHints(Toolkit tk, String dKey) {
        // Null when the toolkit has no property under this key, which the callers treat as "no
        // hints".
        return (Map)tk.getDesktopProperty(dKey);
    }

    private static GraphicsDevice getDevice(Graphics2D gfx) {
        final GraphicsConfiguration gConv = gfx.getDeviceConfiguration();
        // No device configuration yields a null device, so only the generic hints are used.
        return (gConv == null)? null: gConv.getDevice();
    }
}
