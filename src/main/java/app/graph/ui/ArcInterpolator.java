package app.graph.ui;

import app.geom.RotatedBox;

final class ArcInterpolator {
   final RotatedBox arc;
   private final RotatedBox startPoint;
   private final RotatedBox endPoint;
   private final double startAngle;
   private final double sweep;

   ArcInterpolator(RotatedBox arcSource, RotatedBox arcTarget) {
      this.startPoint = arcSource;
      this.startAngle = arcSource.getAngle();
      this.endPoint = arcTarget;
      // The sweep is the signed end-minus-start angle, reduced to the shorter turn in the range
      // -pi to pi. For example, going from 0.1 to 6.0 gives 5.9, which becomes 5.9 - 2*pi, about
      // -0.38.
      double angle = this.endPoint.getAngle() - this.startAngle;
      if(angle != 0.0D) {
         boolean neg = angle < 0.0D;
         if(neg) {
            angle = -angle;
         }

         // Only the magnitude is reduced modulo 2*pi; the sign is put back afterwards.
         if(angle > 2 * Math.PI) {
            angle -= 2 * Math.PI * Math.floor(angle / (2 * Math.PI));
         }

         // take the shorter way round
         boolean bigger = angle > Math.PI;
         if(bigger) {
            angle = 2 * Math.PI - angle;
         }

         // The sign flips once when the original difference was negative and once more when the
         // shorter way goes round the other side.
         if(neg ^ bigger) {
            angle = -angle;
         }
      }

      this.sweep = angle;
      this.arc = new RotatedBox(arcSource);
   }

   /**
    * x and y weight the start and end points. A y strictly between 0 and 1 blends position and
    * angle, a y of 1 or more snaps to the end box's location and size, and a y of 0 or less snaps
    * to the start box.
    */
   void interpolate(double x, double y) {
      boolean showReverse = NodeRealizer.flag;
      boolean middle = 0.0D < y;
      if(middle && y < 1.0D) {
         this.arc.setLocation(x * this.startPoint.getX() + y * this.endPoint.getX(), x * this.startPoint.getY() + y * this.endPoint.getY());
         this.arc.setAngle(this.startAngle + y * this.sweep);
         if(!showReverse) {
            return;
         }
      }

      if(middle) {
         this.arc.setLocation(this.endPoint.getX(), this.endPoint.getY());
         this.arc.setSize(this.endPoint.getWidth(), this.endPoint.getHeight());
         if(!showReverse) {
            return;
         }
      }

      this.arc.setLocation(this.startPoint.getX(), this.startPoint.getY());
      this.arc.setSize(this.startPoint.getWidth(), this.startPoint.getHeight());
   }
}
