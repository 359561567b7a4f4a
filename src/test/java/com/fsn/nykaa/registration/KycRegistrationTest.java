/*
 * Walks a signed-in business with registration status 0 through the KYC steps against a mock
 * server, from the home search bar to the finished step. The dispatcher serves an empty
 * registration record, keeps each step's saved body in saved and each document upload's body in
 * uploads, answers uploads with a URL on the same server, and resolves any pincode to one city;
 * other paths get a 404. The helpers chain in order: openFromHomeSearchBar reaches the first step,
 * fillGeneralInfoAndShopAddress completes steps one and two, and pickFromGallery answers the
 * document dialog with a small PNG. Every activity built is kept in screens so tearDown can
 * destroy it.
 */
package com.fsn.nykaa.registration;

import static com.fsn.nykaa.activities.AccountFixture.findText;
import static com.fsn.nykaa.activities.AccountFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.AccountFixture;
import com.fsn.nykaa.authentication.mobile_mapping.repository.RetrofitFactory;
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.networksdk.AppApiClient;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Business registration (KYC) as a new business (registration status 0) reaches it: the home
 * search bar offers the registration sheet, whose Register button opens the steps; each step is
 * saved to the server and the last one finishes the registration.
 */
@RunWith(RobolectricTestRunner.class)
public class KycRegistrationTest {
    /**
     * Status 0 with blank fields and only the owner's name and email filled, so every step starts
     * empty; the owner's name is what openFromHomeSearchBar waits for to know the record has
     * loaded.
     */
    private static final String EMPTY_REGISTRATION = "{\"status\":\"success\",\"message\":\"\",\"response\":{\"status\":\"0\","
            + "\"personalInfo\":{\"name\":\"Asha Rao\",\"mobile\":\"\",\"email\":\"asha@mail.test\"},"
            + "\"businessInfo\":{\"businessName\":\"\",\"businessType\":\"\"},"
            + "\"addressInfo\":{\"addressLine\":\"\",\"city\":\"\",\"pincode\":\"\",\"state\":\"\",\"country\":\"\",\"landmark\":\"\"},"
            + "\"landmarkInfo\":{\"landmark\":\"\"},\"idProofInfo\":{\"gstNo\":\"\"},"
            + "\"documents\":{\"idProofDocument\":\"\",\"businessProofName\":\"\",\"businessCertificationDocument\":\"\"}}}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The dispatcher adds on the server's thread while the test reads, so concurrent queues are
     * used; they keep arrival order, so saved holds general info, then address, then the proof
     * step.
     */
    private final Queue<String> saved = new ConcurrentLinkedQueue<>();
    private final Queue<String> uploads = new ConcurrentLinkedQueue<>();
    /**
     * Every screen opened through open, in order, so tearDown can take each through pause, stop
     * and destroy.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFixture.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The encoded path excludes the query string, so query parameters on these calls
                // do not change the route.
                String path = request.getRequestUrl().encodedPath();
                switch (path) {
                    case "/bulkuser/nykaadData":
                        return new MockResponse().setBody(EMPTY_REGISTRATION);
                    case "/bulkuser/nykaad":
                        // readUtf8 drains the request body, so it is read once here and kept as
                        // text for the assertions.
                        saved.add(request.getBody().readUtf8());
                        return new MockResponse().setBody("{\"status\":\"success\",\"message\":\"Saved\",\"response\":{\"msg\":\"Saved\",\"url\":\"\"}}");
                    case "/bulkuser/nykaadV2":
                        uploads.add(request.getBody().readUtf8());
                        // The returned URL points at this same server, where the docs path falls
                        // to the 404 default.
                        return new MockResponse().setBody("{\"status\":\"success\",\"message\":\"\",\"response\":{\"msg\":\"Uploaded\",\"url\":\""
                                + server.url("/docs/certificate.jpg") + "\"}}");
                    case "/superstore-aggregator/serviceability/address/autoaddress":
                        // Every pincode resolves to the same city, state and country.
                        return new MockResponse().setBody("{\"status\":\"success\",\"message\":\"\",\"response\":{\"city\":\"Pune\",\"state\":\"Maharashtra\",\"country\":\"India\"}}");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        AppApiClient.pointAt(app, server);
        // The app keeps the first registration client it builds for the whole process; this test's server is a new one.
        Field cached = RetrofitFactory.class.getDeclaredField("moshiRetrofit");
        cached.setAccessible(true);
        cached.set(null, null);
        // Status 0 is the unregistered business whose home search bar offers the registration
        // sheet.
        AccountFixture.signIn(app, 0);
    }

    @After
    public void tearDown() throws Exception {
        // Screens are taken down before the server, and the looper is idled so their destroy work
        // runs while the server can still answer.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the screen to resumed, the state a user would see, and the controller is
        // kept for tearDown.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The home search bar of a business not yet registered offers registration; Register opens its first step. */
    private KycRegistrationActivity openFromHomeSearchBar() throws Exception {
        HomeTabsActivity home = open(HomeTabsActivity.class, NKUtils.getHomeTabsIntent(app));
        // For an unregistered business the search bar opens a dialog; idling lets it show before
        // the latest dialog is read.
        Touch.tap(home.findViewById(R.id.cl_home_action_bar_search_bar_layout));
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Touch.tap(findText(sheet, "Register now"));
        // The KYC screen is built from the intent home started, so it gets exactly the extras home
        // passed.
        KycRegistrationActivity activity = open(KycRegistrationActivity.class, shadowOf(home).getNextStartedActivity());
        // The name comes only from the server's registration record, so seeing it means the record
        // has loaded before any field is filled.
        waitUntil("the owner's name from the server", () -> findText(activity.getWindow().getDecorView(), "Asha Rao") != null);
        return activity;
    }

    /**
     * Text is set on the layout's inner EditText, so text watchers fire as they would for typing.
     */
    private static void type(View root, int inputLayout, String text) {
        ((TextInputLayout) root.findViewById(inputLayout)).getEditText().setText(text);
    }

    private static void next(View root, String label) throws InterruptedException {
        // The button is found by its label and waited on until enabled, since a tap on a disabled
        // button would do nothing.
        Button next = (Button) findText(root, label);
        waitUntil("the filled step's " + label + " enabled", next::isEnabled);
        Touch.tap(next);
    }

    /** General info with the business type chosen from the dropdown, then the shop address found from its pincode. */
    private View fillGeneralInfoAndShopAddress(KycRegistrationActivity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_business_name_layout, "Rao Beauty Mart");
        Spinner businessType = root.findViewById(R.id.spinner_business_type);
        // Index 4 is first checked to be the Kirana/Mini Mart label, so a reordered list fails
        // here rather than saving another type.
        assertEquals("Kirana/Mini Mart", businessType.getAdapter().getItem(4));
        businessType.setSelection(4);
        // Idling runs the selection callback the spinner posts to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tap(root.findViewById(R.id.cb_terms));
        next(root, "Save & next");
        // The step counter reading 2 of 3 marks the move to the shop address step.
        waitUntil("the shop address step", () -> findText(root, "2 of 3") != null);
        // the step's heading names it above its first field
        assertEquals("Shop address", Touch.assertShown((TextView) root.findViewById(R.id.tvShopAddress)).getText().toString());

        type(root, R.id.til_address_line_1, "12 Hill Road");
        type(root, R.id.til_pin_code, "411001");
        // Pune is never typed, so its appearance can only come from the pincode lookup reply.
        waitUntil("the city from the pincode", () -> findText(root, "Pune") != null);
        next(root, "Next");
        waitUntil("the business proof step", () -> findText(root, "3 of 3") != null);
        return root;
    }

    /** Picks a photo from the gallery in the document dialog the upload tap opens. */
    private void pickFromGallery(Activity activity) throws Exception {
        // A small 8 by 8 PNG written to the cache directory is the photo the gallery hands back
        // below.
        File photo = new File(app.getCacheDir(), "certificate.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The image read permission is granted up front so the gallery path is not held by a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // the sheet titled Document has finger-sized rows that read on it
        Touch.shownText(sheet, "Document");
        // Both rows are checked for touch size and for contrast against their container, not only
        // the one tapped.
        for (String row : new String[] {"Gallery", "Camera"}) {
            TextView option = Touch.assertFingerSized(findText(sheet, row));
            Touch.assertReadableOn(option, (View) option.getParent());
        }
        Touch.tap(findText(sheet, "Gallery"));
        // Gallery starts a GET_CONTENT request for a result; the test answers it with the PNG's
        // file URI as if the user had picked it.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void generalInfoIsSavedWithTheBusinessTypeChosenFromTheDropdown() throws Exception {
        KycRegistrationActivity activity = openFromHomeSearchBar();
        View root = activity.getWindow().getDecorView();
        // The mobile number shows on the first step though the record's mobile is empty, so it
        // comes from the signed-in user, and it is expected again in the saved body.
        Touch.shownText(root, "9800011122");
        fillGeneralInfoAndShopAddress(activity);

        // peek reads the first saved body, the general info step, without removing it.
        String general = saved.peek();
        // The label chosen was Kirana/Mini Mart but the body must carry Premium Kirana, so the
        // saved value differs from the shown label.
        assertTrue(general, general.contains("\"businessName\":\"Rao Beauty Mart\"") && general.contains("\"businessType\":\"Premium Kirana\"")
                && general.contains("\"mobile\":\"9800011122\""));
        // The second saved body is the address step, with the typed pincode and the city the
        // lookup filled.
        assertTrue(saved.toString(), saved.toArray()[1].toString().contains("\"pincode\":\"411001\"") && saved.toArray()[1].toString().contains("\"city\":\"Pune\""));
    }

    @Test
    public void gstNumberAndItsCertificateFinishTheRegistration() throws Exception {
        KycRegistrationActivity activity = openFromHomeSearchBar();
        View root = fillGeneralInfoAndShopAddress(activity);

        type(root, R.id.til_gst_number, "27ABCDE1234F1Z5");
        Touch.tap(Touch.assertFingerSized(findText(root, "Upload")));
        pickFromGallery(activity);
        waitUntil("the uploaded certificate", () -> findText(root, "GST Certificate Uploaded") != null);
        // With a GST number given, the certificate is uploaded as id_proof_document and the choice
        // of another business proof disappears.
        assertTrue(uploads.peek(), uploads.peek().contains("id_proof_document"));
        assertNull("no other proof once a GST number is given", findText(root, "Upload another business proof"));
        Touch.tap(findText(root, "Dismiss"));
        next(root, "Next");

        waitUntil("the finished step", () -> findText(root, "Continue") != null);
        Touch.shownText(root, "Your business registration is complete");
        // The third saved body, the proof step, carries the GST number and finishes the
        // registration.
        assertTrue(saved.toString(), saved.toArray()[2].toString().contains("\"gstNo\":\"27ABCDE1234F1Z5\""));
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals(R.id.kycFinishedFragment, host.getNavController().getCurrentDestination().getId());
        // Finishing also marks the stored user's registration status as COMPLETED.
        assertEquals(User.NykaaDRegistrationStatus.COMPLETED, User.getInstance(app).getNykaaDRegistrationStatus());
        Touch.tap(findText(root, "Continue"));
        // Continue closes the KYC activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherBusinessProofFinishesTheRegistrationWithoutGst() throws Exception {
        KycRegistrationActivity activity = openFromHomeSearchBar();
        View root = fillGeneralInfoAndShopAddress(activity);

        // Without a GST number, another business proof can be chosen instead.
        Touch.tap(Touch.assertFingerSized(findText(root, "Upload another business proof")));
        waitUntil("the other proofs", () -> findText(root, "Udhyog Aadhar") != null);
        Touch.tap(findText(root, "Udhyog Aadhar"));
        shadowOf(Looper.getMainLooper()).idle();
        // The tap goes to the label's parent, the row the test treats as the touch target, and
        // that row is checked for size.
        Touch.tap(Touch.assertFingerSized((View) findText(root, "Upload certificate").getParent()));
        pickFromGallery(activity);
        waitUntil("the uploaded proof", () -> findText(root, "Preview") != null);
        // The upload is sent as business_certification_document together with the chosen proof's
        // code UDYOGAADHAR.
        assertTrue(uploads.peek(), uploads.peek().contains("business_certification_document") && uploads.peek().contains("UDYOGAADHAR"));
        Touch.tap(findText(root, "Dismiss"));
        next(root, "Next");

        waitUntil("the finished step", () -> findText(root, "Continue") != null);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals(R.id.kycFinishedFragment, host.getNavController().getCurrentDestination().getId());
        // Three saves, for general info, address and the proof step; the upload goes to its own
        // queue and is not counted here.
        assertEquals(3, saved.size());
    }

    @Test
    public void anotherProofTicksAfterTheUploadedOneIsRemoved() throws Exception {
        KycRegistrationActivity activity = openFromHomeSearchBar();
        View root = fillGeneralInfoAndShopAddress(activity);
        Touch.tap(findText(root, "Upload another business proof"));
        waitUntil("the other proofs", () -> findText(root, "Udhyog Aadhar") != null);
        Touch.tap(findText(root, "Udhyog Aadhar"));
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tap((View) findText(root, "Upload certificate").getParent());
        pickFromGallery(activity);
        waitUntil("the uploaded proof", () -> findText(root, "Preview") != null);
        Touch.tap(findText(root, "Dismiss"));
        // Remove on the step opens a confirmation dialog, and only that dialog's own Remove button
        // does the removal; idling lets the dialog show first.
        Touch.tap(findText(root, "Remove"));
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove"));
        waitUntil("the removed proof", () -> findText(root, "Preview") == null);

        // the rows are bound again, the checked one's box now shows another proof
        CheckBox other = (CheckBox) findText(root, "MSME Certificate");
        Touch.tap(other);
        shadowOf(Looper.getMainLooper()).idle();
        // The check comes right after the tap and one idle, so a rebinding that reset the box
        // would fail here.
        assertTrue("another proof ticks after the removal", other.isChecked());
    }
}
