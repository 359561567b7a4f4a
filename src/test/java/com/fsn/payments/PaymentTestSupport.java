package com.fsn.payments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fsn.payments.builder.PaymentConfig;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.model.RemoteConfigParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Shared setup of the payment tests: the library pointed at a local server, a cart, waiting. */
final class PaymentTestSupport {

    static final String OPTIONS_PATH = "/payment/info/getInfoForPaymentCreation";

    private PaymentTestSupport() {
    }

    /** Answers the options request with the given response; every other request with {}. */
    static void serve(MockWebServer server, MockResponse optionsResponse) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith(OPTIONS_PATH)) {
                    return optionsResponse;
                }
                return new MockResponse().setBody("{}");
            }
        });
    }

    /** Points the library's API at the server, as the app's saveConfig call does. */
    static void configure(Context context, MockWebServer server) {
        PaymentSdk.getInstance().clearSession(context);
        PaymentSdk.getInstance().saveConfig(context, new PaymentConfig.PaymentConfigBuilder()
                .setBaseUrl(server.url("/").toString())
                .setTimeout(5)
                .build());
    }

    static PaymentRequest cart(double amount, PaymentMethods... methods) {
        return cartBuilder(amount, methods).build();
    }

    static PaymentRequest.PaymentRequestBuilder cartBuilder(double amount, PaymentMethods... methods) {
        List<PaymentMethods> items = new ArrayList<>(Arrays.asList(methods));
        return new PaymentRequest.PaymentRequestBuilder()
                .setPaymentType(PaymentType.Cart)
                .setAmount(amount)
                .setCartItems(items)
                .setRemoteConfig(new RemoteConfigParameters());
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 120 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    static Intent nextStartedActivity(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
