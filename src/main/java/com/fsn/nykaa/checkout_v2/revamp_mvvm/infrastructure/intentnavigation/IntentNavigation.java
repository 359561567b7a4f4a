package com.fsn.nykaa.checkout_v2.revamp_mvvm.infrastructure.intentnavigation;

import android.content.Context;
import android.content.Intent;

import com.fsn.nykaa.checkout_v2.revamp_mvvm.infrastructure.intentnavigation.flow.AddressIntentFactory;
import com.fsn.nykaa.checkout_v2.revamp_mvvm.infrastructure.intentnavigation.flow.DefaultAddressIntentFactory;
import com.fsn.nykaa.model.objects.Address;

/**
 * Builds the intents of the revamped checkout flows; the address add/edit screen's intent comes
 * from the address intent factory.
 */
public class IntentNavigation {

    private static IntentNavigation instance;
    private final AddressIntentFactory addressIntentFactory;

    private IntentNavigation(AddressIntentFactory addressIntentFactory) {
        this.addressIntentFactory = addressIntentFactory;
    }

    public static synchronized IntentNavigation getInstance() {
        if (instance == null) {
            instance = new IntentNavigation(new DefaultAddressIntentFactory());
        }
        return instance;
    }

    /**
     * The add/edit address screen: a first address when isFirstAddress, editing the given address
     * when it is not null.
     */
    public Intent buildAddressIntent(Context context, boolean isFirstAddress, String fromWhichScreen, Address address) {
        return addressIntentFactory.createIntent(context, isFirstAddress, fromWhichScreen, address);
    }
}
