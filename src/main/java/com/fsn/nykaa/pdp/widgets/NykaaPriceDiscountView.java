/*
 * Compound view showing a product's selling price and, when there is a discount, a struck-through
 * MRP before it plus an optional percentage label. The constructor inflates the layout into this
 * view and gives both texts SubtitleLarge typography. bindPrices then chooses which children are
 * visible and builds one spanned string that holds both amounts. bindPrices needs initViews to
 * have run so that its three child views are set.
 */
package com.fsn.nykaa.pdp.widgets;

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
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.CustomFontSpan;

public class NykaaPriceDiscountView extends LinearLayout {

    private Context context;
    private TextView priceText;
    private TextView discountText;
    private View divider;

    public NykaaPriceDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the layout's children direct content of this LinearLayout,
        // so they are looked up from rootView.
        View rootView = layoutInflater.inflate(R.layout.custom_view_price_discount_layout, this,true);
        priceText = (TextView) rootView.findViewById(R.id.txt_price);
        discountText = (TextView) rootView.findViewById(R.id.txt_discount);
        divider = rootView.findViewById(R.id.divider);
        applyPriceStyle(priceText, TypographyResolver.TextStyle2.SubtitleLarge);
        applyPriceStyle(discountText, TypographyResolver.TextStyle2.SubtitleLarge);

    }

    // Applies the typography style while keeping the text colors set in the layout
    private void applyPriceStyle(TextView textView, TypographyResolver.TextStyle2 styleName) {
        if(textView == null) {
            return;
        }
        ColorStateList originalColors = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, getContext(), styleName);
        textView.setTextColor(originalColors);
    }

    public void setTextSize(float size){
        int  sizeInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
    }

    public void bindPrices(int discount, int mrp, int price, String separetorString) {
        // This computed value, not the discount argument, decides the layout: zero or less shows
        // only the selling price, with the divider and label hidden.
        double calculatedDiscount = ProductModelHelper.getInstance(context).getCalculatedDiscount(discount, mrp, price);
        if(calculatedDiscount <= 0) {
            divider.setVisibility(GONE);
            discountText.setVisibility(GONE);
            priceText.setText(TextStyleUtils.formatRupees(price), TextView.BufferType.SPANNABLE);
        } else {
            int separatorIndexPos;
            divider.setVisibility(VISIBLE);
            // The label uses the passed discount, so a positive computed discount with discount 0
            // still shows the struck MRP, but without a label.
            if (discount > 0) {
                discountText.setVisibility(VISIBLE);
                // For example, discount 20 and separator "off" give "20% off".
                discountText.setText(Math.round(discount) + "% " + separetorString);
            } else {
                discountText.setVisibility(GONE);
            }
            String mrpText = TextStyleUtils.formatRupees(mrp);
            // The span end is the MRP text's length, so only the MRP part is styled; the two
            // spaces and the selling price keep the default style.
            separatorIndexPos = mrpText.length();
            String completePricetext = mrpText + "  " + TextStyleUtils.formatRupees(price);
            priceText.setText(completePricetext, TextView.BufferType.SPANNABLE);
            // The cast works because the text was set with BufferType.SPANNABLE just above.
            Spannable spannableText = (Spannable) priceText.getText();
            // For example, a 4-character MRP string gets spans over indices 0 to 3, and the
            // selling price starts at index 6.
            spannableText.setSpan(new StrikethroughSpan(), 0, separatorIndexPos , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.steel)), 0, separatorIndexPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new CustomFontSpan(context, R.font.inter_regular), 0, separatorIndexPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new RelativeSizeSpan(0.9f), 0, separatorIndexPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
