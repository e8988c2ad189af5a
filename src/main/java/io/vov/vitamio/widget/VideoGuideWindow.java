/*
 * Guide popup for the video layout. It also closes from its try button, and it draws its left and
 * right texts in fake bold, coloring the last two characters of each. Its show centers the window
 * only when the anchor is attached to a window.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.vov.vitamio.R;

public class VideoGuideWindow extends GuideWindow {

	private Button okButton;
	private TextView leftText;
	private TextView rightText;

	public VideoGuideWindow(Context context) {
		super(context, R.layout.layout_video_guide_window);

		okButton = (Button) getContentView().findViewById(R.id.try_button);
		// The root view's click listener set in GuideWindow still dismisses the window; this
		// listener covers the button, which handles its own clicks.
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		leftText = (TextView) getContentView().findViewById(R.id.left_text);
		leftText.getPaint().setFakeBoldText(true);
		rightText = (TextView) getContentView().findViewById(R.id.right_text);
		rightText.getPaint().setFakeBoldText(true);

		// highlight the last two characters of each text
		Spannable leftSpanStr = new SpannableString(leftText.getText());
		// Each text needs at least two characters, or the span start goes negative and setSpan
		// throws. A 6-character text, for example, is colored at indices 4 and 5, and text typed
		// at either edge is not colored.
		leftSpanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#19b8f2")), leftSpanStr.length() - 2, leftSpanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		leftText.setText(leftSpanStr);

		Spannable rightSpanStr = new SpannableString(rightText.getText());
		rightSpanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#19b8f2")), rightSpanStr.length() - 2, rightSpanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		rightText.setText(rightSpanStr);

	}

	public void show(View anchorView) {
		// An anchor with no window token is not attached yet, and showing against it would fail,
		// so the call does nothing instead.
		if (null == anchorView || anchorView.getWindowToken() == null) {
			return;
		}
		showAtLocation(anchorView, Gravity.CENTER, 0, 0);
	}
}
