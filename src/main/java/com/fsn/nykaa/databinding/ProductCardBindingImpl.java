/*
 * Binds a product card. Six variables (product, action handler, user, filter query, position and
 * store model) drive the visibility, texts, images and click handling of its views. Each setter
 * stores its value, raises its own bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears the flags under the lock, recomputes only the values whose inputs are dirty,
 * and writes them to the views behind the same masks. While computing, it raises higher bits that
 * record which branch each condition took, and later steps test those bits. Three click callbacks
 * read the current variables at click time and forward to the action handler.
 */
package com.fsn.nykaa.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp.adapter.ProductListAdapter;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

/**
 * Implementing ClickHandler lets the three ClickCallback listeners created in the constructor
 * route back into _internalCallbackOnClicked with their source id.
 */
public class ProductCardBindingImpl extends ProductCardBinding implements com.fsn.nykaa.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 16 come from binding tags in the layout. Only these three barriers, which
        // take no bound values, are located by id.
        sViewsWithIds.put(R.id.option_barrier, 17);
        sViewsWithIds.put(R.id.price_barrier, 18);
        sViewsWithIds.put(R.id.rating_barrier, 19);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    // listeners
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback36;

    public ProductCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the tagged views at 0 to 16 plus the three barriers at 17 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ProductCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (android.widget.RatingBar) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            );
        // Each bound view's layout tag is cleared once the view is in the array, so the tag no
        // longer marks it.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.thumbnailImage.setTag(null);
        this.mboundView0.setTag(null);
        this.wishlistIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.mboundView9.setTag(null);
        // mboundView1 takes slot 4 and mboundView10 takes slot 6. The names do not match the
        // slots, so trace by index: the first receives the tag label, the second the out-of-stock
        // visibility.
        this.mboundView1 = (android.widget.TextView) bindings[4];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[6];
        this.mboundView10.setTag(null);
        this.mboundView11.setTag(null);
        this.mboundView14.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView6.setTag(null);
        this.mboundView7.setTag(null);
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new com.fsn.nykaa.generated.callback.ClickCallback(this, 2);
        // The source ids link the listeners to cases in _internalCallbackOnClicked. mCallback35
        // carries 2 (primary button, opens details), this one carries 3 (secondary button) and
        // mCallback36 carries 1 (thumbnail); the last two add the product to the cart.
        mCallback37 = new com.fsn.nykaa.generated.callback.ClickCallback(this, 3);
        mCallback36 = new com.fsn.nykaa.generated.callback.ClickCallback(this, 1);
        // Called last, so the listeners and view fields above exist before the first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every variable mask tested in executeBindings, so this single
                // bit makes the next pass recompute and rewrite every view, whatever the variables
                // hold.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings swaps the flags to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids as assigned by the generated BR class
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false. A value of the wrong type for a known id fails with a
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (39 == variableId) {
            setProduct((com.fsn.nykaa.pdp.models.Product) variable);
        }
        else if (38 == variableId) {
            setProductActions((com.fsn.nykaa.nykaabase.product.ProductActions) variable);
        }
        else if (47 == variableId) {
            setUser((com.fsn.nykaa.model.objects.User) variable);
        }
        else if (20 == variableId) {
            setFilterQuery((com.fsn.nykaa.api.FilterQuery) variable);
        }
        else if (37 == variableId) {
            // Position is boxed, so null is accepted here and later unboxed to 0.
            setPosition((java.lang.Integer) variable);
        }
        else if (45 == variableId) {
            setStoreModel((com.fsn.nykaa.firebase.remoteconfig.model.StoreModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(@Nullable com.fsn.nykaa.pdp.models.Product Product) {
        // Every setter follows the same order: store the field, raise its bit under the lock
        // (product 0x1, actions 0x2, user 0x4, filter query 0x8, position 0x10, store model 0x20),
        // notify listeners of its property id, then request a rebind. Bits from several setters
        // accumulate until executeBindings takes them.
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setProductActions(@Nullable com.fsn.nykaa.nykaabase.product.ProductActions ProductActions) {
        // The value goes into mProductState, which the bindings and the click handlers read as
        // productState.
        this.mProductState = ProductActions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setUser(@Nullable com.fsn.nykaa.model.objects.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public void setFilterQuery(@Nullable com.fsn.nykaa.api.FilterQuery FilterQuery) {
        this.mFilterQuery = FilterQuery;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setStoreModel(@Nullable com.fsn.nykaa.firebase.remoteconfig.model.StoreModel StoreModel) {
        this.mStoreModel = StoreModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step. A setter that runs during this
            // pass therefore raises its bit for the next pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Product product = mProduct;
        ProductActions productState = mProductState;
        User user = mUser;
        FilterQuery filterQuery = mFilterQuery;
        Integer position = mPosition;
        StoreModel storeModel = mStoreModel;
        // featuredOrOfferVisibility starts as GONE and featuredOrHasOffers as true. Later steps
        // overwrite them only in specific branches.
        ArrayList<String> dynamicTags = null;
        int featuredOrOfferVisibility = View.GONE;
        boolean featuredOrHasOffers = true;
        String productName;
        boolean hasDynamicTags;
        String discountText;
        int optionCountVisibility;
        int discountVisibility;
        int packSizeVisibility;
        boolean offerApplied;
        boolean loggedIn;
        String imageUrl;
        Drawable wishlistDrawable;
        int outOfStockVisibility;
        String aspectRatio;
        String packSize;

        // 0x5f covers every variable bit except the store model's (0x20). The store model feeds
        // only loadLeftTriangleImage, so a change to it alone skips this whole block.
        if ((dirtyFlags & 0x5fL) != 0) {
            // Product-derived values are recomputed only when the product bit or the full-rebind
            // bit is set.
            if ((dirtyFlags & 0x41L) != 0) {
                boolean isInStock;
                int optionCount;
                int discount;
                if (product != null) {
                    productName = product.name;
                    discount = product.discount;
                    optionCount = product.optionCount;
                    dynamicTags = product.dynamicTags;
                    isInStock = product.isInStock;
                    packSize = product.packSize;
                    imageUrl = product.imageUrl;
                }
                else {
                    // A null product yields null texts and false or 0 values. The card then shows
                    // no name, hides the pack size, discount and option count, and shows the
                    // out-of-stock marker.
                    imageUrl = null;
                    packSize = null;
                    productName = null;
                    dynamicTags = null;
                    isInStock = false;
                    discount = 0;
                    optionCount = 0;
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    // Branch bits record each outcome in dirtyFlags, here 0x1000 for in stock and
                    // 0x800 otherwise. Some later steps test such bits instead of the booleans.
                    dirtyFlags |= isInStock ? 0x1000L : 0x800L;
                }
                int roundedDiscount = Math.round(discount);
                boolean hasOptions = optionCount > 0;
                // Only null is checked here, so an empty list still counts as having tags. The
                // size check further down then hides the tag label, and it does not fall back to
                // the featured or offer state.
                hasDynamicTags = dynamicTags != null;
                outOfStockVisibility = isInStock ? View.GONE : View.VISIBLE;
                boolean packSizeEmpty = TextUtils.isEmpty(packSize);
                if ((dirtyFlags & 0x41L) != 0) {
                    dirtyFlags |= hasOptions ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    dirtyFlags |= hasDynamicTags ? 0x4000000L : 0x2000000L;
                }
                // Example: a discount of 15 gives "15% Off" with a visible label. A discount of 0
                // still sets the text "0% Off", but the label is GONE.
                discountText = roundedDiscount + "% Off";
                boolean hasDiscount = roundedDiscount > 0;
                optionCountVisibility = hasOptions ? View.VISIBLE : View.GONE;
                boolean hasPackSize = !packSizeEmpty;
                if ((dirtyFlags & 0x41L) != 0) {
                    dirtyFlags |= hasDiscount ? 0x1000000L : 0x800000L;
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    dirtyFlags |= hasPackSize ? 0x400L : 0x200L;
                }
                discountVisibility = hasDiscount ? View.VISIBLE : View.GONE;
                packSizeVisibility = hasPackSize ? View.VISIBLE : View.GONE;
            }
            else {
                // Reached when other variables are dirty but not the product. The 0s equal
                // View.VISIBLE, but they are not written to any view, because each of these values
                // is written only under the same 0x41 mask that would have computed it.
                discountText = null;
                packSize = null;
                productName = null;
                dynamicTags = null;
                imageUrl = null;
                discountVisibility = 0;
                optionCountVisibility = 0;
                packSizeVisibility = 0;
                hasDynamicTags = false;
                outOfStockVisibility = 0;
            }

            // Offer, cart and login state depend on the action handler, and canAddToCart also on
            // the product, so either bit triggers this block. Without a handler all three are
            // false.
            if ((dirtyFlags & 0x43L) != 0) {
                boolean canAddToCart;
                if (productState != null) {
                    offerApplied = productState.isOfferApplied();
                    canAddToCart = productState.canAddToCart(product);
                    loggedIn = productState.isLoggedIn();
                }
                else {
                    offerApplied = false;
                    canAddToCart = false;
                    loggedIn = false;
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    dirtyFlags |= offerApplied ? 0x40000000L : 0x20000000L;
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    dirtyFlags |= canAddToCart ? 0x10000000L : 0x8000000L;
                }
                // The wishlist drawable follows canAddToCart: filled when true, hollow when false.
                // thumbnailImage supplies the context for loading it.
                wishlistDrawable = AppCompatResources.getDrawable(thumbnailImage.getContext(), canAddToCart ? R.drawable.ic_wishlist_filled : R.drawable.ic_wishlist_hollow);
            }
            else {
                wishlistDrawable = null;
                offerApplied = false;
                loggedIn = false;
            }
            // The aspect ratio comes only from the action handler. A product change alone leaves
            // it null, and the 0x42 guard below then skips its write.
            aspectRatio = ((dirtyFlags & 0x42L) != 0 && productState != null) ? productState.getAspectRatio() : null;
        }
        else {
            // Only the store model changed, so every write except the store-model image is skipped
            // and these values go unused.
            discountText = null;
            packSize = null;
            imageUrl = null;
            productName = null;
            aspectRatio = null;
            wishlistDrawable = null;
            discountVisibility = 0;
            optionCountVisibility = 0;
            outOfStockVisibility = 0;
            packSizeVisibility = 0;
            hasDynamicTags = false;
            offerApplied = false;
            loggedIn = false;
        }

        int purchasableVisibility;
        if ((dirtyFlags & 0x47L) != 0) {
            // Purchasability needs the product, the user and the handler, hence the wider 0x47
            // mask. With no handler the share icon is hidden.
            boolean purchasable = productState != null ? productState.isProductPurchasable(product, user) : false;
            if ((dirtyFlags & 0x47L) != 0) {
                dirtyFlags |= purchasable ? 0x10000L : 0x8000L;
            }
            purchasableVisibility = purchasable ? View.VISIBLE : View.GONE;
        }
        else {
            purchasableVisibility = 0;
        }
        // safeUnbox turns a null position into 0. The value is used only by the group click
        // binding, which sits behind the same 0x5b mask.
        int positionValue = (dirtyFlags & 0x5bL) != 0 ? ViewDataBinding.safeUnbox(position) : 0;

        boolean hasRating;
        boolean isFeaturedProduct;
        // 0x40000000 is the offer-applied bit and 0x2000000 the no-dynamic-tags bit. This block
        // runs whenever the rating or the featured check may be needed in this pass.
        if ((dirtyFlags & 0x42000000L) != 0) {
            // Example: with an offer applied and a product rating of 4.2, hasRating is true; with
            // a rating of 0.0 or no product, it is false.
            hasRating = (dirtyFlags & 0x40000000L) != 0 && (product != null ? product.rating : 0.0) > 0.0;
            if ((dirtyFlags & 0x2000000L) != 0) {
                // Whether the product is featured matters only when it has no dynamic tags,
                // because tags take priority in tagVisibility.
                isFeaturedProduct = product != null ? product.isFeaturedProduct : false;
                if ((dirtyFlags & 0x2000000L) != 0) {
                    dirtyFlags |= isFeaturedProduct ? 0x4000L : 0x2000L;
                }
            }
            else {
                isFeaturedProduct = false;
            }
        }
        else {
            hasRating = false;
            isFeaturedProduct = false;
        }

        int dynamicTagsVisibility;
        if ((dirtyFlags & 0x4000000L) != 0) {
            // Example: a list of two tags gives VISIBLE; an empty list gives GONE.
            boolean hasAnyTag = (dynamicTags != null ? dynamicTags.size() : 0) > 0;
            if ((dirtyFlags & 0x4000000L) != 0) {
                dirtyFlags |= hasAnyTag ? 0x40000L : 0x20000L;
            }
            dynamicTagsVisibility = hasAnyTag ? View.VISIBLE : View.GONE;
        }
        else {
            dynamicTagsVisibility = 0;
        }

        // the rating is only shown while an offer is applied
        int ratingVisibility;
        if ((dirtyFlags & 0x43L) != 0) {
            if (!offerApplied) {
                hasRating = false;
            }
            if ((dirtyFlags & 0x43L) != 0) {
                dirtyFlags |= hasRating ? 0x100L : 0x80L;
            }
            ratingVisibility = hasRating ? View.VISIBLE : View.GONE;
        }
        else {
            ratingVisibility = 0;
        }

        // The offer count is read only on the not-featured branch (0x2000). For a featured product
        // hasOffers stays false, and it is not used.
        boolean hasOffers = (dirtyFlags & 0x2000L) != 0 && (product != null ? product.offerCount : 0) > 0;
        if ((dirtyFlags & 0x2000000L) != 0) {
            // Example: a featured product stays true whatever its offers. A product that is not
            // featured is true with an offer count of 3, and false with 0, in which case the label
            // stays GONE.
            if (!isFeaturedProduct) {
                featuredOrHasOffers = hasOffers;
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                dirtyFlags |= featuredOrHasOffers ? 0x400000L : 0x200000L;
            }
            if (featuredOrHasOffers) {
                featuredOrOfferVisibility = View.VISIBLE;
            }
        }
        else {
            featuredOrOfferVisibility = 0;
        }
        // The label shows the dynamic-tag state when the list is non-null, and otherwise the
        // featured or offer state. Whenever 0x41 is set, both sources were computed in this pass.
        int tagVisibility = (dirtyFlags & 0x41L) != 0 ? (hasDynamicTags ? dynamicTagsVisibility : featuredOrOfferVisibility) : 0;

        // Listeners are attached only on a full rebind. The callbacks read the variables when
        // clicked, so a variable change needs no new listeners.
        if ((dirtyFlags & 0x40L) != 0) {
            this.primaryButton.setOnClickListener(mCallback35);
            this.secondaryButton.setOnClickListener(mCallback37);
            this.thumbnailImage.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            ProductListAdapter.setRoundedButtonBackground(this.primaryButton, product);
            ProductListAdapter.bindAddButton(this.primaryButton, product);
            this.wishlistIcon.setVisibility(optionCountVisibility);
            ProductListAdapter.loadPlaceholderImage(this.badgeIcon, imageUrl);
            this.mboundView1.setVisibility(tagVisibility);
            ProductListAdapter.bindDynamicTag(this.mboundView1, product);
            this.mboundView10.setVisibility(outOfStockVisibility);
            ProductListAdapter.bindRatingBar(this.mboundView11, product);
            TextViewBindingAdapter.setText(this.mboundView14, discountText);
            this.mboundView14.setVisibility(discountVisibility);
            this.mboundView2.setVisibility(optionCountVisibility);
            ProductListAdapter.bindOptionCount(this.mboundView2, product);
            // The secondary-text colour is resolved from resources on each product rebind and
            // passed to the price binder.
            ProductListAdapter.bindPriceWithColor(this.mboundView4, product, ViewDataBinding.getColorFromResource(this.mboundView4, R.color.plp_secondary_text));
            TextViewBindingAdapter.setText(this.mboundView6, productName);
            TextViewBindingAdapter.setText(this.mboundView7, packSize);
            this.mboundView7.setVisibility(packSizeVisibility);
            ProductListAdapter.bindRatingCount(this.mboundView8, product);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The primary and secondary buttons depend on login state and on the handler. They are
            // therefore refreshed under the 0x43 mask, together with the wishlist drawable and the
            // rating visibility.
            ProductListAdapter.showIfNotInWishlist(this.primaryButton, product, loggedIn);
            ProductListAdapter.showIfInWishlist(this.secondaryButton, product, loggedIn);
            ProductListAdapter.setWishlistButtonText(this.secondaryButton, product, productState);
            ImageViewBindingAdapter.setImageDrawable(this.thumbnailImage, wishlistDrawable);
            // The rating bar and the rating count receive the same visibility value, so they
            // appear and hide together.
            this.mboundView11.setVisibility(ratingVisibility);
            this.mboundView8.setVisibility(ratingVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            ProductListAdapter.setAspectRatio(this.mboundView0, aspectRatio, this.mboundView9);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            this.shareIcon.setVisibility(purchasableVisibility);
        }
        // 0x60 is the store-model bit or the full-rebind bit; this is the only block a store-model
        // change alone can trigger.
        if ((dirtyFlags & 0x60L) != 0) {
            ProductListAdapter.loadLeftTriangleImage(this.shareIcon, storeModel);
        }
        if ((dirtyFlags & 0x5bL) != 0) {
            // The group click binding needs the product, the handler, the filter query and the
            // position (0x5b), but not the user or the store model.
            ProductListAdapter.bindGroupClick(this.mboundView9, true, positionValue, product, filterQuery, productState);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClicked(int sourceId , android.view.View callbackArg_0) {
        // With no action handler set, every case ignores the click.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // productState
                com.fsn.nykaa.nykaabase.product.ProductActions productState = mProductState;
                // position
                java.lang.Integer position = mPosition;
                // filterQuery
                com.fsn.nykaa.api.FilterQuery filterQuery = mFilterQuery;
                // product
                com.fsn.nykaa.pdp.models.Product product = mProduct;
                // productState != null
                boolean productStateJavaLangObjectNull = false;

                productStateJavaLangObjectNull = (productState) != (null);
                if (productStateJavaLangObjectNull) {
                    // The primary button opens the product detail with an empty string argument,
                    // passing the current filter query and position.
                    productState.openProductDetailFromList(product, "", filterQuery, position);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // productState
                com.fsn.nykaa.nykaabase.product.ProductActions productState = mProductState;
                // position
                java.lang.Integer position = mPosition;
                // filterQuery
                com.fsn.nykaa.api.FilterQuery filterQuery = mFilterQuery;
                // product
                com.fsn.nykaa.pdp.models.Product product = mProduct;
                // productState != null
                boolean productStateJavaLangObjectNull = false;

                productStateJavaLangObjectNull = (productState) != (null);
                if (productStateJavaLangObjectNull) {
                    // The secondary button and the thumbnail (case 1) make the same
                    // addProductToCart call, with false and four empty strings.
                    productState.addProductToCart(product, false, "", "", "", "", position, filterQuery);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // productState
                com.fsn.nykaa.nykaabase.product.ProductActions productState = mProductState;
                // position
                java.lang.Integer position = mPosition;
                // filterQuery
                com.fsn.nykaa.api.FilterQuery filterQuery = mFilterQuery;
                // product
                com.fsn.nykaa.pdp.models.Product product = mProduct;
                // productState != null
                boolean productStateJavaLangObjectNull = false;

                productStateJavaLangObjectNull = (productState) != (null);
                if (productStateJavaLangObjectNull) {
                    productState.addProductToCart(product, false, "", "", "", "", position, filterQuery);
                }
                break;
            }
        }
    }
    // dirty flag: bits 0-5 mark the bound variables, bit 6 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
