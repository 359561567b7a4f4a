/*
 * Binds the views of an NdnProductHolder from its inflated row with ButterKnife helpers, and
 * clears them again on unbind. Only recyclerView is looked up as required. The other views are
 * optional and stay null when the layout lacks them, which the holder's null checks rely on.
 * componentHeader is found with a plain findViewById against the SDK's resource id rather than the
 * app's.
 */
package com.fsn.nykaa.ndnsdk_wrapper;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evleno.ndn_sdk.R;

import in.pellalor.dynamicwidgets.widget.DynamicHeightImageView;

public class NdnWidgetSubAdapter$NdnProductHolder_ViewBinding implements Unbinder {
  private NdnWidgetSubAdapter.NdnProductHolder target;

  @UiThread
  public NdnWidgetSubAdapter$NdnProductHolder_ViewBinding(NdnWidgetSubAdapter.NdnProductHolder target,
      View source) {
    this.target = target;

    target.componentHeader = source.findViewById(R.id.componentHeader);
    target.titleView = Utils.findOptionalViewAsType(source, com.fsn.nykaa.superstore.R.id.titleView, "field 'titleView'", TextView.class);
    target.subTitleView = Utils.findOptionalViewAsType(source, com.fsn.nykaa.superstore.R.id.subTitleView, "field 'subTitleView'", TextView.class);
    target.cardViewTitleImage = Utils.findOptionalViewAsType(source, com.fsn.nykaa.superstore.R.id.card_view_title_image, "field 'cardViewTitleImage'", CardView.class);
    target.imageView = Utils.findOptionalViewAsType(source, com.fsn.nykaa.superstore.R.id.imageView, "field 'imageView'", DynamicHeightImageView.class);
    // findRequiredViewAsType throws when the view is absent, unlike the optional lookups above,
    // which return null.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.fsn.nykaa.superstore.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewMore = Utils.findOptionalViewAsType(source, com.fsn.nykaa.superstore.R.id.viewMore, "field 'viewMore'", TextView.class);
  }

  @Override
  public void unbind() {
    NdnWidgetSubAdapter.NdnProductHolder target = this.target;
    // A second unbind throws instead of silently clearing, because target is nulled right after
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.componentHeader = null;
    target.titleView = null;
    target.subTitleView = null;
    target.cardViewTitleImage = null;
    target.imageView = null;
    target.recyclerView = null;
    target.viewMore = null;
  }
}
