// Small working replacement for the OSBCP CSS Parser (com.osbcp.cssparser), which no registry
// serves: one selector of a rule as written, e.g. "p.note" or "@font-face".
package com.osbcp.cssparser;

public final class Selector {

    private final String selector;

    public Selector(String selector) {
        this.selector = selector;
    }

    @Override
    public String toString() {
        return selector;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Selector && ((Selector) o).selector.equals(selector);
    }

    @Override
    public int hashCode() {
        return selector.hashCode();
    }
}
