/*
 * Shared interpolator instances and interpolation helpers for animations: the interpolators are
 * created once and reused, and the lerp methods map a fraction or a ranged value onto a
 * start-to-end span.
 */
package app.anim;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class AnimationUtils {
   public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
   public static final TimeInterpolator fastOutSlowInInterpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
   public static final TimeInterpolator fastOutLinearInInterpolator = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
   public static final TimeInterpolator linearOutSlowInInterpolator = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
   public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

   /**
    * Unclamped: lerp(10, 20, 0.25) gives 12.5, and fractions outside 0..1 extrapolate past the
    * ends.
    */
   public static float lerp(float start, float end, float fraction) {
      return (end - start) * fraction + start;
   }

   /**
    * Maps value from rangeStart..rangeEnd onto start..end and pins outside values to the ends;
    * lerpClamped(0, 100, 10, 20, 15) gives 50.
    */
   public static float lerpClamped(float start, float end, float rangeStart, float rangeEnd, float value) {
      if (value < rangeStart) {
         return start;
      } else {
         return value > rangeEnd ? end : lerp(start, end, (value - rangeStart) / (rangeEnd - rangeStart));
      }
   }

   public static int lerpInt(int start, int end, float fraction) {
      // Rounds the scaled difference, so lerpInt(0, 10, 0.25) gives round(2.5) = 3.
      return start + Math.round(fraction * (float)(end - start));
   }
}
