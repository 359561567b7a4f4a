/*
 * Declares the shared surface of the dynamic grid item binding. The concrete subclass passes every
 * view, plus one nested binding, to the constructor, which stores each in a final field, and it
 * implements the six abstract setters, while the getters here read the protected @Bindable fields
 * directly. Callers create instances through the static inflate methods, which inflate
 * dynamic_v_item_grid_plp via ViewDataBinding.inflateInternal. Some accessor names differ from the
 * fields they read, as the comments on those getters note.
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
 * Base binding of dynamic_v_item_grid_plp: the views its implementation binds, in the order it passes them, named by
 * their layout ids or the names the implementation reads, and the variables it binds.
 */
public abstract class ProductItemBinding5 extends ViewDataBinding {

    /**
     * Typed as a plain View, so only generic View calls, such as visibility changes, apply to it
     * without a cast.
     */
    @NonNull
    public final android.view.View bottomDivider;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.ImageView atcBtm;
    @NonNull
    public final android.widget.ImageView atcImageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView badgeImageView;
    /**
     * Held with its own widget type from com.fsn.nykaa.widget, so that widget's extra methods are
     * reachable without a cast.
     */
    @NonNull
    public final com.fsn.nykaa.widget.DynamicImageView bannerImage;
    @NonNull
    public final android.widget.ImageView cartImageView;
    @NonNull
    public final android.widget.TextView labelExclusiveProduct;
    @NonNull
    public final android.widget.TextView labelNewProduct;
    @NonNull
    public final android.widget.LinearLayout llContainerOne;
    @NonNull
    public final android.widget.LinearLayout llContainerTwo;
    @NonNull
    public final android.widget.LinearLayout llContainerThree;
    @NonNull
    public final android.widget.LinearLayout llContainerFour;
    @NonNull
    public final android.widget.LinearLayout llContainerFive;
    @NonNull
    public final android.widget.FrameLayout llFrame;
    @NonNull
    public final android.widget.LinearLayout llContainerSeven;
    @NonNull
    public final android.widget.LinearLayout llProductConfiguration;
    /**
     * Not every ll-prefixed field is a LinearLayout: this one is a DynamicConstraintLayout,
     * llFrame is a FrameLayout and llContainerSix is a ConstraintLayout, so code must not cast
     * them to LinearLayout.
     */
    @NonNull
    public final com.fsn.nykaa.widget.DynamicConstraintLayout llProductItem;
    @NonNull
    public final android.widget.LinearLayout llContainerEight;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llContainerSix;
    /**
     * A nested binding rather than a view: the included layout's views and variables are reached
     * through this object, which keeps its own dirty tracking.
     */
    @NonNull
    public final LinearContainerBinding3 mboundView01;
    @NonNull
    public final android.widget.RatingBar ratingBar;
    @NonNull
    public final com.fsn.nykaa.widget.RoundedCornerLayout rcProductItemContainer;
    @NonNull
    public final android.widget.RelativeLayout rlWishlist;
    @NonNull
    public final android.widget.TextView tvListPrice;
    @NonNull
    public final android.widget.TextView tvDiscount;
    @NonNull
    public final android.widget.TextView tvListDetailText1;
    @NonNull
    public final android.widget.TextView tvListDetailText2;
    @NonNull
    public final android.widget.TextView tvListDetailText3;
    @NonNull
    public final android.widget.TextView tvListDetailText4;
    @NonNull
    public final android.widget.TextView tvListProductName;
    @NonNull
    public final android.widget.TextView tvListProductPackSize;
    @NonNull
    public final android.widget.TextView tvListQuickBuyText;
    /**
     * An invisible Guideline that other views are positioned against; it carries no content.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline verticalGuideline;
    @Bindable
    protected com.fsn.nykaa.pdp.models.Product product;
    @Bindable
    protected com.fsn.nykaa.nykaabase.product.ProductActions productInfo;
    @Bindable
    protected com.fsn.nykaa.api.FilterQuery filterQuery;
    @Bindable
    protected com.fsn.nykaa.model.objects.User user;
    /**
     * Boxed Integer read back through getPosition; unboxing it while it is null throws a
     * NullPointerException.
     */
    @Bindable
    protected Integer selectedIndex;
    @Bindable
    protected com.fsn.nykaa.firebase.remoteconfig.model.StoreModel storeModel;

    /**
     * _localFieldCount goes to ViewDataBinding to size its observer slots. The 33 views and the
     * nested binding must arrive in exactly this order, because many neighbours share a type, for
     * example the eight LinearLayout containers, and a swapped argument would silently bind to the
     * wrong field.
     */
    protected ProductItemBinding5(Object _bindingComponent, View _root, int _localFieldCount, android.view.View bottomDivider, android.widget.Button actionButton, android.widget.ImageView atcBtm, android.widget.ImageView atcImageView, androidx.appcompat.widget.AppCompatImageView badgeImageView, com.fsn.nykaa.widget.DynamicImageView bannerImage, android.widget.ImageView cartImageView, android.widget.TextView labelExclusiveProduct, android.widget.TextView labelNewProduct, android.widget.LinearLayout llContainerOne, android.widget.LinearLayout llContainerTwo, android.widget.LinearLayout llContainerThree, android.widget.LinearLayout llContainerFour, android.widget.LinearLayout llContainerFive, android.widget.FrameLayout llFrame, android.widget.LinearLayout llContainerSeven, android.widget.LinearLayout llProductConfiguration, com.fsn.nykaa.widget.DynamicConstraintLayout llProductItem, android.widget.LinearLayout llContainerEight, androidx.constraintlayout.widget.ConstraintLayout llContainerSix, LinearContainerBinding3 mboundView01, android.widget.RatingBar ratingBar, com.fsn.nykaa.widget.RoundedCornerLayout rcProductItemContainer, android.widget.RelativeLayout rlWishlist, android.widget.TextView tvListPrice, android.widget.TextView tvDiscount, android.widget.TextView tvListDetailText1, android.widget.TextView tvListDetailText2, android.widget.TextView tvListDetailText3, android.widget.TextView tvListDetailText4, android.widget.TextView tvListProductName, android.widget.TextView tvListProductPackSize, android.widget.TextView tvListQuickBuyText, androidx.constraintlayout.widget.Guideline verticalGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.actionButton = actionButton;
        this.atcBtm = atcBtm;
        this.atcImageView = atcImageView;
        this.badgeImageView = badgeImageView;
        this.bannerImage = bannerImage;
        this.cartImageView = cartImageView;
        this.labelExclusiveProduct = labelExclusiveProduct;
        this.labelNewProduct = labelNewProduct;
        this.llContainerOne = llContainerOne;
        this.llContainerTwo = llContainerTwo;
        this.llContainerThree = llContainerThree;
        this.llContainerFour = llContainerFour;
        this.llContainerFive = llContainerFive;
        this.llFrame = llFrame;
        this.llContainerSeven = llContainerSeven;
        this.llProductConfiguration = llProductConfiguration;
        this.llProductItem = llProductItem;
        this.llContainerEight = llContainerEight;
        this.llContainerSix = llContainerSix;
        this.mboundView01 = mboundView01;
        this.ratingBar = ratingBar;
        this.rcProductItemContainer = rcProductItemContainer;
        this.rlWishlist = rlWishlist;
        this.tvListPrice = tvListPrice;
        this.tvDiscount = tvDiscount;
        this.tvListDetailText1 = tvListDetailText1;
        this.tvListDetailText2 = tvListDetailText2;
        this.tvListDetailText3 = tvListDetailText3;
        this.tvListDetailText4 = tvListDetailText4;
        this.tvListProductName = tvListProductName;
        this.tvListProductPackSize = tvListProductPackSize;
        this.tvListQuickBuyText = tvListQuickBuyText;
        this.verticalGuideline = verticalGuideline;
    }

    public abstract void setProduct(@Nullable com.fsn.nykaa.pdp.models.Product product);

    /**
     * Returns the field as last assigned, without copying it or triggering a rebind.
     */
    @Nullable
    public com.fsn.nykaa.pdp.models.Product getProduct() {
        return product;
    }

    public abstract void setHandler(@Nullable com.fsn.nykaa.nykaabase.product.ProductActions productInfo);

    /**
     * Returns productInfo, the field whose name setHandler's parameter carries; it is null until a
     * subclass assigns it.
     */
    @Nullable
    public com.fsn.nykaa.nykaabase.product.ProductActions getHandler() {
        return productInfo;
    }

    public abstract void setFilterQuery(@Nullable com.fsn.nykaa.api.FilterQuery filterQuery);

    @Nullable
    public com.fsn.nykaa.api.FilterQuery getFilterQuery() {
        return filterQuery;
    }

    public abstract void setUser(@Nullable com.fsn.nykaa.model.objects.User user);

    @Nullable
    public com.fsn.nykaa.model.objects.User getUser() {
        return user;
    }

    public abstract void setPosition(@Nullable Integer selectedIndex);

    /**
     * Returns selectedIndex, which may be null, so callers that need an int must check first.
     */
    @Nullable
    public Integer getPosition() {
        return selectedIndex;
    }

    public abstract void setStoreModel(@Nullable com.fsn.nykaa.firebase.remoteconfig.model.StoreModel storeModel);

    @Nullable
    public com.fsn.nykaa.firebase.remoteconfig.model.StoreModel getStoreModel() {
        return storeModel;
    }

    /**
     * Inflates with DataBindingUtil's default component, which is null unless the app set one;
     * with attachToRoot true the new view is added to root.
     */
    @NonNull
    public static ProductItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes dynamic_v_item_grid_plp and the given component to inflateInternal, so a per-call
     * component can supply binding adapters for this inflation only.
     */
    @NonNull
    public static ProductItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ProductItemBinding5>inflateInternal(inflater, R.layout.dynamic_v_item_grid_plp, root, attachToRoot, component);
    }
}
