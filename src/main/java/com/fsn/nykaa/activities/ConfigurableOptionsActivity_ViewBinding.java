/*
 * Binds ConfigurableOptionsActivity's view fields to views found by ID under the given root and
 * wires two click handlers: the wishlist heart calls onWishImgClick and the add-to-wishlist panel
 * calls addToWishList. The constructor requires each listed view to exist and to have the stated
 * type, and fails otherwise. unbind reverses this by nulling every field, detaching both listeners
 * and clearing the target. It may run only once: a second call throws IllegalStateException.
 */
package com.fsn.nykaa.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.CustomButton;
import com.fsn.nykaa.widget.SectionTitle;

/**
 * View binding for {@link ConfigurableOptionsActivity}.
 * Contains the common option picker views.
 */
public class ConfigurableOptionsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private ConfigurableOptionsActivity target;

    /**
     * Views that carry click listeners, kept so unbind can detach them.
     */
    private View wishImageView;
    private View layoutAddToWishView;

    /**
     * Must run on the UI thread. Each description string names the field and method, so an error
     * about a missing view says which binding failed.
     */
    @UiThread
    public ConfigurableOptionsActivity_ViewBinding(final ConfigurableOptionsActivity target, View source) {
        this.target = target;

        // Toolbar views
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);

        // Options list views
        target.optionsList = Utils.findRequiredViewAsType(source, R.id.product_shades_list, "field 'optionsList'", RecyclerView.class);
        target.selectedShadeSection = Utils.findRequiredViewAsType(source, R.id.select_shade_section, "field 'selectedShadeSection'", SectionTitle.class);

        // Product info views
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", AppCompatImageView.class);
        target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_product_quantity, "field 'txtQuantity'", TextView.class);
        target.txtOptionName = Utils.findRequiredViewAsType(source, R.id.txt_option_name, "field 'txtOptionName'", TextView.class);
        target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);

        // Discount and price views
        target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.product_discount, "field 'txtDiscount'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.product_price_text, "field 'txtPrice'", TextView.class);
        target.layoutDiscount = Utils.findRequiredView(source, R.id.layout_discount, "field 'layoutDiscount'");

        // Button views
        target.btnAddToBag = Utils.findRequiredViewAsType(source, R.id.add_bag_btn_panel, "field 'btnAddToBag'", CustomButton.class);

        // Layout views
        target.layoutBag = Utils.findRequiredViewAsType(source, R.id.layout_bag, "field 'layoutBag'", LinearLayout.class);
        target.layoutWish = Utils.findRequiredViewAsType(source, R.id.layout_wish, "field 'layoutWish'", LinearLayout.class);
        target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.layout_shade_picker, "field 'mParentLayout'", RelativeLayout.class);

        // Wish image
        View wishView = Utils.findRequiredView(source, R.id.wish_img, "field 'imgWish' and method 'onWishImgClick'");
        // One lookup serves both the imgWish field and its click handler; castView checks that the
        // view is an ImageView.
        target.imgWish = Utils.castView(wishView, R.id.wish_img, "field 'imgWish'", ImageView.class);
        wishImageView = wishView;
        // The debouncing listener ignores a second tap that arrives in quick succession, so one
        // burst of taps gives one wishlist toggle.
        wishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onWishImgClick();
            }
        });

        // Add to wishlist layout
        View layoutAddToWish = Utils.findRequiredView(source, R.id.layout_add_to_wish, "field 'layoutAddToWish' and method 'addToWishList'");
        // The field is typed as a plain View, so the view is stored without a cast.
        target.layoutAddToWish = layoutAddToWish;
        layoutAddToWishView = layoutAddToWish;
        layoutAddToWish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addToWishList();
            }
        });

        // Add to wishlist button views
        target.imgAddToWish = Utils.findRequiredViewAsType(source, R.id.img_add_to_wish, "field 'imgAddToWish'", ImageView.class);
        target.txtAddToWish = Utils.findRequiredViewAsType(source, R.id.txt_add_to_wish, "field 'txtAddToWish'", TextView.class);

        // Other views
        target.optionDivider = Utils.findRequiredView(source, R.id.option_divider, "field 'optionDivider'");
        target.layoutAddToBag = Utils.findRequiredView(source, R.id.layout_add_to_bag, "field 'layoutAddToBag'");
        target.imgOptionType = Utils.findRequiredViewAsType(source, R.id.img_option_type, "field 'imgOptionType'", ImageView.class);
        target.productView = Utils.findRequiredView(source, R.id.product_view, "field 'productView'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before anything else, so a
        // second unbind throws instead of running again.
        ConfigurableOptionsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Toolbar views
        target.toolbar = null;
        target.txtToolbarTitle = null;

        // Options list views
        target.optionsList = null;
        target.selectedShadeSection = null;

        // Product info views
        target.imgProduct = null;
        target.txtQuantity = null;
        target.txtOptionName = null;
        target.txtProductName = null;

        // Discount and price views
        target.txtDiscount = null;
        target.txtPrice = null;
        target.layoutDiscount = null;

        // Button views
        target.btnAddToBag = null;

        // Layout views
        target.layoutBag = null;
        target.layoutWish = null;
        target.mParentLayout = null;
        // imgWish is cleared here, but its click listener is detached separately below through
        // wishImageView.
        target.imgWish = null;

        // Add to wishlist views
        target.layoutAddToWish = null;
        target.imgAddToWish = null;
        target.txtAddToWish = null;

        // Other views
        target.optionDivider = null;
        target.layoutAddToBag = null;
        target.imgOptionType = null;
        target.productView = null;

        // Clear click listeners
        wishImageView.setOnClickListener(null);
        wishImageView = null;

        // The add-to-wishlist panel's listener is detached the same way, so neither view calls
        // back into the activity after release.
        layoutAddToWishView.setOnClickListener(null);
        layoutAddToWishView = null;
    }
}
