package com.fsn.payments.infrastructure.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.payment.PaymentSession;

/**
 * Shows one shared alert dialog built from a Builder. Showing a new dialog dismisses the one
 * already up.
 */
public class MessageDialog {

	/**
	 * Static, so only the most recent dialog is tracked. context is the Activity of the last
	 * Builder shown.
	 */
	private static AlertDialog dialog;
	private static MessageDialog instance;
	private Context context;

	private MessageDialog() { }

	/**
	 * Show dialog.
	 *
	 * @param dialogParams the dialog params
	 */
	private void showDialog(Builder dialogParams) {
		// context must be an Activity. Otherwise the casts below throw, those exceptions are
		// swallowed, and nothing is shown or dismissed.
		this.context = dialogParams.context;
		// Closes the previous dialog before its static reference is replaced.
		dismissDialog();
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view=layoutInflater.inflate(LayoutRes.layout_payment_dialog_material_design,null);
		final DialogViews viewContainer = new DialogViews(view);
		// An icon id of 0 hides the icon.
		if (dialogParams.iconResId != 0) {
			viewContainer.icon.setImageResource(dialogParams.iconResId);
		} else {
			viewContainer.icon.setVisibility(View.GONE);
		}

		if(!TextUtils.isEmpty(dialogParams.title)) {
			viewContainer.title.setText(dialogParams.title);
		} else {
			viewContainer.title.setVisibility(View.GONE);
		}

		// The message is rendered as HTML.
		viewContainer.description.setText(Html.fromHtml(dialogParams.message));

		// When shown, the checkbox starts checked.
		if(dialogParams.showCheckbox) {
			viewContainer.oosCheckBox.setVisibility(View.VISIBLE);
			viewContainer.oosCheckBox.setChecked(true);
		} else {
			viewContainer.oosCheckBox.setVisibility(View.GONE);
			viewContainer.oosCheckBox.setChecked(false);
		}

		// Empty button text hides the button. The ok text is upper-cased and the cancel text is
		// used as given.
		if(!TextUtils.isEmpty(dialogParams.okText)) {
			viewContainer.okButton.setText(dialogParams.okText.toUpperCase());
			viewContainer.okButton.setOnClickListener( v -> onOkClicked(dialogParams, viewContainer, v));
		} else {
			viewContainer.okButton.setVisibility(View.GONE);
		}

		if(!TextUtils.isEmpty(dialogParams.cancelText)) {
			viewContainer.cancelButton.setText(dialogParams.cancelText);
			viewContainer.cancelButton.setOnClickListener( v -> onCancelClicked(dialogParams, viewContainer, v));
		} else {
			viewContainer.cancelButton.setVisibility(View.GONE);
		}

		// Tracked before the finishing check, so the event fires even when the dialog is not
		// shown.
		PaymentEventsExecutor.getInstance().sendAlertViewPopup(dialogParams.title, dialogParams.message, "");

		dialog=new AlertDialog.Builder(context).
				setView(view).
				setCancelable(dialogParams.cancelable).
				create();
		final AlertDialog created = dialog;
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) { }

			@Override
			public void onViewDetachedFromWindow(View v) {
				// Once this dialog's window is gone, drop the static references to it and its Activity.
				if (dialog == created) {
					dialog = null;
					instance = null;
				}
			}
		});

		try {
			// Skips showing on a finishing or destroyed Activity; any exception is swallowed.
			if(context != null && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
				dialog.show();
			}
		} catch (Exception ex) {}
	}

	/**
	 * Dismiss dialog.
	 */
	private void dismissDialog() {
		try {
			// Dismisses only while the Activity is not finishing.
			if (!((Activity) context).isFinishing()) {
				if(dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		} catch (Exception ex) { }
	}

	/**
	 * Gets the single instance of MessageDialog.
	 *
	 * @return single instance of MessageDialog
	 */
	static MessageDialog getInstance() {
		// Created on first use; one instance serves every Builder.
		if (instance == null) {
			instance = new MessageDialog();
		}

		return instance;
	}

	private void onOkClicked(Builder param, DialogViews viewContainer, View v) {
		// Order: dismiss, report the authentication failure for type 1003, then call the listener.
		dismissDialog();
		// dialog type that requires authentication
		if(param.type == 1003) {
			notifyAuthenticationFailure();
		}
		if(param.listener != null) {
			param.listener.onOkButtonClicked(viewContainer.okButton);
		}
	}

	private void onCancelClicked(Builder param, DialogViews viewContainer, View v) {
		dismissDialog();
		// dialog type that requires authentication
		if(param.type == 1003) {
			notifyAuthenticationFailure();
		}
		if(param.listener != null) {
			param.listener.onCancelButtonClicked(viewContainer.cancelButton);
		}
	}

	private void notifyAuthenticationFailure() {
		// Every link in the callback chain is checked; if any is missing, nothing is reported.
		PaymentRequest builder = PaymentSession.getInstance().getPaymentBuilder();
        if(builder != null && builder.getCallback() != null && builder.getCallback().getFailureCallback() != null) {
            builder.getCallback().getFailureCallback().onAuthenticationFailure();
        }
	}

	public class DialogViews {
		private Button okButton;
		private Button cancelButton;
		private TextView title;
		private TextView description;
		private ImageView icon;
		private CheckBox oosCheckBox;

		DialogViews(View view) {
			this.title = view.findViewById(ViewIds.dialog_title);
			this.description = view.findViewById(ViewIds.dialog_description);
			this.icon = view.findViewById(ViewIds.dialog_image);
			this.oosCheckBox = view.findViewById(ViewIds.check_oos);
			this.okButton = view.findViewById(ViewIds.dialog_ok);
			this.cancelButton = view.findViewById(ViewIds.dialog_cancel);
		}
	}

	/**
	 * Each method receives the button view that was clicked.
	 */
	public interface ButtonCallback {
		void onOkButtonClicked(TextView okButton);
		void onCancelButtonClicked(TextView cancelButton);
	}

	/**
	 * The Class Builder.
	 */
	public static final class Builder {

		/** The icon res id. */
		private int iconResId;

		/** The message. */
		private String message;

		/**  The dialog type. */
		private int type;

		/** The cancel text. */
		private String cancelText;

		/** The ok text. */
		private String okText;

		/** The title. */
		private String title;

		/** The listener. */
		private ButtonCallback listener;

		/** The cancelable. */
		private boolean cancelable;

		private Context context;

		private boolean showCheckbox;

		public Builder(Context context) {
			this.context = context;
		}

		/** The built. */
		private boolean built;

		/**
		 * After show(), every setter throws IllegalStateException, so a Builder is shown at most
		 * once.
		 */
		private void checkNotBuilt() {
			if (built) {
				throw new IllegalStateException("Builder cannot be modified");
			}
		}

		/**
		 * Show.
		 */
		public void show() {
			checkNotBuilt();
			// Set before showing, so a second call to show() throws.
			built = true;
			MessageDialog.getInstance().showDialog(this);
		}

		/**
		 * Sets the cancelable.
		 *
		 * @param cancelable the cancelable
		 * @return the builder
		 */
		public Builder setCancelable(boolean cancelable) {
			// cancelable defaults to false, so back presses do not close the dialog unless
			// enabled.
			checkNotBuilt();
			this.cancelable = cancelable;
			return this;
		}

		/**
		 * Sets the message.
		 *
		 * @param message the message
		 * @return the builder
		 */
		public Builder setMessage(final String message) {
			checkNotBuilt();
			this.message = message;
			return this;
		}

		/**
		 * assign the type of the dialog
		 */
		public Builder setType(int type) {
			// type defaults to 0; only 1003 changes the button behaviour.
			checkNotBuilt();
			this.type = type;
			return this;
		}

		/**
		 * Sets the icon res id.
		 *
		 * @param iconId the icon id
		 * @return the builder
		 */
		public Builder setIconResId(final int iconId) {
			checkNotBuilt();
			this.iconResId = iconId;
			return this;
		}

		/**
		 * Sets the cancel text.
		 *
		 * @param cancelText the cancel text
		 * @return the builder
		 */
		public Builder setCancelText(final String cancelText) {
			checkNotBuilt();
			this.cancelText = cancelText;
			return this;
		}

		/**
		 * Sets the listener.
		 *
		 * @param buttonCallback the button callback
		 * @return the builder
		 */
		public Builder setListener(final ButtonCallback buttonCallback) {
			checkNotBuilt();
			this.listener = buttonCallback;
			return this;
		}

		/**
		 * Sets the ok text.
		 *
		 * @param okText the ok text
		 * @return the builder
		 */
		public Builder setOkText(final String okText) {
			checkNotBuilt();
			this.okText = okText;
			return this;
		}

		/**
		 * Sets the title.
		 *
		 * @param title the title
		 * @return the builder
		 */
		public Builder setTitle(final String title) {
			checkNotBuilt();
			this.title = title;
			return this;
		}
	}
}
