/*
 * Looks up the thirteen child views of a BasicProductView by id inside a source view and stores
 * each one in the matching field, then clears those fields again on unbind. ButterKnife.bind(this,
 * view) in BasicProductView leads to this constructor, and the stored target is what allows unbind
 * to run exactly once.
 */
package com.fsn.nykaa.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.NykaaImageView;

public class BasicProductView_ViewBinding implements Unbinder {
  private BasicProductView target;

  @UiThread
  public BasicProductView_ViewBinding(BasicProductView target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the quoted field if the id is missing from the
    // source or the view found is not of the given class. A layout edit that drops or retypes a
    // view therefore fails here at construction rather than later with a null.
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtOOS = Utils.findRequiredViewAsType(source, R.id.txt_out_of_stock, "field 'txtOOS'", TextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txtDiscount'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.txtOptionName = Utils.findRequiredViewAsType(source, R.id.txt_option_name, "field 'txtOptionName'", TextView.class);
    // These four fields are plain View, so no type check applies and only the view's presence is
    // enforced.
    target.layoutDiscount = Utils.findRequiredView(source, R.id.layout_discount, "field 'layoutDiscount'");
    target.layoutAddToBag = Utils.findRequiredView(source, R.id.layout_add_to_bag, "field 'layoutAddToBag'");
    target.layoutOption = Utils.findRequiredView(source, R.id.layout_option, "field 'layoutOption'");
    target.optionDivider = Utils.findRequiredView(source, R.id.option_divider, "field 'optionDivider'");
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", NykaaImageView.class);
    target.imgOptionType = Utils.findRequiredViewAsType(source, R.id.img_option_type, "field 'imgOptionType'", ImageView.class);
    target.btnAddToBag = Utils.findRequiredViewAsType(source, R.id.btn_add_to_bag, "field 'btnAddToBag'", Button.class);
  }

  @Override
  public void unbind() {
    BasicProductView target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtProductName = null;
    target.txtPrice = null;
    target.txtOOS = null;
    target.txtDiscount = null;
    target.txtQuantity = null;
    target.txtOptionName = null;
    target.layoutDiscount = null;
    target.layoutAddToBag = null;
    target.layoutOption = null;
    target.optionDivider = null;
    // After this the view's widget getters return null, including those that returned widgets
    // before unbinding.
    target.imgProduct = null;
    target.imgOptionType = null;
    target.btnAddToBag = null;
  }
}
