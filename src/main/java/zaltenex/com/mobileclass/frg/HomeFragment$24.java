/*
 * Filter for the list request's first(): a source's result is accepted only if it is a non-null,
 * non-empty list; otherwise concat moves on to the next source.
 */
package zaltenex.com.mobileclass.frg;

import com.velrono.data.server.response.HomeInformationRes;

import java.util.List;

import rx.functions.Func1;

class HomeFragment$24 implements Func1<List<HomeInformationRes.Information>, Boolean> {
    final HomeFragment fragment;

    HomeFragment$24(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(List<HomeInformationRes.Information> informations) {
        return Boolean.valueOf(informations != null && informations.size() > 0);
    }
}
