/*
 * Binds the text-only full-width grid holder on top of the shared header bindings. It mixes three
 * kinds of lookup: required ones throw when the view is missing, the optional one returns null,
 * and the plain findViewById returns null with no type check. unbind nulls all four fields before
 * delegating to the parent. It throws if holder6 is already cleared.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nykaa.dynamichomepage.core.widget.WidgetItemTextLayout;
import com.fsn.nykaa.superstore.R;

public class MultiComponentRecyclerViewAdapter$FullWidthGridViewHolderTextOnly_ViewBinding
        extends MultiComponentRecyclerViewAdapter$MultiComponentViewHolder_ViewBinding {
    private MultiComponentRecyclerViewAdapter.FullWidthGridViewHolderTextOnly holder6;

    @UiThread
    public MultiComponentRecyclerViewAdapter$FullWidthGridViewHolderTextOnly_ViewBinding(
            MultiComponentRecyclerViewAdapter.FullWidthGridViewHolderTextOnly target, View source) {
        super(target, source);
        this.holder6 = target;
        target.textLayout = Utils.findRequiredViewAsType(source, R.id.textLayout, "field 'textLayout'", WidgetItemTextLayout.class);
        // The divider is looked up by the bottom_divider id and may be absent. A null dividerView
        // means the layout has no divider.
        target.dividerView = Utils.findOptionalViewAsType(source, R.id.bottom_divider, "field 'dividerView'", FrameLayout.class);
        target.textContainer = Utils.findRequiredView(source, R.id.textContainer, "field 'textContainer'");
        // A plain lookup with no error message and no cast check. The field is null when the
        // layout has no view_container.
        target.mainViewContainer = source.findViewById(R.id.view_container);
    }

    @Override
    public void unbind() {
        MultiComponentRecyclerViewAdapter.FullWidthGridViewHolderTextOnly fullWidthGridViewHolderTextOnly = this.holder6;
        if (fullWidthGridViewHolderTextOnly != null) {
            this.holder6 = null;
            fullWidthGridViewHolderTextOnly.textLayout = null;
            fullWidthGridViewHolderTextOnly.dividerView = null;
            fullWidthGridViewHolderTextOnly.textContainer = null;
            fullWidthGridViewHolderTextOnly.mainViewContainer = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
