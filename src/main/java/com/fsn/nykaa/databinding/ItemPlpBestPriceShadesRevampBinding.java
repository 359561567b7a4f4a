/*
 * Exposes the views of the item_plp_best_price_shades_revamp layout as final fields: the product
 * image inside a rounded container, title, subtitle, badge, prices, discount, rating and the cart
 * add control. An instance comes from inflate. The three-argument form forwards to the
 * four-argument form with the default binding component, and that form asks
 * ViewDataBinding.inflateInternal to build the view tree and its binding.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.DynamicImageView;
import com.fsn.nykaa.widget.RoundedCornerLayout;

public abstract class ItemPlpBestPriceShadesRevampBinding extends ViewDataBinding {

    /**
     * This field shares its name with the root parameter of both inflate methods, where root means
     * the parent ViewGroup instead.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout content;
    public final RoundedCornerLayout imageContainer;
    public final DynamicImageView productImage;
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView title;
    public final TextView subtitle;
    public final AppCompatTextView badge;
    public final TextView price;
    public final TextView originalPrice;
    public final CartRangeAddViewV2 cartRangeAdd;
    public final TextView discount;
    public final TextView rating;

    /**
     * The superclass records _root and the local field count before the fields below are assigned,
     * and each view argument is then stored unchanged.
     */
    protected ItemPlpBestPriceShadesRevampBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout root,
            ConstraintLayout content,
            RoundedCornerLayout imageContainer,
            DynamicImageView productImage,
            ImageView icon,
            LinearLayout container,
            TextView title,
            TextView subtitle,
            AppCompatTextView badge,
            TextView price,
            TextView originalPrice,
            CartRangeAddViewV2 cartRangeAdd,
            TextView discount,
            TextView rating) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.content = content;
        this.imageContainer = imageContainer;
        this.productImage = productImage;
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
        this.price = price;
        this.originalPrice = originalPrice;
        this.cartRangeAdd = cartRangeAdd;
        this.discount = discount;
        this.rating = rating;
    }

    /**
     * With attachToRoot true the inflated item is added to root. With false, root only supplies
     * layout params, and a null root means the item's own layout_ attributes are dropped.
     */
    @NonNull
    public static ItemPlpBestPriceShadesRevampBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root,
                                                              boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ItemPlpBestPriceShadesRevampBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root,
                                                              boolean attachToRoot,
                                                              @Nullable Object component) {
        // The layout id is fixed here, so the returned object always wraps
        // item_plp_best_price_shades_revamp. The component may be null, in which case no custom
        // binding component is used.
        return ViewDataBinding.<ItemPlpBestPriceShadesRevampBinding>inflateInternal(inflater,
                R.layout.item_plp_best_price_shades_revamp, root, attachToRoot, component);
    }
}
