/*
 * Injection target that HiltBaseFragment casts its generated component to, in order to fill a
 * WhatsappModalSheet.
 */
package com.fsn.nykaa.whatsappmodel.presentation.ui;

public interface FragmentInjector {
    void inject(WhatsappModalSheet gMailSideMenuDialog);
}
