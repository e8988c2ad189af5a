/*
 * Click handler for the floating section bar's tab 2: if tab 2 is not already current, it selects
 * it with section mode on and calls onTabSelected.
 */
package zaltenex.com.mobileclass.frg;

import android.view.View;

class HomeFragment$7 implements View.OnClickListener {
    final HomeFragment fragment;

    HomeFragment$7(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(this.fragment.currentTab != 2) {
            this.fragment.currentTab = 2;
            this.fragment.sectionMode = true;
            this.fragment.onTabSelected();
        }

    }
}
