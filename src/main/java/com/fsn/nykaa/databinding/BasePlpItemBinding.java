/*
 * Declares 38 views and eleven bindable variables for an item_nykaa_d_plp binding on top of
 * ProductListItemBinding, forwarding each view to that superclass's constructor in the same order
 * while also keeping its own final reference. Each variable pairs an abstract setter, implemented
 * by the concrete binding, with a getter that returns the protected field. The two inflate
 * overloads are the factories declared here: the three-argument one supplies DataBindingUtil's
 * default component, and both reach ViewDataBinding's inflateInternal with the item_nykaa_d_plp
 * layout id.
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
 * Base binding of item_nykaa_d_plp: the views its implementation binds, in the order it passes them, named by
 * their layout ids or the names the implementation reads, and the variables it binds.
 */
public abstract class BasePlpItemBinding extends ProductListItemBinding {

    /**
     * barrier, barrier1 and guideline1 are ConstraintLayout helpers that only position other views
     * and have no content to set.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier1;
    @NonNull
    public final com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2 addToCartView;
    @NonNull
    public final android.widget.Button addButton;
    /**
     * The twelve ConstraintLayout fields from here share one type, as do the ten TextViews further
     * down; the compiler cannot catch a swap among them, so the constructor and super-call order
     * must stay in step with these declarations.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMrpContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clOfferPriceContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPlpCard;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPlpItem;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout imageLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clProductDetails;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clProductImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clProductPriceContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clProfitMarginContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline1;
    /**
     * productImage is the app's DynamicImageView, while ivInfoIcon below is a platform ImageView
     * and the next three are AppCompatImageViews.
     */
    @NonNull
    public final com.fsn.nykaa.widget.DynamicImageView productImage;
    @NonNull
    public final android.widget.ImageView ivInfoIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ratingIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivProductRating;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivShade;
    @NonNull
    public final android.widget.LinearLayout tagsContainer;
    /**
     * variantList and reviewList are both RecyclerViews; neither is given an adapter or layout
     * manager in this class.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView variantList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView reviewList;
    @NonNull
    public final android.widget.TextView tvBestPriceDropDown;
    @NonNull
    public final android.widget.TextView brandText;
    @NonNull
    public final android.widget.TextView tvMrpPc;
    @NonNull
    public final android.widget.TextView tvOurPricePc;
    @NonNull
    public final android.widget.TextView discountText;
    @NonNull
    public final android.widget.TextView ratingText;
    @NonNull
    public final android.widget.TextView reviewCountText;
    @NonNull
    public final android.widget.TextView tvProfitMarginPc;
    @NonNull
    public final android.widget.TextView tvShadeCount;
    @NonNull
    public final android.widget.TextView tvStockAlert;
    @NonNull
    public final android.view.View viewBbApplied;
    /**
     * itemWidget, like addToCartView, is an app view class, so its behaviour comes from that class
     * rather than from this binding.
     */
    @NonNull
    public final com.fsn.nykaa.plp2.presentation.ui.customview.ItemItemWidgetView itemWidget;
    @Bindable
    protected com.fsn.nykaa.pdp.models.Product mProduct;
    /**
     * mCartViewModel and mPlpViewModel are both CartActionListener, but from
     * cart2.main.presentation and plp2.presentation; the fully qualified names keep them apart,
     * and importing both simple names would not compile.
     */
    @Bindable
    protected com.fsn.nykaa.cart2.main.presentation.CartActionListener mCartViewModel;
    @Bindable
    protected com.fsn.nykaa.api.FilterQuery mFilterQuery;
    @Bindable
    protected com.fsn.nykaa.clevertap.PushClevertapEventViewModel mClevertapTracker;
    @Bindable
    protected com.fsn.nykaa.plp2.presentation.ui.PlpFragment mPlpFragment;
    /**
     * Boxed Integer: null until set, and unboxing null throws NullPointerException, so arithmetic
     * on getPosition needs a null check first.
     */
    @Bindable
    protected Integer mPosition;
    /**
     * Despite the Presenter suffix this holds a CartViewModel, while mCartViewModel above holds a
     * listener; mPlpPresenter and mPlpViewModel follow the same pattern.
     */
    @Bindable
    protected com.fsn.nykaa.cart2.main.presentation.CartViewModel mCartPresenter;
    @Bindable
    protected com.fsn.nykaa.bestprice.presentation.BestPriceViewModel mBestPricePresenter;
    @Bindable
    protected com.fsn.nykaa.plp2.presentation.CartActionListener mPlpViewModel;
    @Bindable
    protected com.fsn.nykaa.plp2.presentation.ui.ProductListListener mFilterViewModel;
    @Bindable
    protected com.fsn.nykaa.plp2.presentation.PlpViewModel mPlpPresenter;

    /**
     * Takes 38 views after the three ViewDataBinding arguments, in the order the fields are
     * declared.
     */
    protected BasePlpItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier barrier, androidx.constraintlayout.widget.Barrier barrier1, com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2 addToCartView, android.widget.Button addButton, androidx.constraintlayout.widget.ConstraintLayout cardLayout, androidx.constraintlayout.widget.ConstraintLayout clMrpContainer, androidx.constraintlayout.widget.ConstraintLayout clOfferPriceContainer, androidx.constraintlayout.widget.ConstraintLayout clPlpCard, androidx.constraintlayout.widget.ConstraintLayout clPlpItem, androidx.constraintlayout.widget.ConstraintLayout imageLayout, androidx.constraintlayout.widget.ConstraintLayout clProductDetails, androidx.constraintlayout.widget.ConstraintLayout itemLayout, androidx.constraintlayout.widget.ConstraintLayout clProductImage, androidx.constraintlayout.widget.ConstraintLayout clProductPriceContainer, androidx.constraintlayout.widget.ConstraintLayout clProfitMarginContainer, androidx.constraintlayout.widget.ConstraintLayout containerLayout, android.view.View divider, androidx.constraintlayout.widget.Guideline guideline1, com.fsn.nykaa.widget.DynamicImageView productImage, android.widget.ImageView ivInfoIcon, androidx.appcompat.widget.AppCompatImageView ratingIcon, androidx.appcompat.widget.AppCompatImageView ivProductRating, androidx.appcompat.widget.AppCompatImageView ivShade, android.widget.LinearLayout tagsContainer, androidx.recyclerview.widget.RecyclerView variantList, androidx.recyclerview.widget.RecyclerView reviewList, android.widget.TextView tvBestPriceDropDown, android.widget.TextView brandText, android.widget.TextView tvMrpPc, android.widget.TextView tvOurPricePc, android.widget.TextView discountText, android.widget.TextView ratingText, android.widget.TextView reviewCountText, android.widget.TextView tvProfitMarginPc, android.widget.TextView tvShadeCount, android.widget.TextView tvStockAlert, android.view.View viewBbApplied, com.fsn.nykaa.plp2.presentation.ui.customview.ItemItemWidgetView itemWidget) {
        // The superclass constructor runs first with the same 38 views in the same order, so none
        // of the assignments below has happened while it runs.
        super(_bindingComponent, _root, _localFieldCount, barrier, barrier1, addToCartView, addButton, cardLayout, clMrpContainer, clOfferPriceContainer, clPlpCard, clPlpItem, imageLayout, clProductDetails, itemLayout, clProductImage, clProductPriceContainer, clProfitMarginContainer, containerLayout, divider, guideline1, productImage, ivInfoIcon, ratingIcon, ivProductRating, ivShade, tagsContainer, variantList, reviewList, tvBestPriceDropDown, brandText, tvMrpPc, tvOurPricePc, discountText, ratingText, reviewCountText, tvProfitMarginPc, tvShadeCount, tvStockAlert, viewBbApplied, itemWidget);
        // Each final field is assigned exactly once here; adding a view means a field, a
        // parameter, an argument in the super call and an assignment, all at matching positions.
        this.barrier = barrier;
        this.barrier1 = barrier1;
        this.addToCartView = addToCartView;
        this.addButton = addButton;
        this.cardLayout = cardLayout;
        this.clMrpContainer = clMrpContainer;
        this.clOfferPriceContainer = clOfferPriceContainer;
        this.clPlpCard = clPlpCard;
        this.clPlpItem = clPlpItem;
        this.imageLayout = imageLayout;
        this.clProductDetails = clProductDetails;
        this.itemLayout = itemLayout;
        this.clProductImage = clProductImage;
        this.clProductPriceContainer = clProductPriceContainer;
        this.clProfitMarginContainer = clProfitMarginContainer;
        this.containerLayout = containerLayout;
        this.divider = divider;
        this.guideline1 = guideline1;
        this.productImage = productImage;
        this.ivInfoIcon = ivInfoIcon;
        this.ratingIcon = ratingIcon;
        this.ivProductRating = ivProductRating;
        this.ivShade = ivShade;
        this.tagsContainer = tagsContainer;
        this.variantList = variantList;
        this.reviewList = reviewList;
        this.tvBestPriceDropDown = tvBestPriceDropDown;
        this.brandText = brandText;
        this.tvMrpPc = tvMrpPc;
        this.tvOurPricePc = tvOurPricePc;
        this.discountText = discountText;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
        this.tvProfitMarginPc = tvProfitMarginPc;
        this.tvShadeCount = tvShadeCount;
        this.tvStockAlert = tvStockAlert;
        this.viewBbApplied = viewBbApplied;
        this.itemWidget = itemWidget;
    }

    /**
     * Abstract: the concrete binding implements how a new product reaches the views; getProduct
     * only returns mProduct as it stands.
     */
    public abstract void setProduct(@Nullable com.fsn.nykaa.pdp.models.Product mProduct);

    @Nullable
    public com.fsn.nykaa.pdp.models.Product getProduct() {
        return mProduct;
    }

    /**
     * Takes the cart2.main.presentation CartActionListener, whereas setPlpViewModel takes the
     * plp2.presentation one; an argument must implement the matching interface to compile.
     */
    public abstract void setCartViewModel(@Nullable com.fsn.nykaa.cart2.main.presentation.CartActionListener mCartViewModel);

    @Nullable
    public com.fsn.nykaa.cart2.main.presentation.CartActionListener getCartViewModel() {
        return mCartViewModel;
    }

    public abstract void setFilterQuery(@Nullable com.fsn.nykaa.api.FilterQuery mFilterQuery);

    @Nullable
    public com.fsn.nykaa.api.FilterQuery getFilterQuery() {
        return mFilterQuery;
    }

    public abstract void setClevertapTracker(@Nullable com.fsn.nykaa.clevertap.PushClevertapEventViewModel mClevertapTracker);

    @Nullable
    public com.fsn.nykaa.clevertap.PushClevertapEventViewModel getClevertapTracker() {
        return mClevertapTracker;
    }

    /**
     * Each item binding that gets this set holds its own reference to the PlpFragment.
     */
    public abstract void setPlpFragment(@Nullable com.fsn.nykaa.plp2.presentation.ui.PlpFragment mPlpFragment);

    @Nullable
    public com.fsn.nykaa.plp2.presentation.ui.PlpFragment getPlpFragment() {
        return mPlpFragment;
    }

    /**
     * A null Integer is accepted; see the field for what unboxing it on read does.
     */
    public abstract void setPosition(@Nullable Integer mPosition);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setCartPresenter(@Nullable com.fsn.nykaa.cart2.main.presentation.CartViewModel mCartPresenter);

    @Nullable
    public com.fsn.nykaa.cart2.main.presentation.CartViewModel getCartPresenter() {
        return mCartPresenter;
    }

    public abstract void setBestPricePresenter(@Nullable com.fsn.nykaa.bestprice.presentation.BestPriceViewModel mBestPricePresenter);

    @Nullable
    public com.fsn.nykaa.bestprice.presentation.BestPriceViewModel getBestPricePresenter() {
        return mBestPricePresenter;
    }

    public abstract void setPlpViewModel(@Nullable com.fsn.nykaa.plp2.presentation.CartActionListener mPlpViewModel);

    @Nullable
    public com.fsn.nykaa.plp2.presentation.CartActionListener getPlpViewModel() {
        return mPlpViewModel;
    }

    /**
     * Takes a ProductListListener even though the name says ViewModel; mFilterViewModel is typed
     * the same way.
     */
    public abstract void setFilterViewModel(@Nullable com.fsn.nykaa.plp2.presentation.ui.ProductListListener mFilterViewModel);

    @Nullable
    public com.fsn.nykaa.plp2.presentation.ui.ProductListListener getFilterViewModel() {
        return mFilterViewModel;
    }

    public abstract void setPlpPresenter(@Nullable com.fsn.nykaa.plp2.presentation.PlpViewModel mPlpPresenter);

    @Nullable
    public com.fsn.nykaa.plp2.presentation.PlpViewModel getPlpPresenter() {
        return mPlpPresenter;
    }

    /**
     * Fills in DataBindingUtil's default component and delegates to the four-argument overload.
     */
    @NonNull
    public static BasePlpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BasePlpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The layout id is fixed to item_nykaa_d_plp; a non-null root supplies layout params for
        // the item's root, and attachToRoot alone decides whether it is added to root.
        return ViewDataBinding.<BasePlpItemBinding>inflateInternal(inflater, R.layout.item_nykaa_d_plp, root, attachToRoot, component);
    }
}
