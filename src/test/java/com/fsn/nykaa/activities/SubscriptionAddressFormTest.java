/*
 * Opens the address list with a plain subscription product and waits for the one stored address to
 * bind. It then builds the address form from the intent the list starts, from either the add
 * button or the row's edit button. Fields are filled by setting EditText text directly, and
 * submits go to stubbed endpoints whose recorded bodies are read back. The form's result code and
 * intent are handed to the list with receiveResult, so the list can show the saved address.
 * tearDown idles the main looper before it shuts the server down.
 */
package com.fsn.nykaa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fsn.nykaa.Touch;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.fsn.nykaa.checkout_v2.CheckoutServer;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The address form of the subscription's address list: a new address gets its city and state
 * from the pincode and is saved on the server, then listed; an edited address is sent to the edit
 * endpoint only once something changed.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionAddressFormTest {
    private CheckoutServer server;
    private Application app;
    private AddressListActivity list;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        // The one stored address, id 77, whose edit is expected to send customer_address_id=77.
        server.answer("/address/all", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"total_count\":1,\"data\":["
                + "{\"customer_address_id\":\"77\",\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"street\":\"12 Hill Road\",\"city\":\"Pune\","
                + "\"postcode\":\"411001\",\"telephone\":\"9876543210\",\"region\":\"Maharashtra\",\"country_id\":\"IN\"}]}}");
        // Both pincode lookups in the new-address test get this answer, so the city and state
        // fields are expected to read Mumbai and Maharashtra.
        server.answer("/address/autoaddress_servicability", "{\"status\":\"success\",\"type\":\"object\",\"response\":"
                + "{\"city\":\"Mumbai\",\"state\":\"Maharashtra\",\"pincode_message\":\"COD Available\"}}");
        server.answer("/address/add_new", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"customer_address_id\":\"78\"}}");
        server.answer("/address/edit", "{\"status\":\"success\",\"type\":\"object\",\"response\":{}}");
        Intent intent = new Intent(app, AddressListActivity.class);
        intent.putExtra("product", "{\"id\":\"1001\",\"name\":\"Rose Lip Balm\",\"type\":\"simple\",\"qty\":1,\"frequency\":0}");
        list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        server.await("/address/all", 1);
        // Every test starts only once the row's edit button exists, that is, after the list answer
        // has bound.
        CheckoutServer.until(() -> CheckoutServer.find(list.findViewById(R.id.r_address_list), R.id.btn_edit_address) != null);
    }

    @After
    public void tearDown() throws Exception {
        // lets the bound buttons' click debouncing enable clicks again before the next test
        shadowOf(android.os.Looper.getMainLooper()).idle();
        server.shutdown();
    }

    /**
     * Sets text without focus or key events, though any TextWatcher on the field still sees the
     * change.
     */
    private static void type(AddressFormActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Hands the form's result back to the list, as the system does when the form closes. */
    private void returnToList(Intent opened, AddressFormActivity form) throws InterruptedException {
        shadowOf(list).receiveResult(opened, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // A short settle lets the list act on the result before the caller polls its texts.
        CheckoutServer.settle(100);
    }

    /** Waits for the pincode's nth lookup to be answered and its progress dialog to close. */
    private void pincodeChecked(int count) throws InterruptedException {
        server.await("/address/autoaddress_servicability", count);
        // Checks at most 100 times, calling settle with 50 each round, so a dialog that never
        // closes ends the wait instead of hanging; it needs a dialog to have been shown already,
        // since getLatestDialog is read without a null check.
        for (int i = 0; i < 100 && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(); i++) CheckoutServer.settle(50);
    }

    @Test
    public void aNewAddressIsFilledFromItsPincodeSavedAndListed() throws Exception {
        Touch.tap(list.findViewById(R.id.btn_add_address));
        Intent opened = shadowOf(list).getNextStartedActivity();
        AddressFormActivity form = Robolectric.buildActivity(AddressFormActivity.class, opened).setup().get();
        // no empty delivery-message lines before a pincode is looked up
        for (int id : new int[]{R.id.codAvailabilityTv, R.id.taxMessage, R.id.servicableMessage}) assertFalse(form.findViewById(id).isShown());
        type(form, R.id.dialog_full_name, "Ravi Kumar");
        type(form, R.id.dialog_address_line_1, "4 Sea View, Bandra");
        type(form, R.id.dialog_mobile_number, "9812345678");
        type(form, R.id.dialog_pincode, "400050");
        // the finger leaves the pincode for the next field
        Touch.tap(form.findViewById(R.id.dialog_pincode));
        // One lookup is expected after the pincode tap and a second after the mobile field is
        // tapped; each is awaited before going on, so city and state are read only once both are
        // answered.
        pincodeChecked(1);
        Touch.tap(form.findViewById(R.id.dialog_mobile_number));
        pincodeChecked(2);
        assertEquals("Mumbai", Touch.assertShown((EditText) form.findViewById(R.id.dialog_city)).getText().toString());
        assertEquals("Maharashtra", Touch.assertShown((EditText) form.findViewById(R.id.dialog_state)).getText().toString());

        Touch.tap(form.findViewById(R.id.dialog_submit));
        server.await("/address/add_new", 1);
        CheckoutServer.until(form::isFinishing);
        String body = server.to("/address/add_new").get(0).getBody().readUtf8();
        // The typed full name is expected split into first-name and last-name fields.
        assertTrue(body, body.contains("address_firstname=Ravi") && body.contains("address_lastname=Kumar") && body.contains("city=Mumbai")
                && body.contains("postcode=400050") && body.contains("contact_number=9812345678") && body.contains("customer_id=501"));
        // Result code 40 is what the list receives back through returnToList.
        assertEquals(40, shadowOf(form).getResultCode());

        returnToList(opened, form);
        CheckoutServer.until(() -> CheckoutServer.texts(list.getWindow().getDecorView()).toString().contains("Ravi Kumar"));
        String shown = CheckoutServer.texts(list.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Ravi Kumar"));
    }

    @Test
    public void anEditedAddressIsSentOnlyOnceChanged() throws Exception {
        Touch.tap(CheckoutServer.find(list.findViewById(R.id.r_address_list), R.id.btn_edit_address));
        Intent opened = shadowOf(list).getNextStartedActivity();
        AddressFormActivity form = Robolectric.buildActivity(AddressFormActivity.class, opened).setup().get();
        assertEquals("Asha Rao", Touch.assertShown((EditText) form.findViewById(R.id.dialog_full_name)).getText().toString());
        // Submit starts disabled for an unchanged address and becomes enabled once a field differs
        // from the loaded one.
        assertFalse(form.findViewById(R.id.dialog_submit).isEnabled());

        type(form, R.id.dialog_address_line_1, "14 Hill Road");
        assertTrue(form.findViewById(R.id.dialog_submit).isEnabled());
        Touch.tap(form.findViewById(R.id.dialog_submit));
        server.await("/address/edit", 1);
        CheckoutServer.until(form::isFinishing);
        String body = server.to("/address/edit").get(0).getBody().readUtf8();
        // The form body is URL-encoded, so spaces in the street arrive as plus signs.
        assertTrue(body, body.contains("customer_address_id=77") && body.contains("street=14+Hill+Road"));

        returnToList(opened, form);
        CheckoutServer.until(() -> CheckoutServer.texts(list.getWindow().getDecorView()).toString().contains("14 Hill Road"));
        String shown = CheckoutServer.texts(list.getWindow().getDecorView()).toString();
        // The old street must be gone, not merely the new one added, so the list is expected to
        // replace the row rather than add a second one.
        assertTrue(shown, shown.contains("14 Hill Road") && !shown.contains("12 Hill Road"));
    }

    @Test
    public void aFullNameOfThreeWordsKeepsTheWholeLastName() throws Exception {
        Touch.tap(CheckoutServer.find(list.findViewById(R.id.r_address_list), R.id.btn_edit_address));
        AddressFormActivity form = Robolectric.buildActivity(AddressFormActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Two spaces follow the first word, yet the expected last name is the remaining words
        // joined by one space, so runs of spaces do not produce an empty word.
        type(form, R.id.dialog_full_name, "Asha  Rao Menon");
        Touch.tap(form.findViewById(R.id.dialog_submit));
        server.await("/address/edit", 1);
        String body = server.to("/address/edit").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("address_lastname=Rao+Menon"));
    }

    @Test
    public void tickingSaveAsDefaultLeavesAnEmptyNewAddressUnsendable() throws Exception {
        Touch.tap(list.findViewById(R.id.btn_add_address));
        AddressFormActivity form = Robolectric.buildActivity(AddressFormActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        type(form, R.id.dialog_mobile_number, "9812345678");
        // With only a mobile number typed, ticking save-as-default must not enable submit, so the
        // empty required fields still block sending.
        Touch.tap(form.findViewById(R.id.dialog_SaveAsDefault));
        assertFalse(form.findViewById(R.id.dialog_submit).isEnabled());
    }
}
