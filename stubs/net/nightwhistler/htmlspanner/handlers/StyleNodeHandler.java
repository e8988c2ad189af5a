// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry
// serves: reads the CSS of a <style> element and registers its rules for the rest of the document
// (only while styling is allowed). Nothing of it is shown.
package net.nightwhistler.htmlspanner.handlers;

import android.text.SpannableStringBuilder;
import android.util.Log;

import com.osbcp.cssparser.CSSParser;
import com.osbcp.cssparser.Rule;

import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;
import net.nightwhistler.htmlspanner.css.CSSCompiler;

import org.htmlcleaner.ContentNode;
import org.htmlcleaner.TagNode;

public class StyleNodeHandler extends TagNodeHandler {

    @Override
    public boolean rendersContent() {
        return true;
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        if (getSpanner() == null || !getSpanner().isAllowStyling()) {
            return;
        }
        StringBuilder css = new StringBuilder();
        for (Object child : node.getChildren()) {
            if (child instanceof ContentNode) {
                css.append(((ContentNode) child).getContent());
            }
        }
        String text = css.toString().replace("<![CDATA[", "").replace("]]>", "")
                .replace("<!--", "").replace("-->", "");
        try {
            for (Rule rule : CSSParser.parse(text)) {
                spanStack.registerCompiledRule(CSSCompiler.compile(rule, getSpanner()));
            }
        } catch (Exception e) {
            Log.e("StyleNodeHandler", "Unparseable CSS definition", e);
        }
    }
}
