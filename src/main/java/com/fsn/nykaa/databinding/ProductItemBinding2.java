/*
 * Fills one product-list item from a Product, a ProductActions listener, a FilterQuery, a User, a
 * quantity and a StoreModel, and turns taps into listener calls. Each setter ORs its own bit into
 * mDirtyFlags under the instance lock and requests a rebind. executeBindings takes and clears
 * those bits, derives texts, drawables and visibilities, then writes only the views whose inputs
 * changed. Bit 128 from invalidateAll covers everything, including attaching the three click
 * listeners, which route taps through onClicked by action id. The two included divider bindings
 * are invalidated, executed and given the lifecycle owner together with this binding.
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
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.generated.callback.ClickCallback;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp.adapter.ProductListAdapter;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.RoundedCornerLayout;

import java.util.ArrayList;

public class ProductItemBinding2 extends ProductItemBindingBase implements ClickCallback.ClickHandler {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIndices;
    private final FrameLayout mboundView0;
    /**
     * Target of the group click set up through bindGroupClick.
     */
    private final LinearLayout mboundView1;
    /**
     * The included divider from slot 25; its root visibility follows the discount visibility.
     */
    private final LinearContainerBinding3 mboundView12;
    /**
     * Bit map: 1 divider change, 2 product, 4 listener, 8 filter query, 16 user, 32 quantity, 64
     * store model, 128 full rebind. Every bit is set until the constructor's invalidateAll
     * replaces the value with 128.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each callback carries its action id back into onClicked: 1 for wishlistButton, 2 for
     * addToBagButton and 3 for secondaryActionLayout, as wired in executeBindings.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
	private final View.OnClickListener mCallback3;

    public ProductItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the bindings array length, slots 0 to 29.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, includedLayouts, viewIndices));
    }

    private ProductItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of locally observed fields, matching field id 0 handled in onFieldChange.
        // The casts follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 1,  (Button) bindings[20],
                (ImageView) bindings[22], (ImageView) bindings[9],
                (AppCompatImageView) bindings[17], (AppCompatImageView) bindings[2],
                 (ImageView) bindings[19], (LinearLayout) bindings[18],
                (LinearLayout) bindings[21], (LinearLayout) bindings[12],
                (LinearLayout) bindings[4], (LinearLayout) bindings[8],
                (LinearLayout) bindings[28], (LinearLayout) bindings[27],
                (LinearLayout) bindings[14],
                (LinearContainerBinding3) bindings[24], (RatingBar) bindings[15],
                (RoundedCornerLayout) bindings[26],
                 (FrameLayout) bindings[29], (TextView) bindings[23],
                (TextView) bindings[13], (TextView) bindings[5],
                (TextView) bindings[10], (TextView) bindings[3],
                (TextView) bindings[11],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[16]);
        this.addToBagButton.setTag((Object) null);
        this.addToBagIcon.setTag((Object) null);
        this.wishlistIcon.setTag((Object) null);
        this.storeImage.setTag((Object) null);
        this.productImage.setTag((Object) null);
        this.wishlistButton.setTag((Object) null);
        this.primaryActionLayout.setTag((Object) null);
        this.secondaryActionLayout.setTag((Object) null);
        this.discountLayout.setTag((Object) null);
        this.tagsLayout.setTag((Object) null);
        this.optionsLayout.setTag((Object) null);
        this.ratingLayout.setTag((Object) null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView12 = (LinearContainerBinding3) bindings[25];
        // Registers both included bindings with this one, so a rebind requested by either is
        // forwarded here.
        this.setContainedBinding(this.mboundView12);
        this.setContainedBinding(this.mboundView121);
        this.ratingBar.setTag((Object) null);
        this.wishlistText.setTag((Object) null);
        this.discountText.setTag((Object) null);
        this.dynamicTagText.setTag((Object) null);
        this.optionCountText.setTag((Object) null);
        this.stockText.setTag((Object) null);
        this.priceText.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.packSizeText.setTag((Object) null);
        this.ratingCountText.setTag((Object) null);
        this.setRootTag(root);
        // Created after every view is assigned and before invalidateAll, whose bit 128 makes the
        // first executeBindings attach them.
        this.mCallback3 = new ClickCallback(this, 3);
		this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback1 = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    private boolean onDividerChange(LinearContainerBinding3 divider, int fieldId) {
        // Returns true only for field id 0, after setting bit 1 so that a pass is pending.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
				return true;
            }
        }
		return false;
    }

    @Override
    public final void onClicked(int action, View v) {
        // Reads the fields at tap time, so the latest set values are used; with no listener the
        // tap does nothing.
        Product product;
		ProductActions productListener;
		FilterQuery filterQuery;
        switch(action) {
        case 1:
            product = this.product;
            productListener = this.productListener;
            Integer quantity = this.quantity;
            filterQuery = this.filterQuery;
            if(productListener != null) {
                // Action 1 passes true as the second argument and four empty strings; action 3
                // below makes the same call with false.
                productListener.addProductToCart(product, true, "", "", "", "", quantity, filterQuery);
            }
            break;
        case 2:
            product = this.product;
            productListener = this.productListener;
             filterQuery = this.filterQuery;
            quantity = this.quantity;
            if(productListener != null) {
                // Action 2 opens the product detail with the current filter query and quantity.
                productListener.openProductDetailFromList(product, "", filterQuery, quantity);
            }
            break;
        case 3:
			product = this.product;
			productListener = this.productListener;
			 quantity = this.quantity;
			filterQuery = this.filterQuery;
			if(productListener != null) {
				productListener.addProductToCart(product,false, "", "","","",quantity,filterQuery);
			}
		default:
			break;
        }

    }

    public void setFilterQuery(@Nullable FilterQuery filterQuery) {
        this.filterQuery = filterQuery;
        synchronized(this) {
            // Bit 8 is inside masks 0xbe and 0xae, but of the view writes only the group-click
            // binding on mboundView1 uses the new query.
            this.mDirtyFlags |= 8;
        }

        // 20 is the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;

        synchronized(this) {
            // Snapshot and clear in one locked step, so bits set by setters after this point
            // trigger another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Product product = this.product;
        ProductActions productListener = this.productListener;
        FilterQuery filterQuery = this.filterQuery;
        User user1 = this.user;
        Integer quantity = this.quantity;
        StoreModel storeModel1 = this.storeModel;
        boolean showOfferLayout = true;
        ArrayList<String> dynamicTags = null;
        int offerLayoutVisibility = 8;
        boolean hasDynamicTags;
        int optionsVisibility;
        int discountVisibility;
        String discountLabel;
        int packSizeVisibility;
        Drawable addToBagIconDrawable;
        Drawable wishlistButtonDrawable;
        Drawable wishlistIconDrawable;
        String ratingCountLabel;
        String imageUrl;
        int primaryActionVisibility;
        int secondaryActionVisibility;
        String packSize;
        int ratingVisibility;
        int stockVisibility;
        String name;
        // 0xbe is every input bit except 1 and 64. Inside, the result bits above 128 are ORed into
        // the local copy only; of them, just the two tag bits and the not-featured bit are read
        // later in this pass.
        if((dirtyFlags & 0xbeL) != 0L) {
            // Product-derived values are recomputed only when the product changed or on a full
            // rebind (bits 2 and 128).
            long productFlags = dirtyFlags & 0x82L;
            if(productFlags != 0L) {
                int ratingCount;
                boolean showWishlistButton;
                int discount;
                boolean isInStock;
                int optionCount;
                double rating;
                if(product != null) {
                    name = product.name;
                    rating = product.rating;
                    optionCount = product.optionCount;
                    dynamicTags = product.dynamicTags;
                    showWishlistButton = product.showWishlistButton;
                    ratingCount = product.ratingCount;
                    imageUrl = product.imageUrl;
                    discount = product.discount;
                    isInStock = product.isInStock;
                    packSize = product.packSize;
                } else {
                    packSize = null;
                    dynamicTags = null;
                    imageUrl = null;
                    name = null;
                    isInStock = false;
                    discount = 0;
                    showWishlistButton = false;
                    ratingCount = 0;
                    optionCount = 0;
                    rating = 0.0D;
                }

                if(productFlags != 0L) {
                    dirtyFlags |= showWishlistButton ? 2181038080L : 1090519040L;
                }

                if((dirtyFlags & 0x82L) != 0L) {
                    dirtyFlags |= isInStock ? 512L : 256L;
                }

                boolean hasRating = rating > 0.0D;
                boolean hasOptions = optionCount > 0;
                hasDynamicTags = dynamicTags != null;
                // 0 and 8 are View.VISIBLE and View.GONE. When showWishlistButton is true, the
                // secondary action layout is shown and the primary one is hidden.
                primaryActionVisibility = showWishlistButton ? 8 : 0;
                secondaryActionVisibility = showWishlistButton ? 0 : 8;
                String ratingCountString = String.valueOf(ratingCount);
                int roundedDiscount = Math.round(discount);
                // The stock text is shown only for products that are out of stock.
                stockVisibility = isInStock ? 8 : 0;
                boolean packSizeEmpty = TextUtils.isEmpty(packSize);
                if((dirtyFlags & 0x82L) != 0L) {
					dirtyFlags |= hasRating ? 8589934592L : 4294967296L;
                }

                if((dirtyFlags & 0x82L) != 0L) {
					dirtyFlags |= hasOptions ? 34359738368L : 17179869184L;
                }

                if((dirtyFlags & 0x82L) != 0L) {
					dirtyFlags |= hasDynamicTags ? 0x2000000000L : 0x1000000000L;
                }

                optionsVisibility = hasOptions ? 0 : 8;
                ratingVisibility = hasRating ? 0 : 8;
                // For ratingCount 42 the label is "(42)". For discount 15 the label is "15% Off"
                // and the discount views are visible; discount 0 gives "0% Off" with those views
                // GONE.
                String ratingCountPrefix = "(" + ratingCountString;
                discountLabel = roundedDiscount + "% Off";
                boolean hasDiscount = roundedDiscount > 0;
                boolean hasPackSize = !packSizeEmpty;
                if((dirtyFlags & 0x82L) != 0L) {
					dirtyFlags |= hasDiscount ? 524288L : 262144L;
                }

                if((dirtyFlags & 0x82L) != 0L) {
					dirtyFlags |= hasPackSize ? 134217728L : 67108864L;
                }

                ratingCountLabel = ratingCountPrefix + ")";
                discountVisibility = hasDiscount ? 0 : 8;
                // An empty or null pack size hides both the pack-size text and the second included
                // divider.
                packSizeVisibility = hasPackSize ? 0 : 8;
            } else {
                ratingCountLabel = null;
                discountLabel = null;
                packSize = null;
                dynamicTags = null;
                imageUrl = null;
                name = null;
                discountVisibility = 0;
                packSizeVisibility = 0;
                optionsVisibility = 0;
                hasDynamicTags = false;
                primaryActionVisibility = 0;
                secondaryActionVisibility = 0;
                stockVisibility = 0;
                ratingVisibility = 0;
            }

            // The drawables depend on both product and listener, so bits 2, 4 and 128 trigger
            // them.
            long listenerFlags = dirtyFlags & 0x86L;
            if(listenerFlags != 0L) {
                boolean isWishlisted;
                boolean isAddedToBag;
                // Without a listener both flags are false, which selects the second drawable of
                // each pair.
                if(productListener != null) {
                    isWishlisted = productListener.isInWishlist(product);
                    isAddedToBag = productListener.canAddToCart(product);
                } else {
                    isWishlisted = false;
                    isAddedToBag = false;
                }

                if(listenerFlags != 0L) {
                    dirtyFlags |= isWishlisted ? 10485760L : 5242880L;
                }

                if((dirtyFlags & 0x86L) != 0L) {
                    dirtyFlags |= isAddedToBag ? 2048L : 1024L;
                }

                // wishlistButton and addToBagIcon choose between the same two drawables by
                // isWishlisted; wishlistIcon chooses by the canAddToCart result.
                Context context = this.wishlistButton.getContext();
                if(isWishlisted) {
                    wishlistButtonDrawable = AppCompatResources.getDrawable(context, 2131231796);
                } else {
                    wishlistButtonDrawable = AppCompatResources.getDrawable(context, 2131231795);
                }

                if(isWishlisted) {
                    addToBagIconDrawable = AppCompatResources.getDrawable(this.addToBagIcon.getContext(), 2131231796);
                } else {
                    addToBagIconDrawable = AppCompatResources.getDrawable(this.addToBagIcon.getContext(), 2131231795);
                }

                if(isAddedToBag) {
                    wishlistIconDrawable = AppCompatResources.getDrawable(this.wishlistIcon.getContext(), 2131231999);
                } else {
                    wishlistIconDrawable = AppCompatResources.getDrawable(this.wishlistIcon.getContext(), 2131232013);
                }
            } else {
                addToBagIconDrawable = null;
                wishlistButtonDrawable = null;
                wishlistIconDrawable = null;
            }
        } else {
            imageUrl = null;
            discountLabel = null;
            wishlistIconDrawable = null;
            addToBagIconDrawable = null;
            ratingCountLabel = null;
            packSize = null;
            name = null;
            wishlistButtonDrawable = null;
            discountVisibility = 0;
            primaryActionVisibility = 0;
            packSizeVisibility = 0;
            secondaryActionVisibility = 0;
            ratingVisibility = 0;
            optionsVisibility = 0;
            hasDynamicTags = false;
            stockVisibility = 0;
        }

        // safeUnbox turns a null quantity into 0. The value is used only by bindGroupClick, which
        // is guarded by the same mask 0xae.
        int quantityValue = (dirtyFlags & 0xaeL) != 0L ? ViewDataBinding.safeUnbox(quantity) : 0;
        // 0x96 covers product, listener, user and full rebind, the inputs of isProductPurchasable.
        // Without a listener the store image is GONE.
        long storeFlags = dirtyFlags & 0x96L;
        int storeImageVisibility;
        if(storeFlags != 0L) {
            boolean showStoreImage;
            if(productListener != null) {
                showStoreImage = productListener.isProductPurchasable(product, user1);
            } else {
                showStoreImage = false;
            }

            if(storeFlags != 0L) {
                dirtyFlags |= showStoreImage ? 32768L : 16384L;
            }

            if(!showStoreImage) {
                storeImageVisibility = 8;
            } else {
                storeImageVisibility = 0;
            }
        } else {
            storeImageVisibility = 0;
        }

        // This bit is set above only when the product was read and its dynamicTags list is null.
        // The featured flag is then read to choose how the offer fallback behaves.
        long noTagsFlags = dirtyFlags & 0x1000000000L;
        boolean modelIsFeaturedProduct;
        if(noTagsFlags != 0L) {
            if(product != null) {
                modelIsFeaturedProduct = product.isFeaturedProduct;
            } else {
                modelIsFeaturedProduct = false;
            }

            if(noTagsFlags != 0L) {
                if(modelIsFeaturedProduct) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        } else {
            modelIsFeaturedProduct = false;
        }

        // Set when dynamicTags is non-null: the tag views are VISIBLE only if the list has at
        // least one entry, so an empty list hides them.
        long tagsFlags = dirtyFlags & 0x2000000000L;
        int dynamicTagsVisibility;
        if(tagsFlags != 0L) {
            boolean hasTagItems = (dynamicTags != null ? dynamicTags.size() : 0) > 0;
            if(tagsFlags != 0L) {
                dirtyFlags |= hasTagItems ? 8192L : 4096L;
            }

            if(!hasTagItems) {
                dynamicTagsVisibility = 8;
            } else {
                dynamicTagsVisibility = 0;
            }
        } else {
            dynamicTagsVisibility = 0;
        }

        // Offers are counted only for a product that is not featured.
        boolean hasOffers = (dirtyFlags & 0x10000000L) != 0L && (product != null ? product.offerCount : 0) > 0;
        long offerFlags = dirtyFlags & 0x1000000000L;
        // A featured product keeps showOfferLayout true, so the fallback is VISIBLE whatever its
        // offer count. Otherwise it shows only when offerCount is above 0.
        if(offerFlags != 0L) {
            if(!modelIsFeaturedProduct) {
                showOfferLayout = hasOffers;
            }

            if(offerFlags != 0L) {
                dirtyFlags |= showOfferLayout ? 131072L : 65536L;
            }

            if(showOfferLayout) {
                offerLayoutVisibility = 0;
            }
        } else {
            offerLayoutVisibility = 0;
        }

        long bindFlags = dirtyFlags & 0x82L;
        // With tags present, the tags layout follows the list size; otherwise it follows the offer
        // fallback. Example: dynamicTags null, not featured and offerCount 0 give showOfferLayout
        // false and visibility 8, so tagsLayout is GONE. The same product marked featured shows
        // it.
        int tagsVisibility = bindFlags != 0L ? (hasDynamicTags ? dynamicTagsVisibility : offerLayoutVisibility) : 0;
        // Listeners are attached only on a full rebind, which the constructor triggers once. The
        // callbacks read the current fields when tapped, so setters need not rewire them.
        if((dirtyFlags & 0x80L) != 0L) {
            this.addToBagButton.setOnClickListener(this.mCallback2);
            this.wishlistButton.setOnClickListener(this.mCallback1);
            this.secondaryActionLayout.setOnClickListener(this.mCallback3);
        }

        // Several writes go through ProductListAdapter helpers that take the whole product, so
        // they run on the same bits as the plain texts.
        if(bindFlags != 0L) {
            ProductListAdapter.setButtonTextColor(this.addToBagButton, product);
            ProductListAdapter.setButtonBackground(this.addToBagButton, product);
            ProductListAdapter.loadPlaceholderImage(this.productImage, imageUrl);
            this.primaryActionLayout.setVisibility(primaryActionVisibility);
            this.secondaryActionLayout.setVisibility(secondaryActionVisibility);
            this.discountLayout.setVisibility(discountVisibility);
            this.tagsLayout.setVisibility(tagsVisibility);
            this.optionsLayout.setVisibility(optionsVisibility);
            this.ratingLayout.setVisibility(ratingVisibility);
            // The first included divider follows the discount visibility, and the second follows
            // the pack-size visibility.
            this.mboundView12.getRoot().setVisibility(discountVisibility);
            this.mboundView121.getRoot().setVisibility(packSizeVisibility);
            ProductListAdapter.bindRatingBar(this.ratingBar, product);
            TextViewBindingAdapter.setText(this.discountText, discountLabel);
            ProductListAdapter.bindDynamicTag(this.dynamicTagText, product);
            ProductListAdapter.bindOptionCount(this.optionCountText, product);
            this.stockText.setVisibility(stockVisibility);
            ProductListAdapter.bindPrice(this.priceText, product);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.packSizeText, packSize);
            this.packSizeText.setVisibility(packSizeVisibility);
            TextViewBindingAdapter.setText(this.ratingCountText, ratingCountLabel);
        }

        if((dirtyFlags & 0x86L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.addToBagIcon, addToBagIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.wishlistIcon, wishlistIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.wishlistButton, wishlistButtonDrawable);
            // The wishlist text is redone whenever the product or listener changes, like the three
            // drawables.
            ProductListAdapter.setWishlistText(this.wishlistText, product, productListener);
        }

        // Loading the store image depends only on storeModel (bit 64) or a full rebind, while its
        // visibility below depends on the purchasable check.
        if((dirtyFlags & 0xc0L) != 0L) {
            ProductListAdapter.loadStoreImage(this.storeImage, storeModel1);
        }

        if((dirtyFlags & 0x96L) != 0L) {
            this.storeImage.setVisibility(storeImageVisibility);
        }

        if((dirtyFlags & 0xaeL) != 0L) {
            ProductListAdapter.bindGroupClick(this.mboundView1, true, quantityValue, product, filterQuery, productListener);
        }

        // The included bindings run on every pass, so their own pending changes are flushed
        // together with this one.
        ViewDataBinding.executeBindingsOn(this.mboundView121);
        ViewDataBinding.executeBindingsOn(this.mboundView12);
    }

    public void setQuantity(@Nullable Integer quantity) {
        this.quantity = quantity;
        synchronized(this) {
            // Bit 32 is in mask 0xbe and mask 0xae, but of the view writes a quantity change
            // redoes only the group-click binding.
            this.mDirtyFlags |= 32;
        }

        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setProductListener(@Nullable ProductActions productListener) {
        this.productListener = productListener;
        synchronized(this) {
            // Bit 4 reaches the drawables, the wishlist text, the store image visibility and the
            // group click, but not the product texts.
            this.mDirtyFlags |= 4;
        }

        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setProduct(@Nullable Product product) {
        this.product = product;
        synchronized(this) {
            // Bit 2 is in every product-dependent mask, so a new product redoes all views except
            // the click listeners and the store image load.
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in either included divider binding also counts.
        if(this.mboundView121.hasPendingBindings()) {
            return true;
        } else {
            if(this.mboundView12.hasPendingBindings()) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void setStoreModel(StoreModel storeModel) {
        this.storeModel = storeModel;
        synchronized(this) {
            // Bit 64 reaches only mask 0xc0, the store image load.
            this.mDirtyFlags |= 64;
        }

        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 128 instead of ORing, which drops any pending bits but passes every input
            // mask in executeBindings.
            this.mDirtyFlags = 128L;
        }

        this.mboundView121.invalidateAll();
        this.mboundView12.invalidateAll();
        this.requestRebind();
    }

    public void setUser(User user) {
        this.user = user;
        synchronized(this) {
            // Bit 16 is in masks 0xbe and 0x96; of the view writes, only the store image
            // visibility depends on the user.
            this.mDirtyFlags |= 16;
        }

        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 is the single observed field declared to the superclass.
		if(localFieldId == 0) {
			return this.onDividerChange((LinearContainerBinding3) object, fieldId);
		}else
		return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so their lifecycle follows this binding.
        this.mboundView121.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged. A value of the
        // wrong type throws ClassCastException, and an unknown id returns false.
        if(39 == variableId) {
            this.setProduct((Product)variable);
        } else if(38 == variableId) {
            this.setProductListener((ProductActions)variable);
        } else if(20 == variableId) {
            this.setFilterQuery((FilterQuery)variable);
        } else if(47 == variableId) {
            this.setUser((User)variable);
        } else if(37 == variableId) {
            this.setQuantity((Integer)variable);
        } else if(45 == variableId) {
            this.setStoreModel((StoreModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

	static {
		// 30 matches the bindings array length used by the public constructor.
		includedLayouts = new IncludedLayouts(30);
		includedLayouts.setIncludes(8, new String[]{"layout_vertical_divider"}, new int[]{24}, new int[]{R.layout.layout_vertical_divider});
		includedLayouts.setIncludes(12, new String[]{"layout_vertical_divider"}, new int[]{25}, new int[]{R.layout.layout_vertical_divider});
		viewIndices = new SparseIntArray();
		viewIndices.put(R.id.rc_product_item_container, 26);
		viewIndices.put(R.id.ll_product_item, 27);
		viewIndices.put(R.id.ll_product_configuration, 28);
		viewIndices.put(R.id.rl_wishlist, 29);
	}

}
