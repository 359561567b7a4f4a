/*
 * Binds one product card from six variables: product, product handler, filter query, user, item
 * position and store model. Each setter stores its value, ORs its own bit into mDirtyFlags and
 * requests a rebind. executeBindings snapshots and clears those bits, then recomputes texts,
 * drawables and visibilities only for the groups whose inputs changed. It writes the results to
 * the views held by ProductCardBinding2 and then runs the three nested include bindings. Three
 * ClickCallback listeners send taps on the wishlist icon, add button and offer layout to
 * _internalCallbackOnClicked, which calls the ProductActions handler with the current fields.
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

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.fsn.nykaa.widget.RoundedCornerLayout;

import java.util.ArrayList;

public class ProductCardBinding3 extends ProductCardBinding2 implements ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the same 35 slots that mapBindings fills, so include slots can be registered by
        // index.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        // The divider layout included under container slot 7 lands in slot 26. The ones under
        // slots 10 and 14 land in 27 and 28, which the constructor casts to
        // LinearContainerBinding3.
        sIncludes.setIncludes(7, new String[] {"layout_vertical_divider"}, new int[] {26},
                new int[] {com.fsn.nykaa.superstore.R.layout.layout_vertical_divider});
        sIncludes.setIncludes(10, new String[] {"layout_vertical_divider"}, new int[] {27},
                new int[] {com.fsn.nykaa.superstore.R.layout.layout_vertical_divider});
        sIncludes.setIncludes(14, new String[] {"layout_vertical_divider"}, new int[] {28},
                new int[] {com.fsn.nykaa.superstore.R.layout.layout_vertical_divider});
        // Views reached through these ids land in slots 29 to 34, and the constructor casts each
        // of them and passes it to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.rc_product_item_container, 29);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ll_product_item, 30);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.label_new_product, 31);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.label_exclusive_product, 32);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ll_product_configuration, 33);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.rl_wishlist, 34);
    }

    /**
     * Bits: 0x1 discount include changed, 0x2 product, 0x4 product handler, 0x8 filter query, 0x10
     * user, 0x20 item position, 0x40 store model, 0x80 full pass. All bits start set, and the
     * constructor's invalidateAll narrows them to 0x80.
     */
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout rootLayout;
    private final LinearLayout containerLayout;
    private final LinearLayout packSizeContainer;
    private final LinearContainerBinding3 discountBinding;
    private final LinearContainerBinding3 packSizeBinding;
    // listeners
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;

    public ProductCardBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ProductCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which onFieldChange treats as the discount
        // include. The casts assume each slot holds exactly these view types and would throw
        // ClassCastException otherwise.
        super(bindingComponent, root, 1
, (Button) bindings[22], (ImageView) bindings[24]
, (ImageView) bindings[11], (AppCompatImageView) bindings[6]
, (AppCompatImageView) bindings[2], (ImageView) bindings[21]
, (TextView) bindings[32], (TextView) bindings[31]
, (LinearLayout) bindings[7], (LinearLayout) bindings[20]
, (LinearLayout) bindings[23], (LinearLayout) bindings[14]
, (FrameLayout) bindings[4], (LinearLayout) bindings[10]
, (LinearLayout) bindings[33], (RelativeLayout) bindings[30]
, (LinearLayout) bindings[16], (LinearContainerBinding3) bindings[27]
, (RatingBar) bindings[17], (RoundedCornerLayout) bindings[29]
, (RelativeLayout) bindings[34], (TextView) bindings[25]
, (TextView) bindings[15], (TextView) bindings[5]
, (TextView) bindings[12], (TextView) bindings[3]
, (TextView) bindings[13], (TextView) bindings[8]
, (TextView) bindings[9], (TextView) bindings[18]
);
        // Clears the tags the layout placed on each view this binding writes to; setRootTag below
        // then stores this binding on the root.
        this.addButton.setTag(null);
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.leftBadgeIcon.setTag(null);
        this.rightBadgeIcon.setTag(null);
        this.wishlistIcon.setTag(null);
        this.infoLayout.setTag(null);
        this.priceLayout.setTag(null);
        this.offerLayout.setTag(null);
        this.tagLayout.setTag(null);
        this.imageFrame.setTag(null);
        this.footerLayout.setTag(null);
        this.badgeLayout.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        // Slot 28 is the include under slot 14. setContainedBinding makes this card its parent, so
        // the include's rebinds are driven from here.
        this.discountBinding = (LinearContainerBinding3) bindings[28];
        setContainedBinding(this.discountBinding);
        this.packSizeContainer = (LinearLayout) bindings[19];
        this.packSizeContainer.setTag(null);
        // Slot 26 is the include under slot 7.
        this.packSizeBinding = (LinearContainerBinding3) bindings[26];
        setContainedBinding(this.packSizeBinding);
        // shadeView, the superclass's include in slot 27, is linked to this card in the same way.
        setContainedBinding(this.shadeView);
        this.ratingBar.setTag(null);
        this.discountText.setTag(null);
        this.mrpText.setTag(null);
        this.sellingPriceText.setTag(null);
        this.reviewCountText.setTag(null);
        this.ratingText.setTag(null);
        this.labelOneText.setTag(null);
        this.labelTwoText.setTag(null);
        this.labelThreeText.setTag(null);
        this.labelFourText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickCallback(this, 3);
        mCallback3 = new ClickCallback(this, 1);
        mCallback4 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-pass bit, which every mask in executeBindings contains. The
                // next pass therefore recomputes every group and also attaches the click
                // listeners.
                mDirtyFlags = 0x80L;
        }
        // The includes are invalidated as well; without this, their own contents would not rebind
        // on a full refresh.
        packSizeBinding.invalidateAll();
        shadeView.invalidateAll();
        discountBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending while it or any of its three includes is pending.
        if (packSizeBinding.hasPendingBindings()) {
            return true;
        }
        if (shadeView.hasPendingBindings()) {
            return true;
        }
        if (discountBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes each id to the setter that reuses it for notifyPropertyChanged. A value of the
        // wrong type throws ClassCastException, and an unknown id returns false with nothing
        // changed.
        if (39 == variableId) {
            setProduct((Product) variable);
        }
        else if (38 == variableId) {
            setProductHandler((ProductActions) variable);
        }
        else if (20 == variableId) {
            setFilterQuery((FilterQuery) variable);
        }
        else if (47 == variableId) {
            setUser((User) variable);
        }
        else if (37 == variableId) {
            setItemPosition((Integer) variable);
        }
        else if (45 == variableId) {
            setStoreModel((StoreModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilterQuery(FilterQuery filterQuery) {
        // Each setter stores the value in the inherited field, ORs its bit under the lock,
        // notifies the same id and requests a rebind. Bit 0x8 is only in the 0xbe and 0xae masks,
        // so a new query re-runs only bindGroupClick.
        mQuery = filterQuery;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setItemPosition(Integer itemPosition) {
        // Bit 0x20 likewise reaches only the position unboxing and bindGroupClick.
        mPosition = itemPosition;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setProductHandler(ProductActions productHandler) {
        // Bit 0x4 refreshes the drawables and wishlist text (mask 0x86), the left badge visibility
        // (0x96) and the group click (0xae).
        mProductItemHandler = productHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setProduct(Product product) {
        // Bit 0x2 is in every mask except 0x80 and 0xc0. A new product therefore recomputes nearly
        // the whole card, but it does not reattach the listeners or reload the store image.
        mProduct = product;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setStoreModel(StoreModel storeModel) {
        // Bit 0x40 is only in the 0xc0 mask, so a new store model only reloads the left badge
        // image.
        mStoreModel = storeModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public void setUser(User user) {
        // Bit 0x10 only reaches the 0x96 group, where isProductPurchasable decides whether the
        // left badge is visible.
        mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The three includes get the same lifecycle owner as the card, so they observe for the
        // same lifetime.
        super.setLifecycleOwner(lifecycleOwner);
        packSizeBinding.setLifecycleOwner(lifecycleOwner);
        shadeView.setLifecycleOwner(lifecycleOwner);
        discountBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; any other id returns false and causes no
                // rebind.
                return onChangeDiscountBinding((LinearContainerBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDiscountBinding(LinearContainerBinding3 binding, int fieldId) {
        // A fieldId of 0 signals a change to the whole include. Bit 0x1 is in none of the masks in
        // executeBindings, so the rebind that this true return triggers only reaches the
        // executeBindingsOn calls at its end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits under one lock means a setter that runs during this pass
        // sets a fresh bit for the next pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep every derived value consistent with one snapshot of the fields.
        Product product = mProduct;
        ProductActions productHandler = mProductItemHandler;
        FilterQuery filterQuery = mQuery;
        User user = mUser;
        Integer itemPosition = mPosition;
        StoreModel storeModel = mStoreModel;
        // These defaults matter: featuredOrHasOffers stays true for featured products, and
        // noTagsVisibility stays GONE unless a branch below shows it.
        boolean featuredOrHasOffers = true;
        ArrayList<String> productDynamicTags = null;
        int noTagsVisibility = View.GONE;
        boolean hasDynamicTags = false;
        int footerLayoutVisibility = 0;
        int discountVisibility = 0;
        String discountLabel = null;
        int packSizeVisibility = 0;
        Drawable primaryImageDrawable = null;
        Drawable wishlistIconDrawable = null;
        Drawable secondaryImageDrawable = null;
        String ratingCountLabel = null;
        String productImageUrl = null;
        int priceLayoutVisibility = 0;
        int offerLayoutVisibility = 0;
        String productPackSize = null;
        int badgeLayoutVisibility = 0;
        int ratingTextVisibility = 0;
        String productName = null;

        // Mask 0xbe covers any variable except the store model, plus a full pass.
        if ((dirtyFlags & 0xbeL) != 0) {
            if ((dirtyFlags & 0x82L) != 0) {
                int productRatingCount = 0;
                boolean productShowWishlistButton = false;
                int productDiscount = 0;
                boolean productIsInStock = false;
                int productOptionCount = 0;
                double productRating = 0.0;
                // A null product keeps the zero defaults. The labels become "(0)" and "0% Off",
                // the price layout shows and the offer layout hides, the rating text shows, and
                // the footer, badge, tag and pack-size views hide.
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
                dirtyFlags |= productShowWishlistButton ? 0x82000000L : 0x41000000L;
                dirtyFlags |= productIsInStock ? 0x200L : 0x100L;
                boolean hasRating = productRating > 0.0;
                boolean hasOptions = productOptionCount > 0;
                hasDynamicTags = productDynamicTags != null;
                // showWishlistButton swaps the two layouts, so exactly one of priceLayout and
                // offerLayout is visible.
                priceLayoutVisibility = productShowWishlistButton ? View.GONE : View.VISIBLE;
                offerLayoutVisibility = productShowWishlistButton ? View.VISIBLE : View.GONE;
                String ratingCountText = String.valueOf(productRatingCount);
                // Math.round widens the int to float and returns the same whole number, so a
                // discount of 25 gives "25% Off". For 0 the label is still built, but the tag
                // views stay GONE.
                int roundedDiscount = Math.round(productDiscount);
                // The rating text view is shown only for products that are out of stock.
                ratingTextVisibility = productIsInStock ? View.GONE : View.VISIBLE;
                boolean packSizeEmpty = TextUtils.isEmpty(productPackSize);
                dirtyFlags |= hasRating ? 0x200000000L : 0x100000000L;
                dirtyFlags |= hasOptions ? 0x800000000L : 0x400000000L;
                // these two bits select how the image frame visibility is resolved below
                dirtyFlags |= hasDynamicTags ? 0x2000000000L : 0x1000000000L;
                footerLayoutVisibility = hasOptions ? View.VISIBLE : View.GONE;
                badgeLayoutVisibility = hasRating ? View.VISIBLE : View.GONE;
                // A rating count of 12 yields "(12)" for labelFourText.
                String openedRatingCount = "(" + ratingCountText;
                discountLabel = roundedDiscount + "% Off";
                boolean hasDiscount = roundedDiscount > 0;
                boolean hasPackSize = !packSizeEmpty;
                dirtyFlags |= hasDiscount ? 0x80000L : 0x40000L;
                dirtyFlags |= hasPackSize ? 0x8000000L : 0x4000000L;
                ratingCountLabel = openedRatingCount + ")";
                discountVisibility = hasDiscount ? View.VISIBLE : View.GONE;
                packSizeVisibility = hasPackSize ? View.VISIBLE : View.GONE;
            }
            // Mask 0x86 covers a change of product or handler, plus a full pass.
            if ((dirtyFlags & 0x86L) != 0) {
                boolean canAddToCart = false;
                boolean isInWishlist = false;
                // Without a handler both flags stay false, and the else-branch drawables are used.
                if (productHandler != null) {
                    canAddToCart = productHandler.canAddToCart(product);
                    isInWishlist = productHandler.isInWishlist(product);
                }
                dirtyFlags |= canAddToCart ? 0xa00000L : 0x500000L;
                dirtyFlags |= isInWishlist ? 0x800L : 0x400L;
                // The wishlist icon and the primary image are both chosen by canAddToCart; only
                // the secondary image follows isInWishlist.
                Context context = wishlistIcon.getContext();
                if (canAddToCart) {
                    wishlistIconDrawable = AppCompatResources.getDrawable(context, 2131231796);
                } else {
                    wishlistIconDrawable = AppCompatResources.getDrawable(context, 2131231795);
                }
                if (canAddToCart) {
                    primaryImageDrawable = AppCompatResources.getDrawable(primaryImage.getContext(), 2131231796);
                } else {
                    primaryImageDrawable = AppCompatResources.getDrawable(primaryImage.getContext(), 2131231795);
                }
                if (isInWishlist) {
                    secondaryImageDrawable = AppCompatResources.getDrawable(secondaryImage.getContext(), 2131231999);
                } else {
                    secondaryImageDrawable = AppCompatResources.getDrawable(secondaryImage.getContext(), 2131232013);
                }
            }
        }
        // safeUnbox turns a null position into 0; the value is only needed when bindGroupClick
        // runs below.
        int itemPositionValue = (dirtyFlags & 0xaeL) != 0 ? ViewDataBinding.safeUnbox(itemPosition) : 0;
        int leftBadgeIconVisibility = 0;
        // Mask 0x96 covers product, handler, user or a full pass. With no handler, the left badge
        // icon stays GONE.
        if ((dirtyFlags & 0x96L) != 0) {
            boolean showStoreIcon = false;
            if (productHandler != null) {
                showStoreIcon = productHandler.isProductPurchasable(product, user);
            }
            dirtyFlags |= showStoreIcon ? 0x8000L : 0x4000L;
            leftBadgeIconVisibility = showStoreIcon ? View.VISIBLE : View.GONE;
        }
        boolean productIsFeaturedProduct = false;
        // This bit is set only when the product group ran and the product's dynamic tags were
        // null.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            if (product != null) {
                productIsFeaturedProduct = product.isFeaturedProduct;
            }
            dirtyFlags |= productIsFeaturedProduct ? 0x20000000L : 0x10000000L;
        }
        int tagsVisibility = 0;
        // This bit is set only when the tags list is non-null. A size of 0 gives GONE and a size
        // of 2 gives VISIBLE, so an empty list hides the image frame.
        if ((dirtyFlags & 0x2000000000L) != 0) {
            boolean hasTags = (productDynamicTags != null ? productDynamicTags.size() : 0) > 0;
            dirtyFlags |= hasTags ? 0x2000L : 0x1000L;
            tagsVisibility = hasTags ? View.VISIBLE : View.GONE;
        }
        // offers are only looked at for products that are not featured
        boolean hasOffers = (dirtyFlags & 0x10000000L) != 0
                && (product != null ? product.offerCount : 0) > 0;
        // For null tags, a featured product keeps featuredOrHasOffers true and shows the frame. A
        // non-featured product with offerCount 2 shows it, and one with 0 hides it. The else
        // branch covers passes where noTagsVisibility is not chosen, because the tags were
        // non-null or the product group did not run.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            if (!productIsFeaturedProduct) {
                featuredOrHasOffers = hasOffers;
            }
            dirtyFlags |= featuredOrHasOffers ? 0x20000L : 0x10000L;
            if (featuredOrHasOffers) {
                noTagsVisibility = View.VISIBLE;
            }
        } else {
            noTagsVisibility = View.VISIBLE;
        }
        long productDirty = dirtyFlags & 0x82L;
        // Example: tags ["x"] give VISIBLE through tagsVisibility, while null tags on a
        // non-featured product with no offers give GONE through noTagsVisibility.
        int imageFrameVisibility = productDirty != 0 ? (hasDynamicTags ? tagsVisibility : noTagsVisibility) : 0;

        // The listeners never change, so they are attached only on a full pass.
        if ((dirtyFlags & 0x80L) != 0) {
            this.addButton.setOnClickListener(mCallback4);
            this.wishlistIcon.setOnClickListener(mCallback3);
            this.offerLayout.setOnClickListener(mCallback5);
        }
        // Product-derived values are written only when the product group ran; otherwise the views
        // keep what the last pass wrote.
        if (productDirty != 0) {
            ProductListAdapter.setButtonTextColor(this.addButton, product);
            ProductListAdapter.setButtonBackground(this.addButton, product);
            ProductListAdapter.loadPlaceholderImage(this.rightBadgeIcon, productImageUrl);
            this.priceLayout.setVisibility(priceLayoutVisibility);
            this.offerLayout.setVisibility(offerLayoutVisibility);
            this.tagLayout.setVisibility(discountVisibility);
            this.imageFrame.setVisibility(imageFrameVisibility);
            this.footerLayout.setVisibility(footerLayoutVisibility);
            this.badgeLayout.setVisibility(badgeLayoutVisibility);
            // The discount include follows the discount check, and the shadeView include shares
            // packSizeVisibility with labelThreeText.
            this.discountBinding.getRoot().setVisibility(discountVisibility);
            this.shadeView.getRoot().setVisibility(packSizeVisibility);
            ProductListAdapter.bindRatingBar(this.ratingBar, product);
            TextViewBindingAdapter.setText(this.mrpText, discountLabel);
            ProductListAdapter.bindDynamicTag(this.sellingPriceText, product);
            ProductListAdapter.bindOptionCount(this.reviewCountText, product);
            this.ratingText.setVisibility(ratingTextVisibility);
            ProductListAdapter.bindPrice(this.labelOneText, product);
            TextViewBindingAdapter.setText(this.labelTwoText, productName);
            TextViewBindingAdapter.setText(this.labelThreeText, productPackSize);
            this.labelThreeText.setVisibility(packSizeVisibility);
            TextViewBindingAdapter.setText(this.labelFourText, ratingCountLabel);
        }
        // The drawables are applied in exactly the passes that computed them, so their null
        // defaults are never written.
        if ((dirtyFlags & 0x86L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.primaryImage, primaryImageDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.secondaryImage, secondaryImageDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.wishlistIcon, wishlistIconDrawable);
            ProductListAdapter.setWishlistText(this.discountText, product, productHandler);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Mask 0xc0 covers the store model or a full pass. The icon's visibility is set
            // separately, from the handler's answer, just below.
            ProductListAdapter.loadStoreImage(this.leftBadgeIcon, storeModel);
        }
        if ((dirtyFlags & 0x96L) != 0) {
            this.leftBadgeIcon.setVisibility(leftBadgeIconVisibility);
        }
        if ((dirtyFlags & 0xaeL) != 0) {
            // Re-run whenever the product, handler, query or position changes, or on a full pass.
            ProductListAdapter.bindGroupClick(this.containerLayout, true, itemPositionValue, product, filterQuery, productHandler);
        }
        // The includes run last and on every pass, even when only bit 0x1 was set.
        ViewDataBinding.executeBindingsOn(packSizeBinding);
        ViewDataBinding.executeBindingsOn(shadeView);
        ViewDataBinding.executeBindingsOn(discountBinding);
    }

    @Override
    public final void _internalCallbackOnClicked(int sourceId, View callbackArg) {
        switch(sourceId) {
            case 1: {
                Product product = mProduct;
                ProductActions productItemHandler = mProductItemHandler;
                Integer itemPosition = mPosition;
                FilterQuery filterQuery = mQuery;
                if (productItemHandler != null) {
                    // The wishlist icon (source 1) passes true here, while the offer layout
                    // (source 3) makes the same call with false. An unset position is passed on as
                    // null.
                    productItemHandler.addProductToCart(product, true, "", "", "", "", itemPosition, filterQuery);
                }
                break;
            }
            case 2: {
                Product product = mProduct;
                ProductActions productItemHandler = mProductItemHandler;
                FilterQuery filterQuery = mQuery;
                Integer itemPosition = mPosition;
                if (productItemHandler != null) {
                    // The add button (source 2) opens the product details rather than adding the
                    // product to the cart.
                    productItemHandler.openProductDetailFromList(product, "", filterQuery, itemPosition);
                }
                break;
            }
            case 3: {
                Product product = mProduct;
                ProductActions productItemHandler = mProductItemHandler;
                Integer itemPosition = mPosition;
                FilterQuery filterQuery = mQuery;
                if (productItemHandler != null) {
                    productItemHandler.addProductToCart(product, false, "", "", "", "", itemPosition, filterQuery);
                }
                break;
            }
        }
    }
}
