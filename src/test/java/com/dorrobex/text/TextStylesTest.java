package com.dorrobex.text;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.widget.TextView;

import cn.rongcloud.voicebeautifier.R;
import com.dorrobex.ui.text.font.FontStyle;
import com.dorrobex.ui.text.span.TextSizeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextStylesTest {
    private final TextView view = new TextView(RuntimeEnvironment.getApplication());

    private String family() {
        return ((ShadowTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void fontStyleSetsBoldItalicAndWholeSize() {
        TextStyles.applyFont(view, new FontStyle(true, true, 20.5f));
        assertEquals(Typeface.BOLD_ITALIC, view.getTypeface().getStyle());
        assertEquals(20f, view.getTextSize(), 0f);

        TextStyles.applyFont(view, null);
        assertSame(Typeface.DEFAULT, view.getTypeface());
        assertEquals(16f, view.getTextSize(), 0f);
    }

    @Test
    public void familyListPicksTheFirstGenericFamilyOrAFontFile() {
        TextStyles.applyFontStyle(view, "italic");
        TextStyles.applyFontFamily(view, "'Open Sans', serif, monospace");
        assertEquals("serif", family());
        assertEquals(Typeface.ITALIC, view.getTypeface().getStyle());

        TextStyles.applyFontFamily(view, "\"Open Sans\", Arial");
        assertEquals("sans-serif", family());

        TextStyles.applyFontWeight(view, "bold");
        TextStyles.applyFontFamily(view, "fonts/Brand.ttf");
        assertEquals("Brand.ttf", family());
        assertEquals(Typeface.BOLD, view.getTypeface().getStyle());
    }

    @Test
    public void weightAndStyleKeywords() {
        TextStyles.applyFontFamily(view, "monospace");
        Typeface monospace = view.getTypeface();
        TextStyles.applyFontWeight(view, "700");
        assertEquals("monospace", family());
        assertNotSame(monospace, view.getTypeface());

        TextStyles.applyFontWeight(view, "bold");
        assertEquals(Typeface.BOLD, view.getTypeface().getStyle());
        TextStyles.applyFontWeight(view, "normal");
        assertSame(Typeface.DEFAULT, view.getTypeface());

        TextStyles.applyFontStyle(view, "oblique");
        assertEquals(Typeface.ITALIC, view.getTypeface().getStyle());
        TextStyles.applyFontStyle(view, "italic");
        assertEquals(Typeface.ITALIC, view.getTypeface().getStyle());
        TextStyles.applyFontStyle(view, "normal");
        assertSame(Typeface.DEFAULT, view.getTypeface());
    }

    @Test
    public void sizesAreSpForHtmlAndDipOtherwise() {
        TextStyles.setTextSizeOrDefault(view, new FontSize(18f), true);
        assertEquals(TypedValue.COMPLEX_UNIT_SP, view.getTextSizeUnit());
        assertEquals(18f, view.getTextSize(), 0f);
        TextStyles.setTextSizeOrDefault(view, null, false);
        assertEquals(TypedValue.COMPLEX_UNIT_DIP, view.getTextSizeUnit());
        assertEquals(16f, view.getTextSize(), 0f);

        view.setTextColor(Color.RED);
        TextStyles.resetSmallAppearance(view);
        assertEquals(Color.BLACK, view.getCurrentTextColor());
        assertEquals(13.333f, view.getTextSize(), 0.001f);
        TextStyles.resetAppearance(view);
        assertEquals(16f, view.getTextSize(), 0f);
    }

    @Test
    public void textColorsForEnabledAndDisabled() {
        TextStyles.setTextColors(view, Color.BLUE, Color.GRAY);
        assertEquals(Color.BLUE, view.getTextColors().getDefaultColor());
        assertEquals(Color.GRAY, view.getTextColors().getColorForState(new int[]{-android.R.attr.state_enabled}, 0));
        view.setEnabled(false);
        assertEquals(Color.GRAY, view.getCurrentTextColor());
    }

    @Test
    public void oneTextSizeSpanPerViewSizesTextAndSetsLineHeight() {
        TextStyles.setStyledText(view, "Hello", 20, 30);
        TextSizeSpan span = TextStyles.getSpanHolder(view);
        Spanned text = (Spanned) view.getText();
        assertArrayEquals(new Object[]{span}, text.getSpans(0, text.length(), TextSizeSpan.class));
        assertEquals(5, text.getSpanEnd(span));
        assertFalse(view.getIncludeFontPadding());

        TextStyles.setSpannedText(view, "Again");
        assertSame(span, TextStyles.getSpanHolder(view));
        assertEquals("Again", view.getText().toString());
        assertEquals(20, span.getTextSize());
        assertEquals(30, span.getLineHeight());

        TextStyles.setSpanTextSize(view, 24);
        view.setIncludeFontPadding(true);
        TextStyles.setSpanPadding(view, 30);
        assertTrue(view.getIncludeFontPadding());
        TextStyles.setSpanPadding(view, 40);
        assertFalse(view.getIncludeFontPadding());
        assertSame(span, TextStyles.getSpanHolder(view));

        TextPaint paint = new TextPaint();
        span.updateMeasureState(paint);
        assertEquals(24f, paint.getTextSize(), 0f);
        Paint.FontMetricsInt metrics = new Paint.FontMetricsInt();
        metrics.ascent = -10;
        metrics.descent = 3;
        span.chooseHeight(text, 0, 5, 0, 13, metrics);
        assertEquals(40, metrics.descent - metrics.ascent);
    }

    @Test
    public void spanTextSizeOnAPlainViewCreatesTheSpan() {
        view.setText("plain");
        TextStyles.setSpanTextSize(view, 12);
        TextSizeSpan span = TextStyles.getSpanHolder(view);
        assertEquals(12, span.getTextSize());
        assertEquals(-1, span.getLineHeight());
        assertSame(span, ((Spanned) view.getText()).getSpans(0, 5, TextSizeSpan.class)[0]);
    }

    @Test
    public void htmlIsParsedWhenMultipleAndLinksTurnOnWhenHtml() {
        TextStyles.setHtmlText(view, "<b>bold</b>", false, true);
        assertEquals("<b>bold</b>", view.getText().toString());
        assertNull(view.getMovementMethod());

        TextStyles.setHtmlText(view, "<b>bold</b> <a href=\"https://example.com\">link</a>", true, false);
        assertEquals("bold link", view.getText().toString());
        assertNull(view.getMovementMethod());

        TextStyles.setHtmlText(view, "<b>bold</b>", true, true);
        assertTrue(view.getMovementMethod() instanceof LinkMovementMethod);

        TextView scrolling = new TextView(RuntimeEnvironment.getApplication());
        scrolling.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextStyles.setHtmlText(scrolling, "<b>bold</b>", true, true);
        assertSame(ScrollingMovementMethod.getInstance(), scrolling.getMovementMethod());
    }

    @Test
    public void textOrTagFollowsTheFlagTag() {
        view.setText("shown");
        view.setTag(R.color.notification_action_color_filter, 42);
        assertFalse(TextStyles.isFlagSet(view));
        assertEquals("shown", TextStyles.getTextOrTag(view));

        view.setTag(R.color.notification_icon_bg_color, true);
        assertTrue(TextStyles.isFlagSet(view));
        assertEquals(42, TextStyles.getTextOrTag(view));
    }
}
