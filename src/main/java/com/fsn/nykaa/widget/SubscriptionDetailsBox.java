/*
 * Summary card for one month's subscription: month, status, product count, total amount, a link to
 * shipment details, and pause/resume and deliver-now actions. The constructor inflates the layout,
 * binds the fields through ButterKnife and restyles the text. Callers then use either
 * showSubscriptionDetails, which shows the details link and hides the actions, or
 * bindSubscription, which hides the link, sets the actions by status and wires deliver-now. Both
 * go through populateDetails, which switches the card between a filled state and a
 * no-subscriptions state depending on whether the subscription has products.
 */
package com.fsn.nykaa.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.Subscription.SubscriptionShipmentDetails;
import com.fsn.nykaa.model.objects.Subscription;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;

public class SubscriptionDetailsBox  extends LinearLayout {

	private Context context;
	/**
	 * Taken from the hosting context in bindSubscription and called on a deliver-now tap.
	 */
	private DeliverNowListener deliverNowListener;

	@BindView(R.id.txt_subscription_month)
	TextView txtSubsMonth;
	@BindView(R.id.txt_subscription_status)
	TextView txtSubsStatus;
	@BindView(R.id.txt_status_label)
	TextView txtStatusLabel;
	@BindView(R.id.txt_no_subscription_products)
	TextView txtNoOfSubscribedProducts;
	@BindView(R.id.txt_shipment_label)
	TextView txtShipmentLabel;
	@BindView(R.id.txt_amt_label)
	TextView txtAmtLabel;
	@BindView(R.id.txt_subscription_amt)
	TextView txtSubsAmt;
	@BindView(R.id.layout_view_details)
	View viewDetails;
	@BindView(R.id.txt_view_details)
	TextView txtViewDetails;
	@BindView(R.id.btn_subscription_toggle)
	CustomButton btnSubscriptionToggle;
	@BindView(R.id.layout_subscription_actions)
	View layoutSubscriptionActions;
	@BindView(R.id.btn_deliver_now)
	Button btnDeliverNow;
	@BindView(R.id.toolTip)
	ToolTip toolTip;
	@BindView(R.id.divider)
	View divider;
	@BindView(R.id.layout_details)
	View layoutDetails;
	@BindView(R.id.layout_shipment_details)
	View layoutShipmentDetails;


	public SubscriptionDetailsBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * A null or empty product list hides the detail views and shows the no-subscriptions text in
	 * the status field instead.
	 */
	private void populateDetails(final Subscription subscription) {
		txtSubsMonth.setText(context.getString(R.string.month_subscription, subscription.getMonth()));

		if (subscription.getProducts()!=null && subscription.getProducts().size()>0) {
			setViewsVisibiltyForDetailsBox(VISIBLE);

			Subscription.SubscriptionStatus status = subscription.getSubscriptionStatus();
			txtSubsStatus.setText(status.name());

			// Statuses that carry a message swap the divider for the tooltip, and the message
			// colour also tints the status text.
			if (status.shouldShowMessage()) {
				toolTip.setVisibility(VISIBLE);
				divider.setVisibility(View.GONE);
				showStatusMessage(status, subscription.getMessage());
			} else {
				toolTip.setVisibility(GONE);
				divider.setVisibility(VISIBLE);
				// With no message, the status text uses the mint colour.
				txtSubsStatus.setTextColor(ContextCompat.getColor(context, R.color.dark_mint));
			}

			// The count is passed twice, once to choose the plural form and once as the format
			// argument, so 1 and 3 products get different wording.
			txtNoOfSubscribedProducts.setText(getResources().getQuantityString(R.plurals.number_products, subscription.getProducts().size(), subscription.getProducts().size()));
			// The total arrives as a string and is parsed to a double before rupee formatting; a
			// non-numeric value throws NumberFormatException.
			txtSubsAmt.setText(TextStyleUtils.formatRupees(Double.parseDouble(subscription.getTotalAmount())));
			viewDetails.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the shipment details screen with the subscription in the
					// "subscription" extra, then plays the enter-from-right transition.
					Intent intent = new Intent(context, SubscriptionShipmentDetails.class);
					intent.putExtra("subscription",subscription);
					context.startActivity(intent);
					NKUtils.overrideEnterFromRightAnimation(context);
				}
			});
		} else {
			setViewsVisibiltyForDetailsBox(GONE);

			txtSubsStatus.setText(context.getString(R.string.no_subscriptions));
			txtSubsStatus.setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey));
			toolTip.setVisibility(GONE);
			divider.setVisibility(GONE);
		}
	}

	private void updateActions(Subscription subscription) {
		Subscription.SubscriptionStatus status = subscription.getSubscriptionStatus();
		// ACTIVE offers pause, PAUSED offers resume and INACTIVE hides the action row; the context
		// is cast to Activity, so this view must be hosted by an Activity.
		switch (status) {
			case ACTIVE:
				btnSubscriptionToggle.setPauseForActivity((Activity)context);
				layoutSubscriptionActions.setVisibility(VISIBLE);
				break;

			case PAUSED:
				btnSubscriptionToggle.setResumeForActivity((Activity)context);
				layoutSubscriptionActions.setVisibility(VISIBLE);
				break;

			case INACTIVE:
				layoutSubscriptionActions.setVisibility(GONE);
				break;
		}
	}

	private void showStatusMessage(Subscription.SubscriptionStatus status, String message) {
		// PAUSED uses mango and every other status with a message uses red, for both the tooltip
		// and the status text.
		if (status==Subscription.SubscriptionStatus.PAUSED) {
			toolTip.showMessage(message, R.color.mango);
			txtSubsStatus.setTextColor(ContextCompat.getColor(context, R.color.mango));
		} else {
			toolTip.showMessage(message, R.color.red);
			txtSubsStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
		}
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_subscription_schedule, this, true);
		// Binding must happen before the styling calls below, which read the bound fields.
		ButterKnife.bind(this,view);

		applyTextStyle(txtSubsMonth,TextStyle2.SubtitleMedium);
		applyTextStyle(txtSubsStatus,TextStyle2.SubtitleMedium);

		applyTextStyle(btnDeliverNow,TextStyle2.ButtonMedium);

		applyTextStyle(txtNoOfSubscribedProducts,TextStyle2.SubtitleMedium);
		applyTextStyle(txtSubsAmt,TextStyle2.SubtitleMedium);
		applyTextStyle(txtViewDetails,TextStyle2.SubtitleMedium);

		applyTextStyle(txtStatusLabel,TextStyle2.BodyMedium);
		applyTextStyle(txtShipmentLabel,TextStyle2.BodyMedium);
		applyTextStyle(txtAmtLabel,TextStyle2.BodyMedium);
	}

	private void applyTextStyle(TextView textView,TextStyle2 textStyle) {
		// Null views are skipped.
		if(textView==null) return;
		// Restores the layout's text colour after the style is applied.
		ColorStateList colorOrig = textView.getTextColors();
		TextStyler.applyTextStyle(textView, getContext(), textStyle);
		textView.setTextColor(colorOrig);
	}

	/**
	 * Shows or hides the detail views as one group; populateDetails calls this first and then sets
	 * the divider and tooltip on their own.
	 */
	private void setViewsVisibiltyForDetailsBox(int visibility) {
		layoutShipmentDetails.setVisibility(visibility);
		layoutSubscriptionActions.setVisibility(visibility);
		layoutDetails.setVisibility(visibility);
		txtStatusLabel.setVisibility(visibility);
		divider.setVisibility(visibility);
	}

	public void showSubscriptionDetails(Subscription subscription) {
		populateDetails(subscription);
		// Hides the action row after populateDetails, which shows it for a subscription with
		// products.
		layoutSubscriptionActions.setVisibility(GONE);
		viewDetails.setVisibility(VISIBLE);
	}

	public void bindSubscription(final Subscription subscription) {
		// The hosting context must implement DeliverNowListener, or this cast throws
		// ClassCastException.
		deliverNowListener = (DeliverNowListener) context;
		populateDetails(subscription);
		viewDetails.setVisibility(View.GONE);
		// Runs after populateDetails, so the status settles the action row's final visibility.
		updateActions(subscription);

		btnDeliverNow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deliverNowListener.onDeliverNowClicked(subscription);
			}
		});
	}

	public interface DeliverNowListener {
		void onDeliverNowClicked(Subscription subscription);
	}
}
