/*
 * Shows a bottom sheet with a support phone number and email address, and opens the dialer or an
 * email app when the matching row is tapped. newInstance stores both strings in arguments.
 * setupDialog reads them back before it inflates the layout and binds it with ButterKnife, so
 * bindContactDetails and both click handlers see the values. Both handlers return early when the
 * fragment has no activity.
 */
package com.fsn.nykaa.help_center.views.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.help_center.utils.HelpCenterUtils;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class HelpCenterContactUsDialogFragment extends BottomSheetDialogFragment {
    @BindView(R.id.ll_email_us)
    LinearLayout mLlEmailUs;
    @BindView(R.id.tv_email_nykaa)
    TextView mTvEmail;
    @BindView(R.id.ll_call_us)
    LinearLayout mLlCallUs;
    @BindView(R.id.tv_contact_number)
    TextView mTvContactNo;

    private Context context;
    private View dialogView;
    /**
     * Set in setupDialog. It becomes "" when the argument is missing or null, and stays null only
     * when there are no arguments at all.
     */
    private String contactNumber;
    private String emailId;

    private void inflateDialogView(final Dialog dialog) {
        dialogView = View.inflate(context, R.layout.layout_contact_us, null);
        ButterKnife.bind(this, dialogView);
        dialog.setContentView(dialogView);
    }

    public static HelpCenterContactUsDialogFragment newInstance(String contactNumber, String emailId) {
        HelpCenterContactUsDialogFragment contactUsDialogFragment = new HelpCenterContactUsDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("contact_number", contactNumber);
        arguments.putString("email_id", emailId);
        contactUsDialogFragment.setArguments(arguments);
        return contactUsDialogFragment;
    }

    private void bindContactDetails() {
        // An empty value leaves the text that the layout already holds.
        if(!TextUtils.isEmpty(contactNumber)) {
            mTvContactNo.setText(contactNumber);
        }
        if(!TextUtils.isEmpty(emailId)) {
            mTvEmail.setText(emailId);
        }
    }

    @OnClick
    public void handleContactUsClick() {
        if (getActivity() == null) {
            return;
        }
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the number. With an empty number the URI is just "tel:", and
        // the dialer opens with no digits.
        dialIntent.setData(Uri.parse("tel:" + contactNumber));
        // Verify that the intent will resolve to an activity
        if (dialIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivity(dialIntent);
        }
    }

    @OnClick
    public void handleEmailClick() {
        if (getActivity() == null) {
            return;
        }
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // A bare mailto: URI keeps resolution to email apps. The recipient is passed separately,
        // as a one-element array in EXTRA_EMAIL.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});

        if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // The resolve check runs on the plain intent, and the chooser wrapping lets the user
            // pick among the available email apps.
            getActivity().startActivity(Intent.createChooser(emailIntent, "Please Email Us Using :"));
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The empty-string default also covers a key stored with a null value.
            emailId = bundle.getString("email_id", "");
            contactNumber = bundle.getString("contact_number", "");
        }
        // Values must be read before binding, because bindContactDetails uses them right after
        // inflation.
        inflateDialogView(dialog);
        bindContactDetails();
        HelpCenterUtils helpCenterUtils = new HelpCenterUtils();
        helpCenterUtils.attachPeekHeightToSheet(dialogView);
    }
}
