/*
 * Binds one vertical fashion product card from ten variables: the product item, its widget and
 * parameters, the banner size, section and placeholder positions, a click action, a clear flag and
 * the wishlist state. Each setter stores its value and sets one bit in mDirtyFlags under the
 * object lock. executeBindings takes and clears those bits, derives texts and visibilities from
 * the product, and calls only the adapter groups whose masks meet a dirty bit. Style calls pass
 * the productParameter style list with an element name and both positions. The constructor maps 45
 * view slots, clears their tags and calls invalidateAll, so the first pass rebinds everything.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evleno.ndn_sdk.BR;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.ng.enums.NdnPWv2StyleNames;
import com.evleno.ndn_sdk.ng.utility.NdnFashionPwv2BindingAdapter;
import com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2;
import com.evleno.ndn_sdk.server_response.Styles;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;

import java.util.ArrayList;

/**
 * The view fields and the m-prefixed variable fields used here are inherited from the abstract
 * binding this class extends.
 */
public class NdnBannerV2FashionProductWidgetVerticalLayoutBindingImpl extends NdnBannerV2FashionProductWidgetVerticalLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here.
        sIncludes = null;
        // The guidelines have ids but no bindings, so they are mapped by id to their slots here.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the Guideline casts in the private constructor, which read
        // bindings[41] to bindings[44].
        sViewsWithIds.put(R.id.guideline1, 41);
        sViewsWithIds.put(R.id.guideline2, 42);
        sViewsWithIds.put(R.id.guideline3, 43);
        sViewsWithIds.put(R.id.guideline4, 44);
    }
    // views
    private OnClickListenerImpl mClickActionOnAddToBagClickAndroidViewViewOnClickListener;
    /**
     * Like the add-to-bag wrapper above, this field and the next stay null until a pass runs with
     * clickAction dirty and non-null; after that they live as long as the binding.
     */
    private OnClickListenerImpl1 mClickActionOnFashionWishlistClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickActionOnFashionProductClickAndroidViewViewOnClickListener;

    /**
     * The all-ones start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * Callers pass the inflated root; mapBindings walks it and fills the slot array from view tags
     * and from the ids registered above.
     */
    public NdnBannerV2FashionProductWidgetVerticalLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the number of view slots: the root in 0, the bound views in 1 to 40 and the four
        // guidelines in 41 to 44.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Only the public constructor calls this, after mapBindings has filled the array.
     */
    private NdnBannerV2FashionProductWidgetVerticalLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange ignoring
        // every change. Slot 0, the root itself, is passed in the position of parentPwv2, so
        // product taps land on the whole card.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[25]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[40]
            );
        // Clears the tags that mapBindings used to find the views, so the views hold no binding
        // tags once bound.
        this.addToBagTxt.setTag(null);
        this.avgRating.setTag(null);
        this.banner.setTag(null);
        this.bannerImage.setTag(null);
        this.brandName.setTag(null);
        this.brandProductName.setTag(null);
        this.cTALayout.setTag(null);
        this.ctaMainLayout.setTag(null);
        this.discountedPercent.setTag(null);
        this.discountedPrice.setTag(null);
        this.flashSaleCard.setTag(null);
        this.flashSaleCardSubTitle.setTag(null);
        this.flashSaleCardTitle.setTag(null);
        this.flashSaleDiscountPercentage.setTag(null);
        this.flashSaleSubCard.setTag(null);
        this.flashSaleTitleLayout.setTag(null);
        this.highLightCardView.setTag(null);
        this.highLightImage.setTag(null);
        this.highLightText.setTag(null);
        this.highLightView.setTag(null);
        this.highLights.setTag(null);
        this.imgWishlist.setTag(null);
        this.insideProductTag.setTag(null);
        this.insideTagLayout.setTag(null);
        this.overlay.setTag(null);
        this.parentPwv2.setTag(null);
        this.priceLayout.setTag(null);
        this.productDetailContainer.setTag(null);
        this.productDetailLayout.setTag(null);
        this.productHighlight.setTag(null);
        this.productMessage.setTag(null);
        this.productOption.setTag(null);
        this.productRating.setTag(null);
        this.productSticker.setTag(null);
        this.productTag.setTag(null);
        this.productTextLayout.setTag(null);
        this.ratingCount.setTag(null);
        this.ratingStar.setTag(null);
        this.strikeThroughPrice.setTag(null);
        this.tagLayout.setTag(null);
        this.wishlistLayout.setTag(null);
        // setRootTag ties the root to this binding so the binding can be found from the view
        // later. invalidateAll runs last, once every view field is in place, and schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. The full bit alone is enough, because every mask in
        // executeBindings includes 0x400: 0x615, 0x440, 0x480, 0x714, 0x404, 0x614, 0x407, 0x401,
        // 0x405, 0x639 and 0x611.
        synchronized(this) {
                // 0x400 is the full-rebind bit.
                mDirtyFlags = 0x400L;
        }
        // The rebind request is made outside the lock, after the flags are written.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including a lone full-rebind bit; executeBindings resets
        // the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id to the typed setter. A value of the wrong type throws
        // ClassCastException from the cast; an id this layout does not declare returns false and
        // changes nothing.
        boolean variableSet = true;
        if (BR.product == variableId) {
            setProduct((com.evleno.ndn_sdk.server_response.WidgetDataItems) variable);
        }
        else if (BR.widgetToRender == variableId) {
            setWidgetToRender((com.evleno.ndn_sdk.server_response.WidgetToRender) variable);
        }
        else if (BR.productParameter == variableId) {
            setProductParameter((com.evleno.ndn_sdk.server_response.WidgetDataParameters) variable);
        }
        else if (BR.bannerWidth == variableId) {
            setBannerWidth((java.lang.Integer) variable);
        }
        else if (BR.sectionPosition == variableId) {
            setSectionPosition((java.lang.Integer) variable);
        }
        else if (BR.bannerHeight == variableId) {
            setBannerHeight((java.lang.Integer) variable);
        }
        else if (BR.clickAction == variableId) {
            setClickAction((com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2 .ClickAction) variable);
        }
        else if (BR.clearAllValues == variableId) {
            setClearAllValues((java.lang.Boolean) variable);
        }
        else if (BR.isWishlisted == variableId) {
            setIsWishlisted((java.lang.Boolean) variable);
        }
        else if (BR.placeholderPosition == variableId) {
            setPlaceholderPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.evleno.ndn_sdk.server_response.WidgetDataItems Product) {
        // Each setter stores the value, marks its own dirty bit under the lock, then asks for a
        // rebind. The bit values must match the masks in executeBindings.
        this.mProduct = Product;
        synchronized(this) {
            // Masks containing 0x1 are 0x615, 0x407, 0x401, 0x405, 0x639 and 0x611, so a new
            // product reaches texts, flash sale, highlight image, banner and sticker.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }
    @Override
    public void setWidgetToRender(@Nullable com.evleno.ndn_sdk.server_response.WidgetToRender WidgetToRender) {
        this.mWidgetToRender = WidgetToRender;
        synchronized(this) {
            // Only mask 0x407 contains 0x2, so a new widgetToRender restyles just the flash-sale
            // card.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.widgetToRender);
        super.requestRebind();
    }
    @Override
    public void setProductParameter(@Nullable com.evleno.ndn_sdk.server_response.WidgetDataParameters ProductParameter) {
        this.mProductParameter = ProductParameter;
        synchronized(this) {
            // Masks containing 0x4 are 0x615, 0x714, 0x404, 0x614, 0x407 and 0x405; new parameters
            // restyle almost every view, since the styles list comes from here.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.productParameter);
        super.requestRebind();
    }
    @Override
    public void setBannerWidth(@Nullable java.lang.Integer BannerWidth) {
        this.mBannerWidth = BannerWidth;
        // Only mask 0x639 contains 0x8, so width changes just reload the banner image. Example:
        // calling setProduct and setBannerWidth before a pass leaves 0x1 | 0x8 = 0x9, and one
        // executeBindings serves both.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.bannerWidth);
        super.requestRebind();
    }
    @Override
    public void setSectionPosition(@Nullable java.lang.Integer SectionPosition) {
        this.mSectionPosition = SectionPosition;
        synchronized(this) {
            // Masks containing 0x10 are 0x615, 0x714, 0x614, 0x639 and 0x611, the same set as
            // placeholderPosition.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.sectionPosition);
        super.requestRebind();
    }
    @Override
    public void setBannerHeight(@Nullable java.lang.Integer BannerHeight) {
        this.mBannerHeight = BannerHeight;
        synchronized(this) {
            // Like bannerWidth, only mask 0x639 contains 0x20.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.bannerHeight);
        super.requestRebind();
    }
    @Override
    public void setClickAction(@Nullable com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2 .ClickAction ClickAction) {
        this.mClickAction = ClickAction;
        synchronized(this) {
            // Only mask 0x440 contains 0x40, so a new action rewires the three listeners and
            // touches nothing else.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickAction);
        super.requestRebind();
    }
    @Override
    public void setClearAllValues(@Nullable java.lang.Boolean ClearAllValues) {
        this.mClearAllValues = ClearAllValues;
        synchronized(this) {
            // Only mask 0x480 contains 0x80, so this bit runs just the clear pass.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.clearAllValues);
        super.requestRebind();
    }
    @Override
    public void setIsWishlisted(@Nullable java.lang.Boolean IsWishlisted) {
        this.mIsWishlisted = IsWishlisted;
        synchronized(this) {
            // Only the wishlist icon mask 0x714 contains 0x100.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.isWishlisted);
        super.requestRebind();
    }
    @Override
    public void setPlaceholderPosition(@Nullable java.lang.Integer PlaceholderPosition) {
        this.mPlaceholderPosition = PlaceholderPosition;
        synchronized(this) {
            // Masks containing 0x200 are 0x615, 0x714, 0x614, 0x639 and 0x611.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.placeholderPosition);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked. A change inside a bound object shows only after its setter
     * is called again or after invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the bits in one locked step, so a setter that runs during this pass
        // sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // bits 0x1..0x200 mark the bound variables (product, widgetToRender, productParameter,
        // bannerWidth, sectionPosition, bannerHeight, clickAction, clearAllValues, isWishlisted,
        // placeholderPosition), 0x400 a full rebind
        WidgetDataItems product = mProduct;
        // The fields are copied to locals once, so the whole pass works from one snapshot even if
        // a setter runs meanwhile.
        WidgetToRender widgetToRender = mWidgetToRender;
        WidgetDataParameters productParameter = mProductParameter;
        Integer bannerWidth = mBannerWidth;
        Integer sectionPosition = mSectionPosition;
        Integer bannerHeight = mBannerHeight;
        NdnFashionProductWidgetV2.ClickAction clickAction = mClickAction;
        Boolean clearAllValues = mClearAllValues;
        Boolean isWishlisted = mIsWishlisted;
        Integer placeholderPosition = mPlaceholderPosition;
        // These are the View.GONE and View.INVISIBLE values; 0 used below is View.VISIBLE.
        int gone = 8;
        int invisible = 4;

        // product, productParameter, sectionPosition, placeholderPosition or a full rebind
        // recompute every product text and style.
        long productStylesDirty = dirtyFlags & 0x615L;
        // A null productParameter gives null styles, which are passed as they are to every style
        // adapter.
        ArrayList<Styles> styles = productParameter != null ? productParameter.getStyles() : null;
        // safeUnbox turns a null Integer into 0, so unset positions bind as 0. Calls below get
        // either these ints or the boxed originals.
        int sectionPositionValue = ViewDataBinding.safeUnbox(sectionPosition);
        int placeholderPositionValue = ViewDataBinding.safeUnbox(placeholderPosition);

        // These defaults stand when product is null: zero prices, null texts and saleable false.
        int price = 0;
        int discountedPrice = 0;
        int discountPercent = 0;
        String ratingCount = null;
        String ratingCountWithSuffix = null;
        String type = null;
        boolean saleable = false;
        ArrayList<String> highlights = null;
        String highlight = null;
        String highLightImage = null;
        String sticker_url = null;
        Float avg_rating = null;
        String variantType = null;
        String brand_name = null;
        String name = null;
        String productOption = null;
        String outSideTag = null;
        String insideTag = null;
        String message = null;
        String ctaText = null;
        String imageUrl = null;
        String flashSaleTitle = null;
        String flashSalePrice = null;
        String flashSaleDiscountPercentage = null;
        if (product != null) {
            // read product.price
            price = product.getPrice();
            discountedPrice = product.getDiscountedPrice();
            discountPercent = product.getDiscountPercent();
            ratingCount = product.getRatingCount();
            ratingCountWithSuffix = product.getRatingCountWithSuffix();
            type = product.getType();
            saleable = product.isSaleable();
            highlights = product.getHighlights();
            highlight = product.getHighlight();
            highLightImage = product.getHighLightImage();
            sticker_url = product.getSticker_url();
            avg_rating = product.getAvg_rating();
            variantType = product.getVariantType();
            brand_name = product.getBrand_name();
            name = product.getName();
            productOption = product.getProductOption();
            outSideTag = product.getOutSideTag();
            insideTag = product.getInsideTag();
            message = product.getMessage();
            ctaText = product.getCta_text();
            imageUrl = product.getImageUrl();
            flashSaleTitle = product.getFlashSaleTitle();
            flashSalePrice = product.getFlashSalePrice();
            flashSaleDiscountPercentage = product.getFlashSaleDiscountPercentage();
        }
        // These strings are built on every pass, even when their views end up hidden. Example:
        // price 1299 gives the currency sign followed by 1299; a null product gives the sign
        // followed by 0.
        String priceText = "\u20b9" + price;
        String discountedPriceText = "\u20b9" + discountedPrice;
        // Example: discountPercent 23 gives "23%".
        String discountPercentText = discountPercent + "%";
        // Float.toString output, for example 4.5f gives "4.5". A null rating leaves the text null.
        String avgRatingText = avg_rating != null ? avg_rating.toString() : null;
        // Example: a suffix count of "1.2k" gives "(1.2k)".
        String ratingCountText = "(" + ratingCountWithSuffix + ")";
        // Only the exact, case-sensitive type "simple" counts; null or any other type is treated
        // as not simple.
        boolean isSimpleType = type != null && type.equals("simple");
        // The rating row shows only for a non-null rating above 0.
        int ratingVisibility = ViewDataBinding.safeUnbox(avg_rating) > 0.0F ? 0 : gone;
        int ratingCountVisibility;
        // A non-empty ratingCount must parse as a decimal int, or Integer.parseInt throws during
        // the bind. Example: "0" hides the count and "15" shows it.
        if (ratingCount != null && !ratingCount.isEmpty() && Integer.parseInt(ratingCount) > 0) {
            ratingCountVisibility = 0;
        }
        else {
            ratingCountVisibility = gone;
        }
        // Equal prices, or a percent of 0, hide both the discount percent and the strike-through
        // price.
        int discountVisibility = (discountedPrice == price || discountPercent == 0) ? gone : 0;
        // Example: price 1000, discountedPrice 800 and discountPercent 20 keep both discount views
        // visible, while discountedPrice 1000 hides them.
        int highlightVisibility = (highlights != null && !highlights.isEmpty()) ? 0 : gone;
        int highLightViewVisibility = (highlight != null && !highlight.isEmpty()) ? 0 : gone;
        // Unlike the tag checks, an empty sticker_url still counts as present here.
        int stickerVisibility = sticker_url != null ? 0 : gone;
        int tagVisibility = (outSideTag != null && !outSideTag.isEmpty()) ? 0 : gone;
        int insideTagVisibility = (insideTag != null && !insideTag.isEmpty()) ? 0 : gone;
        // A missing product option is INVISIBLE, not GONE, so the row keeps its space; the message
        // and the flash-sale price and discount do the same.
        int productOptionVisibility = (productOption != null && !productOption.isEmpty()) ? 0 : invisible;
        boolean brandNameNotEmpty = brand_name != null && !brand_name.isEmpty();
        boolean nameNotEmpty = name != null && !name.isEmpty();
        int brandNameVisibility = brandNameNotEmpty ? 0 : gone;
        int productNameVisibility = nameNotEmpty ? 0 : gone;
        // Any message containing the lower-case word "stock" takes the negative colour key below.
        boolean isStockMessage = message != null && message.contains("stock");
        int messageVisibility = message != null ? 0 : invisible;
        // A null product also leaves saleable false, so an empty card shows the out-of-stock text
        // too.
        if (!saleable) {
            // A product that is not saleable always shows the out-of-stock text, coloured with
            // the negative key.
            message = productMessage.getResources().getString(R.string.ndn_out_of_stock);
            isStockMessage = true;
            messageVisibility = 0;
        }
        String messageColorKey = isStockMessage ? "negative_text" : "positive_text";
        // A null type is not simple, so it too gets "configurable". The adapter receives this text
        // together with variantType and saleable.
        if (!isSimpleType) {
            ctaText = "configurable";
        }
        boolean addToBagButton = productParameter != null && productParameter.isAddToBagButton();
        // The add-to-bag CTA is GONE unless productParameter enables the button.
        int addToBagVisibility = addToBagButton ? 0 : gone;
        boolean flashSaleTitleNotEmpty = flashSaleTitle != null && !flashSaleTitle.isEmpty();
        boolean flashSalePriceNotEmpty = flashSalePrice != null && !flashSalePrice.isEmpty();
        boolean flashSaleDiscountNotEmpty = flashSaleDiscountPercentage != null && !flashSaleDiscountPercentage.isEmpty();
        int flashSalePriceVisibility = flashSalePriceNotEmpty ? 0 : invisible;
        int flashSaleDiscountVisibility = flashSaleDiscountNotEmpty ? 0 : invisible;
        // The flash flag comes from widgetToRender. A null widgetToRender counts as no flash sale.
        boolean isFlashThere = widgetToRender != null && widgetToRender.getIsFlashThere();

        // Each view group below is styled by passing the styles list together with one of these
        // element names.
        String stickerElement = NdnPWv2StyleNames.STICKER.getElementName();
        String highlightElement = NdnPWv2StyleNames.HIGHLIGHT.getElementName();
        String productTagElement = NdnPWv2StyleNames.PRODUCT_TAG.getElementName();
        String priceUnitElement = NdnPWv2StyleNames.PRICE_UNIT.getElementName();
        String brandProductElement = NdnPWv2StyleNames.BRAND_PRODUCT.getElementName();
        String shadeSizeElement = NdnPWv2StyleNames.SHADE_SIZE.getElementName();
        String messageElement = NdnPWv2StyleNames.MESSAGE.getElementName();
        String ratingElement = NdnPWv2StyleNames.RATING.getElementName();
        String imageUiElement = NdnPWv2StyleNames.IMAGE_UI.getElementName();
        String ctaElement = NdnPWv2StyleNames.C_T_A.getElementName();
        String flashSaleElement = NdnPWv2StyleNames.FLASH_SALE_STYLE.getElementName();
        String spacingElement = NdnPWv2StyleNames.SW_SPACING.getElementName();

        // Both the block below and the setOnClickListener block use mask 0x440, so these null
        // defaults reach the views only when the action or a full rebind is dirty.
        OnClickListenerImpl addToBagClickListener = null;
        OnClickListenerImpl1 wishlistClickListener = null;
        OnClickListenerImpl2 productClickListener = null;
        // Listener wrappers are created once and reused, and each rebind points them at the
        // current action. With a null action all three views get a null listener.
        if ((dirtyFlags & 0x440L) != 0 && clickAction != null) {
            // read clickAction::onAddToBagClick
            if (mClickActionOnAddToBagClickAndroidViewViewOnClickListener == null) {
                mClickActionOnAddToBagClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            addToBagClickListener = mClickActionOnAddToBagClickAndroidViewViewOnClickListener.setValue(clickAction);
            // read clickAction::onFashionWishlistClick
            if (mClickActionOnFashionWishlistClickAndroidViewViewOnClickListener == null) {
                mClickActionOnFashionWishlistClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            wishlistClickListener = mClickActionOnFashionWishlistClickAndroidViewViewOnClickListener.setValue(clickAction);
            // read clickAction::onFashionProductClick
            if (mClickActionOnFashionProductClickAndroidViewViewOnClickListener == null) {
                mClickActionOnFashionProductClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
            }
            productClickListener = mClickActionOnFashionProductClickAndroidViewViewOnClickListener.setValue(clickAction);
        }

        // The clear pass runs only when clearAllValues or a full rebind is dirty. A null
        // clearAllValues is passed as false.
        if ((dirtyFlags & 0x480L) != 0) {
            boolean clearAllValuesValue = ViewDataBinding.safeUnbox(clearAllValues);
            // Text views go through ndnClearBgValues, the banner card through ndnClearCardUI, and
            // images and layouts through ndnClearImageValues.
            NdnFashionPwv2BindingAdapter.ndnClearBgValues(this.addToBagTxt, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearBgValues(this.avgRating, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearCardUI(this.banner, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearImageValues(this.bannerImage, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearBgValues(this.brandName, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearBgValues(this.brandProductName, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearImageValues(this.cTALayout, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearBgValues(this.discountedPercent, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearBgValues(this.discountedPrice, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearImageValues(this.highLightImage, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearBgValues(this.insideProductTag, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearImageValues(this.priceLayout, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearImageValues(this.productDetailContainer, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearBgValues(this.productHighlight, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearBgValues(this.productMessage, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearBgValues(this.productOption, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearImageValues(this.productRating, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearImageValues(this.productSticker, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearBgValues(this.productTag, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearBgValues(this.ratingCount, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearBgValues(this.strikeThroughPrice, clearAllValuesValue);
            NdnFashionPwv2BindingAdapter.ndnClearImageValues(this.wishlistLayout, clearAllValuesValue);
        }
        // The wishlist icon depends on isWishlisted as well as the CTA style.
        if ((dirtyFlags & 0x714L) != 0) {
            // 0x714 covers a full rebind, placeholderPosition, isWishlisted, sectionPosition and
            // productParameter. isWishlisted is passed boxed, so a null value reaches the adapter
            // as null, not false.
            NdnFashionPwv2BindingAdapter.ndnFashionWishlistIcon(this.imgWishlist, isWishlisted, styles, ctaElement,
                    placeholderPositionValue, sectionPositionValue, true);
        }
        // Card taps go to parentPwv2, CTA text taps go to add-to-bag, and wishlistLayout taps go
        // to the wishlist.
        if ((dirtyFlags & 0x440L) != 0) {
            this.addToBagTxt.setOnClickListener(addToBagClickListener);
            this.parentPwv2.setOnClickListener(productClickListener);
            this.wishlistLayout.setOnClickListener(wishlistClickListener);
        }
        // Mask 0x615: runs for product, productParameter, either position or a full rebind, and
        // gives every product text view its text, visibility and style.
        if (productStylesDirty != 0) {
            Boolean no = Boolean.FALSE;
            Boolean yes = Boolean.TRUE;
            // The add-to-bag text takes addToBagVisibility, so it stays GONE unless
            // productParameter enables the button, whatever the product type.
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForText(this.addToBagTxt, styles, ctaElement, no, yes, no, yes, null,
                    false, ctaText, addToBagVisibility, null, variantType, saleable, placeholderPosition, sectionPosition, null);
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForText(this.avgRating, styles, ratingElement, no, no, no, yes,
                    "avg_rating", false, avgRatingText, ratingVisibility, null, null, null, placeholderPosition,
                    sectionPosition, null);
            // Both name views use one adapter: the brand view gets only brand_name and the product
            // view only name, each with its own visibility.
            NdnFashionPwv2BindingAdapter.ndnBrandAndProductName(this.brandName, brand_name, null, styles, brandProductElement,
                    yes, yes, brandNameVisibility, placeholderPositionValue, sectionPositionValue);
            NdnFashionPwv2BindingAdapter.ndnBrandAndProductName(this.brandProductName, null, name, styles, brandProductElement,
                    yes, yes, productNameVisibility, placeholderPositionValue, sectionPositionValue);
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForText(this.discountedPercent, styles, priceUnitElement, no, no, no,
                    yes, "discounted_percent", false, discountPercentText, discountVisibility, null, null, null,
                    placeholderPosition, sectionPosition, null);
            // The discounted price is always passed VISIBLE (0); only the strike-through price and
            // the percent can hide.
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForText(this.discountedPrice, styles, priceUnitElement, no, no, no, yes,
                    "discounted_price", false, discountedPriceText, 0, null, null, null, placeholderPosition,
                    sectionPosition, null);
            NdnFashionPwv2BindingAdapter.ndnHighLightStyleForText(this.highLightText, styles, highlightElement, yes, yes, yes,
                    highlight, highLightViewVisibility, placeholderPosition, sectionPosition, null);
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForText(this.insideProductTag, styles, productTagElement, no, no, no,
                    yes, null, false, insideTag, insideTagVisibility, null, null, null, placeholderPosition,
                    sectionPosition, null);
            // Passes the literal "highlight" as text and the highlights list in the list slot, the
            // only call here that fills that slot.
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForText(this.productHighlight, styles, highlightElement, yes, yes, yes,
                    yes, null, false, "highlight", highlightVisibility, highlights, null, null, placeholderPosition,
                    sectionPosition, null);
            // The message gets the colour key chosen above, and it is the only text call that
            // passes yes in the last slot.
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForText(this.productMessage, styles, messageElement, no, yes, yes, yes,
                    messageColorKey, false, message, messageVisibility, null, null, null, placeholderPosition,
                    sectionPosition, yes);
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForText(this.productOption, styles, shadeSizeElement, no, yes, yes, yes,
                    null, false, productOption, productOptionVisibility, null, null, null, placeholderPosition,
                    sectionPosition, null);
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForLinearLayout(this.productRating, styles, ratingElement, yes, yes,
                    yes, ratingVisibility, placeholderPositionValue, sectionPositionValue, null, null, null, null, false,
                    false);
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForImage(this.productSticker, styles, stickerElement, yes,
                    stickerVisibility, placeholderPositionValue, sectionPositionValue);
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForText(this.productTag, styles, productTagElement, no, no, no, yes,
                    null, false, outSideTag, tagVisibility, null, null, null, placeholderPosition, sectionPosition, null);
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForText(this.ratingCount, styles, ratingElement, no, no, no, yes,
                    "rating_count", false, ratingCountText, ratingCountVisibility, null, null, null, placeholderPosition,
                    sectionPosition, null);
            // The only text call here that passes true after its key; it shares discountVisibility
            // with the percent text.
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForText(this.strikeThroughPrice, styles, priceUnitElement, no, no, no,
                    yes, "strike_through_price", true, priceText, discountVisibility, null, null, null,
                    placeholderPosition, sectionPosition, null);
            // Both tag layouts pass 0 for the placeholder position instead of
            // placeholderPositionValue.
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForLinearLayout(this.tagLayout, styles, productTagElement, yes, yes,
                    yes, tagVisibility, 0, sectionPositionValue, null, null, null, null, false, false);
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForLinearLayout(this.insideTagLayout, styles, productTagElement, yes,
                    yes, yes, insideTagVisibility, 0, sectionPositionValue, null, null, null, null, false, false);
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForRelativeLayout(this.highLightView, styles, highlightElement, no,
                    no, no, highLightViewVisibility, placeholderPositionValue, sectionPositionValue, null, false, false);
            // The star has no adapter call; it only follows the rating visibility.
            this.ratingStar.setVisibility(ratingVisibility);
        }
        // Mask 0x404: only productParameter or a full rebind restyles the banner card, the
        // highlight card, the overlay and the CTA frame. highLightCardView also receives both
        // positions, but a change to a position alone does not rerun this group.
        if ((dirtyFlags & 0x404L) != 0) {
            NdnFashionPwv2BindingAdapter.ndnCardUI(this.banner, styles, imageUiElement, true, false);
            NdnFashionPwv2BindingAdapter.ndnCardUI(this.highLightCardView, styles, highlightElement, true, false, true,
                    placeholderPosition, sectionPosition);
            NdnFashionPwv2BindingAdapter.ndnViewBackgroundColor(this.overlay, styles, imageUiElement, Boolean.TRUE);
            // The CTA frame is styled with both positions passed as 0.
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForRelativeLayout(this.ctaMainLayout, styles, ctaElement, null, null,
                    Boolean.TRUE, 0, 0, 0, null, false, false);
        }
        // Mask 0x614 covers layouts that depend on the styles and both positions but not on the
        // product.
        if ((dirtyFlags & 0x614L) != 0) {
            Boolean yes = Boolean.TRUE;
            Boolean no = Boolean.FALSE;
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForLinearLayout(this.cTALayout, styles, ctaElement, yes, no, no, 0,
                    placeholderPositionValue, sectionPositionValue, yes, null, null, null, false, false);
            NdnFashionPwv2BindingAdapter.flashCardLinearLayout(this.flashSaleTitleLayout, styles, flashSaleElement, yes,
                    placeholderPositionValue, sectionPositionValue);
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForLinearLayout(this.priceLayout, styles, priceUnitElement, no, yes,
                    yes, 0, placeholderPositionValue, sectionPositionValue, null, null, null, null, false, true);
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForLinearLayout(this.productTextLayout, styles, spacingElement, no,
                    yes, no, 0, placeholderPositionValue, sectionPositionValue, yes, null, null, null, false, true);
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForLinearLayout(this.wishlistLayout, styles, ctaElement, yes, no, no, 0,
                    placeholderPositionValue, sectionPositionValue, null, null, null, yes, false, false);
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForConstraintLayout(this.productDetailContainer, styles, spacingElement,
                    no, yes, no, 0, placeholderPositionValue, sectionPositionValue, null, null);
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForRelativeLayout(this.productDetailLayout, styles, spacingElement, no,
                    yes, no, 0, placeholderPositionValue, sectionPositionValue, null, false, false);
            NdnFashionPwv2BindingAdapter.ndnTemplateStyleForRelativeLayout(this.highLights, styles, highlightElement, no, no,
                    yes, 0, placeholderPositionValue, sectionPositionValue, null, false, false);
        }
        // Mask 0x407: the flash card follows the product's flash-sale fields, the styles and
        // widgetToRender's flash flag.
        if ((dirtyFlags & 0x407L) != 0) {
            NdnFashionPwv2BindingAdapter.flashCardUI(this.flashSaleCard, styles, flashSaleElement, false, 0,
                    flashSalePriceNotEmpty, flashSaleTitleNotEmpty, isFlashThere);
        }
        // Flash-sale texts are set from the product alone; their styling and visibility follow.
        if ((dirtyFlags & 0x401L) != 0) {
            TextViewBindingAdapter.setText(this.flashSaleCardSubTitle, flashSalePrice);
            TextViewBindingAdapter.setText(this.flashSaleCardTitle, flashSaleTitle);
            TextViewBindingAdapter.setText(this.flashSaleDiscountPercentage, flashSaleDiscountPercentage);
            NdnFashionPwv2BindingAdapter.setFlashRelativeCardUi(this.flashSaleSubCard, flashSalePriceNotEmpty,
                    flashSaleTitleNotEmpty, null);
            // The highlight image loads in this product-only group, so a styles change does not
            // reload it.
            NdnFashionPwv2BindingAdapter.ndnLoadFashionProductBanner(this.highLightImage, highLightImage);
        }
        // Mask 0x405: the flash-sale texts are restyled when the product or the styles change.
        if ((dirtyFlags & 0x405L) != 0) {
            NdnFashionPwv2BindingAdapter.flashTextUI(this.flashSaleCardSubTitle, styles, flashSaleElement, false,
                    flashSalePriceNotEmpty, false, flashSalePriceVisibility);
            NdnFashionPwv2BindingAdapter.flashTextUI(this.flashSaleCardTitle, styles, flashSaleElement, flashSaleTitleNotEmpty,
                    false, false, 0);
            NdnFashionPwv2BindingAdapter.flashTextUI(this.flashSaleDiscountPercentage, styles, flashSaleElement, false, false,
                    flashSaleDiscountNotEmpty, flashSaleDiscountVisibility);
        }
        // The banner image is reloaded whenever the product, either banner dimension or a position
        // changes.
        if ((dirtyFlags & 0x639L) != 0) {
            // A null width or height unboxes to 0.
            NdnFashionPwv2BindingAdapter.ndnLoadBanner(this.bannerImage, imageUrl, placeholderPositionValue,
                    sectionPositionValue, ViewDataBinding.safeUnbox(bannerWidth), ViewDataBinding.safeUnbox(bannerHeight));
        }
        // Mask 0x611 reloads the sticker for the product, either position or a full rebind, but
        // not for banner size changes.
        if ((dirtyFlags & 0x611L) != 0) {
            // The sticker loads with width and height 0. A null sticker_url also hides it through
            // stickerVisibility.
            NdnFashionPwv2BindingAdapter.ndnLoadBanner(this.productSticker, sticker_url, placeholderPositionValue,
                    sectionPositionValue, 0, 0);
        }
    }
    /**
     * Wraps the action for add-to-bag taps. setValue returns null for a null action, so callers
     * attach no listener in that case.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2.ClickAction value;
        public OnClickListenerImpl setValue(com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2.ClickAction value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the action from the last setValue; the wrapper is attached only while that
            // action is non-null.
            this.value.onAddToBagClick(arg0); 
        }
    }
    /**
     * Same wrapper shape, forwarding the tapped view to onFashionWishlistClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2.ClickAction value;
        public OnClickListenerImpl1 setValue(com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2.ClickAction value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFashionWishlistClick(arg0); 
        }
    }
    /**
     * Same wrapper shape, forwarding the tapped view to onFashionProductClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2.ClickAction value;
        public OnClickListenerImpl2 setValue(com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2.ClickAction value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFashionProductClick(arg0); 
        }
    }
}
