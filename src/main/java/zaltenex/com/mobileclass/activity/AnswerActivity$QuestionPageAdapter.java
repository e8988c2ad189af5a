/*
 * Supplies the answer screen's pages, with the count and titles taken from the question_type
 * string array. getItem creates a fresh list fragment with status 1 for position 0 and status 0
 * for every other position. instantiateItem records the tag under which the fragment manager
 * stores each page's fragment. getCachedFragment uses that tag to return the live instance without
 * creating a new one.
 */
package zaltenex.com.mobileclass.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.zaltenex.android.hqielts.R;

class AnswerActivity$QuestionPageAdapter extends FragmentPagerAdapter {

    final AnswerActivity activity;
    private SparseArray fragmentTags;
    private String titles[];

    public Fragment getItem(int i) {
        Fragment fragment;
        if (i == 0)
            fragment = AnswerActivity$AnswerListFragment.newInstance(1); // 已解决
        else
            fragment = AnswerActivity$AnswerListFragment.newInstance(0); // 未解决
        return fragment;
    }

    public Object instantiateItem(ViewGroup viewgroup, int i) {
        Object obj = super.instantiateItem(viewgroup, i);
        if (obj instanceof Fragment) {
            // super can return a fragment the manager already holds, so restored pages are
            // recorded here too.
            fragmentTags.put(i, ((Fragment) obj).getTag());
        }
        return obj;
    }

    public int getCount() {
        return titles.length;
    }

    public CharSequence getPageTitle(int i) {
        return titles[i];
    }

    public Fragment getCachedFragment(int i) {
        String s = (String)fragmentTags.get(i);
        // A null or empty tag means the page was never instantiated, so null is returned and no
        // lookup is done.
        if (TextUtils.isEmpty(s)) {
            return null;
        } else {
            return activity.getSupportFragmentManager().findFragmentByTag(s);
        }
    }

    public AnswerActivity$QuestionPageAdapter(AnswerActivity answeractivity, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        activity = answeractivity;
        titles = answeractivity.getResources().getStringArray(R.array.question_type);
        fragmentTags = new SparseArray(2);
    }
}
