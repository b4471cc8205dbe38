/*
 * Rendering-hint key that accepts only null or SloppyRectSetting values. The integer passed to Key
 * distinguishes keys of this class.
 */
package app.graph.ui;

import java.awt.RenderingHints;

final class SloppyRectKey extends RenderingHints.Key {
   SloppyRectKey() {
      super(0);
   }

   public boolean isCompatibleValue(Object value) {
      return value == null || value instanceof SloppyRectSetting;
   }

   public String toString() {
      return "Sloppy rect painting enable key";
   }
}
