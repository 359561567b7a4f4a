/*
 * Shows one subscribed product: the product view, price and discount, quantity, delivery frequency
 * and a delivery message. init inflates the layout and finds the child views, looking up quantity,
 * frequency and the "every" label inside the shipment-details block, then restyles the text while
 * keeping the layout's colours. bindProduct fills all of these from a Product and a message
 * string.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;

public class SubscriptionProductContainer extends LinearLayout{
	private SubscriptionProductView productView;
	private PriceDiscountView priceDiscountView;
	private TextView quantityText;
	private TextView frequencyText;
	private View shipmentDetailsView;
	private Context context;
	private TextView everyLabel;
	private TextView deliveryMessageText;

	public SubscriptionProductContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_subscription_product, this, true);
		productView = (SubscriptionProductView) view.findViewById(R.id.layout_subscription_product);
		priceDiscountView = (PriceDiscountView) view.findViewById(R.id.layout_price_discount_view);

		shipmentDetailsView = view.findViewById(R.id.layout_shipment_details);
		// These three are searched under shipmentDetailsView, so they must sit inside that block
		// in the layout.
		quantityText = (TextView) shipmentDetailsView.findViewById(R.id.txt_qty);
		frequencyText = (TextView) shipmentDetailsView.findViewById(R.id.txt_frequency);
		everyLabel = (TextView) shipmentDetailsView.findViewById(R.id.lbl_every);
		deliveryMessageText = (TextView) view.findViewById(R.id.txt_delivery_message);
		// Styling changes typeface settings only; applyTextStyle reads and restores each view's
		// colour.
		applyTextStyle(deliveryMessageText,TextStyle2.BodyLarge);
		applyTextStyle(everyLabel,TextStyle2.BodyLarge);
		applyTextStyle(quantityText,TextStyle2.SubtitleLarge);
		applyTextStyle(frequencyText,TextStyle2.SubtitleLarge);

	}

	private void applyTextStyle(TextView textView, TextStyle2 textStyle) {
		if(textView==null) return;

		ColorStateList colorOrig = textView.getTextColors();
		TextStyler.applyTextStyle(textView, getContext(), textStyle);
		textView.setTextColor(colorOrig);
	}

	public void bindProduct(Product product,String message) {
		productView.bind(product);

		// Prices scale by the subscribed quantity in int arithmetic: 2 units at an original 500
		// and a discounted 450 give 1000 and 900.
		int unDiscountedPrice = product.getSubscribedProductsQty() * product.getSelectedOption().getOriginalSubscriptionPrice();
		int discountedPrice = product.getSubscribedProductsQty() * product.getSelectedOption().getDiscountedSubscriptionPrice();

		// The discount label is passed as a fixed English string.
		priceDiscountView.bindPrices(product.getSelectedOption().getSubscriptionDiscount(),unDiscountedPrice,discountedPrice,"Subscription Off");

		// Quantity and frequency are strings parsed to int, each used both to choose the plural
		// form and as the format argument, so a frequency of 1 and of 3 get different wording.
		quantityText.setText(getResources().getQuantityString(R.plurals.unit, NKUtils.parseInt(product.getSubQty()),NKUtils.parseInt(product.getSubQty())));
		frequencyText.setText(getResources().getQuantityString(R.plurals.ship_every, NKUtils.parseInt(product.getSubFrequency()),NKUtils.parseInt(product.getSubFrequency())));

		// The message is shown as given.
		deliveryMessageText.setText(message);
	}
}
