/*
 * Compound view inflated from XML that shows one subscribed product: image, name, a shade or size
 * line and, when its info block is visible, quantity and delivery frequency. Construction inflates
 * the layout into this LinearLayout and restyles its texts; bind then fills those views from a
 * product wrapper. bindWithVisibility sets the info block's visibility before binding, because
 * bind only fills quantity and frequency while that block is visible.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.model.objects.ProductWrapper;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.TextStyler;

public class SubscriptionProductView extends LinearLayout {

    private Context appContext;
    private AppCompatImageView productImage;
    private ImageView configTypeIcon;
    private TextView productTitle, configTitle, quantityText, frequencyText, everyText;
    private View subscriptionInfoLayout;


    public SubscriptionProductView(Context appContext, AttributeSet attributeSet) {
        super(appContext, attributeSet);
        this.appContext = appContext;

        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Attaching to this view places the inflated layout inside this LinearLayout, where the
        // lookups below find its views.
        View view = layoutInflater.inflate(R.layout.layout_subscription_product_view, this, true);
        productImage = view.findViewById(R.id.img_product);
        configTypeIcon = view.findViewById(R.id.img_config_type);
        productTitle = view.findViewById(R.id.txt_product_title);
        configTitle = view.findViewById(R.id.txt_config_title);
        subscriptionInfoLayout = view.findViewById(R.id.layout_subscription_info);
        everyText = view.findViewById(R.id.txt_every);
        quantityText = view.findViewById(R.id.txt_qty);
        frequencyText = view.findViewById(R.id.txt_frequency);

        applyTextStyle(productTitle, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(configTitle, TypographyResolver.TextStyle2.BodySmall);
        applyTextStyle(everyText, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(quantityText, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(frequencyText, TypographyResolver.TextStyle2.SubtitleMedium);
    }

    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        // Null check lets a layout without one of these views still build; the colour is saved and
        // restored so the style changes only the font.
        if (textView == null) return;

        ColorStateList c = textView.getTextColors();
        TextStyler.applyTextStyle(textView, getContext(), textStyle);
        textView.setTextColor(c);
    }


    public void bind(Object item) {
        // The item must be a ProductWrapper or this cast throws; a null item casts fine, and the
        // method then returns at the second check without touching any view.
        ProductWrapper productWrapper = (ProductWrapper) item;
        if (item != null) {
            // The same placeholder drawable is passed for both image slots.
            ImageLoader2.getInstance().loadImage(productImage, productWrapper.getProductImage(), R.drawable.image_placeholder, R.drawable.image_placeholder);
            productTitle.setText(productWrapper.getProductName());
        }
        if (item == null) return;
        // Shade and size options show a matching icon with the option's type name; any other type
        // shows the size text and hides the icon.
        if (productWrapper.getType() == Product.OptionType.ShadesOption) {
            configTypeIcon.setVisibility(VISIBLE);
            configTypeIcon.setImageResource(R.drawable.ic_shade);
            configTitle.setText(productWrapper.getTypeName());
        } else if (productWrapper.getType() == Product.OptionType.SizeOption) {
            configTypeIcon.setVisibility(VISIBLE);
            configTypeIcon.setImageResource(R.drawable.ic_product_size);
            configTitle.setText(productWrapper.getTypeName());
        } else {
            configTitle.setText(productWrapper.getSize());
            configTypeIcon.setVisibility(GONE);
        }
        if (subscriptionInfoLayout.getVisibility() == VISIBLE) {
            // Quantity and frequency arrive as strings parsed to integers, so a non-numeric value
            // throws NumberFormatException. Each parsed count both picks the plural form and fills
            // the format, e.g. a quantity of 2 selects the plural for 2 and shows 2.
            quantityText.setText(getResources().getQuantityString(R.plurals.unit, Integer.parseInt(productWrapper.getSubQty()), Integer.parseInt(productWrapper.getSubQty())));
            frequencyText.setText(getResources().getQuantityString(R.plurals.ship_every, Integer.parseInt(productWrapper.getSubFrequency()), Integer.parseInt(productWrapper.getSubFrequency())));
        }
    }

    public void bindWithVisibility(Object item, int visibility) {
        subscriptionInfoLayout.setVisibility(visibility);
        bind(item);
    }
}
