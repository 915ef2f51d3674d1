package com.dorrobex.drawable;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.rongcloud.voicebeautifier.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ViewDrawableTargetTest {
    private final View view = new View(RuntimeEnvironment.getApplication());
    private final List<String> delivered = new ArrayList<>();

    private ViewDrawableTarget<View> target(String tag) {
        return new ViewDrawableTarget<View>(view, tag) {
            @Override
            protected void setDrawable(View target, Drawable drawable) {
                delivered.add("set");
            }

            @Override
            protected void clearDrawable(View target, Drawable drawable) {
                delivered.add("cleared");
            }
        };
    }

    @Test
    public void deliversOnlyWhileTheViewCarriesTheTag() {
        Drawable drawable = new ColorDrawable();
        ViewDrawableTarget<View> target = target("a");
        target.onDrawableSet(drawable);
        target.onDrawableCleared(drawable);
        assertEquals(List.of("set", "cleared"), delivered);

        target("b");
        delivered.clear();
        target.onDrawableSet(drawable);
        target.onDrawableCleared(drawable);
        assertEquals(List.of(), delivered);

        view.setTag(R.color.primary_text_default_material_dark, null);
        target.onDrawableSet(drawable);
        assertEquals(List.of("set"), delivered);
    }
}
