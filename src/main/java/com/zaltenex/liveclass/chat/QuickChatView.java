/*
 * Slides the quick chat pad, rightPad, in from the right to offer recent and default phrases as
 * tappable text views. A tap reads the phrase from the view's tag, sends it through
 * presenter.checkMessage, and reports a known failure code as a local chat line through
 * LiveClassActivity, which also closes the panel. Tapping spaceView, which is clickable only while
 * the panel is shown, closes it too.
 */
package com.zaltenex.liveclass.chat;

import android.animation.ValueAnimator;
import android.app.Fragment;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.LiveClassActivity;
import com.zaltenex.liveclass.R;

import java.util.List;

public class QuickChatView extends Fragment implements ValueAnimator.AnimatorUpdateListener, View.OnClickListener, QuickChatContract$View {

    private QuickChatContract$Presenter presenter;

    private TextView[] recentViews;
    private TextView[] defaultViews;
    private View rightPad;
    private View spaceView;

    /**
     * Last target of slideTo. It starts at 4000, matching the starting translation set in
     * onCreateView.
     */
    private float slideOffset = 4000;

    private ValueAnimator slideAnimator;

    /**
     * Repeating the current target does nothing. A translation beyond the pad width, such as the
     * initial 4000, is first pulled back to the width, so the slide starts just outside the view
     * and not far off. Any running slide is cancelled, and a new 500 ms slide runs from the
     * current translation.
     */
    private void slideTo(float value) {
        if (slideOffset != value) {
            slideOffset = value;
            if (rightPad.getTranslationX() > rightPad.getWidth()) {
                rightPad.setTranslationX(rightPad.getWidth());
            }

            if (slideAnimator != null && slideAnimator.isRunning()) {
                slideAnimator.cancel();
            }

            CLog.debug("LC:QuickChatView", "start show animation");
            slideAnimator = ValueAnimator.ofFloat(rightPad.getTranslationX(), value);
            slideAnimator.setDuration(500);
            slideAnimator.addUpdateListener(this);
            slideAnimator.setTarget(this);
            slideAnimator.start();
        }
    }

    @Override
    public void setPresenter(QuickChatContract$Presenter presenter) {
        CLog.debug("LC:QuickChatView", "setPresenter");
        this.presenter = presenter;
    }
    @Override
    public boolean isShown() {
        // Any translation below the width counts as shown, including a pad that is partly slid
        // out.
        return rightPad.getTranslationX() < rightPad.getWidth();
    }

    @Override
    public void show() {
        CLog.debug("LC:QuickChatView", "showView");
        spaceView.setClickable(true);
        slideTo(0);
    }

    @Override
    public void hide() {
        CLog.debug("LC:QuickChatView", "hideView");
        spaceView.setClickable(false);
        slideTo(rightPad.getWidth());
    }

    /**
     * Always asks the activity to close the panel; the text is added as a chat line only when it
     * is non-empty.
     */
    private void sendMessage(String text) {
        LiveClassActivity activity = (LiveClassActivity) getActivity();
        activity.hideQuickChat();
        if (!TextUtils.isEmpty(text)) {
            activity.addChatMessage(text);
        }
    }

    /**
     * Fills up to four default views. The phrases "1" and "2" get a suffix drawn in lc_white_40 at
     * 10 dp from index 1 to the end, while the tag keeps the bare phrase, so a tap sends "1" and
     * not the displayed text.
     */
    private void refreshDefaults() {
        List<String> defList = presenter.getDefaultChats();
        if (defList.size() > 0) {
            for (int i = 0, N = Math.min(defList.size(), defaultViews.length); i < N; ++i) {
                String origin = defList.get(i);
                SpannableString texture =  null;
                CharSequence text = defList.get(i);

                if ("1".equals(text)) {
                    text = text + "(认同)";
                    texture = new SpannableString(text);
                } else if ("2".equals(text)) {
                    text = text + "(不认同)";
                    texture = new SpannableString(text);
                }

                CharSequence display;
                if (texture != null) {
                    texture.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.lc_white_40)),
                            1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    texture.setSpan(new AbsoluteSizeSpan(10, true), 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    display = texture;
                } else {
                    display = text;
                }
                defaultViews[i].setText(display);
                defaultViews[i].setTag(origin);
            }
        }
    }

    @Override
    public void refreshRecent() {
        List<String> textList = presenter.getRecentChats();

        // Fills the first min(list size, 4) views, newest first; views beyond the list keep their
        // earlier text and tag.
        if (textList != null && textList.size() > 0) {
            for (int i = 0, N = Math.min(textList.size(), recentViews.length); i < N; ++i) {
                recentViews[i].setText(textList.get(i));
                recentViews[i].setTag(textList.get(i).toString());
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // ofFloat animators produce Float values.
        float value = (Float) animation.getAnimatedValue();
        rightPad.setTranslationX(value);
    }

    @Override
    public void onClick(android.view.View v) {
        int id = v.getId();
        // A tap on the space around the pad closes it; every other registered view is a phrase.
        if (id == R.id.lc_quickchat_space) {
            ((LiveClassActivity) getActivity()).hideQuickChat();
        } else {
            sendQuickChat(v);
        }
    }

    private void sendQuickChat(android.view.View v) {
        // Each phrase view's tag holds its text, set by refreshDefaults or refreshRecent.
        String text = (String) v.getTag();
        int errCode = presenter.checkMessage(text);
        // Code 0 closes the panel with no line. Codes 1, 2, 3, 4, 6 and 7 close it and add the
        // matching limit message, with the current time or length limit filled in for 3 and 4. Any
        // other code is only logged, and the panel stays open.
        if (errCode == 0) {
            sendMessage("");
        } else if (errCode == 1) {
            sendMessage(getString(R.string.lc_chat_limited));
        } else if (errCode == 2) {
            sendMessage(getString(R.string.lc_chat_limited_me));
        } else if (errCode == 3) {
            sendMessage(getString(R.string.lc_chat_time_limited, presenter.getTimeLimit()));
        } else if (errCode == 4) {
            sendMessage(getString(R.string.lc_chat_len_limited, presenter.getLengthLimit()));
        } else if (errCode == 6) {
            sendMessage(getString(R.string.lc_chat_url_limited));
        } else if (errCode == 7) {
            sendMessage(getString(R.string.lc_chat_repeat_limited));
        } else {
            Log.w("LC:QuickChatView", "send msg fail resp: " + errCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CLog.debug("LC:QuickChatView", "onCreateView");
        View root = inflater.inflate(R.layout.lc_fragment_quick_chat, container, false);

        spaceView = root.findViewById(R.id.lc_quickchat_space);
        spaceView.setOnClickListener(this);
        spaceView.setClickable(false);
        rightPad = root.findViewById(R.id.lc_quickchat_right_pad);
        // Starts far to the right, equal to the initial slideOffset, so the pad stays hidden until
        // show.
        rightPad.setTranslationX(4000);

        recentViews = new TextView[4];
        defaultViews = new TextView[4];
        recentViews[0] = (TextView) root.findViewById(R.id.lc_quickchat_recent_1);
        recentViews[1] = (TextView) root.findViewById(R.id.lc_quickchat_recent_2);
        recentViews[2] = (TextView) root.findViewById(R.id.lc_quickchat_recent_3);
        recentViews[3] = (TextView) root.findViewById(R.id.lc_quickchat_recent_4);

        defaultViews[0] = (TextView) root.findViewById(R.id.lc_quickchat_default_1);
        defaultViews[1] = (TextView) root.findViewById(R.id.lc_quickchat_default_2);
        defaultViews[2] = (TextView) root.findViewById(R.id.lc_quickchat_default_3);
        defaultViews[3] = (TextView) root.findViewById(R.id.lc_quickchat_default_4);

        for (android.view.View v : recentViews) {
            v.setOnClickListener(this);
        }

        for (android.view.View v : defaultViews) {
            v.setOnClickListener(this);
        }
        // presenter must already be set through setPresenter. It starts listening before the
        // defaults and any recent phrases are drawn.
        presenter.start();

        refreshDefaults();
        refreshRecent();

        return root;
    }

    @Override
    public void onDestroyView() {
        CLog.debug("LC:QuickChatView", "onDestroyView");
        super.onDestroyView();
        presenter.stop();
    }
}
