/*
 * Retry listener for the loading layout: pressing retry reruns the fragment's initial load, which
 * checks network and cache again.
 */
package zaltenex.com.mobileclass.frg;

import com.yy.android.educommon.widget.LoadingLayout;

class HomeFragment$10 implements LoadingLayout.OnLoadingLayoutListener {
    final HomeFragment fragment;

    HomeFragment$10(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry(LoadingLayout loadingLayout) {
        this.fragment.loadInitialData();
    }
}
