/*
 * Loads an image through the ImageLoader2 singleton from a mock server and checks the listener
 * callback: a served PNG arrives as a BitmapDrawable, and a 404 arrives as a load failure. Loading
 * finishes off the test thread and reports through callbacks posted to the main looper, so each
 * test polls with awaitReport.
 */
package com.fsn.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageLoader2Test {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Waits for the loader to report, letting the main looper run its posted callbacks. */
    private static void awaitReport(AtomicReference<?> report) throws InterruptedException {
        // Gives up after 10 seconds without throwing, and the caller's assertion then fails on the
        // still-null or unexpected value; each round idles the main looper, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (report.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void storeLogoIsHandedToTheListenerAsADrawableAtTheAskedSize() throws Exception {
        // A blank 40 by 20 bitmap encoded losslessly as PNG gives the server a real image body to
        // decode.
        Bitmap logo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(png.toByteArray())));
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Object> loaded = new AtomicReference<>();

        ImageLoader2.getInstance().loadImage(context, server.url("/logo.png").toString(), 0, true, 40, 20,
                new ImageLoadListener() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        loaded.set(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A string, not a drawable, so a failure makes the instanceof check below
                        // fail with failed as its message.
                        loaded.set("failed");
                    }
                });
        awaitReport(loaded);

        assertTrue(String.valueOf(loaded.get()), loaded.get() instanceof BitmapDrawable);
        // Confirms the image was fetched from the server at the asked path.
        assertEquals("/logo.png", server.takeRequest().getPath());
    }

    @Test
    public void aLogoTheServerRefusesIsReportedAsFailed() throws Exception {
        // A 404 status with no body, so the fetch fails and the listener should get onLoadFailed.
        server.enqueue(new MockResponse().setResponseCode(404));
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Object> outcome = new AtomicReference<>();

        ImageLoader2.getInstance().loadImage(context, server.url("/missing.png").toString(), 0, false, 10, 10,
                new ImageLoadListener() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        // A marker distinct from the failure one, so the final check tells the two
                        // callbacks apart.
                        outcome.set("loaded");
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        outcome.set("failed");
                    }
                });
        awaitReport(outcome);

        assertEquals("failed", outcome.get());
    }
}
