/*
 * Main-thread banner subscriber: the accepted list goes to showBanners, and both completion and
 * error hide the loading layout and stop the refresh spinner.
 */
package zaltenex.com.mobileclass.frg;

import android.view.View;

import com.velrono.data.server.entity.Banner;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

class HomeFragment$18 extends Subscriber<List<Banner>> {
    final HomeFragment fragment;

    HomeFragment$18(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        this.fragment.loadingLayout.setVisibility(View.GONE);
        this.fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.loadingLayout.setVisibility(View.GONE);
        // On error the disk entry is read again. If it is null or empty, showBanners keeps the
        // banners already shown, or adds a placeholder when there are none.
        ArrayList cachedBanners = (ArrayList) this.fragment.diskCache.get("key_home_banner");
        this.fragment.showBanners(cachedBanners);
    }

    @Override
    public void onNext(List<Banner> banners) {
        this.fragment.showBanners(banners);
    }
}
