/*
 * Static helpers that style TextViews: typeface family, style and weight, size units, enabled and
 * disabled colors, and a TextSizeSpan kept as a view tag that carries text size and line height
 * across text updates. setStyledText creates that holder on first use and spans the whole text
 * with it; later size or padding changes update the holder in place when it exists. HTML input
 * goes through Html.fromHtml with a custom tag handler and then the same span path.
 */
package com.dorrobex.text;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dorrobex.ui.text.font.FontStyle;
import com.dorrobex.ui.text.span.HtmlTagHandler;
import com.dorrobex.ui.text.span.TextSizeSpan;
import com.deepe.core.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.voicebeautifier.R;

public class TextStyles {
    /**
     * Generic families that resolveFamily accepts; the first parsed family found in this list
     * wins.
     */
    static final List<String> genericFamilies = new ArrayList<>();

    static {
        genericFamilies.add("casual");
        genericFamilies.add("cursive");
        genericFamilies.add("serif");
        genericFamilies.add("monospace");
        genericFamilies.add("sans");
        genericFamilies.add("sans-serif");
        genericFamilies.add("sans-serif-condensed");
        genericFamilies.add("sans-serif-smallcaps");
        genericFamilies.add("sans-serif-monospace");
        genericFamilies.add("serif-monospace");
    }

    /**
     * Both bold and italic give Typeface.BOLD_ITALIC.
     */
    private static int styleFlags(final FontStyle fontStyle) {
        int styleIndex = Typeface.NORMAL;
        if (fontStyle.isBold()) {
            styleIndex |= Typeface.BOLD;
        }
        if (fontStyle.isItalic()) {
            styleIndex |= Typeface.ITALIC;
        }
        return styleIndex;
    }

    public static final TextSizeSpan getSpanHolder(final View target) {
        // Same key as setSpanHolder; the two must stay in step or the holder is never found.
        return (TextSizeSpan) target.getTag(2130968583);
    }

    private static String resolveFamily(final String family) {
        // If parsing gives "Roboto", "serif", the result is serif; null or no generic name falls
        // back to sans-serif.
        final String[] families = CssUtils.parseFontFamilies(family);
        if (families == null) {
            return "sans-serif";
        }
        for (final String s : families) {
            if (TextStyles.genericFamilies.contains(s)) {
                return s;
            }
        }
        return "sans-serif";
    }

    public static final void setSpanHolder(final View target, final TextSizeSpan spanHolder) {
        target.setTag(2130968583, spanHolder);
    }

    public static void resetAppearance(final TextView target) {
        target.setTextColor(FontStyle.DEFAULT_COLOR);
        // html is false, so 16 is in DIP.
        setTextSizeValue(target, 16.0f, false);
    }

    public static void setTextSizeValue(final TextView target, final float textSize, final boolean html) {
        // SP follows the user's font-scale setting, DIP ignores it.
        target.setTextSize(html ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public static void setSpanTextSize(final TextView target, final int textSize) {
        final TextSizeSpan spanHolder = getSpanHolder(target);
        if (spanHolder == null) {
            // With no holder the current text is rewrapped, with -1 as line height; otherwise only
            // the existing holder's size changes.
            setStyledText(target, target.getText(), textSize, -1);
        } else {
            spanHolder.setTextSize(textSize, 0);
        }
    }

    public static void setTextColors(final TextView target, final int allowPress, final int notAllowPress) {
        final ColorStateList colorStateList = target.getTextColors();
        if (colorStateList != null) {
            final int[] disabled = {-android.R.attr.state_enabled};
            final int colorForState = colorStateList.getColorForState(disabled, colorStateList.getDefaultColor());
            final int disableColor = colorForState == notAllowPress ? colorForState : notAllowPress;
            // Disabled state comes first and the empty set matches every other state; the first
            // matching entry wins, so the order matters.
            target.setTextColor(new ColorStateList(new int[][]{disabled, new int[0]}, new int[]{disableColor, allowPress}));
        } else {
            final int[] disabled = {-android.R.attr.state_enabled};
            target.setTextColor(new ColorStateList(new int[][]{disabled, new int[0]}, new int[]{notAllowPress, allowPress}));
        }
    }

    public static void applyFont(final TextView target, final FontStyle fontStyle) {
        if (fontStyle == null) {
            // A null style resets to the default typeface at 16 DIP.
            target.setTypeface(Typeface.DEFAULT);
            setTextSizeValue(target, 16.0f, false);
            return;
        }
        // The family is always sans-serif here; the size goes through intValue() and is set in
        // DIP.
        target.setTypeface(Typeface.create(defaultFamily(fontStyle), styleFlags(fontStyle)));
        if (fontStyle.getSize() != null) {
            setTextSizeValue(target, fontStyle.getSize().intValue(), false);
        }
    }

    public static void setTextSizeOrDefault(final TextView target, final FontSize textSize, final boolean html) {
        // A null size falls back to 16.
        setTextSizeValue(target, (textSize == null) ? 16.0f : textSize.floatValue(), html);
    }

    public static void setSpannedText(final TextView target, final CharSequence text) {
        final TextSizeSpan spanHolder = getSpanHolder(target);
        if (spanHolder == null) {
            // Without a holder, size 0 and line height -1 are passed on.
            setStyledText(target, text, 0, -1);
        } else {
            setStyledText(target, text, spanHolder.getTextSize(), spanHolder.getLineHeight());
        }
    }

    public static void setStyledText(final TextView target, final CharSequence text, final int textSize, final int lineHeight) {
        // Each call builds a new SpannableString from the text.
        final SpannableString spannableString = new SpannableString(text);
        TextSizeSpan spanHolder = getSpanHolder(target);
        if (spanHolder == null) {
            spanHolder = new TextSizeSpan();
            setSpanHolder(target, spanHolder);
        }
        spanHolder.setTextSize(textSize, 0);
        // Font padding is switched off only when the line height actually changes, and stays off
        // afterwards.
        if (lineHeight != spanHolder.getLineHeight()) {
            spanHolder.setLineHeight(lineHeight);
            target.setIncludeFontPadding(false);
        }
        // Text typed at either end keeps the span.
        spannableString.setSpan(spanHolder, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        target.setText(spannableString);
    }

    public static void setHtmlText(final TextView target, CharSequence text, final boolean multiple, final boolean html) {
        if (multiple) {
            if (html) {
                // Links are enabled only when both flags are set; text that is not multiple skips
                // fromHtml.
                enableLinks(target);
            }
            // A null image getter is passed.
            text = Html.fromHtml(text.toString(), null, new HtmlTagHandler());
        }
        setSpannedText(target, text);
    }

    public static void applyFontWeight(final TextView target, String weight) {
        // Typeface.create with a numeric weight exists only from API 28, so on older versions a
        // numeric weight changes nothing.
        if (TextUtil.isNumeric(weight)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                final Typeface typeface = target.getTypeface();
                int fontStyle = Typeface.NORMAL;
                if (typeface != null) {
                    fontStyle = typeface.getStyle();
                }
                boolean italic = false;
                // The italic part of the current style is kept while the weight changes.
                if (fontStyle == Typeface.ITALIC || fontStyle == Typeface.BOLD_ITALIC) {
                    italic = true;
                }
                target.setTypeface(Typeface.create(typeface, Integer.parseInt(weight), italic));
            }
        } else if ("bold".equals(weight)) {
            // "bold" sets bold; any other name, such as "normal", resets to the default and drops
            // italic.
            target.setTypeface(null, Typeface.BOLD);
        } else {
            target.setTypeface(Typeface.DEFAULT);
        }
    }

    private static String defaultFamily(final FontStyle fontStyle) {
        // The font style argument is ignored.
        return "sans-serif";
    }

    public static void resetSmallAppearance(final TextView target) {
        target.setTextColor(FontStyle.DEFAULT_COLOR);
        // Smaller variant of resetAppearance: 13.333 DIP.
        setTextSizeValue(target, 13.333f, false);
    }

    public static void setSpanPadding(final TextView target, final int padding) {
        final TextSizeSpan spanHolder = getSpanHolder(target);
        if (spanHolder == null) {
            // padding is used as the span's line height; a missing holder means rewrapping the
            // current text at size 0.
            setStyledText(target, target.getText(), 0, padding);
        } else if (spanHolder.getLineHeight() != padding) {
            spanHolder.setLineHeight(padding);
            target.setIncludeFontPadding(false);
        }
    }

    public static void applyFontStyle(final TextView target, final String style) {
        // Anything else resets to the default typeface. A null style throws.
        switch (style) {
            default:
                target.setTypeface(Typeface.DEFAULT);
                break;
            case "oblique":
                // Oblique is shown as italic.
                target.setTypeface(null, Typeface.ITALIC);
                break;
            case "italic":
                target.setTypeface(null, Typeface.ITALIC);
                break;
        }
    }

    public static <T extends TextView> Object getTextOrTag(final T view) {
        final CharSequence text = view.getText();
        // Flagged views return the stored tag object in place of their text; otherwise the text as
        // a String, or "" if null.
        if (isFlagSet(view)) {
            return view.getTag(R.color.notification_action_color_filter);
        }
        if (text != null) {
            return text.toString();
        }
        return "";
    }

    public static void applyFontFamily(final TextView target, final String fontFamily) {
        // Custom fonts are handed off; otherwise the resolved generic family keeps the current
        // style, e.g. a bold view set to "serif" stays bold.
        if (CustomFonts.isCustomFont(fontFamily)) {
            CustomFonts.apply(target, fontFamily);
        } else {
            int style = Typeface.NORMAL;
            final String resolved = resolveFamily(fontFamily);
            final Typeface currentTypeface = target.getTypeface();
            if (currentTypeface != null) {
                style = currentTypeface.getStyle();
            }
            target.setTypeface(Typeface.create(resolved, Typeface.NORMAL), style);
        }
    }

    public static <T extends TextView> boolean isFlagSet(final T target) {
        final Boolean flag = (Boolean) target.getTag(R.color.notification_icon_bg_color);
        // A missing tag reads as false; the null check comes before unboxing.
        return flag != null && flag;
    }

    private static void enableLinks(final TextView target) {
        // An existing movement method is left in place.
        if (target.getMovementMethod() == null) {
            target.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
