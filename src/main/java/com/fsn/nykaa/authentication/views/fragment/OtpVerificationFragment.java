/*
 * Runs a six-digit one-time-password screen for login or registration over email, SMS or WhatsApp.
 * onViewCreated may ask AuthController to send a code, starts SMS retrieval, and wires the digit
 * fields, the resend options and the verify click. A code reaches the fields by typing, by a
 * long-press paste or by an EventBus TitleEvent, and a complete auto-fill starts verification.
 * AuthController answers through onSuccess and onError, keyed by the tags "sendOtpTag" and
 * "verifyOtpTag"; these update the messages, the resend countdown and the option states, and pass
 * verify results to the AuthResponseListener. The shared CompositeDisposable holds the countdown
 * subscription, and loginSource, rewritten on every code request, picks the channel that each
 * later step uses.
 */
package com.fsn.nykaa.authentication.views.fragment;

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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.authentication.listener.AuthResponseListener;
import com.fsn.nykaa.authentication.models.controllers.AuthController;
import com.fsn.nykaa.authentication.models.data.UserExistenceData;
import com.fsn.nykaa.authentication.utils.LoginSource;
import com.fsn.nykaa.checkout_v2.utils.PaymentConfigBuilder;
import com.fsn.nykaa.databinding.OtpVerificationBinding;
import com.fsn.nykaa.events.TitleEvent;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.AppPreferences;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class OtpVerificationFragment extends Fragment implements ApiResponseListener {

    /**
     * Filled from the fragment arguments; these, with userPassword, are passed unchanged to the
     * listener with every verify result, and email or phoneNumber also goes into the request
     * bodies.
     */
    private String userName;
    private String phoneNumber;
    private String email;
    /**
     * Supplies the greeting name for login and, for email-like sources with no email string, the
     * customer id sent in place of the email.
     */
    private UserExistenceData userExistenceData;
    private int customerId;
    private String userPassword;
    /**
     * Six-digit code last assembled by verifyOtpForSource; kept in a field so both verify
     * callbacks can hand it to the listener.
     */
    private String otp;
    /**
     * True for login, false for registration; picks the message wording, the api_source sent on
     * verify, and whether a WhatsApp send adds api_source "register".
     */
    private boolean isSendOtpForLogin = false;
    /**
     * When true, onViewCreated requests a fresh code; when false it only starts the countdown and
     * clears the fields.
     */
    private boolean isCallSendOtpApi = false;
    /**
     * Current delivery channel, first read from the arguments and then replaced by
     * requestOtpForSource, so switching from SMS to WhatsApp also changes the timer length, the
     * resend options and the verify body.
     */
    private LoginSource loginSource;
    private AuthResponseListener otpVerifyListener;
    /**
     * Null until the first long-press menu is built in onCreateContextMenu; pasteOtpFromClipboard
     * does nothing while it is null.
     */
    private ClipboardManager clipboardManager;
    /**
     * Holds only the most recent dialog from showProgress, which is the one dismissProgress
     * closes.
     */
    private ProgressDialog progressDialog;
    private OtpVerificationBinding binding;
    /**
     * Set in onAttach and used for every resource lookup, toast, progress dialog and request.
     */
    private Context context;
    /**
     * Guards the verify click: set when a verify request starts and cleared in both verify
     * callbacks, so repeated clicks or auto-fills send one request at a time.
     */
    private boolean isSubmitting = false;
    /**
     * Holds the countdown subscription; disposing it in onDestroyView, showResendLink or
     * resetResendState stops the timer.
     */
    private CompositeDisposable disposables;
    /**
     * Set after an auto-fill, but cleared again by updateSubmitState on the next text change.
     */
    private boolean isOtpAutoFilled = false;

    /**
     * Focus moves to the first field before the others are emptied; each setText fires that
     * field's watcher, and empty text moves no focus, so focus stays on the first field and the
     * verify button ends up disabled.
     */
    private void clearOtpFields() { // Function to clear otp  edittext fields.
        binding.otpInput.digitOne.setText("");
        binding.otpInput.digitOne.requestFocus();
        binding.otpInput.digitTwo.setText("");
        binding.otpInput.digitThree.setText("");
        binding.otpInput.digitFour.setText("");
        binding.otpInput.digitFive.setText("");
        binding.otpInput.digitSix.setText("");
    }

    /**
     * Called once a verify request has been dispatched.
     */
    private void hideErrorMessages() { // function to hide error messages
        binding.otpInput.primaryText.setVisibility(View.GONE);
        binding.otpInput.secondaryText.setVisibility(View.GONE);
    }

    /**
     * Closes the dialog only when one exists and is showing; any exception while closing is
     * swallowed.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the later resource, toast and network calls; the API callbacks check isAdded
        // before using it.
        this.context = context;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // handle long press paste option menu click
        switch (item.getItemId()) {
            // The paste item comes from R.menu.long_press, inflated in onCreateContextMenu; any
            // other item falls through to the default handling.
            case R.id.paste_otp:
                pasteOtpFromClipboard();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * Uses only the last six characters of the first clip item: a clip of "Your code is 482913"
     * becomes "482913", passes the digits-only check and goes through onOtpReceived like an
     * SMS-delivered code, which fills the fields and starts verification.
     */
    private void pasteOtpFromClipboard() { //function to paste otp clipboard
        //paste copied digits into the otp fields
        if(clipboardManager != null) {
            try {
                // When the clipboard holds no clip, getPrimaryClip gives null, the next call
                // throws, and the last catch swallows it with no message.
                ClipData abc = clipboardManager.getPrimaryClip();
                ClipData.Item item = abc.getItemAt(0);
                if (item != null) {
                    // Gets the ClipBoard Text
                    CharSequence mobileOtp = item.getText();
                    // retrieve only the last 6 characters of the clipboard text
                    mobileOtp = mobileOtp.subSequence(mobileOtp.length()-6, mobileOtp.length());
                    if(!TextUtils.isEmpty(mobileOtp) && mobileOtp.toString().matches("[0-9]+")){
                        onOtpReceived(new TitleEvent(mobileOtp.toString()));
                    }else{
                        Toast.makeText(context, context.getResources().getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (IndexOutOfBoundsException e){
                Toast.makeText(context, context.getResources().getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
            }catch (Exception ignored){

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read once; without a bundle every field keeps its initial value, including
        // a null loginSource, and missing keys give false, null or 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSendOtpForLogin = bundle.getBoolean("is_send_otp_for_login");
            isCallSendOtpApi = bundle.getBoolean("is_call_send_otp_api");
            loginSource = LoginSource.findByValue(bundle.getString("source_of_login"));
            userPassword = bundle.getString("user_password");
            userName = bundle.getString("user_name");
            phoneNumber = bundle.getString("phone_number");
            email = bundle.getString("email");
            customerId = bundle.getInt("customer_id");
            userExistenceData = bundle.getParcelable("user_existence_data");
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The clipboard service is fetched here, the first point where a paste can be offered.
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.long_press, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The composite is created with each view, so a view rebuilt after onDestroyView disposed
        // the old one starts with a live composite.
        binding = OtpVerificationBinding.inflate(inflater);
        disposables = new CompositeDisposable();
        // Every digit field offers the long-press paste menu, so paste works from whichever field
        // is pressed.
        registerForContextMenu(binding.otpInput.digitOne);
        registerForContextMenu(binding.otpInput.digitTwo);
        registerForContextMenu(binding.otpInput.digitThree);
        registerForContextMenu(binding.otpInput.digitFour);
        registerForContextMenu(binding.otpInput.digitFive);
        registerForContextMenu(binding.otpInput.digitSix);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops the countdown before the view goes away, so no later tick or
        // completion updates its text or options.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in startSmsRetrieval; the check limits unregistering to the case
        // where registration took place.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles failed send and verify requests by the tag in requestCode; the isAdded check guards
     * against callbacks that arrive after the fragment left its host.
     */
    @Override
    public void onError(String info, String customMsg, JSONObject response, String requestCode, String errorMsgHeader, ApiError2 apiError) {
        // return if the fragment is no longer added
        if(!isAdded()){
            return;
        }
        //Code to handle network errors
        dismissProgress();
        switch (requestCode) {
            case "verifyOtpTag":
                // Clearing the guard lets the user correct the digits and verify again.
                isSubmitting = false;
                if (response != null) {
                    // With one verify retry left, the response's info text appears on the
                    // secondary line; the value is parsed as an integer, so "1" and "01" both
                    // count.
                    String verifyLeft = response.optString("verify_retry_left");
                    if (!TextUtils.isEmpty(verifyLeft) && Integer.parseInt(verifyLeft) == 1) {
                        binding.otpInput.secondaryText.setText(response.optString("info"));
                        binding.otpInput.secondaryText.requestLayout();
                        binding.otpInput.secondaryText.setVisibility(View.VISIBLE);
                    }
                }
                // customMsg, when present, goes on the primary line in the error color; the
                // zero-retry or "1006" branches below can overwrite it.
                if (!TextUtils.isEmpty(customMsg)) {
                    binding.otpInput.primaryText.setTextColor(context.getResources().getColor(R.color.red_error_login));
                    binding.otpInput.primaryText.setText(customMsg);
                    binding.otpInput.primaryText.setVisibility(View.VISIBLE);
                }
                if (response != null) {
                    String verifyLeft = response.optString("verify_retry_left");

                    // At zero retries the info text replaces the primary line, and
                    // resetResendState(true) hides every resend option, the timer, titleText and
                    // the verify button in subtitleText, which ends input on this screen.
                    if (!TextUtils.isEmpty(verifyLeft) && Integer.parseInt(verifyLeft) == 0) {
                        binding.otpInput.primaryText.setVisibility(View.VISIBLE);
                        binding.otpInput.primaryText.setTextColor(context.getResources().getColor(R.color.red_error_login));
                        binding.otpInput.primaryText.setText(response.optString("info"));
                        resetResendState(true);
                        switch (loginSource) {
                            case EMAIL:
                            case GOOGLE:
                            case FACEBOOK:
                                break;
                            case PHONENUMBER:
                                break;
                            case WHATSAPP:
                                break;
                        }
                    }
                    String message = response.optString("message");
                    String error = response.optString("error");
                    // Error "1006", compared case-insensitively, shows the message when it is
                    // non-empty and hides the WhatsApp option held in submitText.
                    if ("1006".equalsIgnoreCase(error)) {
                        if (!TextUtils.isEmpty(message)) {
                            binding.otpInput.primaryText.setVisibility(View.VISIBLE);
                            binding.otpInput.primaryText.setText(message);
                        }
                        binding.submitText.setVisibility(View.GONE);
                    }
                }
                // The listener receives the raw response, which may be null, along with the
                // entered code.
                if (otpVerifyListener != null) {
                    // send callback to the listener
                    otpVerifyListener.onAuthResult(response, isSendOtpForLogin, phoneNumber, email, userPassword, userName, requestCode, otp);
                }
                break;
            case "sendOtpTag":
                // message and error stay null when there is no response, so the "1006" check below
                // is false in that case.
                String message = null;
                String error = null;
                switch (loginSource) {
                    case EMAIL:
                    case GOOGLE:
                    case FACEBOOK:
                    case PHONENUMBER:
                    case WHATSAPP:
                        break;
                }
                // The primary line always shows in the error color, first with the response's info
                // text or, without a response, with customMsg; error "1006" then swaps in the
                // message.
                binding.otpInput.primaryText.setTextColor(context.getResources().getColor(R.color.red_error_login));
                {

                    if (response != null) {
                        binding.otpInput.primaryText.setText(response.optString("info"));
                        message = response.optString("message");
                        error = response.optString("error");
                    } else {
                        binding.otpInput.primaryText.setText(customMsg + "");
                    }
                }
                binding.otpInput.primaryText.setVisibility(View.VISIBLE);
                if ("1006".equalsIgnoreCase(error)) {
                    if (!TextUtils.isEmpty(message)) {
                        binding.otpInput.primaryText.setText(message);
                    }
                    binding.submitText.setVisibility(View.GONE);
                }
                // After a failed send, the countdown is cancelled and the current channel's resend
                // options are enabled at once.
                showResendLink();
                break;
        }
    }

    /**
     * Called by EventBus, registered in startSmsRetrieval, and directly by pasteOtpFromClipboard;
     * only text of exactly six characters is used, and unlike the paste path no digits-only check
     * is made here.
     */
    @Subscribe
    public void onOtpReceived(TitleEvent titleEvent) { // event listener to detect mobile otp automatically
        String otp = titleEvent.getText();
        if(!TextUtils.isEmpty(otp)){
            char[] otpArray = otp.toCharArray();
            if (otpArray.length == 6) {
                binding.otpInput.digitOne.setText("" + otpArray[0]);
                binding.otpInput.digitTwo.setText("" + otpArray[1]);
                binding.otpInput.digitThree.setText("" + otpArray[2]);
                binding.otpInput.digitFour.setText("" + otpArray[3]);
                binding.otpInput.digitFive.setText("" + otpArray[4]);
                binding.otpInput.digitSix.setText("" + otpArray[5]);
                // Puts the cursor after the last digit.
                binding.otpInput.digitSix.setSelection(binding.otpInput.digitSix.getText().length());
                // Set after the six setText calls because each call's watcher runs
                // updateSubmitState, which clears this flag; the simulated click that follows goes
                // through the isSubmitting guard, so a pending verify is not sent twice.
                isOtpAutoFilled = true;
                // simulate click event to verify mobile otp
                binding.subtitleText.performClick();
            }
        }
    }

    /**
     * Handles successful send and verify requests by tag; like onError it stops when the fragment
     * is no longer added.
     */
    @Override
    public void onSuccess(Object successObj, String requestCode) {
        // return if the fragment is no longer added
        if(!isAdded()){
            return;
        }
        dismissProgress();
        switch (requestCode) {
            case "verifyOtpTag":
                // Clearing the guard allows another verify after this result.
                isSubmitting = false;
                if (otpVerifyListener != null) {
                    // The analytics tag passed on depends on the channel: email, Google and
                    // Facebook get authenticatedRegularTag, phone and WhatsApp get
                    // authenticatedMobileTag.
                    switch (loginSource) {
                        case EMAIL:
                        case GOOGLE:
                        case FACEBOOK:
                            otpVerifyListener.onAuthResultDetailed(successObj, isSendOtpForLogin, phoneNumber, email, userPassword, userName, requestCode, otp, AnalyticsTracker.authenticatedRegularTag);
                            break;
                        case PHONENUMBER:
                        case WHATSAPP:
                            otpVerifyListener.onAuthResultDetailed(successObj, isSendOtpForLogin, phoneNumber, email, userPassword, userName, requestCode, otp, AnalyticsTracker.authenticatedMobileTag);
                            break;
                    }
                }
                break;
            case "sendOtpTag":
                //start resend countdown
                startResendTimer();
                // The countdown starts before the response is read, so the branches below that
                // call showResendLink or resetResendState cancel the countdown that just began.
                if (successObj != null) {
                    JSONObject response = (JSONObject) successObj;
                    String verifyLeft = response.optString("retry_left");
                    String info = response.optString("info");
                    String message = response.optString("message");
                    String error = response.optString("error");
                    // A message without info is a status report: otp_status true paints it green;
                    // false paints it red, enables resending at once and, for error "1005", hides
                    // the WhatsApp option.
                    if (!TextUtils.isEmpty(message) && TextUtils.isEmpty(info)) {
                        boolean status = response.optBoolean("otp_status");
                        if (status) {
                            binding.otpInput.primaryText.setTextColor(context.getResources().getColor(R.color.green));
                        } else {
                            showResendLink();
                            if ("1005".equalsIgnoreCase(error)) {
                                binding.submitText.setVisibility(View.GONE);
                            }
                            binding.otpInput.primaryText.setTextColor(context.getResources().getColor(R.color.red_error_login));
                        }
                        binding.otpInput.primaryText.setText(message);
                        binding.otpInput.primaryText.setVisibility(View.VISIBLE);
                    }
                    // retry_left 1 with info shows the info in red; retry_left 0 calls
                    // resetResendState(false), which hides the resend options and timer but keeps
                    // the verify button visible so the last code sent can still be entered, and
                    // shows the message in red when otp_status is false.
                    if (!TextUtils.isEmpty(verifyLeft) && Integer.parseInt(verifyLeft) == 1 && !TextUtils.isEmpty(info)) {
                        binding.otpInput.primaryText.setTextColor(context.getResources().getColor(R.color.red_error_login));
                        binding.otpInput.primaryText.setText(info);
                        binding.otpInput.primaryText.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(verifyLeft) && Integer.parseInt(verifyLeft) == 0) {
                        //stop timer
                        resetResendState(false);
                        boolean status = response.optBoolean("otp_status");
                        if (!status) {
                            binding.otpInput.primaryText.setTextColor(context.getResources().getColor(R.color.red_error_login));
                            binding.otpInput.primaryText.setText(message);
                            binding.otpInput.primaryText.setVisibility(View.VISIBLE);
                        }
                        switch (loginSource) {
                            case EMAIL:
                            case GOOGLE:
                            case FACEBOOK:
                                break;
                            case PHONENUMBER:
                                break;
                            case WHATSAPP:
                                break;
                        }
                    }
                    if ("1005".equalsIgnoreCase(error)) {
                        return;
                    }
                }
                switch (loginSource) {
                    case EMAIL:
                    case GOOGLE:
                    case FACEBOOK:
                        break;
                    case PHONENUMBER:
                        break;
                    case WHATSAPP:
                        break;
                }
                break;

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String text = "";
        // Registers this fragment with EventBus so onOtpReceived can receive TitleEvent posts, and
        // starts the SmsRetriever, before any code is requested.
        startSmsRetrieval();
        // With isCallSendOtpApi the request shows a progress dialog and clears the fields, and the
        // countdown waits for the send success callback.
        if (isCallSendOtpApi) {
            requestOtpForSource(loginSource);
        } else {
            //start timer without sending a new otp
            startResendTimer();
            clearOtpFields();
        }
        // Email-like sources show titleText and a disabled email option and hide SMS and WhatsApp;
        // phone sources hide the email option and titleText and show SMS and WhatsApp disabled.
        // The greeting uses the name only for login when the user existence data carries a
        // non-empty one.
        switch (loginSource) {
            case EMAIL:
            case GOOGLE:
            case FACEBOOK:
                if (isSendOtpForLogin && userExistenceData != null && !TextUtils.isEmpty(userExistenceData.getName())) {
                    showOtpMessage("Welcome back ", userExistenceData.getName(), "," + "\n Please enter the OTP sent on your email.");
                } else {
                    if (isSendOtpForLogin) {
                        text = "To complete your Login, we have sent an OTP to ";
                    } else {
                        text = "To complete your registration, we have sent an OTP to ";
                    }
                    showOtpMessage(text, this.email, " to verify");
                }
                binding.errorText.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.VISIBLE);
                setEmailOptionEnabled(false);
                binding.hintText.setVisibility(View.GONE);
                binding.submitText.setVisibility(View.GONE);
                break;
            case PHONENUMBER:
            case WHATSAPP:
                if (isSendOtpForLogin && userExistenceData != null && !TextUtils.isEmpty(userExistenceData.getName())) {
                    showOtpMessage("Welcome back ", userExistenceData.getName(), "," + "\n Please enter the OTP sent on your phone.");
                } else {
                    if (isSendOtpForLogin) {
                        text = "To complete your Login, we have sent an OTP to ";
                    } else {
                        text = "To complete your registration, we have sent an OTP to ";
                    }
                    showOtpMessage(text, phoneNumber, " to verify");
                }
                binding.errorText.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
                binding.hintText.setVisibility(View.VISIBLE);
                setSmsOptionEnabled(false);
                binding.submitText.setVisibility(View.VISIBLE);
                setWhatsappOptionEnabled(false);
                break;
        }
        // Digit wiring and option click streams are set after the visibility choices; the verify
        // click is registered last.
        setupOtpInputs();
        bindOptionClicks();
        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard is cleared only in the verify callbacks, so further clicks do nothing
                // while a request is pending.
                if(!isSubmitting) {
                    isSubmitting = true;
                    verifyOtpForSource(loginSource);
                    binding.otpInput.primaryText.setVisibility(View.GONE);
                    binding.otpInput.secondaryText.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Creates a new dialog on each call and stores it in progressDialog, replacing any earlier
     * reference; failures while creating or showing are swallowed.
     */
    public void showProgress(int message) {
        try {
            progressDialog = NKUtils.createProgressDialog(context, message);
            progressDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * EventBus throws when the same subscriber registers twice, hence the isRegistered check; the
     * fragment stays registered until onDestroy.
     */
    public void startSmsRetrieval() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Starts SmsRetriever, which waits for a matching SMS message.
        SmsRetriever.getClient(context).startSmsRetriever();
    }

    /**
     * Runs on every change to a digit field. Once all six fields are non-empty it enables
     * subtitleText, the verify button, and hides the keyboard; otherwise it disables the button
     * with a grey background. Either way it hides both message lines and clears the auto-fill
     * flag.
     */
    void updateSubmitState() {
        if (!TextUtils.isEmpty(binding.otpInput.digitOne.getText()) &&
                !TextUtils.isEmpty(binding.otpInput.digitTwo.getText()) &&
                !TextUtils.isEmpty(binding.otpInput.digitThree.getText()) &&
                !TextUtils.isEmpty(binding.otpInput.digitFour.getText()) &&
                !TextUtils.isEmpty(binding.otpInput.digitFive.getText()) &&
                !TextUtils.isEmpty(binding.otpInput.digitSix.getText())) {
            binding.subtitleText.setEnabled(true);
            binding.subtitleText.setBackground(context.getResources().getDrawable(R.drawable.radius_4_round_cornor));
            NKUtils.hideKeyboard(context, binding.otpInput.digitSix);
        } else {
            binding.subtitleText.setEnabled(false);
            binding.subtitleText.setBackground(context.getResources().getDrawable(R.drawable.radius_4_round_corner_grey));
        }
        binding.otpInput.primaryText.setVisibility(View.GONE);
        binding.otpInput.secondaryText.setVisibility(View.GONE);
        isOtpAutoFilled = false;
    }

    // attach key listeners and text watchers to the otp digit fields; a filled digit moves focus to the next one
    void setupOtpInputs() {
        // The first call sets the verify button state before any watcher exists, disabled when the
        // fields start empty.
        updateSubmitState();
        binding.otpInput.digitOne.setOnKeyListener((view, keyCode, key) -> onFirstDigitKey(view, keyCode, key));
        binding.otpInput.digitOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
                // A non-empty field hands focus to the next, so typing 1 then 2 fills the first
                // two fields in order; clearing a field moves no focus.
                if (!TextUtils.isEmpty(s)) {
                    binding.otpInput.digitTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        binding.otpInput.digitTwo.setOnKeyListener((view, keyCode, key) -> onSecondDigitKey(view, keyCode, key));
        binding.otpInput.digitTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
                if (!TextUtils.isEmpty(s)) {
                    binding.otpInput.digitThree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        binding.otpInput.digitThree.setOnKeyListener((view, keyCode, key) -> onThirdDigitKey(view, keyCode, key));
        binding.otpInput.digitThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
                if (!TextUtils.isEmpty(s)) {
                    binding.otpInput.digitFour.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        binding.otpInput.digitFour.setOnKeyListener((view, keyCode, key) -> onFourthDigitKey(view, keyCode, key));
        binding.otpInput.digitFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
                if (!TextUtils.isEmpty(s)) {
                    binding.otpInput.digitFive.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        binding.otpInput.digitFive.setOnKeyListener((view, keyCode, key) -> onFifthDigitKey(view, keyCode, key));
        binding.otpInput.digitFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
                if (!TextUtils.isEmpty(s)) {
                    binding.otpInput.digitSix.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        binding.otpInput.digitSix.setOnKeyListener((view, keyCode, key) -> onSixthDigitKey(view, keyCode, key));
        binding.otpInput.digitSix.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The sixth field has no next field, so its watcher only rechecks the button;
                // completing it hides the keyboard through updateSubmitState.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }


    //handle digit key listeners
    private boolean onFirstDigitKey(View view, int keyCode, KeyEvent key) {
        // Acts on every action other than ACTION_UP, which covers a backspace's key-down;
        // returning false lets the EditText handle the key as well. The first field has no
        // previous field, so it is only cleared.
        if (key.getAction() != KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                binding.otpInput.digitOne.setText(""); //if otp already filled and user presses backspace then clear the content
            }
        }
        return false;
    }

    private boolean onSecondDigitKey(View view, int keyCode, KeyEvent key) {
        // With "4" in the first field and "7" in the second, backspace on the second empties it,
        // focuses the first and selects the "4", so the next typed digit replaces it.
        if (key.getAction() != KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                binding.otpInput.digitTwo.setText(""); //if otp already filled and user presses backspace then clear the content and focus to previous edittext(digit1)
                binding.otpInput.digitOne.requestFocus();
                if (!TextUtils.isEmpty(binding.otpInput.digitOne.getText())) {
                    binding.otpInput.digitOne.setSelection(0, 1); //select the digit already in digit1
                }
            }
        }
        return false;
    }

    private boolean onThirdDigitKey(View view, int keyCode, KeyEvent key) {
        if (key.getAction() != KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                binding.otpInput.digitThree.setText(""); //if otp already filled and user presses backspace then clear the content and focus to previous edittext(digit2)
                binding.otpInput.digitTwo.requestFocus();
                if (!TextUtils.isEmpty(binding.otpInput.digitTwo.getText())) {
                    binding.otpInput.digitTwo.setSelection(0, 1); //select the digit already in digit2
                }
            }
        }
        return false;
    }

    private boolean onFourthDigitKey(View view, int keyCode, KeyEvent key) {
        if (key.getAction() != KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                binding.otpInput.digitFour.setText(""); //if otp already filled and user presses backspace then clear the content and focus to previous edittext(digit3)
                binding.otpInput.digitThree.requestFocus();
                if (!TextUtils.isEmpty(binding.otpInput.digitThree.getText())) {
                    binding.otpInput.digitThree.setSelection(0, 1); //select the digit already in digit3
                }
            }
        }
        return false;
    }

    private boolean onFifthDigitKey(View view, int keyCode, KeyEvent key) {
        if (key.getAction() != KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                binding.otpInput.digitFive.setText(""); //if otp already filled and user presses backspace then clear the content and focus to previous edittext(digit4)
                binding.otpInput.digitFour.requestFocus();
                if (!TextUtils.isEmpty(binding.otpInput.digitFour.getText())) {
                    binding.otpInput.digitFour.setSelection(0, 1); //select the digit already in digit4
                }
            }
        }
        return false;
    }

    /**
     * Same pattern as the other fields; the clearing setText fires the watcher, which disables the
     * verify button because a field is now empty.
     */
    private boolean onSixthDigitKey(View view, int keyCode, KeyEvent key) {
        if (key.getAction() != KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                binding.otpInput.digitSix.setText(""); //if otp already filled and user presses backspace then clear the content and focus to previous edittext(digit5)
                binding.otpInput.digitFive.requestFocus();
                if (!TextUtils.isEmpty(binding.otpInput.digitFive.getText())) {
                    binding.otpInput.digitFive.setSelection(0, 1); //select the digit already in digit5
                }
            }
        }
        return false;
    }

    /**
     * These four methods each turn a view's clicks into an Observable: subscribing installs a
     * click listener that emits the clicked view, replacing any listener already on that view, and
     * the stream never completes.
     */
    Observable observeEditClicks() {
        return Observable.create(emitter -> binding.titleText.setOnClickListener(view -> emitter.onNext(view)));
    }

    Observable observeEmailClicks() {
        return Observable.create(emitter -> binding.errorText.setOnClickListener(view -> emitter.onNext(view)));
    }

    Observable observeSmsClicks() {
        return Observable.create(emitter -> binding.hintText.setOnClickListener(view -> emitter.onNext(view)));
    }

    Observable observeWhatsappClicks() {
        return Observable.create(emitter -> binding.submitText.setOnClickListener(view -> emitter.onNext(view)));
    }

    /**
     * The listener gets every verify result, success or failure; with none set, results only
     * update this screen.
     */
    public void setOtpVerifyListener(AuthResponseListener otpVerifyListener) {
        this.otpVerifyListener = otpVerifyListener;
    }

    /**
     * Turns an elapsed tick count into seconds left: with total 19, tick 0 gives 19 and tick 18
     * gives 1.
     */
    private static Long subtractElapsed(final long total, final Long elapsed) {
        return total - elapsed;
    }

    // Function to call api to send otp for login and Sign up
    private void requestOtpForSource(LoginSource loginSource) {
        // Stores the chosen channel first, because the send callbacks, the countdown and
        // showResendLink all read loginSource.
        this.loginSource = loginSource;
        showProgress(R.string.sending_otp);
        HashMap<String, String> bodyParameters = new HashMap<>();
        switch (loginSource) {
            case EMAIL:
            case FACEBOOK:
            case GOOGLE:
                // For email-like sources without an email string, the customer id from
                // userExistenceData is sent in place of the email.
                if (TextUtils.isEmpty(email) && userExistenceData != null) {
                    bodyParameters.put("customer_id", "" + userExistenceData.getEmailCustId());
                } else {
                    bodyParameters.put("email", email);
                }
                bodyParameters.put("source", "email");
                break;
            case PHONENUMBER:
                bodyParameters.put("mobile_number", phoneNumber);
                bodyParameters.put("source", "sms");
                break;
            case WHATSAPP:
                if(!isSendOtpForLogin){
                    bodyParameters.put("api_source", "register"); // only for "register" pass api_source field
                }
                bodyParameters.put("mobile_number", phoneNumber);
                bodyParameters.put("source", "whatsapp");
        }
        // A fixed app_version and platform "app" are added for every channel.
        bodyParameters.put("app_version", "3.8.3");
        bodyParameters.put("platform", "app");
        requestSendOtp(bodyParameters);
        // The fields are cleared once the request is dispatched, so the next code is typed fresh;
        // clearing also disables the verify button.
        clearOtpFields();
    }

    // Function to call Api to verify otp received on mobile or email
    private void verifyOtpForSource(LoginSource loginSource) {
        showProgress(R.string.verifying_otp);
        HashMap<String, String> bodyParameters = new HashMap<>();
        switch (loginSource) {
            case EMAIL:
            case FACEBOOK:
            case GOOGLE:
                if (TextUtils.isEmpty(email) && userExistenceData != null) {
                    bodyParameters.put("customer_id", "" + userExistenceData.getEmailCustId());
                } else {
                    bodyParameters.put("email", email);
                }
                bodyParameters.put("source", "email");
                break;
            case PHONENUMBER:
                bodyParameters.put("mobile_number", phoneNumber);
                bodyParameters.put("source", "sms");
                break;
            case WHATSAPP:
                bodyParameters.put("mobile_number", phoneNumber);
                bodyParameters.put("source", "whatsapp");
                break;
        }
        // The advertising id stored in AppPreferences is sent as device_id.
        String deviceId = AppPreferences.getGoogleAdvId(context);
        bodyParameters.put("device_id", deviceId);
        bodyParameters.put("app_version", "3.8.3");
        try {
            // The six fields are joined in order, each trimmed, so "1","2","3","4","5","6" gives
            // "123456"; the result stays in otp for the callbacks.
            otp = binding.otpInput.digitOne.getText().toString().trim() + binding.otpInput.digitTwo.getText().toString().trim() + binding.otpInput.digitThree.getText().toString().trim() + binding.otpInput.digitFour.getText().toString().trim() + binding.otpInput.digitFive.getText().toString().trim() + binding.otpInput.digitSix.getText().toString().trim();
        } catch (Exception ignored) {
        }
        bodyParameters.put("otp", otp);
        bodyParameters.put("platform", "app");
        // For login, api_source is the source's getLoginSource value; registration always sends
        // "register".
        if (isSendOtpForLogin) {
            bodyParameters.put("api_source", loginSource.getLoginSource());
        } else {
            bodyParameters.put("api_source", "register");
        }
        requestVerifyOtp(bodyParameters);
        hideErrorMessages();
    }

    /**
     * Disposing stops the countdown so its completion cannot re-enable the options hidden here.
     * hideTitleText true also hides titleText and the verify button, which happens when verify
     * retries run out; false keeps verify visible, which happens when send retries run out.
     */
    private void resetResendState(boolean hideTitleText) {
        binding.submitText.setVisibility(View.GONE);
        binding.hintText.setVisibility(View.GONE);
        binding.errorText.setVisibility(View.GONE);
        binding.timerText.setVisibility(View.GONE);
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        if (hideTitleText) {
            binding.titleText.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
        }else{
            binding.subtitleText.setVisibility(View.VISIBLE);
        }
    }

    private void requestSendOtp(HashMap<String, String> bodyParameters) {
        // "sendOtpTag" is how onSuccess and onError recognise this request; each request builds a
        // new AuthController with this fragment as its listener.
        new AuthController(this).sendOtp(context, bodyParameters, "sendOtpTag");
    }

    private void showResendLink() {
        // Disposing first stops a running countdown, so no later tick disables the options enabled
        // here.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        try {
            // For every listed source timerText shows the resend-on text; email-like sources
            // enable the email option, while phone and WhatsApp enable both SMS and WhatsApp; any
            // exception in the switch is swallowed.
            switch (loginSource) {
                case PHONENUMBER:
                    binding.timerText.setText(R.string.resend_on);
                    setSmsOptionEnabled(true);
                    setWhatsappOptionEnabled(true);
                    break;
                case EMAIL:
                case FACEBOOK:
                case GOOGLE:
                    binding.timerText.setText(R.string.resend_on);
                    setEmailOptionEnabled(true);
                    break;
                case WHATSAPP:
                    binding.timerText.setText(R.string.resend_on);
                    setSmsOptionEnabled(true);
                    setWhatsappOptionEnabled(true);
                    break;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * A burst of taps on one option sends a single request. SMS and WhatsApp request a code over
     * that channel, the email option requests again over the current email-like source, and
     * titleText opens the email apps dialog.
     */
    private void bindOptionClicks() {
        observeSmsClicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS) // throttle clicks on btn with a 1000ms window
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view -> onPhoneNumberSelected((View) view));
        observeWhatsappClicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS) // throttle clicks on btn with a 1000ms window
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view -> onWhatsappSelected((View) view));
        observeEmailClicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS) // throttle clicks on btn with a 1000ms window
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view -> onEmailOptionSelected((View) view));
        observeEditClicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS) // throttle clicks on btn with a 1000ms window
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view -> showEmailAppsDialog((View) view));
    }

    private void onPhoneNumberSelected(View view) {
        // Switching to SMS rewrites loginSource through requestOtpForSource; the message lines are
        // hidden once the request is out.
        requestOtpForSource(LoginSource.PHONENUMBER);
        binding.otpInput.primaryText.setVisibility(View.GONE);
        binding.otpInput.secondaryText.setVisibility(View.GONE);
    }

    private void onWhatsappSelected(View view) {
        // Switching to WhatsApp rewrites loginSource the same way, so the countdown and verify
        // body follow the new channel.
        requestOtpForSource(LoginSource.WHATSAPP);
        binding.otpInput.primaryText.setVisibility(View.GONE);
        binding.otpInput.secondaryText.setVisibility(View.GONE);
    }

    /**
     * Keeps the current email-like source, so the request body and the verify api_source stay the
     * same; for phone sources the click does nothing.
     */
    private void onEmailOptionSelected(View view) {
        binding.otpInput.primaryText.setVisibility(View.GONE);
        binding.otpInput.secondaryText.setVisibility(View.GONE);
        switch (loginSource) {
            case EMAIL:
                requestOtpForSource(LoginSource.EMAIL);
                break;
            case GOOGLE:
                requestOtpForSource(LoginSource.GOOGLE);
                break;
            case FACEBOOK:
                requestOtpForSource(LoginSource.FACEBOOK);
                break;
            case PHONENUMBER:
                break;
            case WHATSAPP:
                break;
        }
    }

    private void showEmailAppsDialog(View view) {
        EmailAppsDialogFragment emailAppsDialogFragment = new EmailAppsDialogFragment();
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, at the cost that the add may be lost if that state is restored.
        getChildFragmentManager().beginTransaction().add(emailAppsDialogFragment, "email_apps_dialog").commitAllowingStateLoss();
    }

    /**
     * Phone and WhatsApp count 19 seconds and email-like sources 29; any other source counts 30
     * without a starting text. The starting text matches the first tick, which arrives one second
     * later.
     */
    private void startResendTimer() {
        final long duration;
        switch (loginSource) {
            case PHONENUMBER:
                duration = 19;
                binding.timerText.setText("RESEND IN 0:19");
                break;
            case EMAIL:
            case FACEBOOK:
            case GOOGLE:
                duration = 29;
                binding.timerText.setText("RESEND IN 0:29");
                break;
            case WHATSAPP:
                duration = 19;
                binding.timerText.setText("RESEND IN 0:19");
                break;
            default:
                duration = 30;
        }
        // interval emits 0, 1, 2 and so on each second on a background scheduler; take(duration)
        // stops after duration items, and subtractElapsed maps them to duration down to 1, so for
        // 19 the text runs from 0:19 to 0:01 and completion follows. observeOn moves the ticks to
        // the main thread for the view updates.
        Observable.interval(1, TimeUnit.SECONDS).take(duration).map(aLong -> subtractElapsed(duration, (Long) aLong)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // A disposed composite would dispose the new subscription at once, so when
                // showResendLink, resetResendState or onDestroyView has disposed it, a fresh
                // composite takes its place.
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(d);
                } else {
                    disposables = new CompositeDisposable();
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object aLong) {
                onTick((Long) aLong);
            }

            // Minutes and seconds come from division and remainder by 60, with seconds padded to
            // two digits: 29 gives "0:29" and 5 gives "0:05". Each tick disables the channel's
            // resend options again; exceptions are swallowed.
            public void onTick(Long timeleft) {
                try {
                    switch (loginSource) {
                        case EMAIL:
                        case FACEBOOK:
                        case GOOGLE:
                            binding.timerText.setText("RESEND IN " + String.format("%01d", (Integer.parseInt(timeleft.toString())) / 60) + ":" + String.format("%02d", Integer.parseInt(timeleft.toString()) % 60));
                            setEmailOptionEnabled(false);
                            break;
                        case PHONENUMBER:
                        case WHATSAPP:
                            binding.timerText.setText("RESEND IN " + String.format("%01d", (Integer.parseInt(timeleft.toString())) / 60) + ":" + String.format("%02d", Integer.parseInt(timeleft.toString()) % 60));
                            setSmsOptionEnabled(false);
                            setWhatsappOptionEnabled(false);
                            break;
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            // When the count ends, the text switches to "RESEND ON" and the channel's resend
            // options are enabled; exceptions are swallowed.
            @Override
            public void onComplete() {
                try {
                    switch (loginSource) {
                        case EMAIL:
                        case FACEBOOK:
                        case GOOGLE:
                            binding.timerText.setText("RESEND ON");
                            setEmailOptionEnabled(true);
                            break;
                        case PHONENUMBER:
                        case WHATSAPP:
                            binding.timerText.setText("RESEND ON");
                            setSmsOptionEnabled(true);
                            setWhatsappOptionEnabled(true);
                            break;
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Sets the prefix, the user detail (name, email or phone) and the suffix, two font resources
     * and color values on a PaymentConfigBuilder, and hands the built result with resendText to
     * NKUtils.setTextWithStyles. For a phone registration the parts are "To complete your
     * registration, we have sent an OTP to ", the number and " to verify".
     */
    private void showOtpMessage(String part1, String userDetails, String text) {
        PaymentConfigBuilder builder = new PaymentConfigBuilder();
        builder.setTitle(part1).setSubtitle(userDetails).setIconUrl(text);
        builder.setWidth(R.font.inter_regular).setHeight(R.font.inter_semibold).setPaddingLeft(R.font.inter_regular);
        builder.setPaddingTop(context.getResources().getColor(R.color.name_color)).setPaddingRight(context.getResources().getColor(R.color.name_color)).setPaddingBottom(R.color.name_color);
        NKUtils.setTextWithStyles(builder.build(), binding.resendText, context);
    }

    private void requestVerifyOtp(HashMap<String, String> bodyParameters) {
        // "verifyOtpTag" sends the response to the verify branches of onSuccess and onError.
        new AuthController(this).verifyOtp(context, bodyParameters, "verifyOtpTag");
    }

    /**
     * The email option lives in errorText: enabling gives it the active color and mail icon,
     * disabling the grey color and inactive icon, and a disabled view takes no tap clicks.
     */
    public void setEmailOptionEnabled(boolean enable) {
        if (enable) {
            binding.errorText.setEnabled(true);
            binding.errorText.setTextColor(context.getResources().getColor(R.color.nykaa_pink));
            binding.errorText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_mail_icon), null, null, null);
        } else {
            binding.errorText.setEnabled(false);
            binding.errorText.setTextColor(context.getResources().getColor(R.color.disable_text));
            binding.errorText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_mail_inactive), null, null, null);
        }
    }

    /**
     * The SMS option lives in hintText and follows the same enable and disable pattern.
     */
    public void setSmsOptionEnabled(boolean enable) {
        if (enable) {
            binding.hintText.setEnabled(true);
            binding.hintText.setTextColor(context.getResources().getColor(R.color.nykaa_pink));
            binding.hintText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_sms), null, null, null);
        } else {
            binding.hintText.setEnabled(false);
            binding.hintText.setTextColor(context.getResources().getColor(R.color.disable_text));
            binding.hintText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_sms_inactive), null, null, null);
        }
    }

    /**
     * The WhatsApp option lives in submitText; the GONE visibility set for errors "1005" and
     * "1006" keeps it hidden whatever this state is.
     */
    public void setWhatsappOptionEnabled(boolean enable) {
        if (enable) {
            binding.submitText.setEnabled(true);
            binding.submitText.setTextColor(context.getResources().getColor(R.color.nykaa_pink));
            binding.submitText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_whatsapp_icon), null, null, null);
        } else {
            binding.submitText.setEnabled(false);
            binding.submitText.setTextColor(context.getResources().getColor(R.color.disable_text));
            binding.submitText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_whatsapp_inactive), null, null, null);
        }
    }
}
