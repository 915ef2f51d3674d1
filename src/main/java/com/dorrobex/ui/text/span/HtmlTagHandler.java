package com.dorrobex.ui.text.span;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Receives the tags that Html does not know; they are left out of the text, their content kept.
 */
public class HtmlTagHandler implements Html.TagHandler {
    @Override
    public void handleTag(final boolean opening, final String tag, final Editable output, final XMLReader xmlReader) {
    }
}
