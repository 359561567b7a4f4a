/*
 * Shows a support chat page in a WebView. onCreate picks a base URL and title from the launch
 * intent's mode extra, then posts a request for chat parameters. Only when the response carries a
 * non-empty hash does it build a query URL from user details and URL-encoded custom fields and
 * load it. The page's file pickers open a system chooser whose result returns through
 * onActivityResult to the stored fileCallback. Lifecycle callbacks toggle a shared preference
 * flag, and the back key and home button step back through WebView history before finishing.
 */
package com.fsn.nykaa.activities;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.RequestConfig;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;
import com.nordalia.targetact.client.TargetActClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatScreenActivity extends NykaaBaseActivity {

    private ProgressBar progressBar;
    private WebView webView;
    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until
     * onActivityResult; it is null when no pick is pending, and each stored callback is answered
     * once, with URIs or with null.
     */
    public ValueCallback fileCallback;
    private String logTag = "ChatScreenActivity:";
    private String chatUrl;
    private String baseUrl;
    private String department;
    /**
     * Stays 0 unless the launch intent asks for mode 1001, which also adds the is_beauty and
     * department fields in buildCustomFields.
     */
    private int mode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // Only the value 1001 switches to assistant mode; a missing extra reads as 0 and takes the
        // default branch.
        if (getIntent() != null && getIntent().getIntExtra("mode", 0) == 1001) {
            mode = getIntent().getIntExtra("mode", 0);
            String assistantUrl = getIntent().getStringExtra("assistant_url");
            department = getIntent().getStringExtra("dept");

            baseUrl = "https://" + (TextUtils.isEmpty(getIntent().getStringExtra("assistant_url")) ? "shop.chat.example/livechat" : (assistantUrl));

            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(getString(R.string.title_activity_beauty));
        } else {
            baseUrl = "https://shop.chat.example/livechat";
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(getString(R.string.title_activity_chat_screen));
        }

        bindViews();
        // bindViews must run first, because the request's callbacks use progressBar and
        // setupWebView uses webView; the page itself loads only after a usable response.
        fetchChatParams();
    }

    /**
     * Maps each field name to {value, options:{scope}} and returns the whole object URL-encoded
     * for the custom_fields parameter. hash, unqTxnId and current_app_version share one
     * user-scoped options object, while mode 1001 adds room-scoped ones. For example, hash "h1"
     * yields {"hash":{"value":"h1","options":{"scope":"user"}},...} before encoding. Any JSON or
     * encoding failure returns an empty string, leaving custom_fields blank.
     */
    private String buildCustomFields(JSONObject data) {

        JSONObject cutomMap = new JSONObject();
        JSONObject hash = new JSONObject();
        JSONObject deviceIdMap = new JSONObject();
        JSONObject appVerMap = new JSONObject();
        JSONObject opts = new JSONObject();

        JSONObject pickupPoint = new JSONObject();
        String resultsString = null;
        try {
            opts.put("scope", "user");
            // optString yields an empty string for a missing key, so absent fields still appear
            // with an empty value.
            hash.put("value", data.optString("hash"));
            deviceIdMap.put("value", data.optString("unqTxnId"));
            appVerMap.put("value", NKUtils.getAppVersionName(this));

            hash.put("options", opts);
            deviceIdMap.put("options", opts);
            appVerMap.put("options", opts);


            cutomMap.put("hash", hash);
            cutomMap.put("unqTxnId", deviceIdMap);
            cutomMap.put("current_app_version", appVerMap);

            if (mode == 1001) {
                pickupPoint.put("scope", "room");
                // Reassigning appVerMap leaves the object already stored under current_app_version
                // unchanged.
                appVerMap = new JSONObject();
                appVerMap.put("value", "true");
                appVerMap.put("options", pickupPoint);
                cutomMap.put("is_beauty", appVerMap);
                if (!TextUtils.isEmpty(department)) {
                    JSONObject departmentMap = new JSONObject();
                    departmentMap.put("value",department);
                    departmentMap.put("options", pickupPoint);
                    cutomMap.put("department", departmentMap);
                }
            }

            resultsString = cutomMap.toString();

            // Encoding turns braces, quotes and colons into percent escapes so the JSON fits in a
            // single query value.
            resultsString = URLEncoder.encode(resultsString, "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            resultsString = "";
        }

        return resultsString;
    }

    private void setupFileChooser() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webview,
                                             ValueCallback filePathCallback, FileChooserParams fileChooserParams) {

                // A callback still waiting from an earlier chooser is answered with null before
                // being replaced, so that earlier page request is closed.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
                fileCallback = filePathCallback;

                Intent theIntent = fileChooserParams.createIntent();
                // The platform intent is widened to accept several items and limited to images and
                // videos; parseFileChooserResult handles both single and multiple picks.
                theIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                theIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});

                try {
                    // Request code 100 is what onActivityResult matches to route the result to
                    // fileCallback.
                    startActivityForResult(theIntent, 100);
                } catch (ActivityNotFoundException e) {
                    // Returning false tells WebView no chooser was shown; the callback is cleared
                    // so no later result reaches it.
                    fileCallback = null;
                    Toast.makeText(ChatScreenActivity.this, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }
        });
    }

    private void bindViews() {
        webView = (WebView) findViewById(R.id.wvChat);
        progressBar = (ProgressBar) findViewById(R.id.progressBarChat);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void setupWebView() {
        // Needs chatUrl already set; it is called only from handleChatParams, right after
        // buildChatUrl.
        webView.setWebViewClient(new ChatWebViewClient());
        // Page scripts reach the bridge under the name AndroidFunction, and only its
        // @JavascriptInterface methods are callable.
        webView.addJavascriptInterface(new ChatJsBridge(this), "AndroidFunction");
        WebSettings webSettings = NKUtils.configureWebSettings(webView, false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        enableHardwareLayer();
        setupFileChooser();

        webView.loadUrl(chatUrl);
    }

    /**
     * Appends fixed mode, sdk and device_type values and the response fields to baseUrl. name and
     * email are URL-encoded here, while deviceToken and phone are taken as they come, and email is
     * sent twice, as email and user_id. The local mode string shadows the int field and only
     * supplies the popout label.
     */
    private String buildChatUrl(JSONObject data) {
        StringBuilder chatBuilder = new StringBuilder();
        String mode = "popout";
        String sdk = "android";
        String deviceType = "android";
        String deviceToken = data.optString("deviceToken");
        String name = encodeQueryValue(data.optString("name"));
        String email = encodeQueryValue(data.optString("email"));
        // isNull is true for both an absent key and a JSON null, so either case gives an empty
        // phone.
        String phone = data.isNull("phoneNo") ? "" : (TextUtils.isEmpty(data.optString("phoneNo")) ? "" : data.optString("phoneNo"));
        String customFields = buildCustomFields(data);

        chatBuilder
                .append(baseUrl + "?")
                .append("mode=").append(mode)
                .append("&")
                .append("sdk=").append(sdk)
                .append("&")
                .append("device_type=").append(deviceType)
                .append("&")
                .append("device_token=").append(deviceToken)
                .append("&")
                .append("name=").append(name)
                .append("&")
                .append("email=").append(email)
                .append("&")
                .append("user_id=").append(email)
                .append("&")
                .append("phone=").append(phone)
                .append("&")
                .append("custom_fields=").append(customFields);

        return chatBuilder.toString();
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the fallback to the raw value is not
     * reached in practice.
     */
    private String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Returns null for a null intent, one URI when the data string is set, or one URI per ClipData
     * item otherwise; an empty ClipData also yields null, the same value a cancelled pick sends.
     */
    private Uri[] parseFileChooserResult(Intent data) {
        Uri[] results = null;

        if (data == null)
            return results;

        // Check that the response is a good one
        String dataString = data.getDataString();
        if (!TextUtils.isEmpty(dataString)) {
            // If single file Data field contains file path
            results = new Uri[]{Uri.parse(dataString)};
        } else {
            // If multiple file selected
            ClipData clipData = data.getClipData();
            if (clipData != null && clipData.getItemCount() > 0) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
        }

        return results;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, and the null check drops a result when no chooser is
        // pending.
        if (requestCode == 100) {
            if (fileCallback == null)
                return;
            // A cancelled pick passes null on to the page
            fileCallback.onReceiveValue(resultCode == RESULT_OK ? parseFileChooserResult(data) : null);

            // Clearing after delivery keeps each callback from being answered twice.
            fileCallback = null;
        }
    }

    private void enableHardwareLayer() {
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Instances are created in setupWebView and exposed to page scripts.
     */
    public class ChatJsBridge {
        private final Context context;

        public ChatJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void chatClick() {

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is true after pause or stop and false only while the chat is resumed in the
        // foreground.
        saveNotificationPref(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        saveNotificationPref(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        saveNotificationPref(false);
    }

    /**
     * Writes to a private preferences file; apply saves asynchronously, so lifecycle transitions
     * are not blocked on disk.
     */
    private void saveNotificationPref(boolean isNotify) {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("key_verloop", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_to_show_notification", isNotify);
        editor.apply();
    }

    /**
     * Loads links to the chat hosts inside the WebView and opens every other
     * link in an external app.
     */

    public class ChatWebViewClient extends WebViewClient {

        /**
         * Every navigation returns true, so WebView never loads a URL by itself. Only the two chat
         * hosts, matched by authority ignoring case, load in place, and any other URL goes to an
         * external ACTION_VIEW app. Any exception, such as no app handling the link, is swallowed
         * and the link is dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            try {
                Uri uri = Uri.parse(url);
                if ("default-ns.verloop.io".equalsIgnoreCase(uri .getAuthority()) || "default-ns.stage.verloop.io".equalsIgnoreCase(uri .getAuthority())) {
                    view.loadUrl(url);
                } else {
                    Intent externalIntent = new Intent(Intent.ACTION_VIEW);
                    externalIntent.setData(uri);
                    startActivity(externalIntent);
                }
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.logDebug(logTag, description);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The spinner, shown once in bindViews, hides after a page finishes and is not shown
            // again for later pages.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the push registration id as deviceToken when the push client is initialized and holds
     * one, otherwise an empty string. The token is URL-encoded before sending, and an encoding
     * failure leaves it raw.
     */
    private void fetchChatParams() {
        String deviceToken = "";
        if (TargetActClient.getInstance().isInitialized() && !TextUtils.isEmpty(TargetActClient.getInstance().getStoredPushRegId())) {
            deviceToken = TargetActClient.getInstance().getStoredPushRegId();
        }

        try {
            deviceToken = URLEncoder.encode(deviceToken, "utf-8");
        } catch (UnsupportedEncodingException e) {

        }

        HashMap<String, String> params = new HashMap<>();
        params.put("mode", "popout");
        params.put("sdk", "android");
        params.put("deviceType", "android");
        params.put("deviceToken", deviceToken);
        // parseNetworkResponse casts the body to JSONObject, and onResponse hands it to
        // handleChatParams.
        NykaaNetworkRequest.ResponseListener apiResponseListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public JSONObject parseNetworkResponse(Object response, KeyValuePair allHeaderMap) {
                return (JSONObject) response;
            }

            @Override
            public void onResponse(Object apiResponse) {
                handleChatParams((JSONObject) apiResponse);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                // The error argument is not read, so the null passed from handleChatParams is
                // accepted; the Close button finishes the activity.
                progressBar.setVisibility(View.GONE);
                NKUtils.showInfoDialogWithButton(ChatScreenActivity.this, "Error", "Something went wrong please try again after sometime.", "Close", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatScreenActivity.this.finish();
                    }
                });
            }

            public void handleChatParams(JSONObject response) {
                // The chat loads only when the response has a non-empty hash; anything else,
                // including a null response, shows the error dialog.
                if (response != null && response.has("hash") && !TextUtils.isEmpty(response.optString("hash"))) {
                    chatUrl = buildChatUrl(response);
                    setupWebView();
                } else {
                    onError(null);
                }
            }
        };

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = apiResponseListener;
        requestConfig.params = params;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "omsApis/getChatParams";
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = 1;

        VolleyRequestManager requestManager = new VolleyRequestManager(this);
        requestManager.createVolleyRequest(requestConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and finishes only when none is left; the event is
        // consumed either way.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Works like the back key, but also hides the soft keyboard before finishing.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                NKUtils.hideKeyboard(ChatScreenActivity.this, getCurrentFocus());
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
