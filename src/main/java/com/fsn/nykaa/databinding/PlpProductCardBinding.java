/*
 * Binds one product card in the product list. Eleven of the thirteen variables accepted by
 * setVariable OR their own bit into mDirtyFlags and request a rebind. executeBindings later takes
 * a snapshot of those bits and clears them. It derives display values from the Product: the
 * option-specific name, image, size, rating, minimum quantity and stock state. It passes those
 * values, or the Product itself, to static helpers on ProductCardViewHolder and
 * ProductListAdapter. Each helper call is guarded by a mask holding the bits of the variables it
 * receives plus the full-rebind bit 0x2000, so a change to one variable reruns only the calls that
 * read it.
 */
package com.fsn.nykaa.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.fsn.imageloader.lottie.ILottieAnimationCallback;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.bestprice.presentation.BestPriceViewModel;
import com.fsn.nykaa.cart2.main.presentation.CartActionListener;
import com.fsn.nykaa.cart2.main.presentation.CartViewModel;
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp.adapter.ProductListAdapter;
import com.fsn.nykaa.plp2.presentation.PlpViewModel;
import com.fsn.nykaa.plp2.presentation.ui.PlpFragment;
import com.fsn.nykaa.plp2.presentation.ui.ProductListListener;
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemVisibilityFilter;
import com.fsn.nykaa.plp2.presentation.viewholder.ProductCardViewHolder;
import com.fsn.nykaa.superstore.R;

/**
 * Concrete binding whose view fields are mostly declared by ItemNykaadPlpRevampBinding; it keeps
 * its own references only for the four views that the parent has no field for.
 */
public class PlpProductCardBinding extends ItemNykaadPlpRevampBinding  {

    /**
     * No included layouts, so mapBindings resolves no nested bindings for this card.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = null;
        // Gives view ids that carry no binding expression fixed slots 26–46 of the bindings array;
        // slots 0–25 hold the views that the layout tags for binding.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.clPlpItem, 26);
        VIEW_ID_MAP.put(R.id.clPlpCard, 27);
        VIEW_ID_MAP.put(R.id.clProductImage, 28);
        VIEW_ID_MAP.put(R.id.ivProductRating, 29);
        VIEW_ID_MAP.put(R.id.guideline1, 30);
        VIEW_ID_MAP.put(R.id.clProductDetails, 31);
        VIEW_ID_MAP.put(R.id.dot, 32);
        VIEW_ID_MAP.put(R.id.ivShade, 33);
        VIEW_ID_MAP.put(R.id.tvShadeCount, 34);
        VIEW_ID_MAP.put(R.id.clSizeOptions, 35);
        VIEW_ID_MAP.put(R.id.clProductPriceContainer, 36);
        VIEW_ID_MAP.put(R.id.price_drop_content_container, 37);
        VIEW_ID_MAP.put(R.id.sliding_shimmer, 38);
        VIEW_ID_MAP.put(R.id.iv_price_drop_icon, 39);
        VIEW_ID_MAP.put(R.id.tv_price_drop, 40);
        VIEW_ID_MAP.put(R.id.barrier1, 41);
        VIEW_ID_MAP.put(R.id.viewBbApplied, 42);
        VIEW_ID_MAP.put(R.id.tvBestPriceDropDown, 43);
        VIEW_ID_MAP.put(com.fsn.nykaa.superstore.R.id.barrier, 44);
        VIEW_ID_MAP.put(R.id.ivInfoIcon, 45);
        VIEW_ID_MAP.put(R.id.tvStockAlert, 46);
    }
    // views
    @NonNull
    private final TextView discountText2;
    @NonNull
    private final TextView priceText2;
    @NonNull
    private final TextView priceRegularText;
    @NonNull
    private final ConstraintLayout ratingContainer;
    /**
     * Bit per variable: product 0x1, cartActionListener 0x2, filterQuery 0x4, cleverTapHelper 0x8,
     * cartRangeListener 0x10, plpFragment 0x20, position 0x40, cartViewModel 0x80,
     * bestPriceViewModel 0x200, plpActions 0x400, plpListener 0x800, plus 0x2000 for a full
     * rebind. It starts all-ones, and the constructor's invalidateAll narrows it to 0x2000. Every
     * read and write after construction happens inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PlpProductCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the length of the bindings array, one slot for each index 0–46 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, INCLUDES, VIEW_ID_MAP));
    }
    private PlpProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no local fields, which is why
        // onFieldChange returns false. Each bindings index must match the slot that the layout or
        // VIEW_ID_MAP gave that view, or the cast fails with ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[44]
                , (androidx.constraintlayout.widget.Barrier) bindings[41]
                , (com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2) bindings[19]
                , (android.widget.Button) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (android.view.View) bindings[32]
                , (androidx.constraintlayout.widget.Guideline) bindings[30]
                , (com.fsn.nykaa.widget.DynamicImageView) bindings[2]
                , (android.widget.ImageView) bindings[45]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[37]
                , (android.view.View) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.view.View) bindings[38]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[46]
                , (android.view.View) bindings[42]
                , (com.fsn.nykaa.plp2.presentation.ui.customview.ItemItemWidgetView) bindings[25]
        );
        // Clearing the tags removes the markers that mapBindings used to find the bound views, so
        // the tags are free for other code.
        this.cartRangeAddView.setTag(null);
        this.addToBagButton.setTag(null);
        this.productCardLayout.setTag(null);
        this.ratingLayout.setTag(null);
        this.stockLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.productImage.setTag(null);
        this.ratingStarIcon.setTag(null);
        this.discountLayout.setTag(null);
        this.tagLayout.setTag(null);
        // These four views have no field in the parent class, so this binding stores its own final
        // references to them.
        this.discountText2 = (android.widget.TextView) bindings[20];
        this.discountText2.setTag(null);
        this.priceText2 = (android.widget.TextView) bindings[21];
        this.priceText2.setTag(null);
        this.priceRegularText = (android.widget.TextView) bindings[22];
        this.priceRegularText.setTag(null);
        this.ratingContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.ratingContainer.setTag(null);
        this.overlayView.setTag(null);
        this.imagesRecyclerView.setTag(null);
        this.shadesRecyclerView.setTag(null);
        this.brandText.setTag(null);
        this.priceText.setTag(null);
        this.mrpText.setTag(null);
        this.discountText.setTag(null);
        this.ratingText.setTag(null);
        this.offerText.setTag(null);
        this.deliveryText.setTag(null);
        this.badgeText.setTag(null);
        this.itemWidgetView.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x2000 alone suffices because every guard mask in
                // executeBindings includes it, so every view is bound on the next pass.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work from the moment a setter or invalidateAll sets a bit until
        // executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter through an unchecked cast, so an object of the
        // wrong type throws ClassCastException. An unknown id changes nothing and returns false.
        boolean variableSet = true;
            if (39 == variableId) {
                setProduct((com.fsn.nykaa.pdp.models.Product) variable);
            }
            else if (9 == variableId) {
                setCartActionListener((com.fsn.nykaa.cart2.main.presentation.CartActionListener) variable);
            }
            else if (18 == variableId) {
                setFilterQuery((com.fsn.nykaa.api.FilterQuery) variable);
            }
            else if (13 == variableId) {
                setCleverTapHelper((com.fsn.nykaa.clevertap.PushClevertapEventViewModel) variable);
            }
            else if (28 == variableId) {
                setCartRangeListener((com.fsn.nykaa.plp2.presentation.ui.customview.ItemVisibilityFilter) variable);
            }
            else if (35 == variableId) {
                setPlpFragment((com.fsn.nykaa.plp2.presentation.ui.PlpFragment) variable);
            }
            else if (37 == variableId) {
                setPosition((java.lang.Integer) variable);
            }
            else if (10 == variableId) {
                setCartViewModel((com.fsn.nykaa.cart2.main.presentation.CartViewModel) variable);
            }
            else if (23 == variableId) {
                setLottieImageLoader((com.fsn.imageloader.lottie.ILottieAnimationCallback) variable);
            }
            else if (5 == variableId) {
                setBestPriceViewModel((com.fsn.nykaa.bestprice.presentation.BestPriceViewModel) variable);
            }
            else if (27 == variableId) {
                // Variable 27 takes the plp2.presentation CartActionListener, a different type
                // from the cart2 listener under variable 9.
                setPlpActions((com.fsn.nykaa.plp2.presentation.CartActionListener) variable);
            }
            else if (34 == variableId) {
                setPlpListener((com.fsn.nykaa.plp2.presentation.ui.ProductListListener) variable);
            }
            else if (36 == variableId) {
                setPlpViewModel((com.fsn.nykaa.plp2.presentation.PlpViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setProduct(@Nullable Product product) {
        // The field is written outside the lock; only the dirty bit is set under synchronized.
        // requestRebind schedules executeBindings rather than running it inline, so several
        // setters called in a row are handled together on the next pass.
        this.mProduct = product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setCartActionListener(@Nullable CartActionListener cartActionListener) {
        this.mCartActionListener = cartActionListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setFilterQuery(@Nullable FilterQuery filterQuery) {
        this.mFilterQuery = filterQuery;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setCleverTapHelper(@Nullable PushClevertapEventViewModel cleverTapHelper) {
        this.mCleverTapHelper = cleverTapHelper;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setCartRangeListener(@Nullable ItemVisibilityFilter cartRangeListener) {
        this.mCartRangeListener = cartRangeListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setPlpFragment(@Nullable PlpFragment plpFragment) {
        this.mPlpFragment = plpFragment;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setCartViewModel(@Nullable CartViewModel cartViewModel) {
        this.mCartViewModel = cartViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setLottieImageLoader(@Nullable ILottieAnimationCallback lottieImageLoader) {
        // Only stores the loader: no dirty bit is set, no property change is sent and no rebind is
        // requested, and executeBindings does not read mLottieImageLoader.
        this.mLottieImageLoader = lottieImageLoader;
    }
    @Override
    public void setBestPriceViewModel(@Nullable BestPriceViewModel bestPriceViewModel) {
        this.mBestPriceViewModel = bestPriceViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPlpActions(@Nullable com.fsn.nykaa.plp2.presentation.CartActionListener plpActions) {
        this.mPlpActions = plpActions;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setPlpListener(@Nullable ProductListListener plpListener) {
        this.mPlpListener = plpListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setPlpViewModel(@Nullable PlpViewModel plpViewModel) {
        // Like setLottieImageLoader, this only stores the field; no bit, notification or rebind
        // follows, and executeBindings does not read mPlpViewModel.
        this.mPlpViewModel = plpViewModel;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets a fresh bit and requests another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so that the whole pass works from one consistent set of
        // values.
        Product product = mProduct;
        CartActionListener cartActionListener = mCartActionListener;
        FilterQuery filterQuery = mFilterQuery;
        PushClevertapEventViewModel cleverTapHelper = mCleverTapHelper;
        ItemVisibilityFilter cartRangeListener = mCartRangeListener;
        PlpFragment plpFragment = mPlpFragment;
        Integer position = mPosition;
        CartViewModel cartViewModel = mCartViewModel;
        BestPriceViewModel bestPriceViewModel = mBestPriceViewModel;
        com.fsn.nykaa.plp2.presentation.CartActionListener plpActions = mPlpActions;
        ProductListListener plpListener = mPlpListener;

        // These defaults stand when product is null or unchanged: null strings, rating 0, not in
        // stock and size not available.
        java.lang.String productItemBiggiesMinQty = null;
        boolean productItemIsSizeAvailableOnPLP = false;
        Product productItemBiggiesProduct = null;
        java.lang.String productItemBiggiesImage = null;
        java.lang.String productItemBiggiesName = null;
        java.lang.String drawableString = null;
        Product productItemBiggiesProduct1 = null;
        java.lang.String productItemBiggiesProductSize = null;
        double productItemBiggiesRating = 0;
        java.lang.String stringOffersDrawableRating = null;
        boolean isEmptyProductItemBiggiesProductSize = false;
        boolean productItemBiggiesProductIsInStock = false;
        float isEmptyProductItemBiggiesProductSizeDimen0Dimen8 = 0.0f;
        int productItemBiggiesProductIsInStockViewGONEViewVISIBLE = 0;
        java.lang.String stringMoqPlpProductItemBiggiesMinQty = null;
        boolean productItemBiggiesRatingDoubleValueInt0Boolean = false;
        int productItemBiggiesRatingDoubleValueInt0ViewVISIBLEViewGONE = 0;
        int productItemIsSizeAvailableOnPLPViewVISIBLEViewGONE = 0;
        int positionSafeUnbox = 0;

        // 0x2eff is the union of every setter bit and 0x2000, so position is unboxed on any
        // change. Product-derived values are recomputed only under the narrower mask 0x2001.
        if ((dirtyFlags & 0x2effL) != 0) {

            if ((dirtyFlags & 0x2001L) != 0) {

                // With a null product the defaults stay, so ratingContainer and shadesRecyclerView
                // get GONE while addToBagButton gets VISIBLE.
                if (product != null) {
                    productItemBiggiesMinQty = product.getOptionSpecificProductMinQty();
                    productItemBiggiesRating = product.getOptionSpecificProductRating();
                    productItemIsSizeAvailableOnPLP = product.isSizeAvailableOnPLP();
                    productItemBiggiesProduct = product.getOptionSpecificProduct();
                    productItemBiggiesImage = product.getOptionSpecificProductImage();
                    productItemBiggiesName = product.getOptionSpecificProductName();
                    drawableString = product.getBulkAndLooseStringFromConfig();
                    productItemBiggiesProduct1 = product.getOptionSpecificProduct();
                    productItemBiggiesProductSize = product.getOptionSpecificProductSize();
                }
                if((dirtyFlags & 0x2001L) != 0) {
                    if(productItemIsSizeAvailableOnPLP) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                // The format string is R.string.moq_plp, resolved through brandText's resources,
                // and the minimum quantity is its only argument.
                stringMoqPlpProductItemBiggiesMinQty = java.lang.String.format(brandText.getResources().getString(R.string.moq_plp), productItemBiggiesMinQty);
                // Example: a rating of 4.2 gives true and makes ratingContainer VISIBLE; a rating
                // of 0.0, or a null product, gives GONE.
                productItemBiggiesRatingDoubleValueInt0Boolean = productItemBiggiesRating > 0.0;
                // deliveryText receives the rating boxed as a Double and formatted with
                // R.string.rating_plp, even when the rating is 0 and the container is hidden.
                stringOffersDrawableRating = java.lang.String.format(deliveryText.getResources().getString(R.string.rating_plp), java.lang.Double.valueOf( productItemBiggiesRating ));
                productItemIsSizeAvailableOnPLPViewVISIBLEViewGONE = ((productItemIsSizeAvailableOnPLP) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                isEmptyProductItemBiggiesProductSize = TextUtils.isEmpty(productItemBiggiesProductSize);

                if((dirtyFlags & 0x2001L) != 0) {
                    if(productItemBiggiesRatingDoubleValueInt0Boolean) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x2001L) != 0) {
                    if(isEmptyProductItemBiggiesProductSize) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // When getOptionSpecificProduct returns null, the stock state stays false.
                if (productItemBiggiesProduct != null) {
                    productItemBiggiesProductIsInStock = productItemBiggiesProduct.isInStock;
                }
                if((dirtyFlags & 0x2001L) != 0) {
                    if(productItemBiggiesProductIsInStock) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                productItemBiggiesRatingDoubleValueInt0ViewVISIBLEViewGONE = ((productItemBiggiesRatingDoubleValueInt0Boolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // no start padding when there is no size text in front of the MOQ text
                isEmptyProductItemBiggiesProductSizeDimen0Dimen8 = brandText.getResources().getDimension(isEmptyProductItemBiggiesProductSize ? R.dimen.dimen_0 : R.dimen.dimen_8);
                // The mapping is reversed from the other visibilities: in stock gives GONE for
                // addToBagButton, and out of stock gives VISIBLE.
                productItemBiggiesProductIsInStockViewGONEViewVISIBLE = ((productItemBiggiesProductIsInStock) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // A null position unboxes to 0, so every helper below receives a plain int.
            positionSafeUnbox = ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0x22cfL) != 0) {
                // 0x22cf covers product, cartActionListener, filterQuery, cleverTapHelper,
                // position, cartViewModel and bestPriceViewModel, which are exactly the inputs
                // passed to bindCartRange, plus the full-rebind bit.
                ProductCardViewHolder.bindCartRange(this.cartRangeAddView, product, positionSafeUnbox, cartViewModel, filterQuery, bestPriceViewModel, cartActionListener, cleverTapHelper);
        }
        // Every view in this block depends only on product, so it rebinds when the product changes
        // or on a full rebind.
        if ((dirtyFlags & 0x2001L) != 0) {
                this.addToBagButton.setVisibility(productItemBiggiesProductIsInStockViewGONEViewVISIBLE);
                ProductCardViewHolder.bindStockAlert(this.bottomLayout, product);
                ProductListAdapter.loadPlaceholderImage(this.productImage, productItemBiggiesImage);
                ProductCardViewHolder.bindItemItemAnimation(this.ratingStarIcon, product);
                ProductCardViewHolder.bindPriceDropAnimation(this.discountLayout, product);
                ProductCardViewHolder.bindShades(this.tagLayout, product);
                ProductCardViewHolder.bindQuantityLeft(this.discountText2, productItemBiggiesProduct1);
                // When both masks match, this setText runs before bindBulkQuantity below, which
                // also receives priceText2 and so acts last on that view.
                TextViewBindingAdapter.setText(this.priceText2, drawableString);
                ProductCardViewHolder.bindTradeSchemeMessage(this.priceRegularText, productItemBiggiesProduct1);
                this.ratingContainer.setVisibility(productItemBiggiesRatingDoubleValueInt0ViewVISIBLEViewGONE);
                ProductCardViewHolder.bindPriceDropNudge(this.overlayView, product);
                ProductCardViewHolder.bindPdtTags(this.imagesRecyclerView, product);
                this.shadesRecyclerView.setVisibility(productItemIsSizeAvailableOnPLPViewVISIBLEViewGONE);
                // Padding is applied before the text. Both come from the same size check: an empty
                // size gives dimen_0 and a non-empty size gives dimen_8.
                ViewBindingAdapter.setPaddingStart(this.brandText, isEmptyProductItemBiggiesProductSizeDimen0Dimen8);
                TextViewBindingAdapter.setText(this.brandText, stringMoqPlpProductItemBiggiesMinQty);
                ProductCardViewHolder.bindMrp(this.priceText, product);
                ProductCardViewHolder.bindOptionSize(this.mrpText, product);
                ProductCardViewHolder.bindBestPriceMrp(this.discountText, productItemBiggiesProduct1);
                TextViewBindingAdapter.setText(this.ratingText, productItemBiggiesProductSize);
                TextViewBindingAdapter.setText(this.offerText, productItemBiggiesName);
                TextViewBindingAdapter.setText(this.deliveryText, stringOffersDrawableRating);
                ProductCardViewHolder.bindProfit(this.badgeText, productItemBiggiesProduct1);
        }
        // 0x2251 covers product, cartRangeListener, position and bestPriceViewModel, the inputs of
        // bindBestPrice.
        if ((dirtyFlags & 0x2251L) != 0) {
                ProductCardViewHolder.bindBestPrice(this.productCardLayout, product, positionSafeUnbox, bestPriceViewModel, cartRangeListener);
        }
        // 0x2845 covers product, filterQuery, position and plpListener, so the click binding is
        // refreshed when any listener or query it captures changes.
        if ((dirtyFlags & 0x2845L) != 0) {
                ProductCardViewHolder.bindCardClick(this.stockLayout, product, filterQuery, plpListener, positionSafeUnbox);
        }
        // 0x2051 covers product, cartRangeListener and position.
        if ((dirtyFlags & 0x2051L) != 0) {
                ProductCardViewHolder.bindBulkQuantity(this.priceText2, product, cartRangeListener, positionSafeUnbox);
        }
        // 0x2841 covers product, position and plpListener. On a product change, bindSizes runs
        // after shadesRecyclerView's visibility has already been set above.
        if ((dirtyFlags & 0x2841L) != 0) {
                ProductCardViewHolder.bindSizes(this.shadesRecyclerView, product, plpListener, positionSafeUnbox);
        }
        // 0x24ed covers product, filterQuery, cleverTapHelper, plpFragment, position,
        // cartViewModel and plpActions, the seven inputs bindItemItem receives besides the view.
        if ((dirtyFlags & 0x24edL) != 0) {
                ProductCardViewHolder.bindItemItem(this.itemWidgetView, product, cartViewModel, filterQuery, plpFragment, positionSafeUnbox, plpActions, cleverTapHelper);
        }
    }

    /**
     * The constructor registered no observed fields, so no field change can ever need a rebind
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
