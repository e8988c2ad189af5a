// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry
// serves: a span put on the text once the whole document has been read.
package net.nightwhistler.htmlspanner;

import android.text.SpannableStringBuilder;

public interface SpanCallback {

    void applySpan(HtmlSpanner spanner, SpannableStringBuilder builder);
}
