/*
 * Keeps the KYC general info form and the view model's generalInfo LiveData in step both ways.
 * executeBindings takes a snapshot of dirty bits: an emitted value refreshes the texts, checkbox
 * and spinner, a new view model rebuilds the check and selection listeners, and a full
 * invalidation also installs the text watchers. Edits flow back through those watchers, which look
 * up the current value on each change and write into it through its setters. The flags are shared
 * between executeBindings and the methods that mark work, so each read or write of them happens
 * under the instance lock.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.fsn.nykaa.registration.data.RegistrationState;
import com.fsn.nykaa.registration.vm.KycViewModel;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

/**
 * Binds KycViewModel.generalInfo to the general info step, with the field names of the base
 * class: emailEditText holds the business name, passwordEditText the owner name and confirmEditText
 * the mobile number; termsCheckBox toggles the form and stateSpinner picks the business type from
 * the general info's options, showing the one its business type names.
 */
public class KycGeneralInfoFormBindingImpl extends RegistrationFormBinding4 {

    /**
     * Maps the untagged views to slots 4 to 9; slots 0 to 3, the root and the three edit texts,
     * are found by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_business_name_layout, 4);
        sViewsWithIds.put(R.id.et_owner_name_layout, 5);
        sViewsWithIds.put(R.id.et_mobile_number_layout, 6);
        sViewsWithIds.put(R.id.spinner_business_type, 7);
        sViewsWithIds.put(R.id.cb_terms, 8);
        sViewsWithIds.put(R.id.helper_text, 9);
    }

    /** 0x1: generalInfo emitted, 0x2: view model replaced, 0x4: full invalidation. */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public KycGeneralInfoFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 through 9, matching the highest index mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private KycGeneralInfoFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the generalInfo LiveData observed in slot 0. The casts follow slot
        // numbers, so the slot mapping and this argument order must change together.
        super(bindingComponent, root, 1
                , (CheckBox) bindings[8]
                , (EditText) bindings[1]
                , (TextInputLayout) bindings[4]
                , (EditText) bindings[2]
                , (TextInputLayout) bindings[5]
                , (EditText) bindings[3]
                , (Spinner) bindings[7]
                , (TextInputLayout) bindings[6]
                , (TextView) bindings[9]);
        this.emailEditText.setTag(null);
        this.passwordEditText.setTag(null);
        this.confirmEditText.setTag(null);
        // Slot 0 is the layout root; its tag is cleared like the edit texts' once they have been
        // found.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets only 0x4, which every mask in executeBindings includes, so the first pass fills the
        // fields, attaches the listeners and installs the text watchers.
        invalidateAll();
    }

    /**
     * Returns null when there is no view model, no LiveData or no emitted value yet; the text
     * listeners then drop the edit instead of failing.
     */
    private RegistrationState.GeneralInfo currentInfo() {
        KycViewModel model = this.viewModel;
        if (model == null) {
            return null;
        }
        LiveData<RegistrationState.GeneralInfo> info = model.getGeneralInfo();
        return info != null ? info.getValue() : null;
    }

    /** Writes the typed business name back to the current general info. */
    private final InverseBindingListener businessNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            RegistrationState.GeneralInfo info = currentInfo();
            if (info != null) {
                // getTextString gives the EditText's current text as a String, which is stored
                // through the value object's setter.
                info.setBusinessName(TextViewBindingAdapter.getTextString(emailEditText));
            }
        }
    };

    /** Writes the typed owner name back to the current general info. */
    private final InverseBindingListener ownerNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            RegistrationState.GeneralInfo info = currentInfo();
            if (info != null) {
                info.setOwnerName(TextViewBindingAdapter.getTextString(passwordEditText));
            }
        }
    };

    /** Writes the typed mobile number back to the current general info. */
    private final InverseBindingListener mobileNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            RegistrationState.GeneralInfo info = currentInfo();
            if (info != null) {
                info.setMobileNumber(TextViewBindingAdapter.getTextString(confirmEditText));
            }
        }
    };

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under the lock means a change marked while this pass runs sets
            // a fresh bit and schedules another pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Read once, so every listener built in this pass captures the same model.
        final KycViewModel model = this.viewModel;
        String businessName = null;
        String ownerName = null;
        String mobileNumber = null;
        boolean termsChecked = false;
        List<String> businessTypeOptions = null;
        int businessTypeIndex = 0;
        // Any of the three bits refreshes the views. With no emitted value yet, the defaults
        // apply: null texts, an unchecked box, no spinner entries and position 0.
        if ((flags & 0x7L) != 0) {
            LiveData<RegistrationState.GeneralInfo> info = model != null ? model.getGeneralInfo() : null;
            // Moves slot 0's observer to the current LiveData, dropping the old one when the view
            // model changed; its emissions come back through onFieldChange.
            updateLiveDataRegistration(0, info);
            RegistrationState.GeneralInfo value = info != null ? info.getValue() : null;
            if (value != null) {
                businessName = value.getBusinessName();
                ownerName = value.getOwnerName();
                mobileNumber = value.getMobileNumber();
                termsChecked = value.getTermsChecked();
                businessTypeOptions = value.getBusinessTypeOptions();
                businessTypeIndex = value.getBusinessTypeIndex();
            }
            // The adapter skips setText when the contents are unchanged, so text the user just
            // typed is not written back over itself and the cursor stays put.
            TextViewBindingAdapter.setText(emailEditText, businessName);
            TextViewBindingAdapter.setText(passwordEditText, ownerName);
            TextViewBindingAdapter.setText(confirmEditText, mobileNumber);
            // On the first pass the check listener is not yet attached, so this does not reach the
            // model; on later passes a change here fires onGeneralFormToggled through the listener
            // attached earlier.
            if (termsCheckBox.isChecked() != termsChecked) {
                termsCheckBox.setChecked(termsChecked);
            }
            AbsSpinnerBindingAdapter.setEntries(stateSpinner, businessTypeOptions);
            // Set after the entries so that, for example, index 2 picks the third of the new
            // options; the adapter moves the selection only when the position differs.
            AdapterViewBindingAdapter.setSelectedItemPosition(stateSpinner, businessTypeIndex);
        }
        // The listeners depend only on the view model, so they are rebuilt when it is replaced
        // (0x2) or on full invalidation (0x4), not on each emission; a null model detaches both.
        if ((flags & 0x6L) != 0) {
            termsCheckBox.setOnCheckedChangeListener(model == null ? null
                    : (button, isChecked) -> model.onGeneralFormToggled(isChecked));
            stateSpinner.setOnItemSelectedListener(model == null ? null : new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    model.onBusinessTypeSelected(parent, view, position, id);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        // The watchers look up the current value on each change instead of capturing a model, so
        // installing them once, on full invalidation, is enough.
        if ((flags & 0x4L) != 0) {
            // Only the after-change callback is supplied; the before and on-change slots are left
            // null.
            TextViewBindingAdapter.setTextWatcher(emailEditText, null, null, null, businessNameListener);
            TextViewBindingAdapter.setTextWatcher(passwordEditText, null, null, null, ownerNameListener);
            TextViewBindingAdapter.setTextWatcher(confirmEditText, null, null, null, mobileNumberListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, since 0x4 alone drives every block of the next pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the generalInfo LiveData and field id 0 reports a whole new value;
        // returning true makes the framework schedule a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 48 is the variable id this binding accepts for its view model, the same id notified in
        // setViewModel; any other id is refused.
        if (48 == variableId) {
            setViewModel((KycViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable KycViewModel viewModel) {
        // The field is inherited from the base class; executeBindings and currentInfo read it.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of the view model property, then schedules the pass that re-registers
        // the LiveData and rebuilds the listeners.
        notifyPropertyChanged(48);
        super.requestRebind();
    }
}
