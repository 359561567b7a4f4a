/*
 * Contract that a host implements to supply saved cards and to run a payment for an invoice by new
 * card, saved card, net banking or a UPI address, each given the current Activity.
 */
package in.pellalor.pgwrapper;

import android.app.Activity;

import in.pellalor.pgwrapper.model.Card;
import in.pellalor.pgwrapper.model.Invoice;
import in.pellalor.pgwrapper.model.NetBank;
import in.pellalor.pgwrapper.model.SavedCard;

import java.util.ArrayList;

public interface PaymentCallback {
    /**
     * Returns a raw list, so the element type is not checked by the compiler.
     */
    ArrayList getSavedCards();

    void payWithCard(Activity activity, Invoice invoice, Card card);

    void payWithSavedCard(Activity activity, Invoice invoice, SavedCard savedCard);

    void payWithNetBanking(Activity activity, Invoice invoice, NetBank netBank);

    void payWithUpi(Activity activity, Invoice invoice, String vpa);
}
