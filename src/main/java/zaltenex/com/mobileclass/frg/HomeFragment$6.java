/*
 * Click handler for the floating section bar's tab 1: if tab 1 is not already current, it selects
 * it with section mode on and calls onTabSelected.
 */
package zaltenex.com.mobileclass.frg;

import android.view.View;

class HomeFragment$6 implements View.OnClickListener {
    final HomeFragment fragment;

    HomeFragment$6(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(this.fragment.currentTab != 1) {
            this.fragment.currentTab = 1;
            this.fragment.sectionMode = true;
            this.fragment.onTabSelected();
        }

    }
}
