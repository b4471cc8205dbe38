package app.graph.ui;

import app.geom.RotatedBox;

final class ArcInterpolator {
   final RotatedBox arc;
   private final RotatedBox startBox;
   private final RotatedBox endBox;
   private final double startAngle;
   private final double sweep;

   ArcInterpolator(RotatedBox arcSource, RotatedBox arcTarget) {
      this.startBox = arcSource;
      this.startAngle = arcSource.getAngle();
      this.endBox = arcTarget;
      // The sweep is the signed end-minus-start angle, reduced to the shorter turn in the range
      // -pi to pi. For example, going from 0.1 to 6.0 gives 5.9, which becomes 5.9 - 2*pi, about
      // -0.38.
      double angle = this.endBox.getAngle() - this.startAngle;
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
    * startWeight and endWeight weight the start and end boxes. An endWeight strictly between 0
    * and 1 blends position and angle, an endWeight of 1 or more snaps to the end box's location
    * and size, and an endWeight of 0 or less snaps to the start box.
    */
   void interpolate(double startWeight, double endWeight) {
      boolean showReverse = NodeRealizer.flag;
      boolean middle = 0.0D < endWeight;
      if(middle && endWeight < 1.0D) {
         this.arc.setLocation(startWeight * this.startBox.getX() + endWeight * this.endBox.getX(), startWeight * this.startBox.getY() + endWeight * this.endBox.getY());
         this.arc.setAngle(this.startAngle + endWeight * this.sweep);
         if(!showReverse) {
            return;
         }
      }

      if(middle) {
         this.arc.setLocation(this.endBox.getX(), this.endBox.getY());
         this.arc.setSize(this.endBox.getWidth(), this.endBox.getHeight());
         if(!showReverse) {
            return;
         }
      }

      this.arc.setLocation(this.startBox.getX(), this.startBox.getY());
      this.arc.setSize(this.startBox.getWidth(), this.startBox.getHeight());
   }
}
