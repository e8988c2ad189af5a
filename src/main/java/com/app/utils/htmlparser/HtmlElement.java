package com.app.utils.htmlparser;

/**
 * One piece of a question's HTML, in document order: a run of text ("text", with value) or a
 * picture ("image", with url).
 */
public class HtmlElement {
    public String type;
    public String value;
    public String url;

    public HtmlElement(String type, String value, String url) {
        this.type = type;
        this.value = value;
        this.url = url;
    }
}
