package com.dorrobex.text;

/**
 * A CSS font size, in the unit its caller gives (dip, or sp for html).
 */
public class FontSize {
    private final float value;

    public FontSize(final float value) {
        this.value = value;
    }

    public float floatValue() {
        return value;
    }
}
