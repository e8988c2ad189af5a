// Small working replacement for the OSBCP CSS Parser (com.osbcp.cssparser), which no registry
// serves. Parses a style sheet into rules: comments are dropped, each "selectors { declarations }"
// block gives one Rule (selectors split on commas, "@font-face" kept as a selector), and the
// blocks of other at-rules such as @media or @page are read for the rules inside them.
package com.osbcp.cssparser;

import java.util.ArrayList;
import java.util.List;

public final class CSSParser {

    private CSSParser() {
    }

    public static List<Rule> parse(String css) throws Exception {
        List<Rule> rules = new ArrayList<Rule>();
        if (css != null) {
            parseBlock(stripComments(css), rules);
        }
        return rules;
    }

    private static String stripComments(String css) {
        StringBuilder out = new StringBuilder(css.length());
        int i = 0;
        while (i < css.length()) {
            if (css.startsWith("/*", i)) {
                int end = css.indexOf("*/", i + 2);
                if (end < 0) {
                    break;
                }
                i = end + 2;
            } else {
                out.append(css.charAt(i++));
            }
        }
        return out.toString();
    }

    private static void parseBlock(String css, List<Rule> rules) throws Exception {
        int i = 0;
        int length = css.length();
        while (i < length) {
            int open = indexOutsideQuotes(css, '{', i);
            int semicolon = indexOutsideQuotes(css, ';', i);
            // Statement at-rules such as @import or @charset end with ';' and have no block.
            if (semicolon >= 0 && (open < 0 || semicolon < open)
                    && css.substring(i, semicolon).trim().startsWith("@")) {
                i = semicolon + 1;
                continue;
            }
            if (open < 0) {
                if (css.substring(i).trim().length() > 0) {
                    throw new Exception("Missing '{' after: " + css.substring(i).trim());
                }
                return;
            }
            int close = matchingBrace(css, open);
            if (close < 0) {
                throw new Exception("Missing '}' for: " + css.substring(i, open).trim());
            }
            String selectorText = css.substring(i, open).trim();
            String body = css.substring(open + 1, close);
            i = close + 1;

            if (selectorText.startsWith("@") && !selectorText.startsWith("@font-face")) {
                // @media, @supports, @page...: only the rules nested inside are kept.
                if (body.indexOf('{') >= 0) {
                    parseBlock(body, rules);
                }
                continue;
            }
            if (selectorText.length() == 0) {
                continue;
            }

            Rule rule = new Rule();
            for (String selector : selectorText.split(",")) {
                String s = selector.trim().replaceAll("\\s+", " ");
                if (s.length() > 0) {
                    rule.addSelector(new Selector(s));
                }
            }
            for (String declaration : splitOutsideQuotes(body, ';')) {
                int colon = declaration.indexOf(':');
                if (colon <= 0) {
                    continue;
                }
                String property = declaration.substring(0, colon).trim().toLowerCase();
                String value = declaration.substring(colon + 1).trim();
                if (property.length() > 0 && value.length() > 0) {
                    rule.addPropertyValue(new PropertyValue(property, value));
                }
            }
            rules.add(rule);
        }
    }

    private static int matchingBrace(String css, int open) {
        int depth = 0;
        char quote = 0;
        for (int i = open; i < css.length(); i++) {
            char c = css.charAt(i);
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == '{') {
                depth++;
            } else if (c == '}') {
                depth--;
                if (depth == 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static int indexOutsideQuotes(String css, char wanted, int from) {
        char quote = 0;
        int parens = 0;
        for (int i = from; i < css.length(); i++) {
            char c = css.charAt(i);
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == '(') {
                parens++;
            } else if (c == ')') {
                parens--;
            } else if (c == wanted && parens <= 0) {
                return i;
            }
        }
        return -1;
    }

    private static List<String> splitOutsideQuotes(String text, char separator) {
        List<String> parts = new ArrayList<String>();
        int start = 0;
        while (start <= text.length()) {
            int end = indexOutsideQuotes(text, separator, start);
            if (end < 0) {
                parts.add(text.substring(start));
                break;
            }
            parts.add(text.substring(start, end));
            start = end + 1;
        }
        return parts;
    }
}
