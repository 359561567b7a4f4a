/*
 * Fills the business-profile form from a Response object. mapBindings places the views in a
 * 33-slot array: slot 0 is the ScrollView root, slots 1 to 13 hold the views that receive data,
 * and slots 14 to 32 are found by id. setResponse sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags in one step, reads the address, personal,
 * business, id-proof and document sections with a null check at each level, and pushes the values
 * into the widgets through ProfileUtils and TextViewBindingAdapter. Nothing observes fields inside
 * Response, so edits to it appear only after another setResponse or invalidateAll.
 */
package com.fsn.nykaa.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fsn.nykaa.profile_section.ProfileUtils;
import com.fsn.nykaa.profile_section.ProfileViewModel;
import com.fsn.nykaa.registration.network.AddressInfo;
import com.fsn.nykaa.registration.network.BusinessInfo;
import com.fsn.nykaa.registration.network.Documents;
import com.fsn.nykaa.registration.network.IdProofInfo;
import com.fsn.nykaa.registration.network.PersonalInfo;
import com.fsn.nykaa.registration.network.Response;
import com.fsn.nykaa.superstore.R;

public class FragmentNykaaDBusinessProfileBindingImpl extends FragmentNykaaDBusinessProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Only views with no bound data are looked up by id. Their slot numbers must stay in line
        // with the casts in the private constructor, and the highest slot, 32, is why mapBindings
        // asks for 33.
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.profileParentLayout, 14);
        viewsWithIds.put(R.id.business_profile_toolbar, 15);
        viewsWithIds.put(R.id.persistent_bar, 16);
        viewsWithIds.put(R.id.nykaa_d_hint_til, 17);
        viewsWithIds.put(R.id.landmark_editLayout, 18);
        viewsWithIds.put(R.id.changeLandmark, 19);
        viewsWithIds.put(R.id.divider_view, 20);
        viewsWithIds.put(R.id.business_proof_tv, 21);
        viewsWithIds.put(R.id.uploaded_doc_tv, 22);
        viewsWithIds.put(R.id.documents_preview, 23);
        viewsWithIds.put(R.id.gst_certificate_front, 24);
        viewsWithIds.put(R.id.gst_certificate_front_tv, 25);
        viewsWithIds.put(R.id.gst_front_preview_btn, 26);
        viewsWithIds.put(R.id.other_certificate_front_tv, 27);
        viewsWithIds.put(R.id.other_certificate_front_preview_btn, 28);
        viewsWithIds.put(R.id.bottom_view, 29);
        viewsWithIds.put(R.id.divider_view_2, 30);
        viewsWithIds.put(R.id.update_details_btn, 31);
        viewsWithIds.put(R.id.nykaa_d_progressbar, 32);
    }
    // views
    @NonNull
    private final ScrollView scrollView;

    public FragmentNykaaDBusinessProfileBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, includedLayouts, viewsWithIds));
    }
    private FragmentNykaaDBusinessProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot, not the name, decides each field. For example, uploadedDocText receives slot
        // 19 (id changeLandmark), changeLandmarkText slot 27 (other_certificate_front_tv),
        // uploadedDocsText slot 22 (uploaded_doc_tv) and updateLayout slot 14
        // (profileParentLayout). The 0 means no observable fields are registered.
        super(bindingComponent, root, 0
            , (com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget) bindings[5]
            , (android.widget.LinearLayout) bindings[29]
            , (com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget) bindings[3]
            , (com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget) bindings[7]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[30]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatButton) bindings[26]
            , (com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget) bindings[6]
            , (com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.ProgressBar) bindings[32]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (android.widget.LinearLayout) bindings[16]
            , (com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            );
        // Slots 1 to 13 carry the bound data; their tags and the root's are cleared after mapping.
        // The ScrollView in slot 0 is kept here because the base class has no field for it.
        this.addressLineWidget.setTag(null);
        this.businessNameWidget.setTag(null);
        this.panNumberWidget.setTag(null);
        this.cityWidget.setTag(null);
        this.documentsPreviewImage.setTag(null);
        this.landmarkWidget.setTag(null);
        this.stateWidget.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.pinCodeWidget.setTag(null);
        this.gstNumberEdit.setTag(null);
        this.otherCertificateLayout.setTag(null);
        this.otherCertificatePreviewImage.setTag(null);
        this.emailWidget.setTag(null);
        this.phoneWidget.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and falls inside the 0x5 mask in executeBindings, so
                // every widget is rewritten, even when response is null.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 31 goes to setResponse and 48 to setProfileListener; any other id returns false. A
        // value of the wrong type throws ClassCastException at the cast.
        if (31 == variableId) {
            setResponse((Response) variable);
        }
        else if (48 == variableId) {
            setProfileListener((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResponse(@Nullable Response response) {
        this.response = response;
        // The bit is set under the lock before requestRebind, so the scheduled pass sees it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified with the same id 31 that setVariable maps to response.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setProfileListener(@Nullable ProfileViewModel profileListener) {
        // The value is only stored; no dirty bit is set and no rebind is requested.
        this.profileListener = profileListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change callback can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked block means a setResponse arriving during
        // this pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass uses one Response even if it is replaced
        // meanwhile.
        Response response = this.response;
        String pinCode = null;
        String city = null;
        String addressLine = null;
        String businessName = null;
        String panNumber = null;
        String gstNumber = null;
        String documentPreview = null;
        IdProofInfo idProofInfo = null;
        String email = null;
        String phone = null;
        AddressInfo addressInfo = null;
        PersonalInfo personalInfo = null;
        Documents documents = null;
        BusinessInfo businessInfo = null;
        String otherCertificate = null;
        String idProof = null;

        boolean otherCertificateEmpty = false;
        String state = null;

        int otherCertificateVisibility = 0;

        // 0x5 covers 0x1 (response changed) and 0x4 (full rebind), so flags of 0x1 or 0x4 both run
        // this block. A null response or a null section leaves every value derived from it null.
        if ((dirtyFlags & 0x5L) != 0) {

                    idProofInfo = (response != null) ? response.getIdProofInfo() : null;
                    addressInfo = (response != null) ? response.getAddressInfo() : null;
                    personalInfo = (response != null) ? response.getPersonalInfo() : null;
                    documents = (response != null) ? response.getDocuments() : null;
                    businessInfo = (response != null) ? response.getBusinessInfo() : null;

                    idProof = (idProofInfo != null) ? idProofInfo.getGstNo() : null;

                    addressLine = (addressInfo != null) ? addressInfo.getAddressLine() : null;
                    city = (addressInfo != null) ? addressInfo.getCity() : null;
                    state = (addressInfo != null) ? addressInfo.getState() : null;
                    email = (personalInfo != null) ? personalInfo.getEmail() : null;
                    phone = (personalInfo != null) ? personalInfo.getMobile() : null;

                    pinCode = (addressInfo != null) ? addressInfo.getPincode() : null;
                    // the registration model carries no PAN number, so the PAN widget stays empty

                    documentPreview = (documents != null) ? documents.getIdProofDocument() : null;
                    otherCertificate = (documents != null) ? documents.getBusinessCertificationDocument() : null;

                    businessName = (businessInfo != null) ? businessInfo.getBusinessName() : null;
                    // The GST number comes from the id-proof section, not from the business info.
                    gstNumber = idProof;


                    // TextUtils.isEmpty is true for both null and "", so either value hides the
                    // row and any non-empty path shows it.
                    otherCertificateEmpty = TextUtils.isEmpty(otherCertificate);
                if((dirtyFlags & 0x5L) != 0) {
                    if(otherCertificateEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // the other certificate row is hidden when no certificate was uploaded
                    otherCertificateVisibility = ((otherCertificateEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Every value, null included, is passed on, so what a widget shows for a missing field
            // is up to ProfileUtils; the two image views load from the document strings.
            ProfileUtils.setWidgetText(this.addressLineWidget, addressLine);
            ProfileUtils.setWidgetText(this.businessNameWidget, businessName);
            ProfileUtils.setWidgetText(this.panNumberWidget, panNumber);
            ProfileUtils.setWidgetText(this.cityWidget, city);
            ProfileUtils.loadImage(this.documentsPreviewImage, documentPreview);
            // The landmark is read straight from addressInfo rather than through a local, with the
            // same null guard.
            ProfileUtils.setWidgetText(this.landmarkWidget, (addressInfo != null) ? addressInfo.getLandmark() : null);
            ProfileUtils.setWidgetText(this.stateWidget, state);
            ProfileUtils.setWidgetText(this.pinCodeWidget, pinCode);
            // The GST field is an AppCompatEditText, so it is set through the stock TextView
            // adapter rather than ProfileUtils.
            TextViewBindingAdapter.setText(this.gstNumberEdit, gstNumber);
            this.otherCertificateLayout.setVisibility(otherCertificateVisibility);
            ProfileUtils.loadImage(this.otherCertificatePreviewImage, otherCertificate);
            ProfileUtils.setWidgetText(this.emailWidget, email);
            ProfileUtils.setWidgetText(this.phoneWidget, phone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): response
        flag 2 (0x4L): full rebind
        flag 3 (0x8L): other certificate present
        flag 4 (0x10L): other certificate empty
    flag mapping end*/
}
