/*
 * Runs the reset as one screen whose inline password form (ll_reset_password_step) is later
 * covered by fragment steps placed in reset_container. Two observed streams drive it: the
 * check-password state opens the OTP step after a submit, and the navigation state shows whatever
 * step the view model posts. The caller's extras reach the view model before either observer is
 * attached. Showing any step hides the form, and back handling brings it back only when the last
 * back-stack entry is popped.
 */
package com.fsn.nykaa.authentication.resetPassword.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fsn.nykaa.authentication.resetPassword.models.ResetPasswordFragment;
import com.fsn.nykaa.authentication.resetPassword.viewmodel.ResetPasswordViewModel;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.viewmodel.ViewModelHelper;
import com.fsn.nykaa.viewmodel.model.LoadingState;

/**
 * Reset-password flow: the new password is entered and checked first, then the OTP step
 * (ResetPasswordOtpFragment) verifies it; later steps arrive through the view model's navigation
 * state as a ResetPasswordFragment whose hostFragment is shown. The caller's extras
 * (phone_number, email, source_of_login) go to the view model.
 */
public class ResetPasswordActivity extends AppCompatActivity {

    private ResetPasswordViewModel viewModel;
    private TextView titleView;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        titleView = findViewById(R.id.tv_reset_title);
        newPasswordInput = findViewById(R.id.et_new_password);
        confirmPasswordInput = findViewById(R.id.et_confirm_password);
        errorText = findViewById(R.id.tv_reset_error);
        findViewById(R.id.iv_reset_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_reset_continue).setOnClickListener(v -> submitPassword());

        viewModel = ViewModelHelper.getInstance().getResetPasswordViewModel(this);
        // getExtras may be null when the caller sent none; readArguments receives it as is.
        viewModel.readArguments(getIntent().getExtras());
        setActionBarTitle(getString(R.string.reset_password_title));

        viewModel.getCheckPasswordState().observe(this, this::onCheckPasswordState);
        viewModel.getResetNavigationState().observe(this, this::onNavigation);
    }

    public void setActionBarTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Checks run in order, so an empty password reports the empty-password error even when the
     * confirmation is also wrong. With "abc" and "abd" the mismatch error shows; an empty
     * confirmation under a non-empty password also counts as a mismatch. Only when both checks
     * pass is the old error hidden and the check started.
     */
    private void submitPassword() {
        String password = newPasswordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showError(getString(R.string.error_msg_pwd));
        } else if (!password.equals(confirmPassword)) {
            showError(getString(R.string.reset_password_mismatch));
        } else {
            errorText.setVisibility(View.GONE);
            // Both values are stored on the view model before checkPassword is called.
            viewModel.setPassword(password);
            viewModel.setConfirmPassword(confirmPassword);
            viewModel.checkPassword(this);
        }
    }

    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Only the finished and failed states act; any other state, such as a loading one, leaves the
     * screen as it is.
     */
    private void onCheckPasswordState(LoadingState state) {
        if (state == LoadingState.LOADING_FINISHED) {
            // The password passed the check: the OTP step sends the code and verifies it.
            ResetPasswordOtpFragment otpFragment = new ResetPasswordOtpFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("is_call_send_otp_api", true);
            otpFragment.setArguments(arguments);
            // The OTP step goes on the back stack, so back from it pops to the password form.
            showStep(otpFragment, true);
        } else if (state == LoadingState.LOADING_FAILED) {
            // A null or empty server message falls back to the generic error string.
            showError(TextUtils.isEmpty(viewModel.checkPasswordErrorMessage)
                    ? getString(R.string.error_something_wrong) : viewModel.checkPasswordErrorMessage);
        }
    }

    /**
     * Anything other than a ResetPasswordFragment with a hostFragment is ignored; isSecondaryFlow
     * decides whether back can return from the posted step.
     */
    private void onNavigation(Object navigation) {
        if (navigation instanceof ResetPasswordFragment && ((ResetPasswordFragment) navigation).hostFragment != null) {
            ResetPasswordFragment step = (ResetPasswordFragment) navigation;
            showStep(step.hostFragment, step.isSecondaryFlow);
        }
    }

    /**
     * The form is hidden before the replace, so it stays hidden even for a step kept off the back
     * stack.
     */
    private void showStep(Fragment fragment, boolean addToBackStack) {
        findViewById(R.id.ll_reset_password_step).setVisibility(View.GONE);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.reset_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The count is read before popBackStack: with one entry, such as the OTP step over the
        // form, the pop leaves no fragment, so the form and its title are restored. With two
        // entries only the top step is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            boolean lastStep = getSupportFragmentManager().getBackStackEntryCount() == 1;
            getSupportFragmentManager().popBackStack();
            if (lastStep) {
                findViewById(R.id.ll_reset_password_step).setVisibility(View.VISIBLE);
                setActionBarTitle(getString(R.string.reset_password_title));
            }
        } else {
            // With no fragment steps stacked, default back handling applies, which closes the
            // activity.
            super.onBackPressed();
        }
    }
}
