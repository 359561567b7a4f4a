/*
 * Shows a loading indicator as a transparent, untitled dialog. onCreateDialog builds the bare
 * Dialog. onCreateView then inflates the loader layout, binds its views, hides the keyboard and
 * picks either a titled progress row or a lone progress bar, depending on title.
 */
package com.fsn.nykaa.checkout_v2.revamp_mvvm.util.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.superstore.R;

public class LoadingDialogFragment extends AppCompatDialogFragment {

    @BindView(R.id.llPbWithTitle)
    protected LinearLayout mLlPbWithTitle;
    @BindView(R.id.tvDialogTitle)
    protected TextView mTvDialogTitle;
    @BindView(R.id.pbDialog)
    protected ProgressBar mPbDialog;

    /**
     * When this is null or empty, the lone progress bar is shown instead of the titled row.
     */
    private String title;

    /**
     * Exactly one of the two loader forms is visible after each call, so the titled row and the
     * bare bar never show together.
     */
    private void updateVisibility() {
        if (!TextUtils.isEmpty(title)) {
            mLlPbWithTitle.setVisibility(View.VISIBLE);
            mTvDialogTitle.setText(title);
            mPbDialog.setVisibility(View.GONE);
        } else {
            mLlPbWithTitle.setVisibility(View.GONE);
            mPbDialog.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // Without an activity no new Dialog can be built, so it falls back to whatever getDialog
        // returns.
        if (getActivity() != null) {
            dialog = new Dialog(getActivity());
            if (dialog.getWindow() != null) {
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                // The transparent background leaves only the inflated loader content visible over
                // the screen.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(true);
        } else {
            dialog = getDialog();
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_loader, container);
        // Binding has to happen before updateVisibility, which reads the bound views.
        ButterKnife.bind(this, view);
        NKUtils.hideKeyboard(getContext(), view);
        updateVisibility();
        // This runs after onCreateDialog, so the dialog ends up not cancelable despite the true
        // set there; back presses and outside touches do not close it.
        setCancelable(false);
        return view;
    }
}
