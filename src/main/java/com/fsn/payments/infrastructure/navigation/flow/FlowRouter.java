package com.fsn.payments.infrastructure.navigation.flow;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent that opens each payment flow. NavigationFlowHolder supplies the
 * DefaultFlowRouter instance.
 */
public interface FlowRouter {


  Intent getLoadWalletIntent(Context context);

  Intent getAllPaymentMethodsIntent(Context context);

  Intent getNykaaCreditRegisterIntent(Context context, String email, String cartId);

  /** The credit partner's sign-up screen, opened from the given source page. */
  default Intent getCreditPartnerIntent(Context context, String source, String partner) {
    return getNykaaCreditRegisterIntent(context, source, partner);
  }

  /** Activating credit from a page opens the same sign-up screen. */
  default Intent getOpenUrlIntent(Context context, String source, String partner) {
    return getNykaaCreditRegisterIntent(context, source, partner);
  }
}
