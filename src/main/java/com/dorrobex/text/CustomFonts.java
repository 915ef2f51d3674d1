package com.dorrobex.text;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Locale;

/**
 * Fonts given as a font file path instead of a family name.
 */
public class CustomFonts {

    public static boolean isCustomFont(final String family) {
        if (family == null) {
            return false;
        }
        final String name = family.trim().toLowerCase(Locale.ROOT);
        return name.endsWith(".ttf") || name.endsWith(".otf");
    }

    /**
     * Keeps the view's bold and italic.
     */
    public static void apply(final TextView target, final String family) {
        final Typeface current = target.getTypeface();
        final int style = current == null ? Typeface.NORMAL : current.getStyle();
        target.setTypeface(Typeface.createFromFile(family.trim()), style);
    }
}
