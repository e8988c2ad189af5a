// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry
// serves: centres the paragraphs it covers.
package net.nightwhistler.htmlspanner.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public class CenterSpan implements AlignmentSpan {

    @Override
    public Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_CENTER;
    }
}
