// Small working replacement for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry
// serves: turns a CSS font-family value into a font.
package net.nightwhistler.htmlspanner;

public interface FontResolver {

    FontFamily getDefaultFont();

    FontFamily getSansSerifFont();

    FontFamily getSerifFont();

    FontFamily getMonoSpaceFont();

    /** Resolves a CSS font-family list such as "'My Font', serif"; never null. */
    FontFamily getFont(String name);
}
