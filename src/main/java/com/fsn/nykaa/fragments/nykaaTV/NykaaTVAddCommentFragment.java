/*
 * Presents a dialog where the user types a comment for one video and posts it to the "/comments"
 * endpoint. newInstance packs the required video id and an optional draft into the arguments.
 * onViewCreated attaches a TextWatcher that copies the typed text into the comment field and shows
 * the send button only for non-blank text, then applyArguments restores the draft. Sending locks
 * the dialog and swaps the button for a progress bar until the request ends. On success the posted
 * comment goes to OnCommentListener and the dialog closes; a dismissal with unsent text hands that
 * text back through onCommentDismissed.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.nykaatv.NykaaTvResponseHandler;
import com.fsn.nykaa.model.objects.nykaaTV.CommentRequest;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVComment;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.google.gson.Gson;

import org.json.JSONObject;

public class NykaaTVAddCommentFragment extends DialogFragment {

    public interface OnCommentListener {
        /**
         * When comment is added to the video.
         *
         * @param comment : added comment.
         */
        void onCommentPosted(NykaaTVComment comment);

        /**
         * When comment dialog is dismissed.
         *
         * @param comment : comment - which was written before dismissing.
         */
        void onCommentDismissed(String comment);
    }

    /**
     * Latest text of the edit box, kept in step by the TextWatcher; it is set to null after a
     * successful post, so onDismiss then reports nothing.
     */
    private String comment = "";
    /**
     * Target video for the post, read from the arguments in applyArguments; it stays null if the
     * "extra_video_id" key is absent.
     */
    private String videoId;
    @BindView(R.id.et_comment)
    protected EditText mETComment;
    @BindView(R.id.ib_send_comment)
    protected ImageButton mIBSendComment;
    @BindView(R.id.progress_bar)
    protected ProgressBar mProgressBar;

    /**
     * Optional receiver of post and dismiss events; each call site checks it for null.
     */
    private OnCommentListener commentListener;

    /**
     * Runs from onViewCreated after the TextWatcher is attached, so setting the draft here also
     * fires onTextChanged, which copies it into comment and shows the send button. The selection
     * at comm.length() puts the cursor after the restored text, e.g. index 5 for "hello".
     */
    private void applyArguments() {
        Bundle args = getArguments();

        if (args == null) {
            return;
        }

        if (args.containsKey("extra_comment")) {
            String comm = getArguments().getString("extra_comment");
            if (comm != null) {
                mETComment.setText(comm);
                mETComment.setSelection(comm.length());
            }
        }

        if (args.containsKey("extra_video_id")) {
            videoId = args.getString("extra_video_id");
        }
    }

    /**
     * An empty or null videoId throws NullPointerException here, so the dialog is never built
     * without a target video; an empty comment is simply not stored, which leaves the edit box
     * blank.
     */
    public static NykaaTVAddCommentFragment newInstance(String videoId, String comment) {
        Bundle args = new Bundle();
        if (TextUtils.isEmpty(videoId)) {
            throw new NullPointerException("Video Id can not be null");
        }
        args.putString("extra_video_id", videoId);
        if (!TextUtils.isEmpty(comment)) {
            args.putString("extra_comment", comment);
        }

        NykaaTVAddCommentFragment fragment = new NykaaTVAddCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Reads the layout's text colors before the BodyLarge style is applied and sets them back
     * afterwards, so the style changes only the typography.
     */
    private void applyCommentTextStyle() {

        ColorStateList textColor = mETComment.getTextColors();
        TextStyler.Companion.applyTextStyle(mETComment, getContext(), TypographyResolver.TextStyle2.BodyLarge);
        mETComment.setTextColor(textColor);
    }

    public void setCommentListener(OnCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Taps on the blank area close the dialog only while it is cancelable; onSendComment turns
     * cancelable off during a post, so these taps are ignored until the request finishes.
     */
    @OnClick(R.id.blank_overlay)
    public void onClick() {
        if (isCancelable()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CompatDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nykaa_tv_add_comment, container, false);
        ButterKnife.bind(this, rootView);

        applyCommentTextStyle();

        return rootView;
    }

    /**
     * Hands back the unsent draft before the default dismissal runs; after a successful post
     * comment is null, TextUtils.isEmpty returns true, and no callback is made.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!TextUtils.isEmpty(comment) && commentListener != null) {
            commentListener.onCommentDismissed(comment);
        }

        super.onDismiss(dialog);
    }

    @OnClick(R.id.ib_send_comment)
    protected void onSendComment() {

        // Show the progress now.
        setCancelable(false);
        mETComment.setEnabled(false);
        NKUtils.hideKeyboard(getContext(), mETComment);
        mIBSendComment.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        // Built from the comment field rather than from mETComment, which relies on the
        // TextWatcher having kept the two equal.
        CommentRequest request = new CommentRequest(videoId, comment);

        // Send request to server.
        NykaaRestClient.getInstance(getContext()).postNykaaTv("/comments", null,
                new NykaaTvResponseHandler() {
                    @Override
                    public void onSuccess(Object result) {
                        // The client passes back an Object; the cast routes it to the JSONObject
                        // overload below.
                        onSuccess((JSONObject) result);
                    }

                    public void onSuccess(JSONObject response) {

                        // Hide the progress now.
                        mProgressBar.setVisibility(View.GONE);

                        // A null response, or one whose "success" flag is missing or false, gets
                        // back the input, the send button and cancelability, plus a generic toast,
                        // and the text stays in place for another attempt.
                        if (response != null) {

                            if (response.optBoolean("success", false)) {
                                // Convert json response to comment
                                JSONObject jsonCommentObj = response.optJSONObject("comment");
                                Gson gson = new Gson();
                                // Gson maps the fields of the response's "comment" object onto
                                // NykaaTVComment.
                                NykaaTVComment comment = gson.fromJson(jsonCommentObj.toString(), NykaaTVComment.class);

                                // Notify listener.
                                if (commentListener != null) {
                                    commentListener.onCommentPosted(comment);
                                }

                                // Clear comment and close dialog.
                                NykaaTVAddCommentFragment.this.comment = null;
                                // comment was cleared just before this call, so onDismiss does not
                                // also return the posted text as a draft.
                                dismissAllowingStateLoss();

                            } else {
                                // Enable the button and UI elements.
                                mETComment.setEnabled(true);
                                mIBSendComment.setVisibility(View.VISIBLE);
                                setCancelable(true);

                                NKUtils.showToast(getContext(), "Some error occurred.");
                            }
                        } else {
                            mETComment.setEnabled(true);
                            mIBSendComment.setVisibility(View.VISIBLE);
                            setCancelable(true);

                            NKUtils.showToast(getContext(), "Some error occurred.");
                        }
                    }

                    @Override
                    public void onError(NykaaResponseListener.ApiError2 error) {
                        // Enable the button and UI elements.
                        mETComment.setEnabled(true);
                        mIBSendComment.setVisibility(View.VISIBLE);
                        setCancelable(true);

                        mProgressBar.setVisibility(View.GONE);
                        // A title of "Connection Error" gets a fixed offline toast; any other
                        // error shows the message carried by the error.
                        if (error.getTitle().equals("Connection Error")) {
                            NKUtils.showToast(getContext(), "No connection.");
                        } else {
                            NKUtils.showToast(getContext(), error.getMessage());
                        }

                    }
                }, request, "PostComment" + videoId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Add change listener to edit text.
        mETComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIBSendComment.setVisibility(!TextUtils.isEmpty(s.toString().trim()) ?
                        View.VISIBLE : View.INVISIBLE);
                comment = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        applyArguments();
    }
}
