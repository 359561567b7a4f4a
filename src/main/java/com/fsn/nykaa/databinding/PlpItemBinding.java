/*
 * Binds one product card in a product list. Setters store up to ten variables (product, listeners,
 * view models, position, filter query) and each marks its own dirty bit. executeBindings later
 * copies and clears those bits under a lock, derives display values from the product, and calls
 * static binding helpers only for the views whose inputs changed. Each helper call is guarded by a
 * mask built from the bits of exactly the variables it receives, plus 0x800, which invalidateAll
 * sets to force every call to run.
 */
package com.fsn.nykaa.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.bestprice.presentation.BestPriceViewModel;
import com.fsn.nykaa.cart2.main.presentation.CartActionListener;
import com.fsn.nykaa.cart2.main.presentation.CartViewModel;
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp.adapter.ProductListAdapter;
import com.fsn.nykaa.plp2.presentation.PlpViewModel;
import com.fsn.nykaa.plp2.presentation.ui.ProductListListener;
import com.fsn.nykaa.plp2.presentation.ui.PlpFragment;
import com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2;
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemItemWidgetView;
import com.fsn.nykaa.plp2.presentation.viewholder.PlpProductViewHolder;
import com.fsn.nykaa.plp2.presentation.viewholder.ProductCardViewHolder;
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetAdapter;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.DynamicImageView;

public class PlpItemBinding extends BasePlpItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views referenced by id but given no binding expressions fill slots 24 to 44 of the
        // bindings array, which is why mapBindings is asked for 45 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clPlpItem, 24);
        sViewsWithIds.put(R.id.clPlpCard, 25);
        sViewsWithIds.put(R.id.clProductImage, 26);
        sViewsWithIds.put(R.id.ivProductRating, 27);
        sViewsWithIds.put(R.id.guideline1, 28);
        sViewsWithIds.put(R.id.clProductDetails, 29);
        sViewsWithIds.put(R.id.ivShade, 30);
        sViewsWithIds.put(R.id.tvShadeCount, 31);
        sViewsWithIds.put(R.id.barrier1, 32);
        sViewsWithIds.put(R.id.clProductPriceContainer, 33);
        sViewsWithIds.put(R.id.clMrpContainer, 34);
        sViewsWithIds.put(R.id.tvMrpPc, 35);
        sViewsWithIds.put(R.id.clOfferPriceContainer, 36);
        sViewsWithIds.put(R.id.tvOurPricePc, 37);
        sViewsWithIds.put(R.id.clProfitMarginContainer, 38);
        sViewsWithIds.put(R.id.tvProfitMarginPc, 39);
        sViewsWithIds.put(R.id.tvBestPriceDropDown, 40);
        sViewsWithIds.put(R.id.viewBbApplied, 41);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.barrier, 42);
        sViewsWithIds.put(R.id.ivInfoIcon, 43);
        sViewsWithIds.put(R.id.tvStockAlert, 44);
    }
    // views
    @NonNull
    private final TextView mTvBestPrice;
    @NonNull
    private final TextView mTvOurPrice;
    @NonNull
    private final TextView mTvMrp;
    @NonNull
    private final TextView mTvProfitMargin;
    @NonNull
    private final TextView mTvBulkAndLoose;
    @NonNull
    private final TextView mTvBestPriceDrop;
    @NonNull
    private final ConstraintLayout mClProductPriceContainer;
    // one bit per variable; 0x800 requests a full rebind
    private long mDirtyFlags = -1L;

    public PlpItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 45-slot array from the inflated tree. The private constructor then
        // casts each slot to a fixed view type, so slot numbers here must stay in step with
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    private PlpItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(Barrier) bindings[42]
            ,(Barrier) bindings[32]
            ,(CartRangeAddViewV2) bindings[17]
            ,(Button) bindings[15]
            ,(ConstraintLayout) bindings[16]
            ,(ConstraintLayout) bindings[34]
            ,(ConstraintLayout) bindings[36]
            ,(ConstraintLayout) bindings[25]
            ,(ConstraintLayout) bindings[24]
            ,(ConstraintLayout) bindings[0]
            ,(ConstraintLayout) bindings[29]
            ,(ConstraintLayout) bindings[1]
            ,(ConstraintLayout) bindings[26]
            ,(ConstraintLayout) bindings[33]
            ,(ConstraintLayout) bindings[38]
            ,(ConstraintLayout) bindings[21]
            ,(View) bindings[8]
            ,(Guideline) bindings[28]
            ,(DynamicImageView) bindings[2]
            ,(ImageView) bindings[43]
            ,(AppCompatImageView) bindings[22]
            ,(AppCompatImageView) bindings[27]
            ,(AppCompatImageView) bindings[30]
            ,(LinearLayout) bindings[10]
            ,(RecyclerView) bindings[5]
            ,(RecyclerView) bindings[11]
            ,(TextView) bindings[40]
            ,(TextView) bindings[9]
            ,(TextView) bindings[35]
            ,(TextView) bindings[37]
            ,(TextView) bindings[7]
            ,(TextView) bindings[6]
            ,(TextView) bindings[4]
            ,(TextView) bindings[39]
            ,(TextView) bindings[31]
            ,(TextView) bindings[44]
            ,(View) bindings[41]
            ,(ItemItemWidgetView) bindings[23]
            );
        // Clears the binding tags that were used to locate these views during mapping.
        this.addToCartView.setTag(null);
        this.addButton.setTag(null);
        this.cardLayout.setTag(null);
        this.imageLayout.setTag(null);
        this.itemLayout.setTag(null);
        this.containerLayout.setTag(null);
        this.divider.setTag(null);
        this.productImage.setTag(null);
        this.ratingIcon.setTag(null);
        this.tagsContainer.setTag(null);
        // These seven views are held in fields of this class rather than the base class, so they
        // are cast from their slots here.
        this.mTvBestPrice = (TextView) bindings[12];
        this.mTvBestPrice.setTag(null);
        this.mTvOurPrice = (TextView) bindings[13];
        this.mTvOurPrice.setTag(null);
        this.mTvMrp = (TextView) bindings[14];
        this.mTvMrp.setTag(null);
        this.mTvProfitMargin = (TextView) bindings[18];
        this.mTvProfitMargin.setTag(null);
        this.mTvBulkAndLoose = (TextView) bindings[19];
        this.mTvBulkAndLoose.setTag(null);
        this.mTvBestPriceDrop = (TextView) bindings[20];
        this.mTvBestPriceDrop.setTag(null);
        this.mClProductPriceContainer = (ConstraintLayout) bindings[3];
        this.mClProductPriceContainer.setTag(null);
        this.variantList.setTag(null);
        this.reviewList.setTag(null);
        this.brandText.setTag(null);
        this.discountText.setTag(null);
        this.ratingText.setTag(null);
        this.reviewCountText.setTag(null);
        this.itemWidget.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, because the rebind it schedules writes to
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x800 instead of ORing it in. That bit is part of every mask in
                // executeBindings, so one full pass covers all variables.
                mDirtyFlags = 0x800L;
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
        // Dispatches on the generated variable ids. An unlisted id returns false, and a value of
        // the wrong type for a listed id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (39 == variableId) {
            setProduct((Product) variable);
        }
        else if (9 == variableId) {
            setCartViewModel((CartActionListener) variable);
        }
        else if (18 == variableId) {
            setFilterQuery((FilterQuery) variable);
        }
        else if (13 == variableId) {
            setClevertapTracker((PushClevertapEventViewModel) variable);
        }
        else if (35 == variableId) {
            setPlpFragment((PlpFragment) variable);
        }
        else if (37 == variableId) {
            setPosition((Integer) variable);
        }
        else if (10 == variableId) {
            setCartPresenter((CartViewModel) variable);
        }
        else if (5 == variableId) {
            setBestPricePresenter((BestPriceViewModel) variable);
        }
        else if (27 == variableId) {
            // Id 27 expects the plp2 CartActionListener, which is a different type from the cart2
            // CartActionListener taken by id 9.
            setPlpViewModel((com.fsn.nykaa.plp2.presentation.CartActionListener) variable);
        }
        else if (34 == variableId) {
            setFilterViewModel((ProductListListener) variable);
        }
        else if (36 == variableId) {
            setPlpPresenter((PlpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable Product Product) {
        // Each setter stores the value first, then sets its own bit under the lock, notifies
        // observers of its variable id, and schedules a rebind. Bit 0x1 belongs to every mask, so
        // a new product reruns all helper calls.
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setCartViewModel(@Nullable CartActionListener CartViewModel) {
        this.mCartViewModel = CartViewModel;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0x8ef, so a new cart listener reruns bindCartRange
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setFilterQuery(@Nullable FilterQuery FilterQuery) {
        this.mFilterQuery = FilterQuery;
        synchronized(this) {
            // Bit 0x4 appears in masks 0x8ef, 0xa25 and 0x97d, so a new filter query reruns
            // bindCartRange, bindCardClick and bindItemItemWidget.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setClevertapTracker(@Nullable PushClevertapEventViewModel ClevertapTracker) {
        this.mClevertapTracker = ClevertapTracker;
        synchronized(this) {
            // Bit 0x8 appears in masks 0x8ef and 0x97d, so only bindCartRange and
            // bindItemItemWidget rerun.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setPlpFragment(@Nullable PlpFragment PlpFragment) {
        this.mPlpFragment = PlpFragment;
        synchronized(this) {
            // Bit 0x10 appears only in mask 0x97d, so a new fragment reruns bindItemItemWidget
            // alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x20 feeds positionValue and is in every helper mask except 0x801, so a new
            // position reruns those five helper calls without recomputing product-derived text.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setCartPresenter(@Nullable CartViewModel CartPresenter) {
        this.mCartPresenter = CartPresenter;
        synchronized(this) {
            // Bit 0x40 appears in masks 0x8ef and 0x97d, so only bindCartRange and
            // bindItemItemWidget rerun.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setBestPricePresenter(@Nullable BestPriceViewModel BestPricePresenter) {
        this.mBestPricePresenter = BestPricePresenter;
        synchronized(this) {
            // Bit 0x80 appears in masks 0x8ef and 0x8a1, so only bindCartRange and bindBestPrice
            // rerun.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPlpViewModel(@Nullable com.fsn.nykaa.plp2.presentation.CartActionListener PlpViewModel) {
        this.mPlpViewModel = PlpViewModel;
        synchronized(this) {
            // Bit 0x100 appears only in mask 0x97d, so only bindItemItemWidget reruns.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setFilterViewModel(@Nullable ProductListListener FilterViewModel) {
        this.mFilterViewModel = FilterViewModel;
        synchronized(this) {
            // Bit 0x200 appears in masks 0xa25 and 0xa21, so a new listener reruns bindCardClick
            // and bindSizeList.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setPlpPresenter(@Nullable PlpViewModel PlpPresenter) {
        // Only stores the reference: it sets no dirty bit, notifies nothing, requests no rebind,
        // and executeBindings does not read mPlpPresenter.
        this.mPlpPresenter = PlpPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever reported from here.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during this pass
        // therefore marks a fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable into a local once, so every helper call in this pass sees the same
        // values.
        Product product = mProduct;
        CartActionListener cartViewModel = mCartViewModel;
        FilterQuery filterQuery = mFilterQuery;
        PushClevertapEventViewModel clevertapTracker = mClevertapTracker;
        PlpFragment plpFragment = mPlpFragment;
        Integer position = mPosition;
        CartViewModel cartPresenter = mCartPresenter;
        BestPriceViewModel bestPricePresenter = mBestPricePresenter;
        com.fsn.nykaa.plp2.presentation.CartActionListener plpViewModel = mPlpViewModel;
        ProductListListener filterViewModel = mFilterViewModel;
        String imageUrl = null;
        float moqLeftPaddingValue = 0F;
        int sizeVisibility = 0;
        int positionValue = 0;
        String moqText = null;
        String ratingValue = null;
        String optionSpecificProductName = null;
        String optionSpecificProductSize = null;
        int addButtonVisibility = 0;
        int sizeListVisibility = 0;
        Product optionSpecificProduct = null;
        int ratingVisibility = 0;
        String mrpText = null;
        String bulkAndLooseStringFromConfig = null;

        // 0xbff covers bits 0x1 to 0x200 plus 0x800. For example, if only setFilterViewModel ran
        // (flags 0x200), this block computes positionValue and skips the 0x801 block, and only
        // bindCardClick and bindSizeList run afterwards.
        if ((dirtyFlags & 0xbffL) != 0) {


            // Product-derived values are computed only when the product changed or a full rebind
            // was requested. With a null product every read below is skipped, and the locals keep
            // their defaults: null strings, a 0.0 rating and false flags.
            if ((dirtyFlags & 0x801L) != 0) {
                    String optionSpecificProductPrice = null;
                    String optionSpecificProductMinQty = null;
                    double optionSpecificProductRating = 0.0;
                    boolean sizeAvailableOnPLP = false;
                    Product stockProduct = null;

                    if (product != null) {
                        // read product.getOptionSpecificProductPrice()
                        optionSpecificProductPrice = product.getOptionSpecificProductPrice();
                        // read product.getOptionSpecificProductMinQty()
                        optionSpecificProductMinQty = product.getOptionSpecificProductMinQty();
                        // read product.getOptionSpecificProductRating()
                        optionSpecificProductRating = product.getOptionSpecificProductRating();
                        // read product.isSizeAvailableOnPLP()
                        sizeAvailableOnPLP = product.isSizeAvailableOnPLP();
                        // read product.getOptionSpecificProduct()
                        stockProduct = product.getOptionSpecificProduct();
                        // read product.getOptionSpecificProductImage()
                        imageUrl = product.getOptionSpecificProductImage();
                        // read product.getOptionSpecificProductName()
                        optionSpecificProductName = product.getOptionSpecificProductName();
                        // read product.getBulkAndLooseStringFromConfig()
                        bulkAndLooseStringFromConfig = product.getBulkAndLooseStringFromConfig();
                        // read product.getOptionSpecificProduct()
                        optionSpecificProduct = product.getOptionSpecificProduct();
                        // read product.getOptionSpecificProductSize()
                        optionSpecificProductSize = product.getOptionSpecificProductSize();
                    }
                if((dirtyFlags & 0x801L) != 0) {
                    if(sizeAvailableOnPLP) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read Float.valueOf(product.getOptionSpecificProductPrice())
                    Float optionSpecificProductPriceValue = null;
                    // A price that is null or fails to parse leaves the value null, and mrpText
                    // then stays null. For example, "120.5" becomes 120.5f and is formatted into
                    // the plp_bp_mrp string.
                    if (optionSpecificProductPrice != null) {
                        try {
                            optionSpecificProductPriceValue = Float.valueOf(optionSpecificProductPrice);
                        } catch (NumberFormatException e) {
                            optionSpecificProductPriceValue = null;
                        }
                    }


                    // read String.format(brandText.getResources().getString(R.string.moq_plp), product.getOptionSpecificProductMinQty())
                    moqText = String.format(brandText.getResources().getString(R.string.moq_plp), optionSpecificProductMinQty);


                    // read (product.getOptionSpecificProductRating()) > (0.0)
                    boolean hasRating = optionSpecificProductRating > 0.0;


                    // read String.format(reviewCountText.getResources().getString(R.string.rating_plp), product.getOptionSpecificProductRating())
                    ratingValue = String.format(reviewCountText.getResources().getString(R.string.rating_plp), Double.valueOf(optionSpecificProductRating));


                    // read product.isSizeAvailableOnPLP() ? View.VISIBLE : View.GONE
                    sizeListVisibility = sizeAvailableOnPLP ? View.VISIBLE : View.GONE;


                    // read TextUtils.isEmpty(product.getOptionSpecificProductSize())
                    boolean sizeEmpty = TextUtils.isEmpty(optionSpecificProductSize);
                if((dirtyFlags & 0x801L) != 0) {
                    if(hasRating) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x801L) != 0) {
                    if(sizeEmpty) {
                            dirtyFlags |= 0x280000L;
                    }
                    else {
                            dirtyFlags |= 0x140000L;
                    }
                }
                // A product with no option-specific product is treated as out of stock here.
                boolean isInStock = false;
                if (stockProduct != null) {
                    // read product.getOptionSpecificProduct().isInStock
                    isInStock = stockProduct.isInStock;
                }
                if((dirtyFlags & 0x801L) != 0) {
                    if(isInStock) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read String.format(mTvBestPrice.getResources().getString(R.string.plp_bp_mrp), Float.valueOf(product.getOptionSpecificProductPrice()))
                    if (optionSpecificProductPriceValue != null) {
                        mrpText = String.format(mTvBestPrice.getResources().getString(R.string.plp_bp_mrp), optionSpecificProductPriceValue);
                    }


                    // read (product.getOptionSpecificProductRating() > 0.0) ? View.VISIBLE : View.GONE
                    ratingVisibility = hasRating ? View.VISIBLE : View.GONE;


                    // read TextUtils.isEmpty(product.getOptionSpecificProductSize()) ? View.GONE : View.VISIBLE
                    sizeVisibility = sizeEmpty ? View.GONE : View.VISIBLE;


                    // read TextUtils.isEmpty(product.getOptionSpecificProductSize()) ? @dimen/dimen_0 : @dimen/dimen_8
                    moqLeftPaddingValue = brandText.getResources().getDimension(sizeEmpty ? R.dimen.dimen_0 : R.dimen.dimen_8);


                    // read product.getOptionSpecificProduct().isInStock ? View.GONE : View.VISIBLE
                    addButtonVisibility = isInStock ? View.GONE : View.VISIBLE;
            }

                    // read safeUnbox(position)
                    positionValue = ViewDataBinding.safeUnbox(position);
        }
        // Mask 0x8ef is exactly the bits of the seven variables bindCartRange takes (product,
        // cartViewModel, filterQuery, clevertapTracker, position, cartPresenter,
        // bestPricePresenter), plus 0x800.
        if ((dirtyFlags & 0x8efL) != 0) {

            ProductCardViewHolder.bindCartRange(this.addToCartView, product, positionValue, cartPresenter, filterQuery, bestPricePresenter, cartViewModel, clevertapTracker);
        }
        // Every call here depends only on the product, so it uses the values derived under the
        // same 0x801 mask above. On other passes those locals hold defaults and this block is
        // skipped.
        if ((dirtyFlags & 0x801L) != 0) {

            this.addButton.setVisibility(addButtonVisibility);
            RecommendationWidgetAdapter.BindingViewHolder.bindStockAlert(this.containerLayout, product);
            this.divider.setVisibility(sizeVisibility);
            ProductListAdapter.loadPlaceholderImage(this.productImage, imageUrl);
            PlpProductViewHolder.bindItemItemVisibility(this.ratingIcon, product);
            PlpProductViewHolder.bindShadeCountView(this.tagsContainer, product);
            TextViewBindingAdapter.setText(this.mTvBestPrice, mrpText);
            PlpProductViewHolder.bindMrpText(this.mTvOurPrice, optionSpecificProduct);
            PlpProductViewHolder.bindProfitMarginText(this.mTvMrp, optionSpecificProduct);
            ProductCardViewHolder.bindQuantityLeft(this.mTvProfitMargin, optionSpecificProduct);
            TextViewBindingAdapter.setText(this.mTvBulkAndLoose, bulkAndLooseStringFromConfig);
            PlpProductViewHolder.bindBulkQuantityCoachmark(this.mTvBulkAndLoose, product);
            ProductCardViewHolder.bindTradeSchemeMessage(this.mTvBestPriceDrop, optionSpecificProduct);
            // The price container's visibility follows the rating: it is GONE whenever the rating
            // is 0 or less.
            this.mClProductPriceContainer.setVisibility(ratingVisibility);
            ProductCardViewHolder.bindPdtTags(this.variantList, product);
            this.reviewList.setVisibility(sizeListVisibility);
            ViewBindingAdapter.setPaddingStart(this.brandText, moqLeftPaddingValue);
            TextViewBindingAdapter.setText(this.brandText, moqText);
            TextViewBindingAdapter.setText(this.discountText, optionSpecificProductSize);
            this.discountText.setVisibility(sizeVisibility);
            TextViewBindingAdapter.setText(this.ratingText, optionSpecificProductName);
            TextViewBindingAdapter.setText(this.reviewCountText, ratingValue);
        }
        // Mask 0x8a1 covers product, position and bestPricePresenter, the inputs of bindBestPrice.
        if ((dirtyFlags & 0x8a1L) != 0) {

            PlpProductViewHolder.bindBestPrice(this.cardLayout, product, positionValue, bestPricePresenter);
        }
        // Mask 0xa25 covers product, filterQuery, position and filterViewModel.
        if ((dirtyFlags & 0xa25L) != 0) {

            ProductCardViewHolder.bindCardClick(this.itemLayout, product, filterQuery, filterViewModel, positionValue);
        }
        // Mask 0xa21 covers product, position and filterViewModel.
        if ((dirtyFlags & 0xa21L) != 0) {

            PlpProductViewHolder.bindSizeList(this.reviewList, product, filterViewModel, positionValue);
        }
        // Mask 0x97d covers product, filterQuery, clevertapTracker, plpFragment, position,
        // cartPresenter and plpViewModel. Changes to cartViewModel, bestPricePresenter or
        // filterViewModel skip this call.
        if ((dirtyFlags & 0x97dL) != 0) {

            PlpProductViewHolder.bindItemItemWidget(this.itemWidget, product, cartPresenter, filterQuery, plpFragment, positionValue, plpViewModel, clevertapTracker);
        }
    }
}
