/*
 * Binds the KYC registration screen to KycViewModel. The footer state LiveData drives the submit
 * button, progress bar, title and subtitle, and text typed into title and subtitle flows back into
 * that state. setViewModel or a LiveData change sets a dirty bit and requests a rebind.
 * executeBindings then reads the current ActivityUpdater once and pushes its values to the views.
 * mDirtyFlags uses 0x1 for a LiveData change, 0x2 for a new view model and 0x4 for a full rebind,
 * which also attaches the text watchers.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.fsn.nykaa.registration.KycRegistrationActivity;
import com.fsn.nykaa.registration.data.ActivityUpdater;
import com.fsn.nykaa.registration.vm.KycViewModel;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.appbar.AppBarLayout;

public class KycRegistrationActivityBinding extends RegistrationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Kept in fields so that the same listener instances are handed to the text watchers on each
     * full rebind.
     */
    private InverseBindingListener primaryTextListener;
    private InverseBindingListener secondaryTextListener;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.fragment, 7);
        // Only the four views without binding expressions are found by ID; slots 0 to 4 are found
        // through their binding tags.
        sViewsWithIds.put(R.id.view4, 8);
    }

    public KycRegistrationActivityBinding(
            final DataBindingComponent bindingComponent,
            @NonNull final View root) {
        this(
                bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private KycRegistrationActivityBinding(
            DataBindingComponent bindingComponent,
            @NonNull View root,
            Object[] objects) {
        super(bindingComponent,
                root,
                1,
                (AppBarLayout) objects[5],
                (Button) objects[4],
                (FragmentContainerView) objects[7],
                (ProgressBar) objects[1],
                (TextView) objects[3],
                (Toolbar) objects[6],
                (TextView) objects[2],
                (View) objects[8]);
        // Edits in title are written back as the footer counter. If the view model, its
        // LiveData or the LiveData's value is null, the edit is dropped.
        primaryTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textViewValue = TextViewBindingAdapter.getTextString(title);
                KycViewModel vm = KycRegistrationActivityBinding.this.mViewModel;
                if (vm != null) {
                    LiveData<ActivityUpdater> footerState = vm.getFooterState();
                    if (footerState != null) {
                        ActivityUpdater updaterVm = footerState.getValue();
                        if (updaterVm != null) {
                            updaterVm.setCounter(textViewValue);
                        }
                    }
                }
            }
        };
        // Edits in subtitle are written back as the footer title, with the same null handling
        // as the listener above.
        secondaryTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textViewValue = TextViewBindingAdapter.getTextString(subtitle);
                KycViewModel vm = KycRegistrationActivityBinding.this.mViewModel;
                if (vm != null) {
                    LiveData<ActivityUpdater> footerState = vm.getFooterState();
                    if (footerState != null) {
                        ActivityUpdater updaterVm = footerState.getValue();
                        if (updaterVm != null) {
                            updaterVm.setTitle(textViewValue);
                        }
                    }
                }
            }
        };
        // These calls clear the binding tags that mapBindings used to locate the views.
        registerSubmit.setTag(null);
        mboundView0 = (ConstraintLayout) objects[0];
        mboundView0.setTag(null);
        pb.setTag(null);
        title.setTag(null);
        subtitle.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first pass both fills the views and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 50 is the one id this binding routes to setViewModel; any other id is rejected with
        // false.
        if (50 == variableId) {
            setViewModel((KycViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable KycViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports the change under id 50 to property listeners, then requests a rebind, which
        // reads the new model's footer state.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    private boolean onLiveDataChanged(LiveData liveData, int i) {
        switch (i) {
            // fieldId 0 stands for a change to the LiveData as a whole; returning true lets the
            // base class schedule a rebind.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the footer state LiveData, is observed; any other id returns
                // false.
                return onLiveDataChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean isLoadingFooter = false;
        boolean buttonStateFooter = false;
        String subtitleTextActionButtonText = null;
        KycViewModel viewModel = this.mViewModel;
        String counterFooter = null;
        String subTitleTextActionTitle = null;
        synchronized (this) {
            // Copies and clears the flags in one locked step. A change that arrives during this
            // pass sets a new bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 covers all three bits, so a LiveData change, a new model or a full rebind each
        // re-read the footer state. For example, after setViewModel alone the flags are 0x2, and
        // 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<ActivityUpdater> getFooterState = null;
            if (viewModel != null) {
                getFooterState = viewModel.getFooterState();
            }
            // Moves the observer to the current model's LiveData, or drops it when the model or
            // its LiveData is null. LiveData updates reach onFieldChange only while a lifecycle
            // owner is set.
            updateLiveDataRegistration(0, getFooterState);
            ActivityUpdater footerStateFooter = getFooterState != null ? getFooterState.getValue() : null;
            // With no footer value, every view is set from the defaults above: false for both
            // flags and null for the three strings.
            if (footerStateFooter != null) {
                buttonStateFooter = footerStateFooter.isButtonEnabled();
                subtitleTextActionButtonText = footerStateFooter.getButtonText();
                subTitleTextActionTitle = footerStateFooter.getTitle();
                counterFooter = footerStateFooter.getCounter();

                isLoadingFooter = footerStateFooter.isLoading();
            }
        }


        if ((dirtyFlags & 0x7L) != 0) {
            KycRegistrationActivity.setButtonEnabled(registerSubmit, buttonStateFooter);
            TextViewBindingAdapter.setText(registerSubmit, subtitleTextActionButtonText);
            KycRegistrationActivity.setProgressVisible(pb, isLoadingFooter);
            // title shows the counter and subtitle shows the title, matching what the two
            // listeners write back.
            TextViewBindingAdapter.setText(title, counterFooter);
            TextViewBindingAdapter.setText(subtitle, subTitleTextActionTitle);
        }
        // Only a full rebind attaches the watchers. With flags of 0x2, 0x2 & 0x4 is zero, so a new
        // model keeps the watchers already on title and subtitle.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(title, null, null, null, primaryTextListener);
            TextViewBindingAdapter.setTextWatcher(subtitle, null, null, null, secondaryTextListener);
        }
    }
}
