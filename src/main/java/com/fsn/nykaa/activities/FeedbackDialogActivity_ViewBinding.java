/*
 * Connects FeedbackDialogActivity's annotated view fields and button click handlers to the views
 * of an inflated layout, and later disconnects them. The constructor fills each field by resource
 * ID and attaches click listeners to the two buttons. unbind() reverses this once, clearing the
 * fields and listeners so the activity no longer holds the views. FeedbackDialogActivity keeps the
 * Unbinder returned by ButterKnife.bind and calls unbind() in onDestroy.
 */
package com.fsn.nykaa.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.FeedbackRateEmojisLayout;
import com.fsn.nykaa.widget.collectionpicker.CollectionPicker;

public class FeedbackDialogActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a repeated unbind() is detected.
     */
    private FeedbackDialogActivity target;
    private View leftButtonView;
    private View rightButtonView;

    @UiThread
    public FeedbackDialogActivity_ViewBinding(final FeedbackDialogActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the ID is absent from source or the view has a different type, so
        // a layout missing any of these views fails here rather than later in the activity.
        target.mIvDialogTop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivDialogTop, "field 'mIvDialogTop'", ImageView.class);
        target.mTvDialogTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'mTvDialogTitle'", TextView.class);
        target.mTvDialogSubTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDialogSubTitle, "field 'mTvDialogSubTitle'", TextView.class);
        target.mFeedbackRateEmojisLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llFeedbackRateEmojis, "field 'mFeedbackRateEmojisLayout'", FeedbackRateEmojisLayout.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btnLeft, "field 'mBtnLeft' and method 'onLeftButtonClicked'");
        target.mBtnLeft = butterknife.internal.Utils.castView(view, R.id.btnLeft, "field 'mBtnLeft'", Button.class);
        // Kept so unbind() can later remove this button's click listener.
        leftButtonView = view;
        // The debouncing listener drops further clicks until the main thread has handled the first
        // one, so one quick double tap cannot run the button's handler twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLeftButtonClicked();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btnRight, "field 'mBtnRight' and method 'onRightButtonClicked'");
        target.mBtnRight = butterknife.internal.Utils.castView(view, R.id.btnRight, "field 'mBtnRight'", Button.class);
        // Kept so unbind() can later remove this button's click listener.
        rightButtonView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRightButtonClicked();
            }
        });
        target.mEdtFeedback = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edtFeedback, "field 'mEdtFeedback'", EditText.class);
        target.mCollectionPicker = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llCollectionPicker, "field 'mCollectionPicker'", CollectionPicker.class);
        target.mTvThankYou = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvThankYou, "field 'mTvThankYou'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedbackDialogActivity target = this.target;
        // A second unbind() finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the fields releases the activity's hold on the view tree; any activity code
        // that reads these fields afterwards gets null.
        target.mIvDialogTop = null;
        target.mTvDialogTitle = null;
        target.mTvDialogSubTitle = null;
        target.mFeedbackRateEmojisLayout = null;
        target.mBtnLeft = null;
        target.mBtnRight = null;
        target.mEdtFeedback = null;
        target.mCollectionPicker = null;
        target.mTvThankYou = null;
        // Removing the listeners stops a late click from calling into an activity whose view
        // fields are now null.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
    }
}
