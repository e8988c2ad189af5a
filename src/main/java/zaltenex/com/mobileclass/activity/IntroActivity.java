/*
 * Shows the first-run intro pager and leaves for the home screen, either through the skip button
 * or by swiping past the last page. Page selection shows and animates the skip button only on the
 * last page. The scroll-state callback uses pageSettled to tell an attempted swipe on the last
 * page apart from simply arriving there.
 */
package zaltenex.com.mobileclass.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.common.ui.indicator.CirclePageIndicator;
import zaltenex.com.mobileclass.utils.ActUtils;

public class IntroActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private ObjectAnimator animator;
	private Button skipButton;
	private boolean pageSettled = false;
	private ViewPager viewPager;
	private IntroActivity$IntroFragmentAdapter adapter;

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Each visit to the last page starts a new animator that moves the button 100 pixels down
		// and back every 1.5 seconds until cancelled. Leaving the page cancels the latest animator
		// and hides the button.
		if (position == (adapter.getCount() - 1)) {
			skipButton.setVisibility(View.VISIBLE);
			animator = ObjectAnimator.ofFloat(skipButton, "translationY", 0, 100);
			animator.setDuration(1500);
			animator.setRepeatCount(ObjectAnimator.INFINITE);
			animator.setRepeatMode(ObjectAnimator.REVERSE);
			animator.start();
		} else {
			if (animator != null) {
				animator.cancel();
			}
			skipButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// States 0, 1 and 2 are ViewPager's idle, dragging and settling.
		switch (state) {
			case 0:
				// Reaching idle straight after a drag with no settle means the user dragged on the
				// last page and let go without moving, such as a swipe past the end, and this
				// exits to home. Arriving at the last page passes through settling first, which
				// sets pageSettled, so it does not exit.
				if (viewPager.getCurrentItem() == adapter.getCount() - 1 && !pageSettled) {
					ActUtils.startHome(this, true);
					this.finish();
				}
				pageSettled = true;
				break;
			case 1:
				pageSettled = false;
				break;
			case 2:
				pageSettled = true;
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_intro);
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.addOnPageChangeListener(this);
		CirclePageIndicator mCircleIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		skipButton = (Button) findViewById(R.id.btn_experience);

		adapter = new IntroActivity$IntroFragmentAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		mCircleIndicator.setViewPager(viewPager);
		// With a single page, onPageSelected never fires for it, so the button is shown up front.
		skipButton.setVisibility(adapter.getCount() == 1 ? View.VISIBLE : View.GONE);

		skipButton.setOnClickListener(new IntroActivity$1(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (skipButton != null) {
			// Cancelling stops the endlessly repeating animator from running on after the activity
			// is destroyed.
			if (animator != null) {
				animator.cancel();
			}
			skipButton.clearAnimation();
		}
	}
}
