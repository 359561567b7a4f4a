package com.fsn.nykaa.checkout_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fsn.nykaa.checkout_v2.views.activities.V2AddEditAddressActivity;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.superstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding a delivery address: the form looks up the pincode's city and state, saves the address on
 * the server and hands it back; invalid fields and an unknown pincode keep it from being sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressFormTest {
    private CheckoutServer server;
    private Application app;
    private V2AddEditAddressActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        server.answer("/address/autoaddress_servicability", "{\"status\":\"success\",\"type\":\"object\",\"response\":"
                + "{\"city\":\"Pune\",\"state\":\"Maharashtra\",\"pincode_message\":\"COD Available\"}}");
        server.answer("/address/add_new", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"customer_address_id\":\"77\"}}");
        Intent intent = new Intent(app, V2AddEditAddressActivity.class);
        intent.putExtra("first_address_key", true);
        intent.putExtra("from_which_screen", "screen_cart");
        activity = Robolectric.buildActivity(V2AddEditAddressActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    @Test
    public void aNewAddressGetsItsCityFromThePincodeAndIsSavedAndHandedBack() throws Exception {
        assertEquals("Asha Rao", text(R.id.etUserName));
        type(R.id.etMobileNo, "9876543210");
        type(R.id.etPincode, "411001");
        server.await("/address/autoaddress_servicability", 1);
        type(R.id.etAddress, "12 Hill Road, Baner");

        assertEquals("Pune", text(R.id.tvCity));
        assertEquals("Maharashtra", text(R.id.tvState));
        assertTrue(activity.findViewById(R.id.llProceed).isEnabled());
        activity.findViewById(R.id.llProceed).performClick();
        server.await("/address/add_new", 1);

        String body = server.to("/address/add_new").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("postcode=411001") && body.contains("city=Pune") && body.contains("contact_number=9876543210")
                && body.contains("address_firstname=Asha") && body.contains("street=12+Hill+Road%2C+Baner"));
        assertTrue(activity.isFinishing());
        assertEquals(103, shadowOf(activity).getResultCode());
        Address saved = shadowOf(activity).getResultIntent().getParcelableExtra("address_key");
        assertEquals("77", saved.getAddressId());
    }

    @Test
    public void invalidFieldsShowTheirErrorsAndNothingIsSent() throws Exception {
        type(R.id.etMobileNo, "12345");
        activity.findViewById(R.id.etMobileNo).getOnFocusChangeListener().onFocusChange(activity.findViewById(R.id.etMobileNo), false);
        type(R.id.etAddress, "");
        activity.findViewById(R.id.etAddress).getOnFocusChangeListener().onFocusChange(activity.findViewById(R.id.etAddress), false);
        type(R.id.etPincode, "4110");
        activity.findViewById(R.id.etPincode).getOnFocusChangeListener().onFocusChange(activity.findViewById(R.id.etPincode), false);
        CheckoutServer.settle(200);

        assertEquals(activity.getString(R.string.enter_mobile_err_msg), text(R.id.tvErrorMobileNo));
        assertEquals(activity.getString(R.string.enter_pincode_err_msg), text(R.id.tvErrorPincode));
        assertFalse(activity.findViewById(R.id.llProceed).isEnabled());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void anUnknownPincodeBlocksTheForm() throws Exception {
        server.answer("/address/autoaddress_servicability", "{\"status\":\"fail\",\"error\":1001,\"message\":\"We do not deliver to this pincode\"}");
        type(R.id.etMobileNo, "9876543210");
        type(R.id.etAddress, "12 Hill Road, Baner");
        type(R.id.etPincode, "999999");
        server.await("/address/autoaddress_servicability", 1);

        assertEquals("We do not deliver to this pincode", text(R.id.tvErrorPincode));
        assertEquals(View.GONE, activity.findViewById(R.id.tvCity).getVisibility());
        assertFalse(activity.findViewById(R.id.llProceed).isEnabled());
    }
}
