/*
 * Main-thread subscriber for one information-list request. onNext hands a list to
 * applyInformations. onCompleted dismisses the progress dialog and clears the loading and footer
 * state. onError falls back, in order, to a cached list, the end-of-data state, or the
 * network-error state.
 */
package zaltenex.com.mobileclass.frg;

import android.view.View;

import com.velrono.data.server.response.HomeInformationRes;
import com.edu24lib.utils.CollectionUtils;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.Subscriber;

class HomeFragment$22 extends Subscriber<List<HomeInformationRes.Information>> {
    final HomeFragment fragment;

    HomeFragment$22(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        ProgressDialogUtil.dismissProgressDialog();
        this.fragment.loadingLayout.setVisibility(View.GONE);
        // State 3 hides the footer, whatever applyInformations set for it during onNext.
        this.fragment.setFooterState(3);
        this.fragment.refreshLayout.setRefreshing(false);
        // On page 1 the floating section tabs are hidden; the scroll listener shows them again
        // once the first visible row is past position 0.
        if(this.fragment.currentPage == 1) {
            this.fragment.sectionTabGroup.setVisibility(View.GONE);
        }

    }

    @Override
    public void onError(Throwable e) {
        YLog.error(this, e);
        ProgressDialogUtil.dismissProgressDialog();
        this.fragment.refreshLayout.setRefreshing(false);
        // A network exception ends the concat before the cache source runs, so the cache is read
        // here directly, and a non-empty stored list is shown instead.
        ArrayList informations = (ArrayList) this.fragment.diskCache.get("key_information_" + this.fragment.currentTab + "_" + this.fragment.currentPage);
        if(informations != null && informations.size() > 0) {
            this.fragment.applyInformations(informations);
        } else if(e instanceof NoSuchElementException) {
            ToastUtil.show(this.fragment.getActivity(), this.fragment.getString(R.string.inform_list_add_more_empty));
            this.fragment.setNoMoreData(true);
            this.fragment.setFooterState(3);
        } else {
            ToastUtil.show(this.fragment.getActivity(), this.fragment.getString(R.string.inform_list_add_more_error));
            // With rows already shown and a page past 1, only the footer changes, switching to its
            // tap-to-load-more text.
            if(!CollectionUtils.isEmpty(this.fragment.displayedInforms) && this.fragment.currentPage > 1) {
                this.fragment.setFooterState(1);
            } else {
                // Otherwise the adapter is pointed at fallbackInforms and the header shows the
                // network error text instead of the empty text.
                if(this.fragment.informAdapter != null) {
                    this.fragment.informAdapter.setInformations(this.fragment.fallbackInforms);
                }

                this.fragment.networkErrorText.setVisibility(View.VISIBLE);
                this.fragment.emptyText.setVisibility(View.GONE);
                this.fragment.loadingLayout.setVisibility(View.GONE);
                this.fragment.setFooterState(3);
                if(this.fragment.currentPage == 1) {
                    this.fragment.sectionTabGroup.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void onNext(List<HomeInformationRes.Information> data) {
        if(data != null) {
            this.fragment.applyInformations(data);
        } else if(this.fragment.currentPage == 1) {
            this.fragment.emptyText.setVisibility(View.VISIBLE);
        } else {
            this.fragment.emptyText.setVisibility(View.GONE);
            ToastUtil.show(this.fragment.getActivity(), this.fragment.getString(R.string.inform_list_add_more_empty));
        }

    }
}
