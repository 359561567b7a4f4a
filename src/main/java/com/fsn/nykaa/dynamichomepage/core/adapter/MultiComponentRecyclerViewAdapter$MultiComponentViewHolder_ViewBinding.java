/*
 * Root of the binding chain for the multi-component holders, and the only class here that
 * implements Unbinder directly. It binds the header, title, subtitle, title-image card and image
 * fields. Every lookup is optional or a plain findViewById, so any layout can be bound and missing
 * views leave null fields. Subclass constructors call this one first, and their unbind methods end
 * by calling this unbind.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evleno.ndn_sdk.R;

import in.pellalor.dynamicwidgets.widget.DynamicHeightImageView;

public class MultiComponentRecyclerViewAdapter$MultiComponentViewHolder_ViewBinding implements Unbinder {
    private MultiComponentRecyclerViewAdapter.MultiComponentViewHolder holder;

    @UiThread
    public MultiComponentRecyclerViewAdapter$MultiComponentViewHolder_ViewBinding(
            MultiComponentRecyclerViewAdapter.MultiComponentViewHolder target, View source) {
        this.holder = target;
        // A plain lookup: componentHeader is null when the layout has no such view, and its type
        // is not checked.
        target.componentHeader = source.findViewById(R.id.componentHeader);
        target.titleView = Utils.findOptionalViewAsType(source, com.fsn.nykaa.superstore.R.id.titleView, "field 'titleView'",
                TextView.class);
        target.subTitleView = Utils.findOptionalViewAsType(source, com.fsn.nykaa.superstore.R.id.subTitleView, "field 'subTitleView'",
                TextView.class);
        target.cardViewTitleImage = Utils.findOptionalViewAsType(source, com.fsn.nykaa.superstore.R.id.card_view_title_image,
                "field 'cardViewTitleImage'", CardView.class);
        target.imageView = Utils.findOptionalViewAsType(source, com.fsn.nykaa.superstore.R.id.imageView, "field 'imageView'",
                DynamicHeightImageView.class);
    }

    @Override
    public void unbind() {
        // There is no super call below because nothing sits above this binding. Clearing holder
        // stops a later unbind from nulling fields twice.
        MultiComponentRecyclerViewAdapter.MultiComponentViewHolder multiComponentViewHolder = this.holder;
        if (multiComponentViewHolder != null) {
            this.holder = null;
            multiComponentViewHolder.componentHeader = null;
            multiComponentViewHolder.titleView = null;
            multiComponentViewHolder.subTitleView = null;
            multiComponentViewHolder.cardViewTitleImage = null;
            multiComponentViewHolder.imageView = null;
            return;
        }
        // Reached when unbind is called again on the same binding after holder was cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
