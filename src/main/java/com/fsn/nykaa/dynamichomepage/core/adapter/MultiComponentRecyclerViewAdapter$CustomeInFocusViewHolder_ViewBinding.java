/*
 * Binds the main image, the card and two container views for this holder. It sits three levels
 * deep: the header fields come from the top binding and recyclerView and viewMore from the middle
 * one. Each constructor runs its parent first. Each unbind clears its own fields and then calls up
 * the chain. All four lookups here are required, so a layout missing any of these ids fails at
 * construction.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

import in.pellalor.dynamicwidgets.widget.DynamicHeightImageView;

public class MultiComponentRecyclerViewAdapter$CustomeInFocusViewHolder_ViewBinding
        extends MultiComponentRecyclerViewAdapter$RecyclerViewComponentViewHolder_ViewBinding {
    private MultiComponentRecyclerViewAdapter.CustomeInFocusViewHolder holder5;

    @UiThread
    public MultiComponentRecyclerViewAdapter$CustomeInFocusViewHolder_ViewBinding(
            MultiComponentRecyclerViewAdapter.CustomeInFocusViewHolder target, View source) {
        super(target, source);
        this.holder5 = target;
        target.imageViewMainItem = Utils.findRequiredViewAsType(source, R.id.imageViewMainItem, "field 'imageViewMainItem'",
                DynamicHeightImageView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        // This field is filled from the card_view id, not from an id of its own name. It is stored
        // as a plain View, so no type is checked.
        target.cardViewParentLinearLayout = Utils.findRequiredView(source, R.id.card_view,
                "field 'cardViewParentLinearLayout'");
        target.mainView = Utils.findRequiredView(source, R.id.mainView, "field 'mainView'");
    }

    @Override
    public void unbind() {
        MultiComponentRecyclerViewAdapter.CustomeInFocusViewHolder customeInFocusViewHolder = this.holder5;
        if (customeInFocusViewHolder != null) {
            this.holder5 = null;
            customeInFocusViewHolder.imageViewMainItem = null;
            customeInFocusViewHolder.cardView = null;
            customeInFocusViewHolder.cardViewParentLinearLayout = null;
            customeInFocusViewHolder.mainView = null;
            // Called only after this level's fields are nulled. recyclerView, viewMore and the
            // header fields are then released by the parent bindings in turn.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
