/*
 * Binds the in-focus holder's main image, card, card parent and main view on top of the recycler
 * binding, which itself builds on the header binding. The constructors run top-down and unbind
 * runs bottom-up, each level nulling its own fields. All four lookups are required, so every
 * layout used with this holder must contain all four ids.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

import in.pellalor.dynamicwidgets.widget.DynamicHeightImageView;

public class MultiComponentRecyclerViewAdapter$InFocusViewHolder_ViewBinding
        extends MultiComponentRecyclerViewAdapter$RecyclerViewComponentViewHolder_ViewBinding {
    private MultiComponentRecyclerViewAdapter.InFocusViewHolder holder9;

    @UiThread
    public MultiComponentRecyclerViewAdapter$InFocusViewHolder_ViewBinding(
            MultiComponentRecyclerViewAdapter.InFocusViewHolder target, View source) {
        super(target, source);
        this.holder9 = target;
        target.imageViewMainItem = Utils.findRequiredViewAsType(source, R.id.imageViewMainItem, "field 'imageViewMainItem'",
                DynamicHeightImageView.class);
        // This is a required lookup that also checks the type. The cardView id must be a CardView
        // or construction fails.
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        target.cardViewParentLinearLayout = Utils.findRequiredView(source, R.id.card_view,
                "field 'cardViewParentLinearLayout'");
        target.mainView = Utils.findRequiredView(source, R.id.mainView, "field 'mainView'");
    }

    @Override
    public void unbind() {
        MultiComponentRecyclerViewAdapter.InFocusViewHolder inFocusViewHolder = this.holder9;
        if (inFocusViewHolder != null) {
            this.holder9 = null;
            inFocusViewHolder.imageViewMainItem = null;
            inFocusViewHolder.cardView = null;
            inFocusViewHolder.cardViewParentLinearLayout = null;
            // Runs after this level's fields are cleared. The parent then releases recyclerView
            // and viewMore, and its parent the header fields.
            inFocusViewHolder.mainView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
