/*
 * Turns a banner response into its banner list for the network source of the banner stream, and
 * stores a copy on disk under the banner key when the response reports success.
 */
package zaltenex.com.mobileclass.frg;

import com.velrono.data.server.entity.Banner;
import com.velrono.data.server.response.HomeBannerRes;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class HomeFragment$16 implements Func1<HomeBannerRes, Observable<List<Banner>>> {
    final HomeFragment fragment;

    HomeFragment$16(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<List<Banner>> call(HomeBannerRes response) {
        if (response.isSuccessful()) {
            // The copy is an ArrayList, which is the type the cache readers cast the stored value
            // to.
            ArrayList banners = new ArrayList();
            banners.addAll(response.data);
            this.fragment.diskCache.put("key_home_banner", banners);
        }

        // The data is emitted even on failure; the banner stream's first-filter then skips it if
        // it is null or empty.
        return Observable.just(response.data);
    }
}
