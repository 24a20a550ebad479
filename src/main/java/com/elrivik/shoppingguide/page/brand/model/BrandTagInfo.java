/*
 * Holds a label and a value string as a plain pair; both fields are package-visible and start as
 * null.
 */
package com.elrivik.shoppingguide.page.brand.model;

public class BrandTagInfo {
    String label;
    String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
