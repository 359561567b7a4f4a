/*
 * Shows a form for creating or editing a customer address, posts it to the server and returns the
 * saved address to the calling screen. onCreate reads an optional Address from the intent extras,
 * and its presence switches mode to 1 (edit) and seeds formAddress with that address's id and
 * type. bindViews then wires the listeners and populateForm fills the fields. Every text change
 * reruns validateForm through updateSubmitState, and in edit mode that also copies the fields into
 * formAddress to compare them with the original. A pincode lookup fills city and state, and save
 * checks the mobile number before calling saveAddress, whose success ends the activity with result
 * code 40.
 */
package com.fsn.nykaa.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Form state lives in instance fields shared by the view setup, the validation pass and the
 * network callbacks, so all of them must run on the main thread.
 */
public class AddressFormActivity extends NykaaBaseActivity implements View.OnClickListener {
    /**
     * Logged as a screen view on every onResume.
     */
    private static AnalyticsTracker.ScreenName screen = AnalyticsTracker.ScreenName.EditAccountAddress;
    /**
     * Reassigned on each saveAddress call according to mode.
     */
    String apiPath;
    private RelativeLayout formParentLayout;
    Button submitButton;
    Button cancelButton;
    /**
     * The five required text fields that validateForm checks for emptiness; the mobile number is
     * kept out and checked separately.
     */
    EditText[] formFields;
    EditText fullNameEdit;
    EditText addressLine1Edit;
    EditText cityEdit;
    EditText mobileNumberEdit;
    EditText pincodeEdit;
    EditText stateEdit;
    TextView codAvailabilityText;
    TextView taxMessageText;
    TextView serviceableMessageText;
    CheckBox saveAsDefaultCheckBox;
    /**
     * 1 to store the address as default, 0 otherwise; fillAddressFromForm copies it into
     * formAddress, and saveAddress sends it as set_default.
     */
    int defaultFlag = 0;
    private ImageButton mobileInfoButton;
    /**
     * Address built from the form input; in edit mode it carries the original id and type so it
     * can be compared with address and sent to the edit endpoint.
     */
    Address formAddress;
    ActionBar actionBar;
    /**
     * Original address passed in by the caller; when it is non-null the screen is in edit mode.
     */
    Address address;
    /**
     * Set to 1 in onCreate only when an address arrives, and returned to the caller under EditKey.
     */
    int mode = 0;
    // mode:: 0 create mode 1 edit mode

    boolean firstAddress = false;

    /**
     * Posts customer_id, set_default and whatever appendData adds, to /address/edit with
     * customer_address_id in edit mode, or to /address/add_new otherwise. A progress dialog stays
     * up until the request succeeds or fails, and each callback touches the UI only while the
     * activity is still alive.
     */
    private void saveAddress(final Address addressToSave) {
        HashMap<String, String> params = new HashMap<String, String>();

        // A one-element array lets the anonymous callback store a value, because it can only
        // capture final locals.
        final String[] savedIdHolder = new String[1];

        params.put("customer_id", User.getInstance(this).getCustomerId());
        params.put("set_default", Integer.toString(addressToSave.getIsDefault()));
        addressToSave.appendData(params);

        final ProgressDialog dialog = NKUtils.createProgressDialogWithMessage(this, "Adding Address...");
        dialog.show();
        // The callbacks check this reference and skip dismissing the dialog and returning the
        // result once the activity is gone or finishing.
        final WeakReference<AddressFormActivity> activityRef = new WeakReference<AddressFormActivity>(this);
        if (mode == 1) {
            apiPath = "/address/edit";
            params.put("customer_address_id", addressToSave.getAddressId());
        } else {
            apiPath = "/address/add_new";
        }
        NykaaRestClient.getInstance(this).postAuthenticated(apiPath, params, new NykaaResponseListener() {
            @Override
            public void onSuccess(Object response) {
                onSuccess((JSONObject) response);
            }

            public void onSuccess(JSONObject response) {
                AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.Cart, AnalyticsTracker.UiAction.AddressSaved);

                // In create mode the server's customer_address_id becomes the address id, or an
                // empty string if the key is missing; in edit mode the existing id is kept.
                if (mode == 0) {
                    savedIdHolder[0] = response.optString("customer_address_id", "").toString();
                    addressToSave.setAddressId(savedIdHolder[0]);
                }
                // If the activity is finishing, the id is still set on the address but no result
                // is delivered.
                if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("com.fsn.nykaa.activities.AddressFormActivity.AddressKey", addressToSave);
                    bundle.putInt("com.fsn.nykaa.activities.AddressFormActivity.EditKey", mode);
                    Intent bundleIntent = new Intent();
                    bundleIntent.putExtras(bundle);
                    // Result code 40 carries the address under AddressKey and the mode under
                    // EditKey, so the caller can tell an add from an edit.
                    setResult(40, bundleIntent);

                    finish();
                }

            }

            @Override
            public void onError(final NykaaResponseListener.ApiError2 error) {
                if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                    dialog.dismiss();
                    // Error 1003 gets an icon dialog with a title, codes accepted by
                    // isWalletRequest get a snackbar with a Close action, and all others get a
                    // default snackbar. The form stays open, so the user can retry.
                    if (error.getErrorCode() == 1003) {
                        NKUtils.showDialogWithIcon(AddressFormActivity.this, error.getTitle(), error.getMessage(), error.getErrorCode());
                    } else {
                        if(NKUtils.isWalletRequest(error.getErrorCode())){
                            String message = error.getMessage();
                            NKUtils.showActionSnackBar(message, AddressFormActivity.this, formParentLayout, "Close");
                        }
                        else{
                            NKUtils.showSnackBarDefault(AddressFormActivity.this, formParentLayout, error.getMessage());
                        }
                    }
                }

            }
        }, "com.fsn.nykaa.activities.AddressFormActivity.add");
    }

    /**
     * Looks up the views, sets up the default checkbox, attaches the pincode and text listeners,
     * and calls populateForm last. Because populateForm runs last, its setText calls pass through
     * the watchers and refresh the submit state.
     */
    private void bindViews() {
        // Extract views
        formParentLayout = (RelativeLayout) findViewById(R.id.add_form_parent_layout);
        submitButton = findViewById(R.id.dialog_submit);
        cancelButton = findViewById(R.id.dialog_cancel);
        codAvailabilityText = findViewById(R.id.codAvailabilityTv);
        taxMessageText = findViewById(R.id.taxMessage);
        serviceableMessageText = findViewById(R.id.servicableMessage);
        saveAsDefaultCheckBox = (CheckBox) findViewById(R.id.dialog_SaveAsDefault);
        mobileInfoButton = findViewById(R.id.imgBtnMobileInfo);
        // For a first address, the checkbox is forced on and hidden and submit starts enabled.
        // Since address is null in this case, populateForm sets no text, so submit stays enabled
        // until the first text change reruns validation.
        if (firstAddress == true) {
            defaultFlag = 1;
            saveAsDefaultCheckBox.setChecked(true);
            submitButton.setEnabled(true);
            saveAsDefaultCheckBox.setVisibility(View.GONE);
        } else {
            // Both branches rerun validateForm, so toggling the default flag enables submit only
            // when the form is otherwise valid.
            saveAsDefaultCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (saveAsDefaultCheckBox.isChecked()) {
                        defaultFlag = 1;
                        updateSubmitState();
                    } else {
                        defaultFlag = 0;
                        updateSubmitState();
                    }
                }
            });
        }
        fullNameEdit = (EditText) findViewById(R.id.dialog_full_name);
        addressLine1Edit = (EditText) findViewById(R.id.dialog_address_line_1);
        cityEdit = (EditText) findViewById(R.id.dialog_city);
        mobileNumberEdit = (EditText) findViewById(R.id.dialog_mobile_number);
        pincodeEdit = (EditText) findViewById(R.id.dialog_pincode);

        // Pressing Next on the pincode keyboard runs the lookup. Returning true consumes the
        // action, so the editor's default move to the next field is skipped.
        pincodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    checkPincodeServiceability(pincodeEdit.getText().toString().trim());
                    handled = true;
                }
                return handled;
            }
        });

        // The boolean is ignored, so both gaining and losing focus send a lookup whenever the
        // pincode field has text.
        pincodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (pincodeEdit.getText().length() > 0) {
                    checkPincodeServiceability(pincodeEdit.getText().toString().trim());
                }
            }
        });

        stateEdit = (EditText) findViewById(R.id.dialog_state);
        // The mobile field is left out of this array; it gets its own watcher below.
        formFields = new EditText[]{fullNameEdit, addressLine1Edit, cityEdit,
                pincodeEdit, stateEdit};

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        // Shows the toast only when the trimmed text is exactly "0", that is, when a leading zero
        // is typed first. A pasted "0123" gives no toast. The watcher then revalidates like the
        // shared one.
        TextWatcher mobileWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String mobilenumber = (s.toString()).trim();

                if (mobilenumber.length() == 1 && mobilenumber.startsWith("0")) {
                    Toast.makeText(getApplicationContext(), "Mobile number cannot start with zero", Toast.LENGTH_SHORT).show();
                }

                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        mobileNumberEdit.addTextChangedListener(mobileWatcher);
        for (int i = 0; i < formFields.length; i++) {
            formFields[i].addTextChangedListener(watcher);
        }

        mobileInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NKUtils.showInfoDialog(AddressFormActivity.this, getString(R.string.info_dialog_title), getString(R.string.info_dialog_message));
            }
        });
        // Must come after the listeners are attached, so the filled-in values are validated.
        populateForm();
    }

    /**
     * In edit mode the name is shown as first name plus a space plus last name;
     * fillAddressFromForm splits it back at the first whitespace run. For example, "A" and "B C"
     * give "A B C" and then "A" and "B C" again, and an empty last name gives "A ", which trims to
     * "A". Without an address, the default checkbox starts checked.
     */
    private void populateForm() {
        if (address != null) {
            fullNameEdit.setText(address.getFirstName() + " " + address.getLastName());
            addressLine1Edit.setText(address.getStreet());
            cityEdit.setText(address.getCity());
            pincodeEdit.setText(address.getPincode());
            mobileNumberEdit.setText(address.getMobile());
            stateEdit.setText(address.getState());

            if (address.getIsDefault() == 1) {
                saveAsDefaultCheckBox.setChecked(true);
                defaultFlag = 1;
            } else {
                saveAsDefaultCheckBox.setChecked(false);
                defaultFlag = 0;
            }
        } else {

            saveAsDefaultCheckBox.setChecked(true);
            defaultFlag = 1;
        }

    }

    /**
     * Posts the pincode to the serviceability endpoint. onCompletion dismisses the progress dialog
     * while the activity is alive, and the success and error handlers update the form.
     */
    private void checkPincodeServiceability(final String s) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pincode", s);


        final ProgressDialog dialog = NKUtils.createProgressDialogWithMessage(this, "");
        dialog.show();
        final WeakReference<AddressFormActivity> activityRef = new WeakReference<AddressFormActivity>(this);

        NykaaRestClient.getInstance(this).postAuthenticated("/address/autoaddress_servicability", params, new NykaaResponseListener() {
            @Override
            public void onCompletion() {
                if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccess(Object response) {
                onSuccess((JSONObject) response);
            }

            public void onSuccess(JSONObject response) {

                // The COD snackbars appear only when the response contains city. The message is
                // compared ignoring case: "COD Unavailable" gets an action snackbar with Ok, "COD
                // Available" uses the error-style snackbar, and any other text shows nothing.
                if (response.has("city")) {
                    String message = response.optString("pincode_message", "");
                    if (message.equalsIgnoreCase("COD Unavailable")) {
                        NKUtils.showActionSnackBar(message, AddressFormActivity.this, formParentLayout, "Ok");

                    }
                    else if(message.equalsIgnoreCase("COD Available")){
                        NKUtils.showErrorSnackBar(AddressFormActivity.this, formParentLayout, message);
                    }

                }

                // The tax message appears whenever the is_pincode_tax key is present, whatever its
                // value; pincode_tax_message falls back to an empty string.
                if (response.has("is_pincode_tax")) {
                    String message = response.optString("pincode_tax_message", "");
                    taxMessageText.setText(message);
                    taxMessageText.setVisibility(View.VISIBLE);
                } else {
                    taxMessageText.setVisibility(View.GONE);
                }

                if (response.has("servicable_message")) {
                    String message = response.optString("servicable_message", "");
                    serviceableMessageText.setText(message);
                    serviceableMessageText.setVisibility(View.VISIBLE);
                } else {
                    serviceableMessageText.setVisibility(View.GONE);
                }

                codAvailabilityText.setVisibility(View.GONE);
                codAvailabilityText.setTextColor(getResources().getColor(R.color.lime));
                String codAvailability = response.optString("pincode_message", "");
                codAvailabilityText.setText(codAvailability);
                // City and state are overwritten from the response, or cleared if the keys are
                // absent. Each setText fires the shared watcher and revalidates the form.
                cityEdit.setText(response.optString("city", ""));
                stateEdit.setText(response.optString("state", ""));
            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 error) {
                if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                    if (error.getErrorCode() == 1003) {
                        NKUtils.showDialogWithIcon(AddressFormActivity.this, error.getTitle(), error.getMessage(), error.getErrorCode());
                    } else {
                        if(NKUtils.isWalletRequest(error.getErrorCode())){
                            String message = error.getMessage();
                            NKUtils.showActionSnackBar(message, AddressFormActivity.this, formParentLayout, "Close");
                        }
                        else{
                            NKUtils.showSnackBarDefault(AddressFormActivity.this, formParentLayout, error.getMessage());
                        }
                    }
                    // Clearing the pincode fires the watcher, so submit becomes disabled because
                    // pincode is required. The empty field also stops the focus listener from
                    // sending another lookup.
                    codAvailabilityText.setVisibility(View.GONE);
                    codAvailabilityText.setText("");
                    pincodeEdit.setText("");
                }

            }
        }, "com.fsn.nykaa.activities.AddressFormActivity.update");

    }

    /**
     * Called from every watcher and the checkbox listener, so the button always matches the latest
     * validateForm result.
     */
    private void updateSubmitState() {
        boolean validForm = validateForm();
        submitButton.setEnabled(validForm);
    }


    /**
     * Copies the trimmed field values into formAddress. validateForm calls this on each change in
     * edit mode, so formAddress always holds the latest input. When the name field is blank, the
     * previous first and last name are kept.
     */
    private void fillAddressFromForm() {
        formAddress.setStreet(addressLine1Edit.getText().toString().trim());
        formAddress.setCity(cityEdit.getText().toString().trim());
        formAddress.setMobile(mobileNumberEdit.getText().toString().trim());
        formAddress.setPincode(pincodeEdit.getText().toString().trim());
        formAddress.setState(stateEdit.getText().toString().trim());

        if (fullNameEdit.getText().toString().trim().length() > 0) {
            // The first word is the first name and the rest is the last name, e.g. "A B C" becomes
            // first name "A", last name "B C". A single word gives an empty last name.
            String[] nameParts = fullNameEdit.getText().toString().trim().split("\\s+", 2);
            String firstName = nameParts[0];
            String lastName;
            if (nameParts.length > 1) {
                lastName = nameParts[1];
            } else {
                lastName = "";
            }
            formAddress.setFirstName(firstName);
            formAddress.setLastName(lastName);
        }
        formAddress.setIsDefault(defaultFlag);
    }

    /**
     * In edit mode, each empty required field gets the invalid border and is counted, and the
     * mobile border follows isValidPhone. In create mode the check returns false at the first
     * empty field and leaves the borders unchanged. The mobile number's full validity is checked
     * later in save.
     */
    private boolean validateForm() {
        int requiredFieldCount = 0;

        String mobileNo = mobileNumberEdit.getEditableText().toString().trim();
        if (mode == 1) {
            if (formFields != null && formFields.length > 0) {
                for (int index = 0; index < formFields.length; index++) {
                    if (TextUtils.isEmpty(formFields[index].getText().toString().trim())) {
                        formFields[index]
                                .setBackground(ContextCompat.getDrawable(getApplicationContext(),
                                        R.drawable.edit_text_border_invalid));
                        requiredFieldCount++;
                    } else {
                        formFields[index]
                                .setBackground(ContextCompat.getDrawable(getApplicationContext(),
                                        R.drawable.edit_text_border));
                    }
                }
            }

            if (!NKUtils.isValidPhone(mobileNo)) {
                mobileNumberEdit
                        .setBackground(ContextCompat.getDrawable(getApplicationContext(),
                                R.drawable.edit_text_border_invalid));
            } else {
                mobileNumberEdit
                        .setBackground(ContextCompat.getDrawable(getApplicationContext(),
                                R.drawable.edit_text_border));

            }
        } else {

            if (formFields != null && formFields.length > 0) {
                for (int index = 0; index < formFields.length; index++) {
                    if (TextUtils.isEmpty(formFields[index].getText().toString().trim())) {
                        return false;
                    }
                }
            }


        }
        if (requiredFieldCount > 0) {
            return false;
        }

        // A 10-character number starting with 0, such as "0123456789", keeps submit disabled.
        // Other lengths pass here, and save checks the length and isValidPhone.
        if (mobileNo.startsWith("0") && mobileNo.length() == 10) {
            return false;
        }

        // Only in edit mode: the fresh form values are compared with the original through
        // Address.equals, and submit stays disabled when they are reported equal.
        if (address != null) {
            fillAddressFromForm();
            if (address.equals(formAddress)) {
                return false;
            }
        }
        return true;
    }

    public void cancel(View view) {
        finish();
    }

    /**
     * Finishes first, sets the slide-out transition, then lets the base class handle back.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_form_new);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(TextStyleUtils.interMediumText(this, getString(R.string.title_activity_address_form)));
        }

        // firstAddress is read only when no address was passed, so an edit never counts as a first
        // address.
        Intent callingIntent = getIntent();
        Bundle extras = callingIntent.getExtras();

        if (extras != null) {
            address = extras.getParcelable("com.fsn.nykaa.activities.AddressFormActivity.AddressKey");
            if (address == null) {
                firstAddress = extras.getBoolean("com.fsn.nykaa.activities.AddressFormActivity.IsFirstAddress", false);
            }
            if (address == null) {
                actionBar.setTitle(TextStyleUtils.interMediumText(this, getString(R.string.title_activity_address_form)));
            }
        }
        // In edit mode formAddress is replaced by a new Address holding only the original id and
        // type; the form fills in the rest later.
        formAddress = new Address();
        if (address != null) {
            formAddress = new Address();
            formAddress.setAddressId(address.getAddressId());
            formAddress.setAddressType(address.getAddressType());
            mode = 1;
            actionBar.setTitle(TextStyleUtils.interMediumText(this, getString(R.string.title_activity_Edit_address_form)));
        }
        // Must run after address, mode and formAddress are set, because populateForm and
        // validateForm read them.
        bindViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.global, menu);


        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Routes the toolbar home button through onBackPressed, so it gets the same
            // transition.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreenView(screen);
    }

    /**
     * The ErrorKey message comes from the unchanged launch intent, so it is shown again on every
     * onStart, including when returning to this screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String errorMessage = extras.getString("com.fsn.nykaa.activities.AddressFormActivity.ErrorKey", "");
            if (errorMessage.length() > 0) {
                NKUtils.showInfoDialog(this, "Error", errorMessage);
            }
        }
    }

    /**
     * Checks the mobile number in two steps: fewer than 10 trimmed characters, for example
     * "98765", gives the first toast, and a failed isValidPhone gives the second. Only then is
     * formAddress filled and sent. The required fields are not rechecked here.
     */
    public void save(View view) {
        if (mobileNumberEdit.getText().toString().trim().length() < 10) {
            Toast.makeText(getApplicationContext(), "Enter 10 digit mobile number", Toast.LENGTH_SHORT).show();

        } else if (!NKUtils.isValidPhone(mobileNumberEdit.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "Enter valid mobile number", Toast.LENGTH_SHORT).show();
        } else {
            fillAddressFromForm();
            saveAddress(formAddress);
        }
    }
}
