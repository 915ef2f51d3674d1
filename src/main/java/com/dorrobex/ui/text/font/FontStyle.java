package com.dorrobex.ui.text.font;

import android.graphics.Color;

public class FontStyle {
    /**
     * The CSS default text colour, paired with the default size of 16.
     */
    public static final int DEFAULT_COLOR = Color.BLACK;

    private final boolean bold;
    private final boolean italic;
    private final Float size;

    /**
     * A null size leaves the view's size as it is.
     */
    public FontStyle(final boolean bold, final boolean italic, final Float size) {
        this.bold = bold;
        this.italic = italic;
        this.size = size;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public Float getSize() {
        return size;
    }
}
