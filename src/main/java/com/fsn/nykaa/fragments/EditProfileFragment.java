/*
 * Shows the signed-in user's profile as a form and sends changes to the name, gender, date of
 * birth and profile picture through a view model obtained from the host activity. onCreateView
 * binds the views, loads the User and image loader, registers observers on the view model's
 * results, then fills the form; the observer callbacks later update the form and the stored user.
 * The fields user and dob are shared state: dob holds the picked date until Done copies it and the
 * other form values into user and sends user's map to the view model. The picture label's text
 * doubles as state, telling onProfilePicClicked whether a picture exists.
 */
package com.fsn.nykaa.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.volley.toolbox.ImageLoader;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.V2MyAccountActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.checkout_v2.utils.CheckoutDateUtils;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.DatePickerFragment;
import com.fsn.nykaa.viewmodel.ViewModelHelper;
import com.fsn.nykaa.viewmodel.model.LoadingState;
import com.fsn.nykaa.viewmodel.provider.MyAccountViewModel;
import com.fsn.nykaa.widget.CircularNetworkImageView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public class EditProfileFragment extends ImageUploadFragment implements DatePickerFragment.DateSelectionListener {

    @BindView(R.id.rbMiss)
    protected RadioButton mRbMiss;

    @BindView(R.id.rbMr)
    protected RadioButton mRbMr;

    @BindView(R.id.cnivProfilePic)
    protected CircularNetworkImageView mProfilePic;

    @BindView(R.id.tilDob)
    protected TextInputLayout mTilDob;

    @BindView(R.id.tilName)
    protected TextInputLayout mTilName;

    @BindView(R.id.edtName)
    protected EditText mEdtName;

    @BindView(R.id.tilPassword)
    protected TextInputLayout mTilPassword;

    @BindView(R.id.tilMobile)
    protected TextInputLayout mTilMobile;

    @BindView(R.id.edtMobile)
    protected EditText mEdtMobile;

    @BindView(R.id.edtDob)
    protected EditText mEdtDob;

    @BindView(R.id.rlPassword)
    protected RelativeLayout mRlPassword;

    @BindView(R.id.txtDone)
    protected AppCompatTextView mTxtDone;

    @BindView(R.id.txtEditPic)
    protected AppCompatTextView mTxtEditPic;

    @BindView(com.razorpay.R.id.progressBar)
    protected ProgressBar mProgressBar;

    @BindView(R.id.rlEditProfileContainer)
    protected RelativeLayout mRlEditProfileContainer;

    private Context context;

    /**
     * Starts empty so the first event is stored without a leading separator; nothing in this class
     * resets it, so events from several Done taps accumulate.
     */
    private String trackingEvents = "";

    private ImageLoader imageLoader;

    private User user;

    /**
     * Pending date of birth, seeded from user in populateFields and replaced by the picker; user
     * only receives it in onDoneClicked.
     */
    private Date dob;

    private MyAccountViewModel viewModel;

    // Appends the event to the pipe-separated list of tracking events
    private void addTrackingEvent(String trackingEvent) {
        if (trackingEvents.length() > 0)
            trackingEvents = trackingEvents + "|" + trackingEvent;
        else
            trackingEvents = trackingEvent;
    }

    private void updateDoneButton() {
        // Done is enabled only while the trimmed name has at least two characters.
        mTxtDone.setEnabled(isNameValid(mEdtName));
    }

    private void observeViewModel() {
        // Observers are tied to the view lifecycle, so they stop with the view and are registered
        // again on every onCreateView.
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), state ->
                EditProfileFragment.this.onLoadStateChanged((LoadingState) state));
        viewModel.getDeleteProfilePicResult().observe(getViewLifecycleOwner(), jsonObject ->
                EditProfileFragment.this.onProfilePicRemoved((JSONObject) jsonObject));
        viewModel.getSaveProfilePicResult().observe(getViewLifecycleOwner(), jsonObject ->
                EditProfileFragment.this.onProfilePicUploaded((JSONObject) jsonObject));
        viewModel.getUpdateProfileResult().observe(getViewLifecycleOwner(), userObject ->
                EditProfileFragment.this.onUserUpdated((User) userObject));
    }

    private boolean isEmpty(@Nullable EditText editText) {
        // A null field counts as not empty, while whitespace-only text counts as empty.
        return editText != null && TextUtils.isEmpty(editText.getText().toString().trim());
    }

    private boolean isNameValid(EditText view) {
        // Length is measured after trimming: " A " gives 1 and fails, "Al" gives 2 and passes.
        return !isEmpty(view) && view.getText().toString().trim().length() >= 2;

    }

    private void onLoadStateChanged(LoadingState loadingState) {
        // Any state other than LOADING hides the progress bar; a message appears only for
        // LOADING_FAILED with a non-null error.
        if (loadingState == LoadingState.LOADING)
            mProgressBar.setVisibility(View.VISIBLE);
        else {
            mProgressBar.setVisibility(View.GONE);
            if (loadingState == LoadingState.LOADING_FAILED) {
                NykaaResponseListener.ApiError2 err = loadingState.getNykaaError();
                if (err != null) {
                    // Authentication errors get a dialog, wallet error codes get a snack bar with
                    // a "Close" action, and every other error gets a plain snack bar.
                    if (err.getErrorCode() == NykaaResponseListener.AUTHENTICATION_ERROR) {
                        NKUtils.showDialogWithIcon(context, err.getTitle(), err.getMessage(), err.getErrorCode());
                    } else if (NKUtils.isWalletRequest(err.getErrorCode())) {
                        NKUtils.showActionSnackBar(err.getMessage(), context, mRlEditProfileContainer, "Close");
                    } else
                        NKUtils.showSnackBarDefault(context, mRlEditProfileContainer, err.getMessage());

                }
            }
        }

    }

    /**
     * A null result means the removal failed; otherwise the server's "message" is shown and the
     * placeholder image returns.
     */
    private void onProfilePicRemoved(JSONObject jsonObject) {
        if (jsonObject != null) {
            String message = jsonObject.optString("message");
            NKUtils.showErrorSnackBar(context, mRlEditProfileContainer, message);
            // Setting the label to "add" makes the next picture tap open the source dialog with
            // the edit flag false.
            mTxtEditPic.setText(context.getResources().getString(R.string.add));
            mProfilePic.setImageDrawable(context.getResources().getDrawable(R.drawable.img_profile_pic));
            // Both the in-memory user and its saved copy are cleared.
            user.setProfilePic("");
            user.saveProfilepic(context, "");
        } else {
            onImageRequestFailed();
        }
    }

    /**
     * A picture upload or removal came back without a response: the user is told it failed.
     */
    private void onImageRequestFailed() {
        NKUtils.showErrorSnackBar(context, mRlEditProfileContainer, context.getResources().getString(R.string.error_something_wrong));
    }

    /**
     * On success the returned "profilepic" URL goes into user and its saved copy before the image
     * view loads it; the label switches to "edit".
     */
    private void onProfilePicUploaded(JSONObject jsonObject) {

        if (jsonObject != null) {

            String message = jsonObject.optString("message");
            String url = jsonObject.optString("profilepic");
            NKUtils.showErrorSnackBar(context, mRlEditProfileContainer, message);
            mTxtEditPic.setText(context.getResources().getString(R.string.edit));

            user.setProfilePic(url);
            user.saveProfilepic(context, url);
            mProfilePic.setImageUrl(user.getProfilePic(), imageLoader);
        } else {
            // On a null result user.clearChanges is called before the failure message.
            user.clearChanges(context);
            onImageRequestFailed();
        }
    }

    private void onUserUpdated(User newUser) {
        // A null newUser leaves the form as it is and calls clearChanges on the current user.
        if (newUser != null && context != null) {
            user = newUser;
            AppPreferences.clearClevertapUpdate(context);
            AnalyticsTracker.trackUserRegistration(context, user, "",
                    false, "", true);
            populateFields();
            NKUtils.showErrorSnackBar(context, mRlEditProfileContainer, context.getResources().getString(R.string.account_update_successful));
            // Must follow populateFields: setting the name text fires the name watcher, which
            // re-enables Done through updateDoneButton.
            mTxtDone.setEnabled(false);
        } else if (context != null) {
            user.clearChanges(context);
        }
    }

    /**
     * Runs only after the user confirms the dialog from onRemovePhoto; the result arrives in
     * onProfilePicRemoved.
     */
    private void onRemovePhotoConfirmed(View view) {
        if (viewModel != null)
            viewModel.deleteProfilePic();
    }

    private void populateFields() {
        if (user != null) {
            // The picture loads from its URL only when both the URL and the image loader are
            // present; otherwise the placeholder and "add" label are used.
            if (!TextUtils.isEmpty(user.getProfilePic()) && imageLoader != null) {
                mProfilePic.setImageUrl(user.getProfilePic(), imageLoader);
                mTxtEditPic.setText(context.getResources().getString(R.string.edit));
            } else {
                mProfilePic.setImageDrawable(context.getResources().getDrawable(R.drawable.img_profile_pic));
                mTxtEditPic.setText(context.getResources().getString(R.string.add));
            }
            int gender = user.getGender();
            // Gender 1 checks Mr and 2 checks Miss; any other value leaves both radio buttons as
            // they were.
            if (gender == 1) {
                mRbMr.setChecked(true);
            } else if (gender == 2)
                mRbMiss.setChecked(true);
            // Joined with a space and split again at the first space on Done, so "Ana" and "" show
            // as "Ana " and come back as first "Ana", last "".
            mEdtName.setText(user.getFirstName() + " " + user.getLastName());
            mEdtMobile.setText(user.getMobileNumber());

            // The password row shows only when the sign-up source equals "Email", ignoring case.
            if (!TextUtils.isEmpty(user.getSignUpSource()) && user.getSignUpSource().equalsIgnoreCase("Email")) {
                mRlPassword.setVisibility(View.VISIBLE);
            } else {
                mRlPassword.setVisibility(View.GONE);
            }

            dob = user.getDob();
            mEdtDob.setText(CheckoutDateUtils.getInstance().formatDate(dob, "dd/MM/yyyy"));
            // The date field and its layout accept taps only when getLoyalUser_freeze_dob()
            // returns 0.
            if (user.getLoyalUser_freeze_dob() == 0) {
                mEdtDob.setEnabled(true);
                mEdtDob.setClickable(true);
                mTilDob.setClickable(true);
            } else {
                mEdtDob.setEnabled(false);
                mEdtDob.setClickable(false);
                mTilDob.setClickable(false);
            }
        }
    }

    private void enableErrorViews() {
        // Error areas are switched on up front so later setError calls can show text under each
        // field.
        mTilName.setErrorEnabled(true);
        mTilMobile.setErrorEnabled(true);
        mTilPassword.setErrorEnabled(true);
        mTilDob.setErrorEnabled(true);
    }

    private void showError(String error, TextInputLayout textInputLayout) {
        textInputLayout.setError(error);
    }

    private void setHints() {
        mTilName.setHint(context.getResources().getString(R.string.hint_name));
        mTilMobile.setHint(context.getResources().getString(R.string.hint_phone_no));
        mTilPassword.setHint(context.getResources().getString(R.string.hint_password));
        mTilDob.setHint(context.getResources().getString(R.string.hint_dob));
    }

    private void clearError(TextInputLayout textInputLayout, EditText editText) {
        // Moves the cursor to the end of the text before the error is cleared.
        editText.setSelection(editText.getText().length());
        textInputLayout.setError(null);
    }

    @Override
    public void onRemovePhoto() {
        // Confirming routes to onRemovePhotoConfirmed; cancelling does nothing here.
        NKUtils.showOkCancelDialog(context,
                "Remove profile photo?",
                "Are you sure you want to remove profile photo?",
                null,
                EditProfileFragment.this::onRemovePhotoConfirmed, "Cancel", "Remove");
    }

    @Override
    public void onImageLoaded(String uri, Bitmap bitmap) {
        // The bitmap is sent as a Base64 string, and the server's answer comes back through
        // onProfilePicUploaded.
        String encodedImage = NKUtils.bitmapToBase64(bitmap);
        if (viewModel != null)
            viewModel.saveProfilePic(encodedImage);
    }

    @Override
    protected boolean isCropEnabled() {
        return true;
    }

    @Override
    protected String getDialogTitle() {
        return "Profile photo";
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super so every later callback can use it; the casts in
        // onChangePasswordClicked and onResume require the host to be a V2MyAccountActivity.
        this.context = context;
        super.onAttach(context);
    }

    @OnClick
    protected void onChangePasswordClicked() {
        ((V2MyAccountActivity) context).addFragment(new V2ChangePasswordFragment());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // Binding comes first, since every later step writes to the bound views.
        ButterKnife.bind(this, view);

        user = User.getInstance(context);
        imageLoader = NykaaRestClient.getInstance(context).getImageLoader();
        // Fetched only when still null, so a recreated view reuses the same view model.
        if (viewModel == null)
            viewModel = ViewModelHelper.getInstance().getProviderViewModel(getActivity());
        observeViewModel();
        setHints();
        enableErrorViews();
        // Last, after the user and image loader are set; its name setText also runs
        // onNameTextChanged, setting Done's initial state.
        populateFields();
        return view;
    }

    @OnClick
    protected void onDobClicked() {
        // The picker starts at the pending dob and reports back to onDateSelected;
        // commitAllowingStateLoss lets the dialog open even after state has been saved.
        DatePickerFragment datePickerFragment = new DatePickerFragment(dob, this);
        getChildFragmentManager().beginTransaction().add(datePickerFragment, "DATE_PICKER_DIALOG").commitAllowingStateLoss();
    }

    @OnClick
    protected void onDoneClicked() {
        // Leaves silently when detached, since the keyboard call needs the activity's focused
        // view.
        if (context == null || getActivity() == null)
            return;
        NKUtils.hideKeyboard(context, getActivity().getCurrentFocus());

        // Splits at the first space only: "Ana Maria Lopez" gives first "Ana" and last "Maria
        // Lopez"; with no space the last name is "".
        String[] fullName = mEdtName.getText().toString().split(" ", 2);
        String firstName = fullName[0];
        String lastName = "";

        if (fullName.length > 1) {
            lastName = fullName[1];
        }

        // Compared against user before its fields are overwritten below, so this order must stay.
        if (!firstName.equals(user.getFirstName()) || !lastName.equals(user.getLastName())) {
            addTrackingEvent("App:EditName");
        }

        // Compared by day: the picker keeps the time of day, so the same date picked again is a
        // different Date.
        if (!Objects.equals(CheckoutDateUtils.getInstance().formatDate(user.getDob(), "dd/MM/yyyy"),
                CheckoutDateUtils.getInstance().formatDate(dob, "dd/MM/yyyy"))) {
            addTrackingEvent("App:EditDOB");
        }

        // Read before the radio buttons are applied; with neither checked the gender stays
        // unchanged and no event is added.
        int oldGender = user.getGender();

        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setDob(dob);
        if (mRbMr.isChecked()) {
            user.setGender(1);
        } else if (mRbMiss.isChecked()) {
            user.setGender(2);
        }
        if (oldGender != user.getGender()) {
            addTrackingEvent("App:EditGender");
        }

        // Built after user has been updated so it carries the new values; user is changed before
        // the server answers, and onUserUpdated handles a failed update.
        HashMap<String, String> hashMap = user.getUserHashMap();

        if (viewModel != null)
            viewModel.updateProfile(hashMap);
    }

    @OnTextChanged
    protected void onNameTextChanged() {
        // Called by the binding's TextWatcher on every change, including text set from code.
        if (!isNameValid(mEdtName)) {
            showError(context.getResources().getString(R.string.enter_name), mTilName);
        } else {
            clearError(mTilName, mEdtName);
        }
        updateDoneButton();
    }

    @OnClick
    protected void onProfilePicClicked() {
        if (context == null || getActivity() == null)
            return;
        NKUtils.hideKeyboard(context, getActivity().getCurrentFocus());
        // Passes true when the label reads "edit", which happens only while a picture URL is set.
        showImageSourceDialog(mTxtEditPic.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.edit)));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (context != null)
            ((V2MyAccountActivity) context).setActivityTitle(context.getResources().getString(R.string.title_activity_my_account));
    }

    @Override
    public void onDateSelected(Date dob) {
        // Only the pending dob and its text change; user receives it on Done.
        this.dob = dob;
        mEdtDob.setText(CheckoutDateUtils.getInstance().formatDate(this.dob, "dd/MM/yyyy"));
    }
}
