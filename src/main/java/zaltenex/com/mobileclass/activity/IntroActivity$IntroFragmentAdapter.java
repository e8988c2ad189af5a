/*
 * Supplies one intro fragment per entry of IntroFragment.guideImages, each created from its page
 * index.
 */
package zaltenex.com.mobileclass.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import zaltenex.com.mobileclass.frg.IntroFragment;

class IntroActivity$IntroFragmentAdapter extends FragmentPagerAdapter {
	 
 final IntroActivity activity;

     public IntroActivity$IntroFragmentAdapter(IntroActivity activity,FragmentManager fm) {
  super(fm);
  this.activity=activity;
    }

     @Override
     public Fragment getItem(int position) {
      Fragment fragment = IntroFragment.newInstance(position);
      return fragment;
     }

     @Override
     public int getCount() {
      // The page count follows the guideImages array length, so changing that array changes which
      // page the activity treats as last.
      return IntroFragment.guideImages.length;
     }

     @Override
     public CharSequence getPageTitle(int position) {
      // Every page has the same fixed title.
      return "intro"; 
     } 
	}
