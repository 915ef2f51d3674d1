package com.dorrobex.ui.text.span;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.LineHeightSpan;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;

/**
 * Sizes the text it covers (when the size is above 0) and gives each line its height (when the line
 * height is above 0, in pixels).
 */
public class TextSizeSpan extends MetricAffectingSpan implements LineHeightSpan {
    private int textSize;
    private int unit = TypedValue.COMPLEX_UNIT_PX;
    private int lineHeight = -1;

    /**
     * unit is a TypedValue.COMPLEX_UNIT_* constant.
     */
    public void setTextSize(final int textSize, final int unit) {
        this.textSize = textSize;
        this.unit = unit;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setLineHeight(final int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    @Override
    public void updateMeasureState(final TextPaint paint) {
        if (textSize > 0) {
            paint.setTextSize(TypedValue.applyDimension(unit, textSize, Resources.getSystem().getDisplayMetrics()));
        }
    }

    @Override
    public void updateDrawState(final TextPaint paint) {
        updateMeasureState(paint);
    }

    @Override
    public void chooseHeight(final CharSequence text, final int start, final int end, final int spanstartv,
                             final int lineHeight, final Paint.FontMetricsInt fm) {
        if (this.lineHeight > 0) {
            final int extra = this.lineHeight - (fm.descent - fm.ascent);
            fm.descent += extra;
            fm.bottom = Math.max(fm.bottom, fm.descent);
        }
    }
}
