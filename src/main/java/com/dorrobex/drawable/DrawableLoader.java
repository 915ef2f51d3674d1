package com.dorrobex.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableLoader {

    /**
     * Told when a loaded drawable is ready for its target, and when it is released.
     */
    interface Callback {
        void onDrawableSet(Drawable drawable);

        void onDrawableCleared(Drawable drawable);
    }
}
