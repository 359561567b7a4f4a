/*
 * Shows a dialog without a title whose content layout is chosen by a resource id passed in the
 * fragment arguments, with a button that closes it. onCreate reads the id, and onCreateDialog
 * prepares a transparent full-width window. onCreateView then inflates that layout and wires the
 * button to dismiss.
 */
package com.fsn.nykaa.authentication.mobile_mapping.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.fsn.nykaa.superstore.R;

public class MobileMappingDialogFragment extends AppCompatDialogFragment {
    int dialogId;

    private void onGotItClicked(View view) {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set with this key before the fragment is created; a missing key yields
        // 0, which then reaches inflate as the layout id.
        dialogId = getArguments().getInt("user_mobile_mapping_dailog_id");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() != null) {
            RelativeLayout root = new RelativeLayout(getActivity());
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(false);
        } else {
            // Without an activity there is no context to build a new dialog, so the fragment's
            // existing one is returned.
            dialog = getDialog();
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(dialogId, container, false);
        // The inflated layout must contain this button id, since the listener is set without a
        // null check.
        Button btnOk = root.findViewById(R.id.btn_ok_got_it);
        btnOk.setOnClickListener(v -> onGotItClicked(v));

        return root;
    }
}
