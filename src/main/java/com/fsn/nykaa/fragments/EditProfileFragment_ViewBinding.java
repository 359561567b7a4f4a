/*
 * Connects EditProfileFragment's annotated fields to views in its inflated layout and routes
 * clicks and name edits to its handler methods. The constructor looks up each view by id, failing
 * at once if a required view is missing or has the wrong type, and attaches debounced click
 * listeners and a text watcher. Views carrying listeners are kept in fields so unbind can detach
 * exactly those listeners and null the fragment's view fields. unbind may run only once.
 */
package com.fsn.nykaa.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.CircularNetworkImageView;
import com.google.android.material.textfield.TextInputLayout;

public class EditProfileFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private EditProfileFragment target;

    /**
     * These views are kept only so unbind can remove the listeners it attached.
     */
    private View profilePicView;

    private View dobTextView;

    private View dobInputView;

    private View doneView;

    private View nameView;

    private View picOverlayView;

    private View changePasswordView;

    /**
     * Kept so unbind can remove this same watcher instance.
     */
    private TextWatcher nameTextWatcher;

    @UiThread
    public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message when the view is missing or of
        // the wrong type.
        target.mRlEditProfileContainer = Utils.findRequiredViewAsType(source, R.id.rlEditProfileContainer, "field 'mRlEditProfileContainer'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, com.razorpay.R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        // Looked up once as a View so the same object can be cast into the field and given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.cnivProfilePic, "field 'mProfilePic' and method 'onProfilePicClicked'");
        target.mProfilePic = Utils.castView(view, R.id.cnivProfilePic, "field 'mProfilePic'", CircularNetworkImageView.class);
        profilePicView = view;
        // ButterKnife's debouncing listener ignores a second click arriving in quick succession,
        // so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfilePicClicked();
            }
        });
        target.mRbMiss = Utils.findRequiredViewAsType(source, R.id.rbMiss, "field 'mRbMiss'", RadioButton.class);
        target.mRbMr = Utils.findRequiredViewAsType(source, R.id.rbMr, "field 'mRbMr'", RadioButton.class);
        target.mTilName = Utils.findRequiredViewAsType(source, R.id.tilName, "field 'mTilName'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.edtName, "field 'mEdtName' and method 'onNameTextChanged'");
        target.mEdtName = Utils.castView(view, R.id.edtName, "field 'mEdtName'", EditText.class);
        nameView = view;
        // Only onTextChanged forwards, so the fragment sees every change, including text set from
        // code.
        nameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onNameTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(nameTextWatcher);
        target.mTilMobile = Utils.findRequiredViewAsType(source, R.id.tilMobile, "field 'mTilMobile'", TextInputLayout.class);
        target.mEdtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'mEdtMobile'", EditText.class);
        target.mRlPassword = Utils.findRequiredViewAsType(source, R.id.rlPassword, "field 'mRlPassword'", RelativeLayout.class);
        target.mTilPassword = Utils.findRequiredViewAsType(source, R.id.tilPassword, "field 'mTilPassword'", TextInputLayout.class);
        target.mTxtEditPic = Utils.findRequiredViewAsType(source, R.id.txtEditPic, "field 'mTxtEditPic'", AppCompatTextView.class);
        // The date layout and the date field below both call onDobClicked, so tapping either opens
        // the picker.
        view = Utils.findRequiredView(source, R.id.tilDob, "field 'mTilDob' and method 'onDobClicked'");
        target.mTilDob = Utils.castView(view, R.id.tilDob, "field 'mTilDob'", TextInputLayout.class);
        dobInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDobClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.edtDob, "field 'mEdtDob' and method 'onDobClicked'");
        target.mEdtDob = Utils.castView(view, R.id.edtDob, "field 'mEdtDob'", EditText.class);
        dobTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDobClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtDone, "field 'mTxtDone' and method 'onDoneClicked'");
        target.mTxtDone = Utils.castView(view, R.id.txtDone, "field 'mTxtDone'", AppCompatTextView.class);
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoneClicked();
            }
        });
        // This overlay has no field of its own; it only adds a second tap target for
        // onProfilePicClicked.
        view = Utils.findRequiredView(source, R.id.rlPicOverlay, "method 'onProfilePicClicked'");
        picOverlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfilePicClicked();
            }
        });
        // Bound only for its click; the change-password handler needs no reference to the view.
        view = Utils.findRequiredView(source, R.id.txtChange, "method 'onChangePasswordClicked'");
        changePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangePasswordClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EditProfileFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null until a new binding is made.
        target.mRlEditProfileContainer = null;
        target.mProgressBar = null;
        target.mProfilePic = null;
        target.mRbMiss = null;
        target.mRbMr = null;
        target.mTilName = null;
        target.mEdtName = null;
        target.mTilMobile = null;
        target.mEdtMobile = null;
        target.mRlPassword = null;
        target.mTilPassword = null;
        target.mTxtEditPic = null;
        target.mTilDob = null;
        target.mEdtDob = null;
        target.mTxtDone = null;

        // Every listener captures target, so detaching them stops the retained views from reaching
        // the fragment.
        profilePicView.setOnClickListener(null);
        profilePicView = null;
        ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
        nameTextWatcher = null;
        nameView = null;
        dobInputView.setOnClickListener(null);
        dobInputView = null;
        dobTextView.setOnClickListener(null);
        dobTextView = null;
        doneView.setOnClickListener(null);
        doneView = null;
        picOverlayView.setOnClickListener(null);
        picOverlayView = null;
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
    }
}
