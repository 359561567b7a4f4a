/*
 * Connects V2ChangePasswordFragment to its inflated layout. The constructor finds each view by id,
 * stores it in the fragment's fields, and attaches click listeners and text watchers that forward
 * to the fragment's handlers. It keeps its own references to those views and listeners so that
 * unbind can detach them and null the fragment's fields. The object is single-use: it binds once
 * in the constructor and can be unbound exactly once.
 */
package com.fsn.nykaa.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.google.android.material.textfield.TextInputLayout;

public class V2ChangePasswordFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private V2ChangePasswordFragment target;

    /**
     * These views and watchers are kept only so unbind can remove exactly the listeners added
     * here.
     */
    private View passwordView;
    private TextWatcher passwordTextWatcher;
    private View doneView;
    private View currentPasswordView;
    private TextWatcher currentPasswordTextWatcher;
    private View reEnterPasswordView;
    private TextWatcher reEnterPasswordTextWatcher;
    private View togglePasswordView;

    @UiThread
    public V2ChangePasswordFragment_ViewBinding(final V2ChangePasswordFragment target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type throws an exception, and the quoted field
        // description is part of its message.
        target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'mRlContainer'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, com.razorpay.R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        // One lookup serves both the field and the click handler, so the description names both.
        view = Utils.findRequiredView(source, R.id.txtDone, "field 'mTxtDone' and method 'onDoneClicked'");
        target.mTxtDone = Utils.castView(view, R.id.txtDone, "field 'mTxtDone'", AppCompatTextView.class);
        doneView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not submit
        // the change twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoneClicked();
            }
        });
        target.mTilCurrentPassword = Utils.findRequiredViewAsType(source, R.id.tilCurrentPassword, "field 'mTilCurrentPassword'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.edtCurrentPassword, "field 'mEdtCurrentPassword' and method 'onCurrentPasswordTextChanged'");
        target.mEdtCurrentPassword = Utils.castView(view, R.id.edtCurrentPassword, "field 'mEdtCurrentPassword'", EditText.class);
        currentPasswordView = view;
        // Only onTextChanged forwards to the fragment, and it does so on every edit, including
        // programmatic text changes.
        currentPasswordTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onCurrentPasswordTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(currentPasswordTextWatcher);
        // Bound as a field only; no listener is attached to this view.
        target.mRlPassword = Utils.findRequiredViewAsType(source, R.id.rlPassword, "field 'mRlPassword'", RelativeLayout.class);
        target.mTilPassword = Utils.findRequiredViewAsType(source, R.id.tilPassword, "field 'mTilPassword'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.edtPassword, "field 'mEdtPassword' and method 'onNewPasswordTextChanged'");
        target.mEdtPassword = Utils.castView(view, R.id.edtPassword, "field 'mEdtPassword'", EditText.class);
        passwordView = view;
        // Forwards every change to the new-password field to the fragment's validation and
        // Done-state update.
        passwordTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onNewPasswordTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(passwordTextWatcher);
        target.mTilReEnterPassword = Utils.findRequiredViewAsType(source, R.id.tilReEnterPassword, "field 'mTilReEnterPassword'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.edtReEnterPassword, "field 'mEdtReEnterPassword' and method 'onReEnterPasswordTextChanged'");
        target.mEdtReEnterPassword = Utils.castView(view, R.id.edtReEnterPassword, "field 'mEdtReEnterPassword'", EditText.class);
        reEnterPasswordView = view;
        // Forwards every change to the re-enter field, where the match check and the Done state
        // are re-evaluated.
        reEnterPasswordTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onReEnterPasswordTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(reEnterPasswordTextWatcher);
        // The toggle switches between showing and masking the new password, using the same
        // debounced click wiring as Done.
        view = Utils.findRequiredView(source, R.id.txtToggle, "field 'mTxtTogglePassword' and method 'onTogglePassword'");
        target.mTxtTogglePassword = Utils.castView(view, R.id.txtToggle, "field 'mTxtTogglePassword'", AppCompatTextView.class);
        togglePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTogglePassword();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local variable so the field can be cleared first while the copy is still
        // used to null the fragment's views.
        V2ChangePasswordFragment target = this.target;
        // Throws on a second call, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the fragment holds no views after its view is destroyed.
        target.mRlContainer = null;
        target.mProgressBar = null;
        target.mTxtDone = null;
        target.mTilCurrentPassword = null;
        target.mEdtCurrentPassword = null;
        target.mRlPassword = null;
        target.mTilPassword = null;
        target.mEdtPassword = null;
        target.mTilReEnterPassword = null;
        target.mEdtReEnterPassword = null;
        target.mTxtTogglePassword = null;

        // Listeners are removed before the references are dropped, so the views can no longer call
        // back into the fragment.
        doneView.setOnClickListener(null);
        doneView = null;
        ((TextView) currentPasswordView).removeTextChangedListener(currentPasswordTextWatcher);
        currentPasswordTextWatcher = null;
        currentPasswordView = null;
        ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
        passwordTextWatcher = null;
        passwordView = null;
        ((TextView) reEnterPasswordView).removeTextChangedListener(reEnterPasswordTextWatcher);
        reEnterPasswordTextWatcher = null;
        reEnterPasswordView = null;
        togglePasswordView.setOnClickListener(null);
        togglePasswordView = null;
    }
}
