/*
 * Keeps five shop-address text inputs in step with the view model's shop-address LiveData. The
 * constructor fills the inherited input and layout fields from twelve mapped views. invalidateAll
 * then schedules a first executeBindings pass. Each pass reads the current ShopAddressInfo and
 * writes its address, city, landmark, pin code and state into nameInput, emailInput, phoneInput,
 * passwordInput and confirmPasswordInput, in that order. Three inverse listeners copy typing in
 * nameInput, phoneInput and passwordInput back into that object, so city and state only flow from
 * model to view. A long of dirty bits, guarded by locking on the binding, records what changed
 * between passes.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.fsn.nykaa.registration.data.RegistrationState;
import com.fsn.nykaa.registration.vm.KycViewModel;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Only bit bookkeeping and value wiring live here; the input fields and registrationViewModel are
 * inherited from the superclass.
 */
public class AddressFormBinding extends RegistrationFormBinding {


    static final private IncludedLayouts sIncludes = null;
    /**
     * Resolves layout ids to slots 6 through 11 of the bindings array read by the constructor.
     */
    static final private SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means the shop-address LiveData changed, 0x2 means a new view model was set, and 0x4
     * means a full rebind. It starts with every bit set, but the constructor's invalidateAll
     * narrows it to 0x4.
     */
    private long dirtyFlags = -1L;
    /**
     * Root layout from slot 0, held here only so its tag can be cleared.
     */
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvShopAddress, 6);
        sViewsWithIds.put(R.id.til_pin_code, 7);
        sViewsWithIds.put(R.id.til_address_line_1, 8);
        sViewsWithIds.put(R.id.til_landmark, 9);
        sViewsWithIds.put(R.id.til_city, 10);
        sViewsWithIds.put(R.id.til_State, 11);
    }

    public AddressFormBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root, five inputs and the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }

    private AddressFormBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // A local field count of 1 leaves room for the single observable, the shop-address
        // LiveData that executeBindings registers as local field 0.
        super(bindingComponent, root, 1
                , (EditText) bindings[2]
                , (EditText) bindings[4]
                , (EditText) bindings[3]
                , (EditText) bindings[1]
                , (EditText) bindings[5]
                , (TextInputLayout) bindings[8]
                , (TextInputLayout) bindings[10]
                , (TextInputLayout) bindings[9]
                , (TextInputLayout) bindings[7]
                , (TextInputLayout) bindings[11]
                , (TextView) bindings[6]
        );
        // Clears the tag each mapped view carried for the lookup, now that it is resolved.
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must come last: it sets 0x4 and requests a rebind, and that pass is what attaches the
        // three text watchers.
        invalidateAll();
    }

    /**
     * Fires when nameInput's text changes and stores it as the address of whatever ShopAddressInfo
     * the LiveData holds at that moment. A null view model, LiveData or value drops the edit
     * silently. The object is changed in place and setValue is never called on the LiveData.
     */
    private InverseBindingListener firstFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registrationViewModel.shopAddressInfo.getAddress()
            //         is registrationViewModel.shopAddressInfo.setAddress((java.lang.String) textString)
            java.lang.String textString = TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // registrationViewModel
            KycViewModel registrationViewModel = AddressFormBinding.this.registrationViewModel;
            if (registrationViewModel != null) {
                // registrationViewModel.shopAddressInfo
                LiveData<RegistrationState.ShopAddressInfo> registrationViewModelShopAddressInfo = registrationViewModel.getShopAddressInfo();
                if (registrationViewModelShopAddressInfo != null) {
                    RegistrationState.ShopAddressInfo registrationViewModelShopAddressInfoValue = registrationViewModelShopAddressInfo.getValue();
                    if (registrationViewModelShopAddressInfoValue != null) {
                        registrationViewModelShopAddressInfoValue.setAddress(textString);
                    }
                }
            }
        }
    };
    /**
     * Same path as the first listener, but it copies phoneInput's text into the landmark.
     */
    private InverseBindingListener secondFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registrationViewModel.shopAddressInfo.getLandmark()
            //         is registrationViewModel.shopAddressInfo.setLandmark((java.lang.String) textString)
            java.lang.String textString = TextViewBindingAdapter.getTextString(phoneInput);
            // localize variables for thread safety
            // registrationViewModel
            KycViewModel registrationViewModel = AddressFormBinding.this.registrationViewModel;
            if (registrationViewModel != null) {
                // registrationViewModel.shopAddressInfo
                LiveData<RegistrationState.ShopAddressInfo> registrationViewModelShopAddressInfo = registrationViewModel.getShopAddressInfo();
                if (registrationViewModelShopAddressInfo != null) {
                    RegistrationState.ShopAddressInfo registrationViewModelShopAddressInfoValue = registrationViewModelShopAddressInfo.getValue();
                    if (registrationViewModelShopAddressInfoValue != null) {
                        registrationViewModelShopAddressInfoValue.setLandmark(textString);
                    }
                }
            }
        }
    };
    /**
     * Same path again, copying passwordInput's text into the pin code.
     */
    private InverseBindingListener thirdFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registrationViewModel.shopAddressInfo.getPinCode()
            //         is registrationViewModel.shopAddressInfo.setPinCode((java.lang.String) textString)
            java.lang.String textString = TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // registrationViewModel
            KycViewModel registrationViewModel = AddressFormBinding.this.registrationViewModel;
            if (registrationViewModel != null) {
                // registrationViewModel.shopAddressInfo
                LiveData<RegistrationState.ShopAddressInfo> registrationViewModelShopAddressInfo = registrationViewModel.getShopAddressInfo();
                if (registrationViewModelShopAddressInfo != null) {
                    RegistrationState.ShopAddressInfo registrationViewModelShopAddressInfoValue = registrationViewModelShopAddressInfo.getValue();
                    if (registrationViewModelShopAddressInfoValue != null) {
                        registrationViewModelShopAddressInfoValue.setPinCode(textString);
                    }
                }
            }
        }
    };

    @Override
    protected void executeBindings() {
        // Copies and zeroes the bits under the lock, so a change that lands during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field name values
        java.lang.String registrationViewModelShopAddressInfoAddress = null;
        java.lang.String registrationViewModelShopAddressInfoCity = null;
        java.lang.String registrationViewModelShopAddressInfoLandmark = null;
        java.lang.String registrationViewModelShopAddressInfoPinCode = null;
        java.lang.String registrationViewModelShopAddressInfoState = null;
        // registrationViewModel.shopAddressInfo
        LiveData<RegistrationState.ShopAddressInfo> registrationViewModelShopAddressInfo = null;
        // registrationViewModel.shopAddressInfo.getValue()
        RegistrationState.ShopAddressInfo registrationViewModelShopAddressInfoValue = null;
        // localize variables for thread safety
        KycViewModel registrationViewModel = this.registrationViewModel;


        // 0x7 matches any of the three bits. For example, after only setRegistrationViewModel the
        // flags are 0x2, and 0x2 & 0x7 = 2, so every value is reread; a LiveData change alone
        // (0x1) does the same.
        if ((dirtyFlags & 0x7L) != 0) {


            // read registrationViewModel != null ? registrationViewModel.shopAddressInfo : null
            registrationViewModelShopAddressInfo = (registrationViewModel != null ? registrationViewModel.getShopAddressInfo() : null);
            // Registering on every pass lets the binding follow the LiveData of whichever view
            // model is current.
            updateLiveDataRegistration(0, registrationViewModelShopAddressInfo);

            if (registrationViewModelShopAddressInfo != null) {
                registrationViewModelShopAddressInfoValue = registrationViewModelShopAddressInfo.getValue();
            }

            // If any link is null, all five strings stay null and the inputs below are cleared.
            if (registrationViewModelShopAddressInfoValue != null) {
                // read registrationViewModel.shopAddressInfo.getCity()
                registrationViewModelShopAddressInfoCity = registrationViewModelShopAddressInfoValue.getCity();
                // read registrationViewModel.shopAddressInfo.getAddress()
                registrationViewModelShopAddressInfoAddress = registrationViewModelShopAddressInfoValue.getAddress();
                // read registrationViewModel.shopAddressInfo.getPinCode()
                registrationViewModelShopAddressInfoPinCode = registrationViewModelShopAddressInfoValue.getPinCode();
                // read registrationViewModel.shopAddressInfo.getState()
                registrationViewModelShopAddressInfoState = registrationViewModelShopAddressInfoValue.getState();
                // read registrationViewModel.shopAddressInfo.getLandmark()
                registrationViewModelShopAddressInfoLandmark = registrationViewModelShopAddressInfoValue.getLandmark();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the content is unchanged, so
            // text that an inverse listener just copied back is not reset.
            TextViewBindingAdapter.setText(this.nameInput, registrationViewModelShopAddressInfoAddress);
            TextViewBindingAdapter.setText(this.emailInput, registrationViewModelShopAddressInfoCity);
            TextViewBindingAdapter.setText(this.phoneInput, registrationViewModelShopAddressInfoLandmark);
            TextViewBindingAdapter.setText(this.passwordInput, registrationViewModelShopAddressInfoPinCode);
            TextViewBindingAdapter.setText(this.confirmPasswordInput, registrationViewModelShopAddressInfoState);
        }
        // Watchers are attached only on a full rebind (0x4), and they stay attached afterwards.
        // The listeners read registrationViewModel on every keystroke, so a later view model swap
        // still reaches them.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null, firstFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null, secondFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null, thirdFieldListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, means a pass is owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than OR-ing them: 0x4 alone rereads all values (0x4 & 0x7 =
            // 4) and reattaches the watchers.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the shop-address LiveData, is the only observable; any other id reports
        // no change.
        switch (localFieldId) {
            case 0:
                return onLiveDataChanged((LiveData<RegistrationState.ShopAddressInfo>) object, fieldId);
        }
        return false;
    }

    private boolean onLiveDataChanged(LiveData<RegistrationState.ShopAddressInfo> LiveDataShopAddressInfo,
                                      int fieldId) {
        // Only field id 0 sets 0x1 and returns true, which makes the base class schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 48 is the only one accepted; any other id returns false and changes nothing.
        if (48 == variableId) {
            setRegistrationViewModel((KycViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRegistrationViewModel(KycViewModel registrationViewModel) {
        // The field is written outside the lock; setting bit 0x2 afterwards is what makes the next
        // pass reread it.
        this.registrationViewModel = registrationViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

}
