/*
 * Drives the cart, checkout, saved-address list and first-address form in turn. Each screen is
 * opened from the intent the previous one started, read from its Robolectric shadow, while a
 * CheckoutServer answers each path. The helpers chain: openCart loads the cart, proceed taps its
 * proceed button and opens the checkout, and openList or openFirstAddressForm follow the
 * checkout's next started intent. Results are passed back by hand with receiveResult, so the order
 * is: finish the child, read its result code and intent, then deliver them to the checkout. Tests
 * replace answers before the request they affect.
 */
package com.fsn.nykaa.checkout_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.revamp_mvvm.infrastructure.intentnavigation.container.ToolbarFragmentContainerActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2CartActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2CheckoutAddressActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2ShippingAddressActivity;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The delivery address on the checkout (reached from the cart's proceed button): "Change" lists the
 * saved addresses (in the compact invoice build PaymentUtils gives, the list is for viewing: its
 * rows take no taps and it has no new-address page); a cart without an address opens the list by
 * itself, and a user with no saved address goes on to the form for the first one, which is saved,
 * set on the cart and shown on the checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressFormTest {
    /**
     * Two saved addresses: 77 is the default (is_set_default 1), and 78 is in Mumbai. The Change
     * test waits for 78's street, "5 Lake View", to know both rows are shown.
     */
    private static final String SAVED = "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"data\":["
            + "{\"customer_address_id\":\"77\",\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"street\":\"12 Hill Road\",\"city\":\"Pune\","
            + "\"region\":\"Maharashtra\",\"country_id\":\"IN\",\"postcode\":\"411001\",\"telephone\":\"9876543210\",\"region_id\":0,\"is_set_default\":1},"
            + "{\"customer_address_id\":\"78\",\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"street\":\"5 Lake View\",\"city\":\"Mumbai\","
            + "\"region\":\"Maharashtra\",\"country_id\":\"IN\",\"postcode\":\"400001\",\"telephone\":\"9876543210\",\"region_id\":0,\"is_set_default\":0}]}}";
    /**
     * A serviceable pincode answer giving Pune and Maharashtra, which the form shows through
     * R.string.city_and_state.
     */
    private static final String PINCODE = "{\"status\":\"success\",\"type\":\"object\",\"response\":"
            + "{\"city\":\"Pune\",\"state\":\"Maharashtra\",\"pincode_message\":\"COD Available\",\"cod_availabe\":\"1\",\"servicable_message\":\"\"}}";
    private CheckoutServer server;
    private Application app;

    /**
     * Registered before every test, so screens asking for saved addresses or a pincode get these
     * answers unless a test swaps them first. openFirstAddressForm and the invalid-field test both
     * swap them.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new CheckoutServer(app);
        server.answer("/address/all", SAVED);
        server.answer("/address/autoaddress_servicability", PINCODE);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The cart's answer, with the delivery address given in the cart's own form (or none). */
    private static String cart(String addressDto) {
        // Puts the address field just after the brace before "itemCount", making it a sibling of
        // itemCount in the same object. If the base cart lacks that exact text, replace changes
        // nothing and the cart has no address.
        return CartScreenTest.CART.replace("{\"itemCount\"", "{" + addressDto + "\"itemCount\"");
    }

    /**
     * The trailing comma lets the field sit before "itemCount". Only the id, street, city and
     * postcode vary. For example, address("79", "12 Hill Road, Baner", "Pune", "411001") is the
     * cart set_address_v2 answers with after the first save.
     */
    private static String address(String id, String street, String city, String postcode) {
        return "\"addressDTO\":{\"addressId\":\"" + id + "\",\"firstName\":\"Asha\",\"lastName\":\"Rao\",\"street\":\"" + street
                + "\",\"city\":\"" + city + "\",\"state\":\"Maharashtra\",\"country\":\"IN\",\"postcode\":\"" + postcode
                + "\",\"contactNumber\":\"9876543210\"},";
    }

    /** The cart as its icon opens it, the cart's answer given. */
    private V2CartActivity openCart(String cart) throws Exception {
        server.answer("cart/refresh", cart);
        Intent intent = new Intent();
        intent.putExtra("openFromWhere", "CartIcon");
        NKUtils.setCartActivityClass(app, intent);
        V2CartActivity cartScreen = server.open(V2CartActivity.class, intent).get();
        // Waits for the first cart refresh, so the returned screen has already asked for its cart
        // before a test taps anything.
        server.await("cart/refresh", 1);
        return cartScreen;
    }

    /** The checkout as the cart's proceed button opens it. */
    private ActivityController<V2CheckoutAddressActivity> proceed(V2CartActivity cartScreen) throws Exception {
        // The settle after the tap lets the tap's work run before the started intent is read.
        Touch.tap(cartScreen.mProceedButton);
        CheckoutServer.settle(100);
        // getNextStartedActivity takes the intent off the cart's queue. That is why proceed can be
        // called twice on one cart, each call opening its own checkout.
        ActivityController<V2CheckoutAddressActivity> checkout = server.open(V2CheckoutAddressActivity.class, shadowOf(cartScreen).getNextStartedActivity());
        CheckoutServer.settle(200);
        return checkout;
    }

    private V2CheckoutAddressActivity openCheckout(String cart) throws Exception {
        return proceed(openCart(cart)).get();
    }

    /** The address list the checkout started (by "Change" or by itself), opened once its saved addresses came. */
    private V2ShippingAddressActivity openList(Intent toList) throws Exception {
        // Fails at once if the checkout started some screen other than the address list.
        assertEquals(V2ShippingAddressActivity.class.getName(), toList.getComponent().getClassName());
        V2ShippingAddressActivity list = server.open(V2ShippingAddressActivity.class, toList).get();
        server.await("/address/all", 1);
        return list;
    }

    /**
     * setText changes the text but not focus, so text-change listeners run while focus listeners
     * do not. The invalid-field test calls those by hand.
     */
    private static void type(View form, int id, String text) {
        ((EditText) CheckoutServer.find(form, id)).setText(text);
    }

    private static String shown(Activity screen) {
        // Returns one string of every text in the window. It serves both as what is searched and
        // as the assertion message, so a failure prints the screen.
        return CheckoutServer.texts(screen.getWindow().getDecorView()).toString();
    }

    /**
     * The form a user with no saved address reaches: the checkout of a cart without an address
     * opens the address list by itself, and the list, finding none, opens the form for the first.
     */
    private ToolbarFragmentContainerActivity openFirstAddressForm(Intent toList) throws Exception {
        // Replaces SAVED before the list asks for it, so the list gets no addresses.
        server.answer("/address/all", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"total_count\":0}}");
        V2ShippingAddressActivity list = openList(toList);
        // Waits for the list to finish. The assertion then fails plainly if it never did, instead
        // of opening from a missing intent.
        CheckoutServer.until(list::isFinishing);
        assertTrue(list.isFinishing());
        // The form is opened from the intent the list started before it finished.
        ToolbarFragmentContainerActivity form = server.open(ToolbarFragmentContainerActivity.class, shadowOf(list).getNextStartedActivity()).get();
        CheckoutServer.settle(100);
        return form;
    }

    @Test
    public void changeListsTheSavedAddressesAndBackKeepsTheCartsAddress() throws Exception {
        // This cart already carries address 77, so the checkout starts nothing by itself. The next
        // started intent is therefore the one Change starts.
        V2CheckoutAddressActivity checkout = openCheckout(cart(address("77", "12 Hill Road", "Pune", "411001")));
        Touch.tap(checkout.findViewById(R.id.change_tv));
        Intent toList = shadowOf(checkout).getNextStartedActivity();
        V2ShippingAddressActivity list = openList(toList);
        CheckoutServer.until(() -> shown(list).contains("5 Lake View"));

        String listed = shown(list);
        // a saved address's delete, Edit and ship-to are 48dp targets, and the next address starts 16dp below its ship-to bar
        View row = ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rvAddressList)).getChildAt(0);
        for (int id : new int[] {R.id.ivDeleteCard, R.id.tvEditAddress, R.id.llShipToAddress}) {
            Touch.assertFingerSized(row.findViewById(id));
        }
        // Compares pixels: 16 dp times the density. At density 1.0 that needs a 16 px gap.
        assertTrue(row.getBottom() - row.findViewById(R.id.llShipToAddress).getBottom() >= 16 * app.getResources().getDisplayMetrics().density);
        assertTrue(listed, listed.contains(list.getString(R.string.shipping_address_title)) && listed.contains("12 Hill Road")
                && listed.contains("5 Lake View"));
        // Back must finish the list without choosing an address. Its result is then delivered to
        // the checkout by hand.
        list.onBackPressed();
        assertTrue(list.isFinishing());
        shadowOf(checkout).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        CheckoutServer.settle(200);
        assertFalse(checkout.isFinishing());
        // No set_address_v2 request means backing out kept address 77 and sent nothing new.
        assertTrue(server.to("/cart/set_address_v2").isEmpty());
        assertTrue(shown(checkout), shown(checkout).contains("12 Hill Road"));
        Touch.shownText(checkout.findViewById(R.id.shipping_address_cv), checkout.getString(R.string.shipping_address_title));
    }

    @Test
    public void aCartWithoutAnAddressGetsTheFirstAddressTheUserSaves() throws Exception {
        // The base cart has no addressDTO, so the checkout opens the list by itself, and that
        // intent is the next started one.
        V2CheckoutAddressActivity checkout = openCheckout(CartScreenTest.CART);
        Intent toList = shadowOf(checkout).getNextStartedActivity();
        ToolbarFragmentContainerActivity form = openFirstAddressForm(toList);
        View page = form.getWindow().getDecorView();
        assertTrue(shown(form), shown(form).contains(form.getString(R.string.enter_shipping_address)));
        assertEquals("Asha Rao", String.valueOf(((TextView) form.findViewById(R.id.edtName)).getText()));
        // Save stays disabled until a pincode and street are given.
        assertFalse(form.findViewById(R.id.llProceed).isEnabled());
        // the title stands in the bar; "Use my current location" is a 48dp row
        assertEquals(form.findViewById(R.id.toolbar), form.findViewById(R.id.textViewToolbarTitle).getParent());
        Touch.assertFingerSized(form.findViewById(R.id.tv_detect_location));

        // Registered before Save, so the new address gets id 79, which must later appear in the
        // set_address_v2 body.
        server.answer("/address/add_new", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"customer_address_id\":\"79\"}}");
        type(page, R.id.edtPincode, "411001");
        server.await("/address/autoaddress_servicability", 1);
        // Waits for the pincode answer to fill the city line before the street is typed and the
        // city text checked.
        CheckoutServer.until(() -> ((TextView) form.findViewById(R.id.tvCity)).getText().length() > 0);
        type(page, R.id.edtStreet, "12 Hill Road, Baner");
        assertEquals(form.getString(R.string.city_and_state, "Pune", "Maharashtra"), String.valueOf(((TextView) form.findViewById(R.id.tvCity)).getText()));
        // the enabled Save reads white on its pink bar, a 48dp row
        assertEquals(android.graphics.Color.WHITE, ((TextView) form.findViewById(R.id.tvDone)).getCurrentTextColor());
        Touch.tap(Touch.assertFingerSized(form.findViewById(R.id.llProceed)));
        server.await("/address/add_new", 1);
        CheckoutServer.until(form::isFinishing);

        String saved = server.to("/address/add_new").get(0).getBody().readUtf8();
        // The body is form-encoded: "12 Hill Road, Baner" appears as 12+Hill+Road%2C+Baner, with
        // each space as + and the comma as %2C. The first address is sent with set_default=1.
        assertTrue(saved, saved.contains("postcode=411001") && saved.contains("city=Pune") && saved.contains("street=12+Hill+Road%2C+Baner")
                && saved.contains("firstname=Asha") && saved.contains("set_default=1"));
        assertTrue(form.isFinishing());
        // The result code the form sets after saving; the same 103 is forwarded to the checkout
        // below.
        assertEquals(103, shadowOf(form).getResultCode());
        // Registered before the result is delivered, so the set-address call gets back a cart
        // holding address 79.
        server.answer("/cart/set_address_v2", cart(address("79", "12 Hill Road, Baner", "Pune", "411001")));
        shadowOf(checkout).receiveResult(toList, 103, shadowOf(form).getResultIntent());
        server.await("/cart/set_address_v2", 1);
        String body = server.to("/cart/set_address_v2").get(0).getBody().readUtf8();
        // The checkout sends the form's new id, 79, to the cart.
        assertTrue(body, body.contains("customer_address_id=79"));
        CheckoutServer.until(() -> shown(checkout).contains("12 Hill Road, Baner"));
        assertTrue(shown(checkout), shown(checkout).contains("12 Hill Road, Baner"));
    }

    @Test
    public void leavingTheFirstAddressFormClosesTheCheckoutAndComingBackTheAddressIsStillSet() throws Exception {
        // The cart is kept so proceed can be tapped again after the first checkout closes.
        V2CartActivity cartScreen = openCart(CartScreenTest.CART);
        ActivityController<V2CheckoutAddressActivity> first = proceed(cartScreen);
        Intent toList = shadowOf(first.get()).getNextStartedActivity();
        ToolbarFragmentContainerActivity form = openFirstAddressForm(toList);
        // Back on the form gives 107. Delivering it makes the first checkout finish with 104, and
        // that checkout is then destroyed before the second attempt.
        form.onBackPressed();
        assertEquals(107, shadowOf(form).getResultCode());
        shadowOf(first.get()).receiveResult(toList, 107, shadowOf(form).getResultIntent());
        assertTrue(first.get().isFinishing());
        assertEquals(104, shadowOf(first.get()).getResultCode());
        first.pause().stop().destroy();

        // A second proceed from the same cart takes the next intent off its queue and gives a new
        // checkout, which again opens the list by itself.
        V2CheckoutAddressActivity checkout = proceed(cartScreen).get();
        toList = shadowOf(checkout).getNextStartedActivity();
        form = openFirstAddressForm(toList);
        server.answer("/address/add_new", "{\"status\":\"success\",\"type\":\"object\",\"response\":{\"customer_address_id\":\"79\"}}");
        type(form.getWindow().getDecorView(), R.id.edtPincode, "411001");
        server.await("/address/autoaddress_servicability", 1);
        type(form.getWindow().getDecorView(), R.id.edtStreet, "12 Hill Road, Baner");
        View save = form.findViewById(R.id.llProceed);
        // Waits for Save to become enabled rather than for the city text, which this test does not
        // check.
        CheckoutServer.until(save::isEnabled);
        Touch.tap(save);
        server.await("/address/add_new", 1);
        CheckoutServer.until(form::isFinishing);
        server.answer("/cart/set_address_v2", cart(address("79", "12 Hill Road, Baner", "Pune", "411001")));
        // Forwards whatever code and intent the form set, not a fixed code.
        shadowOf(checkout).receiveResult(toList, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        server.await("/cart/set_address_v2", 1);
        CheckoutServer.until(() -> shown(checkout).contains("12 Hill Road, Baner"));
        assertTrue(shown(checkout), shown(checkout).contains("12 Hill Road, Baner"));
    }

    @Test
    public void emptyOrInvalidFieldsAndAnUnknownPincodeKeepTheAddressFromBeingSaved() throws Exception {
        V2CheckoutAddressActivity checkout = openCheckout(CartScreenTest.CART);
        ToolbarFragmentContainerActivity form = openFirstAddressForm(shadowOf(checkout).getNextStartedActivity());
        View page = form.getWindow().getDecorView();
        // Empties the prefilled name and gives a five-digit mobile. The street was never typed, so
        // it stays empty.
        type(page, R.id.edtName, "");
        type(page, R.id.edtMobile, "12345");
        for (int id : new int[] {R.id.edtName, R.id.edtMobile, R.id.edtStreet}) {
            View field = form.findViewById(id);
            // Calls each focus listener with hasFocus false, as if the user had left the field,
            // because setText moves no focus.
            field.getOnFocusChangeListener().onFocusChange(field, false);
        }
        assertEquals(form.getString(R.string.enter_name), error(form, R.id.tilName));
        assertEquals(form.getString(R.string.enter_mobile_err_msg), error(form, R.id.tilMobile));
        assertEquals(form.getString(R.string.enter_valid_input), error(form, R.id.tilStreet));

        // A failing pincode answer, registered before the pincode is typed.
        server.answer("/address/autoaddress_servicability", "{\"status\":\"fail\",\"error\":1001,\"message\":\"We do not deliver to this pincode\"}");
        type(page, R.id.edtName, "Asha Rao");
        type(page, R.id.edtMobile, "9876543210");
        type(page, R.id.edtStreet, "12 Hill Road, Baner");
        type(page, R.id.edtPincode, "999999");
        server.await("/address/autoaddress_servicability", 1);
        CheckoutServer.until(() -> ((TextInputLayout) form.findViewById(R.id.tilPincode)).getError() != null);
        assertEquals("We do not deliver to this pincode", error(form, R.id.tilPincode));
        // With the pincode refused, the city line stays hidden, Save stays disabled and no add_new
        // request is sent.
        assertEquals(View.GONE, form.findViewById(R.id.tvCity).getVisibility());
        assertFalse(form.findViewById(R.id.llProceed).isEnabled());
        assertTrue(server.to("/address/add_new").isEmpty());
    }

    private static String error(Activity form, int inputLayout) {
        // String.valueOf makes a missing error read "null" instead of throwing, so the assertion
        // shows it.
        return String.valueOf(((TextInputLayout) form.findViewById(inputLayout)).getError());
    }
}
