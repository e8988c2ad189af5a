// Small working replacement for the OSBCP CSS Parser (com.osbcp.cssparser), which no registry
// serves: a rule, i.e. its selectors and its declarations in source order.
package com.osbcp.cssparser;

import java.util.ArrayList;
import java.util.List;

public final class Rule {

    private final List<Selector> selectors = new ArrayList<Selector>();
    private final List<PropertyValue> propertyValues = new ArrayList<PropertyValue>();

    public Rule() {
    }

    public Rule(Selector selector) {
        selectors.add(selector);
    }

    public void addSelector(Selector selector) {
        selectors.add(selector);
    }

    public void addSelectors(List<Selector> selectors) {
        this.selectors.addAll(selectors);
    }

    public void addPropertyValue(PropertyValue propertyValue) {
        propertyValues.add(propertyValue);
    }

    public List<Selector> getSelectors() {
        return selectors;
    }

    public List<PropertyValue> getPropertyValues() {
        return propertyValues;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < selectors.size(); i++) {
            if (i > 0) {
                out.append(", ");
            }
            out.append(selectors.get(i));
        }
        out.append(" {");
        for (PropertyValue value : propertyValues) {
            out.append(' ').append(value).append(';');
        }
        return out.append(" }").toString();
    }
}
