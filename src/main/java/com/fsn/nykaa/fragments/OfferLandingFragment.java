/*
 * Shows an offer landing page in a WebView and connects it to the host activity's navigation,
 * login, wishlist and sharing. onCreate reads the arguments set by the two factory methods; when
 * an offer is present, its own landing URL replaces the passed one. onCreateView builds the
 * WebView, exposes a LandingPageBridge to page JavaScript, appends the app version to the URL and
 * loads the page. The fragment is handed to the bridge as its landing listener and to a
 * ProductListPresenter, and implements the callbacks that load JavaScript, check the web session,
 * start login or share an image. File uploads go through a chooser gated by camera permission, and
 * the picked file returns through onActivityResult.
 */
package com.fsn.nykaa.fragments;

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
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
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

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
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
import com.fsn.nykaa.plp.offerlanding.views.contracts.OfferLandingViewContract;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.plp.utils.LandingPageBridge;
import com.fsn.nykaa.util.OptionalValue;
import com.fsn.nykaa.util.PermissionUtils;
import com.fsn.nykaa.widget.WebSessionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must implement both ProductListFragment.ProductClickListener and
 * ContainerFragment.NavigationDrawerCallbacks; onAttach casts to both and throws if either cast
 * fails.
 */
public class OfferLandingFragment extends ProductFragment implements OfferLandingViewContract, ProductActionListener {

    /**
     * Null when the fragment was created without an offer; updateTitle then falls back to a
     * generic title.
     */
    private Offer offer;
    private RelativeLayout rootLayout;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Replaced by the offer's own URL in onCreate when an offer exists, then extended with
     * app_version in onCreateView; isOfferHost compares every navigated URL against its host.
     */
    private String offerUrl;

    private String offerTitle = "";

    /**
     * True only when the URL carries mode=fullscreen and the action bar was actually hidden;
     * together with a false webViewCanGoBack it stops back presses from leaving the page.
     */
    private boolean fullscreen;
    /**
     * File URI of the photo the camera may write; it becomes the upload result when the chooser
     * returns no data of its own.
     */
    private Uri cameraImageUri = null;
    /**
     * Carries the delayed back navigation after impressions are flushed; onDestroy removes its
     * pending posts.
     */
    private Handler handler = new Handler();
    private String storeId;
    /**
     * Only newInstanceWithBackFlag sets this; the plain factory leaves it at false.
     */
    private boolean webViewCanGoBack;
    private CompositeDisposable disposables;
    /**
     * Set through onToggled; when true, leaving the page first runs a flush script in the WebView.
     */
    private boolean flushImpressionsNeeded;
    /**
     * Kept so the request can be retried or failed from onActivityResult after the login screen
     * returns.
     */
    private BooleanResultListener resultCallback;
    /**
     * Returns an empty string when there is no context, no user, or no email, so the page script
     * always receives a string.
     */
    private String getUserEmail() {
        String email = "";
        if(context != null && User.getInstance(context) !=null) {
            email = User.getInstance(context).getEmailAddress();
        }
        if(email != null){
            return email;
        }else return "";
    }

    /**
     * Compares hosts case-insensitively. A URL with no host, such as a javascript: or data: URI,
     * gives a null host and so returns false.
     */
    private boolean isOfferHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(offerUrl).getHost());
    }

    /**
     * The bundle keys here are read back in onCreate; the back flag is absent, so it defaults to
     * false.
     */
    public static OfferLandingFragment newInstance(Offer offer, String offerUrl, String storeId) {
        OfferLandingFragment fragment = new OfferLandingFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.fsn.nykaa.fragments.OfferLandingFragment.offer", offer);
        args.putString("OFFER_URL", offerUrl);
        args.putString("storeId", storeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, but also stores whether a fullscreen page may still be left with the
     * back button.
     */
    public static OfferLandingFragment newInstanceWithBackFlag(Offer offer, String offerUrl, boolean webViewCanGoBack, String storeId) {
        OfferLandingFragment fragment = new OfferLandingFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.fsn.nykaa.fragments.OfferLandingFragment.offer", offer);
        args.putString("OFFER_URL", offerUrl);
        args.putBoolean("webview_url_can_go_back", webViewCanGoBack);
        args.putString("storeId", storeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both navigators come from casting the host in onAttach and are handed to the bridge.
     */
    private ProductListFragment.ProductClickListener navigationCallbacks;
    private ContainerFragment.NavigationDrawerCallbacks containerListener;
    private Context context;
    /**
     * Created in onCreateView; onAttach re-applies the navigators only if the bridge already
     * exists.
     */
    private LandingPageBridge navigationHelper;

    /**
     * Picks the offer's title, or "Offer Details" when there is no offer. The host is matched by
     * simple class name, so other activities keep their own title; offerTitle itself stores
     * "OfferDetails" without a space.
     */
    private void updateTitle() {
        if(offer!=null){
            offerTitle = offer.getTitle();
            if (context.getClass().getSimpleName().equalsIgnoreCase("HomeActivity")) {
                ((HomeActivity)context).setPageTitle(offer.getTitle());
            }else if (context.getClass().getSimpleName().equalsIgnoreCase("WishListActivity")) {
                ((WishListActivity)context).setPageTitle(offer.getTitle());
            }
        }else{
            offerTitle = "OfferDetails";
            if (context.getClass().getSimpleName().equalsIgnoreCase("HomeActivity")){
                ((HomeActivity)context).setPageTitle("Offer Details");
            }else if (context.getClass().getSimpleName().equalsIgnoreCase("WishListActivity")) {
                ((WishListActivity)context).setPageTitle("Offer Details");
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Context is stored before the casts because updateTitle and the bridge depend on it.
            this.context = context;
            navigationCallbacks = (ProductListFragment.ProductClickListener)context;
            containerListener = (ContainerFragment.NavigationDrawerCallbacks)context;

            if (navigationHelper != null) {
                navigationHelper.setProductNavigator(navigationCallbacks);
                navigationHelper.setPageNavigator(containerListener);
            }
        } catch (ClassCastException e) {
            // Either failed cast is rethrown with this single message.
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
        // Runs after context is set, since updateTitle calls methods on it.
        updateTitle();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape adds the fullscreen and keep-screen-on window flags, and portrait clears them;
        // any other orientation leaves the flags unchanged.
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getActivity() != null) {
                final WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                // AND with the complement clears only that bit, so the other window flags survive.
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getActivity().getWindow().setAttributes(attrs);
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getActivity() != null) {
                final WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getActivity().getWindow().setAttributes(attrs);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave offer, storeId and offerUrl null, and the back flag false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            offer = bundle.getParcelable("com.fsn.nykaa.fragments.OfferLandingFragment.offer");
            storeId = bundle.getString("storeId");
            offerUrl = bundle.getString("OFFER_URL");
            webViewCanGoBack = bundle.getBoolean("webview_url_can_go_back", false);
        }

        disposables = new CompositeDisposable();
        // Registration is undone in onDestroy; it lets getStatus receive reload events.
        EventBus.getDefault().register(this);
        if (offer != null) {
            // The offer's own landing URL wins over the URL passed in the arguments.
            offerUrl = offer.getOfferLandingPageURL();
            if(!TextUtils.isEmpty(offer.getTitle())) {
                offerTitle = offer.getTitle();
            }
        }
        fullscreen = false;

        if (getActivity() != null) {
            // The callback is tied to this fragment's lifecycle, so it only intercepts back
            // presses while the fragment is started and is removed when the fragment is destroyed.
            getActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {

                    // If Offer Landing page has pages in its history's stack, navigate back within
                    // the WebView. Throw the offers page from the stack only when history stack is empty
                    if(webView.canGoBack()){
                        webView.goBack();
                    } else {
                        // With an empty history, a fullscreen page opened without the back flag
                        // consumes the back press and keeps the user on the page.
                        if(fullscreen && !webViewCanGoBack){
                            return;
                        }
                        // Flush impressions before leaving the page
                        if(flushImpressionsNeeded){
                            // Loads a javascript: URL through onCodeApplied, so the script runs in
                            // the current page before the fragment is left.
                            onCodeApplied("javascript:(function() {window.NYKAA_WIDGETS.flushImpressionsBeforeUnload();})()");

                            // Send the default back operation to the activity after a short delay
                            handler.postDelayed(this::goBackNow, 200);
                        } else {
                            goBackNow();
                        }
                    }
                }

                private void goBackNow(){
                    // Disabling the callback first matters: otherwise the activity's onBackPressed
                    // would dispatch back to this same callback and never leave.
                    setEnabled(false);
                    ((Activity)context).onBackPressed();
                }
            });
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms, container, false);
        rootLayout = view.findViewById(R.id.rootOfferLayout);
        progressBar = view.findViewById(R.id.progressBar);
        webView = view.findViewById(R.id.webView1);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);

        // Only the host of this URL is used, as the domain for the cookie lookup below.
        String ageGateUrl = "https://www.store.example/app-api/index.php";

        // URL of any WebPage Passed, seprate domain name is required here to get Cookie by this URL
        String currentCookies = CookieManager.getInstance().getCookie(Uri.parse(ageGateUrl).getHost());

        // With no cookies, or no PHPSESSID among them, session cookies are fetched; the null
        // callback means a successful fetch only reloads the page.
        if (TextUtils.isEmpty(currentCookies) || !currentCookies.contains("PHPSESSID")) {
            checkSession(null);
        }

        // The bridge receives the URL and title before app_version is appended below.
        navigationHelper = new LandingPageBridge(context, rootLayout, offerUrl, offerTitle, storeId, webView);
        // Page JavaScript reaches the bridge under the name AndroidFunction.
        webView.addJavascriptInterface(navigationHelper, "AndroidFunction");
        navigationHelper.setProductNavigator(navigationCallbacks);
        navigationHelper.setPageNavigator(containerListener);
        navigationHelper.setLandingListener(this);
        navigationHelper.setProductActions(new ProductListPresenter(context, this));

        webView.setWebChromeClient(new CustomViewChromeClient());
        NKUtils.configureWebSettings(webView, true);
        webView.getSettings().setAllowContentAccess(true);
        // Installs a CustomViewChromeClient subclass that replaces the client set just above, so
        // one client handles both custom views and file choosing.
        setupFileChooser();

        try {
            // On failure the exception is logged and offerUrl is left as it was.
            offerUrl = Uri.parse(offerUrl)
                    .buildUpon()
                    .appendQueryParameter("app_version", getAppVersion())
                    .toString();
        } catch (Exception exception) {
            CrashlyticsLogger.logWithPriority(
                    Log.ERROR,
                    getClass().getName(),
                    "Exception on Offer Url - " + offerUrl
            );
            CrashlyticsLogger.recordException(exception);
        }

        try {

            //hide action bar when its a full screen
            if (!TextUtils.isEmpty(offerUrl) && !TextUtils.isEmpty(Uri.parse(offerUrl).getQueryParameter("mode"))
                    && Uri.parse(offerUrl).getQueryParameter("mode").equalsIgnoreCase("fullscreen")) {
                if ((context instanceof AppCompatActivity) && ((AppCompatActivity) context).getSupportActionBar() != null) {
                    ((AppCompatActivity) context).getSupportActionBar().hide();
                    fullscreen = true;
                }
            }
        } catch (Exception exception) {
            CrashlyticsLogger.logWithPriority(
                    Log.ERROR,
                    getClass().getName(),
                    "Exception on Offer Url - " + offerUrl
            );
            CrashlyticsLogger.recordException(exception);
        }


        // The first page load goes through onCodeApplied, which posts it to the UI thread.
        onCodeApplied(offerUrl);

        // Uses the action bar title as the tracking label, or "Shop Offers" when the title is
        // empty.
        if (!TextUtils.isEmpty(((AppCompatActivity) context).getSupportActionBar().getTitle())) {
            AnalyticsTracker.trackPairTracking(context.getApplicationContext(), ((AppCompatActivity) context).getSupportActionBar().getTitle().toString(), storeId);
        } else {
            AnalyticsTracker.trackPairTracking(context.getApplicationContext(), "Shop Offers", storeId);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // the user's e-mail goes only to a page of the offer's own site
                if (isOfferHost(url)) {
                    // JSONObject.quote escapes the email into a valid JavaScript string literal;
                    // for example, an embedded double quote becomes a backslash-escaped quote, so
                    // it cannot end the argument early.
                    view.loadUrl("javascript:(function() {getEmailAddress(" + JSONObject.quote(getUserEmail()) + ");})()");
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
                // Returning true means the WebView never loads the URL by itself; both branches
                // above decide where it goes.
                return true;
            }
        });
        NKUtils.disableDeeplinkWebView(progressBar, webView, offerUrl);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the session and image subscriptions so their callbacks can't run on a destroyed
        // fragment.
        disposables.dispose();
        EventBus.getDefault().unregister(this);

        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The WebView is destroyed here; afterwards only a HomeActivity host gets its app-name
        // title back.
        if (this.webView != null) {
            this.webView.destroy();
        }
        if (context.getClass().getSimpleName().equalsIgnoreCase("HomeActivity")) {
            ((HomeActivity) context).setPageTitle(getActivity().getString(R.string.app_name));
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView together with the fragment; onResume restarts it.
        webView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 99 is the request code passed to requestPermissionsWithRationale in setupFileChooser.
        if (requestCode == 99) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFileChooser();
            } else {
                // A denied permission still answers the pending upload with null, so the page can
                // ask again later.
                fileUploadCallback.onReceiveValue(null);
                fileUploadCallback = null;
                Toast.makeText(context, "The app is not allowed to access device camera. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        updateTitle();
        AnalyticsTracker.logScreenView(AnalyticsTracker.ScreenName.TermsAndConditions);

        try {
            // A stored deeplink source is reported once, with the OfferLandingViewed action, and
            // then removed; without one, a plain Offers screen view is logged.
            SharedPreferences prefs = NKUtils.getUserPrefs(context.getApplicationContext());
            String offerSource = prefs.getString("deeplink_Source", "");
            if(offerSource.length() > 0) {
                JSONObject obj = new JSONObject();
                obj.put("Source", prefs.getString("deeplink_Source", ""));
                prefs.edit().remove("deeplink_Source").apply();
                AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Offers, AnalyticsTracker.UiAction.OfferLandingViewed, obj);
            } else {
                AnalyticsTracker.logScreenView(AnalyticsTracker.ScreenName.Offers);
            }
        } catch (JSONException ignored) { }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the WebView again on stop, in case onPause left it running.
        webView.onPause();
    }

    /**
     * Does nothing until onCreateView has set the WebView; called after a successful session check
     * and on reload events.
     */
    private void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Two seconds after a custom view was shown or hidden, the Timer's background thread returns
     * the orientation to the sensor; the timer is cancelled only when an activity is attached.
     */
    private void scheduleOrientationReset() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                if (getActivity() != null) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    timer.cancel();
                }
            }
        }, 2000);
    }

    private void setupFileChooser() {
        webView.setWebChromeClient(new CustomViewChromeClient() {
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A request that is still unanswered gets null first, so the page isn't left
                // waiting on it.
                if (fileUploadCallback != null) {
                    fileUploadCallback.onReceiveValue(null);
                    fileUploadCallback = null;
                }
                fileUploadCallback = filePathCallback;
                fileChooserParams1 = fileChooserParams;

                try {
                    // Without camera permission, the chooser opens only after
                    // onRequestPermissionsResult sees request code 99 granted.
                    if(!PermissionUtils.hasPermission(context, Manifest.permission.CAMERA)) {
                        PermissionUtils.requestPermissionsWithRationale((Activity) context, OfferLandingFragment.this, 99,
                                new String[]{Manifest.permission.CAMERA}, null);
                    } else {
                        OfferLandingFragment.this.openFileChooser();
                    }
                    // Returning true tells the WebView the app now owns filePathCallback and will
                    // answer it.
                    return true;
                } catch (ActivityNotFoundException e) {
                    // If no app can open the chooser, the callback is dropped and false returns
                    // control to the WebView.
                    fileUploadCallback = null;
                    Toast.makeText(context, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        });
    }

    private void openFileChooser() {
        // Starts from the page's own chooser intent, then narrows it to openable images.
        Intent pickIntent = fileChooserParams1.createIntent();
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("image/*");

        File f = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "AppMedia");
        if (!f.exists()) {
            //noinspection ResultOfMethodCallIgnored
            f.mkdirs();
        }
        // The photo file is named from the current time, such as IMG_1700000000000.jpg, inside
        // AppMedia in the app's external Pictures folder.
        File file = new File(f + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg");
        // The plain file URI is kept even when the camera receives a provider URI, because
        // onActivityResult returns this one to the page.
        cameraImageUri = Uri.fromFile(file);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android 7 another app is given the file through the app's provider, not its path.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file) : cameraImageUri);

        Intent chooserIntent = Intent.createChooser(pickIntent, "File Browser");
        // The camera capture is offered as an extra choice next to the file pickers.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
        startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
    }

    /**
     * Request code that onActivityResult matches to an upload result.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 100;
    /**
     * Holds at most one pending upload; every path that answers it also sets it back to null.
     */
    private ValueCallback fileUploadCallback;
    /**
     * Saved in onShowFileChooser so openFileChooser can build the picker after a permission
     * round-trip.
     */
    private WebChromeClient.FileChooserParams fileChooserParams1;

    @Override
    public void onCountSelected(int count) {

    }

    @Override
    public void onCodeApplied(String code) {
        // Accepts both normal and javascript: URLs. Posting through runOnUiThread lets callers on
        // any thread drive the WebView; the call is ignored before attach or before the view
        // exists.
        if ((context != null) && (webView != null)) {
            ((Activity) context).runOnUiThread(() -> loadUrl(code));
        }
    }

    private void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onSortSelected(BooleanResultListener resultCallback) {
        // Stored so that a login started below can retry or fail this same request in
        // onActivityResult.
        this.resultCallback = resultCallback;
        // working with valid session only
        if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
            checkSession(resultCallback);
        } else {
            // The "landing_webview" source is what onActivityResult matches to retry after login.
            NKUtils.startLogin("landing_webview",
                    "landing_webview_page", (Activity) context, OfferLandingFragment.this, new Bundle());
        }
    }

    /**
     * The subscription joins disposables so onDestroy ends it; a true result reloads the page, and
     * the callback, when given, receives the outcome.
     */
    private void checkSession(BooleanResultListener resultCallback) {
        disposables.add(
                WebSessionHelper.observeSessionCookies(context, true).subscribe(sessionResult ->
                        handleSessionResult(resultCallback, sessionResult)
                )
        );
    }

    private void handleSessionResult(BooleanResultListener resultCallback, Boolean sessionResult) {
        // Success reloads the page before reporting true, so the page sees the fresh cookies;
        // failure only reports false and skips the reload.
        if (sessionResult) {
            reloadWebView();
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
        } else {
            if (resultCallback != null) {
                resultCallback.onResult(false);
            }
        }
    }

    @Override
    public void onDetailsChanged(String title, String sharableText, String imageUrl) {
        // Sharing starts straight from the page's details change.
        shareOfferImage(title, sharableText, imageUrl);
    }

    private void shareOfferImage(String title, String sharableText, String imageUrl) {
        URL url = null;
        try {
            url = new URL(imageUrl);
        } catch (MalformedURLException ignored) { }

        // A malformed image URL ends the share silently, and nothing is shared.
        if (url == null) return;
        if (progressBar != null) {
            ((Activity) context).runOnUiThread(this::showProgress);
        }

        // The image loads on the io scheduler and results arrive on the main thread; success
        // shares with the bitmap, and an error shares the text alone.
        disposables.add(
                NKUtils.loadBitmapObservable(url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> handleBitmapResult(title, sharableText, result), error -> showLoadError(title, sharableText, error))
        );
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void handleBitmapResult(String title, String sharableText, OptionalValue<Bitmap> result) {
        // An empty result shares nothing, but the progress bar is still hidden.
        if (!result.isEmpty()) {
            NKUtils.shareText(title, sharableText, result.get(), context);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void showLoadError(String title, String sharableText, Throwable error) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // On a load error the text is still shared, without an image.
        NKUtils.shareText(title, sharableText, null, context);
    }

    @Override
    public void onToggled(boolean flushImpressionsNeeded) {
        // Read by the back handler to decide whether to flush before leaving.
        this.flushImpressionsNeeded = flushImpressionsNeeded;
    }

    /**
     * EventBus subscriber registered in onCreate; it reloads only when the event asks for a
     * reload.
     */
    @Subscribe
    public void getStatus(PinkBoxReloadRequired webViewReloadRequired) {
        if (webViewReloadRequired != null) {
            if (webViewReloadRequired.isReloadPinkBox()) {
                reloadWebView();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 105 with result 106 and a logged-in user, the from_where extra picks the
        // action: "offer_landing_screen" adds the returned product id to the wishlist, and
        // "landing_webview" reruns onSortSelected, which now takes the session-check branch.
        // Result 108 from "landing_webview" fails the stored request.
        if (requestCode == 105) {
            if (resultCode == 106) {
                if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
                    if (data != null) {
                        String fromWhere = data.getStringExtra("from_where");
                        if ("offer_landing_screen".equals(fromWhere)) {
                            String productId = data.getStringExtra("key_product_id");
                            Product product = new Product();
                            product.addToWishListFromLanding(context.getApplicationContext(), "com.fsn.nykaa.adapter.removeFromWishList",
                                    false, rootLayout, "1", "0", productId);
                        } else if("landing_webview".equalsIgnoreCase(fromWhere)) {
                            onSortSelected(resultCallback);
                        }
                    }
                }
            } else if (resultCode == 108) {
                if (data != null) {
                    String fromWhere = data.getStringExtra("from_where");
                    if ("landing_webview".equalsIgnoreCase(fromWhere)) {
                        if(resultCallback != null) resultCallback.onResult(false);
                    }
                }
            }

        } else if (requestCode == INPUT_FILE_REQUEST_CODE && fileUploadCallback != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                // Success with no returned data means the camera wrote the photo, so the saved
                // file URI is returned; a cancel leaves results null.
                if (data == null || data.getData() == null) {
                    if (cameraImageUri != null) {
                        results = new Uri[]{cameraImageUri};
                    }
                } else {
                    results = new Uri[]{data.getData()};
                }
            }
            // The callback is answered exactly once here and then cleared.
            fileUploadCallback.onReceiveValue(results);
            fileUploadCallback = null;
        }
    }

    /**
     * Shows WebView custom views, such as fullscreen video, over the whole window and manages
     * orientation while they are up.
     */
    public class CustomViewChromeClient extends WebChromeClient {

        private View customView;
        private CustomViewCallback customViewCallback;

        @Override
        public void onHideCustomView() {
            if (getActivity() != null) {
                ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(this.customView);
                this.customView = null;
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                // Portrait is forced right away, and scheduleOrientationReset frees the
                // orientation two seconds later.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                this.customViewCallback.onCustomViewHidden();
                this.customViewCallback = null;
                scheduleOrientationReset();
            }
        }

        @Override
        public void onShowCustomView(View paramView, CustomViewCallback viewCallback) {
            if (getActivity() != null) {
                // A second show while one is already displayed hides the current view and ignores
                // the new one.
                if (this.customView != null) {
                    onHideCustomView();
                    return;
                }
                this.customView = paramView;
                this.customViewCallback = viewCallback;
                // Landscape is locked while the view is shown, and released by the scheduled
                // reset.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                ((FrameLayout) getActivity().getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                scheduleOrientationReset();
            }
        }
    }

    /**
     * Returns null when the package can't be looked up; the result becomes the app_version query
     * value.
     */
    private String getAppVersion() {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) { }

        return (info != null) ? info.versionName : null;
    }
}
