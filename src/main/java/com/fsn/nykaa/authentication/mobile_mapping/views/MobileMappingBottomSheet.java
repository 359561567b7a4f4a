/*
 * Walks the user through verifying a mobile number as a series of screens: confirming or typing a
 * number, waiting for an SMS code, typing a six-digit OTP, and a verified or thanks screen.
 * showScreen inflates one step's layout into a shared frame and calls that step's bind method,
 * which stores the step's views in fields and wires throttled click streams to a shared view
 * model. The view model's send and verify LiveData statuses drive the moves between screens
 * through onPhoneSubmitState and onOtpSubmitState, and an EventBus TitleEvent can fill and submit
 * the OTP without typing. Fields for views are replaced each time their screen is rebuilt, so they
 * refer to the last bound copy. Order matters: context comes from onAttach and the arguments from
 * onCreate, and both must be in place before setupDialog builds the first screen.
 */
package com.fsn.nykaa.authentication.mobile_mapping.views;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.authentication.mobile_mapping.model.MobileMappingAPIsResponse;
import com.fsn.nykaa.authentication.mobile_mapping.model.MobileMappingDialogType;
import com.fsn.nykaa.authentication.mobile_mapping.model.VerificationStep;
import com.fsn.nykaa.authentication.mobile_mapping.viewmodel.MobileMappingViewModel;
import com.fsn.nykaa.databinding.FrameRelativeBinding;
import com.fsn.nykaa.events.TitleEvent;
import com.fsn.nykaa.model.MobileVerificationSuccessEvent;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.viewmodel.ViewModelHelper;
import com.fsn.nykaa.viewmodel.model.LoadingState;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MobileMappingBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set in onAttach and used for drawables, inflation, dialogs and every view model call, so
     * nothing here works before attach.
     */
    private Context context;
	/**
	 * Cleared when a send response reports zero retries left; the countdown's completion checks it
	 * before showing the resend button. Nothing in this class sets it back to true.
	 */
	private boolean resendEnabled = true;
    private EditText otpEditText2;
    private EditText otpEditText3;
    private EditText otpEditText4;
    private EditText otpEditText5;
    private EditText otpEditText6;
    private TextView incorrectOtpText;
    private TextView otpWarningText;
    /**
     * Number passed in the arguments; it prefills the input, is shown as plain text, or titles the
     * OTP screens depending on the status.
     */
    private String mobileNumber;
    private String mobileNumberPageName;
    private Button sendOtpButton;
    private TextView phoneErrorText;
    private TextView changePhoneText;
    private EditText phoneNumberInput;
    private ProgressDialog progressDialog;
    /**
     * From the arguments; a missing key reads as false, which turns off every path that uses a
     * newly typed number.
     */
    private boolean mobileNumberEditable;
    private MobileMappingViewModel viewModel;
    /**
     * Status string from the arguments, compared with "2", "3", "4" and "5" to choose the phone
     * screen's layout and the number shown in OTP titles.
     */
    private String mobileNumberStatus;
    private BottomSheetBehavior bottomSheetBehavior;
    private FrameRelativeBinding binding;
    private TextView incorrectPhoneText;
    private EditText otpEditText1;
    private TextView enterOtpManuallyText;
    private TextView verifyOtpButton;
    private TextView resendOtpButton;
    private TextView resendTimerText;
    /**
     * Disposable of the running 30-second countdown, swapped each time EnterOTP is rebuilt and
     * disposed in onDestroy.
     */
    private Disposable resendCountdown;
    public static boolean pendingVerification = false;
    public static boolean otpAutoRead = false;
    /**
     * Set after an SMS code fills all six boxes and cleared by any box edit through
     * updateVerifyButtonState.
     */
    private boolean otpAutoFilled = false;
    /**
     * Survives screen rebuilds so that a one-retry-left warning from the send response can be
     * shown once the EnterOTP screen is bound later.
     */
    private boolean otpWarningPending = false;
    /**
     * Static, so shared by every instance; onDestroy resets it to null.
     */
    public static String lastPageName;
	/**
	 * Set by the change-number link on status "3", which makes status "3" use the newly typed
	 * number like "2" and "4" do.
	 */
	private boolean phoneNumberEdited = false;

    /**
     * Takes the initial button state from the stored mobileNumber, not the field. The prefill in
     * bindProtectAccountView happens before this watcher exists, so it fires no change event and
     * needs this first check.
     */
    private void addPhoneTextWatcher() {
        updateSendButtonState(mobileNumber);

        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Each change rechecks the whole current text, so pasting or deleting is handled
                // the same as typing.
                updateSendButtonState(charSequence);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Chains the six OTP boxes: each change rechecks the verify button and, for the first five,
     * moves focus on once the box holds text. Each EnterOTP rebuild creates new EditTexts, so
     * watchers do not pile up on one box.
     */
    private void addOtpTextWatchers() {

        otpEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateVerifyButtonState();
                // Focus only moves forward when text is present, so clearing a box leaves the
                // cursor where it is.
                if (!TextUtils.isEmpty(charSequence)) {
                    otpEditText2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        otpEditText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateVerifyButtonState();
                if (!TextUtils.isEmpty(charSequence)) {
                    otpEditText3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        otpEditText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateVerifyButtonState();
                if (!TextUtils.isEmpty(charSequence)) {
                    otpEditText4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        otpEditText4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateVerifyButtonState();
                if (!TextUtils.isEmpty(charSequence)) {
                    otpEditText5.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        otpEditText5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateVerifyButtonState();
                if (!TextUtils.isEmpty(charSequence)) {
                    otpEditText6.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        otpEditText6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The last box has no next box, so it only rechecks the verify button.
                updateVerifyButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Wraps the incorrect-number link in an Observable whose emitter receives each clicked View.
     * The stream never completes and lasts as long as the listener stays on that view.
     */
    private Observable createThanksClicks() {

        return Observable.create(this::bindIncorrectPhoneClick);
    }

    /**
     * Uses the fragment as lifecycle owner, so updates arrive only while it is started and stop
     * after destroy.
     */
    private void observeViewModel() {
        viewModel.getSendOtpStatus().observe(this, this::onPhoneSubmitState);
        viewModel.getVerifyOtpStatus().observe(this, this::onOtpSubmitState);
    }

    /**
     * Same pattern for the resend button; each EnterOTP rebuild binds a new button and a new
     * stream.
     */
    private Observable createResendClicks() {

        return Observable.create(this::bindResendOtpClick);
    }

    /**
     * Enabled only for non-empty text that NKUtils.isValidIndianMobile accepts. A null or empty
     * value disables the button and greys it, and the background always changes together with the
     * enabled state.
     */
    private void updateSendButtonState(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence) || !NKUtils.isValidIndianMobile(charSequence.toString())) {
            sendOtpButton.setEnabled(false);
            sendOtpButton.setBackground(ContextCompat.getDrawable(context, R.drawable.radius_4_round_corner_grey));
        } else {
            sendOtpButton.setEnabled(true);
            sendOtpButton.setBackground(ContextCompat.getDrawable(context, R.drawable.radius_4_round_cornor));
        }
    }

    /**
     * Stream of send-button clicks, built anew on each phone-screen bind.
     */
    private Observable createSendButtonClicks() {

        return Observable.create(this::bindSendButtonClick);
    }

    /**
     * Stream of clicks on the manual-entry link of the auto-read screen.
     */
    private Observable createEnterOtpManuallyClicks() {

        return Observable.create(this::bindEnterOtpManuallyClick);
    }

    /**
     * Stream of verify-button clicks; onOtpReceived also reaches it through performClick.
     */
    private Observable createVerifyOtpClicks() {

        return Observable.create(this::bindVerifyOtpClick);
    }

    /**
     * setOnClickListener replaces any earlier listener, so only the latest emitter for this view
     * receives clicks.
     */
    private void bindIncorrectPhoneClick(final ObservableEmitter emitter) {
        incorrectPhoneText.setOnClickListener(emitter::onNext);
    }

    /**
     * Handles the result of sending an OTP. On success it always switches to the auto-read screen
     * first and then reads retry_left from the view model's response; on failure it shows an
     * inline error or closes with an error dialog.
     */
    private void onPhoneSubmitState(LoadingState loadingState) {
        if (loadingState == LoadingState.LOADING) {

        } else if (loadingState == LoadingState.LOADING_FINISHED) {
            MobileMappingAPIsResponse response = viewModel.getMappingResponse();
            showScreen(VerificationStep.AutoReadingOTP);
            if (response != null) {
                // An empty retry_left is handled like a failure: error dialog, then the sheet
                // closes.
                if (TextUtils.isEmpty(response.getRetry_left())) {
                    showErrorDialog(MobileMappingDialogType.VERIFICATIONERROR.getLayout());
                    dismiss();
                    return;
                }

                // Examples: retry_left "1" sets the pending warning and shows it if the OTP views
                // exist; "0" turns resend off and hides its controls; "3" changes nothing.
                if (!TextUtils.isEmpty(response.getRetry_left()) && Integer.parseInt(response.getRetry_left()) == 1) {
                    otpWarningPending = true;
                    // otpWarningText stays null until EnterOTP has been bound once; the pending
                    // flag carries the warning into that later bind.
                    if (otpWarningText != null) {
                        otpWarningText.setVisibility(View.VISIBLE);
                    }
                } else if (!TextUtils.isEmpty(response.getRetry_left()) && Integer.parseInt(response.getRetry_left()) == 0) {
					resendEnabled = false;
                    if (resendTimerText != null) {
                        resendTimerText.setVisibility(View.INVISIBLE);
                    }
                    if (resendOtpButton != null) {
                        resendOtpButton.setVisibility(View.GONE);
                    }
                }
            }

        } else if (loadingState == LoadingState.LOADING_FAILED) {
            // The sheet stays open only when status is "4" or "7", or error is "1006", and the
            // response has a message; every other failure falls through to the error dialog and
            // dismiss.
            if (viewModel.getMappingResponse() != null) {
                MobileMappingAPIsResponse response = viewModel.getMappingResponse();
                if (response != null) {
                    String status = response.getStatus();
                    String error = response.getError();
                    if ("4".equalsIgnoreCase(status) || "7".equalsIgnoreCase(status) || "1006".equalsIgnoreCase(error)) {
                        // Only an explicit false locks the number input and send button; null
                        // leaves them usable.
                        if (response.getEditingAllowed() != null && !response.getEditingAllowed()) {
                            sendOtpButton.setEnabled(false);
                            sendOtpButton.setBackground(ContextCompat.getDrawable(context, R.drawable.radius_4_round_corner_grey));
                            phoneNumberInput.setEnabled(false);
                        }
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            phoneErrorText.setText(response.getMessage());
                            phoneErrorText.setVisibility(View.VISIBLE);
                            // Returning here keeps the sheet open with the message under the
                            // number field.
                            return;
                        }
                    }
                }
            }

            showErrorDialog(MobileMappingDialogType.VERIFICATIONERROR.getLayout());
            dismiss();
        }
    }

    /**
     * Handles the result of verifying the OTP. LOADING opens a progress dialog that both later
     * states close; success sends analytics, shows the verified screen and posts
     * MobileVerificationSuccessEvent for other subscribers.
     */
    private void onOtpSubmitState(LoadingState loadingState) {


        if (loadingState == LoadingState.LOADING) {
            progressDialog = NKUtils.createProgressDialogWithMessage(context, "Verifying OTP ...");
            progressDialog.show();
        } else if (loadingState == LoadingState.LOADING_FINISHED) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
			AnalyticsTracker.sendStart(context);
            AnalyticsTracker.trackBrandsView(context);

            showScreen(VerificationStep.PhoneNumberVerified);
            EventBus.getDefault().post(new MobileVerificationSuccessEvent());
        } else if (loadingState == LoadingState.LOADING_FAILED) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            MobileMappingAPIsResponse response = viewModel.getMappingResponse();
            if (response != null) {
                // Execution goes on after this dismiss, so a non-empty message is still written to
                // incorrectOtpText.
                if (response.getVerify_exceeded()) {
                    showErrorDialog(MobileMappingDialogType.VERIFICATIONBLOCK.getLayout());
                    dismiss();
                }
                // The message shows under the boxes and the typed digits stay; the next edit of
                // any box hides it again through updateVerifyButtonState.
                if (incorrectOtpText != null && !TextUtils.isEmpty(response.getMessage())) {
                    incorrectOtpText.setText(response.getMessage());
                    incorrectOtpText.setVisibility(View.VISIBLE);
                }
            } else {
                // No response at all gets the generic error dialog and closes the sheet.
                showErrorDialog(MobileMappingDialogType.VERIFICATIONERROR.getLayout());
                dismiss();
            }
        }
    }

    /**
     * The emitter receives each resend click; only the latest bound button is wired.
     */
    private void bindResendOtpClick(final ObservableEmitter emitter) {
        resendOtpButton.setOnClickListener(emitter::onNext);
    }

    /**
     * The emitter receives each send click from the phone screen.
     */
    private void bindSendButtonClick(final ObservableEmitter emitter) {
        sendOtpButton.setOnClickListener(emitter::onNext);
    }

    /**
     * The emitter receives each manual-entry click.
     */
    private void bindEnterOtpManuallyClick(final ObservableEmitter emitter) {
        enterOtpManuallyText.setOnClickListener(emitter::onNext);
    }

    /**
     * The emitter receives each verify click, including ones made by performClick.
     */
    private void bindVerifyOtpClick(final ObservableEmitter emitter) {
        verifyOtpButton.setOnClickListener(emitter::onNext);
    }

    // Seconds left in the 30-second resend countdown
    private static Long remainingSeconds(Long l) {
        return 30 - l;
    }

    /**
     * Close button of the verified screen; it only closes the sheet.
     */
    private void onCloseVerifiedClicked(View view) {
        dismiss();


    }

    /**
     * Cross button on the other screens opens the verify-later dialog, and showErrorDialog closes
     * this sheet as well.
     */
    private void onVerifyLaterClicked(View view) {
        showErrorDialog(MobileMappingDialogType.VERIFYLATER.getLayout());
    }

    private void onGotItClicked(View view) {
        dismiss();
    }

    /**
     * Opens MobileMappingDialogFragment with the given layout id under
     * "user_mobile_mapping_dailog_id" and then closes this sheet. show() only schedules the
     * fragment transaction, so the arguments set just after it are in place when the dialog
     * fragment is created.
     */
    private void showErrorDialog(int viewId) {
        MobileMappingDialogFragment dialogFragment = new MobileMappingDialogFragment();
        dialogFragment.show(getFragmentManager(),
                MobileMappingDialogFragment.class.getName());
        Bundle bundle = new Bundle();
        bundle.putInt("user_mobile_mapping_dailog_id", viewId);
        dialogFragment.setArguments(bundle);
        dismiss();
    }

    /**
     * Sets the auto-read title to the number chosen by status and wires the manual-entry link to
     * the EnterOTP screen.
     */
    private void bindAutoReadingOtpView(View view) {

        TextView title = (TextView) view.findViewById(R.id.title2);
        String text = null;
        // The newly entered number is used for statuses 2 and 4, or for 3 once the user changed it
        if ("2".equalsIgnoreCase(mobileNumberStatus) || "3".equalsIgnoreCase(mobileNumberStatus) && phoneNumberEdited && mobileNumberEditable || "4".equalsIgnoreCase(mobileNumberStatus)) {
             text = viewModel.getNewMobileNumber();
        } else if ("3".equalsIgnoreCase(mobileNumberStatus) || "5".equalsIgnoreCase(mobileNumberStatus)) {
             text = mobileNumber;
        }

        // For a status outside "2" to "5", text stays null and the layout's own title is left
        // unchanged.
        if (!TextUtils.isEmpty(text)) {
            title.setText("We have sent an OTP to " + text);
        }

        enterOtpManuallyText = view.findViewById(R.id.tv_enter_otp_manually);
        // throttleFirst(1000) passes the first click and drops any further ones within the next
        // second, so a double tap builds the screen only once.
        createEnterOtpManuallyClicks().throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    // The raw Observer's onNext(Object) casts each item to View and forwards it to
                    // this typed overload.
                    public void onNext(final View viewId) {

                        showScreen(VerificationStep.EnterOTP);

                    }

                    @Override
                    public void onNext(final Object value) {
                        onNext((View) value);
                    }

                    @Override
                    public void onError(final Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(final Disposable disposable) {

                    }

                });

    }

    /**
     * Rebuilt every time EnterOTP is shown. Verify starts disabled, the incorrect-OTP text hidden,
     * the warning shown only on the last attempt, the timer visible and resend hidden.
     */
    private void bindEnterOtpView(View view) {

        // The boxes are looked up again on each rebuild; the watchers, verify and onOtpReceived
        // all read these fields.
        otpEditText1 = view.findViewById(R.id.et_otp1);
        otpEditText2 = view.findViewById(R.id.et_otp2);
        otpEditText3 = view.findViewById(R.id.et_otp3);
        otpEditText4 = view.findViewById(R.id.et_otp4);
        otpEditText5 = view.findViewById(R.id.et_otp5);
        otpEditText6 = view.findViewById(R.id.et_otp6);

        // Same number choice as in bindAutoReadingOtpView: with && binding tighter than ||, status
        // "3" uses the new number only when edited and editable.
        TextView title = view.findViewById(butterknife.R.id.title);
        String text = null;
        if ("2".equalsIgnoreCase(mobileNumberStatus) || "3".equalsIgnoreCase(mobileNumberStatus) && phoneNumberEdited && mobileNumberEditable || "4".equalsIgnoreCase(mobileNumberStatus)) {
            text = viewModel.getNewMobileNumber();
        } else if ("3".equalsIgnoreCase(mobileNumberStatus) || "5".equalsIgnoreCase(mobileNumberStatus)) {
            text = mobileNumber;
        }




        title.setText("Enter OTP sent to " + text);

        verifyOtpButton = view.findViewById(R.id.btn_verify_otp);
        verifyOtpButton.setBackground(context.getResources().getDrawable(R.drawable.radius_4_round_corner_grey));
        verifyOtpButton.setEnabled(false);

        incorrectOtpText = view.findViewById(R.id.tv_inicorrect_otp);
        otpWarningText = view.findViewById(R.id.tv_warning);

        incorrectOtpText.setVisibility(View.GONE);
        otpWarningText.setVisibility(otpWarningPending ? View.VISIBLE : View.GONE);

        // Verify click joins the six trimmed boxes in order, so "1","2","3","4","5","6" becomes
        // "123456", and sends it; the answer comes back through onOtpSubmitState.
        createVerifyOtpClicks().throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    public void onNext(final View viewId) {
                        String enteredOtp = null;
                        try {
                            enteredOtp = otpEditText1.getText().toString().trim() + otpEditText2.getText().toString().trim() +
                                    otpEditText3.getText().toString().trim() + otpEditText4.getText().toString().trim() +
                                    otpEditText5.getText().toString().trim() + otpEditText6.getText().toString().trim();

                        } catch (Exception e) {

                        }
                         viewModel.verifyMappingOtp(context, enteredOtp);

                    }

                    @Override
                    public void onNext(final Object value) {
                        onNext((View) value);
                    }

                    @Override
                    public void onError(final Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(final Disposable disposable) {

                    }

                });
        resendTimerText = view.findViewById(R.id.tv_resend_timer);
        resendTimerText.setVisibility(View.VISIBLE);
        resendOtpButton = view.findViewById(R.id.btn_resend_otp);
        resendOtpButton.setVisibility(View.GONE);

        // Resend starts the SMS retriever again and requests a new OTP; success passes through
        // onPhoneSubmitState, which replaces this screen with the auto-read screen.
        createResendClicks().throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    public void onNext(final View viewId) {
                        requestSmsRetriever();
                        viewModel.sendMappingOtp(context);

                    }

                    @Override
                    public void onNext(final Object value) {
                        onNext((View) value);
                    }

                    @Override
                    public void onError(final Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(final Disposable disposable) {

                    }

                });


        // interval emits 0, 1, 2 and so on once a second, take(30) stops after 30 ticks, and
        // remainingSeconds turns tick l into 30 - l, so the timer reads 30 one second after
        // binding and 1 on the last tick before completing.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(30)
                .map(MobileMappingBottomSheet::remainingSeconds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {


                    @Override
                    public void onSubscribe(final Disposable disposable) {
                        // Only the countdown of the OTP screen now shown runs.
                        if (resendCountdown != null) {
                            resendCountdown.dispose();
                        }
                        resendCountdown = disposable;
                    }

                    public void onNext(final Long value) {
                        // Splits seconds into minutes and seconds: 30 gives 30 / 60 = 0 and 30 %
                        // 60 = 30, shown as "RESEND OTP IN 00:30".
                        resendTimerText.setText("RESEND OTP IN " + String.format("%02d", Integer.parseInt(value.toString()) / 60) + ":" + String.format("%02d", Integer.parseInt(value.toString()) % 60));

                    }

                    @Override
                    public void onNext(final Object value) {
                        onNext((Long) value);
                    }

                    @Override
                    public void onError(final Throwable throwable) {

                    }

                    // Runs after the 30th tick; resend appears only if the last send response did
                    // not report zero retries left.
                    @Override
                    public void onComplete() {
                        resendTimerText.setVisibility(View.INVISIBLE);
                        if (resendEnabled) {
                            resendOtpButton.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // Added last, after the boxes, verify button and warning views are found, because the
        // watchers touch all of them.
        addOtpTextWatchers();

    }

    /**
     * Verified screen: its own close button only dismisses.
     */
    private void bindPhoneVerifiedView(View view) {

        ImageView cross = (ImageView) view.findViewById(R.id.iv_cross_verified);
        cross.setOnClickListener(this::onCloseVerifiedClicked);
    }

    /**
     * Builds the phone screen by status. "2" or "4" with editing allowed shows an input prefilled
     * with mobileNumber; without editing the layout is left as inflated. "3" or "5" shows the
     * number as text, with a change link on editable "3" and the incorrect-number link otherwise.
     */
    private void bindProtectAccountView(View view) {

        final TextView mobileNumberText = (TextView) view.findViewById(R.id.tv_mobilenumber);
        phoneNumberInput = (EditText) view.findViewById(R.id.et_mobilenumber);
        final TextView title = (TextView) view.findViewById(R.id.phn_title);
        phoneErrorText = (TextView) view.findViewById(R.id.tv_error_message);
        phoneErrorText.setVisibility(View.GONE);
        incorrectPhoneText = (TextView) view.findViewById(R.id.tv_incorrect_phonenumber);
        changePhoneText = (TextView) view.findViewById(R.id.tv_change_phonenumber);
        sendOtpButton = (Button) view.findViewById(R.id.btn_send_otp);


        if ("2".equalsIgnoreCase(mobileNumberStatus) || "4".equalsIgnoreCase(mobileNumberStatus)) {
            if (mobileNumberEditable) {
                title.setText("Enter Phone number");
                phoneNumberInput.setVisibility(View.VISIBLE);
                mobileNumberText.setVisibility(View.INVISIBLE);
                incorrectPhoneText.setVisibility(View.INVISIBLE);
                changePhoneText.setVisibility(View.GONE);
                sendOtpButton.setEnabled(false);
                sendOtpButton.setBackground(ContextCompat.getDrawable(context, R.drawable.radius_4_round_corner_grey));
                phoneNumberInput.setText(mobileNumber);
            }
        } else if ("3".equalsIgnoreCase(mobileNumberStatus) || "5".equalsIgnoreCase(mobileNumberStatus)) {
            title.setText("Phone number");
            mobileNumberText.setText(mobileNumber);
            phoneNumberInput.setVisibility(View.GONE);
            mobileNumberText.setVisibility(View.VISIBLE);
            if ("3".equalsIgnoreCase(mobileNumberStatus) && mobileNumberEditable) {
                changePhoneText.setVisibility(View.VISIBLE);
                incorrectPhoneText.setVisibility(View.INVISIBLE);
                // Switches to an empty input and sets phoneNumberEdited, so later sends and OTP
                // titles use the typed number. Send stays disabled until the watcher sees a valid
                // number.
                changePhoneText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        title.setText("Enter Phone number");
                        phoneNumberInput.setVisibility(View.VISIBLE);
                        mobileNumberText.setVisibility(View.INVISIBLE);
                        changePhoneText.setVisibility(View.GONE);
                        incorrectPhoneText.setVisibility(View.GONE);
                        sendOtpButton.setEnabled(false);
                        sendOtpButton.setBackground(ContextCompat.getDrawable(context, R.drawable.radius_4_round_corner_grey));
                        phoneNumberInput.setText("");
						phoneNumberEdited = true;
                    }
                });
            } else {
                incorrectPhoneText.setVisibility(View.VISIBLE);
                changePhoneText.setVisibility(View.GONE);
            }
            // Enabled before addPhoneTextWatcher runs, which then re-checks mobileNumber and may
            // disable it.
            sendOtpButton.setEnabled(true);
            sendOtpButton.setBackground(ContextCompat.getDrawable(context, R.drawable.radius_4_round_cornor));
        }

        createSendButtonClicks().throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    public void onNext(final View viewId) {
                        requestSmsRetriever();
                        // With && binding tighter than ||, this reads ("2" or ("3" and edited) or
                        // "4") and editable and non-empty. Example: status "3" not edited stores
                        // nothing, and the view model sends for the number it already has.
                        if (("2".equalsIgnoreCase(mobileNumberStatus) || "3".equalsIgnoreCase(mobileNumberStatus) && phoneNumberEdited  || "4".equalsIgnoreCase(mobileNumberStatus)) && mobileNumberEditable
                                && !TextUtils.isEmpty(phoneNumberInput.getText())) {
                            viewModel.setNewMobileNumber(phoneNumberInput.getText().toString());
                        }
                        // The old inline error is hidden before each new send; a failure may show
                        // it again.
                        phoneErrorText.setVisibility(View.GONE);
                        viewModel.sendMappingOtp(context);


                    }

                    @Override
                    public void onNext(final Object value) {
                        onNext((View) value);
                    }

                    @Override
                    public void onError(final Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(final Disposable disposable) {

                    }

                });

        // The incorrect-number link shows the thanks screen and sends analytics; any exception
        // from analytics is caught so the screen change stands.
        createThanksClicks().throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    public void onNext(final View viewId) {
                        showScreen(VerificationStep.ThanksForInput);
                        try {
                            AnalyticsTracker.trackAppStart(context);
                            AnalyticsTracker.trackCategoriesView(context);
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onNext(final Object value) {
                        onNext((View) value);
                    }

                    @Override
                    public void onError(final Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(final Disposable disposable) {

                    }

                });

        // Runs after sendOtpButton is found and after the status branches, so its first check has
        // the final say on the button state.
        addPhoneTextWatcher();

    }

    /**
     * The thanks screen needs no wiring of its own; showScreen attaches its got-it or cross button
     * if the layout has one.
     */
    private void bindThanksView() {

    }

    /**
     * Started before each send and resend, so listening for the SMS starts before the new code can
     * arrive.
     */
    private void requestSmsRetriever() {
        SmsRetriever.getClient(context).startSmsRetriever();
    }

    private void showScreen(VerificationStep verificationStep) {
        // Inflated without a parent and swapped into the frame, so each call builds fresh views
        // and drops the old screen's views.
        View view = LayoutInflater.from(context).inflate(verificationStep.getLayout(), null);
        binding.frameContainer.removeAllViews();
        binding.frameContainer.addView(view);
        // Every step layout must contain R.id.root_layout, since its height is read here without a
        // null check.
        bottomSheetBehavior.setPeekHeight(view.findViewById(R.id.root_layout).getHeight());
        switch (verificationStep) {
            case AutoReadingOTP:
                bindAutoReadingOtpView(view);
                break;
            case ProtectYourAccount:
                bindProtectAccountView(view);
                break;
            case PhoneNumberVerified:
                bindPhoneVerifiedView(view);
                break;
            case ThanksForInput:
                bindThanksView();
                break;
            case EnterOTP:
                bindEnterOtpView(view);
                break;
        }

        // The cross and got-it buttons are optional in a layout: cross opens the verify-later
        // dialog, got-it closes the sheet.
        ImageView cross = (ImageView) view.findViewById(R.id.iv_cross);
        if (cross != null)
            cross.setOnClickListener(this::onVerifyLaterClicked);

        Button gotItButton = (Button) view.findViewById(R.id.btn_ok_got_it);
        if (gotItButton != null) {
            gotItButton.setOnClickListener(this::onGotItClicked);
        }

    }

    /**
     * Verify is enabled only when all six boxes hold text. Each edit also hides the incorrect-OTP
     * and warning texts, while otpWarningPending stays set so a rebuilt EnterOTP shows the warning
     * again.
     */
    private void updateVerifyButtonState() {
        if (!(TextUtils.isEmpty(otpEditText1.getText()) || TextUtils.isEmpty(otpEditText2.getText()) || TextUtils.isEmpty(otpEditText3.getText()) ||
                TextUtils.isEmpty(otpEditText4.getText()) || TextUtils.isEmpty(otpEditText5.getText()) || TextUtils.isEmpty(otpEditText6.getText()))) {
            verifyOtpButton.setEnabled(true);
            verifyOtpButton.setBackground(context.getResources().getDrawable(R.drawable.radius_4_round_cornor));

        } else {
            verifyOtpButton.setEnabled(false);
            verifyOtpButton.setBackground(context.getResources().getDrawable(R.drawable.radius_4_round_corner_grey));

        }
        incorrectOtpText.setVisibility(View.GONE);
        otpWarningText.setVisibility(View.GONE);
        otpAutoFilled = false;
    }

    @Override
    public void onAttach(final Context context) {
        // Kept for the other methods because the views and view model calls need a Context before
        // getContext is used here.
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments once; without a bundle the number and status stay null and editable
        // stays false. The isRegistered check matters because EventBus rejects registering the
        // same subscriber twice.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mobileNumber = bundle.getString("user_mobile_number");
            mobileNumberPageName = bundle.getString("user_mobile_number_pagename");
            mobileNumberStatus = bundle.getString("user_mobile_number_status");
            mobileNumberEditable = bundle.getBoolean("user_mobile_number_editable");
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (viewModel == null) {
            // Only fetched when null, so a view model set earlier on this instance is kept.
            viewModel = ViewModelHelper.getInstance().getMobileMappingViewModel(getActivity());
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Observes here, after the dialog content exists; the sheet's content comes from
        // setupDialog, not from the view returned below.
        observeViewModel();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, clears the shared static page name and stops the countdown so
        // its callbacks no longer touch the views.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        lastPageName = null;
        if (resendCountdown != null) {
            resendCountdown.dispose();
        }

    }

    @Subscribe
    public void onOtpReceived(TitleEvent titleEvent) {

        // A text of exactly six characters goes one character per box, e.g. "123456" puts "1" in
        // the first box and "6" in the last. Any other length leaves the boxes empty and only
        // ensures EnterOTP is shown.
        String text = titleEvent.getText();
        // If the EnterOTP screen is not currently shown, the boxes and verify button are null or
        // detached, so that screen is built first. Only then can the fill and performClick below work.
        if (otpEditText1 == null || !otpEditText1.isAttachedToWindow()) {
            showScreen(VerificationStep.EnterOTP);
        }
        if (!TextUtils.isEmpty(text)) {
            char[] chars = text.toCharArray();
            if (chars.length == 6) {
                otpEditText1.setText("" + chars[0]);
                otpEditText2.setText("" + chars[1]);
                otpEditText3.setText("" + chars[2]);
                otpEditText4.setText("" + chars[3]);
                otpEditText5.setText("" + chars[4]);
                otpEditText6.setText("" + chars[5]);
                // Set after all six fills, because each setText fires a watcher that clears the
                // flag.
                otpAutoFilled = true;
                // The click runs through the verify stream, so it is dropped if a verify click
                // came less than one second earlier.
                verifyOtpButton.performClick();
            }
        }

    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // binding must be set before showScreen runs below, because showScreen adds each step's
        // view to binding.frameContainer.
        View contentView = (binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.mobile_mapping_fragment, null, false)).getRoot();
        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);


        // The content's parent is the bottom sheet container, whose CoordinatorLayout params carry
        // the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior instanceof BottomSheetBehavior) {
            bottomSheetBehavior = (BottomSheetBehavior) behavior;
            // The callback reads bottomSheetBehavior, so the field is set before the callback is
            // attached.
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
            bottomSheetBehavior.setSkipCollapsed(true);
            // With skipCollapsed set, the sheet opens fully expanded with no collapsed stage in
            // between.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // The first screen is built only after the behavior is found, since showScreen sets its
        // peek height.
        showScreen(VerificationStep.ProtectYourAccount);


    }

    // Dismisses the sheet once it collapses or hides and keeps it expanded while dragged
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (bottomSheetBehavior != null) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // A collapse is turned into hidden and the sheet is dismissed at once, so a
                    // collapsed sheet never stays on screen.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    dismiss();
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }

                // Forcing expanded while dragging means a downward swipe cannot close the sheet;
                // closing goes through the buttons.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };
}
