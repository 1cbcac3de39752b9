/*
 * Pager adapter backed by two parallel lists: page i shows fragments.get(i) titled titles.get(i),
 * and the page count comes from fragments alone.
 */
package app.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabAdapter extends FragmentPagerAdapter {
   public final ArrayList<Fragment> fragments = new ArrayList();
   /**
    * Must hold at least as many entries as fragments, or getPageTitle throws for the positions
    * beyond its end.
    */
   public final ArrayList<String> titles = new ArrayList();

   public TabAdapter(FragmentManager manager) {
      super(manager);
   }

   @Override
   public int getCount() {
      return this.fragments.size();
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return this.titles.get(position);
   }

   @Override
   public Fragment getItem(int position) {
      return this.fragments.get(position);
   }
}
