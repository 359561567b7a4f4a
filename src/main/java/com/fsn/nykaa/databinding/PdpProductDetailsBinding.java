/*
 * Base binding for the product description section. The constructor finds the title and button by
 * id under the root, and binds the included tabs pager view through DataBindingUtil. inflate
 * creates the layout with no parent using the default component.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Base for the product page's description section (R.layout.layout_pdp_product_details): its
 * title, the description tabs with their pager, and the view-more button.
 */
public abstract class PdpProductDetailsBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TabsPagerBinding tabsPager;

  @NonNull
  public final Button btnViewMore;

  protected PdpProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescriptionTitle = _root.findViewById(R.id.tvDescriptionTitle);
    // DataBindingUtil.bind on the found view returns that view's binding, so this field holds a
    // binding object rather than a view.
    this.tabsPager = DataBindingUtil.bind(_root.findViewById(R.id.tabsPager));
    this.btnViewMore = _root.findViewById(R.id.btnViewMore);
  }

  @NonNull
  public static PdpProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller must attach the returned root.
    return ViewDataBinding.<PdpProductDetailsBinding>inflateInternal(inflater, R.layout.layout_pdp_product_details, null, false, DataBindingUtil.getDefaultComponent());
  }
}
