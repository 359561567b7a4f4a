/*
 * Binds a product card: six variables (product, action handler, filter query, user, list position,
 * store model) are written by setters that flag a dirty bit and schedule a rebind, and
 * executeBindings turns the flagged inputs into text, visibilities, drawables and adapter calls on
 * the card views. Three included divider bindings sit inside, and every invalidate, pending check,
 * lifecycle change and pass is forwarded to them. Taps on cartImageView, actionButton and
 * llContainerThree go through ClickCallback ids 1 to 3 into _internalCallbackOnClicked, which
 * reads the current fields and calls the handler.
 */
package com.fsn.nykaa.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.generated.callback.ClickCallback;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp.adapter.ProductListAdapter;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.DynamicConstraintLayout;
import com.fsn.nykaa.widget.DynamicImageView;
import com.fsn.nykaa.widget.RoundedCornerLayout;

import java.util.ArrayList;

public class ProductCardBinding9 extends ProductItemBinding5 implements ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Arrays built by mapBindings have 37 slots: slot 0 is the root, 26 to 28 receive the
        // three divider bindings declared here, and 29 to 36 the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        // The view in slot 6 hosts the divider stored in slot 26 (mboundView1), slot 15 hosts slot
        // 28 (mboundView10) and slot 11 hosts slot 27 (mboundView01).
        sIncludes.setIncludes(6, 
            new String[] {"layout_vertical_divider"},
            new int[] {26},
            new int[] {R.layout.layout_vertical_divider});
        sIncludes.setIncludes(15, 
            new String[] {"layout_vertical_divider"},
            new int[] {28},
            new int[] {R.layout.layout_vertical_divider});
        sIncludes.setIncludes(11, 
            new String[] {"layout_vertical_divider"},
            new int[] {27},
            new int[] {R.layout.layout_vertical_divider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rc_product_item_container, 29);
        sViewsWithIds.put(R.id.ll_product_item, 30);
        sViewsWithIds.put(R.id.vertical_guideline, 31);
        sViewsWithIds.put(R.id.label_new_product, 32);
        sViewsWithIds.put(R.id.label_exclusive_product, 33);
        sViewsWithIds.put(R.id.ll_product_configuration, 34);
        sViewsWithIds.put(R.id.rl_wishlist, 35);
        sViewsWithIds.put(R.id.bottom_divider, 36);
    }
    // views
    private final FrameLayout mboundView0;
    /**
     * These two sit beside the superclass field mboundView01; all three are the same divider
     * binding type and are rebound at the end of every executeBindings.
     */
    private final LinearContainerBinding3 mboundView10;
    private final LinearContainerBinding3 mboundView1;

    // OnClickListener
    private final View.OnClickListener mCallback2;
    /**
     * Each listener is a ClickCallback carrying a source id: mCallback2 uses 1, mCallback3 uses 2
     * and mCallback4 uses 3, which _internalCallbackOnClicked switches on.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    // Dirty bits: 0x1 divider, 0x2 product, 0x4 handler, 0x8 filter query, 0x10 user,
    // 0x20 position, 0x40 store model, 0x80 full rebind
    private long mDirtyFlags = -1L;

    public ProductCardBinding9(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ProductCardBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields; index 0 is mboundView01, whose changes
        // arrive in onFieldChange.
        super(bindingComponent, root, 1
            , (View) bindings[36]
            , (Button) bindings[22]
            , (ImageView) bindings[24]
            , (ImageView) bindings[12]
            , (AppCompatImageView) bindings[5]
            , (DynamicImageView) bindings[2]
            , (ImageView) bindings[21]
            , (TextView) bindings[33]
            , (TextView) bindings[32]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[15]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[34]
            , (DynamicConstraintLayout) bindings[30]
            , (LinearLayout) bindings[17]
            , (ConstraintLayout) bindings[1]
            , (LinearContainerBinding3) bindings[27]
            , (RatingBar) bindings[18]
            , (RoundedCornerLayout) bindings[29]
            , (RelativeLayout) bindings[35]
            , (TextView) bindings[25]
            , (TextView) bindings[16]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[19]
            , (Guideline) bindings[31]
            );
        this.actionButton.setTag(null);
        this.atcBtm.setTag(null);
        this.atcImageView.setTag(null);
        this.badgeImageView.setTag(null);
        this.bannerImage.setTag(null);
        this.cartImageView.setTag(null);
        this.llContainerOne.setTag(null);
        this.llContainerTwo.setTag(null);
        this.llContainerThree.setTag(null);
        this.llContainerFour.setTag(null);
        this.llContainerFive.setTag(null);
        this.llFrame.setTag(null);
        this.llContainerSeven.setTag(null);
        this.llContainerEight.setTag(null);
        this.llContainerSix.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearContainerBinding3) bindings[28];
        // Registers each divider as contained in this binding; mboundView01 was assigned by the
        // superclass constructor from slot 27.
        setContainedBinding(this.mboundView10);
        this.mboundView1 = (LinearContainerBinding3) bindings[26];
        setContainedBinding(this.mboundView1);
        setContainedBinding(this.mboundView01);
        this.ratingBar.setTag(null);
        this.tvListPrice.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvListDetailText1.setTag(null);
        this.tvListDetailText2.setTag(null);
        this.tvListDetailText3.setTag(null);
        this.tvListDetailText4.setTag(null);
        this.tvListProductName.setTag(null);
        this.tvListProductPackSize.setTag(null);
        this.tvListQuickBuyText.setTag(null);
        setRootTag(root);
        // The listeners exist before invalidateAll, so the first pass can attach them under the
        // 0x80 bit.
        mCallback4 = new ClickCallback(this, 3);
        mCallback2 = new ClickCallback(this, 1);
        mCallback3 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x80 is part of every mask tested in executeBindings, so the next pass
            // recomputes and reapplies everything, including the click listeners that are only set
            // on this bit.
            mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own dirty state, so each is invalidated separately.
        mboundView01.invalidateAll();
        mboundView1.invalidateAll();
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any divider counts as pending for the card, since executeBindings ends
        // by running their passes.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id matches the one its setter passes to notifyPropertyChanged, for example 39 for
        // setProduct; an unknown id stores nothing and returns false.
        boolean variableSet = true;
        if (39 == variableId) {
            setProduct((Product) variable);
        }
        else if (38 == variableId) {
            setHandler((ProductActions) variable);
        }
        else if (20 == variableId) {
            setFilterQuery((FilterQuery) variable);
        }
        else if (47 == variableId) {
            setUser((User) variable);
        }
        else if (37 == variableId) {
            setPosition((Integer) variable);
        }
        else if (45 == variableId) {
            setStoreModel((StoreModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store into the superclass field, OR in its own dirty bit
     * under the lock, notify observers of that property, then request a rebind so executeBindings
     * runs later rather than inside the setter.
     */
    public void setProduct(@Nullable Product product) {
        this.product = product;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setHandler(@Nullable ProductActions handler) {
        // The handler is kept in the superclass field productInfo, which the click callbacks read
        // at tap time.
        this.productInfo = handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setFilterQuery(@Nullable FilterQuery filterQuery) {
        this.filterQuery = filterQuery;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setUser(@Nullable User user) {
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer position) {
        // Stored as selectedIndex; a null position is bound as 0 through safeUnbox.
        this.selectedIndex = position;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setStoreModel(@Nullable StoreModel storeModel) {
        // The store model feeds only the badge image, under mask 0xc0.
        this.storeModel = storeModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included dividers share this card's owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMboundView01((LinearContainerBinding3) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1 and returns true; other ids are ignored. Bit 0x1 is in none of
     * the masks in executeBindings, so the resulting pass only reaches the included bindings at
     * its end.
     */
    private boolean onChangeMboundView01(LinearContainerBinding3 MboundView01, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a setter called during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass works on one consistent set of
        // values.
        Product product = this.product;
        ProductActions productInfo = this.productInfo;
        FilterQuery filterQuery = this.filterQuery;
        User user = this.user;
        Integer position = this.selectedIndex;
        StoreModel storeModel = this.storeModel;
        boolean featuredOrHasOffers = true;
        ArrayList<String> productDynamicTags = null;
        // 8 is View.GONE and 0 is View.VISIBLE, here and in every visibility below.
        int featuredOrOfferVisibility = 8;
        boolean productHasTags;
        int optionCountVisibility;
        int discountVisibility;
        String discountText;
        int packSizeVisibility;
        Drawable atcBtmDrawable;
        Drawable cartImageDrawable;
        Drawable atcImageDrawable;
        String ratingCountText;
        String productImageUrl;
        int noWishlistButtonVisibility;
        int wishlistButtonVisibility;
        String productPackSize;
        int ratingVisibility;
        int outOfStockVisibility;
        String productName;
        // 0xbe covers product, handler, filter query, user, position and full rebind; when none
        // changed, everything in this block keeps the defaults from the else branch.
        if ((dirtyFlags & 0xbeL) != 0) {
            // 0x82 means the product changed or a full rebind is due; only then are
            // product-derived values computed.
            long productFlags = dirtyFlags & 0x82L;
            if (productFlags != 0) {
                int productRatingCount;
                boolean productShowWishlistButton;
                int productDiscount;
                boolean productIsInStock;
                int productOptionCount;
                double productRating;
                // A null product yields null text and zero counts, which below hides rating,
                // option count, discount and pack size and shows the out-of-stock item.
                if (product != null) {
                    productName = product.name;
                    productRating = product.rating;
                    productOptionCount = product.optionCount;
                    productDynamicTags = product.dynamicTags;
                    productShowWishlistButton = product.showWishlistButton;
                    productRatingCount = product.ratingCount;
                    productImageUrl = product.imageUrl;
                    productDiscount = product.discount;
                    productIsInStock = product.isInStock;
                    productPackSize = product.packSize;
                }
                else {
                    productPackSize = null;
                    productDynamicTags = null;
                    productImageUrl = null;
                    productName = null;
                    productIsInStock = false;
                    productDiscount = 0;
                    productShowWishlistButton = false;
                    productRatingCount = 0;
                    productOptionCount = 0;
                    productRating = 0.0;
                }
                if (productFlags != 0) {
                    // The high bits set from here on only record in the local copy which branch
                    // was taken; some are read later, for example 0x1000000000 for a product
                    // without a tag list.
                    dirtyFlags |= productShowWishlistButton ? 0x82000000L : 0x41000000L;
                }
                if ((dirtyFlags & 0x82L) != 0) {
                    dirtyFlags |= productIsInStock ? 0x200L : 0x100L;
                }
                boolean productRatingGT0 = productRating > 0.0;
                boolean productOptionCountGT0 = productOptionCount > 0;
                // Only a null tag list counts as no tags; an empty list takes the has-tags path
                // and is hidden there by its size check.
                productHasTags = productDynamicTags != null;
                noWishlistButtonVisibility = productShowWishlistButton ? 8 : 0;
                wishlistButtonVisibility = productShowWishlistButton ? 0 : 8;
                String ratingCountString = String.valueOf(productRatingCount);
                int roundedDiscount = Math.round(productDiscount);
                outOfStockVisibility = productIsInStock ? 8 : 0;
                boolean packSizeEmpty = TextUtils.isEmpty(productPackSize);
                if ((dirtyFlags & 0x82L) != 0) {
                    dirtyFlags |= productRatingGT0 ? 0x200000000L : 0x100000000L;
                }
                if ((dirtyFlags & 0x82L) != 0) {
                    dirtyFlags |= productOptionCountGT0 ? 0x800000000L : 0x400000000L;
                }
                if ((dirtyFlags & 0x82L) != 0) {
                    if (productHasTags) {
                        dirtyFlags |= 0x2000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                optionCountVisibility = productOptionCountGT0 ? 0 : 8;
                ratingVisibility = productRatingGT0 ? 0 : 8;
                // A rating count of 120 becomes "(120)" once the closing bracket is appended
                // below.
                String ratingCountPrefix = "(" + ratingCountString;
                // A discount of 25 gives "25% Off" with the discount views visible; 0 gives "0%
                // Off" but discountVisibility hides it.
                discountText = roundedDiscount + "% Off";
                boolean productDiscountGT0 = roundedDiscount > 0;
                boolean hasPackSize = !packSizeEmpty;
                if ((dirtyFlags & 0x82L) != 0) {
                    dirtyFlags |= productDiscountGT0 ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0x82L) != 0) {
                    dirtyFlags |= hasPackSize ? 0x8000000L : 0x4000000L;
                }
                ratingCountText = ratingCountPrefix + ")";
                discountVisibility = productDiscountGT0 ? 0 : 8;
                packSizeVisibility = hasPackSize ? 0 : 8;
            }
            else {
                // These defaults are never applied, because every view write that uses them is
                // guarded by the same 0x82 test.
                ratingCountText = null;
                discountText = null;
                productPackSize = null;
                productDynamicTags = null;
                productImageUrl = null;
                productName = null;
                discountVisibility = 0;
                packSizeVisibility = 0;
                optionCountVisibility = 0;
                productHasTags = false;
                noWishlistButtonVisibility = 0;
                wishlistButtonVisibility = 0;
                outOfStockVisibility = 0;
                ratingVisibility = 0;
            }
            // 0x86 adds the handler bit, since wishlist and cart state depend on both the product
            // and the handler.
            long handlerFlags = dirtyFlags & 0x86L;
            if (handlerFlags != 0) {
                boolean isInWishlist;
                boolean isInCart;
                // With no handler the product counts as neither wishlisted nor addable to cart.
                if (productInfo != null) {
                    isInWishlist = productInfo.isInWishlist(product);
                    isInCart = productInfo.canAddToCart(product);
                }
                else {
                    isInWishlist = false;
                    isInCart = false;
                }
                if (handlerFlags != 0) {
                    dirtyFlags |= isInWishlist ? 0xA00000L : 0x500000L;
                }
                if ((dirtyFlags & 0x86L) != 0) {
                    dirtyFlags |= isInCart ? 0x800L : 0x400L;
                }
                Context context = cartImageView.getContext();
                // The wishlist state picks one of two drawable resources for both cartImageView
                // and atcBtm; the cart state picks one of two for atcImageView.
                if (isInWishlist) {
                    cartImageDrawable = AppCompatResources.getDrawable(context, 2131231796);
                }
                else {
                    cartImageDrawable = AppCompatResources.getDrawable(context, 2131231795);
                }
                if (isInWishlist) {
                    atcBtmDrawable = AppCompatResources.getDrawable(atcBtm.getContext(), 2131231796);
                }
                else {
                    atcBtmDrawable = AppCompatResources.getDrawable(atcBtm.getContext(), 2131231795);
                }
                if (isInCart) {
                    atcImageDrawable = AppCompatResources.getDrawable(atcImageView.getContext(), 2131231999);
                }
                else {
                    atcImageDrawable = AppCompatResources.getDrawable(atcImageView.getContext(), 2131232013);
                }
            }
            else {
                atcBtmDrawable = null;
                cartImageDrawable = null;
                atcImageDrawable = null;
            }
        }
        else {
            // Nothing this block depends on changed, and these values are only used under masks
            // that fail in this case.
            productImageUrl = null;
            discountText = null;
            atcImageDrawable = null;
            atcBtmDrawable = null;
            ratingCountText = null;
            productPackSize = null;
            productName = null;
            cartImageDrawable = null;
            discountVisibility = 0;
            noWishlistButtonVisibility = 0;
            packSizeVisibility = 0;
            ratingVisibility = 0;
            wishlistButtonVisibility = 0;
            optionCountVisibility = 0;
            productHasTags = false;
            outOfStockVisibility = 0;
        }
        // safeUnbox maps a null position to 0; when none of the 0xae inputs changed the value is
        // unused.
        int positionValue = (dirtyFlags & 0xaeL) != 0 ? ViewDataBinding.safeUnbox(position) : 0;
        long badgeFlags = dirtyFlags & 0x96L;
        int badgeVisibility;
        // Badge visibility needs product, handler and user, matching mask 0x96; without a handler
        // the badge is hidden.
        if (badgeFlags != 0) {
            boolean showBadge;
            if (productInfo != null) {
                showBadge = productInfo.isProductPurchasable(product, user);
            }
            else {
                showBadge = false;
            }
            if (badgeFlags != 0) {
                dirtyFlags |= showBadge ? 0x8000L : 0x4000L;
            }
            badgeVisibility = showBadge ? 0 : 8;
        }
        else {
            badgeVisibility = 0;
        }
        // Featured status is read only when the product has no tag list, because it affects the
        // tag container only in that case.
        long noTagsFlags = dirtyFlags & 0x1000000000L;
        boolean productIsFeaturedProduct;
        if (noTagsFlags != 0) {
            if (product != null) {
                productIsFeaturedProduct = product.isFeaturedProduct;
            }
            else {
                productIsFeaturedProduct = false;
            }
            if (noTagsFlags != 0) {
                if (productIsFeaturedProduct) {
                    dirtyFlags |= 0x20000000L;
                }
                else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        }
        else {
            productIsFeaturedProduct = false;
        }
        long hasTagsFlags = dirtyFlags & 0x2000000000L;
        int tagsVisibility;
        if (hasTagsFlags != 0) {
            // A tag list with items shows the tag container; an empty one hides it.
            boolean hasTagItems = (productDynamicTags != null ? productDynamicTags.size() : 0) > 0;
            if (hasTagsFlags != 0) {
                dirtyFlags |= hasTagItems ? 0x2000L : 0x1000L;
            }
            tagsVisibility = hasTagItems ? 0 : 8;
        }
        else {
            tagsVisibility = 0;
        }
        // offers only count for products that are not featured
        boolean productHasOffers = (dirtyFlags & 0x10000000L) != 0
                && (product != null ? product.offerCount : 0) > 0;
        // featuredOrHasOffers starts true, so a featured product without tags shows the container,
        // while a non-featured one shows it only when offerCount is above 0.
        long featuredFlags = dirtyFlags & 0x1000000000L;
        if (featuredFlags != 0) {
            if (!productIsFeaturedProduct) {
                featuredOrHasOffers = productHasOffers;
            }
            if (featuredFlags != 0) {
                dirtyFlags |= featuredOrHasOffers ? 0x20000L : 0x10000L;
            }
            if (featuredOrHasOffers) {
                featuredOrOfferVisibility = 0;
            }
        }
        else {
            featuredOrOfferVisibility = 0;
        }
        long productBindFlags = dirtyFlags & 0x82L;
        // Example: tags null, not featured, offerCount 2 sets bits 0x1000000000 and 0x10000000,
        // makes productHasOffers true and gives visibility 0; with offerCount 0 it is 8. With a
        // tag list the list size alone decides.
        int tagContainerVisibility = productBindFlags != 0
                ? (productHasTags ? tagsVisibility : featuredOrOfferVisibility) : 0;

        // Listeners are attached only on a full rebind; they read the current fields when tapped,
        // so later setter calls need not reattach them.
        if ((dirtyFlags & 0x80L) != 0) {
            this.actionButton.setOnClickListener(mCallback3);
            this.cartImageView.setOnClickListener(mCallback2);
            this.llContainerThree.setOnClickListener(mCallback4);
        }
        // All product-derived text, visibilities and adapter-bound views are written together;
        // mboundView10 follows the discount and mboundView01 the pack size.
        if (productBindFlags != 0) {
            ProductListAdapter.setButtonTextColor(this.actionButton, product);
            ProductListAdapter.setButtonBackground(this.actionButton, product);
            ProductListAdapter.loadPlaceholderImage(this.bannerImage, productImageUrl);
            this.llContainerTwo.setVisibility(noWishlistButtonVisibility);
            this.llContainerThree.setVisibility(wishlistButtonVisibility);
            this.llContainerFive.setVisibility(discountVisibility);
            this.llFrame.setVisibility(tagContainerVisibility);
            this.llContainerSeven.setVisibility(optionCountVisibility);
            this.llContainerEight.setVisibility(ratingVisibility);
            this.mboundView10.getRoot().setVisibility(discountVisibility);
            this.mboundView01.getRoot().setVisibility(packSizeVisibility);
            ProductListAdapter.bindRatingBar(this.ratingBar, product);
            TextViewBindingAdapter.setText(this.tvDiscount, discountText);
            ProductListAdapter.bindDynamicTag(this.tvListDetailText1, product);
            ProductListAdapter.bindOptionCount(this.tvListDetailText2, product);
            this.tvListDetailText3.setVisibility(outOfStockVisibility);
            ProductListAdapter.bindPrice(this.tvListDetailText4, product);
            TextViewBindingAdapter.setText(this.tvListProductName, productName);
            TextViewBindingAdapter.setText(this.tvListProductPackSize, productPackSize);
            this.tvListProductPackSize.setVisibility(packSizeVisibility);
            TextViewBindingAdapter.setText(this.tvListQuickBuyText, ratingCountText);
        }
        // Icons and the wishlist text are refreshed when the product or the handler changes.
        if ((dirtyFlags & 0x86L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.atcBtm, atcBtmDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.atcImageView, atcImageDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.cartImageView, cartImageDrawable);
            ProductListAdapter.setWishlistText(this.tvListPrice, product, productInfo);
        }
        if ((dirtyFlags & 0x96L) != 0) {
            this.badgeImageView.setVisibility(badgeVisibility);
        }
        // The store image depends only on storeModel, so mask 0xc0 keeps product changes from
        // reloading it.
        if ((dirtyFlags & 0xc0L) != 0) {
            ProductListAdapter.loadStoreImage(this.badgeImageView, storeModel);
        }
        // Both group containers get the same click binding with the current position, product,
        // filter query and handler; a change in any of these rebinds them.
        if ((dirtyFlags & 0xaeL) != 0) {
            ProductListAdapter.bindGroupClick(this.llContainerFour, true, positionValue, product, filterQuery, productInfo);
            ProductListAdapter.bindGroupClick(this.llContainerSix, true, positionValue, product, filterQuery, productInfo);
        }
        // Dividers run their own passes last, after their root visibilities have been set above.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView10);
    }

    @Override
    public final void _internalCallbackOnClicked(int sourceId , View callbackArg_0) {
        // Ids come from the ClickCallback instances: 1 is cartImageView, 2 is actionButton and 3
        // is llContainerThree. Fields are read at tap time, and a null handler makes the tap do
        // nothing.
        switch(sourceId) {
            case 1: {
                ProductActions productInfo = this.productInfo;
                Product product = this.product;
                Integer position = this.selectedIndex;
                FilterQuery filterQuery = this.filterQuery;
                if (productInfo != null) {
                    // cartImageView passes true and llContainerThree passes false as the second
                    // argument, each with the same four empty strings, position and filter query.
                    productInfo.addProductToCart(product, true, "", "", "", "", position, filterQuery);
                }
                break;
            }
            case 2: {
                ProductActions productInfo1 = this.productInfo;
                Product product1 = this.product;
                FilterQuery filterQuery = this.filterQuery;
                Integer position = this.selectedIndex;
                if (productInfo1 != null) {
                    // actionButton opens the product detail with an empty string, the filter query
                    // and the current position.
                    productInfo1.openProductDetailFromList(product1, "", filterQuery, position);
                }
                break;
            }
            case 3: {
                ProductActions productInfo2 = this.productInfo;
                Product product2 = this.product;
                Integer position2 = this.selectedIndex;
                FilterQuery filterQuery1 = this.filterQuery;
                if (productInfo2 != null) {
                    productInfo2.addProductToCart(product2, false, "", "", "", "", position2, filterQuery1);
                }
                break;
            }
        }
    }
}
