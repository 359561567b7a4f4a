/*
 * Lets a user write a support ticket with a subject, a description and optional image attachments,
 * then submits it through TicketSubmitPresenter. Images from the camera or gallery, obtained
 * through the base class, are Base64 encoded and uploaded one at a time. Each upload response
 * replaces attachmentData, whose token and list go with the next upload and with the final ticket.
 * The presenter reports back by request tag through onResponse, and through onRequestSent, which
 * this class handles as the error path for uploads and tickets. After a successful ticket, OK
 * either finishes with result 105 or first verifies the user; after a failed one it only dismisses
 * the dialog.
 */
package com.fsn.nykaa.help_center.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.SharedPrefUtils;
import com.fsn.nykaa.help_center.listeners.HelpCenterListener;
import com.fsn.nykaa.help_center.models.data.HelpCenterAttachmentData;
import com.fsn.nykaa.help_center.models.data.ZendeskUserTicket;
import com.fsn.nykaa.help_center.presenter.TicketSubmitPresenter;
import com.fsn.nykaa.help_center.utils.HelpCenterUtils;
import com.fsn.nykaa.help_center.views.adapters.AttachmentsAdapter;
import com.fsn.nykaa.help_center.views.fragments.FileChooserDialogFragment;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.views.MaterialDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

public class HelpCenterSubmitTicketActivity extends BaseCameraActivity implements HelpCenterListener, View.OnFocusChangeListener, MaterialDialogBuilder.ButtonClickListener, View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_attachment)
    RecyclerView mRvAttachment;
    @BindView(R.id.viewDesc)
    View mViewDesc;
    @BindView(R.id.tvDummyDesc)
    TextView mTvDummyDesc;
    @BindView(R.id.tv_error_desc)
    TextView mTvErrorDesc;
    @BindView(R.id.iv_error_desc)
    ImageView mIvErrorDesc;
    @BindView(R.id.et_desc)
    EditText mEtDesc;
    @BindView(R.id.viewUnderLineSubject)
    View mViewUnderlineSubject;
    @BindView(R.id.iv_error_subject)
    ImageView mIvErrorSubject;
    @BindView(R.id.tv_error_subject)
    TextView mTvErrorSubject;
    @BindView(R.id.et_subject)
    EditText mEtSubject;
    @BindView(R.id.fl_progress_bar)
    FrameLayout mFlProgressBar;
    @BindView(R.id.tv_submit_ticket)
    TextView mTvSubmitTicket;
    @BindView(R.id.textInput_subject)
    TextInputLayout mTextInputSubject;
    /**
     * Read from the "ticket_id" extra; stays null when that extra is absent and is passed as-is to
     * submitTicket.
     */
    private String ticketId;
    private AttachmentsAdapter attachmentAdapter;
    /**
     * Latest upload response; null until the first image upload succeeds, then the source of both
     * the upload token and the current attachment list.
     */
    private HelpCenterAttachmentData attachmentData;
    /**
     * True from uploadImage until that upload's response or failure arrives; while set,
     * updateSubmitButtonState keeps submit disabled even for a valid form.
     */
    private boolean isUploading;
    /**
     * Set when a ticket attempt fails so that the next OK tap on the dialog only dismisses it;
     * onOkButtonClicked clears it.
     */
    private boolean retryAfterFailure;

    /**
     * Re-evaluates the submit button after every edit, so clearing either field disables submit
     * immediately.
     */
    private TextWatcher subjectWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateSubmitButtonState();
        }
    };

    private TextWatcher descriptionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateSubmitButtonState();
        }
    };

    /**
     * Pink and enabled only when both fields are non-empty and no upload is running; otherwise
     * gray and disabled. Runs after each edit, once on create and when an upload response arrives.
     */
    private void updateSubmitButtonState() {
        if (isFormValid() && !isUploading) {
            mTvSubmitTicket.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
            mTvSubmitTicket.setEnabled(true);
        } else {
            mTvSubmitTicket.setBackgroundColor(getResources().getColor(R.color.button_gray));
            mTvSubmitTicket.setEnabled(false);
        }
    }

    private void readTicketIdFromIntent() {
        if (null != getIntent()) {
            ticketId = getIntent().getStringExtra("ticket_id");
        }
    }

    private void updateDescriptionValidation(boolean hasFocus) {
        if (hasFocus) {
            // On focus gain the neutral state is applied 100 ms later through a Handler on the
            // current thread's looper, unlike the subject field, which updates immediately.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvDummyDesc.setVisibility(View.VISIBLE);
                    mTvErrorDesc.setVisibility(View.GONE);
                    mIvErrorDesc.setVisibility(View.GONE);
                    mViewDesc.setBackground(getResources().getDrawable(R.drawable.bg_rect_hollow_nykaa_pink));
                }
            }, 100);
        } else {
            // On focus loss an empty description shows the error icon and text with a red border;
            // a filled one hides them and uses a gray border.
            if (TextUtils.isEmpty(mEtDesc.getText().toString())) {
                mTvDummyDesc.setVisibility(View.INVISIBLE);
                mIvErrorDesc.setVisibility(View.VISIBLE);
                mTvErrorDesc.setVisibility(View.VISIBLE);
                mViewDesc.setBackground(getResources().getDrawable(R.drawable.bg_rect_hollow_red_error));
            } else {
                mTvDummyDesc.setVisibility(View.INVISIBLE);
                mTvErrorDesc.setVisibility(View.GONE);
                mIvErrorDesc.setVisibility(View.GONE);
                mViewDesc.setBackground(getResources().getDrawable(R.drawable.bg_rect_hollow_divider_gray));
            }
        }
    }

    private void updateSubjectValidation(boolean hasFocus) {
        if (hasFocus) {
            mIvErrorSubject.setVisibility(View.GONE);
            mTvErrorSubject.setVisibility(View.GONE);
            mViewUnderlineSubject.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
        } else {
            // On focus loss an empty subject shows the error views and sets a red drawable as the
            // underline background; otherwise the errors hide and the underline gets a gray color.
            if (TextUtils.isEmpty(mEtSubject.getText().toString())) {
                mIvErrorSubject.setVisibility(View.VISIBLE);
                mTvErrorSubject.setVisibility(View.VISIBLE);
                mViewUnderlineSubject.setBackground(getResources().getDrawable(R.drawable.bg_rect_hollow_red_error));
            } else {
                mIvErrorSubject.setVisibility(View.GONE);
                mTvErrorSubject.setVisibility(View.GONE);
                mViewUnderlineSubject.setBackgroundColor(getResources().getColor(R.color.divider_color_gray));
            }
        }
    }

    private void setupAttachmentList() {

        //creating a layout Manager
        final int NUM_COLUMNS = 4;
        // Four-column grid; the adapter receives this activity as both context and listener, which
        // routes its item taps to onItemClick.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(HelpCenterSubmitTicketActivity.this, NUM_COLUMNS);


        mRvAttachment.setLayoutManager(gridLayoutManager);
        attachmentAdapter = new AttachmentsAdapter(HelpCenterSubmitTicketActivity.this, HelpCenterSubmitTicketActivity.this);
        mRvAttachment.setAdapter(attachmentAdapter);
    }

    /**
     * Only emptiness is checked: whitespace-only text counts as filled, because TextUtils.isEmpty
     * does not trim.
     */
    private boolean isFormValid() {

        if (TextUtils.isEmpty(mEtSubject.getText().toString())) {
            return false;
        } else if (TextUtils.isEmpty(mEtDesc.getText().toString())) {
            return false;
        } else {
            return true;
        }

    }

    private void setupSubjectHint() {
        HelpCenterUtils utils = new HelpCenterUtils();
        // Appends the "subject_hint" default param after the base hint, separated by a space; if
        // the params are null or lack the key, the layout's own hint stays.
        if (null != utils.getDefaultParams() &&
                utils.getDefaultParams().containsKey("subject_hint")) {
            mTextInputSubject.setHint(getString(R.string.subject_hint) + " "
                    + (String) utils.getDefaultParams().get("subject_hint"));
        }
    }

    private void finishWithResult() {
        // The caller receives result code 105. This runs after OK for a verified user, or after
        // any verify_user callback, whether it succeeds or fails.
        setResult(105);
        finish();

    }

    private void setupSubmitClick() {
        mTvSubmitTicket.setOnClickListener(this);
    }

    private void setupFocusListeners() {
        mEtSubject.setOnFocusChangeListener(this);
        mEtDesc.setOnFocusChangeListener(this);
    }

    private void setupTextWatchers() {
        mEtSubject.addTextChangedListener(subjectWatcher);
        mEtDesc.addTextChangedListener(descriptionWatcher);
    }

    private void showResultDialog(String title, String value, String contentDefault) {
        HelpCenterUtils utils = new HelpCenterUtils();
        // The dialog text comes from the default param named by value when present, and from
        // contentDefault otherwise. Both dialogs are non-cancelable, so only OK closes them, and
        // that routes through onOkButtonClicked.
        if (null != utils.getDefaultParams() && (utils.getDefaultParams().containsKey(value))) {
            new MaterialDialogBuilder.Builder(HelpCenterSubmitTicketActivity.this)
                    .setCancelable2(false)
                    .setTitle(title)
                    .setDescription((String) utils.getDefaultParams().get(value))
                    .setOkText("OK")
                    .setListener(this).show();
        } else {
            new MaterialDialogBuilder.Builder(HelpCenterSubmitTicketActivity.this)
                    .setCancelable2(false)
                    .setTitle(title)
                    .setDescription(contentDefault)
                    .setOkText("OK")
                    .setListener(this).show();
        }
    }

    /**
     * Example: with three attachments already uploaded, the call passes the stored token and count
     * 4; with none yet, it passes a null token and count 1. Submit is disabled before the request
     * starts.
     */
    private void uploadImage(String base64String) {
        TicketSubmitPresenter presenter = new TicketSubmitPresenter(HelpCenterSubmitTicketActivity.this, HelpCenterSubmitTicketActivity.this);
        isUploading = true;
        mTvSubmitTicket.setEnabled(false);
        if (null != attachmentData
                && null != attachmentData.getAttachmentList()
                && attachmentData.getAttachmentList().size() > 0) {
            presenter.submitComment(base64String,
                    "upload_image",
                    attachmentData.getToken(),
                    attachmentData.getAttachmentList().size() + 1);
        } else {
            presenter.submitComment(base64String, "upload_image", null, 1);
        }
    }

    @Override
    public void onTokenReceived(String token) {
        // Presenter callbacks drive the progress overlay: it is hidden here when a token arrives
        // and shown in onUrlOpened.
        mFlProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRequestSent(String request, String message, JSONObject requestParams, String requestTag, String token) {
        switch (requestTag) {
            case "upload_image":
                // An upload failure clears isUploading and shows a non-cancelable alert.
                // retryAfterFailure is not set here, so OK on this alert goes on to the
                // verify-or-finish branch of onOkButtonClicked.
                isUploading = false;
                new MaterialDialogBuilder.Builder(HelpCenterSubmitTicketActivity.this)
                        .setCancelable2(false)
                        .setTitle("Alert")
                        .setDescription(getString(R.string.ticket_submitted_error))
                        .setOkText("OK")
                        .setListener(this).show();
                break;
            case "create_ticket":
                // Restores the submit listener removed in onClick, so the user can try again after
                // closing the failure dialog.
                mTvSubmitTicket.setOnClickListener(HelpCenterSubmitTicketActivity.this);
                retryAfterFailure = true;
                // Prefers the server's message; an empty or null message falls back to the generic
                // error string.
                if (!TextUtils.isEmpty(message)) {
                    showResultDialog("Failure", "submit_pop_up_fail", message);
                } else {
                    showResultDialog("Failure", "submit_pop_up_fail", getString(R.string.ticket_submitted_error));
                }
                break;
            case "verify_user":
                // A failed verify_user request also finishes with result 105, the same as a
                // successful one.
                finishWithResult();
                break;
        }

    }

    @Override
    public void onUrlOpened(String resposne) {
        mFlProgressBar.setVisibility(View.VISIBLE);
    }

    public void openFilterDialog() {
        FragmentManager fm = getSupportFragmentManager();
        FileChooserDialogFragment fileChooserDialog = FileChooserDialogFragment.newInstance();
        // commitAllowingStateLoss lets the add go through even after the activity state is saved,
        // in which case the dialog is not restored later.
        fm.beginTransaction()
                .add(fileChooserDialog, "filter_dialog")
                .commitAllowingStateLoss();
    }

    public void submitTicket() {
        TicketSubmitPresenter presenter = new TicketSubmitPresenter(HelpCenterSubmitTicketActivity.this, HelpCenterSubmitTicketActivity.this);
        // attachmentData may still be null if no image was uploaded, and ticketId may be null if
        // the intent had none; the presenter receives both unchanged. The keyboard is hidden after
        // the request starts.
        presenter.submitTicket(attachmentData, mEtSubject.getText().toString(), mEtDesc.getText().toString(), ticketId);
        NKUtils.hideKeyboard(HelpCenterSubmitTicketActivity.this, mEtSubject);
    }

    @Override
    public void onItemClick(View view, int index) {
        int id = view.getId();
        // Dispatches by view id: add-attachment opens the chooser dialog, the camera option goes
        // through the permission check and the gallery option opens the picker.
        switch (id) {
            case R.id.ll_add_attachment:
                openFilterDialog();
                break;
            case R.id.tv_option_camera:
                requestCameraPermission();
                break;
            case R.id.tv_option_gallery:
                openImagePicker();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // photo taken with the camera
            case 102:
                // The camera result is accepted whenever a "data" bitmap extra is present, without
                // checking resultCode; ACTION_IMAGE_CAPTURE without an output URI returns only a
                // thumbnail there.
                if (null != data && null != data.getExtras() && data.getExtras().containsKey("data")) {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    String encodedImage = encodeBitmapToBase64(photo);
                    uploadImage(encodedImage);
                }
                break;
            // image picked from the gallery
            case 6384:
                // getBitmap can throw for an unreadable URI; any exception is printed and that
                // image is not uploaded.
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        Uri uri = data.getData();
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        String encodedImage = encodeBitmapToBase64(bitmap);
                        uploadImage(encodedImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_submit_ticket:
                // The listener is removed before submitting so repeated taps cannot send duplicate
                // tickets; the create_ticket response or failure puts it back.
                mTvSubmitTicket.setOnClickListener(null);
                submitTicket();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_submit_ticket);
        // ButterKnife.bind must run before the helpers below because they all use bound views. The
        // single updateSubmitButtonState call makes the empty form start gray and disabled.
        ButterKnife.bind(this);
        readTicketIdFromIntent();
        setUpToolbar(mToolbar, getString(R.string.title_create_ticket));
        setupAttachmentList();
        setupTextWatchers();
        setupFocusListeners();
        updateSubmitButtonState();
        setupSubjectHint();
        setupSubmitClick();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int id = view.getId();
        switch (id) {
            case R.id.et_desc:
                updateDescriptionValidation(hasFocus);
                break;
            case R.id.et_subject:
                updateSubjectValidation(hasFocus);
                break;
        }
    }

    @Override
    public void onCancelButtonClicked(TextView dialog) {

    }

    @Override
    public void onOkButtonClicked(TextView dialog) {
        // After a failed ticket, OK only closes the dialog so the user can retry.
        if (retryAfterFailure) {
            retryAfterFailure = false;
            return;
        }
        // Otherwise a verified user finishes at once, while an unverified one triggers verifyUser,
        // whose response or failure both finish with result 105.
        if (SharedPrefUtils.getVerificationStatus(HelpCenterSubmitTicketActivity.this)) {
            finishWithResult();
        } else {
            TicketSubmitPresenter presenter = new TicketSubmitPresenter(HelpCenterSubmitTicketActivity.this, HelpCenterSubmitTicketActivity.this);
            presenter.verifyUser();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Up navigation hides the keyboard before finishing; returning true consumes every
            // menu item, including ones not handled here.
            case android.R.id.home:
                NKUtils.hideKeyboard(HelpCenterSubmitTicketActivity.this, mEtSubject);
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onResponse(Object response, String requestTag) {
        switch (requestTag) {
            case "upload_image":
                isUploading = false;
                // The response replaces attachmentData entirely, so the adapter shows the server's
                // full list rather than just the new image.
                attachmentData = (HelpCenterAttachmentData) response;
                if (null != attachmentData
                        && null != attachmentAdapter) {
                    attachmentAdapter.setAttachments(attachmentData.getAttachmentList());
                }
                updateSubmitButtonState();
                break;
            case "create_ticket":
                mTvSubmitTicket.setOnClickListener(HelpCenterSubmitTicketActivity.this);
                ZendeskUserTicket userTicket = (ZendeskUserTicket) response;
                // Success needs a non-null ticket with a non-empty id; anything else is handled as
                // a failure and arms the retry-only OK.
                if (null != userTicket && !TextUtils.isEmpty(userTicket.getTicketId())) {
                    showResultDialog("Success", "submit_pop_up_success", getString(R.string.ticket_submitted_msg));
                } else {
                    retryAfterFailure = true;
                    showResultDialog("Failure", "submit_pop_up_fail", getString(R.string.ticket_submitted_error));
                }
                break;
            case "verify_user":
                finishWithResult();
                break;
        }

    }
}
