package com.nordalia.targetact.client;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Developer dialog opened by shaking the device in a debuggable build: shows the ids this client
 * runs with, so they can be checked against the server.
 */
public class DebugDialog extends Dialog {

    public DebugDialog(WeakReference activityRef, String visitorId, String pushAmplifyDeviceId, String companyId,
                       String appName, String appVersion, String sdkVersion) {
        super((Activity) activityRef.get());
        this.values = new String[]{visitorId, pushAmplifyDeviceId, companyId, appName, appVersion, sdkVersion};
    }

    private final String[] values;

    /** Built when the dialog is first shown, after the caller has set its window features. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(android.graphics.Color.WHITE);
        addLine(content, "Visitor id", values[0]);
        addLine(content, "Device id", values[1]);
        addLine(content, "Company id", values[2]);
        addLine(content, "App", values[3]);
        addLine(content, "App version", values[4]);
        addLine(content, "SDK version", values[5]);
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addLine(LinearLayout content, String label, String value) {
        TextView line = new TextView(getContext());
        line.setTextIsSelectable(true);
        line.setText(label + ": " + (value == null ? "" : value));
        content.addView(line);
    }
}
