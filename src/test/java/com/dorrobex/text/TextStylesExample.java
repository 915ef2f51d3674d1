package com.dorrobex.text;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.dorrobex.drawable.ViewDrawableTarget;
import com.dorrobex.ui.text.span.TextSizeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Styles one TextView through TextStyles and prints what it holds, then delivers a drawable through
 * a ViewDrawableTarget before and after the view is bound to another tag.
 */
@RunWith(RobolectricTestRunner.class)
public class TextStylesExample {

    @Test
    public void run() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        TextStyles.applyFontFamily(view, "'Open Sans', serif, monospace");
        TextStyles.applyFontWeight(view, "bold");
        TextStyles.applyFontStyle(view, "italic");
        TextStyles.setTextSizeOrDefault(view, new FontSize(18f), true);
        TextStyles.setTextColors(view, Color.BLUE, Color.GRAY);
        TextStyles.setHtmlText(view, "Read <b>the guide</b> at <a href=\"https://example.com\">example.com</a>", true, true);
        TextStyles.setSpanTextSize(view, 24);
        TextStyles.setSpanPadding(view, 40);

        TextSizeSpan span = TextStyles.getSpanHolder(view);
        System.out.println("text: " + view.getText());
        System.out.println("typeface style: " + view.getTypeface().getStyle() + " (2 = italic)");
        System.out.println("text size: " + view.getTextSize() + " px");
        System.out.println("colours: enabled #" + Integer.toHexString(view.getTextColors().getDefaultColor())
                + ", disabled #" + Integer.toHexString(view.getTextColors().getColorForState(
                new int[]{-android.R.attr.state_enabled}, 0)));
        System.out.println("links: " + view.getMovementMethod());
        System.out.println("span text size: " + span.getTextSize() + ", line height: " + span.getLineHeight()
                + ", font padding: " + view.getIncludeFontPadding());

        ViewDrawableTarget<TextView> target = new ViewDrawableTarget<TextView>(view, "avatar-1") {
            @Override
            protected void setDrawable(TextView target, Drawable drawable) {
                target.setBackground(drawable);
                System.out.println("drawable set: " + drawable);
            }
        };
        target.onDrawableSet(new ColorDrawable(Color.RED));
        new ViewDrawableTarget<>(view, "avatar-2");
        Drawable late = new ColorDrawable(Color.GREEN);
        target.onDrawableSet(late);
        System.out.println("after the view was bound to avatar-2, the late drawable was "
                + (view.getBackground() == late ? "set" : "ignored"));
    }
}
