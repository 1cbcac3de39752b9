package app.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.c0_2;
import androidx.fragment.app.j0_2;

import java.util.ArrayList;

public final class TabAdapter extends j0_2 {
   /**
    * The count comes from fragments, while titles is read by position. Each fragment needs a title
    * at the same index.
    */
   public final ArrayList<Fragment> fragments = new ArrayList();
   public final ArrayList<String> titles = new ArrayList();

   public TabAdapter(c0_2 manager) {
      super(manager);
   }

   @Override
   public int c() {
      return this.fragments.size();
   }

   @Override
   public CharSequence d(int position) {
      return (CharSequence)this.titles.get(position);
   }
}
