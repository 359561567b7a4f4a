/*
 * Shows one support ticket received in the "zendesk_ticket" intent extra, with its comment thread
 * and a footer for adding comments, attaching images, marking the ticket solved or opening a
 * follow-up. Each network call goes through a new HelpCenterController with a string tag:
 * "get_comments", "submit_comment", "upload_image" or "mark_as_solved". onSuccess and onError
 * switch on that same tag, so a tag must match in both places. The shared state is ticket, which
 * is replaced by the server's copy after each post, and attachmentData, which collects uploaded
 * images under one token until the next post sends and clears them. commentAdded decides whether
 * leaving returns the updated ticket to the caller.
 */
package com.fsn.nykaa.help_center.views.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.data.DialogData;
import com.fsn.nykaa.checkout_v2.utils.listeners.CheckoutNavigationListener;
import com.fsn.nykaa.checkout_v2.views.fragments.OkCancelDialogFragment;
import com.fsn.nykaa.help_center.listeners.HelpCenterListener;
import com.fsn.nykaa.help_center.models.controllers.HelpCenterController;
import com.fsn.nykaa.help_center.models.data.Attachment;
import com.fsn.nykaa.help_center.models.data.HelpCenterAttachmentData;
import com.fsn.nykaa.help_center.models.data.ZendeskUserTicket;
import com.fsn.nykaa.help_center.utils.HelpCenterUtils;
import com.fsn.nykaa.help_center.views.adapters.CommentsAdapter;
import com.fsn.nykaa.help_center.views.fragments.FileChooserDialogFragment;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.listeners.TextActionListener;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.views.MaterialDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelpCenterCommentsActivity extends BaseCameraActivity
        implements HelpCenterListener, ApiResponseListener, View.OnClickListener, CheckoutNavigationListener, MaterialDialogBuilder.ButtonClickListener, TextActionListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_ticket_subject)
    TextView mTvTicketId;
    @BindView(R.id.tv_ticket_status)
    TextView mTvStatus;
    @BindView(R.id.tv_ticket_number)
    TextView mTvCreatedDate;
    @BindView(R.id.tv_ticket_date)
    TextView mTvUpdatedDate;
    @BindView(R.id.tv_ticket_main_subject)
    TextView mTvSubject;
    @BindView(R.id.progress_bar_comments)
    ProgressBar mPbComments;
    @BindView(R.id.ll_footer)
    LinearLayout mLlFooter;
    @BindView(R.id.rv_comments)
    RecyclerView mRvComments;
    @BindView(R.id.rl_comment_btn)
    RelativeLayout mRlCommentsBtn;
    @BindView(R.id.ll_add_comments)
    LinearLayout mLlAddCommentsDummy;
    @BindView(R.id.et_add_comment)
    EditText mEtAddComment;
    @BindView(R.id.et_add_comment_dummy)
    EditText mEtAddCommentDummy;
    @BindView(R.id.tv_submit_ticket)
    TextView mTvSubmitTicket;
    @BindView(R.id.iv_user)
    ImageView mIvUserBtm;
    @BindView(R.id.iv_userImg)
    ImageView mIvUser;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.rl_add_comments)
    RelativeLayout mRlAddComments;
    @BindView(R.id.tv_ticket_resolved)
    TextView mTvTicketSolved;
    @BindView(R.id.ll_follow_up)
    LinearLayout llFollowUp;
    @BindView(R.id.tv_follow_up)
    TextView tvFollowUp;
    @BindView(R.id.iv_attachment)
    ImageView mIvAttachment;
    @BindView(R.id.ll_image_links)
    LinearLayout mLlImageLinks;
    /**
     * Null until the intent supplies a ticket; loadComments, refreshTicketViews and submit paths
     * skip their work while it is null.
     */
    private ZendeskUserTicket ticket;
    /**
     * Created empty in setUpCommentsList and filled only when a "get_comments" response arrives.
     */
    private CommentsAdapter commentsAdapter;
    /**
     * Set once any comment or solve request succeeds; finishWithResult uses it to decide whether
     * to return result 106 with the updated ticket.
     */
    private boolean commentAdded;
    private ArrayList comments;
    private View decorView;
    /**
     * Upload token plus the list of images uploaded so far; null means no pending attachments, and
     * it is reset to null after a successful post.
     */
    private HelpCenterAttachmentData attachmentData;

    /**
     * Shows the progress bar and requests the thread; the list arrives in onSuccess under
     * "get_comments". The OK button of the success dialog also calls this to reload the thread
     * after a post.
     */
    private void loadComments() {
        if (ticket != null) {
            mPbComments.setVisibility(View.VISIBLE);
            HelpCenterController controller = new HelpCenterController(this);
            controller.fetchComments(this, "get_comments", ticket.getTicketId());
        }
    }

    private void readTicketFromIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("zendesk_ticket")) {
            this.ticket = intent.getParcelableExtra("zendesk_ticket");
        }
    }

    /**
     * Builds the solve request; unlike buildCommentBody it never returns empty for empty text.
     * With an empty box and no upload it yields {"request":{"comment":{"body":"Mark as
     * Solved"},"solved":"true"}}. The solved flag is the string "true", not a boolean. Any JSON
     * exception gives "".
     */
    private String buildMarkSolvedBody() {

        try {
            JSONObject json = new JSONObject();
            JSONObject jsonRequest = new JSONObject();
            JSONObject comment = new JSONObject();
            if (!TextUtils.isEmpty(mEtAddComment.getText().toString())) {
                comment.put("body",  mEtAddComment.getText().toString());
            }
            else {
                comment.put("body",  "Mark as Solved");
            }
            // Only the upload token is sent; the server ties the uploaded images to the comment
            // through that single token.
            if (this.attachmentData != null && !TextUtils.isEmpty(this.attachmentData.getToken())) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(this.attachmentData.getToken());
                comment.put("uploads", jsonArray);
            }
            jsonRequest.put("comment", comment);
            jsonRequest.put("solved",  "true");
            json.put("request", jsonRequest);
            return json.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns "" when the comment box is empty, so callers must check the text first, as onClick
     * does before submitComment.
     */
    private String buildCommentBody() {
        if (!TextUtils.isEmpty(mEtAddComment.getText().toString())) {
            try {
                JSONObject json = new JSONObject();
                JSONObject jsonRequest = new JSONObject();
                JSONObject comment = new JSONObject();
                comment.put("body", mEtAddComment.getText().toString());

                if (this.attachmentData != null && !TextUtils.isEmpty(this.attachmentData.getToken())) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(this.attachmentData.getToken());
                    comment.put("uploads", jsonArray);
                }
                jsonRequest.put("comment", comment);
                json.put("request", jsonRequest);
                return json.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * Shared by the comment and solve success paths; flag chooses whether the success dialog
     * appears. Its OK button reaches onOkButtonClicked, which reloads the thread.
     */
    private void onCommentPosted(ZendeskUserTicket ticket, boolean flag) {
        // set flag comment added
        commentAdded = true;
        this.ticket = ticket;
        bindTicketDetails();
        mEtAddCommentDummy.getText().clear();
        mEtAddComment.getText().clear();
        if(flag) {
            new MaterialDialogBuilder.Builder(HelpCenterCommentsActivity.this)
                    .setCancelable2(false)
                    .setTitle("Success")
                    .setDescription("Comment Added Successfully")
                    .setOkText("OK").setListener(this).show();
        }
        // Re-enables the submit button that onClick detached to stop a second tap from posting
        // twice.
        mTvSubmitTicket.setOnClickListener(this);
        // The attachments went out with this post, so they are dropped, and the link list is
        // hidden before the editor is collapsed.
        attachmentData = null;
        showAttachmentLinks();
        // Collapses the editor back to the placeholder row, because the text and attachments are
        // now both empty.
        onNavigateToCart();
    }

    /**
     * Solved hides the whole footer. Closed keeps the footer but swaps the comment box for the
     * follow-up row. Any other status shows the comment box and hides follow-up. The comparisons
     * ignore case.
     */
    private void updateFooterVisibility() {
        if (ticket.getTicketStatus().equalsIgnoreCase("Solved")) {
            mLlFooter.setVisibility(View.GONE);
        } else if (ticket.getTicketStatus().equalsIgnoreCase("Closed")) {
            mLlFooter.setVisibility(View.VISIBLE);
            mRlCommentsBtn.setVisibility(View.GONE);
            llFollowUp.setVisibility(View.VISIBLE);
        } else {
            mLlFooter.setVisibility(View.VISIBLE);
            mRlCommentsBtn.setVisibility(View.VISIBLE);
            llFollowUp.setVisibility(View.GONE);
        }
    }

    private void setUpCommentsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvComments.setLayoutManager(layoutManager);
        commentsAdapter = new CommentsAdapter(this, null);
        mRvComments.setAdapter(commentsAdapter);
    }

    /**
     * When nothing was posted, no result is set, so the caller receives the platform default
     * result.
     */
    private void finishWithResult() {
        if (commentAdded) {
            Intent data = new Intent();
            data.putExtra("zendesk_ticket", ticket);
            setResult(106, data);
        }
        finish();
    }

    /**
     * Rebuilds the link rows from scratch on each call; removeAllViews avoids duplicate rows after
     * a second upload. Each filename row opens its image URL in HelpCenterWebViewActivity. Entries
     * without a URL are skipped.
     */
    private void showAttachmentLinks() {
        if (this.attachmentData != null && this.attachmentData.getAttachmentList() != null && this.attachmentData.getAttachmentList().size() > 0) {
            mLlImageLinks.setVisibility(View.VISIBLE);
            mLlImageLinks.removeAllViews();
            for (int i = 0; i < this.attachmentData.getAttachmentList().size(); i++) {
                final Attachment attachment = (Attachment) this.attachmentData.getAttachmentList().get(i);
                if (attachment != null && !TextUtils.isEmpty(attachment.getContentImageUrl())) {
                    TextView linkTextView = new TextView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 10, 0, 0);
                    linkTextView.setLayoutParams(layoutParams);
                    linkTextView.setText(attachment.getFileName());
                    linkTextView.setTextColor(getResources().getColor(R.color.nykaa_pink));
                    mLlImageLinks.addView(linkTextView);
                    linkTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HelpCenterCommentsActivity.this, HelpCenterWebViewActivity.class);
                            intent.putExtra("html_url", attachment.getContentImageUrl());
                            startActivity(intent);
                        }
                    });
                }
            }
            // Expands the full comment editor so the new links are visible next to the text box.
            onNavigateBack();
        } else {
            // Uses INVISIBLE, not GONE, so the row still keeps its layout space when empty.
            mLlImageLinks.setVisibility(View.INVISIBLE);
            mLlImageLinks.removeAllViews();
        }
    }

    /**
     * The style helper may change the text color, so the view's original colors are saved and put
     * back. Only typography changes.
     */
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        if (textView == null) return;

        ColorStateList savedColors = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, this, textStyle);
        textView.setTextColor(savedColors);
    }

    private void setUpClickListeners() {
        mTvTicketSolved.setOnClickListener(this);
        mTvSubmitTicket.setOnClickListener(this);
        mIvAttachment.setOnClickListener(this);
        tvFollowUp.setOnClickListener(this);
        // Tapping the placeholder field swaps it for the real editor through onNavigateBack.
        mEtAddCommentDummy.setOnClickListener(view -> onNavigateBack());
    }

    /**
     * Requires ticket to be non-null; refreshTicketViews and onCommentPosted only call it after a
     * ticket is set.
     */
    private void bindTicketDetails() {
        HashMap<String, String> dataMap = new HelpCenterUtils().getDefaultParams();

        mTvTicketId.setText("#" + ticket.getTicketId());
        applyTextStyle(mTvTicketId, TypographyResolver.TextStyle2.LabelMedium);

        mTvStatus.setText(ticket.getTicketMappedStatus());
        // The default params map doubles as a status-to-color table: its value for the mapped
        // status is parsed as a color string. A status missing from the map falls back to charcoal
        // grey.
        if (dataMap != null && dataMap.containsKey(ticket.getTicketMappedStatus())) {
            mTvStatus.setTextColor(Color.parseColor(dataMap.get(ticket.getTicketMappedStatus())));
        } else {
            mTvStatus.setTextColor(getResources().getColor(R.color.charcoal_grey));
        }

        mTvCreatedDate.setText(ticket.getTicketCreatedDate());
        applyTextStyle(mTvCreatedDate, TypographyResolver.TextStyle2.BodySmall);

        mTvUpdatedDate.setText(ticket.getTicketUpdateDate());
        applyTextStyle(mTvUpdatedDate, TypographyResolver.TextStyle2.BodySmall);

        mTvSubject.setText(ticket.getTicketSubject());

        mTvSubject.setVisibility(View.VISIBLE);
    }

    /**
     * Binding runs before the footer logic; updateFooterVisibility also reads the ticket status.
     */
    private void refreshTicketViews() {
        if (ticket != null) {
            bindTicketDetails();
            updateFooterVisibility();
            showUserName();
        }
    }

    private void showUserName() {
        if (User.getInstance(this) != null) {
            String firstName = User.getInstance(this).getFirstName();
            String lastName = User.getInstance(this).getLastName();
            mTvUserName.setText(firstName + " " + lastName);
        }
    }


    /**
     * The dialog reports back through TextActionListener; its positive choice lands in
     * onTextSelected, which posts the solve request. commitAllowingStateLoss lets the dialog be
     * added even after the activity state has been saved.
     */
    private void showResolveDialog() {
        DialogData dialogData = new DialogData();
        dialogData.setTitle(getResources().getString(R.string.title_mark_as_resolved_dialog));
        dialogData.setCancelText(getResources().getString(R.string.no));
        dialogData.setPositiveText(getResources().getString(R.string.yes));
        OkCancelDialogFragment okCancelDialogFragment = OkCancelDialogFragment.newInstance(dialogData);
        okCancelDialogFragment.setActionListener(HelpCenterCommentsActivity.this);
        getSupportFragmentManager().
                beginTransaction().
                add(okCancelDialogFragment, "mark_as_resolved_dialog").
                commitAllowingStateLoss();
    }


    /**
     * Only the ticket id is checked; the body is built from the current text box and pending
     * attachment at call time.
     */
    private void submitMarkAsSolved() {
        if (ticket != null && !TextUtils.isEmpty(ticket.getTicketId())) {
            mPbComments.setVisibility(View.VISIBLE);
            HelpCenterController helpCenterController = new HelpCenterController(this);
            helpCenterController.updateRequest(this, "mark_as_solved",
                    buildMarkSolvedBody(),
                    ticket.getTicketId());
        }
    }


    private void submitComment() {
        if (ticket != null && !TextUtils.isEmpty(ticket.getTicketId())) {
            mPbComments.setVisibility(View.VISIBLE);
            HelpCenterController helpCenterController = new HelpCenterController(this);
            helpCenterController.updateRequest(this, "submit_comment",
                    buildCommentBody(),
                    ticket.getTicketId());
        }
    }

    @Override
    public void onTextChanged(String text) {

    }

    @Override
    public void onTextSelected(String selectedText) {
        // click on for mark as solved
        submitMarkAsSolved();
        NKUtils.hideKeyboard(HelpCenterCommentsActivity.this, mEtAddComment);
    }

    @Override
    public void onTokenReceived(String accessToken) {

    }

    @Override
    public void onRequestSent(String httpMethod, String url, JSONObject jsonObject, String tag, String header) {
    }

    @Override
    public void onNavigateBack() {
        mRlAddComments.setVisibility(View.VISIBLE);
        mLlAddCommentsDummy.setVisibility(View.GONE);
        mEtAddComment.requestFocus();
    }


    @Override
    public void onUrlOpened(String url) {

    }

    @Override
    public void onNavigateToCart() {
        if (TextUtils.isEmpty(mEtAddComment.getText().toString()) && this.attachmentData == null) {
            mLlAddCommentsDummy.setVisibility(View.VISIBLE);
            mRlAddComments.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int code) {
        switch (view.getId()) {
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
            // follow-up ticket screen
            case 101:
                // The follow-up screen returns 105, and this screen passes 105 on to its own
                // caller and closes.
                if (resultCode == 105) {
                    setResult(105);
                    finish();
                }
                break;
            // image picked from the gallery
            case 6384:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        Bitmap bitmap;
                        try {
                            // The picked image is loaded as a full bitmap, Base64-encoded and
                            // uploaded. Any load failure is only logged, and no upload starts.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                            String encodedBitmap = encodeBitmapToBase64(bitmap);
                            uploadImage(encodedBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // photo taken with the camera
            case 102: {
                // Unlike the gallery case, this only checks for the thumbnail bitmap in the "data"
                // extra, not resultCode.
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("data")) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    String encodedBitmap = encodeBitmapToBase64(bitmap);
                    uploadImage(encodedBitmap);
                }
                break;
            }

        }
    }


    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ticket_resolved:
                showResolveDialog();
                break;
            case R.id.iv_attachment:
                FragmentManager fragmentManager = getSupportFragmentManager();
                FileChooserDialogFragment fileChooserDialog = FileChooserDialogFragment.newInstance();
                fragmentManager.beginTransaction().add(fileChooserDialog, "filter_dialog").commitAllowingStateLoss();
                break;
            case R.id.tv_submit_ticket:
                if (!TextUtils.isEmpty(mEtAddComment.getText().toString())) {
                    // Detaching the listener blocks repeat taps while the post is in flight.
                    // onCommentPosted or the "submit_comment" error branch reattaches it.
                    mTvSubmitTicket.setOnClickListener(null);
                    submitComment();
                } else {
                    new MaterialDialogBuilder.Builder(this)
                            .setCancelable2(true)
                            .setTitle("Error")
                            .setDescription("Please enter a comment")
                            .setOkText("OK").setListener(null).show();
                }
                NKUtils.hideKeyboard(HelpCenterCommentsActivity.this, mEtAddComment);
                break;
            case R.id.tv_follow_up:
                Intent intent = new Intent(this, HelpCenterSubmitTicketActivity.class);
                if(ticket != null) {
                    // Without a ticket the follow-up screen starts with no ticket id; its result
                    // comes back under request code 101.
                    intent.putExtra("ticket_id", this.ticket.getTicketId()); // send ticket details
                }
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here for the keyboard visibility listener registered after the layout is bound.
        decorView = getWindow().getDecorView();
        // The ticket must be read before refreshTicketViews and loadComments, which both do
        // nothing when it is null. setUpCommentsList runs before loadComments, so the adapter
        // exists when comments arrive.
        readTicketFromIntent();

        setContentView(R.layout.layout_comments);
        ButterKnife.bind(this);

        NKUtils.addKeyboardVisibilityListener(decorView, this);

        setUpToolbar(mToolbar, getString(R.string.title_ticket_details));
        setUpCommentsList();
        setUpClickListeners();
        refreshTicketViews();
        loadComments();
    }

    @Override
    public void onResponse(Object responseObject, String tag) {

    }

    @Override
    public void onSuccess(Object responseObject, String tag) {
        // The progress bar is hidden for every response, including a null one, which otherwise
        // changes nothing.
        mPbComments.setVisibility(View.GONE);
        if (responseObject != null) {
            switch (tag) {
                case "get_comments": // fetch the comments
                    // The response is taken as an untyped list and given to the adapter as is.
                    comments = (ArrayList) responseObject;
                    if (commentsAdapter != null) commentsAdapter.setComments(comments);
                    break;
                case "submit_comment":// post comment
                    onCommentPosted((ZendeskUserTicket) responseObject, true);
                    break;
                case "upload_image":
                    mPbComments.setVisibility(View.GONE);
                    // The response replaces the previous attachment data. Because uploadImage
                    // reused the token, the new object is expected to carry the full list,
                    // including earlier images.
                    this.attachmentData = (HelpCenterAttachmentData) responseObject;
                    showAttachmentLinks();
                    break;
                case "mark_as_solved":
                    onCommentPosted((ZendeskUserTicket) responseObject, false);
                    // Result 105 replaces any 106 result and closes the screen at once. This
                    // matches the code that the follow-up flow passes back.
                    setResult(105);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onError(String httpMethod, String url, JSONObject jsonObject, String tag, String header, ApiError2 error) {
        mPbComments.setVisibility(View.GONE);
        // Only a failed comment post re-enables the submit button and shows an error. Failures of
        // the other tags just hide the progress bar.
        switch (tag) {
            case "submit_comment":
                mTvSubmitTicket.setOnClickListener(this);
                    new MaterialDialogBuilder.Builder(HelpCenterCommentsActivity.this)
                            .setCancelable2(false)
                            .setTitle("Error")
                            .setDescription("Some error in adding comment")
                            .setOkText("OK").setListener(null).show();
                break;
            case "upload_image":
                mPbComments.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithResult();
                break;
        }
        // Returns true for every item, so no menu selection reaches the default handling.
        return true;
    }

    /**
     * Adds to the existing token when attachments are pending, passing the next position. For
     * example, with 2 images already uploaded it passes the token and 3. Otherwise it starts a new
     * upload with a null token and position 1.
     */
    private void uploadImage(String encodedBitmap) {
        HelpCenterController helpCenterController = new HelpCenterController(this);
        if (this.attachmentData != null && this.attachmentData.getAttachmentList() != null && this.attachmentData.getAttachmentList().size() > 0) {
            helpCenterController.uploadImage(this, encodedBitmap, "upload_image", this.attachmentData.getToken(), this.attachmentData.getAttachmentList().size() + 1);
        } else {
            helpCenterController.uploadImage(this, encodedBitmap, "upload_image", null, 1);
        }
        mPbComments.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancelButtonClicked(TextView cancelView) {

    }

    @Override
    public void onOkButtonClicked(TextView okView) {
        loadComments();
    }
}
