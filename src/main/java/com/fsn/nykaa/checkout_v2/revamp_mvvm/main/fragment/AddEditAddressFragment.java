/*
 * Runs a form for entering a new shipping address or editing an existing one, checking name,
 * mobile, street and a six-character pincode as the user types or leaves a field. readArguments
 * runs in onCreate before any view exists and seeds the working address, city and state from an
 * optional passed Address. onCreateView then binds views, subscribes to the view model's LiveData
 * and fills the form. Pincode lookups, location detection and saves go through
 * AddressGeocodeViewModel, and their results return through the observers, which update city,
 * delivery text and errors. A successful save sets an activity result carrying the address and
 * finishes the host activity.
 */
package com.fsn.nykaa.checkout_v2.revamp_mvvm.main.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.models.data.AddressPincode;
import com.fsn.nykaa.checkout_v2.revamp_mvvm.infrastructure.intentnavigation.container.FragmentContainerSettings;
import com.fsn.nykaa.checkout_v2.revamp_mvvm.util.fragment.BaseMvvmFragment;
import com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.CheckoutViewModelRegistry;
import com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.model.LoadingState;
import com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.provider.AddressGeocodeViewModel;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.PermissionUtils;
import com.google.android.material.textfield.TextInputLayout;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * The host container asks this fragment, through FragmentContainerSettings, for the toolbar title,
 * back handling and menu. The type parameter fixes what the inherited viewModel field holds once
 * setUpViews has filled it.
 */
public class AddEditAddressFragment extends BaseMvvmFragment<AddressGeocodeViewModel>
        implements FragmentContainerSettings {
    /**
     * Matched against the request code in onRequestPermissionsResult, so any value works as long
     * as both places use this field.
     */
    private static int LOCATION_PERMISSION_REQUEST_CODE = 101;
    /**
     * Separates street text from landmark text inside the single street value of Address.
     * updateAddressFromForm writes it and fillFormFromAddress splits on it, so changing it stops
     * addresses already stored with this marker from splitting back into two fields.
     */
    public static String LANDMARK_PREFIX = "Landmark: ";
    @BindView(R.id.edtStreet)
    protected EditText edtStreet;
    private String fromScreen;
    /**
     * Last pincode sent for lookup or loaded from an existing address. onPinCodeTextChanged
     * compares against it so that retyping the same six characters sends no second check.
     */
    private String lastPincode = "";
    /**
     * Working copy that is filled from the form and sent on save. For edits it starts with only
     * the existing address id and type.
     */
    private Address address;
    private String city;
    private String state;
    /**
     * 0 for a new address and 1 when editing. It chooses the result code in finishWithResult,
     * whether the saved id is read back, and is passed to saveAddress.
     */
    private int addressUpdated;
    private Address existingAddress;
    /**
     * Read from the arguments only when no existing address was passed.
     */
    private boolean isFirstAddress;
    /**
     * 1 or 0. Kept in step with the checkbox by onDefaultAddressChecked and copied into address by
     * updateAddressFromForm.
     */
    private int isDefault;
    /**
     * Set to "loc_y" or "loc_n" by onLocationDetected, depending on whether a non-empty address
     * line arrived.
     */
    private String locationStatus = "loc_na";
    /**
     * Becomes "pinchange_y" when a typed pincode triggers a new lookup and "pinchange_n" when a
     * detected pincode is filled in.
     */
    private String pincodeChangeStatus = "pinchange_na";
    // Tags of the fields the user edited, in order of last edit
    private Set editedFieldTags;
    /**
     * Built by updateAddressTagsText with "-" between tags, e.g. edits to street, pincode, then
     * landmark give "Loc-P-Land".
     */
    private String editedFieldTagsText = "";
    // Set when the pincode was filled in from the detected location
    private boolean pincodeFromLocation;
    @BindView(R.id.cbDefaultAddress)
    protected CheckBox mCbDefaultAddress;
    @BindView(R.id.edtLandmark)
    protected EditText mEdtLandmark;
    @BindView(R.id.edtMobile)
    protected EditText mEdtMobile;
    @BindView(R.id.edtName)
    protected EditText mEdtName;
    @BindView(R.id.edtPincode)
    protected EditText mEdtPinCode;
    @BindView(R.id.llCheckBoxDefaultAddress)
    protected LinearLayout mLlCheckBoxDefaultAddress;
    @BindView(R.id.llProceed)
    protected LinearLayout mLlProceed;
    @BindView(R.id.nsvContainer)
    protected NestedScrollView mNsvContainer;
    @BindView(R.id.pbPincode)
    protected ProgressBar mPbPinCode;
    @BindView(R.id.tilLandmark)
    protected TextInputLayout mTilLandmark;
    @BindView(R.id.tilMobile)
    protected TextInputLayout mTilMobile;
    @BindView(R.id.tilName)
    protected TextInputLayout mTilName;
    @BindView(R.id.tilPincode)
    protected TextInputLayout mTilPinCode;
    @BindView(R.id.tilStreet)
    protected TextInputLayout mTilStreet;
    @BindView(R.id.tvCity)
    protected TextView mTvCity;
    @BindView(R.id.tvDefaultMsg)
    protected TextView mTvDefaultMsg;
    @BindView(R.id.tvDelivery)
    protected TextView mTvDelivery;
    @BindView(R.id.tvDone)
    protected TextView mTvDone;

    /**
     * A name needs at least 3 characters after trimming: "Al" fails, while " Ann " trims to "Ann"
     * and passes.
     */
    private boolean isValidName(EditText editText) {
        return !isFieldEmpty(editText) && editText.getText().toString().trim().length() >= 3;
    }

    /**
     * Same rule as isValidName with a minimum of 5 trimmed characters, e.g. "12 MG" passes and "12
     * M" fails.
     */
    private boolean isValidStreet(EditText editText) {
        return !isFieldEmpty(editText) && editText.getText().toString().trim().length() >= 5;
    }

    /**
     * Both result codes carry the address under "address_key" and the flag under
     * "address_updated": 103 for a new address, 105 for an edit. The casts need the context to be
     * an Activity.
     */
    private void finishWithResult() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("address_key", this.address);
        bundle.putInt("address_updated", this.addressUpdated);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        if (this.addressUpdated == 0) {
            ((Activity) this.context).setResult(103, intent);
        } else {
            ((Activity) context).setResult(105, intent);
        }
        ((Activity) context).finish();
    }

    /**
     * True when either the GPS or the network provider is on, and false when the system returns no
     * LocationManager.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        return (locationManager == null) ? false : ((locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)));
    }

    /**
     * The argument is stored under "from_which_screen" and read by readArguments, where
     * setupDoneButton compares it with "screen_my_accounts".
     */
    public static AddEditAddressFragment newInstance(String str) {
        AddEditAddressFragment addEditAddressFragment = new AddEditAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from_which_screen", str);
        addEditAddressFragment.setArguments(bundle);
        return addEditAddressFragment;
    }

    /**
     * This and the other focus validators show an error only when the field loses focus with
     * invalid content. Gaining focus always clears the error, so the user is not flagged while
     * typing.
     */
    private void validateMobile(final boolean hasFocus) {
        if (!hasFocus && !NKUtils.isValidIndianMobile(this.mEdtMobile.getText().toString())) {
            this.showError(this.getString(R.string.enter_mobile_err_msg), this.mTilMobile);
        } else {
            this.clearError(this.mTilMobile, this.mEdtMobile);
        }
    }

    private void validateName(final boolean hasFocus) {
        if (!hasFocus && !this.isValidName(this.mEdtName)) {
            this.showError(this.getString(R.string.enter_name), this.mTilName);
        } else {
            this.clearError(this.mTilName, this.mEdtName);
        }
    }

    private void validatePincode(final boolean hasFocus) {
        if (!hasFocus && !this.isValidPincode()) {
            this.showError(this.getString(R.string.enter_pincode_err_msg), this.mTilPinCode);
        } else {
            this.clearError(this.mTilPinCode, this.mEdtPinCode);
        }
    }

    /**
     * Gaining focus animates the scroll container over 500 ms to the top of the street layout.
     * Unlike the other validators, this one also refreshes the proceed button.
     */
    private void validateStreet(final boolean hasFocus) {
        if (hasFocus) {
            ObjectAnimator.ofInt(this.mNsvContainer, "scrollY", new int[]{this.mTilStreet.getTop()}).setDuration(500L).start();
        }
        if (!hasFocus && !this.isValidStreet(this.edtStreet)) {
            this.showError(this.getString(R.string.enter_valid_input), this.mTilStreet);
        } else {
            this.clearError(this.mTilStreet, this.edtStreet);
        }
        this.updateProceedButton();
    }

    /**
     * Runs before fillFormFromAddress in onCreateView, so an existing address overwrites the
     * logged-in user's name and mobile set here.
     */
    private void prefillUserDetails() {
        if (User.getInstance(this.context) != null) {
            User user = User.getInstance(this.context);
            this.mEdtName.setText(user.getFirstName() + " " + user.getLastName());
            this.mEdtMobile.setText(user.getMobileNumber());
        }
    }

    /**
     * Landmark is left out because nothing validates it or shows an error on it.
     */
    private void enableErrorViews() {
        this.mTilName.setErrorEnabled(true);
        this.mTilMobile.setErrorEnabled(true);
        this.mTilStreet.setErrorEnabled(true);
        this.mTilPinCode.setErrorEnabled(true);
    }

    private void showError(String message, TextInputLayout textInputLayout) {
        textInputLayout.setError(message);
    }

    private void setHints() {
        this.mTilName.setHint(this.getString(R.string.user_name));
        this.mTilMobile.setHint(this.getString(R.string.hint_mobile_no));
        this.mTilStreet.setHint(this.getString(R.string.locality_hint));
        this.mTilPinCode.setHint(this.getString(R.string.pincode_hint));
        this.mTilLandmark.setHint(this.getString(R.string.landmark_hint));
    }

    /**
     * Clears the error on both the field and its layout, then turns the layout's error display
     * off. showError sets a new message later.
     */
    private void clearError(TextInputLayout textInputLayout, EditText editText) {
        editText.setError(null);
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);
    }

    /**
     * Copies the form into address. Street "12 MG Road" with landmark "Near Park" is stored as "12
     * MG Road Landmark: Near Park", and an empty landmark stores the street alone. City and state
     * come from the fields the lookup set, not from the city text view. An empty name leaves the
     * earlier first and last names unchanged.
     */
    private void updateAddressFromForm() {
        String street = this.edtStreet.getText().toString().trim();
        String streetWithLandmark = this.isFieldEmpty(this.mEdtLandmark) ? street : street + " " + LANDMARK_PREFIX + this.mEdtLandmark.getText().toString().trim();
        this.address.setStreet(streetWithLandmark);
        this.address.setCity(this.city);
        this.address.setState(this.state);
        this.address.setMobile(this.mEdtMobile.getText().toString().trim());
        this.address.setPincode(this.mEdtPinCode.getText().toString());
        if (!TextUtils.isEmpty(this.mEdtName.getText().toString().trim())) {
            // Everything after the first word is the last name
            String[] nameParts = this.mEdtName.getText().toString().trim().split(" ", 2);
            String firstName = nameParts[0];
            String lastName = "";
            if (nameParts.length > 1) {
                // Trimming drops extra spaces between words: "Asha  Rani" splits into "Asha" and "
                // Rani", and the last name becomes "Rani".
                lastName = nameParts[1].trim();
            }
            this.address.setFirstName(firstName);
            this.address.setLastName(lastName);
        }
        this.address.setIsDefault(this.isDefault);
    }

    /**
     * editedFieldTags is created in onCreateView, so the text stays empty if this runs before the
     * view exists.
     */
    private void updateAddressTagsText() {
        Set set = this.editedFieldTags;
        if (set != null) {
            this.editedFieldTagsText = TextUtils.join("-", set);
        }
    }

    /**
     * Pink and enabled when isFormValid passes, gray and disabled otherwise. The null checks cover
     * calls made before the views are bound or while the fragment has no context.
     */
    private void updateProceedButton() {
        if (this.isFormValid()) {
            if (this.mLlProceed != null && this.getContext() != null) {
                this.mLlProceed.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.nykaa_pink));
                this.mLlProceed.setEnabled(true);
            }
        } else if (this.mLlProceed != null && this.getContext() != null) {
            this.mLlProceed.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.button_gray));
            this.mLlProceed.setEnabled(false);
        }
    }

    /**
     * With location off, it shows a toast and opens the system location settings instead of asking
     * the view model. The result later arrives through the getAddressLine and getFormattedAddress
     * observers.
     */
    private void detectLocation() {
        if (this.isLocationEnabled()) {
            ((AddressGeocodeViewModel) this.viewModel).requestLocation();
        } else {
            Toast.makeText(this.context, "Please enable location", Toast.LENGTH_SHORT).show();
            this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    /**
     * Splits a stored street at LANDMARK_PREFIX, so "12 MG Road Landmark: Near Park" fills street
     * "12 MG Road" and landmark "Near Park", with the cursor at the end of the street. Setting the
     * pincode fires onPinCodeTextChanged before lastPincode is updated below. The update then
     * makes later retyping of the same pincode skip a lookup.
     */
    private void fillFormFromAddress() {
        if (this.existingAddress != null) {
            this.mEdtName.setText(this.existingAddress.getFirstName() + " " + this.existingAddress.getLastName());
            this.mEdtMobile.setText(this.existingAddress.getMobile());
            String street = this.existingAddress.getStreet();
            if (!TextUtils.isEmpty(street) && street.contains(LANDMARK_PREFIX)) {
                this.edtStreet.setText(street.substring(0, street.indexOf(LANDMARK_PREFIX)).trim());
                this.edtStreet.setSelection(this.edtStreet.getText().length());
                this.mEdtLandmark.setText(street.substring(street.indexOf(LANDMARK_PREFIX) + LANDMARK_PREFIX.length()));
            } else {
                this.edtStreet.setText(street);
            }
            this.mEdtPinCode.setText(this.existingAddress.getPincode());
            this.mTvCity.setText(this.getString(R.string.city_and_state, this.existingAddress.getCity(), this.existingAddress.getState()));
            this.lastPincode = this.existingAddress.getPincode();
            if (this.existingAddress.getIsDefault() == 1) {
                this.mCbDefaultAddress.setChecked(true);
                this.isDefault = 1;
            } else {
                this.mCbDefaultAddress.setChecked(false);
                this.isDefault = 0;
            }
        }
    }

    /**
     * Only a new address takes its id from "customer_address_id" in the response, defaulting to an
     * empty string. The activity check avoids finishing an activity that is already gone or going.
     */
    private void onAddressSaved(JSONObject jSONObject) {
        if (this.addressUpdated == 0) {
            this.address.setAddressId(jSONObject.optString("customer_address_id", ""));
        }
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.finishWithResult();
        }
    }

    /**
     * A null result clears city and state, so isFormValid fails until a later lookup succeeds. A
     * non-empty serviceable message is checked after the COD text and replaces it, e.g. "COD
     * Available" plus a serviceable message shows only the serviceable message.
     */
    private void onPincodeResult(AddressPincode addressPincode) {
        if (addressPincode != null) {
            this.city = addressPincode.getCity();
            this.state = addressPincode.getState();
            this.mTvCity.setVisibility(View.VISIBLE);
            this.mTvCity.setText(this.getString(R.string.city_and_state, addressPincode.getCity(), addressPincode.getState()));
            if ("COD Unavailable".equalsIgnoreCase(addressPincode.getPincodeMsg())) {
                this.mTvDelivery.setVisibility(View.GONE);
            } else if ("COD Available".equalsIgnoreCase(addressPincode.getPincodeMsg())) {
                this.mTvDelivery.setVisibility(View.VISIBLE);
                this.mTvDelivery.setText("COD Available");
            }
            if (!TextUtils.isEmpty(addressPincode.getServiceableMsg())) {
                this.mTvDelivery.setVisibility(View.VISIBLE);
                this.mTvDelivery.setText(addressPincode.getServiceableMsg());
            }
        } else {
            this.city = null;
            this.state = null;
            this.mTvCity.setVisibility(View.GONE);
            this.mTvDelivery.setVisibility(View.GONE);
        }
        this.updateProceedButton();
    }

    /**
     * The flag is set before setText because setText runs onPinCodeTextChanged at once. That
     * handler reads the flag to tag the edit "PA" instead of "P" and then resets it. An empty
     * detected pincode clears the field and hides city and delivery text.
     */
    private void onPincodeDetected(String pincode) {
        this.pincodeFromLocation = true;
        if (!TextUtils.isEmpty(pincode)) {
            this.mEdtPinCode.setText(pincode);
            this.pincodeChangeStatus = "pinchange_n";
        } else {
            this.mEdtPinCode.setText("");
            this.mTvCity.setVisibility(View.GONE);
            this.mTvDelivery.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty line replaces the street text and puts the cursor at its end. setText also fires
     * onStreetTextChanged, which tags "Loc".
     */
    private void onLocationDetected(String addressLine) {
        if (!TextUtils.isEmpty(addressLine)) {
            this.locationStatus = "loc_y";
            this.edtStreet.setText(addressLine);
            this.edtStreet.setSelection(addressLine.length());
        } else {
            this.locationStatus = "loc_n";
        }
    }

    /**
     * Shows the pincode progress bar only while loading. A failure with a code goes to
     * handlePincodeError, and any other finished state, including a failure without a code, clears
     * the pincode error.
     */
    private void onLoadingStateChanged(LoadingState state) {
        if (state == LoadingState.LOADING) {
            this.mPbPinCode.setVisibility(View.VISIBLE);
        } else {
            this.mPbPinCode.setVisibility(View.GONE);
            if (state == LoadingState.LOADING_FAILED && state.getCode() != null) {
                this.handlePincodeError(state.getCode(), state.getError(), state.getTitle());
            } else {
                this.clearError(this.mTilPinCode, this.mEdtPinCode);
            }
        }
    }

    /**
     * Runs from onCreate before super.onCreate and before any view, so only plain fields are set
     * here. address is always a fresh object; for edits only id and type are copied, and the rest
     * is filled from the form by updateAddressFromForm. A non-empty "error_address" argument shows
     * an error dialog at once.
     */
    private void readArguments() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey("from_which_screen")) {
                this.fromScreen = bundle.getString("from_which_screen");
            }
            if (bundle.containsKey("address_key")) {
                this.existingAddress = (Address) bundle.getParcelable("address_key");
            } else {
                this.existingAddress = null;
            }
            if (this.existingAddress == null) {
                this.isFirstAddress = bundle.getBoolean("first_address_key", false);
            }
            if (bundle.containsKey("error_address")) {
                String errorMessage = bundle.getString("error_address", "");
                if (!TextUtils.isEmpty(errorMessage)) {
                    NKUtils.showErrorDialog(this.getContext(), "", "Error", errorMessage, null);
                }
            }
        }
        this.address = new Address();
        if (this.existingAddress != null) {
            this.address = new Address();
            this.address.setAddressId(this.existingAddress.getAddressId());
            this.address.setAddressType(this.existingAddress.getAddressType());
            // Marks the screen as editing, which selects edit titles, result code 105 and the save
            // mode passed to saveAddress.
            this.addressUpdated = 1;
            // Seeding city and state from the stored address lets the form pass isFormValid
            // without a new pincode lookup.
            this.city = this.existingAddress.getCity();
            this.state = this.existingAddress.getState();
        }
    }

    /**
     * From the accounts screen the button gets the default-address label and the checkbox row is
     * hidden. For any other screen that is not the first address, the ship label and the row are
     * shown. A first address from another screen keeps the layout's defaults.
     */
    private void setupDoneButton() {
        if (!TextUtils.isEmpty(this.fromScreen) && "screen_my_accounts".equals(this.fromScreen)) {
            this.mTvDone.setText(this.getResources().getString(R.string.set_as_default_address));
            this.mLlCheckBoxDefaultAddress.setVisibility(View.GONE);
        } else if (!this.isFirstAddress) {
            this.mTvDone.setText(this.getResources().getString(R.string.ship_to_addr));
            this.mLlCheckBoxDefaultAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Three cases. A first new address is forced to default with the checkbox locked. An edit
     * takes the stored flag and stays changeable. Any other new address starts as default but can
     * be unchecked.
     */
    private void setupDefaultCheckbox() {
        if (this.existingAddress == null && this.isFirstAddress) {
            this.isDefault = 1;
            this.mCbDefaultAddress.setChecked(true);
            this.mCbDefaultAddress.setEnabled(false);
        } else if (this.existingAddress != null) {
            this.isDefault = this.existingAddress.getIsDefault();
            if (this.isDefault == 1) {
                this.mCbDefaultAddress.setChecked(true);
            } else {
                this.mCbDefaultAddress.setChecked(false);
            }
            this.mCbDefaultAddress.setEnabled(true);
        } else {
            this.isDefault = 1;
            this.mCbDefaultAddress.setChecked(true);
            this.mCbDefaultAddress.setEnabled(true);
        }
    }

    /**
     * Observers are tied to the view lifecycle, so they stop when the view is destroyed. Nothing
     * is subscribed if viewModel is still null when onCreateView runs.
     */
    private void observeViewModel() {
        if (this.viewModel != null) {
            ((AddressGeocodeViewModel) this.viewModel).getPincodeState().observe(this.getViewLifecycleOwner(), state -> this.onLoadingStateChanged((LoadingState) state));
            ((AddressGeocodeViewModel) this.viewModel).getPincodeData().observe(this.getViewLifecycleOwner(), addressPincode -> this.onPincodeResult((AddressPincode) addressPincode));
            ((AddressGeocodeViewModel) this.viewModel).getAddressResponse().observe(this.getViewLifecycleOwner(), jSONObject -> this.onAddressSaved((JSONObject) jSONObject));
            ((AddressGeocodeViewModel) this.viewModel).getAddressLine().observe(this.getViewLifecycleOwner(), locationAddress -> this.onLocationDetected((String) locationAddress));
            ((AddressGeocodeViewModel) this.viewModel).getFormattedAddress().observe(this.getViewLifecycleOwner(), pincode -> this.onPincodeDetected((String) pincode));
        }
    }

    /**
     * New addresses hide city and delivery text until a pincode lookup returns. Edits show the
     * city text that fillFormFromAddress filled.
     */
    private void updateCityVisibility() {
        if (this.existingAddress == null) {
            this.mTvCity.setVisibility(View.GONE);
            this.mTvDelivery.setVisibility(View.GONE);
        } else {
            this.mTvCity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a code that parses to 1003 also opens a dialog. The error text always lands on the
     * pincode layout, and isFormValid then fails through its getError check.
     */
    private void handlePincodeError(String code, String error, String title) {
        if (1003 == NKUtils.parseInt(code)) {
            NKUtils.showErrorDialog(this.getContext(), code, error, title, null);
        }
        this.showError(error, this.mTilPinCode);
    }

    /**
     * Whitespace-only text counts as empty, while a null field counts as not empty.
     */
    private boolean isFieldEmpty(EditText editText) {
        return editText != null && TextUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * Checks name, mobile, street, then pincode length, absence of a pincode error, and city and
     * state from a lookup. For edits it also writes the form into address and compares it with the
     * stored address using equals, so an unchanged edit keeps the button disabled. Each call
     * therefore overwrites address.
     */
    private boolean isFormValid() {
        if (!this.isValidName(this.mEdtName)) {
            return false;
        }
        if (!NKUtils.isValidIndianMobile(this.mEdtMobile.getText().toString())) {
            return false;
        }
        if (!this.isValidStreet(this.edtStreet)) {
            return false;
        }
        if (this.isValidPincode() && this.mTilPinCode.getError() == null && !TextUtils.isEmpty(this.city)) {
            if (TextUtils.isEmpty(this.state)) {
                return false;
            }
            // An edited address is only submittable when something changed
            if (this.existingAddress != null) {
                this.updateAddressFromForm();
                return !this.existingAddress.equals(this.address);
            }
            return true;
        }
        return false;
    }

    /**
     * Only the trimmed length is checked, which must be exactly 6.
     */
    private boolean isValidPincode() {
        return !this.isFieldEmpty(this.mEdtPinCode) && this.mEdtPinCode.getText().toString().trim().length() == 6;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    /**
     * Chooses the title from whether an address was passed in, so it depends on readArguments
     * having run.
     */
    @Override
    public int getTitleResId() {
        if (this.existingAddress != null) {
            return R.string.edit_shipping_address;
        }
        return R.string.enter_shipping_address;
    }

    /**
     * Handles back itself: hides the keyboard, sets result 107 and finishes the activity. It
     * returns true whether or not an activity was attached.
     */
    @Override
    public boolean isBackNavigationAllowed() {
        if (this.getActivity() != null) {
            NKUtils.hideKeyboard(this.context, this.mLlProceed);
            this.getActivity().setResult(107);
            this.getActivity().finish();
        }
        return true;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void onMenuItemSelected(MenuItem menuItem) {
    }

    /**
     * Tapping the row flips the checkbox; the checked-change handler then updates isDefault and
     * the button.
     */
    @OnClick
    void onCheckDefaultAddressLayoutClicked() {
        if (this.mCbDefaultAddress.isChecked()) {
            this.mCbDefaultAddress.setChecked(false);
        } else {
            this.mCbDefaultAddress.setChecked(true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Fields must be set before super.onCreate, since the title and setup methods read
        // existingAddress and isFirstAddress.
        this.readArguments();
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_address_with_auto_complete, viewGroup, false);
        // Binding also attaches the annotated listeners, so text set in the later setup calls
        // already reaches the text-change handlers.
        ButterKnife.bind(this, view);
        // Re-adding an existing tag moves it to the end
        this.editedFieldTags = new LinkedHashSet() {

            @Override
            public boolean add(Object object) {
                return this.addAndMoveToEnd((String) object);
            }

            public boolean addAndMoveToEnd(String tag) {
                if (this.contains(tag)) {
                    this.remove(tag);
                }
                return super.add(tag);
            }
        };
        // Observers are attached before the form is filled, and prefillUserDetails runs before
        // fillFormFromAddress so an existing address wins over user details.
        this.setupDoneButton();
        this.setHints();
        this.enableErrorViews();
        this.observeViewModel();
        this.prefillUserDetails();
        this.setupDefaultCheckbox();
        this.fillFormFromAddress();
        this.updateCityVisibility();
        return view;
    }

    /**
     * Fetches the view model from the registry only once; later calls keep the instance already
     * held.
     */
    @Override
    public void setUpViews() {
        if (this.viewModel == null) {
            this.viewModel = CheckoutViewModelRegistry.getInstance().getAddressViewModel(this);
        }
    }

    @Override
    public boolean shouldForwardActivityResult() {
        return false;
    }

    @OnCheckedChanged
    void onDefaultAddressChecked() {
        // Maps the checkbox to 1 or 0, and also fires for the setChecked calls made during setup
        // and when the row is tapped.
        this.isDefault = this.mCbDefaultAddress.isChecked() ? 1 : 0;
        this.updateProceedButton();
    }

    @OnClick
    void onDetectLocationClicked() {
        // Both location permissions are requested only when neither is held; holding either one
        // goes straight to detection.
        if (!PermissionUtils.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") && !PermissionUtils.hasPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION")) {
            PermissionUtils.requestPermissionsWithRationale((Activity) this.context, this, LOCATION_PERMISSION_REQUEST_CODE, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, null);
        } else {
            this.detectLocation();
        }
    }

    @OnFocusChange
    void onFocusChanged(View view, final boolean hasFocus) {
        // Routes focus changes to the validator for each field; landmark and any other field fall
        // to the empty default case.
        switch (view.getId()) {
            default: {
                break;
            }
            case R.id.edtStreet: {
                this.validateStreet(hasFocus);
                break;
            }
            case R.id.edtPincode: {
                this.validatePincode(hasFocus);
                break;
            }
            case R.id.edtName: {
                this.validateName(hasFocus);
                break;
            }
            case R.id.edtMobile: {
                this.validateMobile(hasFocus);
                break;
            }
        }
    }

    @OnTextChanged
    void onLandmarkTextChanged() {
        // Re-adding "Land" on each keystroke only moves it to the end of the ordered tag set.
        this.editedFieldTags.add("Land");
        this.updateProceedButton();
    }

    @OnTextChanged
    void onMobileTextChanged() {
        // Once the mobile is valid, focus jumps to the street field. Leaving the mobile field runs
        // validateMobile through onFocusChanged.
        if (NKUtils.isValidIndianMobile(this.mEdtMobile.getText().toString())) {
            this.edtStreet.requestFocus();
        }
        this.updateProceedButton();
    }

    @OnTextChanged
    void onPinCodeTextChanged() {
        // At exactly six characters it hides the keyboard and, only when the value differs from
        // lastPincode, starts a lookup and marks the change as typed.
        if (this.isValidPincode()) {
            NKUtils.hideKeyboard(this.context, this.mEdtPinCode);
            if (!this.lastPincode.equalsIgnoreCase(this.mEdtPinCode.getText().toString())) {
                this.lastPincode = this.mEdtPinCode.getText().toString();
                if (this.viewModel != null) {
                    ((AddressGeocodeViewModel) this.viewModel).checkPincode(this.mEdtPinCode.getText().toString());
                }
                this.pincodeChangeStatus = "pinchange_y";
            }
        }
        // A change caused by a detected pincode is tagged "PA" once, and the flag is reset so
        // later typing is tagged "P".
        if (this.pincodeFromLocation) {
            this.editedFieldTags.add("PA");
            this.pincodeFromLocation = false;
        } else {
            this.editedFieldTags.add("P");
        }
        // Keeps the cursor at the end, including after programmatic setText.
        this.mEdtPinCode.setSelection(this.mEdtPinCode.getText().length());
        this.updateProceedButton();
    }

    @OnClick
    void onProceedClicked() {
        // The form is copied into address even when viewModel is null, but only a present view
        // model saves. The save result comes back through onAddressSaved.
        this.updateAddressFromForm();
        if (this.viewModel != null) {
            this.updateAddressTagsText();
            ((AddressGeocodeViewModel) this.viewModel).saveAddress(this.address, this.addressUpdated);
            NKUtils.hideKeyboard(this.context, this.mLlProceed);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the location request code is acted on here; other request codes only reach the
        // superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Either result, fine or coarse location, is enough to start detecting.
        if (LOCATION_PERMISSION_REQUEST_CODE == requestCode && grantResults.length > 0 && (grantResults[0] == 0 || (grantResults.length > 1 && grantResults[1] == 0))) {
            this.detectLocation();
        }
    }

    /**
     * Typing clears the street error once the text is valid but never sets one; errors appear
     * through validateStreet when focus leaves.
     */
    @OnTextChanged
    void onStreetTextChanged() {
        this.editedFieldTags.add("Loc");
        if (this.isValidStreet(this.edtStreet)) {
            this.clearError(this.mTilStreet, this.edtStreet);
        }
        this.updateProceedButton();
    }

    /**
     * Refreshes the proceed button for whichever fields this handler is bound to.
     */
    @OnTextChanged
    protected void onTextChanged() {
        this.updateProceedButton();
    }
}
