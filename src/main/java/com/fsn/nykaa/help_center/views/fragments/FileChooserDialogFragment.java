/*
 * Shows a bottom sheet that offers two file sources, camera or gallery, and reports the choice to
 * the hosting activity. onAttach casts the host context to HelpCenterListener, so any activity
 * that shows this sheet must implement that interface or attaching throws ClassCastException.
 * setupDialog inflates the layout and wires both options to onClick. onClick forwards a fixed
 * index for the tapped option and then dismisses the sheet.
 */
package com.fsn.nykaa.help_center.views.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fsn.nykaa.help_center.listeners.HelpCenterListener;
import com.fsn.nykaa.help_center.utils.HelpCenterUtils;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class FileChooserDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private Context context;
    private TextView galleryOption;
    private TextView cameraOption;
    private HelpCenterListener listener;
    private View dialogView;

    private void inflateDialogView(final Dialog dialog) {
        dialogView = View.inflate(context, R.layout.layout_file_chooser, null);
        galleryOption = dialogView.findViewById(R.id.tv_option_gallery);
        cameraOption = dialogView.findViewById(R.id.tv_option_camera);
        cameraOption.setOnClickListener(this);
        galleryOption.setOnClickListener(this);
        dialog.setContentView(dialogView);
    }

    public static FileChooserDialogFragment newInstance() {
        FileChooserDialogFragment dialogFragment = new FileChooserDialogFragment();
        return dialogFragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
        // Kept so onClick can report the choice; the cast fails at attach time when the host does
        // not implement HelpCenterListener.
        listener = (HelpCenterListener) context;
    }

    @Override
    public void onClick(final View v) {
        // 1 = camera, 0 = gallery
        switch (v.getId()) {
            case R.id.tv_option_camera:
                if (listener != null) {
                    listener.onItemClick(v, 1);
                }
                break;

            case R.id.tv_option_gallery:
                if (listener != null) {
                    listener.onItemClick(v, 0);
                }
                break;
        }
        // Runs after every click, even for an id matching neither case. Allowing state loss means
        // a dismiss after the host has saved its state does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);
        // The layout must be inflated first, because the peek-height helper reads dialogView.
        inflateDialogView(dialog);
        HelpCenterUtils helpCenterUtils = new HelpCenterUtils();
        helpCenterUtils.attachPeekHeightToSheet(dialogView);
    }
}
