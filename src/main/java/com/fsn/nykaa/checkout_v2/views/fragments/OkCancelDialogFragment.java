/*
 * Shows a full-screen dialog with a transparent background, built from a DialogData parcelable
 * that newInstance stores in the fragment arguments. It has an optional icon, title, message and
 * two text buttons. onCreateView inflates the layout, then finds and styles the views.
 * onActivityCreated then reads the arguments, fills or hides each view and attaches the click
 * handlers, so the views always exist before data is bound. A tap on either button passes the
 * data's tag to the listener given to setActionListener and then dismisses the dialog; the
 * listener lives only in a field, so a recreated fragment has none until it is set again.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.checkout_v2.models.data.DialogData;
import com.fsn.nykaa.listeners.TextActionListener;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.DynamicHeightImageView;

public class OkCancelDialogFragment extends DialogFragment implements View.OnClickListener{

    /**
     * Captured in onAttach and used later for text styling and for the image loader.
     */
    private Context context;
    DialogData dialogData;
    private DynamicHeightImageView iconView;
    private TextView titleView, messageView, cancelView, okView;
    private TextActionListener actionListener;

    private void readArguments() {
        Bundle bundle = getArguments();
        // The key must match the one written by newInstance; a missing entry leaves dialogData
        // null, which bindData handles by dismissing.
        dialogData = bundle.getParcelable("DialogData");
    }

    private void bindViews(View view) {
        iconView = (DynamicHeightImageView)view.findViewById(R.id.iv_icon);
        titleView = (TextView)view.findViewById(R.id.tv_title);
        messageView = (TextView)view.findViewById(R.id.tv_msg);
        cancelView = (TextView)view.findViewById(R.id.tv_cancel);
        okView = (TextView)view.findViewById(R.id.tv_ok);

        // Styles are applied here, before any text is bound, so bindData only needs to set text
        // and visibility.
        applyTextStyle(titleView, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(cancelView, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(okView, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(messageView, TypographyResolver.TextStyle2.BodyMedium);
        iconView.setHeightRatio(0.862);
    }

    public static OkCancelDialogFragment newInstance(DialogData dialogData) {
        OkCancelDialogFragment fragment = new OkCancelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DialogData", dialogData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Saves the view's text colors before applying the typography and restores them after, so any
     * color the style sets is discarded and the layout's color is kept.
     */
    private void applyTextStyle(TextView view, TypographyResolver.TextStyle2 textStyle) {
        if (view == null) return;
        ColorStateList colorStateList = view.getTextColors();
        TextStyler.Companion.applyTextStyle(view, context, textStyle);
        view.setTextColor(colorStateList);
    }

    private void setClickListeners() {
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    private void bindData() {
        // Without data there is nothing to show, so the dialog closes at once and the early return
        // skips every getter below.
        if (dialogData == null) {
            dismissAllowingStateLoss();
            return;
        }

        // The icon is shown only for a non-empty URL and is loaded through the shared image loader
        // from the rest client.
        if (!TextUtils.isEmpty(dialogData.getUrl())) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageUrl(dialogData.getUrl(), NykaaRestClient.getInstance(context).getImageLoader());
        } else {
            iconView.setVisibility(View.GONE);

        }

        // Buttons are hidden when their text is empty but are never set VISIBLE here, so they rely
        // on the layout's default visibility; the message and title below are set VISIBLE
        // explicitly.
        if (!TextUtils.isEmpty(dialogData.getPositiveText())) {
            okView.setText(dialogData.getPositiveText());
        } else {
            okView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dialogData.getCancelText())) {
            cancelView.setText(dialogData.getCancelText());
        } else {
            cancelView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dialogData.getMsg())) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(dialogData.getMsg());
        } else {
            messageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dialogData.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(dialogData.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setActionListener(TextActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Runs after onCreateView, so bindViews has already filled the view fields; readArguments must
     * come before bindData, which reads dialogData.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        bindData();
        setClickListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Cancel reports the tag through onTextChanged and OK through onTextSelected; each call
        // needs both a listener and data.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (actionListener != null && dialogData != null) {
                    actionListener.onTextChanged(dialogData.getTag());
                }
                break;
            case R.id.tv_ok:
                if (actionListener != null && dialogData != null) {
                    actionListener.onTextSelected(dialogData.getTag());
                }
                break;
        }

        // Any click dismisses, even an id that matches neither case; the state-loss variant still
        // dismisses after the host has saved its state.
        dismissAllowingStateLoss();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before DialogFragment sets the content view; the
        // match-parent size and transparent background let the inflated layout draw the whole
        // visible dialog.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
        // attachToRoot is false because DialogFragment attaches the returned view to the dialog
        // itself.
        View view = inflater.inflate(R.layout.layout_ok_cancel_dialog, container, false);
        bindViews(view);

        return view;
    }
}
