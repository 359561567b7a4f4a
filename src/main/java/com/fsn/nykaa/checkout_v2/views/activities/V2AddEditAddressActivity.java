/*
 * Runs a form screen for adding a delivery address or editing one passed in the launching intent,
 * and returns the saved address to the caller as the activity result. onCreate reads extras, binds
 * views and fills the form before attaching listeners and watchers, so programmatic filling
 * triggers none of them. Watchers and focus changes show inline errors and recompute whether
 * Proceed is enabled. A six-character pincode starts an AddressController lookup that fills city
 * and state or flags the pincode. Proceed copies the form into editedAddress and submits it, and
 * success finishes with code 103 (add) or 105 (update).
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.controllers.AddressController;
import com.fsn.nykaa.checkout_v2.models.data.AddressPincode;
import com.fsn.nykaa.checkout_v2.revamp_mvvm.main.fragment.AddEditAddressFragment;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.wallet.model.data.WalletDetailsData;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * The activity is its own focus listener for all five inputs, its own TextWatcher for the pincode
 * field only, its own click listener for Proceed and the default checkbox, and the listener for
 * both AddressController requests.
 */
public class V2AddEditAddressActivity extends NykaaBaseActivity implements
        View.OnFocusChangeListener,
        ApiResponseListener,
        TextWatcher,
        View.OnClickListener {

    private View addressBox;
    private ImageView pincodeErrorIcon;
    /**
     * Created on each submit by showProgressDialog and dismissed by the add/update success or
     * error callback, or in onDestroy.
     */
    private ProgressDialog progressDialog;
    private ImageView nameErrorIcon;
    private TextView nameErrorText;
    /**
     * Shown once the address box has content or focus, and hidden only when the address is left
     * empty.
     */
    private TextView addressDummyText;
    private EditText nameInput;
    private View nameUnderline;
    private EditText mobileInput;
    private ImageView mobileErrorIcon;
    private TextView mobileErrorText;
    private View mobileUnderline;
    private EditText pincodeInput;
    private View pincodeUnderline;
    private TextView pincodeErrorText;
    private EditText addressInput;
    private ImageView addressErrorIcon;
    private TextView addressErrorText;
    private EditText landmarkInput;
    private View landmarkUnderline;
    private TextView cityHint;
    private TextView cityText;
    private View cityUnderline;
    private TextView stateHint;
    private TextView stateText;
    private View stateUnderline;
    private ProgressBar pincodeProgress;
    private TextView doneText;
    private LinearLayout proceedLayout;
    /**
     * Its click handler copies the checked state into isDefault, which is what gets submitted.
     */
    private CheckBox defaultCheckBox;
    private TextView defaultMessage;
    private PaymentDetails paymentDetails;
    private WalletDetailsData walletDetails;

    /**
     * Set when a pincode lookup fails and cleared when one succeeds; while set, isFormValid keeps
     * Proceed disabled even for a six-character pincode.
     */
    private boolean pincodeError;

    /**
     * The caller's "from_which_screen" extra; "screen_my_accounts" hides the default checkbox and
     * changes the Proceed label in bindViews.
     */
    private String sourceScreen;
    /**
     * Read from the intent only when no address was passed; when true, setDefaultCheckBox forces
     * default on and locks it, and prefillName copies the user's name into the form.
     */
    boolean firstAddress = false;
    /**
     * The address passed for editing, or null when adding; isFormValid compares against it so an
     * unchanged edit cannot be submitted.
     */
    private Address existingAddress;
    private String lastPincode = "";
    /**
     * Default flag sent with the address, 1 for default and 0 otherwise, kept in step with the
     * checkbox.
     */
    private int isDefault = 0;

    /**
     * 0 if creating new
     * 1 if editing existing
     */
    private int editMode = 0;
    /**
     * The object actually submitted and returned in the result; fillAddressFromForm rewrites it
     * from the form before each submit and each validity check in edit mode.
     */
    private Address editedAddress;


    /**
     * The activity's own TextWatcher is bound only to the pincode field, and only onTextChanged
     * does anything there.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Checks the mobile number live as it is typed; focus-loss checks are in validateMobile.
     */
    private TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only a complete ten-character entry is judged. For example, "98765" has five
            // characters, so it gets the pink in-progress underline with errors hidden, while ten
            // characters either pass and move focus to the pincode or show the mobile error.
            if (s.toString().length() == 10) {
                if (NKUtils.isValidIndianMobile(s.toString())) {
                    pincodeInput.requestFocus();
                    mobileUnderline.setBackgroundColor(getResources().getColor(R.color.divider_color_gray));
                    mobileErrorIcon.setVisibility(View.GONE);
                    mobileErrorText.setVisibility(View.GONE);
                } else {
                    mobileUnderline.setBackgroundColor(getResources().getColor(R.color.red_error));
                    mobileErrorIcon.setVisibility(View.VISIBLE);
                    mobileErrorText.setVisibility(View.VISIBLE);
                    mobileErrorText.setText(getString(R.string.enter_mobile_err_msg));
                }
            } else {
                mobileUnderline.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
                mobileErrorIcon.setVisibility(View.GONE);
                mobileErrorText.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit so Proceed turns on or off as soon as the number becomes valid
            // or invalid.
            updateProceedState();
        }
    };
    /**
     * Shared by the name and address fields, which need only the Proceed state recomputed on each
     * edit; their error display waits for focus changes.
     */
    private TextWatcher nameAddressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateProceedState();
        }
    };

    private void setClickListeners() {
        proceedLayout.setOnClickListener(this);
        defaultCheckBox.setOnClickListener(this);
    }

    /**
     * The landmark field is listened to only for its underline colour; it has no validation.
     */
    private void setFocusListeners() {
        nameInput.setOnFocusChangeListener(this);
        mobileInput.setOnFocusChangeListener(this);
        pincodeInput.setOnFocusChangeListener(this);
        addressInput.setOnFocusChangeListener(this);
        landmarkInput.setOnFocusChangeListener(this);
    }

    /**
     * Landmark has no watcher, so editing only the landmark does not recompute Proceed until
     * another watched field, the checkbox or a focus-driven check changes.
     */
    private void addTextWatchers() {
        nameInput.addTextChangedListener(nameAddressWatcher);
        mobileInput.addTextChangedListener(mobileWatcher);
        pincodeInput.addTextChangedListener(this);
        addressInput.addTextChangedListener(nameAddressWatcher);
    }

    private void showCityAndState() {
        cityUnderline.setVisibility(View.VISIBLE);
        stateUnderline.setVisibility(View.VISIBLE);
        cityText.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        cityHint.setVisibility(View.VISIBLE);
        stateHint.setVisibility(View.VISIBLE);
    }

    /**
     * Called from populateForm only, so existingAddress is non-null here; the 200 ms delay shows
     * the address label after the form has been filled.
     */
    private void showDummyAddressDelayed() {
        if (!TextUtils.isEmpty(existingAddress.getStreet())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addressDummyText.setVisibility(View.VISIBLE);
                }
            }, 200);
        }
    }

    /**
     * The message depends on editMode: 1 shows the updating text, 0 the adding text.
     */
    private void showProgressDialog() {
        if (editMode == 1)
            progressDialog = NKUtils.createProgressDialogWithMessage(this, "Updating Address...");
        else
            progressDialog = NKUtils.createProgressDialogWithMessage(this, "Adding Address...");
        progressDialog.show();
    }

    /**
     * Rebuilds editedAddress from the current form, keeping the id and type copied in
     * readIntentExtras. The landmark goes on a new line after
     * AddEditAddressFragment.LANDMARK_PREFIX, so "Flat 2, Main Rd" with landmark "Near park"
     * becomes the street followed by a newline, the prefix and "Near park"; populateForm splits it
     * back out.
     */
    private void fillAddressFromForm() {
        String addr;
        String landmark = landmarkInput.getText().toString().trim();
        addr = addressInput.getText().toString().trim();
        if (!TextUtils.isEmpty(landmark)) {
            addr += "\n" + AddEditAddressFragment.LANDMARK_PREFIX + landmark;
        }
        editedAddress.setStreet(addr);
        // City and state come from the displayed labels, which hold either the existing address
        // values or the last successful pincode lookup.
        editedAddress.setCity(cityText.getText().toString().trim());
        editedAddress.setState(stateText.getText().toString().trim());
        editedAddress.setMobile(mobileInput.getText().toString().trim());
        editedAddress.setPincode(pincodeInput.getText().toString().trim());

        // The first word is the first name and the rest the last name. "Ab Cd Ef" gives first "Ab"
        // and last "Cd Ef". An empty name leaves both fields as they were.
        if (!TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            String[] names = nameInput.getText().toString().trim().split("\\s+", 2);
            String first = names[0];
            String last = names.length > 1 ? names[1] : "";
            editedAddress.setFirstName(first);
            editedAddress.setLastName(last);
        }
        // isDefault is copied last so the checkbox choice is part of what isFormValid compares in
        // edit mode.
        editedAddress.setIsDefault(isDefault);
    }

    /**
     * editMode tells the controller whether to add a new address or update the one whose id
     * editedAddress carries; the result arrives in onSuccess or onError under the
     * "add_update_address" tag.
     */
    private void submitAddress() {
        AddressController addressController = new AddressController();
        addressController.setListener(this);
        addressController.addOrUpdateAddress(this, editedAddress, editMode);
        // The dialog is shown after the request is started and is dismissed by
        // handleAddressResponse or the add/update branch of onError.
        showProgressDialog();
    }

    /**
     * Single place that enables or disables Proceed, using isFormValid; the grey background marks
     * the disabled state.
     */
    private void updateProceedState() {
        if (isFormValid()) {
            proceedLayout.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
            proceedLayout.setEnabled(true);
        } else {
            proceedLayout.setBackgroundColor(getResources().getColor(R.color.button_gray));
            proceedLayout.setEnabled(false);
        }
    }

    /**
     * Does nothing when adding. It runs before addTextWatchers in onCreate, so setting the pincode
     * here does not start a lookup and setting the mobile does not move focus.
     */
    private void populateForm() {
        if (existingAddress != null) {
            nameInput.setText(existingAddress.getFirstName() + " " + existingAddress.getLastName());

            showDummyAddressDelayed();

            String addr = existingAddress.getStreet();

            String landmark = "";
            // Splits the stored street at the landmark prefix: text before it goes to the address
            // box and the trimmed text after it to the landmark box, the reverse of
            // fillAddressFromForm.
            if (!TextUtils.isEmpty(addr) && addr.contains(AddEditAddressFragment.LANDMARK_PREFIX)) {
                String[] pieces = addr.split(AddEditAddressFragment.LANDMARK_PREFIX);
                landmark = pieces.length > 1 ? pieces[1].trim() : "";
                addr = pieces.length > 0 ? pieces[0] : "";
            }
            landmarkInput.setText(landmark);
            addressInput.setText(addr);

            cityText.setText(existingAddress.getCity());
            stateText.setText(existingAddress.getState());
            pincodeInput.setText(existingAddress.getPincode());
            lastPincode = existingAddress.getPincode();
            mobileInput.setText(existingAddress.getMobile());
            // Repeats what setDefaultCheckBox already did for an existing address, so checkbox and
            // isDefault match the stored flag.
            if (existingAddress.getIsDefault() == 1) {
                defaultCheckBox.setChecked(true);
                isDefault = 1;
            } else {
                defaultCheckBox.setChecked(false);
                isDefault = 0;
            }
        }
    }

    /**
     * In add mode the server's "customer_address_id" (empty string if absent) is stored so the
     * caller receives the new address with its id; in edit mode the id was already copied from the
     * existing address.
     */
    private void handleAddressResponse(JSONObject response) {
        NKUtils.dismissDialog(progressDialog);

        if (editMode == 0) {
            String addressId = response.optString("customer_address_id", "");
            editedAddress.setAddressId(addressId);
        }

        // The isFinishing check keeps a late response from setting a result on an activity that is
        // already closing.
        if (!isFinishing())
            setResultAndFinish();
    }

    /**
     * On focus gain the highlight is applied after 100 ms and errors are hidden. On focus loss the
     * trimmed text is judged: six or more characters pass, none shows the required message, and
     * one to five show the address error, so "12 ab" (five characters) is rejected.
     */
    private void validateAddress(boolean hasFocus) {
        if (hasFocus) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addressDummyText.setVisibility(View.VISIBLE);
                    addressBox.setBackground(getResources().getDrawable(R.drawable.bg_rect_hollow_nykaa_pink));
                    addressErrorText.setVisibility(View.GONE);
                    addressErrorIcon.setVisibility(View.GONE);
                }
            }, 100);

        } else {
            String address = addressInput.getText().toString().trim();
            if (address.length() >= 6) {
                addressDummyText.setVisibility(View.VISIBLE);
                addressBox.setBackground(getResources().getDrawable(R.drawable.bg_rect_hollow_divider_gray));
                addressErrorText.setVisibility(View.GONE);
                addressErrorIcon.setVisibility(View.GONE);
            } else {
                addressBox.setBackground(getResources().getDrawable(R.drawable.bg_rect_hollow_red_error));
                addressErrorText.setVisibility(View.VISIBLE);
                if (address.length() == 0) {
                    addressDummyText.setVisibility(View.GONE);
                    addressErrorText.setText(getResources().getString(R.string.required_text));
                } else {
                    addressDummyText.setVisibility(View.VISIBLE);
                    addressErrorText.setText(getResources().getString(R.string.enter_address_err_msg));
                }
                addressErrorIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Three cases: a first new address is forced to default and locked; an edited address starts
     * from its stored flag and can be toggled; any other new address starts checked but can be
     * unchecked.
     */
    private void setDefaultCheckBox() {
        if (existingAddress == null && firstAddress) {
            isDefault = 1;
            defaultCheckBox.setChecked(true);
            defaultCheckBox.setEnabled(false);
        } else if (existingAddress != null) {
            isDefault = existingAddress.getIsDefault();
            if (isDefault == 1) {
                defaultCheckBox.setChecked(true);
            } else {
                defaultCheckBox.setChecked(false);
            }
            defaultCheckBox.setEnabled(true);
        } else {
            isDefault = 1;
            defaultCheckBox.setChecked(true);
            defaultCheckBox.setEnabled(true);
        }
    }

    /**
     * Must run before bindViews, which reads existingAddress and sourceScreen to decide which
     * views to hide and which label to show.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            if (bundle.containsKey("address_key"))
                existingAddress = bundle.getParcelable("address_key");
            else
                existingAddress = null;

            // The first-address flag is read only when adding, so an edited address never has its
            // default box locked.
            if (existingAddress == null) {
                firstAddress = bundle.getBoolean("first_address_key", false);
            }

            // A non-empty "error_address" extra shows an error dialog as soon as the screen opens.
            if (bundle.containsKey("error_address")) {
                String errMsg = bundle.getString("error_address", "");
                if (!TextUtils.isEmpty(errMsg))
                    NKUtils.showErrorDialog(this, "", "Error", errMsg, null);
            }

            if (bundle.containsKey("from_which_screen")) {
                sourceScreen = bundle.getString("from_which_screen");
            }
        }

        // Starts from a blank Address; in edit mode only id and type are carried over, and
        // everything else is filled from the form by fillAddressFromForm, with editMode 1 making
        // the submit an update.
        editedAddress = new Address();
        if (existingAddress != null) {
            editedAddress = new Address();
            editedAddress.setAddressId(existingAddress.getAddressId());
            editedAddress.setAddressType(existingAddress.getAddressType());
            editMode = 1;
        }
    }

    private void updateLandmarkUnderline(boolean hasFocus) {
        if (hasFocus)
            landmarkUnderline.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
        else
            landmarkUnderline.setBackgroundColor(getResources().getColor(R.color.divider_color_gray));
    }

    /**
     * Focus gain clears errors; on focus loss an empty number shows only the required text without
     * the icon, a number NKUtils.isValidIndianMobile accepts clears errors, and anything else
     * shows icon and mobile error text.
     */
    private void validateMobile(boolean hasFocus) {
        if (hasFocus) {
            mobileUnderline.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
            mobileErrorIcon.setVisibility(View.GONE);
            mobileErrorText.setVisibility(View.GONE);

        } else {
            String inputStr = mobileInput.getText().toString().trim();
            int length = inputStr.length();

            if (length == 0) {
                mobileUnderline.setBackgroundColor(getResources().getColor(R.color.red_error));
                mobileErrorIcon.setVisibility(View.GONE);
                mobileErrorText.setVisibility(View.VISIBLE);
                mobileErrorText.setText(getString(R.string.required_text));
            } else if (length > 0 && NKUtils.isValidIndianMobile(inputStr)) {
                mobileUnderline.setBackgroundColor(getResources().getColor(R.color.divider_color_gray));
                mobileErrorIcon.setVisibility(View.GONE);
                mobileErrorText.setVisibility(View.GONE);
            } else {
                mobileUnderline.setBackgroundColor(getResources().getColor(R.color.red_error));
                mobileErrorIcon.setVisibility(View.VISIBLE);
                mobileErrorText.setVisibility(View.VISIBLE);
                mobileErrorText.setText(getString(R.string.enter_mobile_err_msg));
            }
        }

    }

    /**
     * Same three-way check as validateMobile, using NKUtils.isMinLength3 on the trimmed name
     * instead.
     */
    private void validateName(boolean hasFocus) {
        if (hasFocus) {
            nameUnderline.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
            nameErrorIcon.setVisibility(View.GONE);
            nameErrorText.setVisibility(View.GONE);

        } else {
            String nameStr = nameInput.getText().toString().trim();
            int length = nameStr.length();

            if (length == 0) {
                nameUnderline.setBackgroundColor(getResources().getColor(R.color.red_error));
                nameErrorIcon.setVisibility(View.GONE);
                nameErrorText.setVisibility(View.VISIBLE);
                nameErrorText.setText(getString(R.string.required_text));
            } else if (length > 0 && NKUtils.isMinLength3(nameStr)) {
                nameUnderline.setBackgroundColor(getResources().getColor(R.color.divider_color_gray));
                nameErrorIcon.setVisibility(View.GONE);
                nameErrorText.setVisibility(View.GONE);
            } else {
                nameUnderline.setBackgroundColor(getResources().getColor(R.color.red_error));
                nameErrorIcon.setVisibility(View.VISIBLE);
                nameErrorText.setVisibility(View.VISIBLE);
                nameErrorText.setText(getString(R.string.enter_name));
            }
        }
    }

    /**
     * Error code 1003 additionally opens an error dialog; every pincode failure sets pincodeError,
     * disables Proceed, shows the message inline, stops the spinner and hides city and state.
     */
    private void handlePincodeError(String code, String msg, String redirectUrl) {
        if (1003 == NKUtils.parseInt(code)) {
            NKUtils.showErrorDialog(this, code, msg, redirectUrl, null);
        }
        pincodeError = true;
        updateProceedState();
        showPincodeError(msg);
        pincodeProgress.setVisibility(View.GONE);
        hideCityAndState();
    }


    /**
     * Moving focus to the address field makes the pincode field lose focus, which runs
     * validatePincode(false) on the now six-character value.
     */
    private void applyPincodeResult(AddressPincode pincodeObj) {
        addressInput.requestFocus();
        pincodeError = false;
        updateProceedState();
        showCityAndState();
        cityText.setText(pincodeObj.getCity());
        stateText.setText(pincodeObj.getState());
        pincodeErrorText.setVisibility(View.GONE);
        pincodeErrorIcon.setVisibility(View.GONE);
        // pincodeErrorText doubles as a status line: "COD Unavailable" in red, "COD Available" in
        // green, and the icon stays hidden in both cases.
        if (pincodeObj.getPincodeMsg().equalsIgnoreCase("COD Unavailable")) {
            pincodeErrorText.setVisibility(View.VISIBLE);
            pincodeErrorText.setText("COD Unavailable");
            pincodeErrorText.setTextColor(getResources().getColor(R.color.red_error));
        } else if (pincodeObj.getPincodeMsg().equalsIgnoreCase("COD Available")) {
            pincodeErrorText.setVisibility(View.VISIBLE);
            pincodeErrorText.setText("COD Available");
            pincodeErrorText.setTextColor(getResources().getColor(R.color.dark_mint));
        }
        // Runs after the COD check, so a non-empty serviceability message replaces any COD text
        // shown above.
        if (!TextUtils.isEmpty(pincodeObj.getServiceableMsg())) {
            pincodeErrorText.setVisibility(View.VISIBLE);
            pincodeErrorText.setText(pincodeObj.getServiceableMsg());
            pincodeErrorText.setTextColor(getResources().getColor(R.color.red_error));
        }
        pincodeProgress.setVisibility(View.GONE);
    }

    private void showPincodeError(String errorStr) {
        pincodeErrorIcon.setVisibility(View.VISIBLE);
        pincodeErrorText.setVisibility(View.VISIBLE);
        pincodeErrorText.setText(errorStr);
        pincodeErrorText.setTextColor(getResources().getColor(R.color.red_error));
    }


    /**
     * On focus loss, a six-character pincode only resets the underline and leaves the message area
     * as it is; empty input shows the required text and any other length shows the pincode error.
     */
    private void validatePincode(boolean hasFocus) {
        if (hasFocus) {
            pincodeUnderline.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
            pincodeErrorIcon.setVisibility(View.GONE);
            pincodeErrorText.setVisibility(View.GONE);

        } else {
            String pincodeStr = pincodeInput.getText().toString().trim();
            int length = pincodeStr.length();

            if (length == 0) {
                pincodeUnderline.setBackgroundColor(getResources().getColor(R.color.red_error));
                pincodeErrorIcon.setVisibility(View.GONE);
                pincodeErrorText.setVisibility(View.VISIBLE);
                pincodeErrorText.setText(getString(R.string.required_text));
                pincodeErrorText.setTextColor(getResources().getColor(R.color.red_error));
            } else if (length > 0 && isPincodeValid(pincodeStr)) {
                pincodeUnderline.setBackgroundColor(getResources().getColor(R.color.divider_color_gray));
            } else {
                pincodeUnderline.setBackgroundColor(getResources().getColor(R.color.red_error));
                pincodeErrorIcon.setVisibility(View.VISIBLE);
                pincodeErrorText.setVisibility(View.VISIBLE);
                pincodeErrorText.setText(getString(R.string.enter_pincode_err_msg));
                pincodeErrorText.setTextColor(getResources().getColor(R.color.red_error));
            }
        }
    }

    /**
     * Used for new addresses until a lookup succeeds, and again whenever the pincode becomes
     * shorter than six characters or a lookup fails.
     */
    private void hideCityAndState() {
        cityUnderline.setVisibility(View.GONE);
        stateUnderline.setVisibility(View.GONE);
        stateText.setVisibility(View.GONE);
        cityText.setVisibility(View.GONE);
        cityHint.setVisibility(View.GONE);
        stateHint.setVisibility(View.GONE);
    }

    private void bindViews() {
        nameInput = (EditText) findViewById(R.id.etUserName);
        nameErrorIcon = (ImageView) findViewById(R.id.ivErrorName);
        nameErrorText = (TextView) findViewById(R.id.tvErrorName);
        nameUnderline = findViewById(R.id.viewUnderLineName);

        mobileInput = (EditText) findViewById(R.id.etMobileNo);
        mobileErrorIcon = (ImageView) findViewById(R.id.ivErrorMobile);
        mobileErrorText = (TextView) findViewById(R.id.tvErrorMobileNo);
        mobileUnderline = findViewById(R.id.viewUnderLineMobile);

        pincodeInput = (EditText) findViewById(R.id.etPincode);
        pincodeErrorIcon = (ImageView) findViewById(R.id.ivErrorPincode);
        pincodeErrorText = (TextView) findViewById(R.id.tvErrorPincode);
        pincodeUnderline = findViewById(R.id.viewUnderLinePincode);

        landmarkInput = (EditText) findViewById(R.id.etLandmark);
        landmarkUnderline = findViewById(R.id.viewUnderLineLandmark);

        addressBox = findViewById(R.id.viewAddress);
        addressInput = (EditText) findViewById(R.id.etAddress);
        addressErrorIcon = (ImageView) findViewById(R.id.ivErrorAddress);
        addressErrorText = (TextView) findViewById(R.id.tvErrorAddress);
        addressDummyText = (TextView) findViewById(R.id.tvDummyAddress);

        cityHint = (TextView) findViewById(R.id.tvCityHint);
        cityText = (TextView) findViewById(R.id.tvCity);
        cityUnderline = findViewById(R.id.viewUnderLineCity);

        stateHint = (TextView) findViewById(R.id.tvStateHint);
        stateText = (TextView) findViewById(R.id.tvState);
        stateUnderline = findViewById(R.id.viewUnderLineState);

        pincodeProgress = (ProgressBar) findViewById(R.id.pbPincode);


        doneText = (TextView) findViewById(R.id.tvDone);

        proceedLayout = (LinearLayout) findViewById(R.id.llProceed);
        // Starts disabled; only updateProceedState enables it, after a watcher, the checkbox or a
        // lookup callback finds the form valid.
        proceedLayout.setEnabled(false);

        defaultCheckBox = (CheckBox) findViewById(R.id.cbDefaultAddress);

        defaultMessage = (TextView) findViewById(R.id.tvDefaultMsg);


        if (existingAddress == null) {
            hideCityAndState();
        }

        // When opened from the accounts screen the default checkbox and its message are hidden;
        // otherwise, for an edited address, the Proceed label becomes the ship-to text and both
        // are shown, and a new address keeps the layout's defaults.
        if (sourceScreen != null && sourceScreen.equals("screen_my_accounts")) {
            doneText.setText(getResources().getString(R.string.set_as_default_address));
            defaultCheckBox.setVisibility(View.GONE);
            defaultMessage.setVisibility(View.GONE);
        } else if (existingAddress != null) {
            doneText.setText(getResources().getString(R.string.ship_to_addr));
            defaultCheckBox.setVisibility(View.VISIBLE);
            defaultMessage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same six-character minimum that validateAddress applies on focus loss, so the inline error
     * and Proceed agree.
     */
    private boolean isAddressValid(String address) {
        if (TextUtils.isEmpty(address))
            return false;
        return address.length() >= 6;
    }

    /**
     * Checks name, mobile, pincode length, absence of a pincode lookup failure and address length,
     * stopping at the first failure. In edit mode it then refreshes editedAddress from the form
     * and refuses when Address.equals reports it equal to the original, so an unchanged edit
     * cannot be submitted.
     */
    private boolean isFormValid() {
        if (!NKUtils.isMinLength3(nameInput.getText().toString().trim()))
            return false;
        if (!NKUtils.isValidIndianMobile(mobileInput.getText().toString().trim()))
            return false;
        if (!isPincodeValid(pincodeInput.getText().toString().trim()))
            return false;
        else if (pincodeError)
            return false;

        if (!isAddressValid(addressInput.getText().toString().trim()))
            return false;

        if (existingAddress != null) {
            fillAddressFromForm();
            if (existingAddress.equals(editedAddress)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only the length is checked here; whether the pincode exists is decided by the lookup and
     * recorded in pincodeError.
     */
    private boolean isPincodeValid(String pincode) {
        if (TextUtils.isEmpty(pincode))
            return false;
        else
            return pincode.length() == 6;
    }

    /**
     * Returns editedAddress under "address_key" and editMode under "address_updated", with result
     * code 103 after an add and 105 after an update.
     */
    private void setResultAndFinish() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("address_key", editedAddress);
        bundle.putInt("address_updated", editMode);
        Intent intent = new Intent();
        intent.putExtras(bundle);

        if (editMode == 0)
            setResult(103, intent);
        else
            setResult(105, intent);
        finish();
    }

    /**
     * Only for a first address, and only if User.getInstance returns a user; focus then moves to
     * the mobile field so the next entry follows on.
     */
    private void prefillName() {
        if (firstAddress) {
            if (User.getInstance(this) != null) {
                String name = User.getInstance(this).getFirstName() + " " + User.getInstance(this).getLastName();
                nameInput.setText(name);
                mobileInput.requestFocus();
            }
        }
    }

    /**
     * Each lookup uses a new controller with this activity as listener; the spinner stays visible
     * until onSuccess or onError handles the "pincode" tag.
     */
    public void fetchPincode(String pincode) {
        lastPincode = pincode;
        AddressController controller = new AddressController();
        controller.setListener(this);
        controller.checkPincode(this, pincode);
        pincodeProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Leaving with back sets result code 107 so the caller can tell no address was saved.
     */
    @Override
    public void onBackPressed() {
        NKUtils.hideKeyboard(this, proceedLayout);
        setResult(107);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Records the new checkbox state and rechecks Proceed, because in edit mode a changed
            // default flag alone can make the form differ from the original.
            case R.id.cbDefaultAddress:
                if (defaultCheckBox.isChecked()) {
                    isDefault = 1;
                } else {
                    isDefault = 0;
                }
                updateProceedState();
                break;

            // The form is copied into editedAddress before submitting so the request carries the
            // latest input.
            case R.id.llProceed:
                fillAddressFromForm();
                submitAddress();
                NKUtils.hideKeyboard(this, v);
                break;
        }
    }

    /**
     * The order matters: extras before bindViews, views before the name prefill, checkbox and
     * population, and all listeners and watchers last so filling the form fires none of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_address_form);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarAddressForm);
        setUpToolbar(toolbar, getString(R.string.enter_address_title));
        readIntentExtras();
        bindViews();
        prefillName();
        setDefaultCheckBox();
        populateForm();
        setFocusListeners();
        addTextWatchers();
        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing so it is not left attached to the destroyed activity.
        if (progressDialog != null)
            NKUtils.dismissDialog(progressDialog);
        super.onDestroy();
    }

    @Override
    public void onError(final String code, String message, final JSONObject response,
                        String reqTag, final String redirectUrl, ApiError2 apiError2) {
        // The request tag tells which call failed; other tags are ignored.
        switch (reqTag) {
            case "pincode":
                handlePincodeError(code, message, redirectUrl);
                break;
            // An add or update failure shows the server message in a dialog and removes the
            // progress dialog, leaving the form open for another try.
            case "add_update_address": {
                NKUtils.showErrorDialog(this, code, message, redirectUrl, null);
                NKUtils.dismissDialog(progressDialog);
                break;
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.etUserName:
                validateName(hasFocus);
                break;

            case R.id.etMobileNo:
                validateMobile(hasFocus);
                break;

            case R.id.etPincode:
                validatePincode(hasFocus);
                break;

            case R.id.etLandmark:
                updateLandmarkUnderline(hasFocus);
                break;

            case R.id.etAddress:
                validateAddress(hasFocus);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's home arrow goes through onBackPressed so it also sets result 107.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(Object object, String reqTag) {
        // Dispatches by request tag; a null result is skipped.
        switch (reqTag) {
            case "pincode":
                if (object != null)
                    applyPincodeResult((AddressPincode) object);
                break;

            case "add_update_address":
                if (object != null)
                    handleAddressResponse((JSONObject) object);
                break;
        }
    }

    /**
     * Bound only to the pincode field. Below 6 characters, earlier lookup results are hidden. At
     * exactly 6, a lookup starts. Longer input triggers nothing here, and isPincodeValid rejects
     * it. An emptied field only rechecks Proceed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String pincode = pincodeInput.getText().toString().trim();
        if (!TextUtils.isEmpty(pincode)) {
            if (pincode.length() < 6) {
                pincodeErrorText.setVisibility(View.GONE);
                pincodeErrorIcon.setVisibility(View.GONE);
                hideCityAndState();
                updateProceedState();
            } else if (pincode.length() == 6) {
                // Exactly six characters starts a lookup; each further edit that leaves six
                // characters starts another.
                fetchPincode(pincode);
            }
        } else {
            updateProceedState();
        }
    }

    /**
     * Called by EventBus with a posted PaymentDetails; it only keeps the latest one.
     */
    @Subscribe
    public void updatePaymentDetails(PaymentDetails details) {
        paymentDetails = details;
    }

    /**
     * Called by EventBus with a posted WalletDetailsData; it only keeps the latest one.
     */
    @Subscribe
    void updateWalletDetails(WalletDetailsData details) {
        walletDetails = details;
    }
}
