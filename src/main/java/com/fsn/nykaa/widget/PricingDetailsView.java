/*
 * Shows an order's subtotal, discount, shipping and grand total in nine TextViews. ButterKnife
 * assigns the views right after inflation, and each text gets a typography style that keeps its
 * layout color. bindPrices takes the amounts as strings, parses them as doubles and formats them
 * as rupees. A non-numeric amount makes Double.parseDouble throw NumberFormatException.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.TextStyler;

public class PricingDetailsView extends LinearLayout {

    /**
     * The bound fields are package-private so PricingDetailsView_ViewBinding can assign them
     * directly.
     */
    @BindView(R.id.txt_subtotal_label)
    TextView txtSubTotalLabel;

    @BindView(R.id.txt_subtotal)
    TextView txtSubTotal;

    @BindView(R.id.txt_discount_label)
    TextView txtDiscountLabel;

    @BindView(R.id.txt_subscribe_label)
    TextView txtSubscribeLabel;

    @BindView(R.id.txt_discount)
    TextView txtDiscount;

    @BindView(R.id.txt_shipping_label)
    TextView txtShippingLabel;

    @BindView(R.id.txt_shipping_prize)
    TextView txtShippingPrize;

    @BindView(R.id.txt_grand_total_label)
    TextView txtGrandTotalLabel;

    @BindView(R.id.txt_grand_total)
    TextView txtGrandTotal;

    private Context context;

    public PricingDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.layout_pricing_details, this, true);
        // Binding must come before applyTextStyles, because every field is null until it is bound.
        ButterKnife.bind(this, rootView);
        applyTextStyles();
    }

    private void applyTextStyles() {
        applyTextStyle(txtSubTotal, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(txtDiscount, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(txtShippingPrize, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(txtGrandTotalLabel, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(txtSubTotalLabel, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(txtDiscountLabel, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(txtSubscribeLabel, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(txtShippingLabel, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(txtGrandTotal, TypographyResolver.TextStyle2.TitleXSmall);
    }

    /**
     * Null views are skipped; colors are saved and restored so styling keeps the layout's text
     * color.
     */
    private void applyTextStyle(TextView view, TypographyResolver.TextStyle2 style) {
        if (view == null) return;
        final ColorStateList colors = view.getTextColors();
        TextStyler.applyTextStyle(view, getContext(), style);
        view.setTextColor(colors);
    }

    /**
     * All four arguments must be non-null. discount and shipping are dereferenced directly, and
     * parsing null throws.
     */
    public void bindPrices(String subTotal, String discount, String shipping, String grandTotal) {
        txtSubTotal.setText(TextStyleUtils.formatRupees(Double.parseDouble(subTotal)));
        // Every "-" is removed and the amount goes into the negative_price string. For example,
        // "-120.5" is parsed as 120.5 and then formatted inside that string.
        if (discount.contains("-")) {
            discount = discount.replace("-", "");
            txtDiscount.setText(context.getString(R.string.negative_price, TextStyleUtils.formatRupees(Double.parseDouble(discount))));
        } else {
            txtDiscount.setText(TextStyleUtils.formatRupees(Double.parseDouble(discount)));
        }
        txtGrandTotal.setText(TextStyleUtils.formatRupees(Double.parseDouble(grandTotal)));

        // The free check runs before any parsing, so the free text is never passed to parseDouble.
        // Only numeric shipping switches the label to the asterisk variant.
        if (shipping.equalsIgnoreCase(context.getString(R.string.free))) {
            txtShippingPrize.setText(context.getString(R.string.free));
            txtShippingLabel.setText(context.getString(R.string.shipping_charges));
        } else {
            txtShippingPrize.setText(TextStyleUtils.formatRupees(Double.parseDouble(shipping)));
            txtShippingLabel.setText(context.getString(R.string.shipping_charges_with_asterisk));
        }
    }
}
