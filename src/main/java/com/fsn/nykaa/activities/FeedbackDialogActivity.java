package com.fsn.nykaa.activities;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.events.IdEvent;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.widget.FeedbackRateEmojisLayout;
import com.fsn.nykaa.widget.collectionpicker.CollectionPicker;
import com.fsn.nykaa.widget.collectionpicker.CollectionPickerItem;
import com.fsn.nykaa.widget.collectionpicker.OnItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order feedback dialog with three steps: an emoji rating, then either a store prompt or a "what
 * can we do better" step, then a thank-you or error state. Every exit goes through
 * finishWithSuccess, so the caller gets RESULT_OK even when nothing was sent.
 */
public class FeedbackDialogActivity extends NykaaBaseActivity {

    @BindView(R.id.ivDialogTop)
    protected ImageView mIvDialogTop;

    @BindView(R.id.tvDialogTitle)
    protected TextView mTvDialogTitle;

    @BindView(R.id.tvDialogSubTitle)
    protected TextView mTvDialogSubTitle;

    @BindView(R.id.llFeedbackRateEmojis)
    protected FeedbackRateEmojisLayout mFeedbackRateEmojisLayout;

    @BindView(R.id.btnLeft)
    protected Button mBtnLeft;

    @BindView(R.id.btnRight)
    protected Button mBtnRight;

    @BindView(R.id.edtFeedback)
    protected EditText mEdtFeedback;

    @BindView(R.id.llCollectionPicker)
    protected CollectionPicker mCollectionPicker;

    @BindView(R.id.tvThankYou)
    protected TextView mTvThankYou;

    private Unbinder unbinder;
    private String orderId;
    /**
     * Stays 0 until an emoji event arrives, and is sent as the rating as is.
     */
    private int selectedRating = 0;
    private boolean hasError;

    private void finishWithSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Returns the selected tags joined by commas, with "and" before the last one.
     */
    private String getSelectedTagsText() {
        // Counts checked items but reads selected items, so the two lists must match in size and
        // order. For example, Delivery, Packing, Price gives "Delivery, Packing and Price"; one
        // tag gives just that tag; no tags gives "".
        String tags = "";
        if (mCollectionPicker != null && mCollectionPicker.getCheckedItems().size() > 0) {
            tags = (String) mCollectionPicker.getSelectedItems().get(0);
            for (int i = 1; i < mCollectionPicker.getCheckedItems().size(); i++) {

                if (i == mCollectionPicker.getCheckedItems().size() - 1) {
                    tags = tags + " and " + (String) mCollectionPicker.getSelectedItems().get(i);
                } else {
                    tags = tags + ", " + (String) mCollectionPicker.getSelectedItems().get(i);
                }
            }
        }
        return tags;
    }

    /**
     * Builds params for feedback api.
     *
     * @param orderId     - unique order id
     * @param rate        - selected rate from rating dialog
     * @param tags        - selected tags that need to be improved
     * @param userFeedback - feedback text from the user
     */
    private HashMap buildFeedbackParams(String orderId, int rate, String tags, String userFeedback) {

        HashMap params = new HashMap<>();
        params.put("order_id", orderId);
        // The rating is sent as a string, so 4 becomes "4".
        params.put("rating", rate + "");
        params.put("tags", tags);
        params.put("feedback_msg", userFeedback);
        return params;
    }

    /**
     * Disables other input view and shows thank you texts.
     *
     * @param tags       - selected tags, shown when there is no success text
     * @param successMsg - success text; when empty, a text built from the tags is shown instead
     */
    private void showThankYouState(String tags, String successMsg) {
        hideInputViews();
        mIvDialogTop.setImageResource(R.drawable.ic_feedback_thank_you);
        mTvDialogTitle.setText(getString(R.string.title_thank_you));
        mTvThankYou.setVisibility(View.VISIBLE);
        // A server success_msg wins; otherwise the tags are highlighted inside the thank-you text,
        // and with no tags that part is empty.
        if (!TextUtils.isEmpty(successMsg)) {
            mTvThankYou.setText(successMsg);
        } else {
            // show dynamic tags
            mTvThankYou.setText(TextStyleUtils.highlightMatch(this,
                    getString(R.string.thank_improve, tags), tags,
                    R.color.midnight_60Two, R.font.inter_medium));
        }
        mBtnLeft.setText(getString(R.string.button_close));
        mBtnRight.setVisibility(View.GONE);
    }

    /**
     * Shows error state with message coming from api response.
     *
     * @param title        - title of the dialog
     * @param errorMessage - error textbody of the dialog
     */
    private void showErrorState(String title, String errorMessage) {
        hideInputViews();
        mIvDialogTop.setVisibility(View.GONE);
        mTvDialogTitle.setText(title);
        mTvThankYou.setVisibility(View.VISIBLE);
        // Falls back to a generic message when the server sends no text.
        if (!TextUtils.isEmpty(errorMessage)) {
            mTvThankYou.setText(errorMessage);
        } else {
            mTvThankYou.setText(getResources().getString(R.string.something_wrong));
        }
        mBtnLeft.setText(getString(R.string.button_close));
        mBtnRight.setVisibility(View.GONE);
    }

    /**
     * Utility method to hide feedback input edittext view.
     */
    private void hideEditText(EditText editText) {
        // Focus is cleared and the keyboard dismissed so it does not stay open over the next
        // state.
        editText.clearFocus();
        editText.setVisibility(View.GONE);
        NKUtils.hideKeyboard(this, editText);
    }

    /**
     * Utility method to hide all the input views.
     */
    private void hideInputViews() {
        mTvDialogSubTitle.setVisibility(View.GONE);
        mFeedbackRateEmojisLayout.setVisibility(View.GONE);
        hideEditText(mEdtFeedback);
        mCollectionPicker.setVisibility(View.GONE);
    }

    /**
     * Checks if any tags from negative response has been selected or not.
     *
     * @return - returns true if no tags are selected, otherwise false
     */
    private boolean hasNoTagsSelected() {
        // True when the picker is missing or nothing is checked; this decides whether Submit is
        // enabled.
        return (mCollectionPicker != null && mCollectionPicker.getCheckedItems().size() > 0) ? false : true;
    }

    @Override
    public void onBackPressed() {
        // back press is ignored; the dialog is closed only with its buttons
    }

    /**
     * Applies the styling to the given views (edittext, title, textview etc)
     */
    private void applyTextStyles() {
        applyTextStyle(mTvDialogTitle, TypographyResolver.TextStyle2.TitleMedium);
        applyTextStyle(mTvDialogSubTitle, TypographyResolver.TextStyle2.BodyLarge);
        applyTextStyle(mBtnLeft, TypographyResolver.TextStyle2.ButtonMedium);
        applyTextStyle(mEdtFeedback, TypographyResolver.TextStyle2.BodyLarge);
        applyTextStyle(mTvThankYou, TypographyResolver.TextStyle2.BodyLarge);
        applyTextStyle(mBtnRight, TypographyResolver.TextStyle2.ButtonMedium);
    }

    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        if (textView == null) return;
        // The colour is saved before the typography style is applied and restored after, so the
        // layout's text colour survives the style.
        final ColorStateList colors = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, this, textStyle);
        textView.setTextColor(colors);
    }

    /**
     * Shows screens for positive rating - either for review the app  or "what can we do" section .
     * @param selectedRating - rating selected by the user
     */
    private void handleRatingNext(int selectedRating) {
        // If feedback is positive and the app is not yet rated, the what-can-we-do step opens. If
        // it is positive and rated, a rating above 3 shows the store prompt and 3 or below opens
        // the what-can-we-do step. Otherwise only the input views are hidden.
        hideInputViews();
            if (AppPreferences.isFeedbackPositive(this) && !AppPreferences.isAppRated(this)) {
                showWhatCanWeDoBetter();
            } else if (AppPreferences.isFeedbackPositive(this)) {
                if (AppPreferences.isAppRated(this)) {
                    if (selectedRating > 3) {
                        mIvDialogTop.setImageResource(R.drawable.ic_feedback_love);
                        mTvDialogTitle.setText(getString(R.string.title_thanks_for_love));
                        mTvThankYou.setVisibility(View.VISIBLE);
                        mTvThankYou.setText(getString(R.string.thanks_love));
                        mBtnLeft.setText(getString(R.string.button_not_now));
                        // The OK label is what onRightButtonClicked matches to open the store.
                        mBtnRight.setText(getString(R.string.ok_button_text));
                        mBtnRight.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(this, R.drawable.ic_arrow_forward_24dp), null);
                    } else {
                        showWhatCanWeDoBetter();
                    }
                }
            }
    }

    /**
     * Initializes tag items for category selection
     */
    private void setupTagPicker() {
        // Tag ids are their positions as strings ("0", "1", ...). A missing or empty "tags" array
        // gives an empty picker; a JSONException keeps the items read before it.
        applyTextStyles();
        List<CollectionPickerItem> collectionPickerItems = new ArrayList<>();
        try {
            JSONObject feedbackJsonObject = AppPreferences.getFeedbackData(this);
            if (feedbackJsonObject != null) {
                if (feedbackJsonObject.has("tags")) {
                    JSONArray feedbackTags = feedbackJsonObject.optJSONArray("tags");
                    if (feedbackTags != null && feedbackTags.length() > 0) {
                        for (int i = 0; i < feedbackTags.length(); i++) {
                            collectionPickerItems.add(new CollectionPickerItem(i + "", feedbackTags.get(i).toString()));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mCollectionPicker.setItems(collectionPickerItems);
        mCollectionPicker.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(CollectionPickerItem item, int position) {
                // Each toggle re-evaluates Submit, which is enabled only while at least one tag is
                // checked.
                updateSubmitEnabled();
            }
        });
    }

    /**
     * Shows the "what can we do better" screen with tags and a feedback input.
     */
    private void showWhatCanWeDoBetter() {
        mTvDialogTitle.setText(getString(R.string.title_what_can_we_do_better));
        mTvDialogSubTitle.setVisibility(View.GONE);
        mFeedbackRateEmojisLayout.setVisibility(View.GONE);
        mEdtFeedback.setVisibility(View.VISIBLE);
        // The Back label is what onLeftButtonClicked uses to return to the emoji step.
        mBtnLeft.setText(getString(R.string.button_back));
        mBtnRight.setText(getString(R.string.dialog_submit));
        // Typed text alone never enables Submit; a tag must be checked.
        updateSubmitEnabled();
        // Removes the forward arrow that other states put on this button.
        mBtnRight.setCompoundDrawables(null, null, null, null);
        mCollectionPicker.setVisibility(View.VISIBLE);
    }

    private void updateSubmitEnabled() {
        mBtnRight.setEnabled(!hasNoTagsSelected());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // we want this dialog to only show in portrait mode
        setOrientationRequest();
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        // It is mandatory to pass orderId from the previous screen.
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("orderIdKey")) {
            // orderId stays null without this extra, which leads to the immediate finish below.
            orderId = getIntent().getExtras().getString("orderIdKey");
        }

        // if orderId is empty simply close the dialog
        if (!TextUtils.isEmpty(orderId)) {
            // Views are bound only when an order id exists; otherwise the bound fields and
            // unbinder stay null, which onDestroy allows for.
            setContentView(R.layout.activity_feedback_dialog);
            unbinder = ButterKnife.bind(this);
            setupTagPicker();
        } else {
            // close the dialog
            finishWithSuccess();
        }
    }

    /**
     * Event bus callback for emoji selection.
     */
    @Subscribe
    public void onEmojiSelected(IdEvent feedbackEmojiSelected) {
        // Any emoji choice enables the right button, whatever its value.
        if (feedbackEmojiSelected != null) {
            selectedRating = feedbackEmojiSelected.getValue();
            mBtnRight.setEnabled(true);
        }
    }

    private void submitFeedback() {
        String tags = getSelectedTagsText();
        // Text is trimmed; tags is "" when none are checked.
        String userFeedback = mEdtFeedback.getText().toString().trim();
        sendFeedback(orderId, selectedRating, tags, userFeedback);
    }

    /**
     * Calls the backend for feedback
     *
     * @param orderId      - Id of the order
     * @param selectedRate - selected rating
     * @param selectedTags - selectedTags if any
     * @param userFeedback - user feedback if any
     */
    private void sendFeedback(String orderId, int selectedRate, String selectedTags, String userFeedback) {
        // A weak reference keeps the pending request from holding the activity; UI updates are
        // skipped once it is gone or finishing.
        final WeakReference<Activity> activityRef = new WeakReference<Activity>(this);

        NykaaResponseListener listener = new NykaaResponseListener() {

            @Override
            public void onError(ApiError2 error) {
                if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                    showErrorState(error.getTitle(), error.getMessage());
                }
                hasError = true;
            }

            @Override
            public void onSuccess(Object result) {
                onSuccess((JSONObject) result);
            }

            public void onSuccess(JSONObject json) {
                if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                    String successMsg = "";
                    // success_msg is optional, and a missing one leaves "".
                    if (json != null && json.has("success_msg")) {
                        successMsg = json.optString("success_msg");
                    }
                    showThankYouState(selectedTags, successMsg);
                }
            }
        };
        HashMap params = buildFeedbackParams(orderId, selectedRate, selectedTags, userFeedback);
        // The same cache key is invalidated in onDestroy, so both strings must stay identical.
        NykaaRestClient.getInstance(this).postAuthenticated("/orders/order_feedback",
                params, listener, "com.fsn.nykaa.fragments.DynamicNewHomeFragment.feedback");
    }

    @Override
    protected void onDestroy() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        // Runs on every destroy, even when no request was sent.
        NykaaRestClient.getInstance(this).invalidateCache("com.fsn.nykaa.fragments.DynamicNewHomeFragment.feedback");
        super.onDestroy();
    }

    /**
     * Left button click event
     */
    @OnClick(R.id.btnLeft)
    public void onLeftButtonClicked() {
        // what can we do better
        if (mBtnLeft.getText().toString().equalsIgnoreCase(getString(R.string.button_back))) {
            // The button's text marks the step: Back returns to the emoji step, and any other
            // label closes the dialog.
            showEnjoyingPrompt();
        } else {
            finishWithSuccess();
        }
    }

    /**
     * Right button click event
     */
    @OnClick(R.id.btnRight)
    public void onRightButtonClicked() {
        // The step is read from the right button's label: Next, Submit and OK each lead somewhere,
        // and any other label does nothing. Renaming these strings changes the flow.
        if (mBtnRight.getText().toString().equalsIgnoreCase(getString(R.string.button_next))) {
            // handle positive/negative flow
            handleRatingNext(selectedRating);
        } else if (mBtnRight.getText().toString().equalsIgnoreCase(getString(R.string.dialog_submit))) {
            submitFeedback();
        } else if (mBtnRight.getText().toString().equalsIgnoreCase(getString(R.string.ok_button_text))) {
            // launch the play store
            NKUtils.openPlayStore(FeedbackDialogActivity.this);
            finishWithSuccess();
        }
    }

    /**
     * Again re shows enjoying prompt screen from Re-Think/What can we do better section
     */
    private void showEnjoyingPrompt() {
        mTvDialogTitle.setText(getString(R.string.title_enjoying_nykaa));
        mTvDialogSubTitle.setVisibility(View.VISIBLE);
        mFeedbackRateEmojisLayout.setVisibility(View.VISIBLE);
        hideEditText(mEdtFeedback);
        mBtnLeft.setText(getString(R.string.button_dismiss));
        mBtnRight.setText(getString(R.string.button_next));
        // Next is enabled at once, and selectedRating keeps the value chosen earlier.
        mBtnRight.setEnabled(true);
        mBtnRight.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this,
                R.drawable.ic_arrow_forward_24dp), null);
        mCollectionPicker.setVisibility(View.GONE);
    }
}
