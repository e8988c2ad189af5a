// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry
// serves: a CSS rule made ready for use, i.e. selectors that can be tested against an element and
// declarations that can be applied to a style.
package net.nightwhistler.htmlspanner.css;

import net.nightwhistler.htmlspanner.HtmlSpanner;
import net.nightwhistler.htmlspanner.style.Style;

import org.htmlcleaner.TagNode;

import java.util.List;

public class CompiledRule {

    private final HtmlSpanner spanner;
    private final List<CSSCompiler.SelectorMatcher> selectors;
    private final List<String[]> declarations;
    private final String asText;

    CompiledRule(HtmlSpanner spanner, List<CSSCompiler.SelectorMatcher> selectors,
                 List<String[]> declarations, String asText) {
        this.spanner = spanner;
        this.selectors = selectors;
        this.declarations = declarations;
        this.asText = asText;
    }

    public boolean matches(TagNode node) {
        for (CSSCompiler.SelectorMatcher selector : selectors) {
            if (selector.matches(node)) {
                return true;
            }
        }
        return false;
    }

    public Style applyStyle(Style style) {
        Style result = style;
        for (String[] declaration : declarations) {
            result = CSSCompiler.applyProperty(declaration[0], declaration[1], result, spanner);
        }
        return result;
    }

    @Override
    public String toString() {
        return asText;
    }
}
