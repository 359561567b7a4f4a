/*
 * Binds one product list item. Six of its seven variables (product, product actions, list
 * callback, filter query, position, trade offer callback) each own a dirty bit from 0x1 to 0x20,
 * and invalidateAll sets 0x80. Those setters store into parent fields, set their bit under the
 * lock and request a rebind. executeBindings reads and clears the mask and derives text and
 * visibility from the product when bit 0x1 or 0x80 is set. It then calls ProductListAdapter
 * helpers, each guarded by a mask naming the variables that helper reads, so a change to one
 * variable refreshes only the views that depend on it.
 */
package com.fsn.nykaa.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp.adapter.ProductListAdapter;
import com.fsn.nykaa.plp.callbacks.ProductListCallbacks;
import com.fsn.nykaa.plp.tradescheme.TradeOfferItemCallback;
import com.fsn.nykaa.superstore.R;

public class ProductItemBinding3 extends ProductListItemBinding2  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 20 to 23 come from these ids; the remaining slots 0 to 19 are the views whose tags the
    // constructor clears.
    sViewsWithIds.put(R.id.ivShade, 20);
    sViewsWithIds.put(R.id.tvShadeCount, 21);
    sViewsWithIds.put(R.id.rvSizeOption, 22);
    sViewsWithIds.put(R.id.llAddProduct, 23);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * These views are not exposed by the parent; together with mboundView0 they occupy slots 0, 13
   * and 15 to 19.
   */
  @NonNull
  private final android.widget.TextView mboundView01;
  @NonNull
  private final android.widget.TextView mboundView12;
  @NonNull
  private final android.widget.TextView mboundView15;
  @NonNull
  private final android.widget.Button mboundView16;
  @NonNull
  private final android.widget.Button mboundView17;
  @NonNull
  private final android.widget.TextView mboundView18;

  /**
   * Bits 0x1 to 0x20 follow the six dirty-marking setters and 0x80 is a full invalidation;
   * starting at -1 leaves every bit set until invalidateAll narrows it to 0x80.
   */
  private long mDirtyFlags = -1L;

  public ProductItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns 24 views indexed by slot; the private constructor casts each slot to the
    // type the parent or a local field expects.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private ProductItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[1]
        , (com.fsn.nykaa.widget.DynamicImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[22]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[21]
        );
    this.leadingImage.setTag(null);
    this.tagsLayout.setTag(null);
    this.productImage.setTag(null);
    this.offersLayout.setTag(null);
    this.schemeLayout.setTag(null);
    this.rootLayout.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView01 = (android.widget.TextView) bindings[13];
    this.mboundView01.setTag(null);
    this.mboundView12 = (android.widget.TextView) bindings[15];
    this.mboundView12.setTag(null);
    this.mboundView15 = (android.widget.TextView) bindings[16];
    this.mboundView15.setTag(null);
    this.mboundView16 = (android.widget.Button) bindings[17];
    this.mboundView16.setTag(null);
    this.mboundView17 = (android.widget.Button) bindings[18];
    this.mboundView17.setTag(null);
    this.mboundView18 = (android.widget.TextView) bindings[19];
    this.mboundView18.setTag(null);
    this.nameText.setTag(null);
    this.priceText.setTag(null);
    this.mrpText.setTag(null);
    this.badgeImage.setTag(null);
    this.tagsList.setTag(null);
    this.packSizeText.setTag(null);
    this.moqText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 128 is bit 0x80, which every mask in executeBindings includes, so a full invalidation
        // reruns all the bindings.
        mDirtyFlags = 128;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (39 == variableId) {
      setProduct((com.fsn.nykaa.pdp.models.Product) variable);
    }
    else if (38 == variableId) {
      setProductActions((com.fsn.nykaa.nykaabase.product.ProductActions) variable);
    }
    else if (7 == variableId) {
      setListCallback((com.fsn.nykaa.plp.callbacks.ProductListCallbacks) variable);
    }
    else if (20 == variableId) {
      setFilterQuery((com.fsn.nykaa.api.FilterQuery) variable);
    }
    else if (37 == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (46 == variableId) {
      setTradeOfferCallback((com.fsn.nykaa.plp.tradescheme.TradeOfferItemCallback) variable);
    }
    else if (43 == variableId) {
      setEnabled((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Each dirty-marking setter stores into a parent field, ORs its bit under the lock so a
   * concurrent binding pass cannot drop it, notifies observers of the property id and requests a
   * rebind.
   */
  public void setProduct(@Nullable com.fsn.nykaa.pdp.models.Product Product) {
    this.mProduct = Product;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }
  public void setProductActions(@Nullable com.fsn.nykaa.nykaabase.product.ProductActions ProductActions) {
    // The actions value goes into mProductViewModel, which executeBindings reads back as
    // productViewModel.
    this.mProductViewModel = ProductActions;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }
  public void setListCallback(@Nullable com.fsn.nykaa.plp.callbacks.ProductListCallbacks ListCallback) {
    // The list callback is kept in mProductCallback and read back as listCallback.
    this.mProductCallback = ListCallback;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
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
  public void setTradeOfferCallback(@Nullable com.fsn.nykaa.plp.tradescheme.TradeOfferItemCallback TradeOfferCallback) {
    this.mTradeOfferCallback = TradeOfferCallback;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }
  public void setEnabled(@Nullable java.lang.Boolean Enabled) {
    // Stored in mSelected only; executeBindings never reads it, so no dirty bit or rebind is set.
    this.mSelected = Enabled;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The read and the clear happen under one lock, so a setter racing this pass sets a fresh bit
    // and schedules its own rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Product product = mProduct;
    ProductActions productViewModel = mProductViewModel;
    ProductListCallbacks listCallback = mProductCallback;
    FilterQuery filterQuery = mFilterQuery;
    Integer position = mPosition;
    TradeOfferItemCallback tradeOfferCallback = mTradeOfferCallback;
    // Each of these locals is applied only under a mask that is also covered by the block
    // computing it, so their 0 or null defaults never reach a view.
    int leadingImageVisibility = 0;
    int packSizeVisibility = 0;
    int sizeOptionsVisibility = 0;
    int discountVisibility = 0;
    int ratingVisibility = 0;
    int tradeSchemeButtonVisibility = 0;
    int tsButtonVisibility = 0;
    int positionInt = 0;
    String optionSpecificProductImage = null;
    String optionSpecificProductName = null;
    String mrpMinQtyText = null;
    String ratingCountText = null;
    String packSizeValue = null;
    Product optionSpecificProduct = null;

    if ((dirtyFlags & 0xbfL) != 0) {
        // Product-derived values are recomputed only for bit 0x1 or 0x80; the block that writes
        // them to the views uses the same mask.
        if ((dirtyFlags & 0x81L) != 0) {
            String optionSpecificProductPrice = null;
            double productRating = 0.0;
            String optionSpecificProductMinQty = null;
            double optionSpecificProductRating = 0.0;
            boolean sizeAvailableOnPLP = false;
            int optionSpecificProductRatingCount = 0;
            boolean tsAvailable = false;
            int totalOverallDiscountInInt = 0;
            String optionSpecificProductSize = null;
            // With a null product every read keeps its default: strings null, numbers 0, flags
            // false.
            if (product != null) {
                optionSpecificProductPrice = product.getOptionSpecificProductPrice();
                productRating = product.rating;
                optionSpecificProductMinQty = product.getOptionSpecificProductMinQty();
                optionSpecificProductRating = product.getOptionSpecificProductRating();
                sizeAvailableOnPLP = product.isSizeAvailableOnPLP();
                optionSpecificProductRatingCount = product.getOptionSpecificProductRatingCount();
                optionSpecificProductImage = product.getOptionSpecificProductImage();
                tsAvailable = product.isTSAvailable();
                optionSpecificProductName = product.getOptionSpecificProductName();
                totalOverallDiscountInInt = product.totalOverallDiscountInInt();
                optionSpecificProductSize = product.getOptionSpecificProductSize();
            }
            if ((dirtyFlags & 0x81L) != 0) {
                dirtyFlags |= sizeAvailableOnPLP ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x81L) != 0) {
                dirtyFlags |= tsAvailable ? 0xa000L : 0x5000L;
            }
            boolean hasRating = productRating > 0.0;
            // The price and minimum-quantity line built here is written to nameText further down.
            mrpMinQtyText = String.format(nameText.getResources().getString(R.string.mrp_min_qty_d), optionSpecificProductPrice, optionSpecificProductMinQty);
            boolean hasOptionRating = optionSpecificProductRating > 0.0;
            // Size options show only when the product offers them on the list; otherwise
            // schemeLayout is GONE and takes no space.
            sizeOptionsVisibility = sizeAvailableOnPLP ? View.VISIBLE : View.GONE;
            ratingCountText = String.format(mrpText.getResources().getString(R.string.rating_with_customer_plp), optionSpecificProductRating, optionSpecificProductRatingCount);
            // The two trade-scheme buttons are opposites: tsAvailable true shows mboundView16 and
            // hides mboundView17, false does the reverse, so exactly one is visible.
            tsButtonVisibility = tsAvailable ? View.GONE : View.VISIBLE;
            tradeSchemeButtonVisibility = tsAvailable ? View.VISIBLE : View.GONE;
            // Example: a discount of 0 gives noDiscount true and hides mboundView12; a discount of
            // 15 shows it.
            boolean noDiscount = totalOverallDiscountInInt == 0;
            packSizeValue = String.format(priceText.getResources().getString(R.string.pack_size_d), optionSpecificProductSize);
            // isEmpty treats both null and an empty size as missing, which hides priceText.
            boolean sizeEmpty = TextUtils.isEmpty(optionSpecificProductSize);
            if ((dirtyFlags & 0x81L) != 0) {
                dirtyFlags |= hasRating ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x81L) != 0) {
                dirtyFlags |= hasOptionRating ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x81L) != 0) {
                dirtyFlags |= noDiscount ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x81L) != 0) {
                dirtyFlags |= sizeEmpty ? 0x200000L : 0x100000L;
            }
            // The leading image hides when the product has a rating and otherwise stays INVISIBLE,
            // keeping its space; rating 4.2 gives GONE, 0.0 gives INVISIBLE.
            leadingImageVisibility = hasRating ? View.GONE : View.INVISIBLE;
            // Rating visibility uses the option-specific rating rather than product.rating, and it
            // drives both mrpText and badgeImage.
            ratingVisibility = hasOptionRating ? View.VISIBLE : View.GONE;
            discountVisibility = noDiscount ? View.GONE : View.VISIBLE;
            packSizeVisibility = sizeEmpty ? View.GONE : View.VISIBLE;
        }
        // Computed for any dirty bit, since most helpers below take the option-specific product.
        optionSpecificProduct = product != null ? product.getOptionSpecificProduct() : null;
        // safeUnbox turns a null position into 0, so an unset position binds as 0.
        positionInt = ViewDataBinding.safeUnbox(position);
    }
    if ((dirtyFlags & 0x81L) != 0) {
        this.leadingImage.setVisibility(leadingImageVisibility);
        // The helpers for offersLayout, rootLayout and tagsList get the whole product; the helpers
        // for the mboundView buttons and texts get the option-specific product.
        ProductListAdapter.loadPlaceholderImage(this.productImage, optionSpecificProductImage);
        ProductListAdapter.bindShadeCount(this.offersLayout, product);
        this.schemeLayout.setVisibility(sizeOptionsVisibility);
        ProductListAdapter.bindTsVisibility(this.rootLayout, product);
        ProductListAdapter.bindTradeSchemeText(this.mboundView01, optionSpecificProduct);
        ProductListAdapter.setProfitMargin(this.mboundView12, optionSpecificProduct);
        this.mboundView12.setVisibility(discountVisibility);
        ProductListAdapter.setAppliedTsPrice(this.mboundView15, optionSpecificProduct);
        this.mboundView16.setVisibility(tradeSchemeButtonVisibility);
        ProductListAdapter.setButtonTextColor(this.mboundView16, optionSpecificProduct);
        ProductListAdapter.bindTsQtyButton(this.mboundView16, optionSpecificProduct);
        this.mboundView17.setVisibility(tsButtonVisibility);
        ProductListAdapter.bindNextMsg(this.mboundView18, optionSpecificProduct);
        // nameText shows the price and minimum-quantity line, priceText the pack size, mrpText the
        // rating line and moqText the product name.
        TextViewBindingAdapter.setText(this.nameText, mrpMinQtyText);
        this.priceText.setVisibility(packSizeVisibility);
        TextViewBindingAdapter.setText(this.priceText, packSizeValue);
        this.mrpText.setVisibility(ratingVisibility);
        TextViewBindingAdapter.setText(this.mrpText, ratingCountText);
        this.badgeImage.setVisibility(ratingVisibility);
        ProductListAdapter.bindPdtTags(this.tagsList, product);
        TextViewBindingAdapter.setText(this.moqText, optionSpecificProductName);
    }
    if ((dirtyFlags & 0x9bL) != 0) {
        // Mask 0x9b covers product, actions, filter query, position and invalidation, the inputs
        // this helper reads; the constant true is passed as is.
        ProductListAdapter.bindGroupClick(this.tagsLayout, true, positionInt, product, filterQuery, productViewModel);
    }
    if ((dirtyFlags & 0x95L) != 0) {
        // Mask 0x95 covers product, list callback, position and invalidation.
        ProductListAdapter.bindSizeOptions(this.schemeLayout, product, listCallback, positionInt);
    }
    if ((dirtyFlags & 0x9fL) != 0) {
        // Mask 0x9f adds actions and filter query to 0x95, matching the wider argument lists of
        // both button helpers.
        ProductListAdapter.bindShadeOrSizeButton(this.mboundView16, optionSpecificProduct, positionInt, filterQuery, productViewModel, listCallback);
        ProductListAdapter.bindShadeButton(this.mboundView17, optionSpecificProduct, filterQuery, productViewModel, listCallback, positionInt);
    }
    if ((dirtyFlags & 0x85L) != 0) {
        // Mask 0x85 covers product, list callback and invalidation; on a full pass mboundView17
        // goes through bindShadeButton first, then this helper.
        ProductListAdapter.bindTsButton(this.mboundView17, optionSpecificProduct, listCallback);
    }
    if ((dirtyFlags & 0xbfL) != 0) {
        // Mask 0xbf is every bit, since this helper takes all six inputs including the trade offer
        // callback; a change to that callback alone reruns only this call.
        ProductListAdapter.bindViewMore(this.packSizeText, optionSpecificProduct, positionInt, filterQuery, productViewModel, tradeOfferCallback, listCallback);
    }
  }
}
