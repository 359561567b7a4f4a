/*
 * Binds one product card view tree to a Product, a ProductActions listener, a FilterQuery, a User
 * and a list position. Each setter stores its value, sets a bit in mDirtyFlags and schedules a
 * rebind. executeBindings later takes and clears those bits under the object lock and refreshes
 * only the view groups whose masks overlap them, then runs the three included divider bindings.
 * Clicks on the action button, product image and offer container arrive through ClickCallback
 * instances with source ids 1 to 3 and are forwarded to the listener with the current product,
 * position and filter query. The constructor calls invalidateAll so the first pass applies every
 * section, including the click listeners.
 */
package com.fsn.nykaa.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp.adapter.ProductListAdapter;

import java.util.ArrayList;

/**
 * Card binding that is also the handler for its own ClickCallback listeners, so one method
 * receives every click and branches on the source id.
 */
public class ProductCardBinding6 extends ProductCardBinding5 implements com.fsn.nykaa.generated.callback.ClickCallback.ClickHandler {

    /**
     * Records which slots of the binding array hold included layouts: each of the three parent
     * views in slots 7, 10 and 14 includes one vertical divider layout, bound into slots 26, 27
     * and 28.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to slots 29 to 34 so mapBindings can place
     * those views in the array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 35 is the highest slot index, 34, plus one, and must match the count passed to
        // mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(7, 
            new String[] {"layout_vertical_divider"},
            new int[] {26},
            new int[] {com.fsn.nykaa.superstore.R.layout.layout_vertical_divider});
        sIncludes.setIncludes(10, 
            new String[] {"layout_vertical_divider"},
            new int[] {27},
            new int[] {com.fsn.nykaa.superstore.R.layout.layout_vertical_divider});
        sIncludes.setIncludes(14, 
            new String[] {"layout_vertical_divider"},
            new int[] {28},
            new int[] {com.fsn.nykaa.superstore.R.layout.layout_vertical_divider});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.rc_product_item_container, 29);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ll_product_item, 30);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.label_new_product, 31);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.label_exclusive_product, 32);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.ll_product_configuration, 33);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.rl_wishlist, 34);
    }
    /**
     * Pending-change bits: 0x2 product, 0x4 listener, 0x8 filter query, 0x10 user, 0x20 position,
     * 0x40 full invalidation and 0x1 a change on observed local field 0. It starts as all ones and
     * is replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout rcProductItemContainer;
    private final android.widget.LinearLayout llProductItem;
    /**
     * Included divider from slot 28; its root visibility follows the discount.
     */
    private final com.fsn.nykaa.databinding.LinearContainerBinding3 thirdDividerBinding;
    private final android.widget.LinearLayout llProductConfiguration;
    /**
     * Included divider from slot 26; it is only registered, invalidated and executed here, and no
     * view property is set on it.
     */
    private final com.fsn.nykaa.databinding.LinearContainerBinding3 firstDividerBinding;
    // listeners
    private final android.view.View.OnClickListener unwishlistListener;
    /**
     * Dispatches source id 1 and is attached to productImage.
     */
    private final android.view.View.OnClickListener wishlistListener;
    /**
     * Dispatches source id 2 and is attached to actionButton.
     */
    private final android.view.View.OnClickListener cartListener;

    public ProductCardBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the inflated root into a 35-slot array, and the private constructor
        // then pulls each view out by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ProductCardBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the number of locally observed fields, which onFieldChange handles as field
        // 0, followed by the views in slot order. Slot 27 is an included divider binding.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[16]
            , (com.fsn.nykaa.databinding.LinearContainerBinding3) bindings[27]
            , (android.widget.RatingBar) bindings[17]
            , (com.fsn.nykaa.widget.RoundedCornerLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            );
        // Each bound view's tag is reset to null once the view has been looked up by slot.
        this.actionButton.setTag(null);
        this.thumbnailImage.setTag(null);
        this.badgeImage.setTag(null);
        this.wishlistIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.productImage.setTag(null);
        this.priceContainer.setTag(null);
        this.ratingContainer.setTag(null);
        this.offerContainer.setTag(null);
        this.actionContainer.setTag(null);
        this.badgeFrame.setTag(null);
        this.footerContainer.setTag(null);
        this.cartContainer.setTag(null);
        this.rcProductItemContainer = (android.widget.FrameLayout) bindings[0];
        this.rcProductItemContainer.setTag(null);
        this.llProductItem = (android.widget.LinearLayout) bindings[1];
        this.llProductItem.setTag(null);
        this.thirdDividerBinding = (com.fsn.nykaa.databinding.LinearContainerBinding3) bindings[28];
        // Registers the included binding as a child, so its pending state and execution are driven
        // from hasPendingBindings and executeBindings here.
        setContainedBinding(this.thirdDividerBinding);
        this.llProductConfiguration = (android.widget.LinearLayout) bindings[19];
        this.llProductConfiguration.setTag(null);
        this.firstDividerBinding = (com.fsn.nykaa.databinding.LinearContainerBinding3) bindings[26];
        setContainedBinding(this.firstDividerBinding);
        // The included divider from slot 27, held by the superclass as ratingBlock, is registered
        // the same way.
        setContainedBinding(this.ratingBlock);
        this.ratingBar.setTag(null);
        this.priceText.setTag(null);
        this.mrpText.setTag(null);
        this.discountText.setTag(null);
        this.sizeText.setTag(null);
        this.stockText.setTag(null);
        this.shadeText.setTag(null);
        this.reviewCountText.setTag(null);
        this.deliveryText.setTag(null);
        this.taxText.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // listeners
        unwishlistListener = new com.fsn.nykaa.generated.callback.ClickCallback(this, 3);
        // These source ids must match the cases in _internalCallbackOnClicked. Source id 3, built
        // on the line above, goes to offerContainer.
        wishlistListener = new com.fsn.nykaa.generated.callback.ClickCallback(this, 1);
        cartListener = new com.fsn.nykaa.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x40 rather than OR-ing it in. Every section mask in
     * executeBindings (0x40, 0x42, 0x46, 0x52, 0x6e) contains 0x40, so the next pass rebinds all
     * views and re-attaches the click listeners. The three included bindings are invalidated
     * before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        firstDividerBinding.invalidateAll();
        ratingBlock.invalidateAll();
        thirdDividerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding has unapplied flags or any of the three included bindings
     * does. Its own flags are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstDividerBinding.hasPendingBindings()) {
            return true;
        }
        if (ratingBlock.hasPendingBindings()) {
            return true;
        }
        if (thirdDividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable to its typed setter by numeric id and returns false for an unknown id, so
     * the caller can tell the variable is not part of this layout. A known id with the wrong
     * object type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setProduct((com.fsn.nykaa.pdp.models.Product) variable);
        }
        else if (38 == variableId) {
            setProductListener((com.fsn.nykaa.nykaabase.product.ProductActions) variable);
        }
        else if (20 == variableId) {
            setFilterQuery((com.fsn.nykaa.api.FilterQuery) variable);
        }
        else if (47 == variableId) {
            setUser((com.fsn.nykaa.model.objects.User) variable);
        }
        else if (37 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, mark its bit under the lock, notify
     * property observers, then schedule a rebind. Views change only when executeBindings runs
     * later. The product uses bit 0x2, which drives nearly every view section.
     */
    public void setProduct(com.fsn.nykaa.pdp.models.Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Uses bit 0x4. The listener decides the wishlist and cart drawables and the wishlist text,
     * and it receives every click.
     */
    public void setProductListener(com.fsn.nykaa.nykaabase.product.ProductActions productListener) {
        this.mProductPresenter = productListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Uses bit 0x8. The filter query is used only by the group click binding and the click
     * callbacks.
     */
    public void setFilterQuery(com.fsn.nykaa.api.FilterQuery filterQuery) {
        this.mFilterQuery = filterQuery;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Uses bit 0x10. Only the pro badge section, mask 0x52, depends on the user.
     */
    public void setUser(com.fsn.nykaa.model.objects.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    /**
     * Uses bit 0x20. A null position binds as 0 for the group click, but click callbacks receive
     * it as null.
     */
    public void setPosition(java.lang.Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Passes the owner down to the three included bindings so they share this card's lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstDividerBinding.setLifecycleOwner(lifecycleOwner);
        ratingBlock.setLifecycleOwner(lifecycleOwner);
        thirdDividerBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0 is observed. Any other id returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDividerBinding((com.fsn.nykaa.databinding.LinearContainerBinding3) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1 and returns true; other field ids are ignored.
     */
    private boolean onChangeDividerBinding(com.fsn.nykaa.databinding.LinearContainerBinding3 dividerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * First snapshots and clears the flags, then computes values for each dirty section, pushes
     * them to the views section by section, and finally runs the included bindings. The branch
     * bits OR-ed into the local dirtyFlags steer later steps of this same pass only; they are
     * never written back to mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setter that runs during this
            // pass marks bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are read once into locals so the whole pass works from one consistent set of
        // inputs.
        Product product = mProduct;
        ProductActions productListener = mProductPresenter;
        FilterQuery filterQuery = mFilterQuery;
        User user = mUser;
        Integer position = mPosition;
        // 8 is View.GONE and 0 is View.VISIBLE, the only two visibility values used here.
        int goneVisibility = 8;
        String userProCustomer = null;
        ArrayList<String> dynamicTags;
        boolean dynamicTagsIsNotNull;
        int optionVisibility;
        int ratingVisibility;
        int discountVisibility;
        Drawable badgeDrawable;
        String productPackSize;
        Drawable thumbnailDrawable;
        Drawable productImageDrawable;
        String reviewCountLabel;
        String imageUrl;
        int positionValue;
        int packSizeVisibility;
        int noWishlistVisibility;
        int wishlistVisibility;
        String productName;
        int stockVisibility;
        String discountLabel;
        // 0x6e covers product, listener, filter query, position and full invalidation. When none
        // of these is dirty, the else branch leaves every value null, false or 0.
        if ((dirtyFlags & 0x6eL) != 0L) {
            long productFlags = dirtyFlags & 0x42L;
            if (productFlags != 0L) {
                int ratingCount;
                int discount;
                boolean isInStock;
                boolean showWishlistButton;
                int optionCount;
                double rating;
                // A null product gives rating 0, no wishlist button, out of stock, discount 0 and
                // no options, so the rating and option views are hidden and stockText is shown.
                if (product != null) {
                    productName = product.name;
                    rating = product.rating;
                    optionCount = product.optionCount;
                    dynamicTags = product.dynamicTags;
                    showWishlistButton = product.showWishlistButton;
                    ratingCount = product.ratingCount;
                    imageUrl = product.imageUrl;
                    discount = product.discount;
                    isInStock = product.isInStock;
                    productPackSize = product.packSize;
                } else {
                    productPackSize = null;
                    imageUrl = null;
                    dynamicTags = null;
                    productName = null;
                    rating = 0.0;
                    isInStock = false;
                    discount = 0;
                    ratingCount = 0;
                    showWishlistButton = false;
                    optionCount = 0;
                }
                if (productFlags != 0L) {
                    // Records which wishlist-button branch was taken. Like the other OR-ed
                    // constants here, such a bit matters only if a later test in this pass reads
                    // it.
                    dirtyFlags |= showWishlistButton ? 17246978048L : 8623489024L;
                }
                if ((dirtyFlags & 0x42L) != 0L) {
                    dirtyFlags |= isInStock ? 256L : 128L;
                }
                boolean hasRating = rating > 0.0;
                boolean hasOptions = optionCount > 0;
                dynamicTagsIsNotNull = dynamicTags != null;
                // showWishlistButton true makes ratingContainer gone and offerContainer visible;
                // false does the reverse.
                noWishlistVisibility = showWishlistButton ? 8 : 0;
                wishlistVisibility = showWishlistButton ? 0 : 8;
                String ratingCountText = String.valueOf(ratingCount);
                // discount is already an int, so rounding leaves it unchanged. For example, 15
                // gives "15% Off" with actionContainer visible, while 0 gives "0% Off" with
                // actionContainer hidden.
                int roundedDiscount = Math.round(discount);
                // stockText is shown only when the product is not in stock.
                stockVisibility = isInStock ? 8 : 0;
                // A null or empty pack size hides both deliveryText and the root of the slot 27
                // divider.
                boolean packSizeIsEmpty = TextUtils.isEmpty(productPackSize);
                if ((dirtyFlags & 0x42L) != 0L) {
                    dirtyFlags |= hasRating ? 68719476736L : 34359738368L;
                }
                if ((dirtyFlags & 0x42L) != 0L) {
                    dirtyFlags |= hasOptions ? 274877906944L : 137438953472L;
                }
                if ((dirtyFlags & 0x42L) != 0L) {
                    // The bit set here steers later logic: 0x10000000000 (tags non-null) enables
                    // the tag-count check, and 0x8000000000 (tags null) enables the featured and
                    // offer check.
                    if (dynamicTagsIsNotNull) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                ratingVisibility = hasRating ? 0 : 8;
                optionVisibility = hasOptions ? 0 : 8;
                // A ratingCount of 42 builds "(42)" for taxText.
                String reviewCountPrefix = "(" + ratingCountText;
                discountLabel = roundedDiscount + "% Off";
                boolean hasDiscount = roundedDiscount > 0;
                boolean productPackSizeIsNotEmpty = !packSizeIsEmpty;
                if ((dirtyFlags & 0x42L) != 0L) {
                    dirtyFlags |= hasDiscount ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x42L) != 0L) {
                    dirtyFlags |= productPackSizeIsNotEmpty ? 268435456L : 134217728L;
                }
                reviewCountLabel = reviewCountPrefix + ")";
                packSizeVisibility = productPackSizeIsNotEmpty ? 0 : 8;
                discountVisibility = hasDiscount ? 0 : 8;
            } else {
                reviewCountLabel = null;
                discountLabel = null;
                dynamicTags = null;
                productName = null;
                imageUrl = null;
                productPackSize = null;
                stockVisibility = 0;
                discountVisibility = 0;
                packSizeVisibility = 0;
                ratingVisibility = 0;
                optionVisibility = 0;
                dynamicTagsIsNotNull = false;
                noWishlistVisibility = 0;
                wishlistVisibility = 0;
            }
            // 0x46 covers product, listener and full invalidation, because the listener is asked
            // about the wishlist and cart state of the current product.
            long listenerFlags = dirtyFlags & 0x46L;
            if (listenerFlags != 0L) {
                boolean isSaved;
                boolean isSelected;
                // With no listener both states are false, so the unsaved and non-cart drawables
                // are chosen.
                if (productListener != null) {
                    isSaved = productListener.isInWishlist(product);
                    isSelected = productListener.canAddToCart(product);
                } else {
                    isSaved = false;
                    isSelected = false;
                }
                if (listenerFlags != 0L) {
                    dirtyFlags |= isSaved ? 20971520L : 10485760L;
                }
                if ((dirtyFlags & 0x46L) != 0L) {
                    dirtyFlags |= isSelected ? 1024L : 512L;
                }
                // isSaved picks between the same two drawable resources for both productImage and
                // thumbnailImage; isSelected picks between two other resources for badgeImage.
                Context context = productImage.getContext();
                if (isSaved) {
                    productImageDrawable = AppCompatResources.getDrawable(context, 2131231796);
                } else {
                    productImageDrawable = AppCompatResources.getDrawable(context, 2131231795);
                }
                if (isSaved) {
                    thumbnailDrawable = AppCompatResources.getDrawable(thumbnailImage.getContext(), 2131231796);
                } else {
                    thumbnailDrawable = AppCompatResources.getDrawable(thumbnailImage.getContext(), 2131231795);
                }
                if (isSelected) {
                    badgeDrawable = AppCompatResources.getDrawable(badgeImage.getContext(), 2131231999);
                } else {
                    badgeDrawable = AppCompatResources.getDrawable(badgeImage.getContext(), 2131232013);
                }
            } else {
                badgeDrawable = null;
                thumbnailDrawable = null;
                productImageDrawable = null;
            }
            // safeUnbox turns a null position into 0.
            positionValue = ViewDataBinding.safeUnbox(position);
        } else {
            imageUrl = null;
            discountLabel = null;
            productName = null;
            dynamicTags = null;
            reviewCountLabel = null;
            badgeDrawable = null;
            productPackSize = null;
            thumbnailDrawable = null;
            productImageDrawable = null;
            stockVisibility = 0;
            packSizeVisibility = 0;
            discountVisibility = 0;
            noWishlistVisibility = 0;
            wishlistVisibility = 0;
            ratingVisibility = 0;
            optionVisibility = 0;
            dynamicTagsIsNotNull = false;
            positionValue = 0;
        }
        // 0x52 covers product, user and full invalidation.
        long userFlags = dirtyFlags & 0x52L;
        boolean hasProCustomer;
        if (userFlags != 0L) {
            if (user != null) {
                // A null user leaves userProCustomer null, which TextUtils.isEmpty treats as
                // empty.
                userProCustomer = user.getProCustomer();
            }
            hasProCustomer = !TextUtils.isEmpty(userProCustomer);
            if (userFlags != 0L) {
                if (hasProCustomer) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        } else {
            hasProCustomer = false;
        }
        // The featured flag is read only when the dynamic tags are null, that is, when bit
        // 0x8000000000 is set.
        long featuredFlags = dirtyFlags & 0x8000000000L;
        boolean isFeaturedProduct;
        if (featuredFlags != 0L) {
            if (product != null) {
                isFeaturedProduct = product.isFeaturedProduct;
            } else {
                isFeaturedProduct = false;
            }
            if (featuredFlags != 0L) {
                if (isFeaturedProduct) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
        } else {
            isFeaturedProduct = false;
        }
        boolean isProCustomer;
        // A pro customer needs the value to equal "1" exactly; any other non-empty value counts as
        // not pro.
        if ((dirtyFlags & 0x100000000L) != 0L && userProCustomer != null) {
            isProCustomer = userProCustomer.equals("1");
        } else {
            isProCustomer = false;
        }
        long dynamicTagsFlags = dirtyFlags & 0x10000000000L;
        int dynamicTagsVisibility;
        if (dynamicTagsFlags != 0L) {
            // A null or empty tag list hides the tag badge; one or more tags show it.
            boolean hasDynamicTags = (dynamicTags != null ? dynamicTags.size() : 0) > 0;
            if (dynamicTagsFlags != 0L) {
                dirtyFlags |= hasDynamicTags ? 4096L : 2048L;
            }
            if (!hasDynamicTags) {
                dynamicTagsVisibility = 8;
            } else {
                dynamicTagsVisibility = 0;
            }
        } else {
            dynamicTagsVisibility = 0;
        }
        // Bit 0x4000 (pro customer) gates reading the product's pro flag below, and 0x2000 records
        // the opposite case.
        long proCustomerFlags = dirtyFlags & 0x52L;
        if (proCustomerFlags != 0L) {
            if (!hasProCustomer) {
                isProCustomer = false;
            }
            if (proCustomerFlags != 0L) {
                if (isProCustomer) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            isProCustomer = false;
        }
        boolean showFeaturedTag;
        int proFlag;
        boolean isProProduct;
        if ((dirtyFlags & 0x20004000L) != 0L) {
            // With no dynamic tags and a product that is not featured, the tag badge shows only
            // when offerCount is above 0. For example, 2 shows it and 0 hides it.
            showFeaturedTag = (dirtyFlags & 0x20000000L) != 0L && (product != null ? product.offerCount : 0) > 0;
            long proFlagFlags = dirtyFlags & 0x4000L;
            if (proFlagFlags != 0L) {
                if (product != null) {
                    proFlag = product.proFlag;
                } else {
                    proFlag = 0;
                }
                // proFlag 1 sets 0x100000. Any other value sets 0x80000, and a value of 2 is then
                // still accepted below.
                isProProduct = proFlag == 1;
                if (proFlagFlags != 0L) {
                    if (isProProduct) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                proFlag = 0;
                isProProduct = false;
            }
        } else {
            proFlag = 0;
            showFeaturedTag = false;
            isProProduct = false;
        }
        long featuredTagFlags = dirtyFlags & 0x8000000000L;
        int tagVisibility;
        if (featuredTagFlags != 0L) {
            // A featured product shows the tag badge whatever its offer count.
            if (isFeaturedProduct) {
                showFeaturedTag = true;
            }
            if (featuredTagFlags != 0L) {
                dirtyFlags |= showFeaturedTag ? 65536L : 32768L;
            }
            if (!showFeaturedTag) {
                tagVisibility = 8;
            } else {
                tagVisibility = 0;
            }
        } else {
            tagVisibility = 0;
        }
        // dynamic tags decide the tag badge when present, otherwise featured/offer state does
        if ((dirtyFlags & 0x42L) != 0L) {
            // Non-null tags replace the featured and offer result with the tag-count visibility.
            if (dynamicTagsIsNotNull) {
                tagVisibility = dynamicTagsVisibility;
            }
        } else {
            tagVisibility = 0;
        }
        // Tracing the wishlistIcon badge: a user whose value is "1" and a product with proFlag 1
        // or 2 make it visible, while proFlag 0 or a non-pro user makes it gone.
        boolean showProBadge;
        if ((dirtyFlags & 0x80000L) != 0L && proFlag == 2) {
            showProBadge = true;
        } else {
            showProBadge = false;
        }
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (isProProduct) {
                showProBadge = true;
            }
        } else {
            showProBadge = false;
        }
        long proBadgeFlags = dirtyFlags & 0x52L;
        int proBadgeVisibility;
        if (proBadgeFlags != 0L) {
            // A non-pro customer hides the badge regardless of the product flag.
            if (!isProCustomer) {
                showProBadge = false;
            }
            if (proBadgeFlags != 0L) {
                dirtyFlags |= showProBadge ? 4398046511104L : 2199023255552L;
            }
            proBadgeVisibility = showProBadge ? 0 : goneVisibility;
        } else {
            proBadgeVisibility = 0;
        }
        // Click listeners are attached only on full invalidation, which the constructor triggers.
        // They read the fields at click time, so later setter calls need not re-attach them.
        if ((0x40L & dirtyFlags) != 0L) {
            actionButton.setOnClickListener(cartListener);
            productImage.setOnClickListener(wishlistListener);
            offerContainer.setOnClickListener(unwishlistListener);
        }
        // Updates everything derived from the product alone. The ProductListAdapter helpers
        // receive the whole product; the other views get the precomputed values, with mrpText
        // showing the discount label, reviewCountText the name, deliveryText the pack size and
        // taxText the "(count)" label.
        if ((dirtyFlags & 0x42L) != 0L) {
            ProductListAdapter.setButtonTextColor(actionButton, product);
            ProductListAdapter.setButtonBackground(actionButton, product);
            ProductListAdapter.loadPlaceholderImage(shareIcon, imageUrl);
            ratingContainer.setVisibility(noWishlistVisibility);
            offerContainer.setVisibility(wishlistVisibility);
            actionContainer.setVisibility(discountVisibility);
            badgeFrame.setVisibility(tagVisibility);
            footerContainer.setVisibility(optionVisibility);
            cartContainer.setVisibility(ratingVisibility);
            // The slot 28 divider follows the discount visibility, and the slot 27 divider follows
            // the pack size.
            thirdDividerBinding.getRoot().setVisibility(discountVisibility);
            ratingBlock.getRoot().setVisibility(packSizeVisibility);
            ProductListAdapter.bindRatingBar(ratingBar, product);
            TextViewBindingAdapter.setText(mrpText, discountLabel);
            ProductListAdapter.bindDynamicTag(discountText, product);
            ProductListAdapter.bindOptionCount(sizeText, product);
            stockText.setVisibility(stockVisibility);
            ProductListAdapter.bindPrice(shadeText, product);
            TextViewBindingAdapter.setText(reviewCountText, productName);
            TextViewBindingAdapter.setText(deliveryText, productPackSize);
            deliveryText.setVisibility(packSizeVisibility);
            TextViewBindingAdapter.setText(taxText, reviewCountLabel);
        }
        // The drawables and the wishlist text depend on product and listener together.
        if ((0x46L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(thumbnailImage, thumbnailDrawable);
            ImageViewBindingAdapter.setImageDrawable(badgeImage, badgeDrawable);
            ImageViewBindingAdapter.setImageDrawable(productImage, productImageDrawable);
            ProductListAdapter.setWishlistText(priceText, product, productListener);
        }
        if ((dirtyFlags & 0x52L) != 0L) {
            // wishlistIcon carries the pro badge visibility computed above.
            wishlistIcon.setVisibility(proBadgeVisibility);
        }
        if ((dirtyFlags & 0x6eL) != 0L) {
            // The group click on llProductItem takes all of its inputs, so it is rebound when the
            // product, listener, filter query or position changes.
            ProductListAdapter.bindGroupClick(llProductItem, true, positionValue, product, filterQuery, productListener);
        }
        // Included bindings run after this binding's own views, each applying its own pending
        // changes.
        ViewDataBinding.executeBindingsOn(firstDividerBinding);
        ViewDataBinding.executeBindingsOn(ratingBlock);
        ViewDataBinding.executeBindingsOn(thirdDividerBinding);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClicked(int sourceId , android.view.View view) {
        // localize variables for thread safety
        com.fsn.nykaa.pdp.models.Product product = mProduct;
        com.fsn.nykaa.nykaabase.product.ProductActions productListener = mProductPresenter;
        com.fsn.nykaa.api.FilterQuery filterQuery = mFilterQuery;
        java.lang.Integer position = mPosition;

        // A null listener makes every click a no-op, and an unknown source id does nothing.
        switch(sourceId) {
            // Source 1, from productImage, adds the product to the cart with true and empty
            // strings for the four string arguments.
            case 1: {
                if (productListener != null) {
                    productListener.addProductToCart(product, true, "", "", "", "", position, filterQuery);
                }
                break;
            }
            // Source 2, from actionButton, opens the product detail with an empty string argument.
            case 2: {
                if (productListener != null) {
                    productListener.openProductDetailFromList(product, "", filterQuery, position);
                }
                break;
            }
            // Source 3, from offerContainer, makes the same cart call as source 1 but with false.
            case 3: {
                if (productListener != null) {
                    productListener.addProductToCart(product, false, "", "", "", "", position, filterQuery);
                }
                break;
            }
        }
    }
}
