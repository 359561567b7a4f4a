package com.fsn.nykaa.plp.offerlanding.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fsn.nykaa.activities.NativeLandingPageActivity;
import com.fsn.nykaa.activities.OfferLandingActivity;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.networksdk.AppNetworkUtil;
import com.fsn.nykaa.pdp.PdpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;

/**
 * The offer landing pages as the app opens them: a landing page whose widgets fail to load hands its
 * page to the web offer landing screen, which loads that page; the older offer page loads the web
 * page it is opened for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class OfferLandingTest {
    private PdpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new PdpServer();
        server.answer("/nd/inventory/data/json/", new MockResponse().setResponseCode(500).setBody("{}"));
        AppNetworkUtil.INSTANCE.initNetwork(app);
        // The remote settings with their defaults, as the splash screen sets them up.
        new RemoteConfigManager(0L, app);
        User.setUpInstance(app, new JSONObject().put("customer_id", "501").put("firstname", "Asha")
                .put("authentication_token", "tok-501").put("nykaad_registration_status", 3).put("email", "asha@mail.example"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aLandingPageThatFailsToLoadOpensTheOfferLandingPageWhichLoadsThatPage() throws Exception {
        // As a push or link naming a landing page opens it.
        Intent landing = new Intent(app, NativeLandingPageActivity.class).putExtra("pagedata", "summer-sale").putExtra("store_id", "nykaad");
        NativeLandingPageActivity page = Robolectric.buildActivity(NativeLandingPageActivity.class, landing).setup().get();
        Intent[] offerPage = new Intent[1];
        for (int i = 0; i < 100 && (offerPage[0] = shadowOf(page).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        assertNotNull("offer landing not opened", offerPage[0]);
        assertEquals(NykaaOfferLandingActivity.class.getName(), offerPage[0].getComponent().getClassName());
        String url = offerPage[0].getStringExtra("offer_url");
        assertTrue(url, url.endsWith("sp/summer-sale"));
        NykaaOfferLandingActivity offer = Robolectric.buildActivity(NykaaOfferLandingActivity.class, offerPage[0]).setup().get();
        WebView web = webView(offer.getWindow().getDecorView());
        assertTrue(PdpServer.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(url + "?app_version=1.0.0"));
    }

    @Test
    public void theOlderOfferPageOpenedForAWebPageLoadsIt() throws Exception {
        // As the app's web page openers start it (the account page's landing page rows, the wallet's help).
        String url = "https://shop.example/wallet-faqs.html";
        Intent intent = new Intent(app, OfferLandingActivity.class).putExtra("offer_url", url)
                .putExtra("cart_action_bar_button_visibility", false).putExtra("impersonation_button_visibility", false);
        OfferLandingActivity offer = Robolectric.buildActivity(OfferLandingActivity.class, intent).setup().get();
        WebView web = webView(offer.getWindow().getDecorView());
        assertTrue(PdpServer.waitFor(() -> web != null && shadowOf(web).getLastLoadedUrl() != null));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(url));
    }

    @Test
    public void aLinkOnTheOlderOfferPageToItsSiteOpensThereAndToAnotherSiteInTheBrowser() throws Exception {
        OfferLandingActivity offer = olderOfferPage();
        WebView web = webView(offer.getWindow().getDecorView());

        // the links the user follows, as the web view hands them to the page
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://shop.example/offers.html"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.brand.example/"));
        assertEquals("https://shop.example/offers.html", shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(offer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.brand.example/", browser.getDataString());
    }

    @Test
    public void aLinkOnTheOfferLandingPageToItsSiteOpensThereAndToAnotherSiteInTheBrowser() throws Exception {
        NykaaOfferLandingActivity offer = offerLandingPage();
        WebView web = webView(offer.getWindow().getDecorView());

        // the links the user follows, as the web view hands them to the page
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.shop.example/sp/serum-week"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.brand.example/"));
        assertEquals("https://www.shop.example/sp/serum-week", shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(offer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.brand.example/", browser.getDataString());
    }

    @Test
    public void theOlderOfferPageGivesTheUsersEmailOnlyToPagesOfItsSite() throws Exception {
        OfferLandingActivity offer = olderOfferPage();
        WebView web = webView(offer.getWindow().getDecorView());

        // pages finishing loading, as the web view reports them
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.brand.example/");
        assertFalse(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("asha@mail.example"));
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://shop.example/wallet-faqs.html");
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("getEmailAddress(\"asha@mail.example\")"));
    }

    @Test
    public void theOfferLandingPageGivesTheUsersEmailOnlyToPagesOfItsSite() throws Exception {
        NykaaOfferLandingActivity offer = offerLandingPage();
        WebView web = webView(offer.getWindow().getDecorView());

        // pages finishing loading, as the web view reports them
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.brand.example/");
        assertFalse(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("asha@mail.example"));
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.shop.example/sp/summer-sale");
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("getEmailAddress(\"asha@mail.example\")"));
    }

    @Test
    public void aPhotoTakenForTheOlderOfferPagesFileInputReachesThePage() throws Exception {
        assertEquals("jpeg", photoTakenForTheFileInput(olderOfferPage()));
    }

    @Test
    public void aPhotoTakenForTheOfferLandingPagesFileInputReachesThePage() throws Exception {
        assertEquals("jpeg", photoTakenForTheFileInput(offerLandingPage()));
    }

    @Test
    public void aVideoOnTheOlderOfferPagePlayedFullScreenFillsTheScreenInLandscape() throws Exception {
        OfferLandingActivity offer = olderOfferPage();
        assertVideoFillsTheScreen(offer);
    }

    @Test
    public void aVideoOnTheOfferLandingPagePlayedFullScreenFillsTheScreenInLandscape() throws Exception {
        NykaaOfferLandingActivity offer = offerLandingPage();
        assertVideoFillsTheScreen(offer);
    }

    /** The page's video player asks for full screen, as the web view hands its video view to the page. */
    private void assertVideoFillsTheScreen(Activity offer) {
        WebView web = webView(offer.getWindow().getDecorView());
        View video = new View(offer);
        shadowOf(web).getWebChromeClient().onShowCustomView(video, () -> { });
        assertSame(offer.getWindow().getDecorView(), video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, offer.getRequestedOrientation());
    }

    /** A photo taken through the camera app the page's file input offers; returns what reaches the page. */
    private String photoTakenForTheFileInput(Activity offer) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        WebView web = webView(offer.getWindow().getDecorView());
        Uri[] picked = new Uri[1];
        // the page's file input asks for an image
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> picked[0] = ((Uri[]) value)[0],
                new WebChromeClient.FileChooserParams() {
                    @Override public int getMode() { return MODE_OPEN; }
                    @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
                    @Override public boolean isCaptureEnabled() { return false; }
                    @Override public CharSequence getTitle() { return null; }
                    @Override public String getFilenameHint() { return null; }
                    @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
                });
        Intent chooser = shadowOf(offer).getNextStartedActivityForResult().intent;
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // another app is handed no file path (Android refuses one from version 7), and may write the photo
        assertEquals("content", output.getScheme());
        try (OutputStream photo = app.getContentResolver().openOutputStream(output)) {
            photo.write("jpeg".getBytes());
        }
        // the camera app returns naming no picked file
        shadowOf(offer).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        try (InputStream photo = app.getContentResolver().openInputStream(picked[0])) {
            return new String(photo.readAllBytes());
        }
    }

    /** The web offer landing page, opened for a store page as the app's links open it. */
    private NykaaOfferLandingActivity offerLandingPage() throws Exception {
        Intent intent = new Intent(app, NykaaOfferLandingActivity.class).putExtra("offer_url", "https://www.shop.example/sp/summer-sale");
        NykaaOfferLandingActivity offer = Robolectric.buildActivity(NykaaOfferLandingActivity.class, intent).setup().get();
        assertTrue(PdpServer.waitFor(() -> shadowOf(webView(offer.getWindow().getDecorView())).getLastLoadedUrl() != null));
        return offer;
    }

    /** The older offer page, opened for the wallet's help page as the app opens it. */
    private OfferLandingActivity olderOfferPage() throws Exception {
        Intent intent = new Intent(app, OfferLandingActivity.class).putExtra("offer_url", "https://shop.example/wallet-faqs.html")
                .putExtra("cart_action_bar_button_visibility", false).putExtra("impersonation_button_visibility", false);
        OfferLandingActivity offer = Robolectric.buildActivity(OfferLandingActivity.class, intent).setup().get();
        assertTrue(PdpServer.waitFor(() -> shadowOf(webView(offer.getWindow().getDecorView())).getLastLoadedUrl() != null));
        return offer;
    }

    /** The web view inside the view, found depth first. */
    public static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
