/*
 * Fills a product list item from a Product, a ProductActions, a FilterQuery, the current User and
 * a list position, each set through its own setter or through setVariable. Every setter stores its
 * value, raises one bit in mDirtyFlags and asks for a rebind. executeBindings then snapshots and
 * clears the flags and updates only the views whose bits are set. The product drives the name,
 * image, price, rating, discount, pack size, stock label and badges; user and product together
 * decide the pro icon; the actions decide the wishlist icon. Three included bindings are
 * invalidated, checked, executed and given the lifecycle owner alongside this one.
 */
package com.fsn.nykaa.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp.adapter.ProductListAdapter;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.RoundedCornerLayout;

import java.util.ArrayList;

public class ProductItemBinding4 extends ProductItemBindingBase2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final LinearContainerBinding3 mboundView19;
    @Nullable
    private final LinearContainerBinding3 mboundView20;
    /**
     * Bit 1 marks a change reported by an included binding. Bits 2, 4, 8, 16 and 32 mark the
     * product, actions, filter query, user and position, and bit 64 is set by invalidateAll.
     * Starting at -1 marks everything dirty until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        // Slots 7, 10 and 14 each host an included layout_vertical_divider whose binding sits in
        // slot 19, 20 and 21 of the 27-slot array; views found by id take slots 22 to 26.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(27);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(7, new String[]{"layout_vertical_divider"}, new int[]{19}, new int[]{R.layout.layout_vertical_divider});
        sIncludes.setIncludes(10, new String[]{"layout_vertical_divider"}, new int[]{20}, new int[]{R.layout.layout_vertical_divider});
        sIncludes.setIncludes(14, new String[]{"layout_vertical_divider"}, new int[]{21}, new int[]{R.layout.layout_vertical_divider});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rc_product_item_container, 22);
        sViewsWithIds.put(R.id.ll_product_item, 23);
        sViewsWithIds.put(R.id.label_new_product, 24);
        sViewsWithIds.put(R.id.label_exclusive_product, 25);
        sViewsWithIds.put(R.id.ll_product_configuration, 26);
    }

    public ProductItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives its views by slot index, so each cast must match the slot
        // mapBindings filled for that view. The 1 passed up is the count of observed local fields,
        // matching the single case in onFieldChange.
        super(bindingComponent, root, 1, (ImageView) bindings[11], (ImageView) bindings[6], (AppCompatImageView) bindings[2], (TextView) bindings[25], (TextView) bindings[24], (LinearLayout) bindings[7], (LinearLayout) bindings[14], (FrameLayout) bindings[4], (LinearLayout) bindings[10], (LinearLayout) bindings[26], (RelativeLayout) bindings[23], (LinearLayout) bindings[16], (LinearContainerBinding3) bindings[20], (RatingBar) bindings[17], (RoundedCornerLayout) bindings[22], (TextView) bindings[15], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[13], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[18]);
        this.wishlistIcon.setTag(null);
        this.proIcon.setTag(null);
        this.productImageView.setTag(null);
        this.llPrice.setTag(null);
        this.llDiscount.setTag(null);
        this.layoutBadges.setTag(null);
        this.llOptionCount.setTag(null);
        this.llRating.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 21 is kept as mboundView19 and slot 19 as mboundView20; setContainedBinding
        // registers each as a child of this binding.
        this.mboundView19 = (LinearContainerBinding3) bindings[21];
        setContainedBinding(this.mboundView19);
        this.mboundView20 = (LinearContainerBinding3) bindings[19];
        setContainedBinding(this.mboundView20);
        setContainedBinding(this.packSizeContainer);
        this.ratingBar.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvLink.setTag(null);
        this.tvNotified.setTag(null);
        this.tvOutofstock.setTag(null);
        this.tvPrice.setTag(null);
        this.tvProductName.setTag(null);
        this.tvQty.setTag(null);
        this.tvRatingValue.setTag(null);
        setRootTag(root);
        // Must follow the field assignments, because invalidateAll calls into the included
        // bindings held in those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is part of every mask that executeBindings tests, so the next pass recomputes
            // and applies every value.
            this.mDirtyFlags = 64;
        }
        this.mboundView20.invalidateAll();
        this.packSizeContainer.invalidateAll();
        this.mboundView19.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the three included bindings also counts as pending for this one.
        if (this.mboundView20.hasPendingBindings() || this.packSizeContainer.hasPendingBindings() || this.mboundView19.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, and only its field id 0 raises bit 1. No view mask in
        // executeBindings includes that bit, so the change only leads to the included bindings
        // being executed again.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeMboundView20((LinearContainerBinding3) object, fieldId);
    }

    private boolean onChangeMboundView20(LinearContainerBinding3 dividerBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each known variable id is routed to its setter; an unknown id returns false so the
        // caller can tell the variable was not taken.
        if (39 == variableId) {
            setProduct((Product) variable);
        } else if (38 == variableId) {
            setProductSelectionState((ProductActions) variable);
        } else if (20 == variableId) {
            setFilterQuery((FilterQuery) variable);
        } else if (47 == variableId) {
            setUser((User) variable);
        } else if (37 != variableId) {
            return false;
        } else {
            setPosition((Integer) variable);
        }
        return true;
    }

    /**
     * Bit 2 is in every view mask (0x42, 0x46, 0x52, 0x6e). A new product therefore recomputes all
     * product text and visibility, the wishlist icon, the pro icon and the click binding.
     */
    public void setProduct(@Nullable Product Product) {
        this.mProduct = Product;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * Bit 4 reaches only the wishlist drawable (mask 0x46) and the click binding (mask 0x6e).
     */
    public void setProductSelectionState(@Nullable ProductActions ProductActions) {
        this.mProductActions = ProductActions;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Bit 8 appears only in mask 0x6e, so a new filter query just re-binds the item click.
     */
    public void setFilterQuery(@Nullable FilterQuery FilterQuery) {
        this.mFilterQuery = FilterQuery;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Bit 16 appears only in mask 0x52, so a user change affects nothing but the pro icon
     * visibility.
     */
    public void setUser(@Nullable User User) {
        this.mCurrentUser = User;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Bit 32 appears only in mask 0x6e; a null position is unboxed to 0 when bound.
     */
    public void setPosition(@Nullable Integer Integer) {
        this.mPosition = Integer;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // raises its bit again for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Product product = this.mProduct;
        ProductActions productActions = this.mProductActions;
        FilterQuery filterQuery = this.mFilterQuery;
        User user = this.mCurrentUser;
        Integer position = this.mPosition;
        // 8 and 0 are the View.GONE and View.VISIBLE values used for every visibility below.
        int goneVisibility = 8;
        String proCustomer = null;
        boolean hasDynamicTags;
        ArrayList<String> dynamicTags;
        int optionCountVisibility;
        int ratingVisibility;
        String discountText;
        int discountVisibility;
        int outOfStockVisibility;
        int positionValue;
        int packSizeVisibility;
        Drawable wishlistDrawable;
        String imageUrl;
        String ratingCountText;
        String packSize;
        String name;
        // Mask 0x6e covers product, actions, filter query, position and invalidateAll; a change to
        // the user alone skips this block.
        if ((dirtyFlags & 0x6eL) != 0L) {
            long productFlags = dirtyFlags & 0x42L;
            if (productFlags != 0L) {
                int ratingCount;
                boolean isInStock;
                int discount;
                double rating;
                int optionCount;
                if (product != null) {
                    name = product.name;
                    rating = product.rating;
                    optionCount = product.optionCount;
                    dynamicTags = product.dynamicTags;
                    ratingCount = product.ratingCount;
                    imageUrl = product.imageUrl;
                    discount = product.discount;
                    isInStock = product.isInStock;
                    packSize = product.packSize;
                } else {
                    // A null product binds as an empty item: no texts, zero rating, counts and
                    // discount, and not in stock, so the out-of-stock label shows.
                    packSize = null;
                    imageUrl = null;
                    name = null;
                    dynamicTags = null;
                    rating = 0.0;
                    isInStock = false;
                    discount = 0;
                    optionCount = 0;
                    ratingCount = 0;
                }
                if (productFlags != 0L) {
                    // From here the local dirtyFlags also gains higher bits recording which branch
                    // each condition took, and later steps test some of them. For example,
                    // 0x80000000 (no dynamic tag list) and 0x100000000 (a tag list present) decide
                    // how the badge row is computed.
                    dirtyFlags |= isInStock ? 256L : 128L;
                }
                boolean hasRating = rating > 0.0;
                boolean hasOptions = optionCount > 0;
                hasDynamicTags = dynamicTags != null;
                String ratingCountValue = String.valueOf(ratingCount);
                int roundedDiscount = Math.round(discount);
                outOfStockVisibility = isInStock ? 8 : 0;
                boolean packSizeEmpty = TextUtils.isEmpty(packSize);
                if ((dirtyFlags & 0x42L) != 0L) {
                    dirtyFlags |= hasRating ? 268435456L : 134217728L;
                }
                if ((dirtyFlags & 0x42L) != 0L) {
                    dirtyFlags |= hasOptions ? 1073741824L : 536870912L;
                }
                if ((dirtyFlags & 0x42L) != 0L) {
                    if (hasDynamicTags) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                ratingVisibility = hasRating ? 0 : 8;
                optionCountVisibility = hasOptions ? 0 : 8;
                String ratingCountPrefix = "(" + ratingCountValue;
                // For discount 20 the text is "20% Off" and the row is shown; for 0 the text is
                // "0% Off", but hasDiscount is false, so the row is hidden.
                discountText = roundedDiscount + "% Off";
                boolean hasDiscount = roundedDiscount > 0;
                boolean hasPackSize = !packSizeEmpty;
                if ((dirtyFlags & 0x42L) != 0L) {
                    dirtyFlags |= hasDiscount ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x42L) != 0L) {
                    dirtyFlags |= hasPackSize ? 4194304L : 2097152L;
                }
                // A ratingCount of 15 gives "(15)"; a null product gives "(0)".
                ratingCountText = ratingCountPrefix + ")";
                packSizeVisibility = hasPackSize ? 0 : 8;
                discountVisibility = hasDiscount ? 0 : 8;
            } else {
                // Reached when only actions, filter query or position changed; these placeholders
                // never reach a view, because the product view updates below require mask 0x42.
                ratingCountText = null;
                discountText = null;
                name = null;
                dynamicTags = null;
                imageUrl = null;
                packSize = null;
                outOfStockVisibility = 0;
                discountVisibility = 0;
                packSizeVisibility = 0;
                ratingVisibility = 0;
                optionCountVisibility = 0;
                hasDynamicTags = false;
            }
            long wishlistFlags = dirtyFlags & 0x46L;
            if (wishlistFlags != 0L) {
                boolean inWishlist;
                if (productActions != null) {
                    // Without a ProductActions the item is shown as not in the wishlist.
                    inWishlist = productActions.isInWishlist(product);
                } else {
                    inWishlist = false;
                }
                if (wishlistFlags != 0L) {
                    dirtyFlags |= inWishlist ? 1024L : 512L;
                }
                // The wishlist icon follows whether the product is already selected
                Context context;
                int drawableId;
                if (inWishlist) {
                    context = this.wishlistIcon.getContext();
                    drawableId = 2131231999;
                } else {
                    context = this.wishlistIcon.getContext();
                    drawableId = 2131232013;
                }
                wishlistDrawable = AppCompatResources.getDrawable(context, drawableId);
            } else {
                wishlistDrawable = null;
            }
            // safeUnbox turns a null position into 0.
            positionValue = ViewDataBinding.safeUnbox(position);
        } else {
            // Nothing in mask 0x6e changed, so none of these defaults reach a view; only the pro
            // icon, driven by the user mask 0x52, can still be updated.
            ratingCountText = null;
            discountText = null;
            wishlistDrawable = null;
            imageUrl = null;
            packSize = null;
            name = null;
            dynamicTags = null;
            outOfStockVisibility = 0;
            packSizeVisibility = 0;
            discountVisibility = 0;
            ratingVisibility = 0;
            optionCountVisibility = 0;
            hasDynamicTags = false;
            positionValue = 0;
        }
        long userFlags = dirtyFlags & 0x52L;
        boolean hasProCustomer;
        if (userFlags != 0L) {
            if (user != null) {
                // getProCustomer is read only for a non-null user; a missing user or an empty
                // value leaves hasProCustomer false.
                proCustomer = user.getProCustomer();
            }
            hasProCustomer = !TextUtils.isEmpty(proCustomer);
            if (userFlags != 0L) {
                if (hasProCustomer) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            hasProCustomer = false;
        }
        long featuredFlags = dirtyFlags & 0x80000000L;
        boolean isFeaturedProduct;
        if (featuredFlags != 0L) {
            // Checked only when the product has no dynamic tag list (bit 0x80000000); a featured
            // product then always shows the badge row.
            if (product != null) {
                isFeaturedProduct = product.isFeaturedProduct;
            } else {
                isFeaturedProduct = false;
            }
            if (featuredFlags != 0L) {
                if (isFeaturedProduct) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        } else {
            isFeaturedProduct = false;
        }
        boolean isProCustomer;
        if ((dirtyFlags & 0x4000000L) != 0L && proCustomer != null) {
            // Only the exact string "1" makes the user a pro customer; any other non-empty value
            // does not.
            isProCustomer = proCustomer.equals("1");
        } else {
            isProCustomer = false;
        }
        long dynamicTagFlags = dirtyFlags & 0x100000000L;
        int dynamicTagVisibility;
        if (dynamicTagFlags != 0L) {
            // A non-null but empty tag list counts as no tags, so the badge row is hidden for it.
            boolean hasTags = (dynamicTags != null ? dynamicTags.size() : 0) > 0;
            if (dynamicTagFlags != 0L) {
                dirtyFlags |= hasTags ? 4096L : 2048L;
            }
            if (!hasTags) {
                dynamicTagVisibility = 8;
            } else {
                dynamicTagVisibility = 0;
            }
        } else {
            dynamicTagVisibility = 0;
        }
        long proCustomerFlags = dirtyFlags & 0x52L;
        if (proCustomerFlags != 0L) {
            // Forces false when the user value was empty, so only users whose pro customer value
            // is "1" reach the proFlag checks.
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
        boolean showBadge;
        int proFlag;
        boolean isProFlagOne;
        if ((dirtyFlags & 0x804000L) != 0L) {
            // With no tag list and a product that is not featured, the badge row is shown only
            // when offerCount is above 0.
            showBadge = (dirtyFlags & 0x800000L) != 0L && (product != null ? product.offerCount : 0) > 0;
            long proFlagFlags = dirtyFlags & 0x4000L;
            if (proFlagFlags != 0L) {
                // proFlag is read only for pro customers (bit 0x4000). A value of 1 sets 0x100000;
                // any other value sets 0x80000, which lets the check for 2 below run.
                if (product != null) {
                    proFlag = product.proFlag;
                } else {
                    proFlag = 0;
                }
                isProFlagOne = proFlag == 1;
                if (proFlagFlags != 0L) {
                    if (isProFlagOne) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                proFlag = 0;
                isProFlagOne = false;
            }
        } else {
            proFlag = 0;
            showBadge = false;
            isProFlagOne = false;
        }
        long badgeFlags = dirtyFlags & 0x80000000L;
        int badgeVisibility;
        if (badgeFlags != 0L) {
            if (isFeaturedProduct) {
                showBadge = true;
            }
            if (badgeFlags != 0L) {
                dirtyFlags |= showBadge ? 65536L : 32768L;
            }
            if (!showBadge) {
                badgeVisibility = 8;
            } else {
                badgeVisibility = 0;
            }
        } else {
            badgeVisibility = 0;
        }
        // For a product with a tag list, the badge visibility comes from the tag count alone; the
        // featured and offer checks apply only when the list is null. Example: tags ["New"] show
        // the row, an empty list hides it, and a null list on a featured product shows it.
        if ((dirtyFlags & 0x42L) != 0L) {
            if (hasDynamicTags) {
                badgeVisibility = dynamicTagVisibility;
            }
        } else {
            badgeVisibility = 0;
        }
        boolean showProIcon;
        // The pro icon turns on for proFlag 2 or 1, and only for a pro customer. Example: a user
        // with "1" and proFlag 2 shows the icon; the same user with proFlag 0, or a user with "0"
        // and proFlag 1, hides it.
        if ((dirtyFlags & 0x80000L) != 0L && proFlag == 2) {
            showProIcon = true;
        } else {
            showProIcon = false;
        }
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (isProFlagOne) {
                showProIcon = true;
            }
        } else {
            showProIcon = false;
        }
        long proIconFlags = dirtyFlags & 0x52L;
        int proIconVisibility;
        if (proIconFlags != 0L) {
            if (!isProCustomer) {
                showProIcon = false;
            }
            if (proIconFlags != 0L) {
                dirtyFlags |= showProIcon ? 17179869184L : 8589934592L;
            }
            proIconVisibility = showProIcon ? 0 : goneVisibility;
        } else {
            proIconVisibility = 0;
        }
        // Each group of view writes is gated by its own mask: 0x46 for the wishlist icon, 0x52 for
        // the pro icon, 0x42 for all product fields and 0x6e for the click binding.
        if ((0x46L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.wishlistIcon, wishlistDrawable);
        }
        if ((dirtyFlags & 0x52L) != 0L) {
            this.proIcon.setVisibility(proIconVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0L) {
            // These adapters receive the product or image url as they stand, including null when
            // no product is set.
            ProductListAdapter.loadPlaceholderImage(this.productImageView, imageUrl);
            this.llDiscount.setVisibility(discountVisibility);
            this.layoutBadges.setVisibility(badgeVisibility);
            this.llOptionCount.setVisibility(optionCountVisibility);
            this.llRating.setVisibility(ratingVisibility);
            // mboundView19 (slot 21) follows the discount row's visibility, while the pack size
            // row and its quantity text share the pack size visibility.
            this.mboundView19.getRoot().setVisibility(discountVisibility);
            this.packSizeContainer.getRoot().setVisibility(packSizeVisibility);
            ProductListAdapter.bindRatingBar(this.ratingBar, product);
            TextViewBindingAdapter.setText(this.tvDiscount, discountText);
            ProductListAdapter.bindDynamicTag(this.tvLink, product);
            ProductListAdapter.bindOptionCount(this.tvNotified, product);
            this.tvOutofstock.setVisibility(outOfStockVisibility);
            ProductListAdapter.bindPrice(this.tvPrice, product);
            TextViewBindingAdapter.setText(this.tvProductName, name);
            TextViewBindingAdapter.setText(this.tvQty, packSize);
            this.tvQty.setVisibility(packSizeVisibility);
            TextViewBindingAdapter.setText(this.tvRatingValue, ratingCountText);
        }
        if ((dirtyFlags & 0x6eL) != 0L) {
            // The click binding is refreshed when product, actions, filter query or position
            // changes, but not for a change to the user alone.
            ProductListAdapter.bindGroupClick(this.mboundView1, true, positionValue, product, filterQuery, productActions);
        }
        // The included bindings are executed on every pass, whatever bits were set, after this
        // binding's own views.
        ViewDataBinding.executeBindingsOn(this.mboundView20);
        ViewDataBinding.executeBindingsOn(this.packSizeContainer);
        ViewDataBinding.executeBindingsOn(this.mboundView19);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView20.setLifecycleOwner(lifecycleOwner);
        this.packSizeContainer.setLifecycleOwner(lifecycleOwner);
        this.mboundView19.setLifecycleOwner(lifecycleOwner);
    }
}
