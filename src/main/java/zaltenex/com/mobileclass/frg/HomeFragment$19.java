/*
 * Filter for the banner stream's first(): it accepts only a non-null, non-empty list, so an empty
 * network or cache result is skipped.
 */
package zaltenex.com.mobileclass.frg;

import com.velrono.data.server.entity.Banner;

import java.util.List;

import rx.functions.Func1;

class HomeFragment$19 implements Func1<List<Banner>, Boolean> {
    final HomeFragment fragment;

    HomeFragment$19(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(List<Banner> data) {
        return Boolean.valueOf(data != null && data.size() > 0);
    }
}
