/*
 * Abstract binding for a product list row. Seventeen public view fields cover images, tag and size
 * lists, price, mrp, pack size, moq and profit texts, and the price, offer and scheme layouts, so
 * row code can reach them directly. Seven bindable variables feed the layout's binding
 * expressions: the product, its ProductActions object, the filter query, the position, two
 * callbacks and a selected flag. The class declares those variables but has no setters, getters or
 * inflate methods. Its constructor only stores the views it is given.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp.callbacks.ProductListCallbacks;
import com.fsn.nykaa.plp.tradescheme.TradeOfferItemCallback;
import com.fsn.nykaa.widget.DynamicImageView;

public abstract class ProductListItemBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView leadingImage;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final DynamicImageView productImage;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final AppCompatImageView wishlistIcon;
    @NonNull
    public final LinearLayout offersLayout;
    @NonNull
    public final LinearLayout schemeLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView mrpText;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final RecyclerView tagsList;
    @NonNull
    public final RecyclerView sizesList;
    @NonNull
    public final TextView packSizeText;
    @NonNull
    public final TextView moqText;
    @NonNull
    public final TextView profitText;
    /**
     * These fields are protected so the concrete binding can write them, and they start out null.
     */
    @Bindable
    protected Product mProduct;
    @Bindable
    protected ProductActions mProductViewModel;
    @Bindable
    protected FilterQuery mFilterQuery;
    /**
     * Boxed Integer, like the Boolean below, so position and selection can be null rather than 0
     * or false.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected ProductListCallbacks mProductCallback;
    @Bindable
    protected TradeOfferItemCallback mTradeOfferCallback;
    @Bindable
    protected Boolean mSelected;

    /**
     * The parameter order differs from the field order; for example, wishlistIcon comes before
     * priceLayout. A caller that passes views by position must follow this signature.
     */
    protected ProductListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView leadingImage, LinearLayout tagsLayout, DynamicImageView productImage,
        AppCompatImageView wishlistIcon, LinearLayout priceLayout, LinearLayout offersLayout,
        LinearLayout schemeLayout, ConstraintLayout rootLayout, TextView nameText,
        TextView priceText, TextView mrpText, AppCompatImageView badgeImage, RecyclerView tagsList,
        RecyclerView sizesList, TextView packSizeText, TextView moqText, TextView profitText) {
        // The base class keeps the root and the local field count; each view reference is then
        // copied into its final field.
        super( _bindingComponent, _root, _localFieldCount);
        this.leadingImage = leadingImage;
        this.tagsLayout = tagsLayout;
        this.productImage = productImage;
        this.wishlistIcon = wishlistIcon;
        this.priceLayout = priceLayout;
        this.offersLayout = offersLayout;
        this.schemeLayout = schemeLayout;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.mrpText = mrpText;
        this.badgeImage = badgeImage;
        this.tagsList = tagsList;
        this.sizesList = sizesList;
        this.packSizeText = packSizeText;
        this.moqText = moqText;
        this.profitText = profitText;
    }
}
