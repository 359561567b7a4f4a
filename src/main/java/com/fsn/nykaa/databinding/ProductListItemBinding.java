/*
 * Abstract binding for the item_nykaa_d_plp product listing item. It gives typed, non-null access
 * to each view and declares the variables a concrete subclass binds into them. The views are
 * handed in once through the constructor, in its parameter order, and kept as final public fields.
 * The variables are protected fields written through abstract setters. Callers get an instance
 * from inflate, which resolves the layout by resource id and leaves ViewDataBinding to create the
 * concrete class.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.bestprice.presentation.BestPriceViewModel;
import com.fsn.nykaa.cart2.main.presentation.CartActionListener;
import com.fsn.nykaa.cart2.main.presentation.CartViewModel;
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp2.presentation.PlpViewModel;
import com.fsn.nykaa.plp2.presentation.ui.PlpFragment;
import com.fsn.nykaa.plp2.presentation.ui.ProductListListener;
import com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2;
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemItemWidgetView;
import com.fsn.nykaa.widget.DynamicImageView;

/**
 * Base binding for item_nykaa_d_plp: thirty-eight views and eleven variables. Several variable
 * names differ from their types: cartViewModel holds a CartActionListener, filterViewModel a
 * ProductListListener and plpViewModel the listing's CartActionListener, while the view models go through
 * setCartPresenter and setPlpPresenter.
 */
public abstract class ProductListItemBinding extends ViewDataBinding {
    // class finals

    @NonNull
    public final Barrier topBarrier;
    @NonNull
    public final Barrier bottomBarrier;
    @NonNull
    public final CartRangeAddViewV2 addToCartView;
    @NonNull
    public final Button addButton;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final ConstraintLayout priceLayout;
    @NonNull
    public final ConstraintLayout ratingLayout;
    @NonNull
    public final ConstraintLayout badgeLayout;
    @NonNull
    public final ConstraintLayout offerLayout;
    @NonNull
    public final ConstraintLayout imageLayout;
    @NonNull
    public final ConstraintLayout stockLayout;
    @NonNull
    public final ConstraintLayout detailsLayout;
    @NonNull
    public final ConstraintLayout labelLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final DynamicImageView productImage;
    @NonNull
    public final ImageView wishlistIcon;
    @NonNull
    public final AppCompatImageView ratingIcon;
    @NonNull
    public final AppCompatImageView shareIcon;
    @NonNull
    public final AppCompatImageView infoIcon;
    @NonNull
    public final LinearLayout tagsContainer;
    @NonNull
    public final RecyclerView variantList;
    @NonNull
    public final RecyclerView reviewList;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView mrpText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView reviewCountText;
    @NonNull
    public final TextView deliveryText;
    @NonNull
    public final TextView stockText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ItemItemWidgetView itemWidget;
    // variables
    protected Product product;
    /**
     * filterQuery holds a FilterQuery, while filterViewModel below holds a listener; the two share
     * only a name prefix.
     */
    protected FilterQuery filterQuery;
    /**
     * position is a boxed Integer, so it can be null, which a plain int could not. Code that
     * unboxes it must check for null first.
     */
    protected Integer position;
    /**
     * cartPresenter and cartViewModel are separate slots of different types, as are plpPresenter
     * and plpViewModel. Setting one of a pair leaves the other untouched.
     */
    protected CartViewModel cartPresenter;
    protected PushClevertapEventViewModel clevertapTracker;
    protected BestPriceViewModel bestPricePresenter;
    protected PlpViewModel plpPresenter;
    protected CartActionListener cartViewModel;
    protected ProductListListener filterViewModel;
    protected PlpFragment plpFragment;
    /**
     * The fully qualified CartActionListener comes from the plp2 presentation package, a different
     * type from the imported cart2 one held in cartViewModel. The two listener variables therefore
     * cannot take each other's values.
     */
    protected com.fsn.nykaa.plp2.presentation.CartActionListener plpViewModel;
    
    public abstract void setProduct(Product mProduct);
    public abstract void setFilterQuery(FilterQuery filterQuery);
    public abstract void setPosition(Integer mPosition);
    public abstract void setCartPresenter(CartViewModel cartPresenter);
    public abstract void setClevertapTracker(PushClevertapEventViewModel clevertapTracker);
    public abstract void setBestPricePresenter(BestPriceViewModel bestPricePresenter);
    public abstract void setPlpPresenter(PlpViewModel plpPresenter);
    public abstract void setCartViewModel(CartActionListener cartViewModel);
    public abstract void setFilterViewModel(ProductListListener filterViewModel);
    public abstract void setPlpFragment(PlpFragment plpFragment);
    public abstract void setPlpViewModel(com.fsn.nykaa.plp2.presentation.CartActionListener plpViewModel);

    /**
     * Takes thirty-eight view parameters after the three passed to ViewDataBinding. Many share a
     * type: twelve ConstraintLayouts, ten TextViews, three AppCompatImageViews, and two each of
     * Barrier, RecyclerView and plain View. Reordering arguments of the same type compiles but
     * wires a field to the wrong view.
     */
    protected ProductListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
         , Barrier topBarrier
         , Barrier bottomBarrier
         , CartRangeAddViewV2 addToCartView
         , Button addButton
         , ConstraintLayout cardLayout
         , ConstraintLayout priceLayout
         , ConstraintLayout ratingLayout
         , ConstraintLayout badgeLayout
         , ConstraintLayout offerLayout
         , ConstraintLayout imageLayout
         , ConstraintLayout stockLayout
         , ConstraintLayout detailsLayout
         , ConstraintLayout labelLayout
         , ConstraintLayout footerLayout
         , ConstraintLayout actionLayout
         , ConstraintLayout containerLayout
         , View divider
         , Guideline guideline
         , DynamicImageView productImage
         , ImageView wishlistIcon
         , AppCompatImageView ratingIcon
         , AppCompatImageView shareIcon
         , AppCompatImageView infoIcon
         , LinearLayout tagsContainer
         , RecyclerView variantList
         , RecyclerView reviewList
         , TextView nameText
         , TextView brandText
         , TextView priceText
         , TextView mrpText
         , TextView discountText
         , TextView ratingText
         , TextView reviewCountText
         , TextView deliveryText
         , TextView stockText
         , TextView tagText
         , View overlayView
         , ItemItemWidgetView itemWidget
            ) {
        // The superclass is built first. Each view field is final, so it must be assigned exactly
        // once here and cannot be replaced afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.addToCartView = addToCartView;
        this.addButton = addButton;
        this.cardLayout = cardLayout;
        this.priceLayout = priceLayout;
        this.ratingLayout = ratingLayout;
        this.badgeLayout = badgeLayout;
        this.offerLayout = offerLayout;
        this.imageLayout = imageLayout;
        this.stockLayout = stockLayout;
        this.detailsLayout = detailsLayout;
        this.labelLayout = labelLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.containerLayout = containerLayout;
        this.divider = divider;
        this.guideline = guideline;
        this.productImage = productImage;
        this.wishlistIcon = wishlistIcon;
        this.ratingIcon = ratingIcon;
        this.shareIcon = shareIcon;
        this.infoIcon = infoIcon;
        this.tagsContainer = tagsContainer;
        this.variantList = variantList;
        this.reviewList = reviewList;
        this.nameText = nameText;
        this.brandText = brandText;
        this.priceText = priceText;
        this.mrpText = mrpText;
        this.discountText = discountText;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
        this.deliveryText = deliveryText;
        this.stockText = stockText;
        this.tagText = tagText;
        this.overlayView = overlayView;
        this.itemWidget = itemWidget;
    }

    @NonNull
    public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent(), which is null unless the app has set a
        // default component. The four-argument overload takes any component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_nykaa_d_plp through inflateInternal and returns its binding. With
        // attachToRoot false, root only supplies layout parameters. With it true, the inflated
        // view is added to root.
        return ViewDataBinding.<ProductListItemBinding>inflateInternal(inflater, com.fsn.nykaa.superstore.R.layout.item_nykaa_d_plp, root, attachToRoot, component);
    }
}
