/*
 * Declares the shared surface of the plp list item binding. The concrete subclass supplies each
 * view, and the nested binding, once through the constructor into final fields, and it implements
 * the six abstract setters, while the getters here read the protected @Bindable fields as they
 * stand. Instances come from the static inflate methods, which inflate item_plp_list through
 * ViewDataBinding.inflateInternal using either the default component or a given one. Every
 * variable is an object type and reads null until a subclass assigns it.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Base binding of item_plp_list: the views its implementation binds, in the order it passes them, named by
 * their layout ids or the names the implementation reads, and the variables it binds.
 */
public abstract class ProductItemBindingBase extends ViewDataBinding {

    /**
     * Each view field is non-null and final, fixed at construction, so holders can keep references
     * across rebinds.
     */
    @NonNull
    public final android.widget.Button addToBagButton;
    @NonNull
    public final android.widget.ImageView addToBagIcon;
    @NonNull
    public final android.widget.ImageView wishlistIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView storeImage;
    /**
     * storeImage and productImage share a type, which is another pair that only the constructor's
     * argument order keeps apart.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView productImage;
    @NonNull
    public final android.widget.ImageView wishlistButton;
    @NonNull
    public final android.widget.LinearLayout primaryActionLayout;
    @NonNull
    public final android.widget.LinearLayout secondaryActionLayout;
    @NonNull
    public final android.widget.LinearLayout discountLayout;
    @NonNull
    public final android.widget.LinearLayout tagsLayout;
    @NonNull
    public final android.widget.LinearLayout optionsLayout;
    @NonNull
    public final android.widget.LinearLayout llProductConfiguration;
    /**
     * A LinearLayout here, whereas ProductItemBindingBase2 declares a field of the same name as a
     * RelativeLayout and ProductItemBinding5 declares one as a DynamicConstraintLayout.
     */
    @NonNull
    public final android.widget.LinearLayout llProductItem;
    @NonNull
    public final android.widget.LinearLayout ratingLayout;
    /**
     * A nested binding for an included layout, not a view: its own views and variables are reached
     * through it, and it keeps its own dirty tracking.
     */
    @NonNull
    public final LinearContainerBinding3 mboundView121;
    @NonNull
    public final android.widget.RatingBar ratingBar;
    @NonNull
    public final com.fsn.nykaa.widget.RoundedCornerLayout rcProductItemContainer;
    /**
     * A FrameLayout in this binding, while ProductItemBinding5 declares rlWishlist as a
     * RelativeLayout, so code shared between item bindings must not assume one type.
     */
    @NonNull
    public final android.widget.FrameLayout rlWishlist;
    @NonNull
    public final android.widget.TextView wishlistText;
    @NonNull
    public final android.widget.TextView discountText;
    @NonNull
    public final android.widget.TextView dynamicTagText;
    @NonNull
    public final android.widget.TextView optionCountText;
    @NonNull
    public final android.widget.TextView stockText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView packSizeText;
    @NonNull
    public final android.widget.TextView ratingCountText;
    @Bindable
    protected com.fsn.nykaa.api.FilterQuery filterQuery;
    /**
     * Boxed Integer with no default; unboxing getQuantity() while it is null throws a
     * NullPointerException.
     */
    @Bindable
    protected Integer quantity;
    @Bindable
    protected com.fsn.nykaa.nykaabase.product.ProductActions productListener;
    @Bindable
    protected com.fsn.nykaa.pdp.models.Product product;
    @Bindable
    protected com.fsn.nykaa.firebase.remoteconfig.model.StoreModel storeModel;
    @Bindable
    protected com.fsn.nykaa.model.objects.User user;

    /**
     * _localFieldCount sizes ViewDataBinding's observer slots. The 27 arguments after it must
     * follow this order exactly: many share a type, such as the nine TextViews and the eight
     * LinearLayouts, so a swapped argument still compiles and binds the wrong view.
     */
    protected ProductItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button addToBagButton, android.widget.ImageView addToBagIcon, android.widget.ImageView wishlistIcon, androidx.appcompat.widget.AppCompatImageView storeImage, androidx.appcompat.widget.AppCompatImageView productImage, android.widget.ImageView wishlistButton, android.widget.LinearLayout primaryActionLayout, android.widget.LinearLayout secondaryActionLayout, android.widget.LinearLayout discountLayout, android.widget.LinearLayout tagsLayout, android.widget.LinearLayout optionsLayout, android.widget.LinearLayout llProductConfiguration, android.widget.LinearLayout llProductItem, android.widget.LinearLayout ratingLayout, LinearContainerBinding3 mboundView121, android.widget.RatingBar ratingBar, com.fsn.nykaa.widget.RoundedCornerLayout rcProductItemContainer, android.widget.FrameLayout rlWishlist, android.widget.TextView wishlistText, android.widget.TextView discountText, android.widget.TextView dynamicTagText, android.widget.TextView optionCountText, android.widget.TextView stockText, android.widget.TextView priceText, android.widget.TextView nameText, android.widget.TextView packSizeText, android.widget.TextView ratingCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addToBagButton = addToBagButton;
        this.addToBagIcon = addToBagIcon;
        this.wishlistIcon = wishlistIcon;
        this.storeImage = storeImage;
        this.productImage = productImage;
        this.wishlistButton = wishlistButton;
        this.primaryActionLayout = primaryActionLayout;
        this.secondaryActionLayout = secondaryActionLayout;
        this.discountLayout = discountLayout;
        this.tagsLayout = tagsLayout;
        this.optionsLayout = optionsLayout;
        this.llProductConfiguration = llProductConfiguration;
        this.llProductItem = llProductItem;
        this.ratingLayout = ratingLayout;
        this.mboundView121 = mboundView121;
        this.ratingBar = ratingBar;
        this.rcProductItemContainer = rcProductItemContainer;
        this.rlWishlist = rlWishlist;
        this.wishlistText = wishlistText;
        this.discountText = discountText;
        this.dynamicTagText = dynamicTagText;
        this.optionCountText = optionCountText;
        this.stockText = stockText;
        this.priceText = priceText;
        this.nameText = nameText;
        this.packSizeText = packSizeText;
        this.ratingCountText = ratingCountText;
    }

    public abstract void setFilterQuery(@Nullable com.fsn.nykaa.api.FilterQuery filterQuery);

    /**
     * Returns the field directly, with no copy and no rebind; the result is null until the field
     * is assigned.
     */
    @Nullable
    public com.fsn.nykaa.api.FilterQuery getFilterQuery() {
        return filterQuery;
    }

    public abstract void setQuantity(@Nullable Integer quantity);

    @Nullable
    public Integer getQuantity() {
        return quantity;
    }

    public abstract void setProductListener(@Nullable com.fsn.nykaa.nykaabase.product.ProductActions productListener);

    /**
     * Like the other getters, this reflects the last assignment, not what the views show while a
     * rebind is still pending.
     */
    @Nullable
    public com.fsn.nykaa.nykaabase.product.ProductActions getProductListener() {
        return productListener;
    }

    public abstract void setProduct(@Nullable com.fsn.nykaa.pdp.models.Product product);

    @Nullable
    public com.fsn.nykaa.pdp.models.Product getProduct() {
        return product;
    }

    public abstract void setStoreModel(@Nullable com.fsn.nykaa.firebase.remoteconfig.model.StoreModel storeModel);

    @Nullable
    public com.fsn.nykaa.firebase.remoteconfig.model.StoreModel getStoreModel() {
        return storeModel;
    }

    public abstract void setUser(@Nullable com.fsn.nykaa.model.objects.User user);

    @Nullable
    public com.fsn.nykaa.model.objects.User getUser() {
        return user;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless the app registered one;
     * attachToRoot true adds the new view to root.
     */
    @NonNull
    public static ProductItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands item_plp_list and the component to inflateInternal, which inflates the layout and
     * returns its binding typed as this class.
     */
    @NonNull
    public static ProductItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ProductItemBindingBase>inflateInternal(inflater, R.layout.item_plp_list, root, attachToRoot, component);
    }
}
