/*
 * Shows a bottom sheet with up to three support rows, chat, submit ticket and contact us, each
 * shown or hidden from a parcelled HelpCenterTokenAndSupportOptions. setupDialog reads that object
 * from arguments, then inflates and binds the layout, sets the title and decides row visibility.
 * Chat starts ChatScreenActivity. Submit ticket starts HelpCenterSubmitTicketActivity for a result
 * through the host activity. Contact us opens HelpCenterContactUsDialogFragment with the number
 * and email from the same options object and closes this sheet.
 */
package com.fsn.nykaa.help_center.views.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.activities.ChatScreenActivity;
import com.fsn.nykaa.help_center.models.data.HelpCenterTokenAndSupportOptions;
import com.fsn.nykaa.help_center.models.data.SupportOptions;
import com.fsn.nykaa.help_center.utils.HelpCenterUtils;
import com.fsn.nykaa.help_center.views.activities.HelpCenterSubmitTicketActivity;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class HelpCenterHaveConcernDialogFragment extends BottomSheetDialogFragment {
    @BindView(R.id.rl_chat_now)
    RelativeLayout mRlChatNow;
    @BindView(R.id.tv_chat_now)
    TextView mTvChatNow;
    @BindView(R.id.rl_submit_ticket)
    RelativeLayout mRlSubmitTicket;
    @BindView(R.id.tv_submit_ticket)
    TextView mTvSubmitTicket;
    @BindView(R.id.rl_contact_us)
    RelativeLayout mRlContactUs;
    @BindView(R.id.tv_contact_us)
    TextView mTvContactUs;
    @BindView(R.id.tv_have_concern)
    TextView mTvHaveConcern;

    private Context context;
    private View dialogView;
    /**
     * Null until setupDialog reads the arguments, and it stays null when none are set.
     */
    private HelpCenterTokenAndSupportOptions helpOptions;

    private void inflateDialogView(final Dialog dialog) {
        dialogView = View.inflate(context, R.layout.layout_have_concern, null);
        ButterKnife.bind(this, dialogView);
        dialog.setContentView(dialogView);
    }

    public static HelpCenterHaveConcernDialogFragment newInstance(HelpCenterTokenAndSupportOptions helpOptions) {
        HelpCenterHaveConcernDialogFragment concernFragment = new HelpCenterHaveConcernDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("help_options", helpOptions);
        concernFragment.setArguments(arguments);
        return concernFragment;
    }

    private void bindSupportOptions() {
        // When helpOptions is null, or its list is null or empty, every row keeps the visibility
        // and text defined in the layout.
        if (helpOptions != null) {
            ArrayList<SupportOptions> supportOptionsList = helpOptions.getSupportOptions();
            mTvHaveConcern.setText(helpOptions.getConcernTitle());
            // Rows match list positions: index 0 is chat, 1 is submit ticket and 2 is contact us.
            // For example, a list of size 2 always hides contact us.
            if (supportOptionsList != null && supportOptionsList.size() > 0) {
                // A row is shown only when getShouldShow() returns exactly 1. Any other value, or
                // a null entry, hides it.
                if (supportOptionsList.get(0) != null && supportOptionsList.get(0).getShouldShow() == 1) {
                    mRlChatNow.setVisibility(View.VISIBLE);
                    mTvChatNow.setText(supportOptionsList.get(0).getTitle());
                } else {
                    mRlChatNow.setVisibility(View.GONE);
                }

                if (supportOptionsList.size() > 1 && supportOptionsList.get(1) != null && supportOptionsList.get(1).getShouldShow() == 1) {
                    mRlSubmitTicket.setVisibility(View.VISIBLE);
                    mTvSubmitTicket.setText(supportOptionsList.get(1).getTitle());
                } else {
                    mRlSubmitTicket.setVisibility(View.GONE);
                }

                if (supportOptionsList.size() > 2 && supportOptionsList.get(2) != null && supportOptionsList.get(2).getShouldShow() == 1) {
                    mRlContactUs.setVisibility(View.VISIBLE);
                    mTvContactUs.setText(supportOptionsList.get(2).getTitle());
                } else {
                    mRlContactUs.setVisibility(View.GONE);
                }
            }
        }
    }

    @OnClick
    public void handleChatNowClick() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ChatScreenActivity.class);
        startActivity(intent);
    }

    @OnClick
    public void handleContactUsClick() {
        if (getActivity() == null) {
            return;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // The number and email come from the same options object that drives the rows, and they
        // reach the new sheet through its arguments.
        HelpCenterContactUsDialogFragment contactUsDialogFragment = HelpCenterContactUsDialogFragment.newInstance(helpOptions.getContact(), helpOptions.getEmailId());
        // The new sheet is added to the activity's fragment manager rather than this fragment's
        // child manager, so it is unaffected by this sheet being dismissed on the next line.
        fragmentManager.beginTransaction().add(contactUsDialogFragment, "ContactUsDialogFragment").commitAllowingStateLoss();
        dismissAllowingStateLoss();
    }

    @OnClick
    public void handleSubmitTicketClick() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), HelpCenterSubmitTicketActivity.class);
        // Started from the activity, so the result with request code 101 goes to the activity's
        // onActivityResult and not to this fragment.
        getActivity().startActivityForResult(intent, 101);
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
            // Read before inflation, so bindSupportOptions has the data when it runs.
            helpOptions = bundle.getParcelable("help_options");
        }
        inflateDialogView(dialog);
        bindSupportOptions();
        HelpCenterUtils helpCenterUtils = new HelpCenterUtils();
        helpCenterUtils.attachPeekHeightToSheet(dialogView);
    }
}
