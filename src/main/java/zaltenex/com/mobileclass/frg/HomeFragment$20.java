/*
 * Emits the cached information list for the current tab and page as a single item and then
 * completes. It is the fallback source after the network in the list request's concat. The key
 * joins tab and page, so tab 1 page 1 reads key_information_1_1.
 */
package zaltenex.com.mobileclass.frg;

import com.velrono.data.server.response.HomeInformationRes;
import com.yy.android.educommon.log.YLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class HomeFragment$20 implements Observable.OnSubscribe<List<HomeInformationRes.Information>> {
    final HomeFragment fragment;

    HomeFragment$20(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Subscriber<? super List<HomeInformationRes.Information>> subscriber) {
        try {
            // Tab and page are read from the fragment at subscription time, not when the
            // observable was built.
            ArrayList<HomeInformationRes.Information> cachedInformations = (ArrayList<HomeInformationRes.Information>) this.fragment.diskCache.get("key_information_" + this.fragment.currentTab + "_" + this.fragment.currentPage);
            if(cachedInformations == null) {
                YLog.debug(this, "information no cache");
                // A missing entry becomes an empty list, which the first-filter rejects.
                cachedInformations = new ArrayList<>(0);
            }

            subscriber.onNext(cachedInformations);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }

    }
}
