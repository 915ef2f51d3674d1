/*
 * Binds a view to an expected tag and forwards drawable set and clear events to overridable hooks
 * only while the view still carries that tag or none, so results meant for an earlier binding are
 * ignored. The base hooks do nothing; subclasses put their drawing in setDrawable and
 * clearDrawable.
 */
package com.dorrobex.drawable;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.rongcloud.voicebeautifier.R;

public class ViewDrawableTarget<T extends View> implements DrawableLoader.Callback {
    private final T target;
    private final String expectedTag;

    public ViewDrawableTarget(final T target, final String tag) {
        this.target = target;
        this.expectedTag = tag;
        // Binding in the constructor means a newer target on the same view overwrites this tag and
        // makes this target stop matching.
        this.bindTag();
    }

    private void bindTag() {
        this.target.setTag(R.color.primary_text_default_material_dark, this.expectedTag);
    }

    // A view that was bound again with another tag no longer belongs to this target.
    private boolean isTagMatching() {
        final Object currentTag = this.target.getTag(R.color.primary_text_default_material_dark);
        // A view with no tag, or a target created with a null tag, also counts as matching.
        return currentTag == null || this.expectedTag == null || this.expectedTag.equals(currentTag);
    }

    @Override
    public void onDrawableSet(final Drawable drawable) {
        if (isTagMatching()) {
            setDrawable(target, drawable);
        }
    }

    protected void setDrawable(final T target, final Drawable drawable) {

    }

    @Override
    public void onDrawableCleared(final Drawable drawable) {
        if (isTagMatching()) {
            clearDrawable(target, drawable);
        }
    }

    protected void clearDrawable(final T target, final Drawable drawable) {

    }
}
