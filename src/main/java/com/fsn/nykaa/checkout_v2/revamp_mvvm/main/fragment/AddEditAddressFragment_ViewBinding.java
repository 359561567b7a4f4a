/*
 * Connects the address form's views to AddEditAddressFragment. The constructor looks up each view
 * in the inflated source tree and stores it in a field on the fragment. It also attaches focus,
 * text, click and check listeners that pass each event on to a fragment method. This object keeps
 * its own reference to every view it listens to and every TextWatcher, so that unbind can later
 * detach exactly those listeners. unbind is meant to be called once: it nulls the fragment's view
 * fields, and a second call throws.
 */
package com.fsn.nykaa.checkout_v2.revamp_mvvm.main.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.google.android.material.textfield.TextInputLayout;

public class AddEditAddressFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between construction and unbind; a null value here marks the
     * bindings as already cleared.
     */
    private AddEditAddressFragment fragment;
    /**
     * Each view is kept with its watcher because removeTextChangedListener matches by instance, so
     * unbind must be given the same watcher object that was added here.
     */
    private View edtNameView;
    private TextWatcher nameWatcher;
    private View edtMobileView;
    private TextWatcher mobileWatcher;
    private View edtStreetView;
    private TextWatcher streetWatcher;
    private View edtPinCodeView;
    private TextWatcher pinCodeWatcher;
    private View edtLandmarkView;
    private TextWatcher landmarkWatcher;
    private View defaultAddressLayoutView;
    private View defaultAddressCheckBoxView;
    private View proceedView;
    /**
     * The detect-location view is kept only so its click listener can be cleared; the fragment
     * gets no field for it.
     */
    private View detectLocationView;

    /**
     * Every lookup uses the required variants, which throw if the id is absent from source or if
     * the view has another type; the quoted string names the field and methods in that error
     * message.
     */
    @UiThread
    public AddEditAddressFragment_ViewBinding(final AddEditAddressFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mNsvContainer = Utils.findRequiredViewAsType(source, R.id.nsvContainer, "field 'mNsvContainer'", NestedScrollView.class);
        fragment.mTilName = Utils.findRequiredViewAsType(source, R.id.tilName, "field 'mTilName'", TextInputLayout.class);
        View view;
        // Each field is fetched once as a plain View so it can both be cast into the fragment
        // field and receive listeners; the same pattern repeats for mobile, street, pin code and
        // landmark.
        view = Utils.findRequiredView(source, R.id.edtName, "field 'mEdtName', method 'onFocusChanged', and method 'onTextChanged'");
        fragment.mEdtName = Utils.castView(view, R.id.edtName, "field 'mEdtName'", EditText.class);
        edtNameView = view;
        // Focus changes from name, mobile, street and pin code all go to the same fragment method.
        // The view is passed through, and it is the only thing that tells the four sources apart.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                fragment.onFocusChanged(v, hasFocus);
            }
        });
        // Only onTextChanged is forwarded, and without the text or positions. It fires on every
        // edit, including text set from code, so typing three letters calls fragment.onTextChanged
        // three times.
        nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fragment.onTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(nameWatcher);
        fragment.mTilMobile = Utils.findRequiredViewAsType(source, R.id.tilMobile, "field 'mTilMobile'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.edtMobile, "field 'mEdtMobile', method 'onFocusChanged', and method 'onMobileTextChanged'");
        fragment.mEdtMobile = Utils.castView(view, R.id.edtMobile, "field 'mEdtMobile'", EditText.class);
        edtMobileView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                fragment.onFocusChanged(v, hasFocus);
            }
        });
        // Mobile edits go to their own fragment method rather than to the onTextChanged used by
        // the name field.
        mobileWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fragment.onMobileTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(mobileWatcher);
        fragment.mTilStreet = Utils.findRequiredViewAsType(source, R.id.tilStreet, "field 'mTilStreet'", TextInputLayout.class);
        // The street field is stored as edtStreet, without the m prefix the other fields use, and
        // the description string names it the same way.
        view = Utils.findRequiredView(source, R.id.edtStreet, "field 'edtStreet', method 'onFocusChanged', and method 'onStreetTextChanged'");
        fragment.edtStreet = Utils.castView(view, R.id.edtStreet, "field 'edtStreet'", EditText.class);
        edtStreetView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                fragment.onFocusChanged(v, hasFocus);
            }
        });
        streetWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fragment.onStreetTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(streetWatcher);
        // The layout ids are spelled tilPincode and edtPincode while the fragment fields use
        // PinCode; both spellings have to be kept in step if either side is renamed.
        fragment.mTilPinCode = Utils.findRequiredViewAsType(source, R.id.tilPincode, "field 'mTilPinCode'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.edtPincode, "field 'mEdtPinCode', method 'onFocusChanged', and method 'onPinCodeTextChanged'");
        fragment.mEdtPinCode = Utils.castView(view, R.id.edtPincode, "field 'mEdtPinCode'", EditText.class);
        edtPinCodeView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                fragment.onFocusChanged(v, hasFocus);
            }
        });
        pinCodeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fragment.onPinCodeTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(pinCodeWatcher);
        // City, delivery, done text and the pin-code progress bar are bound as fields only, with
        // no listeners, so unbind just nulls them.
        fragment.mTvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'mTvCity'", TextView.class);
        fragment.mTvDelivery = Utils.findRequiredViewAsType(source, R.id.tvDelivery, "field 'mTvDelivery'", TextView.class);
        fragment.mTilLandmark = Utils.findRequiredViewAsType(source, R.id.tilLandmark, "field 'mTilLandmark'", TextInputLayout.class);
        // Landmark gets a text watcher but no focus listener, unlike the four fields above; unbind
        // mirrors this by removing only its watcher.
        view = Utils.findRequiredView(source, R.id.edtLandmark, "field 'mEdtLandmark' and method 'onLandmarkTextChanged'");
        fragment.mEdtLandmark = Utils.castView(view, R.id.edtLandmark, "field 'mEdtLandmark'", EditText.class);
        edtLandmarkView = view;
        landmarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fragment.onLandmarkTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(landmarkWatcher);
        // Clicks on the surrounding row and changes to the checkbox state reach two different
        // fragment methods. A click on the row does not itself toggle the box here.
        view = Utils.findRequiredView(source, R.id.llCheckBoxDefaultAddress, "field 'mLlCheckBoxDefaultAddress' and method 'onCheckDefaultAddressLayoutClicked'");
        fragment.mLlCheckBoxDefaultAddress = Utils.castView(view, R.id.llCheckBoxDefaultAddress, "field 'mLlCheckBoxDefaultAddress'", LinearLayout.class);
        defaultAddressLayoutView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a rapid double tap runs doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onCheckDefaultAddressLayoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cbDefaultAddress, "field 'mCbDefaultAddress' and method 'onDefaultAddressChecked'");
        fragment.mCbDefaultAddress = Utils.castView(view, R.id.cbDefaultAddress, "field 'mCbDefaultAddress'", CheckBox.class);
        defaultAddressCheckBoxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                fragment.onDefaultAddressChecked();
            }
        });
        fragment.mTvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tvDefaultMsg, "field 'mTvDefaultMsg'", TextView.class);
        fragment.mTvDone = Utils.findRequiredViewAsType(source, R.id.tvDone, "field 'mTvDone'", TextView.class);
        fragment.mPbPinCode = Utils.findRequiredViewAsType(source, R.id.pbPincode, "field 'mPbPinCode'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.llProceed, "field 'mLlProceed' and method 'onProceedClicked'");
        fragment.mLlProceed = Utils.castView(view, R.id.llProceed, "field 'mLlProceed'", LinearLayout.class);
        proceedView = view;
        // Proceed uses the same debounce, so a fast double tap calls onProceedClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onProceedClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detect_location, "method 'onDetectLocationClicked'");
        detectLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onDetectLocationClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The fragment is copied to a local and the field is nulled before any cleanup, so a
        // second unbind throws instead of touching released views.
        AddEditAddressFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        // Clears every view field the constructor set on the fragment, so the fragment holds no
        // references to the old view tree.
        target.mNsvContainer = null;
        target.mTilName = null;
        target.mEdtName = null;
        target.mTilMobile = null;
        target.mEdtMobile = null;
        target.mTilStreet = null;
        target.edtStreet = null;
        target.mTilPinCode = null;
        target.mEdtPinCode = null;
        target.mTvCity = null;
        target.mTvDelivery = null;
        target.mTilLandmark = null;
        target.mEdtLandmark = null;
        target.mLlCheckBoxDefaultAddress = null;
        target.mCbDefaultAddress = null;
        target.mTvDefaultMsg = null;
        target.mTvDone = null;
        target.mPbPinCode = null;
        target.mLlProceed = null;

        // Listeners are detached from the stored views so the views stop referring to the fragment
        // through the anonymous classes. Each detach has to run before its view field is nulled.
        edtNameView.setOnFocusChangeListener(null);
        ((TextView) edtNameView).removeTextChangedListener(nameWatcher);
        nameWatcher = null;
        edtNameView = null;
        edtMobileView.setOnFocusChangeListener(null);
        ((TextView) edtMobileView).removeTextChangedListener(mobileWatcher);
        mobileWatcher = null;
        edtMobileView = null;
        edtStreetView.setOnFocusChangeListener(null);
        ((TextView) edtStreetView).removeTextChangedListener(streetWatcher);
        streetWatcher = null;
        edtStreetView = null;
        edtPinCodeView.setOnFocusChangeListener(null);
        ((TextView) edtPinCodeView).removeTextChangedListener(pinCodeWatcher);
        pinCodeWatcher = null;
        edtPinCodeView = null;
        ((TextView) edtLandmarkView).removeTextChangedListener(landmarkWatcher);
        landmarkWatcher = null;
        edtLandmarkView = null;
        // Setting the click listeners to null also drops the debounce wrappers that held the
        // fragment.
        defaultAddressLayoutView.setOnClickListener(null);
        defaultAddressLayoutView = null;
        ((CompoundButton) defaultAddressCheckBoxView).setOnCheckedChangeListener(null);
        defaultAddressCheckBoxView = null;
        proceedView.setOnClickListener(null);
        proceedView = null;
        detectLocationView.setOnClickListener(null);
        detectLocationView = null;
    }
}
