/*
 * Runs a change-password screen with three fields: current password, new password and re-entered
 * password. Text-change handlers check each field as the user types, show inline errors, and
 * enable Done only when all three hold at least six non-blank characters and the two new entries
 * match. Done sends the old and new passwords as a map to the activity-scoped MyAccountViewModel.
 * Its LoadingState LiveData then drives the progress bar, a success dialog that leaves the screen,
 * or an error dialog or snackbar. onAttach must run before onCreateView, because setHints and
 * every message lookup read the stored context.
 */
package com.fsn.nykaa.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.V2MyAccountActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.viewmodel.ViewModelHelper;
import com.fsn.nykaa.viewmodel.model.LoadingState;
import com.fsn.nykaa.viewmodel.provider.MyAccountViewModel;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

public class V2ChangePasswordFragment extends Fragment {

    /**
     * Filled in by V2ChangePasswordFragment_ViewBinding when onCreateView binds, and set back to
     * null when onDestroyView unbinds.
     */
    @BindView(R.id.rlContainer) protected RelativeLayout mRlContainer;
    @BindView(R.id.progressBar) protected ProgressBar mProgressBar;
    @BindView(R.id.txtDone) protected AppCompatTextView mTxtDone;

    @BindView(R.id.tilCurrentPassword) protected TextInputLayout mTilCurrentPassword;
    @BindView(R.id.edtCurrentPassword) protected EditText mEdtCurrentPassword;

    @BindView(R.id.rlPassword) protected RelativeLayout mRlPassword;
    @BindView(R.id.tilPassword) protected TextInputLayout mTilPassword;
    @BindView(R.id.edtPassword) protected EditText mEdtPassword;
    @BindView(R.id.txtToggle) protected AppCompatTextView mTxtTogglePassword;

    @BindView(R.id.tilReEnterPassword) protected TextInputLayout mTilReEnterPassword;
    @BindView(R.id.edtReEnterPassword) protected EditText mEdtReEnterPassword;

    /**
     * Stored in onAttach and used for every string lookup, dialog and snackbar, so those calls
     * need the fragment attached.
     */
    private Context context;
    /**
     * Scoped to the host activity, so its change-password LiveData can still hold a result from an
     * earlier visit to this screen.
     */
    private MyAccountViewModel passwordViewModel;
    private Unbinder unbinder;
    /**
     * The result that was already finished when observation began; only the first delivery is
     * compared with it.
     */
    private LoadingState staleState;
    private static AnalyticsTracker.ScreenName screenName = AnalyticsTracker.ScreenName.ChangePassword_V2;

    @Override
    public void onAttach(Context context){
        this.context = context;
        super.onAttach(context);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.v2_fragment_change_password, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Calls setHints, which reads context, so it relies on onAttach having already stored it.
        setHints();
        setErrorsEnabled();

        // The fragment instance can outlive its view, so the same view model is kept across view
        // re-creations.
        if(passwordViewModel == null){
            passwordViewModel = ViewModelHelper.getInstance().getProviderViewModel(getActivity());
        }
        // Runs after binding, because the LiveData may deliver its current value at once and
        // handleViewState touches bound views.
        observeViewModel();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Nulls the bound views and detaches their listeners; a second call would throw
        // IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is V2MyAccountActivity; any other host would fail with
        // ClassCastException.
        if(context != null && (V2MyAccountActivity)context != null){
            ((V2MyAccountActivity) context).setActivityTitle(context.getResources().getString(R.string.title_activity_change_password));
        }
    }

    /**
     * Observing LiveData replays its current value, so a LOADING_FINISHED left from an earlier
     * change would show the success dialog again unless it is recorded here and skipped.
     */
    private void observeViewModel(){
        staleState = passwordViewModel.getChangePasswordResult().getValue() == LoadingState.LOADING_FINISHED
                ? LoadingState.LOADING_FINISHED : null;
        passwordViewModel.getChangePasswordResult().observe(getViewLifecycleOwner(), this::handleViewState);
    }

    /**
     * For example, on reopening after a success, the value is LOADING_FINISHED and staleState is
     * LOADING_FINISHED, so the first callback returns early. A later LOADING callback finds
     * staleState null and shows the progress bar.
     */
    private void handleViewState(LoadingState loadingState){
        LoadingState stale = staleState;
        // Cleared before the check, so only the very first delivery can ever be skipped.
        staleState = null;
        if (stale != null && loadingState == stale) {
            return;
        }
        if (loadingState == LoadingState.LOADING) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else if (loadingState == LoadingState.LOADING_FINISHED) {
            mProgressBar.setVisibility(View.GONE);
            // Confirming the dialog calls onSuccessDismissed, which closes this screen.
            NKUtils.showInfoDialogWithButton(
                    context,
                    context.getResources().getString(R.string.password_changed_title),
                    context.getResources().getString(R.string.change_password_successful),
                    context.getResources().getString(R.string.ok),
                    false,
                    this::onSuccessDismissed
            );
        } else if (loadingState == LoadingState.LOADING_FAILED && loadingState.getNykaaError() != null) {
            mProgressBar.setVisibility(View.GONE);
            NykaaResponseListener.ApiError2 error = loadingState.getNykaaError();
            // Authentication errors get an icon dialog. Codes that NKUtils treats as wallet
            // requests get a snackbar with a Close action. All other errors get the default
            // snackbar.
            if(error.getErrorCode() == NykaaResponseListener.AUTHENTICATION_ERROR){
                NKUtils.showDialogWithIcon(context,
                        error.getTitle(),
                        error.getMessage(),
                        error.getErrorCode());
            } else if (NKUtils.isWalletRequest(error.getErrorCode())) {
                NKUtils.showActionSnackBar(error.getMessage(),
                        context,
                        mRlContainer,
                        "Close");
            } else {
                NKUtils.showSnackBarDefault(context,
                    mRlContainer,
                    error.getMessage());
            }
        }
    }

    private void onSuccessDismissed(View view){
        // Goes back through the activity, returning to the previous screen.
        getActivity().onBackPressed();
    }

    @OnTextChanged
    protected void onCurrentPasswordTextChanged(){
        // A blank field or one shorter than six trimmed characters shows the error right away
        // while typing.
        if(!isValidPassword(mEdtCurrentPassword)){
            showError(context.getResources().getString(R.string.error_msg_pwd), mTilCurrentPassword);
        } else {
            clearError(mTilCurrentPassword, mEdtCurrentPassword);
        }
        // Every handler re-evaluates the whole form, because the Done state depends on all three
        // fields.
        updateDoneButtonState();
    }

    @OnTextChanged
    protected void onNewPasswordTextChanged(){
        if(!isValidPassword(mEdtPassword)){
            showError(context.getResources().getString(R.string.error_msg_pwd), mTilPassword);
        } else {
            clearError(mTilPassword, mEdtPassword);
        }
        updateDoneButtonState();
    }

    @OnTextChanged
    protected void onReEnterPasswordTextChanged(){
        // Also shows the mismatch message while either new-password field is blank, since
        // doPasswordsMatch returns false then. Editing the new password does not re-check this
        // error.
        if(!doPasswordsMatch()){
            showError(context.getResources().getString(R.string.error_password_mismatch),
                    mTilReEnterPassword);
        } else {
            clearError(mTilReEnterPassword, mEdtReEnterPassword);
        }
        updateDoneButtonState();
    }

    private void updateDoneButtonState() {
        // For example, "abc123", "secret1", "secret1" enables Done, while changing the last entry
        // to "secret2" disables it.
        mTxtDone.setEnabled(isValidPassword(mEdtCurrentPassword)
                && isValidPassword(mEdtPassword)
                && isValidPassword(mEdtReEnterPassword)
                && doPasswordsMatch());
    }

    @OnClick
    protected void onDoneClicked(){
        // Skips submission when the fragment is not attached to an activity.
        if(context != null && getActivity() != null){
            NKUtils.hideKeyboard(context, getActivity().getCurrentFocus());
            AnalyticsTracker.logUiAction(screenName ,AnalyticsTracker.UiAction.ChangePasswordSubmitted);
            String currentPassword = mEdtCurrentPassword.getText().toString();
            String newPassword = mEdtPassword.getText().toString();
            // The keys are the request field names. The values are the untrimmed text, although
            // validation trims before measuring length.
            HashMap<String,String> passwordMap = new HashMap<>();
            passwordMap.put("old_password",currentPassword);
            passwordMap.put("new_password",newPassword);
            if(passwordViewModel != null){
                // The result comes back through the LiveData observed in observeViewModel, not as
                // a return value.
                passwordViewModel.changePassword(passwordMap);
            }
        }
    }

    @OnClick
    protected void onTogglePassword(){
        // Compares against the shared singleton. If the field uses any other transformation, the
        // first tap masks the text instead of revealing it.
        if(mEdtPassword.getTransformationMethod() == PasswordTransformationMethod.getInstance()){
            mEdtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mTxtTogglePassword.setText(context.getResources().getString(R.string.hide));
        } else {
            mEdtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mTxtTogglePassword.setText(context.getResources().getString(R.string.show));
        }
    }

    private boolean isFieldEmpty(EditText edtText){
        // A null EditText counts as not empty, and text made only of whitespace counts as empty.
        return edtText != null && TextUtils.isEmpty(edtText.getText().toString().trim());
    }

    private boolean doPasswordsMatch(){
        // Compares the raw text, so "abc123 " and "abc123" do not match, even though both pass
        // isValidPassword.
        return (isFieldEmpty(mEdtPassword) || isFieldEmpty(mEdtReEnterPassword)) ? false: mEdtPassword.getText().toString().equals(mEdtReEnterPassword.getText().toString());
    }

    private boolean isValidPassword(EditText edtText){
        // Measures the trimmed length. For example, " abcde " trims to five characters and is
        // rejected.
        return !isFieldEmpty(edtText) && edtText.getText().toString().trim().length() >= 6;
    }

    private void clearError(TextInputLayout textInputLayout,EditText edtText){
        // Moves the cursor to the end only when an error was actually showing before clearing it.
        if (textInputLayout.getError() != null) {
            edtText.setSelection(edtText.getText().length());
        }
        textInputLayout.setError(null);
    }

    private void showError(String error,TextInputLayout textInputLayout){
        textInputLayout.setError(error);
    }

    private void setErrorsEnabled(){
        // Enabled once up front, so later setError calls from showError can show their messages.
        mTilCurrentPassword.setErrorEnabled(true);
        mTilPassword.setErrorEnabled(true);
        mTilReEnterPassword.setErrorEnabled(true);
    }

    private void setHints(){
        mTilCurrentPassword.setHint(context.getResources().getString(R.string.current_password));
        mTilPassword.setHint(context.getResources().getString(R.string.new_password));
        mTilReEnterPassword.setHint(context.getResources().getString(R.string.re_enter_password));
    }
}
