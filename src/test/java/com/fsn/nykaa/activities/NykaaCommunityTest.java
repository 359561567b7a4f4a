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
        if (next == null) next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NykaaCommunityActivity.class.getName(), next.getComponent().getClassName());

        NykaaCommunityActivity community = Robolectric.buildActivity(NykaaCommunityActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = community.findViewById(R.id.webView1);
        assertEquals("https://www.community.example/community/feed?source=deeplinking", shadowOf(webView).getLastLoadedUrl());
        // The page is loaded once the signed-in user's session cookie is set for the community's domain.
        assertEquals("NCID=tok-5021", CookieManager.getInstance().getCookie(".www.community.example"));
    }
}
