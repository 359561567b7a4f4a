/*
 * Shows a holding screen that receives a title, an image URL and an optional web URL as intent
 * extras. Creation records the app_down event twice, once as a custom event and once as a string
 * event, then binds the views and shows either the web page, when a URL is given, or the title and
 * image. The notify button is visible only while the notification channel is disabled. It is
 * rechecked after the error state is drawn and on every resume, so coming back from the settings
 * screen it opens updates it.
 */
package com.fsn.nykaa.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.analytics.AnalyticsTracker.UiAction;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.NykaaImageView;

public class VisitorPrioritizationActivity extends AppCompatActivity {

    @BindView(R.id.error_iv)
    NykaaImageView errorIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.notify_btn)
    Button notifyBtn;
    @BindView(R.id.web_view)
    WebView errorWebView;
    /**
     * Each field stays null when its extra is missing, and showErrorState treats null the same as
     * empty.
     */
    String title, imageUrl, errorWebUrl;

    private void updateNotifyButton() {
        if (NKUtils.isNotificationChannelEnabled(this)) {
            notifyBtn.setVisibility(View.GONE);
        } else {
            notifyBtn.setVisibility(View.VISIBLE);
        }
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("com.fsn.activities.api.NykaaResponseListener.Update.title");
            errorWebUrl = getIntent().getStringExtra("_error_web_url");
            imageUrl = getIntent().getStringExtra("com.fsn.activities.api.NykaaResponseListener.Update.image");
        }
    }

    private void showErrorState() {
        // A non-empty web URL takes priority: the page replaces the title and image views
        // entirely.
        if (!TextUtils.isEmpty(errorWebUrl)) {
            NKUtils.configureWebSettings(errorWebView, true);
            errorWebView.loadUrl(errorWebUrl);
            errorWebView.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.GONE);
            errorIv.setVisibility(View.GONE);
        } else {
            errorWebView.setVisibility(View.GONE);
            titleTv.setVisibility(View.VISIBLE);
            errorIv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                // Uses FROM_HTML_MODE_LEGACY on Android N and later, and the one-argument form on
                // older versions.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    titleTv.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    titleTv.setText(Html.fromHtml(title));
                }
                titleTv.setText(Html.fromHtml(title));
            }

            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader2.getInstance().loadImage(errorIv, imageUrl, 0, 0);
            }
        }
        updateNotifyButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_prioritization);

        UiAction appDown = UiAction.app_down;
        AnalyticsTracker.trackCustomEvent(this, appDown.name());
        AnalyticsTracker.trackStringEvent(this, appDown.name());


        // Binding must come before showErrorState, which uses the bound view fields.
        ButterKnife.bind(this);
        readIntentExtras();
        showErrorState();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on resume because the user may have changed the setting in the screen that
        // onViewClicked opened.
        updateNotifyButton();
    }

    @OnClick(R.id.notify_btn)
    public void onViewClicked() {
        NKUtils.openNotificationSettings(this);
    }
}
