/*
 * Checks the community screen from two sides. A push naming a community page must route through
 * the deeplink screen to it, load the URL with a source marker and set the session cookie. The
 * screen's web chrome client must answer an image file input with a camera intent whose output
 * file is handed back to the page. Each test signs a user in through AccountFixture first. The
 * file-chooser test plays the camera's part itself by writing bytes to the output URI before
 * returning RESULT_OK.
 */
package com.fsn.nykaa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.fsn.nykaa.push.DeeplinkNotificationActivity;
import com.fsn.nykaa.superstore.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The community pages: a push naming a community page opens it in the community screen's web view. */
@RunWith(RobolectricTestRunner.class)
public class NykaaCommunityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void communityPushOpensItsPageSignedIn() throws Exception {
        AccountFixture.signIn(app, 3);
        Intent push = new Intent("com.parse.push.intent.OPEN").putExtra("com.parse.Data", new JSONObject()
                .put("alert", "New posts").put("trig_id", "t-3")
                .put("extra", new JSONObject().put("type", "nykaa_network")
                        .put("nykaa_network_url", "https://www.community.example/community/feed")).toString());
        Activity notification = Robolectric.buildActivity(DeeplinkNotificationActivity.class, push).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(notification).getNextStartedActivity();
        // The notification screen may start the next screen through the application context, so
        // both places are checked.
        if (next == null) next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NykaaCommunityActivity.class.getName(), next.getComponent().getClassName());

        NykaaCommunityActivity community = Robolectric.buildActivity(NykaaCommunityActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = community.findViewById(R.id.webView1);
        // The pushed URL gains a source=deeplinking query before it is loaded.
        assertEquals("https://www.community.example/community/feed?source=deeplinking", shadowOf(webView).getLastLoadedUrl());
        // The page is loaded once the signed-in user's session cookie is set for the community's domain.
        assertEquals("NCID=tok-5021", CookieManager.getInstance().getCookie(".www.community.example"));
    }

    @Test
    public void aPhotoTakenForThePagesFileInputReachesThePage() throws Exception {
        AccountFixture.signIn(app, 3);
        // With the camera permission granted, the chooser is expected to offer a camera intent
        // first.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        NykaaCommunityActivity community = Robolectric.buildActivity(NykaaCommunityActivity.class,
                new Intent(app, NykaaCommunityActivity.class)).setup().get();
        WebView webView = community.findViewById(R.id.webView1);
        // A one-element array lets the lambda below store the URI it is given.
        android.net.Uri[] picked = new android.net.Uri[1];
        // the page's file input asks for an image
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, value -> picked[0] = ((android.net.Uri[]) value)[0],
                new android.webkit.WebChromeClient.FileChooserParams() {
                    @Override public int getMode() { return MODE_OPEN; }
                    @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
                    @Override public boolean isCaptureEnabled() { return false; }
                    @Override public CharSequence getTitle() { return null; }
                    @Override public String getFilenameHint() { return null; }
                    @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
                });
        // The chooser is started for a result. Its initial intents hold the camera capture intent,
        // taken here as element 0.
        Intent chooser = shadowOf(community).getNextStartedActivityForResult().intent;
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // another app is handed no file path (Android refuses one from version 7), and may write the photo
        assertEquals("content", output.getScheme());
        try (java.io.OutputStream photo = app.getContentResolver().openOutputStream(output)) {
            photo.write("jpeg".getBytes());
        }
        // The result carries no data intent, so the page can only get the photo through the output
        // URI the screen created. Reading the picked URI back as the same four bytes shows that
        // this URI reached the callback.
        shadowOf(community).receiveResult(chooser, Activity.RESULT_OK, null);
        try (java.io.InputStream photo = app.getContentResolver().openInputStream(picked[0])) {
            assertEquals("jpeg", new String(photo.readAllBytes()));
        }
    }
}
