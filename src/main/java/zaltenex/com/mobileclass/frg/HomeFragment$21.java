/*
 * Turns a list response into its item list for the network source of the list request. Only a
 * successful page-1 response is written to disk, under the same tab-and-page key the cache source
 * reads, so later pages are not cached here.
 */
package zaltenex.com.mobileclass.frg;

import com.velrono.data.server.response.HomeInformationRes;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class HomeFragment$21 implements Func1<HomeInformationRes, Observable<List<HomeInformationRes.Information>>> {
    final HomeFragment fragment;

    HomeFragment$21(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<List<HomeInformationRes.Information>> call(HomeInformationRes homeInformationRes) {
        ArrayList infos = new ArrayList();
        if(homeInformationRes.isSuccessful() && this.fragment.currentPage == 1) {
            infos.addAll(homeInformationRes.data);
            this.fragment.diskCache.put("key_information_" + this.fragment.currentTab + "_" + this.fragment.currentPage, infos);
        }

        // The data is emitted even on failure; the first-filter then skips it if it is null or
        // empty.
        return Observable.just(homeInformationRes.data);
    }
}
