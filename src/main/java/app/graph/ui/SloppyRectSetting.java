package app.graph.ui;

import java.awt.RenderingHints;

/**
 * A value of the sloppy rect painting hint, whose key this class holds: on or off.
 */
public final class SloppyRectSetting {
  public static final RenderingHints.Key KEY = new SloppyRectKey();
  public static final SloppyRectSetting ON = new SloppyRectSetting();
  public static final SloppyRectSetting OFF = new SloppyRectSetting();

  /**
   * Private, so ON and OFF are the only values and can be compared by identity.
   */
  private SloppyRectSetting() {
  }
}
