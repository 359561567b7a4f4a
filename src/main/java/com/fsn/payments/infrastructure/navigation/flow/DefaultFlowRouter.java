/*
 * Builds launch intents for the payment screens. Every route opens in
 * ToolbarFragmentContainerActivity, and the route name travels as an intent extra. The register
 * route also carries the fragment's arguments.
 */
package com.fsn.payments.infrastructure.navigation.flow;

import android.content.Context;
import android.content.Intent;

import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;
import com.fsn.payments.main.fragment.NykaaCreditRegisterFragment;

public class DefaultFlowRouter implements FlowRouter {

  @Override
  public Intent getLoadWalletIntent(Context context) {
    return FlowRoute.LoadWallet.getIntent(context, ToolbarFragmentContainerActivity.class);
  }

  @Override
  public Intent getAllPaymentMethodsIntent(Context context) {
    return FlowRoute.AllPaymentMethods.getIntent(context, ToolbarFragmentContainerActivity.class);
  }

  @Override
  public Intent getNykaaCreditRegisterIntent(Context context, String email, String cartId) {
    Intent intent =
        FlowRoute.NykaaCreditUserRegister.getIntent(context, ToolbarFragmentContainerActivity.class);
    // These arguments become activity extras, and the container later copies them to the fragment
    // with setArguments.
    intent.putExtras(NykaaCreditRegisterFragment.createArguments(email, cartId));
    return intent;
  }
}
