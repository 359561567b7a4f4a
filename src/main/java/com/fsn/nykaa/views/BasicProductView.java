/*
 * Inflates a fixed product-card layout into itself, binds its child widgets to fields, and
 * restyles their typography while keeping each widget's own text colours. It then hands those
 * widgets out through the ProductItemView getters, so shared code can fill in name, price,
 * discount, quantity, option and add-to-bag state. Widgets this layout lacks, such as wishlist,
 * rating, offer and tip-tile views, come back as null, so callers must check each getter's result
 * before using it.
 */
package com.fsn.nykaa.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.listeners.ProductItemView;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.NykaaImageView;

/**
 * Only a (Context, AttributeSet) constructor is declared, and attrs may be null.
 */
public class BasicProductView extends FrameLayout implements ProductItemView {

    /**
     * Constructor's context, read only to get the inflater service; applyTextStyle uses
     * getContext() instead.
     */
    private Context context;
    /**
     * Widget fields are package-private so BasicProductView_ViewBinding can assign them directly;
     * they stay null until ButterKnife.bind runs in initView.
     */
    @BindView(R.id.txt_product_name)
    TextView txtProductName;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_out_of_stock)
    TextView txtOOS;
    @BindView(R.id.txt_discount)
    TextView txtDiscount;
    @BindView(R.id.txt_quantity)
    TextView txtQuantity;
    @BindView(R.id.txt_option_name)
    TextView txtOptionName;
    @BindView(R.id.layout_discount)
    View layoutDiscount;
    @BindView(R.id.layout_add_to_bag)
    View layoutAddToBag;
    @BindView(R.id.layout_option)
    View layoutOption;
    @BindView(R.id.option_divider)
    View optionDivider;

    @BindView(R.id.img_product)
    NykaaImageView imgProduct;
    @BindView(R.id.img_option_type)
    ImageView imgOptionType;
    @BindView(R.id.btn_add_to_bag)
    Button btnAddToBag;

    public BasicProductView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView reads the context field to get the inflater, so it must run after that field is
        // set.
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate adds the layout's contents under this FrameLayout and
        // returns this view itself, so the next two lines act on BasicProductView rather than on
        // the layout's root element.
        View view = inflater.inflate(R.layout.layout_basic_product, this, true);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding must come before the styling calls below; until it runs every widget field is
        // null, and applyTextStyle would silently skip them all.
        ButterKnife.bind(this, view);
        applyTextStyle(txtProductName, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(txtQuantity, TypographyResolver.TextStyle2.BodySmall);
        applyTextStyle(txtDiscount, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(txtPrice, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(txtOptionName, TypographyResolver.TextStyle2.BodySmall);
        // Button is a TextView subclass, so the add-to-bag button goes through the same helper.
        applyTextStyle(btnAddToBag, TypographyResolver.TextStyle2.ButtonSmall);
        applyTextStyle(txtOOS, TypographyResolver.TextStyle2.LabelMedium);
    }

    /**
     * A null widget is ignored rather than causing a failure. The full ColorStateList, including
     * any pressed or disabled states, is read before styling and written back afterwards, so a
     * style that sets its own colour cannot replace the layout's colours.
     */
    private void applyTextStyle(TextView textView,TypographyResolver.TextStyle2 style) {
        if (textView == null) {
            return;
        }

        // Keep the original text colors; only the typography is replaced
        ColorStateList finalColor = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, getContext(), style);

        textView.setTextColor(finalColor);
    }

    @Override
    public View getProductItemLayoutView() {
        // Returning null tells callers this card has no separate item layout; each other getter
        // below that returns null likewise marks a widget this layout does not contain.
        return null;
    }

    @Override
    public NykaaImageView getProductImageView() {
        return imgProduct;
    }

    @Override
    public NykaaImageView getTipTileImageView() {
        return null;
    }

    @Override
    public TextView getProductNameTextView() {
        return txtProductName;
    }

    @Override
    public ImageView getAddToWishImageView() {
        return null;
    }

    @Override
    public ImageView getProImageView() {
        return null;
    }

    @Override
    public TextView getPriceTextView() {
        return txtPrice;
    }

    @Override
    public TextView getOosTextView() {
        return txtOOS;
    }

    @Override
    public View getAddToWishListButtonView() {
        return null;
    }

    @Override
    public TextView getAddToWishTextView() {
        return null;
    }

    @Override
    public Button getAddToBagButtonView() {
        return btnAddToBag;
    }

    @Override
    public boolean isAddToBagEnabled() {
        // Add-to-bag is reported as enabled unconditionally; no field or state feeds this answer.
        return true;
    }

    @Override
    public View getRatingLayoutView() {
        return null;
    }

    @Override
    public RatingBar getRatingBarView() {
        return null;
    }

    @Override
    public TextView getProductRatingCountTextView() {
        return null;
    }

    @Override
    public View getAddToBagLayoutView() {
        return layoutAddToBag;
    }

    @Override
    public View getDiscountLayoutView() {
        return layoutDiscount;
    }

    @Override
    public View getTipTileLayoutView() {
        return null;
    }

    @Override
    public View getOfferLayoutView() {
        return null;
    }

    @Override
    public TextView getDiscountTextView() {
        return txtDiscount;
    }

    @Override
    public TextView getQuantityTextView() {
        return txtQuantity;
    }

    @Override
    public TextView getOfferCountTextView() {
        return null;
    }

    @Override
    public View getOptionLayoutView() {
        return layoutOption;
    }

    @Override
    public ImageView getWishImageView() {
        return null;
    }

    @Override
    public View getOptionDividerView() {
        return optionDivider;
    }

    @Override
    public TextView getOptionNameTextView() {
        return txtOptionName;
    }

    @Override
    public ImageView getOptionTypeImageView() {
        return imgOptionType;
    }
}
