/*
 * Shows an offer landing page in a WebView and ties it to the app's login, wishlist, share and
 * image-picking flows. onCreate reads the offer and URL from the arguments, registers on the
 * EventBus and creates the disposable set. onCreateView then builds the presenter, exposes the
 * JavaScript bridge as "AndroidFunction", sets up the chrome and web clients, adds the app version
 * to the URL and loads it. The bridge and presenter call back through the contract methods, which
 * reload the page, start login, share a downloaded image or show a snackbar. Results from login,
 * the bridge's other screens and the image chooser come back through onActivityResult, told apart
 * by request and result codes.
 */
package com.fsn.nykaa.plp.offerlanding.views;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.activities.WishListActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.listeners.BooleanResultListener;
import com.fsn.nykaa.listeners.ProductActionListener;
import com.fsn.nykaa.model.PinkBoxReloadRequired;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.nykaabase.product.ProductFragment;
import com.fsn.nykaa.plp.offerlanding.presenter.ProductListPresenter;
import com.fsn.nykaa.plp.offerlanding.presenter.contracts.ProductListPresenterContract;
import com.fsn.nykaa.plp.offerlanding.views.contracts.OfferLandingViewContract;
import com.fsn.nykaa.plp.utils.LandingPageBridge;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.util.OptionalValue;
import com.fsn.nykaa.util.PermissionUtils;
import com.fsn.nykaa.widget.WebSessionHelper;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the view contract and the product action listener, so the presenter and the
 * bridge can call back into it. Members not declared here, such as snackbarAnchor and getStoreId,
 * come from its supertypes.
 */
public class PLPOfferLandingFragment extends ProductFragment implements OfferLandingViewContract, ProductActionListener {
    private RelativeLayout rootLayout;
    /**
     * Used as the log tag when the loaded URL is logged.
     */
    public static String TAG = "OfferLandingFragment";
    /**
     * Stays empty unless the offer supplies a title. updateTitle sets it to "OfferDetails" when
     * there is no offer, and it is passed to the bridge.
     */
    private String title = "";
    private Offer offer;
    /**
     * Comes from the arguments but is replaced by the offer's landing URL when an offer exists.
     * onCreateView gives it a scheme and an app_version parameter, and its host decides which
     * pages stay inside the WebView.
     */
    private String offerUrl;
    /**
     * Created in onCreateView with this fragment as its view, and handed to the bridge as its
     * product actions.
     */
    private ProductListPresenterContract presenter13;
    /**
     * The host activity, cast in onAttach; the bridge uses it to navigate.
     */
    private ContainerFragment.NavigationDrawerCallbacks navigationCallbacks2;
    /**
     * Holds the host activity from onAttach, which is cast to Activity, AppCompatActivity or a
     * named activity in many places.
     */
    private Context context;
    /**
     * Kept from onSortSelected so that a login outcome arriving later in onActivityResult can
     * still be reported to the caller.
     */
    private BooleanResultListener resultListener;
    private ProgressBar progressBar;
    private LandingPageBridge landingHelper;
    private WebView webView2;
    /**
     * The WebView's pending file request. A new request first answers the old one with null, and
     * each answered request is set back to null so it receives a value only once.
     */
    private ValueCallback filePathCallback;
    /**
     * Saved so that openImagePicker can build the gallery intent even after a permission request
     * has come in between.
     */
    private WebChromeClient.FileChooserParams fileChooserParams;
    /**
     * Turns true only in onCreateView, when the URL has mode=fullscreen and an action bar was
     * actually hidden.
     */
    private boolean fullScreen;
    /**
     * File Uri of the latest camera capture target; it is returned to the page when the chooser
     * result carries no data.
     */
    private Uri cameraImageUri = null;
    /**
     * Created in onCreate and disposed in onDestroy; it holds the bitmap and session-cookie
     * subscriptions.
     */
    private CompositeDisposable disposables;

    public PLPOfferLandingFragment() {
    }

    /**
     * Returns the installed versionName, or null if the package lookup fails; onCreateView appends
     * the result as app_version.
     */
    private String getAppVersionName() {
        String version = null;
        PackageManager packageManager = getContext().getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packInfo != null) {
            version = packInfo.versionName;
        }

        return version;
    }

    /**
     * Does nothing if the URL cannot be parsed. Otherwise it loads the bitmap on the io scheduler
     * and delivers it on the main thread. Adding the subscription to disposables means it is
     * dropped in onDestroy.
     */
    private void downloadBitmap(final String title, final String subject, final String url) {

        URL newUrl = null;
        try {
            newUrl = new URL(url);
        } catch (MalformedURLException e) {
        }

        if (newUrl == null) {
            return;
        }

        // runOnUiThread lets this method be called from a non-UI thread while the progress bar
        // still changes on the UI thread.
        if (progressBar != null) {
            ((Activity) context).runOnUiThread(() -> showProgress());
        }

        disposables.add(NKUtils.loadBitmapObservable(newUrl)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> onBitmapLoaded(title, subject, bitmap),
                        error -> onBitmapError(title, subject, error)));
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * After 2000 ms it switches the activity to sensor orientation, so the orientation forced when
     * a custom view is shown or hidden is released. The timer is cancelled once it has fired with
     * an activity present.
     */
    private void scheduleOrientationReset() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    timer.cancel();
                }
            }
        }, 2000);
    }

    /**
     * Returns an empty string when there is no context, no user or no email, so the JavaScript
     * call always gets a string.
     */
    private String getUserEmail() {
        String email = "";
        if (context != null && User.getInstance(context) != null) email = User.getInstance(context).getEmailAddress();
        return email != null ? email : "";
    }

    private boolean isOfferHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(offerUrl).getHost());
    }

    /**
     * Replaces the chrome client set just before it with one that also handles file requests,
     * while keeping the custom-view behaviour. Without camera permission it asks with code 99, and
     * onRequestPermissionsResult then opens the picker. Returning true tells the WebView the
     * request was taken; on ActivityNotFoundException the callback is dropped and false is
     * returned.
     */
    private void setupFileChooser() {
        webView2.setWebChromeClient(new CustomViewChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
                // The WebView waits for an answer to every request, so a still-pending earlier one
                // is answered with null before being replaced.
                if (PLPOfferLandingFragment.this.filePathCallback != null) {
                    PLPOfferLandingFragment.this.filePathCallback.onReceiveValue(null);
                    PLPOfferLandingFragment.this.filePathCallback = null;
                }
                PLPOfferLandingFragment.this.filePathCallback = filePathCallback;
                PLPOfferLandingFragment.this.fileChooserParams = fileChooserParams;

                try {
                    if (!PermissionUtils.hasPermission(context, Manifest.permission.CAMERA)) {
                        PermissionUtils.requestPermissionsWithRationale((Activity) context, PLPOfferLandingFragment.this, 99, new String[]{Manifest.permission.CAMERA}, null);
                    } else {
                        openImagePicker();
                    }
                    return true;
                } catch (ActivityNotFoundException e) {
                    PLPOfferLandingFragment.this.filePathCallback = null;
                    Toast.makeText(context, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        });
    }

    /**
     * An empty OptionalValue shares nothing, but the progress bar is hidden either way.
     */
    private void onBitmapLoaded(String title, String subject, OptionalValue bitmap) {
        if (!bitmap.isEmpty()) {
            NKUtils.shareText(title, subject, (Bitmap) bitmap.get(), context);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Still shares the title and subject, just without an image.
     */
    private void onBitmapError(String title, String subject, Throwable error) {

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        NKUtils.shareText(title, subject, null, context);
    }

    /**
     * Accepts a null listener; onCreateView passes one. A logged-in result reloads the page so it
     * picks up the session before the listener hears true.
     */
    private void onLoginResult(BooleanResultListener resultListener, Boolean isLoggedIn) {
        if (isLoggedIn) {
            reloadWebView();

            if (resultListener != null) {
                resultListener.onResult(true);
            }
        } else {
            if (resultListener != null) {
                resultListener.onResult(false);
            }
        }
    }

    private void loadUrl(String url) {
        webView2.loadUrl(url);
    }

    /**
     * Each call adds one subscription; the answer goes through onLoginResult.
     */
    private void checkLoginStatus(BooleanResultListener resultListener) {
        disposables.add(WebSessionHelper.observeSessionCookies(context, true).subscribe(loggedIn -> onLoginResult(resultListener, loggedIn)));
    }

    /**
     * Needs fileChooserParams from a prior file request. The gallery intent is limited to images,
     * and a camera intent writing to a new IMG_<millis>.jpg is offered next to it. The result
     * returns with request code 100.
     */
    private void openImagePicker() {
        Intent galleryImageIntent = fileChooserParams.createIntent();
        galleryImageIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryImageIntent.setType("image/*");

        File imageStorageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "LumoraMedia");
        // mkdirs creates the app-specific subfolder on first use; its boolean result is not
        // checked.
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }

        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        // This file: Uri, not the provider Uri, is what onActivityResult hands back to the page.
        cameraImageUri = Uri.fromFile(file);

        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android 7 another app is given the file through the app's provider, not its path.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file) : cameraImageUri);

        Intent chooserIntent = Intent.createChooser(galleryImageIntent, "File Browser");
        // EXTRA_INITIAL_INTENTS adds the camera as an extra entry in the gallery chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});

        startActivityForResult(chooserIntent, 100);
    }

    /**
     * The two argument keys are read back in onCreate, where an offer's own landing URL takes
     * precedence over url.
     */
    public static PLPOfferLandingFragment newInstance(Offer object, String url) {
        PLPOfferLandingFragment fragment = new PLPOfferLandingFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.fsn.nykaa.fragments.OfferLandingFragment.offer", object);
        args.putString("OFFER_URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Boxes the flag; it stays false unless onCreateView hid the action bar for mode=fullscreen.
     */
    public Boolean isFullScreen() {
        return fullScreen;
    }

    private void reloadWebView() {
        if (webView2 != null) {
            webView2.reload();
        }
    }

    /**
     * Finds the host by simple class name, so only activities named exactly HomeActivity or
     * WishListActivity get a page title; other hosts just update the field. Called on attach and
     * on resume.
     */
    private void updateTitle() {
        if (offer != null) {
            title = offer.getTitle();
            if (context.getClass().getSimpleName().equalsIgnoreCase("HomeActivity")) {
                ((HomeActivity) context).setPageTitle(offer.getTitle());
            } else if (context.getClass().getSimpleName().equalsIgnoreCase("WishListActivity")) {
                ((WishListActivity) context).setPageTitle(offer.getTitle());
            }
        } else {
            title = "OfferDetails";
            if (context.getClass().getSimpleName().equalsIgnoreCase("HomeActivity")) {
                ((HomeActivity) context).setPageTitle("Offer Details");
            } else if (context.getClass().getSimpleName().equalsIgnoreCase("WishListActivity")) {
                ((WishListActivity) context).setPageTitle("Offer Details");
            }
        }
    }

    @Override
    public void onCountSelected(int count) {

    }

    /**
     * Besides the presenter, onCreateView uses it for the first load. It is ignored before attach
     * or before the WebView exists, and runs on the UI thread as WebView requires.
     */
    @Override
    public void onCodeApplied(String url) {
        if (context != null && webView2 != null) {
            ((Activity) context).runOnUiThread(() -> loadUrl(url));
        }
    }

    /**
     * A logged-in user only has the session cookies confirmed, which reloads the page and reports
     * true. Otherwise login starts, and its outcome returns through onActivityResult with
     * from_where "landing_webview".
     */
    @Override
    public void onSortSelected(BooleanResultListener resultListener) {
        this.resultListener = resultListener;
        if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
            checkLoginStatus(resultListener);
        } else {
            NKUtils.startLogin("landing_webview", "landing_webview_page", (Activity) context, this, new Bundle());
        }
    }

    /**
     * EventBus handler, active between the register in onCreate and the unregister in onDestroy.
     */
    @Subscribe
    public void getStatus(PinkBoxReloadRequired reloadRequired) {
        if (reloadRequired != null && reloadRequired.isReloadPinkBox()) {
            reloadWebView();
        }
    }

    /**
     * Ignores the object and shows the fixed success snackbar.
     */
    @Override
    public void onDataReceived(Object object) {
        showSnackbar(context.getString(R.string.notify_me_msg_without_name), "snackbar.success", "");
    }

    /**
     * Handles three request codes: 105 for login outcomes, 1020 for results carrying an event
     * type, and 100 for the image chooser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 105) {
            if (resultCode == 106) {
                // Acts only if the user is now logged in; from_where decides whether to send the
                // wishlist call with the given product id or to repeat the login-gated step.
                if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {

                    if (data == null) {
                        return;
                    }

                    String from = data.getStringExtra("from_where");

                    if ("offer_landing_screen".equals(from)) {
                        String productId = data.getStringExtra("key_product_id");
                        new Product().addToWishListFromLanding(context.getApplicationContext(), "com.fsn.nykaa.adapter." + "remove" + "FromWishList", false, rootLayout, "1", "0", productId);
                    } else if ("landing_webview".equalsIgnoreCase(from)) {
                        // Runs again now that the user is logged in, so the cookie check reloads
                        // the page and answers the saved listener with true.
                        onSortSelected(resultListener);
                    }
                }
            } else if (resultCode == 108) {
                // Result code 108 for the landing WebView tells the waiting caller that login did
                // not succeed.
                if (data != null && "landing_webview".equalsIgnoreCase(data.getStringExtra("from_where"))) {
                    if (null != resultListener) {
                        resultListener.onResult(false);
                    }

                }

            }
        } else if (requestCode == 1020) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                JSONObject child = null;
                try {
                    // A missing or malformed message leaves child null, which is still passed on.
                    child = new JSONObject(bundle.getString("message", ""));
                } catch (Exception je) {
                }

                if (bundle != null) {
                    String event_type = bundle.getString("event_type");
                    if ("notifyme".equalsIgnoreCase(event_type)) {
                        onDataReceived(child);
                    } else if ("addtobag".equalsIgnoreCase(event_type)) {
                        showAddedToCart(child);
                    }
                }
            }
        } else if (requestCode == 100 && filePathCallback != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                // When the result has no data Uri, the camera file Uri is returned; a gallery pick
                // returns its own data Uri.
                if (data == null || data.getData() == null) {
                    if (cameraImageUri != null) {
                        results = new Uri[]{cameraImageUri};
                    }
                } else {
                    if (data.getData() != null) {
                        results = new Uri[]{data.getData()};
                    }
                }
            }
            // The callback is always answered here and then cleared, so the WebView can accept the
            // next file request.
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    /**
     * If a bridge already exists, it is given the presenter and the new host again. A host that
     * lacks NavigationDrawerCallbacks causes a ClassCastException with a clear message.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.context = context;
            navigationCallbacks2 = (ContainerFragment.NavigationDrawerCallbacks) context;
            if (landingHelper != null) {
                landingHelper.setProductActions(presenter13);
                landingHelper.setProductNavigator(navigationCallbacks2);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
        updateTitle();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The |= sets only the fullscreen and keep-screen-on bits, and &= ~ in portrait clears
        // only those two, leaving any other window flags as they were.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getActivity() != null) {
                WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getActivity().getWindow().setAttributes(attrs);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getActivity() != null) {
                WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getActivity().getWindow().setAttributes(attrs);
            }
        }
    }

    /**
     * An offer from the arguments overrides OFFER_URL with its landing URL, and its title is used
     * only if non-empty. The EventBus registration pairs with the unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            offer = bundle.getParcelable("com.fsn.nykaa.fragments.OfferLandingFragment.offer");
            offerUrl = bundle.getString("OFFER_URL");
        }
        EventBus.getDefault().register(this);
        disposables = new CompositeDisposable();


        if (offer != null) {
            offerUrl = offer.getOfferLandingPageURL();
            if (!TextUtils.isEmpty(offer.getTitle())) {
                title = offer.getTitle();
            }
        }

        fullScreen = false;

    }

    /**
     * Builds the presenter before the bridge that receives it, and sets the bridge and WebView
     * settings before the first load through onCodeApplied.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_terms, container, false);
        rootLayout = (RelativeLayout) viewRoot.findViewById(R.id.rootOfferLayout);
        presenter13 = new ProductListPresenter(context, this);

        // The id comes from a library's R class, so the inflated layout must contain a view with
        // that id.
        progressBar = viewRoot.findViewById(com.razorpay.R.id.progressBar);
        webView2 = viewRoot.findViewById(R.id.webView1);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        // Snackbars shown by this fragment attach to the root layout.
        snackbarAnchor = rootLayout;

        // Refresh the web session when no PHP session cookie is present
        String URL = "https://www.lumora.example/app-api/index.php";
        String domain = Uri.parse(URL).getHost();
        String cookie = CookieManager.getInstance().getCookie(domain);
        if (TextUtils.isEmpty(cookie) || !cookie.contains("PHPSESSID")) {
            // A null listener means only the reload happens when the session is confirmed.
            checkLoginStatus(null);
        }

        // The page can call this object under the name "AndroidFunction"; it gets the presenter,
        // the navigator and this fragment as its landing listener.
        landingHelper = new LandingPageBridge(context, rootLayout, offerUrl, title, getStoreId(), webView2);
        webView2.addJavascriptInterface(landingHelper, "AndroidFunction");
        landingHelper.setProductActions(presenter13);
        landingHelper.setProductNavigator(navigationCallbacks2);
        landingHelper.setLandingListener(this);

        webView2.setWebChromeClient(new CustomViewChromeClient());
        webView2.getSettings().setJavaScriptEnabled(true);
        webView2.getSettings().setDomStorageEnabled(true);
        webView2.getSettings().setAllowContentAccess(true);

        // Replaces the plain chrome client set above with one that also answers file requests.
        setupFileChooser();

        String ua = webView2.getSettings().getUserAgentString();
        // A fixed token is put before the default user agent so pages can tell they run inside the
        // app.
        String userAgent = "lumora-android " + ua;
        webView2.getSettings().setUserAgentString(userAgent);

        try {
            Uri uri = Uri.parse(offerUrl);
            String scheme = uri.getScheme();
            if (scheme == null) {
                offerUrl = "https://" + offerUrl;
            }

            offerUrl = Uri.parse(offerUrl).buildUpon().appendQueryParameter("app_version", getAppVersionName()).toString();
        } catch (Exception e) {
            CrashlyticsLogger.logWithPriority(6, getClass().getName(), "Exception on Offer Url - " + offerUrl);
            CrashlyticsLogger.recordException(e);
        }

        try {
            // Needs a non-empty URL, a mode parameter equal to "fullscreen" ignoring case, and an
            // AppCompatActivity host. fullScreen turns true only if an action bar existed to hide.
            if (!TextUtils.isEmpty(offerUrl) && !TextUtils.isEmpty(Uri.parse(offerUrl).getQueryParameter("mode")) && Uri.parse(offerUrl).getQueryParameter("mode").equalsIgnoreCase("fullscreen") && context instanceof AppCompatActivity) {
                final ActionBar supportActionBar = ((AppCompatActivity) context).getSupportActionBar();
                if (null != supportActionBar) {
                    ((AppCompatActivity) context).getSupportActionBar().hide();
                    fullScreen = true;
                }

            }
        } catch (Exception e) {
            CrashlyticsLogger.logWithPriority(6, getClass().getName(), "Exception on Offer Url - " + offerUrl);
            CrashlyticsLogger.recordException(e);
        }

        onCodeApplied(offerUrl);

        Logger.logVerbose(TAG, "WebView Load URL : " + offerUrl);

        // Tracks the action bar title when it has one, otherwise a fixed offers label.
        if (!TextUtils.isEmpty(((AppCompatActivity) context).getSupportActionBar().getTitle())) {
            AnalyticsTracker.trackPairTracking(context.getApplicationContext(), (((AppCompatActivity) context).getSupportActionBar().getTitle().toString()), getStoreId());
        } else {
            AnalyticsTracker.trackPairTracking(context.getApplicationContext(), "Lumora Offers", getStoreId());
        }


        webView2.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // The e-mail is passed as a quoted, escaped JavaScript string literal, only to a page of the offer's own site
                if (isOfferHost(url)) {
                    view.loadUrl("javascript:(function() {" +
                            "getEmailAddress(" + JSONObject.quote(getUserEmail()) + ");" +
                            "})()");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // the page sees the app's bridge: only the offer's own site loads here, other links open in the browser
                if (isOfferHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                // Returning true stops the WebView's own navigation; pages on the offer host are
                // loaded by the explicit loadUrl call. A link that no app can open is dropped
                // quietly.
                return true;
            }

        });
        NKUtils.disableDeeplinkWebView(progressBar, webView2, offerUrl);
        // On key-down, the back key moves back in the WebView's history only while this fragment
        // is the visible one in the container. Returning false leaves back handling to the
        // activity.
        webView2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The container id comes from a library's R class and must match the container
                    // the host places this fragment in.
                    final Fragment selectedFragment = getFragmentManager().findFragmentById(com.evleno.ndn_sdk.R.id.container);
                    if (selectedFragment instanceof PLPOfferLandingFragment && selectedFragment.isVisible()) {
                        WebView webView = (WebView) v;
                        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });


        return viewRoot;
    }

    /**
     * Disposing drops pending bitmap and cookie subscriptions so their callbacks do not reach a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter13.refreshView();
    }

    /**
     * Destroys the WebView, after which it cannot be used again. A host named HomeActivity gets
     * the app name back as its title.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (webView2 != null) {
            webView2.destroy();
        }


        if (context.getClass().getSimpleName().equalsIgnoreCase("HomeActivity")) {
            ((HomeActivity) context).setPageTitle(context.getString(com.razorpay.R.string.app_name));
        }
    }

    /**
     * Pauses the WebView when the fragment leaves the foreground; onResume resumes it.
     */
    @Override
    public void onPause() {
        super.onPause();
        webView2.onPause();
    }

    /**
     * Code 99 comes from the file request in setupFileChooser. Any denied permission answers the
     * page with null and shows a toast; all granted opens the picker with the saved params.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 99) {
            // A cancelled request has no results: the picker is answered without a file.
            if (grantResults.length == 0) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                    Toast.makeText(context, "The app is not allowed to access device camera. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            openImagePicker();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Resumes the WebView, restores the title and logs screen views.
     */
    @Override
    public void onResume() {
        super.onResume();
        webView2.onResume();
        updateTitle();
        AnalyticsTracker.logScreenView(AnalyticsTracker.ScreenName.TermsAndConditions);

        try {
            SharedPreferences sharedpreferences = NKUtils.getUserPrefs(context.getApplicationContext());
            // The deeplink source is removed right after it is read, so only the first resume
            // after a deeplink logs OfferLandingViewed with it; later resumes log a plain Offers
            // view. A JSONException skips logging.
            if (sharedpreferences.getString("deeplink_Source", "").length() > 0) {
                JSONObject data = new JSONObject();
                data.put("Source", sharedpreferences.getString("deeplink_Source", ""));
                sharedpreferences.edit().remove("deeplink_Source").apply();
                AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Offers, AnalyticsTracker.UiAction.OfferLandingViewed, data);
            } else {
                AnalyticsTracker.logScreenView(AnalyticsTracker.ScreenName.Offers);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        webView2.onPause();
    }

    @Override
    public void onToggled(boolean isOnWishList) {

    }

    /**
     * Shares the product, with productId as the share title and urlKey as the subject, using the
     * image at mediaUrl when it loads.
     */
    @Override
    public void onDetailsChanged(String productId, String urlKey, String mediaUrl) {
        downloadBitmap(productId, urlKey, mediaUrl);
    }

    /**
     * Places the WebView's fullscreen content over the whole window and restores the window when
     * it ends. customView and customViewCallback are non-null only while such content is shown.
     */
    public class CustomViewChromeClient extends WebChromeClient {
        private View customView;
        private CustomViewCallback customViewCallback;

        @Override
        public void onHideCustomView() {
            if (getActivity() != null) {
                ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(this.customView);
                this.customView = null;
                getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                this.customViewCallback.onCustomViewHidden();
                this.customViewCallback = null;
                scheduleOrientationReset();
            }
        }

        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            // If a view is already shown, that view is hidden and the new one is not added.
            // Otherwise the view is added over the decor view, and the forced orientation is
            // released after 2000 ms.
            if (getActivity() != null) {
                if (this.customView != null) {
                    onHideCustomView();
                    return;
                } else {
                    this.customView = paramView;
                    this.customViewCallback = paramCustomViewCallback;
                    getActivity().setRequestedOrientation(6);
                    ((FrameLayout) getActivity().getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(1);
                    scheduleOrientationReset();
                }
            }
        }
    }

}
