/*
 * Shows a price, and when there is a discount, the struck-through MRP and a percent-off label. The
 * view inflates its layout at construction and styles both texts. bindPrices then decides, from a
 * discount computed by ProductModelHelper, which parts are visible and how the price text is
 * styled.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.TextStyler;

public class PriceDiscountView extends LinearLayout {

    private Context context;
    private TextView priceView;
    private TextView discountView;
    private View dividerView;

    public PriceDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.layout_price_discount, this, true);
        priceView = rootView.findViewById(R.id.txt_price);
        discountView = rootView.findViewById(R.id.txt_discount);
        dividerView = rootView.findViewById(R.id.divider);
        applyTextStyle(priceView, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(discountView, TypographyResolver.TextStyle2.SubtitleLarge);
    }

    /**
     * Null views are skipped; colors are saved and restored so that styling keeps the layout's
     * text color.
     */
    private void applyTextStyle(TextView view, TypographyResolver.TextStyle2 style) {
        if (view == null) return;
        final ColorStateList colors = view.getTextColors();
        TextStyler.applyTextStyle(view, getContext(), style);
        view.setTextColor(colors);
    }

    public void bindPrices(final int discount, final int mrp, final int price, final String percentOffText) {
        double discountValue = ProductModelHelper.getInstance(context).getCalculatedDiscount(discount, mrp, price);
        // Whether there is any discount depends on the computed value, not on the raw discount
        // argument.
        if (discountValue <= 0) {
            dividerView.setVisibility(GONE);
            discountView.setVisibility(GONE);
            priceView.setText(TextStyleUtils.formatRupees(price), TextView.BufferType.SPANNABLE);
        } else {
            dividerView.setVisibility(VISIBLE);
            // The computed value can be positive while discount is 0 or less. In that case the
            // struck-through MRP still shows but the percent label stays hidden.
            if (discount > 0) {
                discountView.setVisibility(VISIBLE);
                // discount is an int, so rounding leaves it unchanged: 20 gives "20% " followed by
                // percentOffText.
                discountView.setText(Math.round(discount) + "% " + percentOffText);
            } else {
                discountView.setVisibility(GONE);
            }
            String discountedPrice = TextStyleUtils.formatRupees(mrp);
            // Two spaces separate the MRP from the selling price; the spans below cover only the
            // MRP part.
            String priceStr = discountedPrice + "  " + TextStyleUtils.formatRupees(price);
            priceView.setText(priceStr, TextView.BufferType.SPANNABLE);
            // The cast works because the text was set with BufferType.SPANNABLE.
            Spannable spannable = (Spannable) priceView.getText();
            // All four spans cover characters 0 up to the MRP string's length. If the formatted
            // MRP has 4 characters, only those 4 are struck through, grey, regular weight and 90%
            // size, and the spaces and selling price keep the view's style.
            spannable.setSpan(new StrikethroughSpan(), 0, discountedPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.steel)), 0, discountedPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new CustomFontSpan(context, R.font.inter_regular), 0, discountedPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan((float) 0.9), 0, discountedPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void setTextSize(float size) {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
    }
}
