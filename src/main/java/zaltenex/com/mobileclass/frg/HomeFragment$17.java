/*
 * Emits the banner list stored on disk as a single item and then completes, which makes it the
 * fallback source after the network in the banner concat. A missing entry yields an empty list.
 * Any exception, such as a failed cast, goes to onError.
 */
package zaltenex.com.mobileclass.frg;

import com.velrono.data.server.entity.Banner;
import com.yy.android.educommon.log.YLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class HomeFragment$17 implements Observable.OnSubscribe<List<Banner>> {
    final HomeFragment fragment;

    HomeFragment$17(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Subscriber<? super List<Banner>> subscriber) {
        try {
            ArrayList<Banner> cachedBanners = (ArrayList<Banner>) this.fragment.diskCache.get("key_home_banner");
            if(cachedBanners == null) {
                YLog.debug(this, "banner no cache");
                // An empty list is rejected by the first-filter, so first() signals
                // NoSuchElementException when the network source also gave nothing usable.
                cachedBanners = new ArrayList<>(0);
            }

            subscriber.onNext(cachedBanners);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
            e.printStackTrace();
        }

    }
}
