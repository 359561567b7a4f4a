/*
 * Inflates the success layout without attaching it, then sets the title text and wires the single
 * button once the view exists. The button finishes the hosting activity, so every step the reset
 * flow stacked in that activity closes together rather than just this one fragment.
 */
package com.fsn.nykaa.authentication.resetPassword.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fsn.nykaa.superstore.R;

/**
 * Last step of the reset-password flow: tells the shopper the password was changed; its button
 * closes the flow.
 */
public class PasswordResetSuccessFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_password_reset_success, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.reset_password_success);
        view.findViewById(R.id.btn_ok_got_it).setOnClickListener(v -> requireActivity().finish());
    }
}
