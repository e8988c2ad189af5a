// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry
// serves. Compiles parsed CSS rules: selectors made of type, class and id parts joined by
// descendant or child combinators (selectors with pseudo-classes or attribute tests never match),
// and the properties font-weight, font-style, font-family, font-size, color, background-color,
// text-align, text-indent, margin-left, display, text-decoration and vertical-align. Also applies
// the inline style attribute.
package net.nightwhistler.htmlspanner.css;

import com.osbcp.cssparser.PropertyValue;
import com.osbcp.cssparser.Rule;
import com.osbcp.cssparser.Selector;

import net.nightwhistler.htmlspanner.HtmlSpanner;
import net.nightwhistler.htmlspanner.style.Style;

import org.htmlcleaner.TagNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CSSCompiler {

    /** Pixels per em for indents and margins, as in HtmlSpanner. */
    public static final int HORIZONTAL_EM_WIDTH = 10;

    private static final Map<String, Integer> COLORS = new HashMap<String, Integer>();

    static {
        COLORS.put("black", 0xFF000000);
        COLORS.put("white", 0xFFFFFFFF);
        COLORS.put("red", 0xFFFF0000);
        COLORS.put("green", 0xFF008000);
        COLORS.put("blue", 0xFF0000FF);
        COLORS.put("gray", 0xFF808080);
        COLORS.put("grey", 0xFF808080);
        COLORS.put("silver", 0xFFC0C0C0);
        COLORS.put("maroon", 0xFF800000);
        COLORS.put("purple", 0xFF800080);
        COLORS.put("fuchsia", 0xFFFF00FF);
        COLORS.put("lime", 0xFF00FF00);
        COLORS.put("olive", 0xFF808000);
        COLORS.put("yellow", 0xFFFFFF00);
        COLORS.put("navy", 0xFF000080);
        COLORS.put("teal", 0xFF008080);
        COLORS.put("aqua", 0xFF00FFFF);
        COLORS.put("orange", 0xFFFFA500);
    }

    public static CompiledRule compile(Rule rule, HtmlSpanner spanner) {
        List<SelectorMatcher> matchers = new ArrayList<SelectorMatcher>();
        for (Selector selector : rule.getSelectors()) {
            matchers.add(new SelectorMatcher(selector.toString()));
        }
        List<String[]> declarations = new ArrayList<String[]>();
        for (PropertyValue value : rule.getPropertyValues()) {
            declarations.add(new String[] { value.getProperty(), value.getValue() });
        }
        return new CompiledRule(spanner, matchers, declarations, rule.toString());
    }

    /** Applies a style attribute such as "color: red; font-weight: bold". */
    public static Style applyInlineStyle(String styleAttribute, Style style, HtmlSpanner spanner) {
        Style result = style;
        if (styleAttribute != null) {
            for (String declaration : styleAttribute.split(";")) {
                int colon = declaration.indexOf(':');
                if (colon > 0) {
                    result = applyProperty(declaration.substring(0, colon), declaration.substring(colon + 1), result, spanner);
                }
            }
        }
        return result;
    }

    /** Applies one declaration; unknown properties and values leave the style as it is. */
    public static Style applyProperty(String property, String value, Style style, HtmlSpanner spanner) {
        String p = property.trim().toLowerCase(Locale.US);
        String v = value.trim();
        int important = v.toLowerCase(Locale.US).indexOf("!important");
        if (important >= 0) {
            v = v.substring(0, important).trim();
        }
        String lv = v.toLowerCase(Locale.US);

        if (p.equals("font-weight")) {
            if (lv.equals("bold") || lv.equals("bolder") || isNumberAtLeast(lv, 600)) {
                return style.setFontWeight(Style.FontWeight.BOLD);
            } else if (lv.equals("normal") || lv.equals("lighter") || lv.matches("\\d+")) {
                return style.setFontWeight(Style.FontWeight.NORMAL);
            }
        } else if (p.equals("font-style")) {
            if (lv.equals("italic") || lv.equals("oblique")) {
                return style.setFontStyle(Style.FontStyle.ITALIC);
            } else if (lv.equals("normal")) {
                return style.setFontStyle(Style.FontStyle.NORMAL);
            }
        } else if (p.equals("font-family")) {
            if (v.length() > 0) {
                return style.setFontFamily(v);
            }
        } else if (p.equals("font-size")) {
            return applyFontSize(lv, style);
        } else if (p.equals("color")) {
            Integer color = parseCSSColor(lv);
            if (color != null) {
                return style.setColor(color);
            }
        } else if (p.equals("background-color") || p.equals("background")) {
            Integer color = parseCSSColor(lv);
            if (color != null) {
                return style.setBackgroundColor(color);
            }
        } else if (p.equals("text-align")) {
            if (lv.equals("left")) {
                return style.setTextAlignment(Style.TextAlignment.LEFT);
            } else if (lv.equals("center")) {
                return style.setTextAlignment(Style.TextAlignment.CENTER);
            } else if (lv.equals("right")) {
                return style.setTextAlignment(Style.TextAlignment.RIGHT);
            } else if (lv.equals("justify")) {
                return style.setTextAlignment(Style.TextAlignment.JUSTIFY);
            }
        } else if (p.equals("text-indent")) {
            Integer px = parseHorizontalLength(lv);
            if (px != null) {
                return style.setTextIndentPx(px);
            }
        } else if (p.equals("margin-left")) {
            Integer px = parseHorizontalLength(lv);
            if (px != null) {
                return style.setMarginLeftPx(px);
            }
        } else if (p.equals("display")) {
            if (lv.equals("block") || lv.equals("list-item")) {
                return style.setDisplayStyle(Style.DisplayStyle.BLOCK);
            } else if (lv.equals("inline") || lv.equals("inline-block")) {
                return style.setDisplayStyle(Style.DisplayStyle.INLINE);
            } else if (lv.equals("none")) {
                return style.setDisplayStyle(Style.DisplayStyle.NONE);
            }
        } else if (p.equals("text-decoration")) {
            if (lv.contains("underline")) {
                return style.setTextDecoration(Style.TextDecoration.UNDERLINE);
            } else if (lv.contains("line-through")) {
                return style.setTextDecoration(Style.TextDecoration.LINE_THROUGH);
            } else if (lv.equals("none")) {
                return style.setTextDecoration(Style.TextDecoration.NONE);
            }
        } else if (p.equals("vertical-align")) {
            if (lv.equals("sub")) {
                return style.setVerticalAlign(Style.VerticalAlign.SUB);
            } else if (lv.equals("super")) {
                return style.setVerticalAlign(Style.VerticalAlign.SUPER);
            } else if (lv.equals("baseline")) {
                return style.setVerticalAlign(Style.VerticalAlign.BASELINE);
            }
        }
        // Properties not listed above fall through unchanged, among them margin-top,
        // margin-bottom, margin-right, the margin shorthand and the border properties, which
        // HtmlSpanner's own compiler turns into style changes.
        return style;
    }

    private static boolean isNumberAtLeast(String value, int min) {
        return value.matches("\\d+") && Integer.parseInt(value) >= min;
    }

    private static Style applyFontSize(String v, Style style) {
        Float em = null;
        if (v.equals("xx-small")) em = 0.6f;
        else if (v.equals("x-small")) em = 0.75f;
        else if (v.equals("small") || v.equals("smaller")) em = 0.83f;
        else if (v.equals("medium")) em = 1.0f;
        else if (v.equals("large") || v.equals("larger")) em = 1.2f;
        else if (v.equals("x-large")) em = 1.5f;
        else if (v.equals("xx-large")) em = 2.0f;
        try {
            if (em == null && v.endsWith("rem")) {
                em = Float.parseFloat(v.substring(0, v.length() - 3).trim());
            } else if (em == null && v.endsWith("em")) {
                em = Float.parseFloat(v.substring(0, v.length() - 2).trim());
            } else if (em == null && v.endsWith("%")) {
                em = Float.parseFloat(v.substring(0, v.length() - 1).trim()) / 100f;
            } else if (em == null && v.endsWith("px")) {
                return style.setFontSizePx(Math.round(Float.parseFloat(v.substring(0, v.length() - 2).trim())));
            } else if (em == null && v.endsWith("pt")) {
                return style.setFontSizePx(Math.round(Float.parseFloat(v.substring(0, v.length() - 2).trim()) * 4f / 3f));
            }
        } catch (NumberFormatException e) {
            return style;
        }
        return em != null && em > 0 ? style.setFontSizeEm(em) : style;
    }

    /** A length in pixels: px, pt, em (HORIZONTAL_EM_WIDTH each) or a plain number. */
    private static Integer parseHorizontalLength(String v) {
        try {
            if (v.endsWith("px")) {
                return Math.round(Float.parseFloat(v.substring(0, v.length() - 2).trim()));
            } else if (v.endsWith("pt")) {
                return Math.round(Float.parseFloat(v.substring(0, v.length() - 2).trim()) * 4f / 3f);
            } else if (v.endsWith("em")) {
                return Math.round(Float.parseFloat(v.substring(0, v.length() - 2).trim()) * HORIZONTAL_EM_WIDTH);
            } else if (v.matches("-?\\d+(\\.\\d+)?")) {
                return Math.round(Float.parseFloat(v));
            }
        } catch (NumberFormatException e) {
            // not a length
        }
        return null;
    }

    /** #rgb, #rrggbb, rgb(r, g, b) or a basic colour name; null when not a colour. */
    public static Integer parseCSSColor(String value) {
        String v = value.trim().toLowerCase(Locale.US);
        try {
            if (v.startsWith("#")) {
                String hex = v.substring(1);
                if (hex.length() == 3) {
                    hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
                }
                if (hex.length() == 6) {
                    return 0xFF000000 | Integer.parseInt(hex, 16);
                }
                return null;
            }
            if (v.startsWith("rgb(") && v.endsWith(")")) {
                String[] parts = v.substring(4, v.length() - 1).split(",");
                if (parts.length == 3) {
                    int r = Integer.parseInt(parts[0].trim());
                    int g = Integer.parseInt(parts[1].trim());
                    int b = Integer.parseInt(parts[2].trim());
                    return 0xFF000000 | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
                }
                return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return COLORS.get(v);
    }

    private static int clamp(int c) {
        return Math.max(0, Math.min(255, c));
    }

    /**
     * One selector such as "div.chapter > p". Tested from its last compound part towards the root.
     */
    static class SelectorMatcher {
        private final List<String[]> parts = new ArrayList<String[]>();
        private final List<Character> combinators = new ArrayList<Character>();
        private boolean unsupported;

        SelectorMatcher(String selector) {
            String s = selector.trim().replaceAll("\\s*>\\s*", " > ").replaceAll("\\s+", " ");
            char combinator = ' ';
            for (String token : s.split(" ")) {
                if (token.length() == 0) {
                    continue;
                }
                if (token.equals(">")) {
                    combinator = '>';
                    continue;
                }
                if (token.equals("+") || token.equals("~") || token.startsWith("@")
                        || token.indexOf(':') >= 0 || token.indexOf('[') >= 0) {
                    unsupported = true;
                }
                combinators.add(combinator);
                parts.add(parseCompound(token));
                combinator = ' ';
            }
            if (parts.isEmpty()) {
                unsupported = true;
            }
        }

        /** {tag or null, id or null, class, class...} */
        private static String[] parseCompound(String token) {
            List<String> out = new ArrayList<String>();
            String tag = null;
            String id = null;
            List<String> classes = new ArrayList<String>();
            int i = 0;
            int n = token.length();
            StringBuilder cur = new StringBuilder();
            char kind = 't';
            while (i <= n) {
                char c = i < n ? token.charAt(i) : 0;
                if (c == '.' || c == '#' || c == 0) {
                    String word = cur.toString();
                    if (kind == 't' && word.length() > 0 && !word.equals("*")) tag = word.toLowerCase(Locale.US);
                    else if (kind == '.' && word.length() > 0) classes.add(word);
                    else if (kind == '#' && word.length() > 0) id = word;
                    cur.setLength(0);
                    kind = c;
                } else {
                    cur.append(c);
                }
                i++;
            }
            out.add(tag);
            out.add(id);
            out.addAll(classes);
            return out.toArray(new String[out.size()]);
        }

        private static boolean matchesCompound(String[] part, TagNode node) {
            if (part[0] != null && !part[0].equalsIgnoreCase(node.getName())) {
                return false;
            }
            if (part[1] != null && !part[1].equals(node.getAttributeByName("id"))) {
                return false;
            }
            if (part.length > 2) {
                String classAttr = node.getAttributeByName("class");
                if (classAttr == null) {
                    return false;
                }
                List<String> have = new ArrayList<String>();
                for (String c : classAttr.trim().split("\\s+")) {
                    have.add(c);
                }
                for (int i = 2; i < part.length; i++) {
                    if (!have.contains(part[i])) {
                        return false;
                    }
                }
            }
            return true;
        }

        boolean matches(TagNode node) {
            return !unsupported && matchFrom(parts.size() - 1, node);
        }

        private boolean matchFrom(int index, TagNode node) {
            if (node == null || !matchesCompound(parts.get(index), node)) {
                return false;
            }
            if (index == 0) {
                return true;
            }
            char combinator = combinators.get(index);
            TagNode parent = node.getParent();
            if (combinator == '>') {
                return matchFrom(index - 1, parent);
            }
            while (parent != null) {
                if (matchFrom(index - 1, parent)) {
                    return true;
                }
                parent = parent.getParent();
            }
            return false;
        }
    }
}
