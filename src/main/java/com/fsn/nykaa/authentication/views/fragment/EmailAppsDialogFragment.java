/*
 * A dialog that offers shortcuts to three mail apps, shows only those the package manager reports
 * as installed, and launches the one the user picks. onAttach stores the context and onCreateView
 * inflates the binding. onViewCreated then runs showAvailableEmailApps and wires the click
 * handlers, so the check runs only once both context and binding exist. A matched app's row and
 * divider are made visible; rows that don't match keep the visibility the layout gives them.
 * Tapping an app row starts that package's launch intent and closes the dialog, and cancel just
 * closes it.
 */
package com.fsn.nykaa.authentication.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.fsn.nykaa.databinding.EmailAppsDialogBinding;

import java.util.List;

public class EmailAppsDialogFragment extends DialogFragment {

    private EmailAppsDialogBinding binding;
    /**
     * Set in onAttach and used by every package manager lookup, so it is null until the fragment
     * is attached.
     */
    private Context context;

    public EmailAppsDialogFragment() {
    }

    // Shows only the mail apps that are installed and can handle a text share
    public void showAvailableEmailApps() {
        PackageManager pkManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Lists every activity that accepts ACTION_SEND with text/plain, not only mail apps. Each
        // entry's package is compared case-insensitively with the three known package names. A
        // package with several matching activities just sets the same views visible again.
        List<ResolveInfo> list = pkManager.queryIntentActivities(intent, 0);
        for (int i = 0; i < list.size(); i++) {
            String packageName = list.get(i).activityInfo.packageName;
            if (packageName.equalsIgnoreCase("com.google.android.gm")) {
                binding.tvGmail.setVisibility(View.VISIBLE);
                binding.div2.setVisibility(View.VISIBLE);
            }
            if (packageName.equalsIgnoreCase("com.yahoo.mobile.client.android.mail")) {
                binding.tvYahoo.setVisibility(View.VISIBLE);
                binding.div3.setVisibility(View.VISIBLE);
            }
            if (packageName.equalsIgnoreCase("com.microsoft.office.outlook")) {
                binding.tvOutlook.setVisibility(View.VISIBLE);
                binding.div4.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EmailAppsDialogBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showAvailableEmailApps();
        binding.tvGmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches the main entry of the installed package, then closes the dialog so it
                // doesn't stay over the mail app.
                startActivity(context.getPackageManager().getLaunchIntentForPackage("com.google.android.gm"));
                dismiss();
            }
        });

        binding.tvYahoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(context.getPackageManager().getLaunchIntentForPackage("com.yahoo.mobile.client.android.mail"));
                dismiss();
            }
        });

        binding.tvOutlook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(context.getPackageManager().getLaunchIntentForPackage("com.microsoft.office.outlook"));
                dismiss();
            }
        });

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
