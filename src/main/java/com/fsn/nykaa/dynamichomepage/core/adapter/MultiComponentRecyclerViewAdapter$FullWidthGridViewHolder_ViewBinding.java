/*
 * Binds the full-width grid holder: an image, a text block, a card, an optional container, and
 * optional views and likes parts. Image, text layout, text container and card are required.
 * Everything after them may be null depending on the layout. unbind nulls all nine fields, then
 * lets the parent clear the header fields. A second call throws because holder7 is already null.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nykaa.dynamichomepage.core.widget.WidgetItemTextLayout;
import com.fsn.nykaa.superstore.R;

import in.pellalor.dynamicwidgets.widget.DynamicHeightImageView;

public class MultiComponentRecyclerViewAdapter$FullWidthGridViewHolder_ViewBinding
        extends MultiComponentRecyclerViewAdapter$MultiComponentViewHolder_ViewBinding {
    private MultiComponentRecyclerViewAdapter.FullWidthGridViewHolder holder7;

    @UiThread
    public MultiComponentRecyclerViewAdapter$FullWidthGridViewHolder_ViewBinding(
            MultiComponentRecyclerViewAdapter.FullWidthGridViewHolder target, View source) {
        super(target, source);
        this.holder7 = target;
        // The parent constructor has already looked up the same imageView id into its imageView
        // field. When that view exists, both fields refer to it.
        target.componentImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'componentImageView'",
                DynamicHeightImageView.class);
        target.textLayout = Utils.findRequiredViewAsType(source, R.id.textLayout, "field 'textLayout'", WidgetItemTextLayout.class);
        target.textContainer = Utils.findRequiredView(source, R.id.textContainer, "field 'textContainer'");
        // card_view is stored as a plain View, so any view type with this id is accepted.
        target.cardView = Utils.findRequiredView(source, R.id.card_view, "field 'cardView'");
        target.mainViewContainer = source.findViewById(R.id.view_container);
        // findViewById gives null when the layout lacks youtube_likes_and_views. There is no type
        // check on what it finds.
        target.youtubeLikesAndViewsLayout = source.findViewById(R.id.youtube_likes_and_views);
        // This and the next two lookups are optional. Layouts without the counts or like icon
        // leave these fields null, but a view of the wrong type still throws.
        target.txtViewCount = Utils.findOptionalViewAsType(source, R.id.txt_views_count, "field 'txtViewCount'", TextView.class);
        target.txtLikesCount = Utils.findOptionalViewAsType(source, R.id.txt_likes_count, "field 'txtLikesCount'", TextView.class);
        target.ivLike = Utils.findOptionalViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    }

    @Override
    public void unbind() {
        MultiComponentRecyclerViewAdapter.FullWidthGridViewHolder fullWidthGridViewHolder = this.holder7;
        if (fullWidthGridViewHolder != null) {
            this.holder7 = null;
            fullWidthGridViewHolder.componentImageView = null;
            fullWidthGridViewHolder.textLayout = null;
            fullWidthGridViewHolder.textContainer = null;
            fullWidthGridViewHolder.cardView = null;
            fullWidthGridViewHolder.mainViewContainer = null;
            fullWidthGridViewHolder.youtubeLikesAndViewsLayout = null;
            fullWidthGridViewHolder.txtViewCount = null;
            fullWidthGridViewHolder.txtLikesCount = null;
            fullWidthGridViewHolder.ivLike = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
