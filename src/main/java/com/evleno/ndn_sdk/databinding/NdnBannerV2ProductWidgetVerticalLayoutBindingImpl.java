/*
 * Binds server-supplied product data and style lists to a vertical product card. Each of the ten
 * setters stores its value, sets one bit in a dirty mask and requests a rebind; setVariable routes
 * by BR id to the same setters. executeBindings later snapshots and clears the masks, then derives
 * texts, visibility codes and click listeners from the stored values, and passes only the affected
 * results to NdnBindingAdapter helpers. The derivation records which way each condition went as
 * extra bits in the two dirty words, and later steps test those bits. The three nested listener
 * classes forward view clicks to the current ClickAction.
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
import com.evleno.ndn_sdk.ng.utility.NdnBindingAdapter;
import com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2;
import com.evleno.ndn_sdk.server_response.Styles;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;

import java.util.ArrayList;

public class NdnBannerV2ProductWidgetVerticalLayoutBindingImpl extends NdnBannerV2ProductWidgetVerticalLayoutBinding  {

    /**
     * No included layouts are declared, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expressions to their slots in the bindings
        // array; the three guidelines take the last slots, 31 to 33, of the 34 that mapBindings
        // allocates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 31);
        sViewsWithIds.put(R.id.guideline2, 32);
        sViewsWithIds.put(R.id.guideline3, 33);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    /**
     * Listener objects are created lazily in executeBindings and then reused; a later bind only
     * swaps the ClickAction they forward to, so the views keep the same listener instance.
     */
    private OnClickListenerImpl mClickActionOnAddToBagClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickActionOnProductClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickActionOnWishlistClickAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 through 0x200 are set by the setters and 0x400 by invalidateAll. The starting value
     * of -1 never reaches a bind, because the constructor ends with invalidateAll, which
     * overwrites it.
     */
    private long mDirtyFlags = -1L;
    /**
     * A second word is needed because the branch bits recorded during executeBindings use up the
     * high end of the first word; invalidateAll clears this one to zero.
     */
    private long mDirtyFlags_1 = -1L;
    public NdnBannerV2ProductWidgetVerticalLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 34-slot array with the tagged views plus
        // the three id-only guidelines, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private NdnBannerV2ProductWidgetVerticalLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the located views to the base class in its constructor's field order; slot numbers
        // come from the layout. Slot 2 is not passed and is kept locally as mboundView2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[27]
            );
        // Each bound view's tag is cleared once the view has been located in the bindings array,
        // so only the root keeps a binding tag, set by setRootTag below.
        this.addToBagImg.setTag(null);
        this.addToBagTxt.setTag(null);
        this.avgRating.setTag(null);
        this.banner.setTag(null);
        this.bannerCardInnerView.setTag(null);
        this.bannerImage.setTag(null);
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
        // This card is styled only here, through ndnCardUI, so it is held as a private field
        // instead of a base-class one.
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.parentPwv2.setTag(null);
        this.priceLayout.setTag(null);
        this.productHighlight.setTag(null);
        this.productMessage.setTag(null);
        this.productOption.setTag(null);
        this.productRating.setTag(null);
        this.productSticker.setTag(null);
        this.productTag.setTag(null);
        this.ratingCount.setTag(null);
        this.ratingStar.setTag(null);
        this.strikeThroughPrice.setTag(null);
        this.tagLayout.setTag(null);
        this.wishlistLayout.setTag(null);
        // The root must be tagged before invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is part of every mask that executeBindings tests, so a full pass
                // recomputes and re-pushes every value. The second word starts empty because it
                // holds only branch bits, which each pass sets afresh.
                mDirtyFlags = 0x400L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either word being non-zero means a pass is still owed; the second word is reset
            // together with the first by both invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave variableSet false so the caller can tell the variable does not belong
        // to this layout. A value of the wrong type fails at the cast with ClassCastException.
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
            setClickAction((com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2 .ClickAction) variable);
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
        // The same pattern is used by every setter: the field is written, its bit is set under the
        // lock, observers are notified, and a rebind is requested. Several setter calls before the
        // next frame merge into one executeBindings pass because they only OR bits into
        // mDirtyFlags.
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }
    @Override
    public void setWidgetToRender(@Nullable com.evleno.ndn_sdk.server_response.WidgetToRender WidgetToRender) {
        // widgetToRender, bit 0x2, is read only for isFlashThere, so it affects only the blocks
        // guarded by 0x407 and 0x617.
        this.mWidgetToRender = WidgetToRender;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.widgetToRender);
        super.requestRebind();
    }
    @Override
    public void setProductParameter(@Nullable com.evleno.ndn_sdk.server_response.WidgetDataParameters ProductParameter) {
        // productParameter, bit 0x4, supplies both the style list and the add-to-bag switch, so
        // nearly every styled view is refreshed when it changes.
        this.mProductParameter = ProductParameter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.productParameter);
        super.requestRebind();
    }
    @Override
    public void setBannerWidth(@Nullable java.lang.Integer BannerWidth) {
        // Width (0x8) and height (0x20) take part only in the banner image load under mask 0x639.
        this.mBannerWidth = BannerWidth;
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
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.sectionPosition);
        super.requestRebind();
    }
    @Override
    public void setBannerHeight(@Nullable java.lang.Integer BannerHeight) {
        this.mBannerHeight = BannerHeight;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.bannerHeight);
        super.requestRebind();
    }
    @Override
    public void setClickAction(@Nullable com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2 .ClickAction ClickAction) {
        // clickAction, bit 0x40, feeds only the listener block guarded by 0x440.
        this.mClickAction = ClickAction;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickAction);
        super.requestRebind();
    }
    @Override
    public void setClearAllValues(@Nullable java.lang.Boolean ClearAllValues) {
        // clearAllValues, bit 0x80, feeds only the reset block guarded by 0x480.
        this.mClearAllValues = ClearAllValues;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.clearAllValues);
        super.requestRebind();
    }
    @Override
    public void setIsWishlisted(@Nullable java.lang.Boolean IsWishlisted) {
        // isWishlisted, bit 0x100, reaches the wishlist icon through mask 0x714.
        this.mIsWishlisted = IsWishlisted;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.isWishlisted);
        super.requestRebind();
    }
    @Override
    public void setPlaceholderPosition(@Nullable java.lang.Integer PlaceholderPosition) {
        // placeholderPosition, bit 0x200, and sectionPosition, bit 0x10, are handed to almost
        // every adapter call, so changing either re-styles most views.
        this.mPlaceholderPosition = PlaceholderPosition;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.placeholderPosition);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so only the setters above can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        synchronized(this) {
            // The masks are copied and cleared under the lock. A setter that runs while views are
            // being updated sets its bit for the next pass instead of having it erased at the end
            // of this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // bits 0x1..0x200 mark the bound variables, 0x400 a full rebind;
        // higher bits record which branch of each derived condition was taken
        WidgetDataItems product = mProduct;
        WidgetToRender widgetToRender = mWidgetToRender;
        WidgetDataParameters productParameter = mProductParameter;
        Integer bannerWidth = mBannerWidth;
        Integer sectionPosition = mSectionPosition;
        Integer bannerHeight = mBannerHeight;
        NdnProductWidgetV2.ClickAction clickAction = mClickAction;
        Boolean clearAllValues = mClearAllValues;
        Boolean isWishlisted = mIsWishlisted;
        Integer placeholderPosition = mPlaceholderPosition;
        int gone = 8;
        String discountPercentText;
        int discountPercent;
        int priceEqualsDiscounted;
        int hasAvgRating;
        int hasBrandName;
        int hasProductOption;
        int hasRatingCount;
        int hasHighlights;
        String brand_name;
        String variantType;
        Float avg_rating;
        String ratingCount;
        int isSaleableFlag;
        boolean notSaleable;
        int hasFlashSaleTitle;
        int hasFlashSalePrice;
        int hasFlashSaleDiscount;
        String ratingCountText;
        int tagTextVisibility;
        boolean isSimpleType;
        int stickerVisibility;
        ArrayList<String> highlights;
        String sticker_url;
        String productOption;
        String priceText;
        String tagText;
        String discountedPriceText;
        String imageUrl;
        String flashSalePrice;
        String avgRatingText;
        boolean saleable;
        String name;
        String flashSaleDiscountPercentage;
        String flashSaleTitle;

        // 0x63f covers the product, widgetToRender, productParameter, width, height, section and
        // placeholder bits plus 0x400, which is every input read from the product in this block.
        if ((dirtyFlags & 0x63fL) != 0) {
            // 0x615 is the product, productParameter, section, placeholder and full-rebind bits;
            // the texts derived here go to the adapters that run under that same mask.
            long productStylesDirty = dirtyFlags & 0x615L;
            if (productStylesDirty != 0) {
                int price;
                String type;
                String ratingCountWithSuffix;
                int discountedPrice;
                // A null product leaves every text null and every number zero. Price and
                // discounted price then both equal 0, so the discount views are hidden further
                // down.
                if (product != null) {
                    // read product.price
                    price = product.getPrice();
                    // read product.discountPercent
                    discountPercent = product.getDiscountPercent();
                    // read product.ratingCount
                    ratingCount = product.getRatingCount();
                    // read product.discountedPrice
                    discountedPrice = product.getDiscountedPrice();
                    // read product.type
                    type = product.getType();
                    // read product.isSaleable()
                    saleable = product.isSaleable();
                    // read product.highlights
                    highlights = product.getHighlights();
                    // read product.sticker_url
                    sticker_url = product.getSticker_url();
                    // read product.avg_rating
                    avg_rating = product.getAvg_rating();
                    // read product.variantType
                    variantType = product.getVariantType();
                    // read product.brand_name
                    brand_name = product.getBrand_name();
                    // read product.name
                    name = product.getName();
                    // read product.productOption
                    productOption = product.getProductOption();
                    // read product.ratingCountWithSuffix
                    ratingCountWithSuffix = product.getRatingCountWithSuffix();
                    // read product.tagText
                    tagText = product.getTagText();
                }
                else {
                    type = null;
                    ratingCountWithSuffix = null;
                    discountedPrice = 0;
                    saleable = false;
                    discountPercent = 0;
                    price = 0;
                    ratingCount = null;
                    highlights = null;
                    sticker_url = null;
                    avg_rating = null;
                    variantType = null;
                    brand_name = null;
                    name = null;
                    productOption = null;
                    tagText = null;
                }
                // The escaped character is put before each price. For price 500, discountedPrice
                // 400 and discountPercent 20 this gives the two price strings ending in 500 and
                // 400, and the text "20%".
                priceText = "\u20b9" + price;
                discountPercentText = discountPercent + "%";
                // Each has-flag only records a null check. Emptiness is tested later, and only on
                // the branch where the value is non-null.
                hasRatingCount = (ratingCount != null) ? 1 : 0;
                discountedPriceText = "\u20b9" + discountedPrice;
                priceEqualsDiscounted = (discountedPrice == price) ? 1 : 0;
                notSaleable = !saleable;
                isSaleableFlag = saleable ? 1 : 0;
                hasHighlights = (highlights != null) ? 1 : 0;
                int hasStickerUrl = (sticker_url != null) ? 1 : 0;
                hasAvgRating = (avg_rating != null) ? 1 : 0;
                hasBrandName = (brand_name != null) ? 1 : 0;
                hasProductOption = (productOption != null) ? 1 : 0;
                // The suffixed count is wrapped as "/5 (" + value + ")". A null suffix yields "/5
                // (null)" because plain string concatenation is used.
                String ratingCountPrefix = "/5 (" + ratingCountWithSuffix;
                int hasTagText = (tagText != null) ? 1 : 0;
                // The branch bits set from here on let later steps test an outcome by mask; for
                // example, dirtyFlags_1 0x1 later gates the rating-count emptiness check.
                if (productStylesDirty != 0) {
                    if (hasRatingCount != 0) {
                            dirtyFlags_1 |= 0x1L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                }
                long priceStylesDirty = dirtyFlags & 0x615L;
                if (priceStylesDirty != 0) {
                    if (priceEqualsDiscounted != 0) {
                            dirtyFlags_1 |= 0x100L;
                    }
                    else {
                            dirtyFlags_1 |= 0x80L;
                    }
                }
                if (priceStylesDirty != 0) {
                    // The saleable branch bits set here decide whether the product message is read
                    // in the message step below.
                    dirtyFlags |= notSaleable ? 17596481011712L : 8798240505856L;
                }
                if ((dirtyFlags & 0x615L) != 0) {
                    dirtyFlags |= isSaleableFlag != 0 ? 16777216L : 8388608L;
                }
                if ((dirtyFlags & 0x615L) != 0) {
                    if (hasHighlights != 0) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x615L) != 0) {
                    dirtyFlags |= hasStickerUrl != 0 ? 72057594037927936L : 36028797018963968L;
                }
                if ((dirtyFlags & 0x615L) != 0) {
                    if (hasAvgRating != 0) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x615L) != 0) {
                    if (hasBrandName != 0) {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                }
                long optionStylesDirty = dirtyFlags & 0x615L;
                if (optionStylesDirty != 0) {
                    if (hasProductOption != 0) {
                            dirtyFlags_1 |= 0x10L;
                    }
                    else {
                            dirtyFlags_1 |= 0x8L;
                    }
                }
                if (optionStylesDirty != 0) {
                    dirtyFlags |= hasTagText != 0 ? 4398046511104L : 2199023255552L;
                }
                // The type is compared case-sensitively with "simple"; a null type counts as not
                // simple, and that later makes the CTA text "configurable".
                if (type != null) {
                    isSimpleType = type.equals("simple");
                }
                else {
                    isSimpleType = false;
                }
                if ((dirtyFlags & 0x615L) != 0) {
                    if (isSimpleType) {
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L;
                    }
                }
                // A null rating gives null text instead of the string "null".
                avgRatingText = avg_rating != null ? avg_rating.toString() : null;
                // 0 is View.VISIBLE and 8 is View.GONE, so a missing sticker URL removes the
                // sticker from the layout.
                stickerVisibility = hasStickerUrl != 0 ? 0 : 8;
                ratingCountText = ratingCountPrefix + ")";
                tagTextVisibility = hasTagText != 0 ? 0 : 8;
            }
            else {
                // These defaults are never pushed to views, because every view update that reads
                // them is guarded by a mask contained in 0x615.
                ratingCountText = null;
                tagTextVisibility = 0;
                isSimpleType = false;
                avgRatingText = null;
                hasRatingCount = 0;
                priceEqualsDiscounted = 0;
                saleable = false;
                stickerVisibility = 0;
                notSaleable = false;
                isSaleableFlag = 0;
                ratingCount = null;
                highlights = null;
                sticker_url = null;
                avg_rating = null;
                variantType = null;
                brand_name = null;
                name = null;
                productOption = null;
                priceText = null;
                discountPercentText = null;
                discountPercent = 0;
                tagText = null;
                hasHighlights = 0;
                hasAvgRating = 0;
                hasBrandName = 0;
                hasProductOption = 0;
                discountedPriceText = null;
            }
            // The image URL is read under 0x639, which adds width and height, because
            // ndnLoadBanner needs the URL together with both sizes.
            if ((dirtyFlags & 0x639L) != 0 && product != null) {
                // read product.imageUrl
                imageUrl = product.getImageUrl();
            }
            else {
                imageUrl = null;
            }
            // The flash-sale texts depend on product, widgetToRender, productParameter and full
            // rebind (0x407), so they are read separately from the product block above.
            long flashSaleDirty = dirtyFlags & 0x407L;
            if (flashSaleDirty != 0) {
                if (product != null) {
                    // read product.flashSaleTitle
                    flashSaleTitle = product.getFlashSaleTitle();
                    // read product.flashSalePrice
                    flashSalePrice = product.getFlashSalePrice();
                }
                else {
                    flashSaleTitle = null;
                    flashSalePrice = null;
                }
                // The two presence flags select which emptiness checks run in the flash-sale step
                // further down.
                hasFlashSaleTitle = (flashSaleTitle != null) ? 1 : 0;
                hasFlashSalePrice = (flashSalePrice != null) ? 1 : 0;
                if (flashSaleDirty != 0) {
                    if (hasFlashSaleTitle != 0) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x407L) != 0) {
                    if (hasFlashSalePrice != 0) {
                            dirtyFlags_1 |= 0x400L;
                    }
                    else {
                            dirtyFlags_1 |= 0x200L;
                    }
                }
            }
            else {
                flashSaleTitle = null;
                flashSalePrice = null;
                hasFlashSaleTitle = 0;
                hasFlashSalePrice = 0;
            }
            // The discount percentage is needed only under 0x405, which leaves out the
            // widgetToRender bit that the title and price also depend on.
            long flashSaleDiscountDirty = dirtyFlags & 0x405L;
            if (flashSaleDiscountDirty != 0) {
                if (product != null) {
                    // read product.flashSaleDiscountPercentage
                    flashSaleDiscountPercentage = product.getFlashSaleDiscountPercentage();
                }
                else {
                    flashSaleDiscountPercentage = null;
                }
                hasFlashSaleDiscount = (flashSaleDiscountPercentage != null) ? 1 : 0;
                if (flashSaleDiscountDirty != 0) {
                    if (hasFlashSaleDiscount != 0) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
            }
            else {
                hasFlashSaleDiscount = 0;
                flashSaleDiscountPercentage = null;
            }
        }
        else {
            // No input that feeds the product values changed, so every derived value stays at its
            // neutral default and none of the product-dependent view blocks run.
            isSimpleType = false;
            flashSalePrice = null;
            flashSaleDiscountPercentage = null;
            avgRatingText = null;
            hasRatingCount = 0;
            priceEqualsDiscounted = 0;
            saleable = false;
            flashSaleTitle = null;
            notSaleable = false;
            isSaleableFlag = 0;
            ratingCount = null;
            avg_rating = null;
            variantType = null;
            brand_name = null;
            name = null;
            discountPercentText = null;
            discountPercent = 0;
            hasHighlights = 0;
            hasAvgRating = 0;
            hasBrandName = 0;
            hasProductOption = 0;
            hasFlashSaleTitle = 0;
            hasFlashSalePrice = 0;
            hasFlashSaleDiscount = 0;
            discountedPriceText = null;
            highlights = null;
            productOption = null;
            stickerVisibility = 0;
            tagText = null;
            ratingCountText = null;
            priceText = null;
            sticker_url = null;
            imageUrl = null;
            tagTextVisibility = 0;
        }
        boolean isFlashThere;
        // A null widgetToRender, or an unchanged one, passes false to flashCardUI.
        if ((dirtyFlags & 0x407L) != 0 && widgetToRender != null) {
            // read widgetToRender.isFlashThere
            isFlashThere = widgetToRender.getIsFlashThere();
        }
        else {
            isFlashThere = false;
        }
        int addToBagVisibility;
        ArrayList<Styles> styles;
        // 0x717 adds isWishlisted and widgetToRender to the product-style bits, because the style
        // list is shared by the wishlist icon and the flash-sale card.
        if ((dirtyFlags & 0x717L) != 0) {
            long addToBagDirty = dirtyFlags & 0x615L;
            if (addToBagDirty != 0) {
                boolean addToBagButton;
                if (productParameter != null) {
                    // read productParameter.isAddToBagButton
                    addToBagButton = productParameter.isAddToBagButton();
                }
                else {
                    addToBagButton = false;
                }
                int showAddToBag = addToBagButton ? 1 : 0;
                if (addToBagDirty != 0) {
                    dirtyFlags |= showAddToBag != 0 ? 1073741824L : 536870912L;
                }
                // The add-to-bag text is GONE unless the parameters exist and enable the button; a
                // null productParameter therefore hides it.
                addToBagVisibility = showAddToBag == 0 ? 8 : 0;
            }
            else {
                addToBagVisibility = 0;
            }
            // A null productParameter leaves styles null, and that null is passed to every adapter
            // call below.
            if (productParameter != null) {
                // read productParameter.styles
                styles = productParameter.getStyles();
            }
            else {
                styles = null;
            }
        }
        else {
            addToBagVisibility = 0;
            styles = null;
        }
        long productStylesDirty = dirtyFlags & 0x615L;
        String stickerElement;
        String highlightElement;
        String productTagElement;
        String priceUnitElement;
        String brandProductElement;
        String shadeSizeElement;
        String messageElement;
        String ratingElement;
        // Each element name comes from the NdnPWv2StyleNames enum; the adapters pair it with
        // styles to pick the entry for that part of the card.
        if (productStylesDirty != 0) {
            stickerElement = NdnPWv2StyleNames.STICKER.getElementName();
            highlightElement = NdnPWv2StyleNames.HIGHLIGHT.getElementName();
            productTagElement = NdnPWv2StyleNames.PRODUCT_TAG.getElementName();
            priceUnitElement = NdnPWv2StyleNames.PRICE_UNIT.getElementName();
            brandProductElement = NdnPWv2StyleNames.BRAND_PRODUCT.getElementName();
            shadeSizeElement = NdnPWv2StyleNames.SHADE_SIZE.getElementName();
            messageElement = NdnPWv2StyleNames.MESSAGE.getElementName();
            ratingElement = NdnPWv2StyleNames.RATING.getElementName();
        }
        else {
            highlightElement = null;
            messageElement = null;
            shadeSizeElement = null;
            stickerElement = null;
            brandProductElement = null;
            ratingElement = null;
            productTagElement = null;
            priceUnitElement = null;
        }
        int bannerHeightValue;
        int bannerWidthValue;
        if ((dirtyFlags & 0x639L) != 0) {
            // safeUnbox turns a null Integer into 0, so unset sizes reach ndnLoadBanner as 0.
            bannerWidthValue = ViewDataBinding.safeUnbox(bannerWidth);
            bannerHeightValue = ViewDataBinding.safeUnbox(bannerHeight);
        }
        else {
            bannerWidthValue = 0;
            bannerHeightValue = 0;
        }
        int placeholderPositionValue;
        int sectionPositionValue;
        if ((dirtyFlags & 0x73dL) != 0) {
            // Null positions likewise become 0 for the adapters that take primitive ints; the text
            // adapters below receive the boxed values, which may still be null.
            sectionPositionValue = ViewDataBinding.safeUnbox(sectionPosition);
            placeholderPositionValue = ViewDataBinding.safeUnbox(placeholderPosition);
        }
        else {
            placeholderPositionValue = 0;
            sectionPositionValue = 0;
        }
        OnClickListenerImpl1 wishlistClickListener;
        OnClickListenerImpl2 productClickListener;
        OnClickListenerImpl addToBagClickListener;
        // The listeners are rebuilt only when clickAction or a full rebind is pending, and only
        // for a non-null action. setValue then returns the cached listener itself.
        if ((dirtyFlags & 0x440L) != 0 && clickAction != null) {
            // read clickAction::onAddToBagClick
            if (mClickActionOnAddToBagClickAndroidViewViewOnClickListener == null) {
                mClickActionOnAddToBagClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            addToBagClickListener = mClickActionOnAddToBagClickAndroidViewViewOnClickListener.setValue(clickAction);
            // read clickAction::onWishlistClick
            if (mClickActionOnWishlistClickAndroidViewViewOnClickListener == null) {
                mClickActionOnWishlistClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            wishlistClickListener = mClickActionOnWishlistClickAndroidViewViewOnClickListener.setValue(clickAction);
            // read clickAction::onProductClick
            if (mClickActionOnProductClickAndroidViewViewOnClickListener == null) {
                mClickActionOnProductClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
            }
            productClickListener = mClickActionOnProductClickAndroidViewViewOnClickListener.setValue(clickAction);
        }
        else {
            // With no action, null listeners are installed, which removes click handling from the
            // three views.
            productClickListener = null;
            addToBagClickListener = null;
            wishlistClickListener = null;
        }
        boolean clearAllValuesValue;
        if ((dirtyFlags & 0x480L) != 0) {
            // A null flag counts as false, so the reset helpers are then called with false.
            clearAllValuesValue = ViewDataBinding.safeUnbox(clearAllValues);
        }
        else {
            clearAllValuesValue = false;
        }
        // The image style name is looked up only when productParameter or a full rebind is pending
        // (0x404), which are the same bits that guard the card-UI calls.
        String imageUiElement = (dirtyFlags & 0x404L) != 0 ? NdnPWv2StyleNames.IMAGE_UI.getElementName() : null;
        String ctaElement;
        if ((dirtyFlags & 0x715L) != 0) {
            ctaElement = NdnPWv2StyleNames.C_T_A.getElementName();
        }
        else {
            ctaElement = null;
        }
        String flashSaleElement;
        if ((dirtyFlags & 0x617L) != 0) {
            flashSaleElement = NdnPWv2StyleNames.FLASH_SALE_STYLE.getElementName();
        }
        else {
            flashSaleElement = null;
        }
        // A null isWishlisted is treated as not wishlisted by the icon adapter.
        boolean isWishlistedValue = (dirtyFlags & 0x714L) != 0 ? ViewDataBinding.safeUnbox(isWishlisted) : false;
        int showMessage;
        boolean isStockMessage;
        String message;
        String ctaText;
        // This step runs only if an earlier branch bit was set: the simple-type bit allows the CTA
        // text to be read, and the saleable bits allow the product message to be read.
        if ((dirtyFlags & 0x4080081000000L) != 0) {
            // read product.cta_text
            ctaText = (dirtyFlags & 0x4000000000000L) != 0 && product != null ? product.getCta_text() : null;
            if ((dirtyFlags & 0x80081000000L) != 0) {
                if (product != null) {
                    // read product.message
                    message = product.getMessage();
                }
                else {
                    message = null;
                }
                if ((dirtyFlags & 0x80000000000L) != 0 && message != null) {
                    // The match is case-sensitive, so "Out of stock" matches but "Stock low" does
                    // not; a match selects the negative colour key.
                    isStockMessage = message.contains("stock");
                }
                else {
                    isStockMessage = false;
                }
                if ((dirtyFlags & 0x80000000L) != 0 && message != null) {
                    showMessage = 1;
                }
                else {
                    showMessage = 0;
                }
            }
            else {
                isStockMessage = false;
                message = null;
                showMessage = 0;
            }
        }
        else {
            isStockMessage = false;
            message = null;
            ctaText = null;
            showMessage = 0;
        }
        boolean productOptionNotEmpty;
        if ((dirtyFlags_1 & 0x10L) != 0) {
            // A null option would give true here, so the value is forced back to false below
            // whenever hasProductOption is 0.
            productOptionNotEmpty = !(productOption != null ? productOption.isEmpty() : false);
        }
        else {
            productOptionNotEmpty = false;
        }
        int positiveRating;
        // Only a strictly positive rating shows the rating; a rating of 0.0 hides it just as a
        // null rating does.
        if ((dirtyFlags & 0x400000L) != 0 && ViewDataBinding.safeUnbox(avg_rating) > 0.0F) {
            positiveRating = 1;
        }
        else {
            positiveRating = 0;
        }
        boolean flashSaleTitleNotEmpty;
        if ((dirtyFlags & 0x10000000L) != 0) {
            flashSaleTitleNotEmpty = !(flashSaleTitle != null ? flashSaleTitle.isEmpty() : false);
        }
        else {
            flashSaleTitleNotEmpty = false;
        }
        int hideDiscount;
        // Reached only when the prices differ. In that case a zero discountPercent still hides the
        // discount; equal prices force it hidden further down.
        if ((dirtyFlags_1 & 0x80L) != 0 && discountPercent == 0) {
            hideDiscount = 1;
        }
        else {
            hideDiscount = 0;
        }
        boolean ratingCountNotEmpty;
        if ((dirtyFlags_1 & 0x1L) != 0) {
            ratingCountNotEmpty = !(ratingCount != null ? ratingCount.isEmpty() : false);
        }
        else {
            ratingCountNotEmpty = false;
        }
        boolean brandNameNotEmpty;
        if ((dirtyFlags & 0x4000000000000000L) != 0) {
            brandNameNotEmpty = !(brand_name != null ? brand_name.isEmpty() : false);
        }
        else {
            brandNameNotEmpty = false;
        }
        boolean flashSalePriceNotEmpty;
        if ((dirtyFlags_1 & 0x400L) != 0) {
            flashSalePriceNotEmpty = !(flashSalePrice != null ? flashSalePrice.isEmpty() : false);
        }
        else {
            flashSalePriceNotEmpty = false;
        }
        boolean highlightsNotEmpty = (dirtyFlags & 0x400000000L) != 0 ? !(highlights != null ? highlights.isEmpty() : false) : false;
        boolean flashSaleDiscountNotEmpty;
        if ((dirtyFlags & 0x400000000000L) != 0) {
            flashSaleDiscountNotEmpty = !(flashSaleDiscountPercentage != null ? flashSaleDiscountPercentage.isEmpty() : false);
        }
        else {
            flashSaleDiscountNotEmpty = false;
        }
        // 4 is View.INVISIBLE, which keeps the view's space in the layout, unlike GONE (8).
        int invisible = 4;
        int ratingVisibility;
        int highlightVisibility;
        int messageVisibility;
        String messageColorKey;
        int productOptionVisibility;
        int discountVisibility;
        // This step merges the earlier branch results into final values, overriding the
        // provisional ones wherever a null input or the stock state takes precedence.
        if (productStylesDirty != 0) {
            if (hasAvgRating == 0) {
                positiveRating = 0;
            }
            if (isSaleableFlag == 0) {
                // A product that is not saleable always shows the out-of-stock string resource in
                // the negative colour, whatever message the product carries.
                message = productMessage.getResources().getString(R.string.ndn_out_of_stock);
            }
            if (notSaleable) {
                showMessage = 1;
            }
            if (hasHighlights == 0) {
                highlightsNotEmpty = false;
            }
            if (notSaleable) {
                isStockMessage = true;
            }
            if (!isSimpleType) {
                ctaText = "configurable";
            }
            if (hasBrandName == 0) {
                brandNameNotEmpty = false;
            }
            if (hasRatingCount == 0) {
                ratingCountNotEmpty = false;
            }
            if (hasProductOption == 0) {
                productOptionNotEmpty = false;
            }
            // Equal prices always hide the discount. For example, price 500 and discountedPrice
            // 500 hide both the percentage and the struck-through price, even when discountPercent
            // is non-zero.
            if (priceEqualsDiscounted != 0) {
                hideDiscount = 1;
            }
            if (productStylesDirty != 0) {
                dirtyFlags |= positiveRating != 0 ? 4096L : 2048L;
            }
            if ((dirtyFlags & 0x615L) != 0) {
                dirtyFlags |= showMessage != 0 ? 281474976710656L : 140737488355328L;
            }
            if ((dirtyFlags & 0x615L) != 0) {
                dirtyFlags |= isStockMessage ? 4503599627370496L : 2251799813685248L;
            }
            if ((dirtyFlags & 0x615L) != 0) {
                if (brandNameNotEmpty) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x615L) != 0) {
                dirtyFlags |= ratingCountNotEmpty ? 1152921504606846976L : 576460752303423488L;
            }
            if ((dirtyFlags & 0x615L) != 0) {
                dirtyFlags |= productOptionNotEmpty ? 288230376151711744L : 144115188075855872L;
            }
            if ((dirtyFlags & 0x615L) != 0) {
                dirtyFlags |= hideDiscount != 0 ? 16384L : 8192L;
            }
            // Rating, highlights and discount collapse with GONE; the message and the product
            // option use INVISIBLE, so the card keeps their rows.
            ratingVisibility = positiveRating != 0 ? 0 : 8;
            highlightVisibility = highlightsNotEmpty ? 0 : 8;
            messageVisibility = showMessage != 0 ? 0 : 4;
            // The colour key passed to the message adapter is "negative_text" for stock messages
            // and "positive_text" otherwise.
            messageColorKey = isStockMessage ? "negative_text" : "positive_text";
            productOptionVisibility = productOptionNotEmpty ? 0 : 4;
            discountVisibility = hideDiscount != 0 ? 8 : 0;
        }
        else {
            ratingVisibility = 0;
            ctaText = null;
            highlightVisibility = 0;
            brandNameNotEmpty = false;
            ratingCountNotEmpty = false;
            messageColorKey = null;
            message = null;
            messageVisibility = 0;
            productOptionVisibility = 0;
            discountVisibility = 0;
        }
        // A title or price only counts as present when it is both non-null and non-empty; these
        // two flags drive the flash-card layout and text adapters.
        long flashSaleDirty = dirtyFlags & 0x407L;
        int flashSalePriceVisibility;
        if (flashSaleDirty != 0) {
            if (hasFlashSaleTitle == 0) {
                flashSaleTitleNotEmpty = false;
            }
            if (hasFlashSalePrice == 0) {
                flashSalePriceNotEmpty = false;
            }
            if (flashSaleDirty != 0) {
                dirtyFlags |= flashSaleTitleNotEmpty ? 67108864L : 33554432L;
            }
            if ((dirtyFlags & 0x405L) != 0) {
                dirtyFlags |= flashSalePriceNotEmpty ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x407L) != 0) {
                dirtyFlags |= flashSalePriceNotEmpty ? 274877906944L : 137438953472L;
            }
            if ((dirtyFlags & 0x405L) != 0) {
                // An empty flash price is made INVISIBLE rather than GONE.
                flashSalePriceVisibility = flashSalePriceNotEmpty ? 0 : 4;
            }
            else {
                flashSalePriceVisibility = 0;
            }
        }
        else {
            flashSaleTitleNotEmpty = false;
            flashSalePriceNotEmpty = false;
            flashSalePriceVisibility = 0;
        }
        long flashSaleDiscountDirty = dirtyFlags & 0x405L;
        int flashSaleDiscountVisibility;
        if (flashSaleDiscountDirty != 0) {
            if (hasFlashSaleDiscount == 0) {
                flashSaleDiscountNotEmpty = false;
            }
            if (flashSaleDiscountDirty != 0) {
                dirtyFlags |= flashSaleDiscountNotEmpty ? 65536L : 32768L;
            }
            // An empty discount percentage is likewise INVISIBLE.
            flashSaleDiscountVisibility = flashSaleDiscountNotEmpty ? 0 : invisible;
        }
        else {
            flashSaleDiscountNotEmpty = false;
            flashSaleDiscountVisibility = 0;
        }
        // Bit 0x80000 is the branch taken when the brand name is empty, so the product name is
        // checked only when the brand cannot fill the label.
        long nameDirty = dirtyFlags & 0x80000L;
        int hasName;
        if (nameDirty != 0) {
            if (product != null) {
                // read product.name
                name = product.getName();
            }
            hasName = (name != null) ? 1 : 0;
            if (nameDirty != 0) {
                dirtyFlags |= hasName != 0 ? 18014398509481984L : 9007199254740992L;
            }
        }
        else {
            hasName = 0;
        }
        int hasPositiveRatingCount;
        // Reached only when the rating count was found non-empty. The string must then parse as a
        // decimal int, or parseInt throws NumberFormatException.
        if ((0x1000000000000000L & dirtyFlags) != 0 && Integer.parseInt(ratingCount) > 0) {
            hasPositiveRatingCount = 1;
        }
        else {
            hasPositiveRatingCount = 0;
        }
        long ratingCountDirty = dirtyFlags & 0x615L;
        int ratingCountVisibility;
        if (ratingCountDirty != 0) {
            // A missing or empty count forces the count hidden, whatever was parsed.
            if (!ratingCountNotEmpty) {
                hasPositiveRatingCount = 0;
            }
            if (ratingCountDirty != 0) {
                dirtyFlags |= hasPositiveRatingCount != 0 ? 1099511627776L : 549755813888L;
            }
            // The count is visible only if it is non-empty and greater than zero; "0" is hidden.
            ratingCountVisibility = hasPositiveRatingCount != 0 ? 0 : 8;
        }
        else {
            ratingCountVisibility = 0;
        }
        boolean nameNotEmpty;
        if ((0x40000000000000L & dirtyFlags) != 0) {
            nameNotEmpty = !(name != null ? name.isEmpty() : false);
        }
        else {
            nameNotEmpty = false;
        }
        // The name result is valid only on the empty-brand branch with a non-null name; otherwise
        // it is cleared here before the brand check.
        if ((dirtyFlags & 0x80000L) == 0 || hasName == 0) {
            nameNotEmpty = false;
        }
        long brandNameDirty = dirtyFlags & 0x615L;
        int brandProductNameVisibility;
        if (brandNameDirty != 0) {
            // A non-empty brand alone is enough to show the combined label, which
            // ndnBrandAndProductName fills from both brand_name and name.
            if (brandNameNotEmpty) {
                nameNotEmpty = true;
            }
            if (brandNameDirty != 0) {
                dirtyFlags |= nameNotEmpty ? 68719476736L : 34359738368L;
            }
            // The label is GONE only when both the brand and the product name are null or empty.
            brandProductNameVisibility = nameNotEmpty ? 0 : gone;
        }
        else {
            brandProductNameVisibility = 0;
        }
        // Each styled view is reset through one of the two clear helpers, image-style or
        // background-style; the flag itself is forwarded, so the reset also runs when it is false.
        if ((dirtyFlags & 0x480L) != 0) {
            NdnBindingAdapter.ndnClearImageValues(this.addToBagImg, clearAllValuesValue);
            NdnBindingAdapter.ndnClearBgValues(this.addToBagTxt, clearAllValuesValue);
            NdnBindingAdapter.ndnClearBgValues(this.avgRating, clearAllValuesValue);
            NdnBindingAdapter.ndnClearImageValues(this.bannerImage, clearAllValuesValue);
            NdnBindingAdapter.ndnClearBgValues(this.brandProductName, clearAllValuesValue);
            NdnBindingAdapter.ndnClearImageValues(this.cTALayout, clearAllValuesValue);
            NdnBindingAdapter.ndnClearBgValues(this.discountedPercent, clearAllValuesValue);
            NdnBindingAdapter.ndnClearBgValues(this.discountedPrice, clearAllValuesValue);
            NdnBindingAdapter.ndnClearImageValues(this.priceLayout, clearAllValuesValue);
            NdnBindingAdapter.ndnClearBgValues(this.productHighlight, clearAllValuesValue);
            NdnBindingAdapter.ndnClearBgValues(this.productMessage, clearAllValuesValue);
            NdnBindingAdapter.ndnClearBgValues(this.productOption, clearAllValuesValue);
            NdnBindingAdapter.ndnClearImageValues(this.productRating, clearAllValuesValue);
            NdnBindingAdapter.ndnClearImageValues(this.productSticker, clearAllValuesValue);
            NdnBindingAdapter.ndnClearBgValues(this.productTag, clearAllValuesValue);
            NdnBindingAdapter.ndnClearBgValues(this.ratingCount, clearAllValuesValue);
            NdnBindingAdapter.ndnClearBgValues(this.strikeThroughPrice, clearAllValuesValue);
            NdnBindingAdapter.ndnClearImageValues(this.wishlistLayout, clearAllValuesValue);
        }
        if ((dirtyFlags & 0x714L) != 0) {
            // The wishlist state is drawn on addToBagImg using the CTA style entry, so this call
            // must run again whenever styles or positions change.
            NdnBindingAdapter.ndnWishlistIcon(this.addToBagImg, isWishlistedValue, styles, ctaElement, placeholderPositionValue, sectionPositionValue);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            // addToBagTxt receives the add-to-bag listener, the whole card root receives the
            // product listener, and wishlistLayout receives the wishlist listener.
            this.addToBagTxt.setOnClickListener(addToBagClickListener);
            this.parentPwv2.setOnClickListener(productClickListener);
            this.wishlistLayout.setOnClickListener(wishlistClickListener);
        }
        if ((dirtyFlags & 0x615L) != 0) {
            Boolean no = Boolean.FALSE;
            Boolean yes = Boolean.TRUE;
            // The text adapter calls below pass the boxed placeholder and section positions,
            // unlike the layout and image adapters, which take the unboxed ints.
            NdnBindingAdapter.ndnTemplateStyleForText(this.addToBagTxt, styles, ctaElement, no, yes, no, yes, null, false,
                    ctaText, addToBagVisibility, null, variantType, saleable, placeholderPosition, sectionPosition, null);
            NdnBindingAdapter.ndnTemplateStyleForText(this.avgRating, styles, ratingElement, no, no, no, yes, "avg_rating",
                    false, avgRatingText, ratingVisibility, null, null, null, placeholderPosition, sectionPosition, null);
            NdnBindingAdapter.ndnBrandAndProductName(this.brandProductName, brand_name, name, styles, brandProductElement, yes, yes,
                    brandProductNameVisibility, placeholderPositionValue, sectionPositionValue);
            NdnBindingAdapter.ndnTemplateStyleForText(this.discountedPercent, styles, priceUnitElement, no, no, no, yes,
                    "discounted_percent", false, discountPercentText, discountVisibility, null, null, null, placeholderPosition,
                    sectionPosition, null);
            // The discounted price is always passed as visible (0); only the struck-through price
            // and the percentage follow discountVisibility.
            NdnBindingAdapter.ndnTemplateStyleForText(this.discountedPrice, styles, priceUnitElement, no, no, no, yes,
                    "discounted_price", false, discountedPriceText, 0, null, null, null, placeholderPosition, sectionPosition, null);
            // The highlights list is passed along with the literal text "highlight", and
            // highlightVisibility decides whether the view is shown at all.
            NdnBindingAdapter.ndnTemplateStyleForText(this.productHighlight, styles, highlightElement, yes, yes, yes, yes, null,
                    false, "highlight", highlightVisibility, highlights, null, null, placeholderPosition, sectionPosition, null);
            // This is the only text call whose final argument is TRUE; every other text call
            // passes null.
            NdnBindingAdapter.ndnTemplateStyleForText(this.productMessage, styles, messageElement, no, yes, yes, yes,
                    messageColorKey, false, message, messageVisibility, null, null, null, placeholderPosition, sectionPosition, yes);
            NdnBindingAdapter.ndnTemplateStyleForText(this.productOption, styles, shadeSizeElement, no, yes, yes, yes, null,
                    false, productOption, productOptionVisibility, null, null, null, placeholderPosition, sectionPosition, null);
            NdnBindingAdapter.ndnTemplateStyleForLinearLayout(this.productRating, styles, ratingElement, yes, yes, yes,
                    ratingVisibility, placeholderPositionValue, sectionPositionValue, null, null);
            NdnBindingAdapter.ndnTemplateStyleForImage(this.productSticker, styles, stickerElement, yes, stickerVisibility,
                    placeholderPositionValue, sectionPositionValue);
            NdnBindingAdapter.ndnTemplateStyleForText(this.productTag, styles, productTagElement, no, no, no, yes, null, false,
                    tagText, tagTextVisibility, null, null, null, placeholderPosition, sectionPosition, null);
            NdnBindingAdapter.ndnTemplateStyleForText(this.ratingCount, styles, ratingElement, no, no, no, yes,
                    "rating_count", false, ratingCountText, ratingCountVisibility, null, null, null, placeholderPosition,
                    sectionPosition, null);
            // This is the only text call with the true flag in the tenth position, and it is the
            // one carrying the original price.
            NdnBindingAdapter.ndnTemplateStyleForText(this.strikeThroughPrice, styles, priceUnitElement, no, no, no, yes,
                    "strike_through_price", true, priceText, discountVisibility, null, null, null, placeholderPosition,
                    sectionPosition, null);
        }
        // The card shells and the CTA container depend only on styles, so they are refreshed only
        // for productParameter or a full rebind.
        if ((0x404L & dirtyFlags) != 0) {
            NdnBindingAdapter.ndnCardUI(this.banner, styles, imageUiElement, true, false);
            NdnBindingAdapter.ndnCardUI(this.bannerCardInnerView, styles, imageUiElement, false, true);
            NdnBindingAdapter.ndnTemplateStyleForRelativeLayout(this.ctaMainLayout, styles, ctaElement, null, null,
                    Boolean.TRUE, 0, 0, 0, null, null);
            NdnBindingAdapter.ndnCardUI(this.mboundView2, styles, imageUiElement, false, false);
        }
        // The banner is reloaded whenever the URL, either size or either position changes, through
        // the same helper used for the sticker.
        if ((dirtyFlags & 0x639L) != 0) {
            NdnBindingAdapter.ndnLoadBanner(this.bannerImage, imageUrl, placeholderPositionValue, sectionPositionValue,
                    bannerWidthValue, bannerHeightValue);
        }
        // 0x614 leaves out the product bit, because these containers are styled only from the
        // parameters and the positions.
        if ((0x614L & dirtyFlags) != 0) {
            Boolean yes = Boolean.TRUE;
            Boolean no = Boolean.FALSE;
            NdnBindingAdapter.ndnTemplateStyleForLinearLayout(this.cTALayout, styles, ctaElement, yes, no, no, 0,
                    placeholderPositionValue, sectionPositionValue, yes, null);
            NdnBindingAdapter.flashCardLinearLayout(this.flashSaleTitleLayout, styles, flashSaleElement, yes,
                    placeholderPositionValue, sectionPositionValue);
            NdnBindingAdapter.ndnTemplateStyleForLinearLayout(this.priceLayout, styles, priceUnitElement, no, yes, yes, 0,
                    placeholderPositionValue, sectionPositionValue, null, null);
            NdnBindingAdapter.ndnTemplateStyleForLinearLayout(this.wishlistLayout, styles, ctaElement, yes, no, no, 0,
                    placeholderPositionValue, sectionPositionValue, null, yes);
        }
        // flashCardUI combines the style entry, the presence of a price and a title, and the
        // widget-level isFlashThere flag.
        if ((dirtyFlags & 0x407L) != 0) {
            NdnBindingAdapter.flashCardUI(this.flashSaleCard, styles, flashSaleElement, false, 0, flashSalePriceNotEmpty,
                    flashSaleTitleNotEmpty, isFlashThere);
        }
        // The raw flash-sale texts are set only when the product changes or on a full rebind. The
        // star's visibility reuses ratingVisibility, which is computed under 0x615, and that mask
        // contains both bits tested here.
        if ((0x401L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.flashSaleCardSubTitle, flashSalePrice);
            TextViewBindingAdapter.setText(this.flashSaleCardTitle, flashSaleTitle);
            TextViewBindingAdapter.setText(this.flashSaleDiscountPercentage, flashSaleDiscountPercentage);
            NdnBindingAdapter.setFlashRelativeCardUi(this.flashSaleSubCard, flashSalePriceNotEmpty, flashSaleTitleNotEmpty, null);
            this.ratingStar.setVisibility(ratingVisibility);
        }
        // Each flash text view gets exactly one of the three presence flags set, which tells
        // flashTextUI which role the view plays.
        if ((dirtyFlags & 0x405L) != 0) {
            NdnBindingAdapter.flashTextUI(this.flashSaleCardSubTitle, styles, flashSaleElement, false, flashSalePriceNotEmpty,
                    false, flashSalePriceVisibility);
            NdnBindingAdapter.flashTextUI(this.flashSaleCardTitle, styles, flashSaleElement, flashSaleTitleNotEmpty, false,
                    false, 0);
            NdnBindingAdapter.flashTextUI(this.flashSaleDiscountPercentage, styles, flashSaleElement, false, false,
                    flashSaleDiscountNotEmpty, flashSaleDiscountVisibility);
        }
        if ((0x611L & dirtyFlags) != 0) {
            // The sticker is loaded through the banner loader with both sizes passed as 0;
            // tagLayout below likewise passes 0 as its placeholder position.
            NdnBindingAdapter.ndnLoadBanner(this.productSticker, sticker_url, placeholderPositionValue, sectionPositionValue, 0, 0);
        }
        if ((dirtyFlags & 0x415L) != 0) {
            Boolean yes = Boolean.TRUE;
            NdnBindingAdapter.ndnTemplateStyleForLinearLayout(this.tagLayout, styles, productTagElement, yes, yes, yes,
                    tagTextVisibility, 0, sectionPositionValue, null, null);
        }
    }
    /**
     * Forwards clicks on addToBagTxt to ClickAction.onAddToBagClick, using the action stored by
     * the latest bind.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2.ClickAction value;
        public OnClickListenerImpl setValue(com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2.ClickAction value) {
            this.value = value;
            // Returning null for a null action means that installing the result clears the view's
            // listener; the only call in executeBindings always passes a non-null action.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddToBagClick(arg0); 
        }
    }
    /**
     * Forwards clicks on wishlistLayout to ClickAction.onWishlistClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2.ClickAction value;
        public OnClickListenerImpl1 setValue(com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2.ClickAction value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onWishlistClick(arg0); 
        }
    }
    /**
     * Forwards clicks on the card root to ClickAction.onProductClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2.ClickAction value;
        public OnClickListenerImpl2 setValue(com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2.ClickAction value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onProductClick(arg0); 
        }
    }
}
