/*
 * Animatable property that sets one alpha on every child of a ViewGroup and keeps it in a view
 * tag, so a read returns the last value written.
 */
package app.anim;

import android.util.Property;
import android.view.ViewGroup;

import com.torrirex.srtvttsubtitlecreation.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
   public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

   public ChildrenAlphaProperty(String name) {
      super(Float.class, name);
   }

   @Override
   public Float get(ViewGroup group) {
      // A group that was never written to has no tag and reads as fully opaque, 1.0.
      Float tag = (Float)group.getTag(R.id.mtrl_internal_children_alpha_tag);
      float alpha;
      if (tag != null) {
         alpha = tag;
      } else {
         alpha = 1.0F;
      }

      return alpha;
   }

   @Override
   public void set(ViewGroup group, Float value) {
      float alpha = value;
      group.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(alpha));
      int childCount = group.getChildCount();

      // Only children present at this moment change; views added later keep their own alpha.
      for(int i = 0; i < childCount; ++i) {
         group.getChildAt(i).setAlpha(alpha);
      }

   }
}
