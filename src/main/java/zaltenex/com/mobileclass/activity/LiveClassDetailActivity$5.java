/*
 * Runs when the token request is subscribed and shows the progress dialog that the token
 * subscriber dismisses on both success and error.
 */
package zaltenex.com.mobileclass.activity;

import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.functions.Action0;

class LiveClassDetailActivity$5 implements Action0 {
	LiveClassDetailActivity$5(final LiveClassDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call() {
		ProgressDialogUtil.showCancelableProgressDialog(activity, false);
	}

	final LiveClassDetailActivity activity;
}
