/*
 * Injects a V2CartActivity; HiltV2CartBaseActivity casts its generated component to this type.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

public interface V2CartActivityInjector {
    void inject(V2CartActivity activity);
}
