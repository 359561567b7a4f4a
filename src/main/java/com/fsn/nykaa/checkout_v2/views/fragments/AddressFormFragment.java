/*
 * Collects a new shipping address through a form: name, mobile, pincode, street address, an
 * optional landmark and a default-address checkbox. Text watchers and focus listeners restyle each
 * field and call updateProceedButton, which enables the proceed button only when isFormValid
 * passes. Typing a sixth pincode character starts a lookup through AddressController. The fragment
 * is the listener, so onSuccess and onError route the result by request tag, either filling city
 * and state or showing an error, and they set or clear isPincodeAvailable, which gates the form.
 * Pressing proceed builds an Address from the fields and submits it with addressMode; on success
 * the address goes back to the hosting V2ShippingAddressActivity as its result, and that activity
 * finishes.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.controllers.AddressController;
import com.fsn.nykaa.checkout_v2.models.data.AddressPincode;
import com.fsn.nykaa.checkout_v2.revamp_mvvm.main.fragment.AddEditAddressFragment;
import com.fsn.nykaa.checkout_v2.views.activities.V2ShippingAddressActivity;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.superstore.R;

import org.json.JSONObject;

/**
 * The fragment is its own focus listener for all five fields, its own click listener for the
 * proceed row and the checkbox, the text watcher for the pincode field only, and the API listener
 * for both pincode and save requests.
 */
public class AddressFormFragment extends Fragment implements View.OnFocusChangeListener, ApiResponseListener, TextWatcher, View.OnClickListener {

    private EditText etUserName, etMobileNo, etPincode, etAddress, etLandmark;
    private TextView tvDataCity, tvDataState, tvCity, tvState, tvDummyAddress, tvDone, tvDefaultMsg, tvErrorName, tvErrorMobile, tvErrorPincode, tvErrorAddress;
    private View viewUnderLineName, viewUnderLineMobile, viewUnderLinePincode, viewUnderLineCity, viewUnderLineState, viewUnderLineLandmark, viewAddress;
    private ImageView ivErrorName, ivErrorMobile, ivErrorPincode, ivErrorAddress;
    private LinearLayout llProceed;
    private CheckBox cbDefaultAddress;
    private ProgressDialog progressDialog;
    /**
     * fillAddress rebuilds this from scratch on each proceed click, and onAddressSaved adds the
     * returned id before sending it back in the result.
     */
    private Address address;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so bindViews and
     * every handler can read resources from it. onAddressSaved casts it to
     * V2ShippingAddressActivity, so the host must be that activity.
     */
    private Context activityContext;
    private String defaultText = "", fromScreen;
    /**
     * Mirrors the checkbox, which bindViews checks at start, so it begins at 1; onClick sets 1 or
     * 0 and fillAddress copies it into the address.
     */
    private int isDefault = 1;
    /**
     * Passed to addOrUpdateAddress and returned in the result as address_updated; when it is 0,
     * onAddressSaved copies customer_address_id from the response into the address.
     */
    private int addressMode = 0;
    private ProgressBar pbPincode;
    // Set while a pincode lookup is pending or after it returned an error; keeps the form invalid
    private boolean isPincodeAvailable;

    /**
     * Watches the mobile field only: it restyles on every change and refreshes the proceed button
     * after each edit.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //Validation for mobile number data
            if (s.toString().length() == 10) {
                if (NKUtils.isValidIndianMobile(s.toString())) {
                    etPincode.requestFocus();
                    viewUnderLineMobile.setBackgroundColor(getResources().getColor(R.color.divider_color_gray));
                    ivErrorMobile.setVisibility(View.GONE);
                    tvErrorMobile.setVisibility(View.GONE);
                } else {
                    viewUnderLineMobile.setBackgroundColor(getResources().getColor(R.color.red_error));
                    ivErrorMobile.setVisibility(View.VISIBLE);
                    tvErrorMobile.setVisibility(View.VISIBLE);
                    tvErrorMobile.setText(getString(R.string.enter_mobile_err_msg));
                }
            } else {
                viewUnderLineMobile.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
                ivErrorMobile.setVisibility(View.GONE);
                tvErrorMobile.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateProceedButton();
        }
    };

    /**
     * Shared by the name and address fields, which need no styling on each keystroke; every edit
     * only rechecks the whole form.
     */
    private TextWatcher mFormValidationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateProceedButton();
        }
    };

    public AddressFormFragment() {
    }

    /**
     * Stores fromScreen under from_which_screen, the key readArguments reads; passing
     * screen_my_accounts makes bindViews hide the default checkbox and change the button text.
     */
    public static AddressFormFragment newInstance(String fromScreen) {
        AddressFormFragment fragment = new AddressFormFragment();
        Bundle args = new Bundle();
        args.putString("from_which_screen", fromScreen);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The button is enabled only when every check passes: a name passing isMinLength3, a number
     * passing isValidIndianMobile, a 6-character pincode whose last lookup succeeded, and an
     * address of at least 6 characters.
     */
    private boolean isFormValid() {
        if (!NKUtils.isMinLength3(etUserName.getText().toString().trim())) {
            return false;
        }
        if (!NKUtils.isValidIndianMobile(etMobileNo.getText().toString().trim())) {
            return false;
        }
        if (!isPincodeValid(etPincode.getText().toString().trim())) {
            return false;
        }

        // The flag is true while a lookup is pending or after a failed one, and is cleared only
        // by a successful one.
        // The form stays invalid until a pincode lookup succeeds, even if the pincode is edited in
        // between.
        if (isPincodeAvailable) {
            return false;
        }

        if (!isAddressValid(etAddress.getText().toString().trim())) {
            return false;
        }

        return true;
    }

    /**
     * Passes at 6 or more characters, and the caller trims first. For example, "Flat 2" passes and
     * "Flat" fails.
     */
    private boolean isAddressValid(String trim) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(trim) && trim.length() >= 6) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Checks only the length, which must be exactly 6, and not that the characters are digits:
     * "12345" fails and "123456" passes.
     */
    private boolean isPincodeValid(String pincode) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(pincode) && pincode.length() == 6) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Only these two views get click handling; onClick tells them apart by view id.
     */
    private void setClickListeners() {
        llProceed.setOnClickListener(this);
        cbDefaultAddress.setOnClickListener(this);
    }

    /**
     * All five fields share one focus handler, onFocusChange, which dispatches by view id.
     */
    private void setFocusListeners() {
        etUserName.setOnFocusChangeListener(this);
        etMobileNo.setOnFocusChangeListener(this);
        etPincode.setOnFocusChangeListener(this);
        etAddress.setOnFocusChangeListener(this);
        etLandmark.setOnFocusChangeListener(this);
    }

    /**
     * The landmark field gets no watcher because isFormValid does not read it. The pincode field
     * uses the fragment's own onTextChanged, which can start a lookup.
     */
    private void addTextWatchers() {
        etUserName.addTextChangedListener(mFormValidationWatcher);
        etMobileNo.addTextChangedListener(mWatcher);
        etPincode.addTextChangedListener(this);
        etAddress.addTextChangedListener(mFormValidationWatcher);
    }

    private void showExtraFields() {
        viewUnderLineCity.setVisibility(View.VISIBLE);
        viewUnderLineState.setVisibility(View.VISIBLE);
        tvDataCity.setVisibility(View.VISIBLE);
        tvDataState.setVisibility(View.VISIBLE);
        tvCity.setVisibility(View.VISIBLE);
        tvState.setVisibility(View.VISIBLE);
    }

    /**
     * Dismissed by onAddressSaved, or by onError for the add_update_address tag.
     */
    private void showProgress() {
        progressDialog = NKUtils.createProgressDialogWithMessage(activityContext, "Adding Address...");
        progressDialog.show();
    }


    /**
     * Reads every field into a new Address. City and state come from the read-only views that
     * onPincodeFetched filled, so they hold the values of the last successful lookup.
     */
    private void fillAddress() {
        address = new Address();
        String street = etAddress.getText().toString().trim();
        String landmarkData = etLandmark.getText().toString().trim();
        // The landmark is stored inside the street field, on a new line after
        // AddEditAddressFragment.LANDMARK_PREFIX.
        if (!TextUtils.isEmpty(landmarkData)) {
            // For example, street "Flat 2, Main Road" and landmark "Park" give "Flat 2, Main
            // Road", a newline, the prefix and then "Park". An empty landmark leaves the street
            // unchanged.
            street += "\n" + AddEditAddressFragment.LANDMARK_PREFIX + etLandmark.getText().toString().trim();
        }
        address.setStreet(street);
        address.setCity(tvDataCity.getText().toString().trim());
        address.setState(tvDataState.getText().toString().trim());
        address.setMobile(etMobileNo.getText().toString().trim());
        address.setPincode(etPincode.getText().toString().trim());
        String strName = etUserName.getText().toString().trim();
        // When the trimmed name is empty, first and last names are left unset on the new Address.
        if (!TextUtils.isEmpty(strName)) {
            String firstName = "", lastName = "";
            // The first word is the first name and the rest the last name. For example, "Ab Cd Ef"
            // gives first name "Ab" and last name "Cd Ef", and a single word leaves it empty.
            String tokens[] = etUserName.getText().toString().trim().split("\\s+", 2);
            firstName = tokens[0];
            if (tokens.length > 1) {
                lastName = tokens[1];
            }
            address.setFirstName(firstName);
            address.setLastName(lastName);
        }
        // Copies the checkbox state that onClick recorded. When the checkbox is hidden it stays
        // checked, so the value is 1.
        address.setIsDefault(isDefault);
    }

    /**
     * Sends the request first and then shows the progress dialog. The answer arrives later in
     * onSuccess or onError under the add_update_address tag.
     */
    private void submitAddress() {
        AddressController addressController = new AddressController();
        addressController.setListener(this);
        addressController.addOrUpdateAddress(activityContext, address, addressMode);
        showProgress();
    }

    /**
     * Runs after every watched edit and after each pincode result, so the button always follows
     * isFormValid: pink and enabled when it passes, gray and disabled when any check fails.
     */
    private void updateProceedButton() {
        if (isFormValid()) {
            llProceed.setBackgroundColor(activityContext.getResources().getColor(R.color.nykaa_pink));
            llProceed.setEnabled(true);
        } else {
            llProceed.setBackgroundColor(activityContext.getResources().getColor(R.color.button_gray));
            llProceed.setEnabled(false);
        }
    }

    /**
     * Runs only for a non-null success response. It puts the address under address_key and
     * addressMode under address_updated, sets result code 103 and finishes the host unless it is
     * already finishing. The progress dialog is dismissed in both cases.
     */
    private void onAddressSaved(JSONObject response) {
        if (addressMode == 0) {
            String addressId = response.optString("customer_address_id", "");
            address.setAddressId(addressId);
        }
        if (activityContext != null && !((V2ShippingAddressActivity) activityContext).isFinishing()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("address_key", address);
            bundle.putInt("address_updated", addressMode);
            Intent resultIntent = new Intent();
            resultIntent.putExtras(bundle);
            ((V2ShippingAddressActivity) (activityContext)).setResult(103, resultIntent);
            ((V2ShippingAddressActivity) (activityContext)).finish();
        }
        NKUtils.dismissDialog(progressDialog);
    }

    /**
     * When the field gains focus, the styling is posted with a 100 ms delay to a Handler on the
     * current thread's looper instead of being applied at once. When it loses focus, 6 or more
     * trimmed characters give a gray border. Shorter text gives a red border and an error: the
     * required text, with tvDummyAddress hidden, when the field is empty, and the address error
     * message otherwise.
     */
    private void validateAddressField(boolean hasFocus) {

        if (hasFocus) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvDummyAddress.setVisibility(View.VISIBLE);
                    viewAddress.setBackground(activityContext.getResources().getDrawable(R.drawable.bg_rect_hollow_nykaa_pink));
                    tvErrorAddress.setVisibility(View.GONE);
                    ivErrorAddress.setVisibility(View.GONE);
                }
            }, 100);
        } else {
            String strAddress = etAddress.getText().toString().trim();
            if (strAddress.length() >= 6) {
                tvDummyAddress.setVisibility(View.VISIBLE);
                viewAddress.setBackground(activityContext.getResources().getDrawable(R.drawable.bg_rect_hollow_divider_gray));
                tvErrorAddress.setVisibility(View.GONE);
                ivErrorAddress.setVisibility(View.GONE);
            } else {
                viewAddress.setBackground(activityContext.getResources().getDrawable(R.drawable.bg_rect_hollow_red_error));
                tvErrorAddress.setVisibility(View.VISIBLE);
                if (strAddress.length() == 0) {
                    tvDummyAddress.setVisibility(View.GONE);
                    tvErrorAddress.setText(getResources().getString(R.string.required_text));
                } else {
                    tvDummyAddress.setVisibility(View.VISIBLE);
                    tvErrorAddress.setText(getResources().getString(R.string.enter_address_err_msg));
                }
                ivErrorAddress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Must run before bindViews, which reads fromScreen to choose the button text and whether the
     * checkbox shows.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("from_which_screen")) {
            fromScreen = arguments.getString("from_which_screen");
        }
    }

    /**
     * Only the underline color changes here. The landmark is optional, so no error state exists
     * for it.
     */
    private void validateLandmarkField(boolean hasFocus) {
        if (hasFocus) {
            viewUnderLineLandmark.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
        } else {
            viewUnderLineLandmark.setBackgroundColor(getResources().getColor(R.color.divider_color_gray));
        }
    }

    /**
     * Gaining focus clears the error and turns the underline pink. Losing focus gives three cases:
     * an empty field shows the required text without the icon, a valid number returns to gray, and
     * anything else shows both the icon and the mobile error message.
     */
    private void validateMobileField(boolean hasFocus) {
        if (hasFocus) {
            viewUnderLineMobile.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
            ivErrorMobile.setVisibility(View.GONE);
            tvErrorMobile.setVisibility(View.GONE);

        } else {
            String mobileStr = etMobileNo.getText().toString().trim();
            if (mobileStr.length() == 0) {
                viewUnderLineMobile.setBackgroundColor(getResources().getColor(R.color.red_error));
                ivErrorMobile.setVisibility(View.GONE);
                tvErrorMobile.setVisibility(View.VISIBLE);
                tvErrorMobile.setText(getString(R.string.required_text));
            } else if (mobileStr.length() > 0 && NKUtils.isValidIndianMobile(mobileStr)) {
                viewUnderLineMobile.setBackgroundColor(getResources().getColor(R.color.divider_color_gray));
                ivErrorMobile.setVisibility(View.GONE);
                tvErrorMobile.setVisibility(View.GONE);
            } else {
                viewUnderLineMobile.setBackgroundColor(getResources().getColor(R.color.red_error));
                ivErrorMobile.setVisibility(View.VISIBLE);
                tvErrorMobile.setVisibility(View.VISIBLE);
                tvErrorMobile.setText(getString(R.string.enter_mobile_err_msg));
            }


        }
    }

    /**
     * Follows the same three cases as the mobile field but checks with isMinLength3. An empty name
     * shows the required text without the icon, and a name that fails the check shows the icon and
     * the name error.
     */
    private void validateNameField(boolean hasFocus) {
        if (hasFocus) {
            viewUnderLineName.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
            ivErrorName.setVisibility(View.GONE);
            tvErrorName.setVisibility(View.GONE);
        } else {
            String nameStr = etUserName.getText().toString().trim();
            if (nameStr.length() == 0) {
                viewUnderLineName.setBackgroundColor(getResources().getColor(R.color.red_error));
                ivErrorName.setVisibility(View.GONE);
                tvErrorName.setVisibility(View.VISIBLE);
                tvErrorName.setText(getString(R.string.required_text));
            } else if (nameStr.length() > 0 && NKUtils.isMinLength3(nameStr)) {
                viewUnderLineName.setBackgroundColor(getResources().getColor(R.color.divider_color_gray));
                ivErrorName.setVisibility(View.GONE);
                tvErrorName.setVisibility(View.GONE);
            } else {
                viewUnderLineName.setBackgroundColor(getResources().getColor(R.color.red_error));
                ivErrorName.setVisibility(View.VISIBLE);
                tvErrorName.setVisibility(View.VISIBLE);
                tvErrorName.setText(getString(R.string.enter_name));
            }


        }
    }

    /**
     * An error code that NKUtils.stringToInt turns into 1003 also gets a dialog. Every error sets
     * isPincodeAvailable, so isFormValid fails until a later lookup succeeds. Each error also
     * shows errorTitle under the field, hides the spinner and hides the city and state views.
     */
    private void onPincodeError(String errorCode, String errorTitle, String message) {
        if (1003 == NKUtils.stringToInt(errorCode)) {
            NKUtils.showErrorDialog(activityContext, errorCode, errorTitle, message, null);
        }

        isPincodeAvailable = true;
        updateProceedButton();
        showPincodeError(errorTitle);
        pbPincode.setVisibility(View.GONE);
        hideExtraFields();
    }


    /**
     * The handler moves focus to the address field first, which fires onFocusChange for the
     * pincode field losing focus and the address field gaining it. It then clears the flag, so the
     * button enables if the other fields already pass.
     */
    private void onPincodeFetched(AddressPincode addressPincode) {
        etAddress.requestFocus();
        isPincodeAvailable = false;
        updateProceedButton();
        showExtraFields();
        tvDataCity.setText(addressPincode.getCity());
        tvDataState.setText(addressPincode.getState());
        tvErrorPincode.setVisibility(View.GONE);
        ivErrorPincode.setVisibility(View.GONE);
        // The messages are checked in order. The pincode message shows COD text in red or green,
        // and a non-empty serviceable message is checked last and replaces it in red. For example,
        // "COD Available" together with a serviceable message shows only the serviceable message,
        // in red.
        if (addressPincode.getPincodeMsg().equalsIgnoreCase("COD Unavailable")) {
            tvErrorPincode.setVisibility(View.VISIBLE);
            tvErrorPincode.setText("COD Unavailable");
            tvErrorPincode.setTextColor(activityContext.getResources().getColor(R.color.red_error));
        } else if (addressPincode.getPincodeMsg().equalsIgnoreCase("COD Available")) {
            tvErrorPincode.setVisibility(View.VISIBLE);
            tvErrorPincode.setText("COD Available");
            tvErrorPincode.setTextColor(activityContext.getResources().getColor(R.color.dark_mint));
        }
        if (!TextUtils.isEmpty(addressPincode.getServiceableMsg())) {
            tvErrorPincode.setVisibility(View.VISIBLE);
            tvErrorPincode.setText(addressPincode.getServiceableMsg());
            tvErrorPincode.setTextColor(activityContext.getResources().getColor(R.color.red_error));
        }
        pbPincode.setVisibility(View.GONE);
    }


    /**
     * Shared by pincode lookup errors; it always shows both the icon and the text in red.
     */
    private void showPincodeError(String errorMessage) {
        ivErrorPincode.setVisibility(View.VISIBLE);
        tvErrorPincode.setVisibility(View.VISIBLE);
        tvErrorPincode.setText(errorMessage);
        tvErrorPincode.setTextColor(activityContext.getResources().getColor(R.color.red_error));
    }


    /**
     * When a 6-character value loses focus, only the underline resets to gray and any lookup
     * message stays on screen. That message survives because onPincodeFetched moves focus away
     * before it writes its text. Gaining focus hides the icon and the message, including a COD or
     * lookup message.
     */
    private void validatePincodeField(boolean hasFocus) {
        if (hasFocus) {
            viewUnderLinePincode.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
            ivErrorPincode.setVisibility(View.GONE);
            tvErrorPincode.setVisibility(View.GONE);
        } else {
            String pincodeStr = etPincode.getText().toString().trim();
            if (pincodeStr.length() == 0) {
                viewUnderLinePincode.setBackgroundColor(getResources().getColor(R.color.red_error));
                ivErrorPincode.setVisibility(View.GONE);
                tvErrorPincode.setVisibility(View.VISIBLE);
                tvErrorPincode.setText(getString(R.string.required_text));
                tvErrorPincode.setTextColor(activityContext.getResources().getColor(R.color.red_error));
            } else if (pincodeStr.length() > 0 && isPincodeValid(pincodeStr)) {
                viewUnderLinePincode.setBackgroundColor(getResources().getColor(R.color.divider_color_gray));
            } else {
                viewUnderLinePincode.setBackgroundColor(getResources().getColor(R.color.red_error));
                ivErrorPincode.setVisibility(View.VISIBLE);
                tvErrorPincode.setVisibility(View.VISIBLE);
                tvErrorPincode.setText(getString(R.string.enter_pincode_err_msg));
                tvErrorPincode.setTextColor(activityContext.getResources().getColor(R.color.red_error));
            }
        }
    }

    /**
     * Hides the city and state views but leaves their text in place; fillAddress still reads that
     * text.
     */
    private void hideExtraFields() {
        viewUnderLineCity.setVisibility(View.GONE);
        viewUnderLineState.setVisibility(View.GONE);
        tvDataCity.setVisibility(View.GONE);
        tvDataState.setVisibility(View.GONE);
        tvCity.setVisibility(View.GONE);
        tvState.setVisibility(View.GONE);
    }

    /**
     * Depends on activityContext from onAttach for resources. The proceed row starts disabled
     * until a watcher finds the form valid, and the checkbox starts checked to match isDefault at
     * 1.
     */
    private void bindViews(View view) {

        Toolbar toolbar =
                view.findViewById(R.id.toolbarAddressForm);
        toolbar.setVisibility(View.GONE);
        etUserName = (EditText) view.findViewById(R.id.etUserName);
        ivErrorName = (ImageView) view.findViewById(R.id.ivErrorName);
        tvErrorName = (TextView) view.findViewById(R.id.tvErrorName);
        viewUnderLineName = view.findViewById(R.id.viewUnderLineName);
        etMobileNo = (EditText) view.findViewById(R.id.etMobileNo);
        ivErrorMobile = (ImageView) view.findViewById(R.id.ivErrorMobile);
        tvErrorMobile = (TextView) view.findViewById(R.id.tvErrorMobileNo);
        viewUnderLineMobile = view.findViewById(R.id.viewUnderLineMobile);
        etPincode = (EditText) view.findViewById(R.id.etPincode);
        ivErrorPincode = (ImageView) view.findViewById(R.id.ivErrorPincode);
        tvErrorPincode = (TextView) view.findViewById(R.id.tvErrorPincode);

        viewUnderLinePincode = view.findViewById(R.id.viewUnderLinePincode);
        viewAddress = view.findViewById(R.id.viewAddress);
        etAddress = (EditText) view.findViewById(R.id.etAddress);
        ivErrorAddress = (ImageView) view.findViewById(R.id.ivErrorAddress);
        tvErrorAddress = (TextView) view.findViewById(R.id.tvErrorAddress);
        tvDummyAddress = (TextView) view.findViewById(R.id.tvDummyAddress);
        tvCity = (TextView) view.findViewById(R.id.tvCityHint);
        tvDataCity = (TextView) view.findViewById(R.id.tvCity);
        viewUnderLineCity = view.findViewById(R.id.viewUnderLineCity);
        tvState = (TextView) view.findViewById(R.id.tvStateHint);
        tvDataState = (TextView) view.findViewById(R.id.tvState);
        viewUnderLineState = view.findViewById(R.id.viewUnderLineState);
        etLandmark = (EditText) view.findViewById(R.id.etLandmark);
        viewUnderLineLandmark = view.findViewById(R.id.viewUnderLineLandmark);
        pbPincode = (ProgressBar) view.findViewById(R.id.pbPincode);
        tvDone = view.findViewById(R.id.tvDone);
        tvDone.setText(activityContext.getResources().getString(R.string.ship_to_addr));
        llProceed = view.findViewById(R.id.llProceed);
        llProceed.setEnabled(false);
        cbDefaultAddress = view.findViewById(R.id.cbDefaultAddress);
        tvDefaultMsg = view.findViewById(R.id.tvDefaultMsg);
        cbDefaultAddress.setChecked(true);
        hideExtraFields();

        // For screen_my_accounts the checkbox is hidden while still checked, so isDefault stays 1
        // and the address is sent as the default.
        if (fromScreen != null && fromScreen.equals("screen_my_accounts")) {
            tvDone.setText(getResources().getString(R.string.set_as_default_address));
            cbDefaultAddress.setVisibility(View.GONE);
            tvDefaultMsg.setVisibility(View.GONE);
        } else {
            tvDone.setText(getResources().getString(R.string.ship_to_addr));
            cbDefaultAddress.setVisibility(View.VISIBLE);
            tvDefaultMsg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each call creates a new controller with this fragment as listener. The spinner shown here is
     * hidden again by onPincodeFetched or onPincodeError.
     */
    public void fetchPincode(String pincode) {
        AddressController addressController = new AddressController();
        addressController.setListener(this);
        addressController.checkPincode(activityContext, pincode);
        pbPincode.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityContext = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cbDefaultAddress:
                if (cbDefaultAddress.isChecked()) {
                    isDefault = 1;
                } else {
                    isDefault = 0;
                }
                break;
            case R.id.llProceed:
                // fillAddress must run first because submitAddress sends the address field that it
                // builds.
                fillAddress();
                submitAddress();
                NKUtils.hideKeyboard(activityContext, v);
                break;
        }
    }

    /**
     * The order matters. readArguments sets fromScreen before bindViews reads it, and bindViews
     * assigns the views before the listener setup methods use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_new_address_form, container, false);
        readArguments();
        bindViews(view);
        setFocusListeners();
        addTextWatchers();
        setClickListeners();
        return view;
    }

    /**
     * Routes by request tag and ignores other tags. A failed save shows a dialog and dismisses the
     * progress dialog but changes no form state, so the button stays enabled for another attempt.
     */
    @Override
    public void onError(String errorCode, String errorTitle, JSONObject errorData, String requestTag, String message, ApiError2 apiError) {
        switch (requestTag) {
            case "pincode":
                onPincodeError(errorCode, errorTitle, message);
                break;
            case "add_update_address":
                NKUtils.showErrorDialog(activityContext, errorCode, errorTitle, message, null);
                NKUtils.dismissDialog(progressDialog);
                break;
        }
    }

    /**
     * Each branch calls the matching validate method, which styles the field differently for
     * gaining focus and losing it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.etUserName:
                validateNameField(hasFocus);
                break;
            case R.id.etMobileNo:
                validateMobileField(hasFocus);

                break;
            case R.id.etPincode:
                validatePincodeField(hasFocus);
                break;
            case R.id.etAddress:
                validateAddressField(hasFocus);
                break;
            case R.id.etLandmark:
                validateLandmarkField(hasFocus);
                break;
        }
    }

    /**
     * A null response is ignored for either tag. A pincode response is cast to AddressPincode and
     * a save response to JSONObject.
     */
    @Override
    public void onSuccess(Object responseObject, String requestTag) {
        switch (requestTag) {
            case "pincode":
                if (responseObject != null)
                    onPincodeFetched((AddressPincode) responseObject);
                break;
            case "add_update_address":
                if (responseObject != null) {
                    onAddressSaved((JSONObject) responseObject);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Reads the pincode field, not s. Fewer than 6 characters hides city and state and rechecks
     * the button, exactly 6 starts a lookup, and an empty field hides city and state and rechecks
     * the button.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String pin = etPincode.getText().toString().trim();
        if (!TextUtils.isEmpty(pin)) {
            if (pin.length() < 6) {
                tvErrorPincode.setVisibility(View.GONE);
                ivErrorPincode.setVisibility(View.GONE);
                hideExtraFields();
                updateProceedButton();

            } else if (pin.length() == 6) {
                // Setting the flag before the lookup keeps the button disabled until
                // onPincodeFetched clears it. Each time the trimmed text reaches 6 characters a
                // new lookup starts, and longer text falls through without any action.
                isPincodeAvailable = true;
                updateProceedButton();
                fetchPincode(pin);
            }
        } else {
            hideExtraFields();
            updateProceedButton();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
