/*
 * Hosts a community web page in a WebView and connects it to native login, sharing, photo upload
 * and navigation. onCreate configures the WebView, installs a client that keeps certain same-host
 * links inside and sends the rest out, a chrome client that answers upload requests with a
 * camera-or-file chooser, and a JavaScript bridge named NativeFunction. Login is started from the
 * page or from loginRedirect links with request code 105. When it returns logged in, the user's
 * token is written as a cookie before the callback page loads. Back presses first ask the page
 * whether a popup is open, then go back in history or close.
 */
package com.fsn.nykaa.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.nykaaTV.NykaaTVVideoDetailActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.databinding.FragmentTermsBinding;
import com.fsn.nykaa.listeners.BooleanResultListener;
import com.fsn.nykaa.listeners.ProductActionListener;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.plp.utils.LandingPageBridge;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.util.OptionalValue;
import com.fsn.nykaa.util.PermissionUtils;
import com.fsn.nykaa.util.nykaaTV.NykaaTvUrls;
import com.fsn.nykaa.widget.WebSessionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class NykaaCommunityActivity extends ProductBaseActivity implements ProductActionListener, ContainerFragment.NavigationDrawerCallbacks {
    /**
     * Default page; onCreate replaces it only with an EXTRA_PAGE_URL whose host equals host.
     */
    private String pageUrl = "https://www.community.example/network/onboarding.html";
    /**
     * Derived from the same fixed address as the default pageUrl, so it stays the same even when
     * pageUrl is replaced by an extra.
     */
    private final String host = Uri.parse("https://www.community.example/network/onboarding.html").getHost();
    private final String cookieDomain ="."+host;
    private WebView webView;
    private ProgressBar progressBar;
    private BooleanResultListener loginCallback;
    FragmentTermsBinding binding;
    private ContainerFragment.NavigationDrawerCallbacks containerListener;

    @Override
    protected int getContainerId() {
        return R.id.rootOfferLayout;
    }

    /**
     * Opens the login screen only for users who are not logged in; logged-in users get no action.
     * The callback URL travels as EXTRA_CALLBACK_URL, and onActivityResult reads it back from the
     * result to load it.
     */
    protected void startLogin(String callBackUrl){
        if (User.getUserStatus(this) != User.UserStatus.LoggedIn) {
            Intent intent = new Intent(this, WelcomeLoginActivity.class);
            intent.putExtra("from_where", "community");
            intent.putExtra("screen_name", "App:Community");
            intent.putExtra("EXTRA_CALLBACK_URL", callBackUrl);
            startActivityForResult(intent, 105);
            overridePendingTransition(R.anim.slide_in_up, 0);
        }
    }

    private class CommunityJsBridge extends LandingPageBridge {

        private Context context2;

        public CommunityJsBridge(Context context, RelativeLayout parentLayout, String analyticsCategory, String screenName, String storeId, WebView webView) {
            super(context, parentLayout, analyticsCategory, screenName, storeId, webView);
            this.context2 = context;
        }

        @JavascriptInterface
        public void setStatusBarTheme(String value){
            // A null or empty value falls back to a fixed default color; a value Color.parseColor
            // rejects is logged and ignored in setStatusBarColor.
            if (TextUtils.isEmpty(value)) {
                value = "#757575";
            }
            final String color = value;
            mainHandler.post(() -> NykaaCommunityActivity.this.setStatusBarColor(color));
        }

        @Override
        @JavascriptInterface
        public void doLogin(String callbackUrl){
            startLogin(callbackUrl);
        }
        @JavascriptInterface
        public void goBackToNykaa(){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommunityJsBridge.this.finish();
                }
            });
        }
        @JavascriptInterface
        public void onPopupResult(String value){
            handlePopupState(value);
        }
    }

    @Override
    public void onCountSelected(int size) {

    }

    @Override
    public void onCodeApplied(String pageUrl) {
        if (webView == null) {
            return;
        }
        runOnUiThread(() -> {
            loadUrlInWebView(pageUrl);
        });
    }

    private void loadUrlInWebView(String pageUrl) {
        webView.loadUrl(pageUrl);
    }

    @Override
    public void onSortSelected(BooleanResultListener cb) {
        loginCallback = cb;
        if (User.getUserStatus(this) == User.UserStatus.LoggedIn) {
            observeLogin(cb);
        }
        else{
            NKUtils.startLogin("landing_webview", "landing_webview_page", this,null,new Bundle());
        }
    }

    /**
     * The subscription is held in disposables; WebSessionHelper decides when and what isSuccess is
     * emitted.
     */
    private void observeLogin(BooleanResultListener cb) {
        disposables.add(
                WebSessionHelper.observeSessionCookies(this, true)
                        .subscribe(isSuccess -> onLoginResult(cb, isSuccess))
        );
    }

    /**
     * On success the WebView reloads first so the page picks up the session, then cb gets true; on
     * failure only cb hears false. A null cb is tolerated in both cases.
     */
    private void onLoginResult(BooleanResultListener cb, Boolean isSuccess) {
        if (isSuccess) {
            reloadWebView();

            if (cb != null) {
                cb.onResult(true);
            }

        }
        else if (cb != null){
            cb.onResult(false);
        }
    }

    private CompositeDisposable disposables;

    Disposable imageLoadDisposable;
    /**
     * A malformed URL ends sharing silently, before any spinner is shown. Otherwise the bitmap is
     * fetched on the io scheduler and handled on the main thread, and the subscription is kept in
     * imageLoadDisposable so onDestroy can cancel it.
     */
    private void loadBitmapFromUrl(String title, String description, String url) {
        URL bitmapUrl = null;
        try {
            bitmapUrl = new URL(url);
        } catch (MalformedURLException ignored) {}

        if (bitmapUrl == null) return;

        if (progressBar != null) {
            runOnUiThread(this::showProgress);
        }

        imageLoadDisposable = NKUtils.loadBitmapObservable(bitmapUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(optional -> onImageLoaded(title, description, optional),
                        error -> onImageLoadFailed(title, description, error));
    }

    /**
     * A failed download still shares the title and description, only without an image.
     */
    private void onImageLoadFailed(String title, String description, Throwable throwable) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        NKUtils.shareText(title,description, null, this);
    }

    /**
     * An empty result shares nothing, unlike a failed load, which still shares text; the spinner
     * is hidden either way.
     */
    private void onImageLoaded(String title, String description, OptionalValue<Bitmap> bitmapOptionalValue) {
        if (!bitmapOptionalValue.isEmpty()) {
            NKUtils.shareText(title, description, bitmapOptionalValue.get(), this);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * @apiNote WebViewClient
     */
    public class CommunityWebViewClient extends WebViewClient {

        /**
         * The spinner is shown from the start of each page load until it finishes.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);

            if(isHostMatch(url, host)){
                if(uri.getQueryParameter("loginRedirect") != null) {
                    startLogin(uri.getQueryParameter("loginRedirect"));
                    return true;
                }
                else if
                (
                        (uri.getPathSegments().contains("nykaa-network")) ||
                                (uri.getPathSegments().contains("community")) ||
                                (uri.getPathSegments().contains("checkLogin"))
                ) {
                    return false;
                }
            }
            openExternalUri(uri);
            return true;
        }
    }

    /**
     * Hosts are compared ignoring case; a null or empty URL, or one with no host such as a
     * relative path, never matches. Scheme and port are not compared, so http and https on the
     * same host both match.
     */
    private boolean isHostMatch(String url, String baseUrlHost) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        new StringBuilder().append("### uri ").append(uri);
        return !(uri == null || TextUtils.isEmpty(uri.getHost())) && (uri.getHost().equalsIgnoreCase(baseUrlHost));
    }

    /**
     * @apiNote WebViewChromeClient
     */

    private Uri cameraImageUri = null;
    /**
     * Bridge methods and goBackOrFinish post through this to reach the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pending upload callback from the WebView. It is held from onShowFileChooser until the
     * chooser or permission result arrives, then answered once and cleared.
     */
    public ValueCallback fileCallback;
    private WebChromeClient.FileChooserParams fileChooserParams;

    private class FileChooserChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {

            // A callback that is still pending is answered with null first, because the WebView
            // expects each one to get a reply before a new chooser starts.
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }

            // setting a reference to ValueCallback, use it when receiving the result from file chooser
            fileCallback = filePathCallback;

            // store the reference, will be used later when opening the camera & file chooser
            NykaaCommunityActivity.this.fileChooserParams = fileChooserParams;

            // open file chooser or camera
            try {
                // Without camera permission the request goes out with code 99, and
                // onRequestPermissionsResult then opens the chooser or cancels. Returning true
                // tells the WebView the callback will be answered later.
                if (!PermissionUtils.hasPermission(NykaaCommunityActivity.this, Manifest.permission.CAMERA)) {
                    PermissionUtils.requestPermissionsWithRationale(
                            NykaaCommunityActivity.this, null, 99,
                            new String[]{ Manifest.permission.CAMERA }, null);
                } else {
                    NykaaCommunityActivity.this.openFileChooser();
                }
                return true;
            }
            catch (ActivityNotFoundException e) {
                // Returning false hands the request back to the WebView, so the stored callback is
                // dropped rather than answered.
                fileCallback = null;
                Toast.makeText(getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
        }
    }

    /**
     * @apiNote Webview activity host
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_terms);

        // storeId is replaced only by a non-empty extra; otherwise the field default stays.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras.containsKey("storeId") && !TextUtils.isEmpty(extras.getString("storeId"))) {
                storeId = extras.getString("storeId");
            }

            if (extras.containsKey(PAGE_VIEW_SOURCE)) {
                pageViewSource = extras.getString(PAGE_VIEW_SOURCE);
            }
        }

        disposables = new CompositeDisposable();

        webView = findViewById(R.id.webView1);

        Bundle extras = getIntent().getExtras();
        // Only an address on the default page's host may replace pageUrl; any other value is
        // ignored and the default page loads.
        if (extras != null && extras.containsKey("EXTRA_PAGE_URL")) {
            String extraPageUrl = extras.getString("EXTRA_PAGE_URL");
            if (isHostMatch(extraPageUrl, host)) {
                pageUrl = extraPageUrl;
            }
        }

        // findViewById returns null when the layout has no view with this id, which is why every
        // progressBar use is guarded.
        progressBar = findViewById(com.razorpay.R.id.progressBar);

        // scrollbars overlay the content at the view's edge
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Keeps the scrollbars visible instead of fading them out.
        webView.setScrollbarFadingEnabled(false);

        // enable file access
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // Runs after the individual settings above, so any setting it also applies overrides the
        // value set here.
        NKUtils.configureWebSettings(webView, false);

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
        }

        webView.setWebViewClient(new CommunityWebViewClient());
        webView.setWebChromeClient(new FileChooserChromeClient());
        // Analytics category and screen name are passed empty; the store id comes from getStoreId,
        // so it already reflects the storeId extra read above.
        LandingPageBridge pageBridge = new CommunityJsBridge(this,
                binding.rootLayout,
                "",
                "",
                getStoreId(), webView);

        // Page script reaches the bridge as window.NativeFunction; it is added before the first
        // loadUrl below so the object exists on that first page.
        webView.addJavascriptInterface(pageBridge , "NativeFunction");
        pageBridge.setProductNavigator((ContainerFragment.NavigationDrawerCallbacks) this);
        pageBridge.setPageNavigator(containerListener);
        pageBridge.setLandingListener(this);

        // Every request from this WebView carries the default user agent followed by this marker.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " [NykaaNetwork-Android]");
        // Removes all WebView cookies before the first load; a logged-in user's token cookie is
        // set again just below.
        clearCookies(getApplicationContext());

        // Adds the launch source as a source query parameter; for example, an empty pageViewSource
        // adds source= with no value to the default page.
        String targetUrl =
                Uri.parse(pageUrl)
                .buildUpon().appendQueryParameter("source", pageViewSource)
                .build().toString();

        // Logged-in users get the token cookie written before the page loads; guests load straight
        // away.
        if(User.getUserStatus(this) == User.UserStatus.LoggedIn) {
            syncCookiesAndLoad(targetUrl);
        } else {
            webView.loadUrl(targetUrl);
        }
    }
    @Override
    protected void onDestroy() {
        // Cancels an image download still in flight so its callbacks do not act on the destroyed
        // activity.
        if (imageLoadDisposable != null && !imageLoadDisposable.isDisposed()) {
            imageLoadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected AnalyticsTracker.ScreenName getViewedFrom() {
        return AnalyticsTracker.ScreenName.Home;
    }

    @Override
    public void showPage(ContainerFragment.NavigationPage page) {

    }

    @Override
    public void showProductPageWithTitle(FilterQuery filterQuery, String title) {

    }

    @Override
    protected boolean shouldAddToBackStack() {
        return false;
    }

    @Override
    public String getStoreId() {
        // An empty storeId falls back to AppConfig.appType.
        return TextUtils.isEmpty(storeId) ? AppConfig.appType : storeId;
    }

    public  @Override
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The login return needs request code 105, result code 106, a logged-in user and non-null
        // data. It then loads the callback URL after the token cookie is set, and it returns here
        // even when that URL is empty. Results that fail these checks fall through to the upload
        // check below.
        if(requestCode == 105 && resultCode == 106
                && User.getUserStatus(this) == User.UserStatus.LoggedIn && data != null){
            String callUrl = data.getStringExtra("EXTRA_CALLBACK_URL");
            if (!TextUtils.isEmpty(callUrl)) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                syncCookiesAndLoad(callUrl);
            }
            return;
        }

        // Result of the chooser started in openFileChooser with request code 100.
        if (requestCode == 100 && fileCallback != null) {

            Uri[] results = null;

            // check if response is positive
            if (resultCode == Activity.RESULT_OK) {
                // A returned data URI means a file was picked. With none, the photo the camera
                // wrote to cameraImageUri is used. A cancel leaves results null, which tells the
                // WebView no file was chosen.
                if (data != null && data.getData() != null) {
                    // if getData() is a valid uri (not NULL), then camera did not work
                    if (data.getData() != null) {
                        results = new Uri[]{data.getData()};
                    }

                } else if (cameraImageUri != null) {
                    results = new Uri[]{toContentUri(cameraImageUri)};
                }

            }

            // The callback is answered once and cleared, so a later chooser starts fresh.
            fileCallback.onReceiveValue(results);
            fileCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * On API 26 and above, a file URI is turned into a content URI through the app's FileProvider
     * authority, which is the package name plus ".provider". Lower levels get the URI unchanged,
     * and null stays null.
     */
    private Uri toContentUri(Uri uri) {
        if (uri != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (uri.getPath() != null) {
                    return FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(uri.getPath()));
                }
            }
            return uri;
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the chooser if the first result, or a second one when present, is granted.
        // Otherwise it shows a toast and cancels the pending upload with null so the WebView is
        // not left waiting.
        if (requestCode == 99) {
            // Check if the only required permission has been granted
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                openFileChooser();
            } else {
                Toast.makeText(this, "The app is not allowed to access device camera. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
            }
        }
    }

    /**
     * Builds a chooser over the WebView's own file intent, limited to openable images, with camera
     * capture offered as an extra entry. The capture target is a new IMG_<current millis>.jpg in
     * the app's external Pictures/NykMedia folder, and its file URI is kept in cameraImageUri for
     * onActivityResult. It relies on fileChooserParams having been stored by onShowFileChooser.
     */
    private void openFileChooser() {
        Intent intent = fileChooserParams.createIntent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        // Request code 100 matches the upload branch in onActivityResult.
        int resultCode = 100;
        // file chooser intent
        File imageStorageDir = new File(
                getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "NykMedia");

        // Create the storage directory if it does not exist
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }

        // create camera captured image file path and name
        File file = new File(
                imageStorageDir + File.separator + "IMG_"
                        + String.valueOf(System.currentTimeMillis())
                        + ".jpg");
        cameraImageUri = Uri.fromFile(file);

        // camera capture image intent
        final Intent captureIntent = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        // From Android 7 another app is given the file through the app's provider, not its path.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".provider", file) : cameraImageUri);

        Intent chooserIntent = Intent.createChooser(intent, "File Browser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});

        startActivityForResult(chooserIntent, resultCode);
    }

    @Override
    public void onDetailsChanged(String title, String description, String shareImageUrl) {
        loadBitmapFromUrl(title, description, shareImageUrl);
    }

    @Override
    public void onBackPressed() {
        if(webView != null){
            final ValueCallback<String> callback = new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String shouldPass) {
                    handlePopupState(shouldPass);
                }
            };
            webView.evaluateJavascript("isPopupOpen();", callback);
        }
    }

    @Override
    public void onToggled(boolean isEnabled) {

    }

    private void reloadWebView() {

        if (webView != null) {
            webView.reload();
        }

    }

    private void handlePopupState(String popupState) {
       // parseBoolean accepts only "true", ignoring case; "false", "null" or a quoted string such
       // as "\"true\"" all count as closed.
       boolean isOpen = Boolean.parseBoolean(popupState);
       if(!isOpen) goBackOrFinish();
    }

    /**
     * Posted to the main thread because it can be reached from a bridge method on a WebView
     * background thread. Web history is used first, and the activity closes only when there is
     * none.
     */
    private void goBackOrFinish(){
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(webView.canGoBack()){
                    webView.goBack();
                }
                else{
                    finish();
                    overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
                }
            }
        });
    }

    private void clearCookies(Context context) {
        // Removes cookies for every site, not only the community host, and flushes so the removal
        // is written out.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /**
     * Writes the user's URL-encoded token as the NCID cookie for cookieDomain and enables
     * third-party cookies for this WebView. url is loaded only from the setCookie callback, so the
     * first request already carries the cookie. For example, a token "a b" becomes NCID=a+b.
     */
    private void syncCookiesAndLoad(String url){
        String authenticationToken = User.getInstance(getApplicationContext()).getAuthenticationToken();
        String cookieVal = null;
        try {
            cookieVal =  "NCID="+URLEncoder.encode(authenticationToken,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String finalUrl = url;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        cookieManager.setCookie(cookieDomain, cookieVal, new ValueCallback<Boolean>(){
            @Override
            public void onReceiveValue(Boolean value) {
            webView.loadUrl(finalUrl);
            }
        });
    }

    /**
     * A string Color.parseColor rejects is logged, and the status bar keeps its current color.
     */
    private void setStatusBarColor(String hexColorCode){
        Window window = getWindow();
        try {
            window.setStatusBarColor(Color.parseColor(hexColorCode));
        }
        catch (Exception e){
            Logger.logTrace(NykaaCommunityActivity.class.getName(), e.getMessage());
        }
    }

    private String pageViewSource = "";
    /**
     * Does nothing while the activity is finishing. Video links open the in-app video screen,
     * using the last path segment as the video id. Video links with no last segment, and all other
     * links, go to any app handling ACTION_VIEW; a missing handler is only logged.
     */
    private void openExternalUri(Uri uri) {
        if (isFinishing() || uri == null) {
            return;
        }

        if (NykaaTvUrls.isNykaaTvUrl(uri)) {
            String videoId = uri.getLastPathSegment();

            if (!TextUtils.isEmpty(videoId)) {
                startActivity(NykaaTVVideoDetailActivity.newIntentWithVideoId(this, videoId, NykaaTvAnalytics.Screen.NykaaNetwork));
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                return;
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.logTrace(NykaaCommunityActivity.class.getName(), e.getMessage());
        }
    }
    @Override
    protected boolean getCartMenuItemVisibility() {return false;}
    @Override
    protected boolean getSearchMenuItemVisibility() {return false;}
    @Override
    protected boolean getNotificationMenuItemVisibility() {return false;}

    @Override
    protected boolean shouldOpenDetailsActivity() {
        return true;
    }

    @Override
    public void showProductListPageWithTitle(FilterQuery filterQuery, String title) {
        // Only Deals queries open a product list; other query types and null are ignored.
        if (filterQuery != null && filterQuery.getQueryType() == FilterQuery.FilterType.Deals){
            Intent intent = new Intent(this, ViewProductsActivity.class);
            intent.putExtra("FILTER_QUERY", filterQuery);
            intent.putExtra("is_from_deals", true);
            intent.putExtra("activity_title", title);
            startActivity(intent);
        }
    }

    @Override
    protected AnalyticsTracker.ScreenName getAnalyticsPage() {
        return AnalyticsTracker.ScreenName.NykaaCommunity;
    }

    private static final String PAGE_VIEW_SOURCE = "NykaaCommunityActivity.PageViewSource";
    protected String storeId = AppConfig.appType;

    @Override
    protected RelativeLayout getParentLayout() {
        return binding.rootLayout;
    }
}
