/*
 * Holds typed references to the seven text views of the product price layout, all under a
 * LinearLayout root. Both inflate overloads build the view tree and hand it to bind. bind finds
 * each child by id and throws a NullPointerException naming the first id it cannot find, so a
 * binding object exists only when all seven views are present. Callers read the public fields
 * directly and use getRoot for the view they place on screen.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.nykaa.superstore.R;

/**
 * Typed references to the views of R.layout.fragment_product_price: the product's price, discount, customer price, final price, margin and savings lines.
 */
public final class ProductPriceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to LinearLayout,
   * so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView customerDiscountText;

  @NonNull
  public final TextView customerSpText;

  @NonNull
  public final TextView finalPriceText;

  @NonNull
  public final TextView marginText;

  @NonNull
  public final TextView savingsText;

  private ProductPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView priceText, @NonNull TextView discountLabel, @NonNull TextView customerDiscountText, @NonNull TextView customerSpText, @NonNull TextView finalPriceText, @NonNull TextView marginText, @NonNull TextView savingsText) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.discountLabel = discountLabel;
    this.customerDiscountText = customerDiscountText;
    this.customerSpText = customerSpText;
    this.finalPriceText = finalPriceText;
    this.marginText = marginText;
    this.savingsText = savingsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ProductPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView lets the parent supply layout
    // params, while bind still receives the layout's own root rather than the parent. The parent
    // must be non-null when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.fragment_product_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPriceBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Any lookup that returns null breaks out of this labeled block and skips the constructor;
    // reaching the end of the block means every view was found.
    missingId: {
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.discount_label;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.customer_discount_text;
      TextView customerDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (customerDiscountText == null) {
        break missingId;
      }

      id = R.id.customer_sp_text;
      TextView customerSpText = ViewBindings.findChildViewById(rootView, id);
      if (customerSpText == null) {
        break missingId;
      }

      id = R.id.final_price_text;
      TextView finalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (finalPriceText == null) {
        break missingId;
      }

      id = R.id.margin_text;
      TextView marginText = ViewBindings.findChildViewById(rootView, id);
      if (marginText == null) {
        break missingId;
      }

      id = R.id.savings_text;
      TextView savingsText = ViewBindings.findChildViewById(rootView, id);
      if (savingsText == null) {
        break missingId;
      }

      return new ProductPriceBinding((LinearLayout) rootView, priceText, discountLabel, customerDiscountText, customerSpText, finalPriceText, marginText, savingsText);
    }
    // Example: if price_text is present but discount_label is not, id still holds
    // R.id.discount_label here, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
