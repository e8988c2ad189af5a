/*
 * Turns HTML anchor tags into clickable spans while HtmlSpanner builds the text. An href that
 * starts with one of the listed scheme prefixes (compared case-insensitively) gets a URLSpan, so
 * Android opens it as a normal URL. Any other href, such as a relative chapter link, gets a
 * ClickableSpan that passes the raw href to the OnLinkClickListener given to the constructor.
 * Anchors without an href get no span.
 */
package com.zaltenex.android.ebookviewsdk;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;

import org.htmlcleaner.TagNode;

public class LinkTagHandler extends TagNodeHandler {

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    LinkTagHandler.OnLinkClickListener listener;
    private List<String> allowedSchemes;

    public LinkTagHandler(LinkTagHandler.OnLinkClickListener listener) {
        this.listener = listener;
        // The prefixes are tested in the order they are added and the first match wins; every
        // match yields the same URLSpan, so the order does not change the result.
        allowedSchemes = new ArrayList<>();
        allowedSchemes.add("http://");
        allowedSchemes.add("epub://");
        allowedSchemes.add("https://");
        allowedSchemes.add("http://");
        allowedSchemes.add("ftp://");
        allowedSchemes.add("mailto:");
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder,
                       int start, int end, SpanStack stack) {

        String href = node.getAttributeByName("href");

        if (href != null) {
            for (String scheme : allowedSchemes) {
                if (href.toLowerCase(Locale.US).startsWith(scheme)) {
                    // Written straight into the builder and then the method returns, so the
                    // listener never sees links with a listed scheme.
                    builder.setSpan(new URLSpan(href), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    return;
                }
            }

            final String url = href;

            // 非外部链接交给监听器处理
            stack.pushSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    listener.onLinkClick(url);
                }
            }, start, end);

        }


    }
}
