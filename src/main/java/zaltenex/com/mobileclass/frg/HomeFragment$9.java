/*
 * Pull-to-refresh handler. With network, it resets all three tabs to page 1 and reloads the
 * banners and the current tab's list without the loading overlay. Without network, it shows a
 * notice and stops the spinner at once.
 */
package zaltenex.com.mobileclass.frg;

import android.support.v4.widget.SwipeRefreshLayout;

import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.utils.NetworkUtil;

class HomeFragment$9 implements SwipeRefreshLayout.OnRefreshListener {
    final HomeFragment fragment;

    HomeFragment$9(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if(NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
            this.fragment.allInforms.setInfromBeanPage(1);
            this.fragment.toeflInforms.setInfromBeanPage(1);
            this.fragment.ieltsInforms.setInfromBeanPage(1);
            this.fragment.refreshHome(false);
        } else {
            ToastUtil.show(this.fragment.getActivity(), this.fragment.getString(R.string.no_net_notice));
            this.fragment.refreshLayout.setRefreshing(false);
        }

    }
}
