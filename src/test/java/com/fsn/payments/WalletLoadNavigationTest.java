package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;
import com.fsn.payments.main.fragment.WalletLoadFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Loading the wallet opens its own payment screen in the container, for a result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletLoadNavigationTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        PaymentTestSupport.serve(server, new MockResponse().setBody("{\"cacheTimeForDevices\":\"0\"}"));
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void walletLoadOpensTheWalletScreenInTheContainerAndBackReturns() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentTestSupport.configure(host, server);
        PaymentSdk.getInstance().setPaymentRequest(PaymentTestSupport.cartBuilder(500, PaymentMethods.CARD_CC)
                .setPaymentType(PaymentType.LoadNykaaWallet).build());
        PaymentSdk.getInstance().startPayment(host);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(155, started.requestCode);
        assertEquals(ToolbarFragmentContainerActivity.class.getName(), started.intent.getComponent().getClassName());
        ToolbarFragmentContainerActivity screen = Robolectric.buildActivity(ToolbarFragmentContainerActivity.class, started.intent)
                .setup().visible().get();
        PaymentTestSupport.waitFor(() -> server.getRequestCount() > 0);

        Fragment shown = screen.getSupportFragmentManager().findFragmentById(ViewIds.container);
        assertTrue(String.valueOf(shown), shown instanceof WalletLoadFragment);
        assertEquals("LoadNykaaWallet route", "LoadWallet", shown.getArguments().getString("bundle_container_flow_routes"));
        assertTrue("the screen asks for the payment options", server.getRequestCount() > 0);

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
