/*
 * Runs the six-box one-time-code screen of the password reset flow: it can request a code, counts
 * down until a resend is offered, collects the digits, submits them and shows the server's
 * outcome. Digits come from typing, from the long-press paste item, or from EventBus `TitleEvent`s
 * after the SMS Retriever is started, and a complete code goes through the same throttled submit
 * stream. A shared view model does the network work; this fragment observes its send and reset
 * `LoadingState`s and reads its response fields to decide colours, texts and which controls stay
 * visible. The countdown subscription is held in `countdownDisposable` so that server failures, a
 * used-up retry budget and view teardown can all stop it.
 */
package com.fsn.nykaa.authentication.resetPassword.view;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.authentication.resetPassword.models.SendOtpApiResponse;
import com.fsn.nykaa.authentication.resetPassword.models.SendOtpApiResponseBody;
import com.fsn.nykaa.authentication.resetPassword.viewmodel.ResetPasswordViewModel;
import com.fsn.nykaa.authentication.views.fragment.OtpVerificationFragment;
import com.fsn.nykaa.databinding.ResetPasswordOtpBinding;
import com.fsn.nykaa.events.TitleEvent;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.viewmodel.ViewModelHelper;
import com.fsn.nykaa.viewmodel.model.LoadingState;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ResetPasswordOtpFragment extends Fragment {

    public static final String TAG = OtpVerificationFragment.class.getSimpleName();

    /**
     * View binding created in onCreateView; every handler below reads the digit boxes, texts and
     * buttons through it, so none may run before the view exists.
     */
    ResetPasswordOtpBinding binding;

    /**
     * Holds the active countdown subscription; a new composite is made whenever the old one has
     * been disposed, because a disposed composite disposes anything added to it straight away.
     */
    private CompositeDisposable countdownDisposable;
    private ResetPasswordViewModel viewModel;
    private ProgressDialog progressDialog;
    /**
     * Concatenation of the six trimmed boxes, built on each accepted submit and passed to the view
     * model.
     */
    private String enteredOtp;
    /**
     * Read from the "is_call_send_otp_api" argument; when true, onViewCreated asks for a new code
     * before the countdown starts.
     */
    private boolean sendOtpOnStart = false;
    /**
     * Set on submit and cleared only in onVerifyOtpFailure, so later submit clicks are ignored
     * until a verification has failed.
     */
    private boolean isSubmitting = false;
    private Context context;
    private boolean isOtpAutoFilled = false;
    /**
     * Becomes false once the server reports zero sends left; countdown completion then leaves the
     * resend link hidden.
     */
    private boolean canResend = true;
    /**
     * Fetched when the context menu is built, so it is set by the time the paste item can be
     * chosen.
     */
    private ClipboardManager clipboardManager;

    /**
     * On success, loads the reset response into the user session, pushes navigation to the success
     * screen and marks the password as checked; nothing happens while the response is null.
     */
    private void onVerifyOtpSuccess() {
        if (viewModel != null) {
            JSONObject resetPasswordResponse = viewModel.resetPasswordResponse;
            if (resetPasswordResponse != null) {
                User.setUpInstance(context, resetPasswordResponse);
                resetViewModelState();
                viewModel.passwordChecked = true;
            }
        }

    }

    /**
     * Failure path of verification. It reopens submission, then applies messages in a fixed order
     * so later ones win: the info hint for one retry left, the generic error, the info text for
     * zero retries, and finally the message for error code "1006".
     */
    private void onVerifyOtpFailure() {
        isSubmitting = false;
        if (viewModel.resetPasswordResponse != null) {
            String retry_left = viewModel.resetPasswordResponse.optString("verify_retry_left");
            // With one verification retry left, the server's info text goes in the secondary line,
            // under the primary error.
            if (!TextUtils.isEmpty(retry_left) && Integer.parseInt(retry_left) == 1) {
                binding.otpLayout.secondaryText.setText(viewModel.resetPasswordResponse.optString("info"));
                binding.otpLayout.secondaryText.requestLayout();
                binding.otpLayout.secondaryText.setVisibility(View.VISIBLE);
            }
        }


        //If the error occurs set the error message.
        if (!TextUtils.isEmpty(viewModel.resetPasswordErrorMessage)) {
            // Shown in red above the retry-specific texts, which may overwrite it further down.
            binding.otpLayout.primaryText.setTextColor(context.getResources().getColor(R.color.red_error_login));
            binding.otpLayout.primaryText.setText(viewModel.resetPasswordErrorMessage);
            binding.otpLayout.primaryText.setVisibility(View.VISIBLE);
        }

        // if verify_retry_left = 0 hide the actions and show the info field as the error text
        if (viewModel.resetPasswordResponse != null) {
            String retry_left = viewModel.resetPasswordResponse.optString("verify_retry_left");
            if (!TextUtils.isEmpty(retry_left) && Integer.parseInt(retry_left) == 0) {
                binding.otpLayout.primaryText.setVisibility(View.VISIBLE);
                binding.otpLayout.primaryText.setTextColor(context.getResources().getColor(R.color.red_error_login));
                if (viewModel.resetPasswordResponse != null) {
                    binding.otpLayout.primaryText.setText(viewModel.resetPasswordResponse.optString("info"));
                }
                setActionsVisible(true);
            }

            String message = viewModel.resetPasswordResponse.optString("message");
            // Runs last, so a non-empty message for error "1006" overrides any primary text set
            // above, keeping whichever colour was last applied.
            if ("1006".equalsIgnoreCase(viewModel.resetPasswordResponse.optString("error")) && !TextUtils.isEmpty(message)) {
                binding.otpLayout.primaryText.setVisibility(View.VISIBLE);
                binding.otpLayout.primaryText.setText(message);
            }
        }
    }

    /**
     * Handles a finished send request. A message with no info is shown green when otp_status is
     * true; otherwise it is shown red and the countdown is stopped. The retry count can then
     * override this: one send left with info shows the info in red, and zero sends left ends
     * resending.
     */
    private void onSendOtpSuccess() {
        if (viewModel != null) {
            SendOtpApiResponse sendOTpResponse = viewModel.sendOtpResponse;
            if (sendOTpResponse != null) {
                SendOtpApiResponseBody sendOtpApiResponseBody = sendOTpResponse.getSendOtpApiResponseBody();
                if (sendOtpApiResponseBody != null) {
                    if (!TextUtils.isEmpty(sendOtpApiResponseBody.getMessage()) && TextUtils.isEmpty(sendOtpApiResponseBody.getInfo())) {
                        if (sendOtpApiResponseBody.getOtp_status() != null && sendOtpApiResponseBody.getOtp_status()) {
                            binding.otpLayout.primaryText.setTextColor(context.getResources().getColor(R.color.green));
                        } else {
                            disposeCountdown();
                            binding.otpLayout.primaryText.setTextColor(context.getResources().getColor(R.color.red_error_login));
                        }
                        binding.otpLayout.primaryText.setText(sendOtpApiResponseBody.getMessage());
                        binding.otpLayout.primaryText.setVisibility(View.VISIBLE);
                    }

                    // For example retry_left "1" with info present shows the info in red in place
                    // of the message set above; "0" falls to the branch below instead.
                    if (!TextUtils.isEmpty(sendOtpApiResponseBody.getRetry_left()) && (Integer.parseInt(sendOtpApiResponseBody.getRetry_left()) == 1) && !TextUtils.isEmpty(sendOtpApiResponseBody.getInfo())) {
                        binding.otpLayout.primaryText.setTextColor(context.getResources().getColor(R.color.red_error_login));
                        binding.otpLayout.primaryText.setText(sendOtpApiResponseBody.getInfo());
                        binding.otpLayout.primaryText.setVisibility(View.VISIBLE);
                    } else if ((!TextUtils.isEmpty(sendOtpApiResponseBody.getRetry_left()) && Integer.parseInt(sendOtpApiResponseBody.getRetry_left()) == 0)) {
                        //Hide Resend Otp Here. Message will be set above.
                        setActionsVisible(false);
                        // Set after setActionsVisible(false), which hides the resend link, stops
                        // the countdown and keeps the verify button visible, so a later countdown
                        // completion cannot bring the link back.
                        canResend = false;
                        if (sendOtpApiResponseBody.getOtp_status() != null && !sendOtpApiResponseBody.getOtp_status()) {
                            binding.otpLayout.primaryText.setTextColor(context.getResources().getColor(R.color.red_error_login));
                            binding.otpLayout.primaryText.setText(sendOtpApiResponseBody.getMessage());
                            binding.otpLayout.primaryText.setVisibility(View.VISIBLE);

                        }
                    }
                }

            }
        }

    }

    /**
     * Failed send request: the text turns red first, then shows the body's info (or its message
     * for error "1006"), or the API message when there is no body. The countdown stops only when a
     * response object exists.
     */
    private void onSendOtpFailure() {
        binding.otpLayout.primaryText.setTextColor(context.getResources().getColor(R.color.red_error_login));
        if (viewModel != null) {
            SendOtpApiResponse sendOTpResponse = viewModel.sendOtpResponse;
            if (sendOTpResponse != null) {

                SendOtpApiResponseBody sendOtpApiResponseBody = sendOTpResponse.getSendOtpApiResponseBody();
                if (sendOtpApiResponseBody != null) {
                    binding.otpLayout.primaryText.setText(sendOtpApiResponseBody.getInfo());
                    if ("1006".equalsIgnoreCase(sendOtpApiResponseBody.getError()) && !TextUtils.isEmpty(sendOtpApiResponseBody.getMessage())) {
                        binding.otpLayout.primaryText.setText(sendOtpApiResponseBody.getMessage());
                    }
                    binding.otpLayout.primaryText.setVisibility(View.VISIBLE);
                } else if (viewModel.sendOtpResponse.getApiMessage() != null) {

                    binding.otpLayout.primaryText.setText(viewModel.sendOtpResponse.getApiMessage());
                    binding.otpLayout.primaryText.setVisibility(View.VISIBLE);
                }

                // Stopping the countdown here leaves the "resend in" text where it was;
                // tvResendTimer is not shown again for this attempt.
                disposeCountdown();

            }
        }

    }

    /**
     * Wraps clicks on the verify button as an Observable; each subscription replaces the button's
     * click listener.
     */
    private Observable createSubmitClicks() {
        return Observable.create(this::emitSubmitClick);
    }

    /**
     * Backspace in the last box: clears it, moves focus to box five and selects that digit so the
     * next key replaces it.
     */
    private boolean onSixthBoxKey(View view, int keyCode, KeyEvent keyEvent) {
        // Key listeners see both down and up events; ignoring the up event makes one press act
        // once.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }

        // Returning false afterwards still lets the EditText run its own handling of the key.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            binding.otpLayout.digitSix.setText("");
            binding.otpLayout.digitFive.requestFocus();

            if (!TextUtils.isEmpty(binding.otpLayout.digitFive.getText())) {
                binding.otpLayout.digitFive.setSelection(0, 1);
            }
        }
        return false;
    }

    /**
     * Box one has no box before it, so backspace only clears it and focus stays.
     */
    private boolean onFirstBoxKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DEL) {
            binding.otpLayout.digitOne.setText("");
        }
        return false;
    }

    /**
     * Backspace in box two clears it, steps back to box one and selects its digit if any.
     */
    private boolean onSecondBoxKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DEL) {
            binding.otpLayout.digitTwo.setText("");
            binding.otpLayout.digitOne.requestFocus();

            if (!TextUtils.isEmpty(binding.otpLayout.digitOne.getText())) {
                binding.otpLayout.digitOne.setSelection(0, 1);
            }
        }
        return false;
    }

    /**
     * Same backspace behaviour as the others, stepping from box three back to box two.
     */
    private boolean onThirdBoxKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DEL) {
            binding.otpLayout.digitThree.setText("");
            binding.otpLayout.digitTwo.requestFocus();

            if (!TextUtils.isEmpty(binding.otpLayout.digitTwo.getText())) {
                binding.otpLayout.digitTwo.setSelection(0, 1);
            }
        }
        return false;
    }

    /**
     * Backspace in box four clears it and moves focus and selection to box three.
     */
    private boolean onFourthBoxKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DEL) {
            binding.otpLayout.digitFour.setText("");
            binding.otpLayout.digitThree.requestFocus();

            if (!TextUtils.isEmpty(binding.otpLayout.digitThree.getText())) {
                binding.otpLayout.digitThree.setSelection(0, 1);
            }
        }
        return false;
    }

    /**
     * Backspace in box five clears it and moves focus and selection to box four.
     */
    private boolean onFifthBoxKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DEL) {
            binding.otpLayout.digitFive.setText("");
            binding.otpLayout.digitFour.requestFocus();

            if (!TextUtils.isEmpty(binding.otpLayout.digitFour.getText())) {
                binding.otpLayout.digitFour.setSelection(0, 1);
            }
        }
        return false;
    }

    /**
     * Emitter for resend clicks: each click on tvResendTimer is pushed into the stream as the
     * clicked View.
     */
    private void emitResendClick(ObservableEmitter emitter) {
        binding.tvResendTimer.setOnClickListener(emitter::onNext);
    }


    private void emitSubmitClick(ObservableEmitter emitter) {
        binding.btnVerifyOtp.setOnClickListener(emitter::onNext);
    }

    /**
     * Maps send request states to the progress dialog: LOADING shows "sending" text, and both end
     * states dismiss it before handing off to the success or failure handler.
     */
    private void onSendOtpState(LoadingState loadingState) {
        if (loadingState == LoadingState.LOADING) {
            showProgressDialog(R.string.sending_otp);
        } else if (loadingState == LoadingState.LOADING_FINISHED) {
            dismissProgressDialog();
            onSendOtpSuccess();
        } else if (loadingState == LoadingState.LOADING_FAILED) {
            dismissProgressDialog();
            onSendOtpFailure();
        }
    }

    /**
     * Same pattern for verification, with its own progress text and handlers.
     */
    private void onVerifyOtpState(LoadingState loadingState) {
        if (loadingState == LoadingState.LOADING) {
            showProgressDialog(R.string.verifying_otp);
        } else if (loadingState == LoadingState.LOADING_FINISHED) {
            dismissProgressDialog();
            onVerifyOtpSuccess();
        } else if (loadingState == LoadingState.LOADING_FAILED) {
            dismissProgressDialog();
            onVerifyOtpFailure();
        }
    }

    /**
     * Remaining seconds for the countdown; with totalTime 29, the interval's first tick (0) gives
     * 29 and its last tick (28) gives 1.
     */
    private static Long remainingSeconds(long totalTime, Long passedTime) {
        return totalTime - passedTime;
    }

    /**
     * Builds a navigation target whose host is the success screen (not a secondary flow) and posts
     * it with setValue, which LiveData requires on the main thread; observer callbacks run there.
     */
    private void resetViewModelState() {
        if (viewModel != null) {
            com.fsn.nykaa.authentication.resetPassword.models.ResetPasswordFragment fragment = new com.fsn.nykaa.authentication.resetPassword.models.ResetPasswordFragment();
            fragment.hostFragment = new PasswordResetSuccessFragment();
            fragment.isSecondaryFlow = false;
            viewModel.getResetNavigationState().setValue(fragment);
        }
    }

    /**
     * Observers are tied to the view lifecycle, so they are removed with the view; LiveData hands
     * a new observer the latest stored state, so a re-created view replays the last outcome.
     */
    private void observeViewModel() {
        viewModel.getSendOtpState().observe(getViewLifecycleOwner(), this::onSendOtpState);
        viewModel.getResetPasswordState().observe(getViewLifecycleOwner(), this::onVerifyOtpState);
    }


    /**
     * Always hides the resend link and stops any countdown; the argument only decides the verify
     * button, where true hides it and false shows it.
     */
    private void setActionsVisible(boolean newValue) {
        binding.tvResendTimer.setVisibility(View.GONE);
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        if (newValue) {
            binding.btnVerifyOtp.setVisibility(View.GONE);
        } else {
            binding.btnVerifyOtp.setVisibility(View.VISIBLE);
        }

    }

    private void disposeCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Sets up the two click streams. throttleFirst passes the first click and drops the rest for
     * one second, which stops double taps from sending or submitting twice.
     */
    private void bindClickListeners() {

        createResendClicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<View>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(View view) {
                        // A resend asks for a new code, restarts the countdown and clears the
                        // boxes so old digits cannot be submitted with the new code.
                        viewModel.sendOtp(getActivity(), "reset");
                        startResendCountdown();
                        clearOtpFields();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // The submit stream builds the code from the six boxes and hands it to the view model,
        // guarded by isSubmitting.
        createSubmitClicks().
                throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<View>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(View view) {
                        // Only the first click after a failure (or the first ever) goes through;
                        // the flag stays set after a successful verification.
                        if (!isSubmitting) {
                            isSubmitting = true;
                            try {
                                // Each box holds one character, so typing 1,2,3,4,5,6 gives
                                // "123456"; a box left empty just shortens the string.
                                enteredOtp = binding.otpLayout.digitOne.getText().toString().trim() +
                                        binding.otpLayout.digitTwo.getText().toString().trim() +
                                        binding.otpLayout.digitThree.getText().toString().trim() +
                                        binding.otpLayout.digitFour.getText().toString().trim() +
                                        binding.otpLayout.digitFive.getText().toString().trim() +
                                        binding.otpLayout.digitSix.getText().toString().trim();
                            } catch (Exception e) {
                            }

                            // Old messages are hidden right after the request is sent; the state
                            // observer will show the new outcome.
                            viewModel.resetPassword(getActivity(), enteredOtp);
                            binding.otpLayout.primaryText.setVisibility(View.GONE);
                            binding.otpLayout.secondaryText.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Shows the "resend in" text and hides the resend link, then ticks once a second until the
     * wait is over. The wait depends on the login source: 29 s for email, 19 s for a number and 30
     * s otherwise, in which case no starting text is set.
     */
    private void startResendCountdown() {

        long totalTime;
        binding.tvResendOtp.setVisibility(View.VISIBLE);
        binding.tvResendTimer.setVisibility(View.GONE);
        switch (viewModel.loginSource) {
            case EMAIL:
                binding.tvResendOtp.setText("RESEND IN 0:29");
                totalTime = 29;
                break;
            case NUMBER:
                binding.tvResendOtp.setText("RESEND IN 0:19");
                totalTime = 19;
                break;
            default:
                totalTime = 30;
                break;
        }
        long finalTotalTime = totalTime;

        // take(totalTime) limits the ticks to totalTime, so 19 ticks show 19 down to 1 and then
        // onComplete runs; ticks are moved to the main thread before they touch views.
        Observable.interval(1L, TimeUnit.SECONDS).take(totalTime).map((passedTime) -> remainingSeconds(finalTotalTime, passedTime)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {

            // Splits seconds into minutes and two-digit seconds: 29 gives "0:29" and 5 gives
            // "0:05".
            public void showRemainingTime(Long aLong) {
                binding.tvResendOtp.setText("RESEND OTP IN " + String.format("%01d", (Integer.parseInt(aLong.toString()) / 60)) + ":" + String.format("%02d", (Integer.parseInt(aLong.toString()) % 60)));
            }

            @Override
            public void onComplete() {
                // At zero the countdown text is hidden; the resend link appears only while the
                // server still allows resends.
                binding.tvResendOtp.setVisibility(View.INVISIBLE);
                if (canResend) {
                    binding.tvResendTimer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logDebug(TAG, "Timer Error");
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Reuses the live composite, or replaces a disposed one so the new timer can still
                // be cancelled by disposeCountdown.
                if (countdownDisposable == null || countdownDisposable.isDisposed()) {
                    countdownDisposable = new CompositeDisposable();
                    countdownDisposable.add(d);
                } else {
                    countdownDisposable.add(d);
                }
            }

            @Override
            public void onNext(Long aLong) {
                showRemainingTime(aLong);
            }
        });
    }


    /**
     * Focus goes to box one before the others are cleared.
     */
    private void clearOtpFields() {
        binding.otpLayout.digitOne.setText("");
        binding.otpLayout.digitOne.requestFocus();
        binding.otpLayout.digitTwo.setText("");
        binding.otpLayout.digitThree.setText("");
        binding.otpLayout.digitFour.setText("");
        binding.otpLayout.digitFive.setText("");
        binding.otpLayout.digitSix.setText("");
    }

    /**
     * Handles the paste menu item: it takes the last six characters of the first clip item and,
     * when they are all digits, feeds them through onOtpReceived as if an SMS had arrived.
     */
    private void pasteOtpFromClipboard() {
        if (clipboardManager != null) {
            try {
                ClipData clipData = clipboardManager.getPrimaryClip();
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null) {
                    CharSequence otp = item.getText();
                    // For "Your code is 482913" this yields "482913"; text shorter than six
                    // characters throws IndexOutOfBoundsException, which shows the invalid-code
                    // toast below.
                    otp = otp.subSequence(otp.length() - 6, otp.length());
                    // "12 345" fails here because of the space and shows the invalid-code toast.
                    if (!TextUtils.isEmpty(otp) && otp.toString().matches("[0-9]+")) {
                        onOtpReceived(new TitleEvent(otp.toString()));
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
                    }

                }
            } catch (IndexOutOfBoundsException e) {
                // Any other exception, such as an empty clipboard, is swallowed with no message.
                Toast.makeText(context, context.getResources().getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
        }
    }

    private Observable createResendClicks() {
        return Observable.create(this::emitResendClick);
    }

    /**
     * Dismisses any open dialog first, so at most one progress dialog is tracked at a time; errors
     * while showing it are ignored.
     */
    public void showProgressDialog(int messageId) {
        try {
            dismissProgressDialog();
            progressDialog = NKUtils.createProgressDialog(context, messageId);
            progressDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Registers for EventBus events and starts the SMS Retriever, which can later deliver the code
     * as a TitleEvent.
     */
    public void registerSmsReceiver() {
        // The isRegistered check keeps a re-created view from registering twice, since EventBus
        // rejects duplicate registration; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SmsRetriever.getClient(context).startSmsRetriever();
    }

    /**
     * Runs after each text change. The verify button is enabled, shown in its active background,
     * and the keyboard hidden only when all six boxes have text. Any shown messages are hidden
     * either way.
     */
    void updateSubmitButtonState() {
        if (!TextUtils.isEmpty(binding.otpLayout.digitOne.getText()) &&
                !TextUtils.isEmpty(binding.otpLayout.digitTwo.getText()) &&
                !TextUtils.isEmpty(binding.otpLayout.digitThree.getText()) &&
                !TextUtils.isEmpty(binding.otpLayout.digitFour.getText()) &&
                !TextUtils.isEmpty(binding.otpLayout.digitFive.getText()) &&
                !TextUtils.isEmpty(binding.otpLayout.digitSix.getText())) {
            binding.btnVerifyOtp.setEnabled(true);
            binding.btnVerifyOtp.setBackground(context.getResources().getDrawable(R.drawable.radius_4_round_cornor));
            NKUtils.hideKeyboard(context, binding.otpLayout.digitSix);
        } else {
            binding.btnVerifyOtp.setEnabled(false);
            binding.btnVerifyOtp.setBackground(context.getResources().getDrawable(R.drawable.radius_4_round_corner_grey));
        }

        binding.otpLayout.primaryText.setVisibility(View.GONE);
        binding.otpLayout.secondaryText.setVisibility(View.GONE);


        isOtpAutoFilled = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Casts the host to ResetPasswordActivity to set the title, so this fragment must be
        // hosted there.
        if (getActivity() != null) {
            ((ResetPasswordActivity) getActivity()).setActionBarTitle(getString(R.string.fragment_title_verify_otp));
        }
    }

    /**
     * The stored context is used for resources, dialogs, toasts and system services; it is null
     * before attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Only the paste item is handled here; other items go to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.paste_otp:
                pasteOtpFromClipboard();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }


    /**
     * The view model is fetched once from the helper using the activity; a missing argument leaves
     * sendOtpOnStart false, as Bundle.getBoolean returns false then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewModel == null && getActivity() != null) {
            viewModel = ViewModelHelper.getInstance().getResetPasswordViewModel(getActivity());
        }

        if (getArguments() != null) {
            sendOtpOnStart = getArguments().getBoolean("is_call_send_otp_api");


        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The clipboard service is fetched on every context menu, before the paste item can be
        // picked.
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        getActivity().getMenuInflater().inflate(R.menu.long_press, menu);
    }

    /**
     * Inflates the layout, starts with an empty countdown holder, lets each digit box offer the
     * paste menu on long press, and starts with messages hidden and the verify button disabled and
     * grey.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = ResetPasswordOtpBinding.inflate(inflater);
        countdownDisposable = new CompositeDisposable();

        registerForContextMenu(binding.otpLayout.digitOne);
        registerForContextMenu(binding.otpLayout.digitTwo);
        registerForContextMenu(binding.otpLayout.digitThree);
        registerForContextMenu(binding.otpLayout.digitFour);
        registerForContextMenu(binding.otpLayout.digitFive);
        registerForContextMenu(binding.otpLayout.digitSix);

        binding.otpLayout.primaryText.setVisibility(View.GONE);
        binding.otpLayout.secondaryText.setVisibility(View.GONE);
        binding.btnVerifyOtp.setBackground(context.getResources().getDrawable(R.drawable.radius_4_round_corner_grey));
        binding.btnVerifyOtp.setEnabled(false);
        return binding.getRoot();
    }

    /**
     * The countdown belongs to the view; the next view starts its own.
     */
    @Override
    public void onDestroyView() {
        disposeCountdown();
        super.onDestroyView();
    }

    /**
     * Unregisters from EventBus when the fragment itself is destroyed, matching
     * registerSmsReceiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Fills the boxes from a received or pasted code and submits it. Only six-character codes are
     * used; anything else is ignored without a message.
     */
    @Subscribe
    public void onOtpReceived(TitleEvent event) {
        String otp = event.getText();
        if (!TextUtils.isEmpty(otp)) {
            char[] digits = otp.toCharArray();
            // Each setText triggers that box's text watcher, which moves focus on and, after the
            // sixth digit, enables the verify button.
            if (digits.length == 6) {
                binding.otpLayout.digitOne.setText(digits[0] + "");
                binding.otpLayout.digitTwo.setText(digits[1] + "");
                binding.otpLayout.digitThree.setText(digits[2] + "");
                binding.otpLayout.digitFour.setText(digits[3] + "");
                binding.otpLayout.digitFive.setText(digits[4] + "");
                binding.otpLayout.digitSix.setText(digits[5] + "");
                binding.otpLayout.digitSix.setSelection(binding.otpLayout.digitSix.getText().length());
                isOtpAutoFilled = true;
                // Submits through the same verify button click listener, so the throttle and
                // isSubmitting guard still apply.
                binding.btnVerifyOtp.performClick();
            }
        }
    }

    /**
     * Setup order: optional send request, SMS listening, the title for the login source, the
     * countdown, click streams, state observers, then the digit box listeners.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (sendOtpOnStart) {
            viewModel.sendOtp(getActivity(), "reset");
        }
        registerSmsReceiver();
        // For login sources other than email and number the title keeps its layout text.
        switch (viewModel.loginSource) {
            case EMAIL:
                binding.title.setText("Enter OTP sent to " + viewModel.getEmail());
                break;
            case NUMBER:
                binding.title.setText("Enter OTP sent to " + viewModel.getPhoneNumber());
                break;
        }

        startResendCountdown();
        bindClickListeners();
        observeViewModel();
        bindOtpFields();
    }

    /**
     * Safe to call when no dialog was ever shown; dismissal errors are ignored.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the starting button state, then gives each box a backspace key listener and a text
     * watcher that refreshes the button and moves focus to the next box once it has text.
     */
    void bindOtpFields() {
        // Called before any watcher is attached, so the button reflects whatever the boxes already
        // hold.
        updateSubmitButtonState();


        binding.otpLayout.digitOne.setOnKeyListener(this::onFirstBoxKey);
        binding.otpLayout.digitOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButtonState();
                // Focus moves only when text was added; clearing a box leaves focus where the key
                // listener put it.
                if (!TextUtils.isEmpty(s)) {
                    binding.otpLayout.digitTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.otpLayout.digitTwo.setOnKeyListener(this::onSecondBoxKey);
        binding.otpLayout.digitTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButtonState();
                if (!TextUtils.isEmpty(s)) {
                    binding.otpLayout.digitThree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.otpLayout.digitThree.setOnKeyListener(this::onThirdBoxKey);
        binding.otpLayout.digitThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButtonState();
                if (!TextUtils.isEmpty(s)) {
                    binding.otpLayout.digitFour.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.otpLayout.digitFour.setOnKeyListener(this::onFourthBoxKey);
        binding.otpLayout.digitFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButtonState();
                if (!TextUtils.isEmpty(s)) {
                    binding.otpLayout.digitFive.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.otpLayout.digitFive.setOnKeyListener(this::onFifthBoxKey);
        binding.otpLayout.digitFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButtonState();
                if (!TextUtils.isEmpty(s)) {
                    binding.otpLayout.digitSix.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.otpLayout.digitSix.setOnKeyListener(this::onSixthBoxKey);
        // The last box has no next box, so its watcher only refreshes the button state.
        binding.otpLayout.digitSix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


}
