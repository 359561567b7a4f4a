/*
 * Hosts an order-tracking web page in a WebView that can call back into the activity through a
 * JavaScript bridge, and handles the page's uploads, downloads, invoice sharing and login
 * failures. onCreate reads the page address from the intent, configures the WebView and then calls
 * checkSession. checkSession loads the page at once when a session cookie exists; otherwise it
 * waits for checkAuthorization to refresh the cookies. Callbacks from the bridge (onCodeApplied,
 * onCountSelected, onDetailsChanged, onSortSelected) pass their UI work to the main thread. A file
 * upload keeps the page's filePathCallback until the crop launcher, onActivityResult or a
 * permission result answers it and clears it. A download waits in the pending fields while storage
 * permission request 98 is open.
 */
package com.fsn.nykaa.activities;

import android.Manifest;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageView;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.authentication.models.controllers.SessionValidator;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.listeners.BooleanResultListener;
import com.fsn.nykaa.listeners.ProductActionListener;
import com.fsn.nykaa.model.MobileVerificationSuccessEvent;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaacustomviews.CustomWebView;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.ResponseCallback;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.plp.utils.LandingPageBridge;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.util.NKActivityNavigator;
import com.fsn.nykaa.util.OptionalValue;
import com.fsn.nykaa.util.PermissionUtils;
import com.fsn.nykaa.widget.MediaFileUtils;
import com.fsn.nykaa.widget.WebSessionHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Implements ProductActionListener because setupWebView registers this activity with the bridge
 * through setLandingListener, and onResume registers it again through setProductNavigator. The
 * listener methods are reused for this screen: onCodeApplied loads a URL, onCountSelected shows
 * the error page for a status code, onDetailsChanged shares an invoice and onSortSelected
 * re-authorizes. ResponseCallback receives the result of the check_session request that
 * handleAuthFailure can start.
 */
public class OrderTrackingWebview extends ProductBaseActivity implements ProductActionListener, ResponseCallback {

    /**
     * Page address taken from the intent extra. It stays null when the extra is absent, and then
     * setupWebView skips all of its setup. shouldOverrideUrlLoading compares every link's host
     * against the host of this address.
     */
    protected String url;
    protected CustomWebView customWebView;
    protected RelativeLayout internetLayout;
    protected ProgressBar progressBar;
    /**
     * Kept from the latest onShowFileChooser so that openFileChooser can still build its intent
     * later, after the camera permission has been granted.
     */
    public WebChromeClient.FileChooserParams fileChooserParams;
    /**
     * url with an app_version query parameter added; if building it fails, this stays equal to
     * url.
     */
    public String versionedUrl;
    /**
     * The WebView's pending upload callback. Every path that handles it passes either a Uri array
     * or null and then sets it back to null, so a later chooser request starts with nothing
     * pending.
     */
    public ValueCallback filePathCallback;
    ActionBar actionBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Registered as a field initializer because AndroidX only accepts registerForActivityResult
     * before the activity is started. A successful crop answers the upload with a one-element
     * array holding the cropped content URI. A failure answers with null, which the WebView treats
     * as a cancelled upload.
     */
    ActivityResultLauncher cropLauncher = registerForActivityResult(
            new CropImageContract(),
            new ActivityResultCallback<CropImageView.CropResult>() {
                @Override
                public void onActivityResult(CropImageView.CropResult result) {
                    Uri[] output = null;
                    if (result.isSuccessful()) {
                        Uri cropResult = result.getUriContent();
                        output = new Uri[]{cropResult};
                    } else {
                        result.getError();
                    }
                    // The callback may already have been answered and cleared, so it is only used
                    // while still pending.
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(output);
                        filePathCallback = null;
                    }
                }
            });
    private Button retryButton;
    private ImageView internetImage;
    private WebView internetWebView;
    private RelativeLayout parentLayout;
    private LandingPageBridge jsBridge;
    private CompositeDisposable disposables;
    /**
     * Chooses between the crop flow and the system chooser with a camera option in
     * openFileChooser.
     */
    private boolean useCropper = true;
    /**
     * Counts login failures over the activity's life and is not reset in this class.
     * handleAuthFailure uses it to decide when to run the session check and when to show the
     * logout dialog.
     */
    private int retryCount = 0;
    /**
     * pendingUrl, pendingContentDisposition and pendingMimeType hold one download while storage
     * permission request 98 is open. A second download that starts before the answer arrives
     * overwrites them.
     */
    private String pendingUrl;
    private String pendingContentDisposition;
    private String pendingMimeType;
    /**
     * Where the camera app is told to write its photo. onActivityResult returns it when the result
     * carries no data URI.
     */
    public Uri cameraImageUri = null;


    /**
     * Decides by API level whether a storage permission is needed before downloading. API 33 and
     * above download directly. API 29 to 32 need READ_EXTERNAL_STORAGE, and older versions need
     * WRITE_EXTERNAL_STORAGE. When the permission is missing, the arguments are saved and request
     * 98 is raised, and onRequestPermissionsResult resumes the download only if it is granted.
     */
    private void checkStoragePermissionAndDownload(String url,
                                                   String contentDisposition,
                                                   String mimeType) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // ANDROID 13+
            downloadFile(url, contentDisposition, mimeType);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // ANDROID 10, 11, 12, 12.L
            if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                pendingUrl = url;
                pendingContentDisposition = contentDisposition;
                pendingMimeType = mimeType;
                // Request code 98 is the value onRequestPermissionsResult checks to resume a
                // download; the same code is used in the pre-Q branch below.
                PermissionUtils.requestPermissionsWithRationale(this, null, 98, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, null);
            } else {
                downloadFile(url, contentDisposition, mimeType);
            }

        } else {
            // ANDROID 9 and below
            if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                pendingUrl = url;
                pendingContentDisposition = contentDisposition;
                pendingMimeType = mimeType;

                PermissionUtils.requestPermissionsWithRationale(this, null, 98, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, null);
            } else {
                downloadFile(url, contentDisposition, mimeType);
            }
        }
    }

    /**
     * Reached through onDetailsChanged, with the bridge's title, summary and imageUrl arriving as
     * packageId, action and shareImage. A malformed image address returns quietly, with no share
     * and no progress shown. Otherwise the bitmap loads on the io scheduler and the result arrives
     * on the main thread. The subscription is added to disposables so that onDestroy cancels a
     * load that is still running.
     */
    private void fetchInvoice(String packageId, String action, String shareImage) {
        URL imageUrl = null;
        try {
            imageUrl = new URL(shareImage);
        } catch (MalformedURLException e) {

        }
        if (imageUrl == null) {
            return;
        }
        if (progressBar != null) {
            // The progress change is posted to the UI thread because this method is entered from a
            // bridge callback rather than from the activity's own UI code.
            runOnUiThread(() -> showProgress());
        }
        Disposable disposable = NKUtils.loadBitmapObservable(imageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                            onInvoiceLoaded(packageId, action, response);
                        },
                        (throwable) -> {
                            onInvoiceError(packageId, action, throwable);
                        });
        disposables.add(disposable);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * An empty OptionalValue skips sharing but still hides the progress bar. A non-empty value is
     * cast to Bitmap before it is shared.
     */
    private void onInvoiceLoaded(String packageId, String action, OptionalValue image) {
        if (!image.isEmpty()) {
            Bitmap bmp = (Bitmap) image.get();
            NKUtils.shareText(packageId, action, bmp, this);

        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * A failed image load still shares, with a null bitmap, so the share goes ahead without an
     * image.
     */
    private void onInvoiceError(String packageId, String action, Throwable throwable) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        NKUtils.shareText(packageId, action, null, this);

    }

    /**
     * Converts the saved file's URI into a file path and then into a FileProvider content URI
     * under the authority package name plus ".provider". The read grant lets the viewer app open
     * it from the notification. Request code 0 with FLAG_UPDATE_CURRENT means each new invoice
     * replaces the intent data of the previous PendingIntent, and FLAG_IMMUTABLE is required for
     * PendingIntents from API 31.
     */
    private void showDownloadNotification(Uri uri, String name, String mimeType) {

        String filePath = MediaFileUtils.instance.getFilePath(this, uri);
        File myFile = new File(filePath);
        Uri contentUri = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".provider", myFile);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //Notification
        String CHANNEL_ID = "com.fsn.nykaa.orders";
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setContentText("Invoice downloaded")
                .setContentTitle(name)
                .setContentIntent(pIntent)
                .build();

        // Auto-cancel removes the notification once it is tapped. The fixed id below also makes
        // each new download notification replace the previous one.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(85851, notification);

    }


    /**
     * Leaves url unchanged (null on first creation) when the intent has no extras or no value for
     * the key.
     */
    protected void readUrlFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = getIntent().getExtras().getString("com.fsn.nykaa.activities.OrderTrackingWebview.URL", null);
        }
    }

    /**
     * Reads the cookie string the CookieManager holds for the host of the fixed API address. If
     * that string contains PHPSESSID, the page loads straight away. Otherwise checkAuthorization
     * refreshes the session cookies and loads the page only when that succeeds.
     */
    protected void checkSession() {

        String url = "https://www.storefront.example/app-api/index.php";
        String host = Uri.parse(url).getHost();
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(host);
        if (!TextUtils.isEmpty(cookies) && cookies.contains("PHPSESSID")) {
            loadOfferUrl();
        } else {
            checkAuthorization(null);
        }
    }

    /**
     * Does nothing when url is empty, which leaves the WebView without the bridge, the clients and
     * the back-key listener. The bridge is exposed to the page's JavaScript as AndroidFunction.
     * setupWebChromeClient also installs the download listener.
     */
    protected void setupWebView() {
        if (!TextUtils.isEmpty(url)) {
            swipeRefreshLayout.setColorSchemeResources(R.color.nykaa_pink);
            // Pull-to-refresh stays off until onPageFinished, so a swipe cannot start a reload
            // during the first load.
            swipeRefreshLayout.setEnabled(false);
            jsBridge = new LandingPageBridge(this, parentLayout, "", "", getStoreId(), customWebView);
            jsBridge.setLandingListener(this);
            customWebView.addJavascriptInterface(jsBridge, "AndroidFunction");
            customWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            customWebView.getSettings().setDatabaseEnabled(true);
            customWebView.getSettings().setJavaScriptEnabled(true);
            customWebView.getSettings().setDomStorageEnabled(true);
            //add the android app version to the web view user agent
            customWebView.getSettings().setUserAgentString("storefront-android-version:" + NKUtils.getAppVersionName(this)
                    + " "
                    + customWebView.getSettings().getUserAgentString());
            // Compatibility mode lets a secure page load some insecure subresources instead of
            // blocking all of them.
            customWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            customWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onLoadResource(WebView view, String url) {
                    // once the React config script is requested, hide the loaders
                    if (url.contains("ReactConfig.php?")) {
                        // Hides the loaders once the config script is requested, which can happen
                        // before onPageFinished fires.
                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Logger.logVerbose("- OrderTrack Url Fin - ", url);
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Refresh is disabled for the length of each navigation. A spinner that is
                    // already showing is set false then true, so it is still showing when the new
                    // page starts.
                    swipeRefreshLayout.setEnabled(false);
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setRefreshing(true);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                    super.onReceivedError(view, req, rerr);
                    progressBar.setVisibility(View.GONE);
                    internetWebView.setVisibility(View.VISIBLE);
                    internetWebView.loadUrl("https://images.storefront.example/media/ErrorLanding/errorlandingpage.html");
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setRefreshing(false);
                    internetImage.setVisibility(View.GONE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // the page sees the app's bridge: only its own site loads here, other links open in the browser
                    String host = Uri.parse(url).getHost();
                    // Hosts are compared case-insensitively, so a link to the same host written in
                    // different case stays in the WebView. A link with no host, such as a mailto
                    // link, or with any other host goes to an external app, and a missing handler
                    // is ignored. The method always returns true, so the WebView never performs
                    // its own navigation.
                    if (host != null && host.equalsIgnoreCase(Uri.parse(OrderTrackingWebview.this.url).getHost())) {
                        view.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                    Logger.logVerbose("- OrderTrack Url - ", url);
                    return true;
                }
            });
            // File URLs are blocked while content URLs stay loadable.
            customWebView.getSettings().setAllowFileAccess(false);
            customWebView.getSettings().setAllowContentAccess(true);
            setupWebChromeClient();
            // onBackKey steps back through web history before the activity handles Back.
            customWebView.setOnKeyListener(OrderTrackingWebview::onBackKey);

        }
    }

    /**
     * Installs the download listener and the chrome client that handles the page's file inputs.
     */
    private void setupWebChromeClient() {
        customWebView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength));

        customWebView.setWebChromeClient(new WebChromeClient() {
            // file upload

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier unanswered request is answered with null first so that it ends before
                // the new callback replaces it.
                if (OrderTrackingWebview.this.filePathCallback != null) {
                    OrderTrackingWebview.this.filePathCallback.onReceiveValue(null);
                    OrderTrackingWebview.this.filePathCallback = null;
                }
                OrderTrackingWebview.this.filePathCallback = filePathCallback;
                OrderTrackingWebview.this.fileChooserParams = fileChooserParams;
                try {

                    // The camera permission is checked before any chooser is opened. When it is
                    // missing, request 99 is raised and onRequestPermissionsResult continues.
                    // Returning true tells the WebView that the callback will be answered later.
                    if (!PermissionUtils.hasPermission(OrderTrackingWebview.this, Manifest.permission.CAMERA)) {
                        PermissionUtils.requestPermissionsWithRationale(OrderTrackingWebview.this, null, 99, new String[]{
                                Manifest.permission.CAMERA
                        }, null);

                    } else {
                        OrderTrackingWebview.this.openFileChooser();
                    }
                } catch (ActivityNotFoundException e) {
                    OrderTrackingWebview.this.filePathCallback = null;
                    Toast.makeText(getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }

                return true;
            }
        });
    }

    /**
     * Consumes only the key-down of Back, and only when the WebView has history to go back to. In
     * every other case it returns false and the activity gets the key.
     */
    private static boolean onBackKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            WebView webview = (WebView) v;

            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webview.canGoBack() == true) {
                        webview.goBack();
                        return true;
                    }
                    break;
            }
        }

        return false;
    }

    /**
     * Every download from the page goes through the storage-permission check before downloadFile
     * runs.
     */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        checkStoragePermissionAndDownload(url, contentDisposition, mimetype);
    }

    /**
     * Does nothing once the activity is finishing. A 401 status first runs handleAuthFailure.
     * Hiding the swipe container makes the retry button take its checkAuthorization branch.
     */
    private void showErrorPage(int error) {
        if (isFinishing()) {
            return;
        }
        if (error == 401) {
            handleAuthFailure();
        }
        swipeRefreshLayout.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        internetImage.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        internetLayout.setVisibility(View.VISIBLE);
        internetWebView.setVisibility(View.VISIBLE);
        internetWebView.loadUrl("https://images.storefront.example/media/ErrorLanding/errorlandingpage.html");

    }

    @Override
    public void onCountSelected(int count) {
        // Shows the error page on the UI thread for the status code passed by the bridge.
        runOnUiThread(() -> showErrorPage(count));

    }

    /**
     * Adds the app version as a query parameter. For example, a page whose query is ?id=5 becomes
     * ?id=5&app_version= followed by the version name. If url is null nothing loads. If building
     * the URI throws, the error is logged and the unmodified url is loaded instead.
     */
    protected void loadOfferUrl() {
        versionedUrl = url;
        if (url != null) {
            try {
                Uri.Builder offerLinkBuilder = Uri.parse(url).buildUpon();
                offerLinkBuilder.appendQueryParameter("app_version", NKUtils.getAppVersionName(this));
                versionedUrl = offerLinkBuilder.toString();
            } catch (Exception ex) {
                CrashlyticsLogger.logWithPriority(Log.ERROR, getClass().getName(), "Exception on Offer Url - " + versionedUrl);
                CrashlyticsLogger.recordException(ex);
            }
            onCodeApplied(versionedUrl);
        }
    }

    private void loadUrlInWebView(String url) {
        customWebView.loadUrl(url);
    }

    @Override
    public void onCodeApplied(String url) {
        // WebView calls must run on its UI thread, so the load is posted there whichever thread
        // the bridge calls from.
        runOnUiThread(() -> loadUrlInWebView(url));
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected AnalyticsTracker.ScreenName getAnalyticsPage() {
        return AnalyticsTracker.ScreenName.OrderDetails;
    }

    @Override
    protected RelativeLayout getParentLayout() {
        return parentLayout;
    }

    @Override
    protected AnalyticsTracker.ScreenName getViewedFrom() {
        return AnalyticsTracker.ScreenName.OrderDetails;
    }

    @Override
    protected boolean shouldAddToBackStack() {
        return false;
    }

    /**
     * Ignores empty text and also does nothing when there is no action bar. Otherwise it caches
     * the action bar in actionBar and sets the title.
     */
    protected void setTitleText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            if (getSupportActionBar() != null) {
                actionBar = getSupportActionBar();
                actionBar.setTitle(text);
            }
        }
    }

    /**
     * The crop path hands cropLauncher to performCrop, and its result comes back in the launcher's
     * callback. The other path wraps the WebView's own intent, limited to images, in a chooser
     * that also offers a camera capture writing to cameraImageUri, and that result arrives in
     * onActivityResult under code 100.
     */
    public void openFileChooser() {

        if (useCropper) {
            new NKActivityNavigator().performCrop(cropLauncher);
        } else {
            Intent takePictureIntent;
            Intent i = fileChooserParams.createIntent();
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");

            File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "StoreMedia");
            if (!f.exists()) {
                f.mkdirs();
            }
            cameraImageUri = createImageUri(this);
            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            Intent chooserIntent = Intent.createChooser(i, "File Browser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takePictureIntent});
            startActivityForResult(chooserIntent, 100);

        }
    }


    /**
     * For code 100, an OK result without a data URI is taken to be a camera photo, an OK result
     * with a data URI is a picked file, and anything else gives null. The callback is answered,
     * cleared and the method returns. A cancelled result for any other request code also cancels a
     * pending upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && filePathCallback != null) {
            Uri[] result = null;
            if (resultCode == RESULT_OK) {
                if (data == null || data.getData() == null) {
                    if (cameraImageUri != null) {
                        result = new Uri[]{cameraImageUri};
                    }

                } else {
                    if (data.getData() != null) {
                        result = new Uri[]{data.getData()};
                    }
                }

            }
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
            return;

        }

        if (resultCode == RESULT_CANCELED && filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }

    }

    public static Uri createImageUri(Context context) {
        File imagePath = context.getExternalCacheDir();
        if (imagePath != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File imageFile = new File(imagePath.getPath(), System.currentTimeMillis() + ".jpg");
                return FileProvider.getUriForFile(context, "com.fsn.nykaa.superstore.provider", imageFile);
            } else {
                return Uri.fromFile(new File(imagePath.getPath(), System.currentTimeMillis() + ".jpg"));
            }
        }
        return null;
    }

    @Override
    public void onSortSelected(BooleanResultListener resultListener) {
        // Only logged-in users are re-authorized. For any other user the listener is never called.
        if (User.getUserStatus(this) == User.UserStatus.LoggedIn) {
            checkAuthorization(resultListener);
        }
    }

    @Override
    protected boolean shouldOpenDetailsActivity() {
        return true;
    }

    /**
     * The order of these steps matters. Views are looked up before setupWebView uses them,
     * readUrlFromIntent runs before setupWebView because setup is skipped when url is empty, and
     * checkSession comes after setup so the page loads into a configured WebView. From API 35 the
     * swipe container gets a 60dp top margin.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_webview);
        disposables = new CompositeDisposable();
        parentLayout = findViewById(R.id.order_webview_parent_layout);
        internetLayout = findViewById(R.id.internetLayout);
        internetWebView = (WebView) internetLayout.findViewById(R.id.webViewInternerLayout);
        swipeRefreshLayout = findViewById(R.id.swipeContainer);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) swipeRefreshLayout.getLayoutParams();
            params.setMargins(0, (int) NKUtils.dpToPx(this, 60), 0, 0);
            swipeRefreshLayout.setLayoutParams(params);
        }
        internetImage = (ImageView) internetLayout.findViewById(R.id.internetIV);
        retryButton = (Button) internetLayout.findViewById(R.id.retry_home);
        customWebView = (CustomWebView) findViewById(R.id.webView1);
        progressBar = (ProgressBar) findViewById(com.razorpay.R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        retryButton.setOnClickListener(v -> {
            // The swipe container is visible unless showErrorPage hid it, so a retry reloads the
            // page. After an error page, a retry runs authorization instead, which on success
            // shows the page again.
            if (swipeRefreshLayout.getVisibility() == View.VISIBLE) {
                loadOfferUrl();
            } else {
                checkAuthorization(null);

            }
        });

        setTitleText(TextStyleUtils.interMediumText(this, getString(R.string.title_activity_order_summary)));
        readUrlFromIntent();
        setupWebView();
        checkSession();
        setupSwipeRefresh();
        NKUtils.setOrderPlacedCancelled(this, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.global, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Disposing cancels invoice loads and cookie checks that are still running, so their
        // callbacks cannot reach views that are being destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onError(NykaaNetworkRequest.ApiError2 apiError, String tag) {
        // Only error code 1003 on the check_session request shows a dialog; all other errors are
        // ignored.
        if ("check_session".equalsIgnoreCase(tag) && apiError.getCode() == 1003) {
            NKUtils.showDialogWithIcon(this, apiError.getTitle(), apiError.getMessage2(), apiError.getCode());
        }
    }

    @Subscribe
    public void onMobileVerificationCompleted(MobileVerificationSuccessEvent event) {
        reloadWebView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up button first goes back in web history and closes the screen only when
        // there is none.
        if (id == android.R.id.home) {
            if (customWebView.canGoBack()) {
                customWebView.goBack();
            } else {
                onBackPressed();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        customWebView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request 98 resumes the saved download only when it is granted; a denial drops it without
        // a message. Request 99 opens the chooser only when exactly one result is a grant; any
        // other result answers the upload with null and explains the denial in a toast.
        if (requestCode == 98) {
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadFile(pendingUrl, pendingContentDisposition, pendingMimeType);
            }
        } else if (requestCode == 99) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFileChooser();
            } else {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                Toast.makeText(OrderTrackingWebview.this, "The app is not allowed to access device camera. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A data URL is saved to Downloads as a timestamped .pdf through MediaFileUtils whatever
     * mimetype is passed, and is announced by this class's own notification. Network URLs go to
     * DownloadManager under a file name guessed from the URL, disposition and type, and it shows
     * its own completion notification. Every other scheme is rejected with a toast.
     */
    private void downloadFile(String url, String contentDisposition, String mimetype) {
        if (url.startsWith("data:")) {
            Toast.makeText(this, "Downloading...", Toast.LENGTH_SHORT).show();
            String fileName = System.currentTimeMillis() + ".pdf";
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
            Uri imageUri = MediaFileUtils.instance.saveBase64ToDownloads(OrderTrackingWebview.this, url, fileName, mimeType);
            showDownloadNotification(imageUri, fileName, mimeType);

        } else if (URLUtil.isNetworkUrl(url)) {

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir((Environment.DIRECTORY_DOWNLOADS), URLUtil.guessFileName(url, contentDisposition, mimetype));
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
            Toast.makeText(OrderTrackingWebview.this, "Downloading...", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(this, "Download Type is not supported", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView that onPause and onStop paused.
        customWebView.onResume();
        try {
            if (jsBridge != null) {
                jsBridge.setProductNavigator(this);
            }

        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement ProductClickListener.");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's back and forward history in the saved state.
        customWebView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is checked first because EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping also pauses the WebView, and EventBus delivery ends with the unregister call.
        customWebView.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected boolean getCartMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }

    /**
     * On success the page container is shown and the error layout hidden. The page then loads
     * fresh if nothing has loaded yet, or reloads otherwise, and the listener gets true. On
     * failure only logging happens and the listener gets false, so whatever is on screen stays as
     * it is.
     */
    private void onAuthorizationResult(BooleanResultListener resultListener, Boolean authStatus) {
        if (authStatus) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            internetLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(customWebView.getUrl())) {
                loadOfferUrl();
            } else {
                reloadWebView();
            }
            if (resultListener != null) {
                resultListener.onResult(true);
            }
        } else {
            CrashlyticsLogger.logWithPriority(Log.ERROR, getClass().getName(), "Unable to authorize webview");
            CrashlyticsLogger.recordException(new RuntimeException("Order Authorization Failure"));
            if (resultListener != null) {
                resultListener.onResult(false);
            }
        }
    }

    /**
     * Clears web data on every failure. For example, with maxRetryCount left at its default of -1,
     * the first failure can run the session check, and the second passes both tests (2 > 1 and 2 >
     * -1), so the logout dialog appears if enabled. With maxRetryCount 3, the dialog first appears
     * on the fourth failure.
     */
    private void handleAuthFailure() {
        retryCount++;
        WebSessionHelper.clearWebData(this);
        //On the first retry, check whether the session is still valid.
        if (retryCount == 1 && RemoteConfigHelper.getBooleanConfig("webview_token_flow", "checkTokenValidity", false)) {
            SessionValidator sessionValidator = new SessionValidator(this);
            sessionValidator.requestSession(this, "check_session");
        }
        int maxRetry = RemoteConfigHelper.getIntConfig("webview_token_flow", "maxRetryCount", -1);
        if (retryCount > 1 && retryCount > maxRetry) {
            //handle this with separate Remote Config
            boolean shouldShowLogoutDialog = RemoteConfigHelper.getBooleanConfig("webview_token_flow", "shouldLogoutAfterMaxRetry", false);
            if (shouldShowLogoutDialog) {
                NKUtils.showDialogWithIcon(this, "Error", "Your session has expired. Please re-login", 1003);
                CrashlyticsLogger.setCustomBoolean("logoutDialog", true);
            }
        }
        CrashlyticsLogger.setOptionalCustomKey("ip", NKUtils.getIpAddress(this));
        CrashlyticsLogger.setCustomInt("retryCount", retryCount);
        CrashlyticsLogger.logWithPriority(Log.ERROR, getClass().getName(), "Authorization Failure");
        CrashlyticsLogger.recordException(new RuntimeException("Order Authorization Failure"));
    }

    private void checkAuthorization(BooleanResultListener resultListener) {
        // Adds the subscription to disposables so that onDestroy cancels a cookie check that is
        // still running.
        disposables.add(WebSessionHelper.observeSessionCookies(this, false)
                .subscribe((result) -> {
                    onAuthorizationResult(resultListener, (Boolean) result);
                }));
    }

    private void reloadWebView() {
        // Does nothing when there is no WebView.
        if (customWebView != null) {
            customWebView.reload();
        }
    }

    private void setupSwipeRefresh() {
        customWebView.setViewGroup(swipeRefreshLayout);
        // Pulling down reloads the current page, and onPageFinished or onReceivedError stops the
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(
                () -> reloadWebView()
        );
        // A pull can start only when the WebView is at its top, because any vertical scroll offset
        // is reported as content that can still scroll up.
        swipeRefreshLayout.setOnChildScrollUpCallback((parent, child) -> canChildScrollUp(parent, child));
    }


    @Override
    public void onDetailsChanged(String title, String summary, String imageUrl) {
        // The bridge's title, summary and image address become the package id, action and share
        // image for fetchInvoice.
        fetchInvoice(title, summary, imageUrl);
    }

    @Override
    public void onToggled(boolean isAddedToWishList) {

    }

    @Override
    public void onResponse(Object response, String requestTag) {

    }

    private boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // Ignores both arguments and reads the scroll offset of customWebView directly.
        return customWebView.getScrollY() > 0;
    }
}
