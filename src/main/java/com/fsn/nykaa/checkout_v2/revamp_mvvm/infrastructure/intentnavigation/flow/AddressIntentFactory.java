/*
 * Builds an Intent from a Context, a first-address flag, a caller screen name and an Address.
 */
package com.fsn.nykaa.checkout_v2.revamp_mvvm.infrastructure.intentnavigation.flow;

import android.content.Context;
import android.content.Intent;

import com.fsn.nykaa.model.objects.Address;

public interface AddressIntentFactory {

    Intent createIntent(Context context, boolean isFirstAddress, String fromWhichScreen, Address address);

}
