/*
 * Click handler for the floating section bar's tab 0: if tab 0 is not already current, it selects
 * it with section mode on and calls onTabSelected.
 */
package zaltenex.com.mobileclass.frg;

import android.view.View;

class HomeFragment$5 implements View.OnClickListener {
    final HomeFragment fragment;

    HomeFragment$5(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(this.fragment.currentTab != 0) {
            this.fragment.currentTab = 0;
            this.fragment.sectionMode = true;
            this.fragment.onTabSelected();
        }

    }
}
