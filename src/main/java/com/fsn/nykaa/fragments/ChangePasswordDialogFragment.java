/*
 * A dialog that lets a signed-in user change their password by entering the old password, a new
 * one and a confirmation. ButterKnife binds the views in onCreateView, and every text change
 * re-checks the inputs to enable or disable submit. Submitting posts the customer id and both
 * passwords, then shows a progress dialog until the reply arrives. On success it updates the
 * stored user, tells the host activity through TextActionListener using the tag passed in the
 * arguments, and closes. On error it shows the server's message.
 */
package com.fsn.nykaa.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.listeners.TextActionListener;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

import java.util.HashMap;

import org.json.JSONObject;

public class ChangePasswordDialogFragment extends DialogFragment{
	/**
	 * Set in onAttach from the host Context. dialogTag comes from the "DialogTag" argument and
	 * stays null when that argument is absent.
	 */
	TextActionListener listener;
	String dialogTag;

	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * The same screen value tags both the screen-view event and the submit UI action.
	 */
	private static AnalyticsTracker.ScreenName screen = AnalyticsTracker.ScreenName.ChangePassword;
	@BindView(R.id.dialog_description)
	TextView instructions;

	@BindView(R.id.dialog_title)
	TextView title;

	@BindView(R.id.dialog_old_password)
	EditText oldPassword;

	@BindView(R.id.dialog_new_password)
	EditText newPassword;

	@BindView(R.id.dialog_confirm_password)
	EditText confirmPassword;

	@BindView(R.id.dialog_cancel)
	Button cancelBtn;

	@BindView(R.id.dialog_submit)
	Button submitBtn;


	/**
	 * Valid only when the old and new passwords each have at least 6 characters and the
	 * confirmation matches the new one exactly. For example, old "abcdef", new "abcdefg" and
	 * confirm "abcdefg" pass, but old "abcde" fails on length.
	 */
	private boolean isInputValid() {
		String oldTxt = oldPassword.getText().toString();
		String newTxt = newPassword.getText().toString();
		String confirmTxt = confirmPassword.getText().toString();
		if (oldTxt.length() < 6) return false;
		if (newTxt.length() < 6) return false;
		if (!newTxt.equals(confirmTxt)) return false;
		return true;
	}

	/**
	 * Called from onCreateView after binding, so the bound views are set by then.
	 */
	private void bindTextStyles() {
		this.applyTextStyle(this.cancelBtn, TypographyResolver.TextStyle2.ButtonLarge);
		this.applyTextStyle(this.submitBtn, TypographyResolver.TextStyle2.ButtonLarge);
		this.applyTextStyle(this.instructions, TypographyResolver.TextStyle2.BodyLarge);
		this.applyTextStyle(this.title, TypographyResolver.TextStyle2.TitleLarge);
		this.applyTextStyle(this.oldPassword, TypographyResolver.TextStyle2.BodyLarge);
		this.applyTextStyle(this.newPassword, TypographyResolver.TextStyle2.BodyLarge);
		this.applyTextStyle(this.confirmPassword, TypographyResolver.TextStyle2.BodyLarge);
	}

	// Applies the typography style but keeps the view's original text colors
	private void applyTextStyle(TextView tv, TypographyResolver.TextStyle2 style) {
		if (tv == null) return;
		ColorStateList colorStateList = tv.getTextColors();
		TextStyler.Companion.applyTextStyle(tv, this.getContext(), style);
		tv.setTextColor(colorStateList);
	}

	/**
	 * Sends what the fields hold without calling isInputValid again, so it relies on the submit
	 * button being disabled while input is invalid.
	 */
	public void submitPasswordChange(){
		AnalyticsTracker.logUiAction(screen, AnalyticsTracker.UiAction.ChangePasswordSubmitted);
		String oldPass = oldPassword.getText().toString();
		String newPass = newPassword.getText().toString();
		HashMap<String, String> params = new HashMap<>();
		params.put("customer_id", User.getInstance(context).getCustomerId());
		params.put("old_password", oldPass);
		params.put("new_password", newPass);
		// The dialog is kept in a field as well, so onDestroyView can dismiss it if the view goes
		// away first.
		final ProgressDialog dialog = progressDialog = NKUtils.createProgressDialogWithMessage(context, getString(R.string.change_password));
		dialog.show();
		NykaaRestClient.getInstance(context).postAuthenticated("/user/change_password", params,
				new NykaaResponseListener() {
					@Override
					public void onSuccess(Object response) {
						// Casts the response to JSONObject, so any other response type throws
						// ClassCastException here.
						onSuccess((JSONObject)response);
					}

					public void onSuccess(JSONObject response) {
						// The stored user is updated before the attachment check, so it changes
						// even if the fragment is already gone.
						User.updateInstance(context, response);
						// The reply can arrive after the fragment is detached. The progress dialog
						// is always dismissed (onDestroyView already did if the view is gone);
						// other UI work only runs while it is attached, and
						// dismissAllowingStateLoss copes with state already being saved.
						dialog.dismiss();
						if(isAdded()) {
							if(listener != null) {
								listener.onTextSelected(dialogTag);
							}
							dismissAllowingStateLoss();
						}
					}

					@Override
					public void onError(NykaaResponseListener.ApiError2 error) {
						dialog.dismiss();
						if(isAdded()) {
							NKUtils.showDialogWithIcon(context, error.getTitle(), error.getMessage(), error.getErrorCode());
						}
					}
				},"change_password");
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		// The host must implement TextActionListener; otherwise attaching throws
		// ClassCastException.
		this.listener = (TextActionListener)context;
	}

	@OnClick({R.id.dialog_cancel, R.id.dialog_submit})
	public void onClick(View v) {
		// Both buttons share this handler, so it branches on the clicked view's id.
		switch(v.getId()){
			case R.id.dialog_cancel:
				dismissAllowingStateLoss();
				break;
			case R.id.dialog_submit:
				submitPasswordChange();
				break;
		}
	}

	@OnTextChanged({R.id.dialog_old_password, R.id.dialog_new_password, R.id.dialog_confirm_password})
	public void onTextChanged() {
		// Runs on every edit of any of the three fields, so the button always reflects the current
		// input.
		this.submitBtn.setEnabled(this.isInputValid());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The tag is optional and is only read when arguments exist and contain the key.
		if(getArguments() != null && getArguments().containsKey("DialogTag")){
			dialogTag = getArguments().getString("DialogTag");
		}
	}

	@Override
	public void onDestroyView() {
		// Dismissed with the view, before its window goes away with a destroyed host.
		if (progressDialog != null) progressDialog.dismiss();
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_change_password, container, false);
		// Binding must happen before bindTextStyles and before any text change, since both use the
		// bound view fields.
		ButterKnife.bind(this, v);
		AnalyticsTracker.logScreenView(screen);
		bindTextStyles();
		return v;
	}
}
