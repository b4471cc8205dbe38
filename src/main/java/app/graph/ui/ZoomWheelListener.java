/*
 * Wheel zoom for an overview component. The constructor registers the listener on the owner's
 * component. Each wheel event on a ViewCanvas whose parent GraphView has Overview.AllowZooming set
 * to TRUE scales the owner's view once. The view point is then shifted, the owner is synced and
 * the view is updated.
 */
package app.graph.ui;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Point2D;

class ZoomWheelListener implements MouseWheelListener {
   OverviewController owner;

   public ZoomWheelListener(OverviewController owner) {
      this.owner = owner;
      // Registering here means creating the listener is enough to activate it.
      owner.getComponent().addMouseWheelListener(this);
   }

   public void mouseWheelMoved(MouseWheelEvent event) {
      boolean flag = NodeRealizer.flag;
      GraphView view = this.owner.view;
      Object source = event.getSource();
      if(source instanceof ViewCanvas) {
         ViewCanvas canvas = (ViewCanvas)source;
         GraphView parent = (GraphView)canvas.getParent();
         // Any value other than Boolean.TRUE, including an absent property, leaves zooming off.
         if(Boolean.TRUE.equals(parent.getClientProperty("Overview.AllowZooming"))) {
            double beforeX = canvas.toWorldX(event.getX());
            double beforeY = canvas.toWorldY(event.getY());
            double zoom = view.getZoom();
            int units = 0;
            // Block scrolls use the raw rotation and unit scrolls the platform-scaled unit count.
            // Only the sign matters below, so one event zooms one step however far the wheel
            // turned.
            if(event.getScrollType() == MouseWheelEvent.WHEEL_BLOCK_SCROLL) {
               units = event.getWheelRotation();
               if(!flag) {
                  ;
               }
            }

            if(event.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
               units = event.getUnitsToScroll();
            }

            if(units != 0) {
               Point2D oldView = view.getViewPoint();
               // Positive units (wheel rolled toward the user) zoom out and negative units zoom
               // in. For example, zoom 2.0 becomes 1.6 or 2.5.
               if(units > 0) {
                  view.setZoom(zoom / 1.25D);
                  if(flag) {
                     view.setZoom(zoom * 1.25D);
                  }
               } else {
                  view.setZoom(zoom * 1.25D);
               }

               // keep the point under the mouse in place
               double viewX = canvas.toWorldX(event.getX());
               double viewY = canvas.toWorldY(event.getY());
               // Adds the world-space drift of the mouse point to the old view point. If the point
               // under the cursor read x 100 before the zoom and 80 after, the view point moves by
               // +20.
               view.setViewPoint(oldView.getX() + beforeX - viewX, oldView.getY() + beforeY - viewY);
               this.owner.syncWith(view);
               view.updateView();
            }

         }
      }
   }
}
