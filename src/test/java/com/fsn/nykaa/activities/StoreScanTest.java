/*
 * Drives the stores screen's WebView through the JavaScript interface registered as
 * "AndroidFunction", calling its methods directly as page script would. The scan flow crosses two
 * activities. The store's for-result intent is used to build the scanner. The scanner's result
 * code and intent are then fed back to the store with receiveResult, after which the store must
 * start the deeplink activity and finish. The other two tests check the scanner on its own and the
 * map intent.
 */
package com.fsn.nykaa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import com.fsn.nykaa.push.DeeplinkNotificationActivity;
import com.fsn.nykaa.superstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The stores page, as the menu's "Stores & Events" opens it: the page's scan button opens the QR
 * scanner, and the code it reads is opened as a link; a scanner refused the camera hands nothing
 * back; a store's view directions opens the map at the store.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreScanTest {

    @Test
    public void aCodeScannedFromTheStoresPageOpensAsALink() {
        NykaaStoreActivity store = Robolectric.buildActivity(NykaaStoreActivity.class).setup().get();
        WebView page = store.findViewById(R.id.nykaa_store_wv);
        // Checks that setup loaded the stores page into the WebView before the bridge is used.
        assertEquals("https://www.stores.example/nykaa-stores-and-events-app", shadowOf(page).getLastLoadedUrl());

        ((NykaaStoreActivity.StoreJsBridge) shadowOf(page).getJavascriptInterface("AndroidFunction")).scanQRCode();
        ShadowActivity.IntentForResult scan = shadowOf(store).getNextStartedActivityForResult();
        assertEquals(QrCodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());

        // The grant comes before the scanner is built; the refusal test below shows that without
        // it the scanner asks for the camera first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QrCodeScanActivity scanner = Robolectric.buildActivity(QrCodeScanActivity.class, scan.intent).setup().get();
        // The code is passed with spaces around it, while the expected link below has none, so the
        // padding must be trimmed somewhere between the scanner and the deeplink.
        scanner.onCodeScanned(" https://www.shop.example/offers?offer_id=9 ");
        assertTrue(scanner.isFinishing());
        // Results are not passed between hand-built activities on their own, so the scanner's
        // result is handed to the store by hand.
        shadowOf(store).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        Intent link = shadowOf(store).getNextStartedActivity();
        assertEquals(DeeplinkNotificationActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(Uri.parse("https://www.shop.example/offers?offer_id=9"), link.getData());
        assertTrue(store.isFinishing());
    }

    @Test
    public void aScannerRefusedTheCameraClosesWithoutACode() {
        QrCodeScanActivity scanner = Robolectric.buildActivity(QrCodeScanActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);

        // Answers the scanner's own request code with a denial, as the system would after the user
        // refuses.
        scanner.onRequestPermissionsResult(shadowOf(scanner).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void viewDirectionsOpensTheMapAtTheStore() {
        NykaaStoreActivity store = Robolectric.buildActivity(NykaaStoreActivity.class).setup().get();
        WebView page = store.findViewById(R.id.nykaa_store_wv);
        ((NykaaStoreActivity.StoreJsBridge) shadowOf(page).getJavascriptInterface("AndroidFunction"))
                .executeViewDirection("19.0596", "72.8295", "S12", "Bandra");

        Intent map = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The coordinates appear twice: once as the geo point and once in the q query, with the
        // store name in parentheses as its label. The S12 argument does not appear in the URI.
        assertEquals(Uri.parse("geo:19.0596,72.8295?q=19.0596,72.8295(Bandra)"), map.getData());
    }
}
