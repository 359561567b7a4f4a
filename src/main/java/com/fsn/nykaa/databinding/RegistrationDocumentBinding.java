/*
 * Binds a business proof form to a KycViewModel. The GST number field is filled from, and written
 * back to, the current BusinessProofInfo, and one label shows its GST label. Two labels take their
 * visibility from the info's imageLiveData, and two labels of the included upload row show only
 * when a certificate image URL is set. The LiveData observers and setViewModel set bits in
 * mDirtyFlags; executeBindings reads those bits, re-registers the observers, updates only the
 * affected views and then runs the included binding. LiveData changes reach the views only while a
 * lifecycle owner is set.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nykaa.registration.data.RegistrationState;
import com.fsn.nykaa.registration.vm.KycViewModel;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for kyc_business_proof_form, the business proof step: the GST number is two-way bound
 * to viewModel.businessInfoState.gstNumber, labelOne shows the certificate's label (gstLabel),
 * and the other-proof question (labelThree) and link (labelTwo) follow the step's imageLiveData
 * visibility. includedHeader is the upload_item row (upload, remove, preview); its remove and
 * preview show once a certificate is uploaded (gstCertificateImageUrl).
 */
public class RegistrationDocumentBinding extends RegistrationFormBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eight binding slots. The root (slot 0) contains the upload_item include, which
        // mapBindings places in slot 5 as its own binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"upload_item"}, new int[] {5}, new int[] {R.layout.upload_item});
        // Views that have ids but no binding expressions get fixed slots, 6 and 7, so the
        // constructor can pass them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_gst_number, 6);
        sViewsWithIds.put(R.id.divider_other_proof, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /** Writes the typed GST number back to the step's current business proof info. */
    private final InverseBindingListener inputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The edited text is written only into the current value object. If the view model,
            // its state or that value is null, the edit is not stored anywhere.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(input);
            KycViewModel viewModel = mViewModel;
            LiveData<RegistrationState.BusinessProofInfo> businessInfoState = viewModel != null ? viewModel.getBusinessInfoState() : null;
            RegistrationState.BusinessProofInfo info = businessInfoState != null ? businessInfoState.getValue() : null;
            if (info != null) {
                info.setGstNumber(callbackArg_0);
            }
        }
    };

    public RegistrationDocumentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RegistrationDocumentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 covers the two LiveData registrations and the included binding.
        // Slots are mapped to base-class fields in this argument order, with slot 5 being the
        // included row's binding.
        super(bindingComponent, root, 3
            , (EditText) bindings[1]
            , (ShippingBillingAddressFormBinding2) bindings[5]
            , (TextInputLayout) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (View) bindings[7]
            );
        this.input.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        // Registers the included binding as a child, so its changes and pending work are tracked
        // together with this one.
        setContainedBinding(this.includedHeader);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x10 set, which is what makes the first executeBindings attach the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // Also invalidates the included row, so a full rebind refreshes both bindings.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included row also counts as pending here.
        return includedHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 48 is the only variable id accepted. Any other id is ignored and returns false, and a
        // value of the wrong type fails the cast.
        if (48 == variableId) {
            setViewModel((KycViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable KycViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 reruns the parts of executeBindings that depend on the view model, which
            // fetch businessInfoState afresh and re-register its observer.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included row observes its LiveData with the same owner as this binding.
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0 and 1) or the slot of
        // the contained binding (2). Each handler sets its bit only for fieldId 0 and returns
        // whether it did.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBusinessInfoState(fieldId);
            case 1:
                return onChangeViewModelBusinessInfoStateImageLiveData(fieldId);
            case 2:
                return onChangeIncludedHeader(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelBusinessInfoState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBusinessInfoStateImageLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludedHeader(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KycViewModel viewModel = mViewModel;
        RegistrationState.BusinessProofInfo viewModelBusinessInfoStateGetValue = null;
        String viewModelBusinessInfoStateGstNumber = null;
        String viewModelBusinessInfoStateGstLabel = null;
        int viewModelBusinessInfoStateGstCertificateVisibility = View.GONE;
        int androidxDatabindingViewDataBindingSafeUnboxImageLiveDataGetValue = 0;

        // Mask 0x1b covers bits 0x1, 0x2, 0x8 and 0x10, so a change to the state, its
        // imageLiveData or the view model, or a full invalidation, rereads the state. Example:
        // when only imageLiveData changes, dirtyFlags is 0x2. This block runs, but both 0x19
        // checks fail, so only the visibility of labelTwo and labelThree is reapplied.
        if ((dirtyFlags & 0x1bL) != 0) {
            LiveData<RegistrationState.BusinessProofInfo> viewModelBusinessInfoState = viewModel != null ? viewModel.getBusinessInfoState() : null;
            // Registering again on each pass moves the observer to whatever LiveData the current
            // view model returns, or drops it when that is null.
            updateLiveDataRegistration(0, viewModelBusinessInfoState);
            viewModelBusinessInfoStateGetValue = viewModelBusinessInfoState != null ? viewModelBusinessInfoState.getValue() : null;
            // When the state has no value, the text, label and certificate visibility stay null,
            // null and GONE, so those views are cleared rather than left stale.
            if ((dirtyFlags & 0x19L) != 0 && viewModelBusinessInfoStateGetValue != null) {
                viewModelBusinessInfoStateGstNumber = viewModelBusinessInfoStateGetValue.getGstNumber();
                viewModelBusinessInfoStateGstLabel = viewModelBusinessInfoStateGetValue.getGstLabel();
                // A null or empty certificate URL hides the included row's two labels; any
                // non-empty URL shows them.
                viewModelBusinessInfoStateGstCertificateVisibility = android.text.TextUtils.isEmpty(viewModelBusinessInfoStateGetValue.getGstCertificateImageUrl()) ? View.GONE : View.VISIBLE;
            }
            MutableLiveData<Integer> viewModelBusinessInfoStateImageLiveData = viewModelBusinessInfoStateGetValue != null ? viewModelBusinessInfoStateGetValue.getImageLiveData() : null;
            updateLiveDataRegistration(1, viewModelBusinessInfoStateImageLiveData);
            // safeUnbox turns a missing value into 0, which setVisibility treats as View.VISIBLE,
            // so these labels show when no image state is available. Any other Integer is passed
            // to setVisibility unchanged.
            androidxDatabindingViewDataBindingSafeUnboxImageLiveDataGetValue = ViewDataBinding.safeUnbox(
                    viewModelBusinessInfoStateImageLiveData != null ? viewModelBusinessInfoStateImageLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.input, viewModelBusinessInfoStateGstNumber);
            TextViewBindingAdapter.setText(this.labelOne, viewModelBusinessInfoStateGstLabel);
            this.includedHeader.labelTwo.setVisibility(viewModelBusinessInfoStateGstCertificateVisibility);
            this.includedHeader.labelThree.setVisibility(viewModelBusinessInfoStateGstCertificateVisibility);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.labelTwo.setVisibility(androidxDatabindingViewDataBindingSafeUnboxImageLiveDataGetValue);
            this.labelThree.setVisibility(androidxDatabindingViewDataBindingSafeUnboxImageLiveDataGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The watcher is attached only when bit 0x10 is set, that is, after invalidateAll. The
            // three null arguments leave the before, on and after text-change callbacks unset.
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, inputandroidTextAttrChanged);
        }
        // Runs the included row's pending bindings after this binding has set that row's label
        // visibility.
        executeBindingsOn(includedHeader);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.businessInfoState
        flag 1 (0x2L): viewModel.businessInfoState.getValue().imageLiveData
        flag 2 (0x4L): includedHeader
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
