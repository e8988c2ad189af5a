/*
 * doOnSubscribe action for the list request: it shows the shared progress dialog only when the
 * request asked for it, and HomeFragment$22 dismisses that dialog.
 */
package zaltenex.com.mobileclass.frg;

import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.functions.Action0;

class HomeFragment$23 implements Action0 {
    final HomeFragment fragment;
    final boolean showProgress;

    HomeFragment$23(HomeFragment fragment, boolean showProgress) {
        this.fragment = fragment;
        this.showProgress = showProgress;
    }

    @Override
    public void call() {
        if(this.showProgress) {
            ProgressDialogUtil.showProgressDialog(this.fragment.getActivity());
        }

    }
}
