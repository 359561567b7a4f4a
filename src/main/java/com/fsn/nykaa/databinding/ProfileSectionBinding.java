/*
 * Binds a profile layout to a registration Response. setResponse stores the response and marks bit
 * 0x1. executeBindings then reads the response's personal info and passes its mobile number to the
 * first input widget and its name to the second, through a profile helper. The ProfileViewModel
 * variable is only stored: it sets no bit, and executeBindings does not read it.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.profile_section.ProfileViewModel;
import com.fsn.nykaa.registration.network.PersonalInfo;
import com.fsn.nykaa.registration.network.Response;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget;

public class ProfileSectionBinding extends ProfileViewBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-only views take slots 3 to 7. Slot 0 is the root and slots 1 and 2 hold the two input
        // widgets, so mapBindings is asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_profile_toolbar, 3);
        sViewsWithIds.put(R.id.profile_picture_iv, 4);
        sViewsWithIds.put(R.id.divider_view, 5);
        sViewsWithIds.put(R.id.update_details_btn, 6);
        sViewsWithIds.put(R.id.nykaa_d_progressbar, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a response change and 0x4 a full rebind. The initial -1 keeps the binding
     * pending until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public ProfileSectionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ProfileSectionBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(View) bindings[5]
            ,(LayoutNykaaDEdittextWidget) bindings[2]
            ,(ProgressBar) bindings[7]
            ,(LayoutNykaaDEdittextWidget) bindings[1]
            ,(AppCompatImageView) bindings[4]
            ,(AppCompatTextView) bindings[6]
            ,(Toolbar) bindings[3]
            );
        this.firstInputField.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondInputField.setTag(null);
        setRootTag(root);
        // Runs after the view fields are assigned, so the first scheduled pass can write to both
        // input widgets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 31 takes a Response and id 48 a ProfileViewModel. Any other id returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (31 == variableId) {
            setResponse((Response) variable);
        }
        else if (48 == variableId) {
            setProfileModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResponse(@Nullable Response Response) {
        this.response = Response;
        synchronized(this) {
            // Bit 0x1 is in mask 0x5, so a new response rewrites both input widgets on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setProfileModel(@Nullable ProfileViewModel ProfileModel) {
        this.profileModel = ProfileModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setResponse made during this pass
        // leaves its bit set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String personalMobile = null;
        Response response = this.response;
        PersonalInfo personal = null;
        String personalName = null;

        // Mask 0x5 means a response change or a full rebind. A null response, or one without
        // personal info, leaves mobile and name null, and those nulls are still passed to
        // setWidgetText below.
        if ((dirtyFlags & 0x5L) != 0) {



                if (response != null) {
                    // read response.getPersonalInfo()
                    personal = response.getPersonalInfo();
                }
                if (personal != null) {
                    // read personal.getMobile()
                    personalMobile = personal.getMobile();
                    // read personal.getName()
                    personalName = personal.getName();
                }
        }
        // Uses the same mask as the read block, so the widgets are written only with values
        // computed in this pass.
        if ((dirtyFlags & 0x5L) != 0) {

            com.fsn.nykaa.profile_section.ProfileUtils.setWidgetText(this.firstInputField, personalMobile);
            com.fsn.nykaa.profile_section.ProfileUtils.setWidgetText(this.secondInputField, personalName);
        }
    }
}
