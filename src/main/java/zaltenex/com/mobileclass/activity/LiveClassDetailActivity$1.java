/*
 * Retry handler for the network error view: a tap reloads the lesson list through loadLiveClasses.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;

class LiveClassDetailActivity$1 implements View.OnClickListener {
	LiveClassDetailActivity$1(final LiveClassDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadLiveClasses();
	}

	final LiveClassDetailActivity activity;
}
