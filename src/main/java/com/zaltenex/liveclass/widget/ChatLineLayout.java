/*
 * Builds one chat row: the nick and the text are joined into a single spannable string in one
 * TextView, and each address the pattern finds in the text part gets its own clickable span.
 * LinkMovementMethod sends a tap on a span to UrlSpan.onClick, which passes the matched address
 * and this row to the listener. The listener is read at tap time, so it may be set before or after
 * setContent.
 */
package com.zaltenex.liveclass.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One chat line: the sender's nick followed by the text, in white 13 sp (style lc_ChatLineLayout).
 * Web addresses in the text are underlined; tapping one tells the listener which address it was.
 */
public class ChatLineLayout extends LinearLayout {

    public interface OnChatClickListener {
        void onChatClick(String url, ChatLineLayout lineLayout);
    }

    private static final Pattern URL_PATTERN = Pattern.compile(
            "((https?://|www\\.)[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|])",
            Pattern.CASE_INSENSITIVE);

    private final TextView textView;
    private OnChatClickListener listener;

    public ChatLineLayout(Context context) {
        this(context, null);
    }

    public ChatLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Without this movement method the ClickableSpans would be drawn but would never receive
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped link from showing a selection colour.
        textView.setHighlightColor(0x00000000);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnChatClickListener(OnChatClickListener listener) {
        this.listener = listener;
    }

    public void setContent(CharSequence nick, CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (nick != null) {
            builder.append(nick);
        }
        // The matcher runs over the text alone, so its offsets are shifted by the nick's length:
        // with nick "Ann: " (5 chars) and a match at 3..11 in the text, the span covers 8..16.
        int textStart = builder.length();
        if (text != null) {
            builder.append(text);
            Matcher matcher = URL_PATTERN.matcher(text);
            while (matcher.find()) {
                builder.setSpan(new UrlSpan(matcher.group()), textStart + matcher.start(),
                        textStart + matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
    }

    private class UrlSpan extends ClickableSpan {
        private final String url;

        UrlSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onChatClick(url, ChatLineLayout.this);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Not calling super skips ClickableSpan's default link colour, so links stay in the
            // line's white and only gain an underline.
            ds.setUnderlineText(true);
        }
    }
}
