/*
 * Connects MobileSignupFragment's annotated fields and handlers to the views of an inflated layout
 * in ButterKnife's binding form. The constructor finds each required view by id, assigns it to the
 * fragment, and attaches listeners: text watchers that call onUserNameChanged, onEmailIdChanged
 * and onPasswordChanged, and debounced click listeners that call onClick. It keeps its own
 * references to those views and listener instances so that unbind can detach each listener and
 * clear each field. unbind may run only once per binding.
 */
package com.fsn.nykaa.authentication.views.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

@SuppressWarnings("unchecked")
public class MobileSignupFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind call is detected.
     */
    private MobileSignupFragment target;
    /**
     * The views and watchers are kept so that unbind can remove exactly the listener instances
     * added here.
     */
    private View userNameView;
    private TextWatcher userNameTextWatcher;

    private View emailIdView;
    private TextWatcher emailIdTextWatcher;
    private View passwordView;
    private TextWatcher passwordTextWatcher;
    private View registerButtonView;
    private View termsConditionView;

    @UiThread
    public MobileSignupFragment_ViewBinding(final MobileSignupFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has the
        // wrong type; the description string names the field in that error.
        target.tvGreetMsg = Utils.findRequiredViewAsType(source, R.id.tv_greet_msg, "field 'tvGreetMsg'", TextView.class);
        // Looked up once as a plain View, so the same view can be cast into the field and also
        // given a watcher.
        view = Utils.findRequiredView(source, R.id.et_user_name, "field 'etUserName' and method 'onUserNameChanged'");
        target.etUserName = Utils.castView(view, R.id.et_user_name, "field 'etUserName'", TextInputEditText.class);
        userNameView = view;
        userNameTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable p0) {

            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            // Only onTextChanged forwards, so the fragment's handler runs on every text change,
            // including text set by code.
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onUserNameChanged();
            }
        };
        ((TextView) view).addTextChangedListener(userNameTextWatcher);
        target.tilUserName = Utils.findRequiredViewAsType(source, R.id.til_user_name, "field 'tilUserName'", CustomTextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.et_email_id, "field 'etEmailId' and method 'onEmailIdChanged'");
        target.etEmailId = Utils.castView(view, R.id.et_email_id, "field 'etEmailId'", TextInputEditText.class);
        emailIdView = view;
        emailIdTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable p0) {

            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onEmailIdChanged();
            }
        };
        ((TextView) view).addTextChangedListener(emailIdTextWatcher);
        target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", CustomTextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onPasswordChanged'");
        target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", TextInputEditText.class);
        passwordView = view;
        passwordTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable p0) {

            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onPasswordChanged();
            }
        };
        ((TextView) view).addTextChangedListener(passwordTextWatcher);
        target.tilPassword = Utils.findRequiredViewAsType(source, R.id.password_til, "field 'tilPassword'", CustomTextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.button_register, "field 'btnRegister' and method 'onClick'");
        target.btnRegister = Utils.castView(view, R.id.button_register, "field 'btnRegister'", TextView.class);
        registerButtonView = view;
        // The debouncing listener drops further clicks until it is re-enabled on the next
        // main-thread post, so a fast double tap on Register reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_terms_condition, "field 'tvTermsCondition' and method 'onClick'");
        target.tvTermsCondition = Utils.castView(view, R.id.tv_terms_condition, "field 'tvTermsCondition'", TextView.class);
        termsConditionView = view;
        // The terms text shares the fragment's onClick, which tells the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MobileSignupFragment fragment = target;
        if (fragment == null) {
            // A second call finds target already cleared and fails instead of touching views it
            // has released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        fragment.tvGreetMsg = null;
        fragment.etUserName = null;
        fragment.tilUserName = null;
        fragment.etEmailId = null;
        fragment.tilEmail = null;
        fragment.etPassword = null;
        fragment.tilPassword = null;
        fragment.btnRegister = null;
        fragment.tvTermsCondition = null;
        ((TextView) userNameView).removeTextChangedListener(userNameTextWatcher);
        userNameTextWatcher = null;
        userNameView = null;
        ((TextView) emailIdView).removeTextChangedListener(emailIdTextWatcher);
        emailIdTextWatcher = null;
        emailIdView = null;
        ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
        passwordTextWatcher = null;
        passwordView = null;
        // Removing the click listeners stops a late click from reaching a fragment whose bound
        // fields are now null.
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
        termsConditionView.setOnClickListener(null);
        termsConditionView = null;
    }
}
