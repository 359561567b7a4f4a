/*
 * Builds the Intent for the AddEditAddress route hosted in ToolbarFragmentContainerActivity,
 * adding the flag, the calling screen and any address as extras. The container hands its extras to
 * the fragment as arguments, so these keys reach the routed fragment.
 */
package com.fsn.nykaa.checkout_v2.revamp_mvvm.infrastructure.intentnavigation.flow;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.fsn.nykaa.checkout_v2.revamp_mvvm.infrastructure.intentnavigation.container.ToolbarFragmentContainerActivity;
import com.fsn.nykaa.model.objects.Address;

public class DefaultAddressIntentFactory implements AddressIntentFactory {

  @Override
  public Intent createIntent(Context context, boolean isFirstAddress, String fromWhichScreen, Address address) {
    Intent intent = FlowRoutes.AddEditAddress.getIntent(context, ToolbarFragmentContainerActivity.class);
    intent.putExtra("first_address_key", isFirstAddress);
    intent.putExtra("from_which_screen", fromWhichScreen);
    // With a null address the key is left out, so the fragment finds no address_key at all.
    if (address != null) {
      intent.putExtra("address_key", (Parcelable) address);
    }
    return intent;
  }

}
