package com.zaltenex.android.ebookviewsdk;

import android.text.SpannableStringBuilder;

import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;

import org.htmlcleaner.TagNode;

/**
 * Wraps another handler and first reports elements that carry an id. The delegate still does all
 * the rendering.
 */
public class AnchorHandler extends TagNodeHandler {
    private TagNodeHandler delegate;
    private AnchorCallback callback;

    public AnchorHandler(TagNodeHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void handleTagNode(TagNode tag, SpannableStringBuilder builder, int start, int end, SpanStack span) {
        String id = tag.getAttributeByName("id");
        // Fires only when the id attribute is non-null and a callback is set. pos is the start offset
        // in builder, taken before the delegate runs.
        if (id != null && callback != null) {
            callback.onAnchor(id, start);
        }
        delegate.handleTagNode(tag, builder, start, end, span);
    }

    @Override
    public void beforeChildren(TagNode tag, SpannableStringBuilder builder, SpanStack span) {
        delegate.beforeChildren(tag, builder, span);
    }

    public interface AnchorCallback {

        void onAnchor(String anchorId, int pos);

    }

}
