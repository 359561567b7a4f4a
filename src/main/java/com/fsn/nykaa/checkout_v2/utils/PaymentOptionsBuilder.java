/*
 * Builds the ordered list of saved payment shortcuts shown at checkout from the cart model and
 * payment details: saved cards, saved UPI addresses, an installed or last used UPI app, the last
 * net banking bank and a Paytm wallet entry. setPaymentDetails must run before getPaymentOptions,
 * or the filling step is skipped. getPaymentOptions resets the shared fields, and the private add
 * and build helpers then append to savedPayments or insert at its front, so the last used method
 * ends up first. Alerts from the payment details are then attached, and entries whose alert status
 * is Hide are dropped. Static helpers search disabled marketplace options and create a CVV help
 * click listener.
 */
package com.fsn.nykaa.checkout_v2.utils;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.View;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.models.controllers.PaytmAutoDebitController;
import com.fsn.nykaa.checkout_v2.models.data.LastPaymentInfo;
import com.fsn.nykaa.checkout_v2.models.data.NetBankData;
import com.fsn.nykaa.checkout_v2.models.data.PaymentAlert;
import com.fsn.nykaa.checkout_v2.models.data.SavedPaymentInfo;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.MarketPlaceDisablePaymentOptions;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.payment.PaymentSavedCard;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.views.MaterialDialogBuilder;

import in.pellalor.pgwrapper.model.SavedCard;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PaymentOptionsBuilder {

    private final Context context;

    /**
     * Raw list parsed again on each getPaymentOptions call; its entries are cast to SavedCard when
     * read.
     */
    private ArrayList savedCards;

    private PaymentDetails paymentDetails;

    private CartPaymentModel cartPaymentModel;
    /**
     * Method codes from the cart, such as "cc", "dc", "upi" and "paytm_auto_debit". The add
     * helpers read this field, so they only work after getPaymentOptions has assigned it.
     */
    private ArrayList<String> availableMethods;
    /**
     * Working result list that the helpers append to or insert at index 0. At the end of
     * getPaymentOptions it is replaced by the alert-filtered copy.
     */
    private ArrayList savedPayments;
    /**
     * May be null; a Paytm balance fetch only starts when both listener and context are non-null.
     */
    private final ApiResponseListener listener;

    public PaymentOptionsBuilder(CartPaymentModel cartPaymentModel, ApiResponseListener listener, Context context) {
        this.cartPaymentModel = cartPaymentModel;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Adds the wallet entry only when "paytm_auto_debit" is available and the details mark a Paytm
     * user, then asks the controller for the balance under the "fetch_paytm_balance" tag.
     */
    private void addPaytmAutoDebit() {
        if (availableMethods.contains("paytm_auto_debit") && paymentDetails != null && paymentDetails.isPaytmUser()) {
            addPaytmWallet();
            if(listener != null && context != null)
                fetchPaytmBalance();
        }
    }

    private void addPaytmWallet()
    {
        SavedPaymentInfo paytmInfo = buildPaytmWalletInfo();
        savedPayments.add(paytmInfo);
    }
    /**
     * Appends, in parsed order, every card that toSavedCardInfoIfAllowed accepts, after any
     * entries already present. The "cc"/"dc" branch of getPaymentOptions uses its own loop
     * instead, so that one card can go first.
     */
    private void addSavedCards() {
        if(availableMethods.contains("cc") || availableMethods.contains("dc"))
        {
            if (savedCards != null && savedCards.size() > 0) {
                for (int i = 0; i < savedCards.size(); i++) {
                    SavedPaymentInfo info = toSavedCardInfoIfAllowed((SavedCard) savedCards.get(i));
                    if (info != null)
                        savedPayments.add(info);
                }
            }
        }

    }

    /**
     * Runs only when the cart has no fixed gateway and the last gateway is neither cashfree value.
     * The entry goes to index 0 so the last used bank leads the list. The description uses the
     * issuer bank unless it is null or the literal string "null", and otherwise falls back to the
     * stored payment info, which is also used as the bank code.
     */
    private void addNetBankingOption(ArrayList<SavedPaymentInfo> list, LastPaymentInfo lastPaymentInfo) {
        if (this.cartPaymentModel != null && TextUtils.isEmpty(this.cartPaymentModel.getPaymentGateway())) {
            if (lastPaymentInfo != null && !"cashfree_payment_gateway".equals(lastPaymentInfo.getPaymentGateway()) &&
                    !"cashfree_seamless".equals(lastPaymentInfo.getPaymentGateway())) {
                SavedPaymentInfo info = new SavedPaymentInfo();
                info.setPaymentModeHeading("Net Banking");
                if (lastPaymentInfo.getIssuerBank() != null && !lastPaymentInfo.getIssuerBank().equalsIgnoreCase("null"))
                    info.setPaymentDesc(lastPaymentInfo.getIssuerBank());
                else
                    info.setPaymentDesc(lastPaymentInfo.getPaymentInfo());

                info.setBankCode(lastPaymentInfo.getPaymentInfo());
                info.setPaymentMode(lastPaymentInfo.getPaymentMode());
                info.setPaymentGateWay(lastPaymentInfo.getPaymentGateway());
                info.setSavedPaymentType("nb");
                list.add(0, info);
            }
        }
    }

    /**
     * paymentDetails is dereferenced without a check, which is safe here because getPaymentOptions
     * only calls this after confirming it is non-null. One entry is appended per saved VPA, in
     * list order.
     */
    private void addUpiVpas() {
        if (availableMethods.contains("upi") && paymentDetails.getHasVpaList() && paymentDetails.getVpaList() != null) {
            for (int i = 0; i < paymentDetails.getVpaList().size(); i++) {
                SavedPaymentInfo upiInfo = buildVpaInfo(i);
                savedPayments.add(upiInfo);
            }
        }
    }

    /**
     * Linear scan comparing payChannelOption with each entry's payment method. A null or empty
     * list gives false. payChannelOption must be non-null, because equals is called on it.
     */
    public static boolean containsDisabledMethod(ArrayList<MarketPlaceDisablePaymentOptions> methods, String payChannelOption) {
        if (methods != null && methods.size() > 0) {
            for (int i = 0; i < methods.size(); i++) {
                if (payChannelOption.equals(methods.get(i).getPaymentMethod()))
                    return true;
            }
        }
        return false;
    }

    private void fetchPaytmBalance() {
        new PaytmAutoDebitController(context, listener).fetchBalance("fetch_paytm_balance");
    }

    /**
     * Same scan as containsDisabledMethod, but it returns the first matching entry, or null when
     * nothing matches.
     */
    public static MarketPlaceDisablePaymentOptions findDisabledOption(ArrayList<MarketPlaceDisablePaymentOptions> methods, String payChannelOption) {
        if (methods != null && methods.size() > 0) {
            for (int i = 0; i < methods.size(); i++) {
                if (payChannelOption.equals(methods.get(i).getPaymentMethod()))
                    return methods.get(i);
            }
        }
        return null;
    }

    /**
     * Copies card fields one to one. The "saved_card" type is what applyPaymentAlerts later
     * compares with alert modes.
     */
    private SavedPaymentInfo toSavedCardInfo(SavedCard card) {
        SavedPaymentInfo info = new SavedPaymentInfo();
        info.setPaymentModeHeading(card.getBankName());
        info.setCardType(card.getCardType());
        info.setPaymentDesc(card.getCardMaskedNumber());
        info.setPaymentMode(card.getPaymentMode());
        info.setPaymentGateWay(card.getPaymentGateway());
        info.setToken(card.getCardIdentifier());
        info.setSavedPaymentType("saved_card");
        info.setExpiryMonth(card.getExpiryMonth());
        info.setExpiryYear(card.getExpiryYear());
        info.setName(card.getFullName());
        info.setBinNO(card.getBinNumber());
        return info;
    }

    /**
     * Returns null, so the card is skipped, when the cart model is null, when the cart has a
     * non-empty gateway, or when the card's gateway is one of the two cashfree values. Example:
     * cart gateway "" and card gateway "payu" gives an entry; cart gateway "x" gives null for
     * every card.
     */
    private SavedPaymentInfo toSavedCardInfoIfAllowed(SavedCard card) {
        if (this.cartPaymentModel != null && TextUtils.isEmpty(this.cartPaymentModel.getPaymentGateway())) {
            if (!"cashfree_payment_gateway".equals(card.getPaymentGateway())
                    && !"cashfree_seamless".equals(card.getPaymentGateway())) {
                return toSavedCardInfo(card);
            } else
                return null;
        }
        return null;
    }

    /**
     * Describes a UPI app found on the device, with its label and icon loaded from the package
     * manager and its gateway looked up under "upi_intent". A null app returns null, so the caller
     * can fall back to the plain last used UPI entry.
     */
    private SavedPaymentInfo buildUpiAppInfo(ResolveInfo app) {
        if (app != null) {
            SavedPaymentInfo info = new SavedPaymentInfo();
            info.setPaymentModeHeading("UPI");
            info.setPaymentDesc(app.loadLabel(this.context.getPackageManager()).toString());
            info.setSavedPaymentType("upi");
            info.setVpaPackageName(app.activityInfo.packageName);
            info.setPaymentGateWay(paymentDetails.getPG("upi_intent"));
            info.setUpiIcon(app.loadIcon(context.getPackageManager()));
            info.setIsSavedVPA(false);

            return info;
        }
        return null;
    }

    /**
     * Entry for a last used UPI payment not tied to an installed app. Its description is the
     * stored payment info, which the caller checks with isValidUpiId before adding it.
     */
    private SavedPaymentInfo buildUpiInfo(LastPaymentInfo lastPaymentInfo) {
        if (lastPaymentInfo != null) {
            SavedPaymentInfo info = new SavedPaymentInfo();
            info.setPaymentModeHeading("UPI");
            info.setPaymentDesc(lastPaymentInfo.getPaymentInfo());
            info.setSavedPaymentType("upi");
            info.setPaymentGateWay(lastPaymentInfo.getPaymentGateway());
            info.setVpaPackageName(lastPaymentInfo.getPackageName());
            info.setIsSavedVPA(false);

            return info;
        }
        return null;
    }

    /**
     * Starts with a balance of -1.0 as set here. Callers start the balance fetch separately
     * through fetchPaytmBalance.
     */
    private SavedPaymentInfo buildPaytmWalletInfo() {
        SavedPaymentInfo info = new SavedPaymentInfo();
        info.setPaymentModeHeading("PAYTM WALLET");
        info.setPayTmBal(-1.0);
        info.setSavedPaymentType("paytm_auto_debit");

        return info;
    }

    /**
     * Reads the VPA at index, which must be within the bounds of getVpaList, and looks up its
     * gateway under "upi". Unlike the app and last used UPI entries, it is flagged as a saved VPA.
     */
    private SavedPaymentInfo buildVpaInfo(int index) {
        SavedPaymentInfo vpaInfo = new SavedPaymentInfo();
        vpaInfo.setPaymentModeHeading("UPI");
        vpaInfo.setPaymentDesc(paymentDetails.getVpaList().get(index).getVpaAddress());
        vpaInfo.setSavedPaymentType("upi");
        vpaInfo.setPaymentGateWay(paymentDetails.getPG("upi"));
        vpaInfo.setVpaPackageName(paymentDetails.getVpaList().get(index).getVpaPackageName());
        vpaInfo.setIconIntentUrl(paymentDetails.getVpaList().get(index).getVpaIconIntentUrl());
        vpaInfo.setAppTitle(paymentDetails.getVpaList().get(index).getVpaAppTitle());
        vpaInfo.setAppWarning(paymentDetails.getVpaList().get(index).getVpaAppWarning());
        vpaInfo.setIsSavedVPA(true);
        return vpaInfo;
    }

    /**
     * The returned listener captures context and builds and shows a new dialog on every click.
     */
    public static View.OnClickListener cvvTutorialListener(Context context) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialogBuilder.Builder(context)
                        .setTitle("What is CVV?")
                        .setDescription(context.getString(R.string.cvv_tutorial_desc))
                        .setIcon(R.drawable.ic_cvv_tutorial)
                        .setCancelable2(true)
                        .setCancelText("Done")
                        .show();
            }
        };
    }

    /**
     * Iterates a CopyOnWriteArrayList so entries can be removed during the for-each loop: the
     * iterator walks a snapshot and never throws ConcurrentModificationException. The toString
     * containment test is only a coarse prefilter, and the exact case-insensitive mode match
     * decides. Every matching alert is attached, so the last match wins. Example: type "upi" with
     * an alert of mode "UPI" and Hide status removes that entry. A null input list gives an empty
     * result.
     */
    private List applyPaymentAlerts(ArrayList<SavedPaymentInfo> savedPaymentInfo, PaymentDetails paymentDetails) {
        List<SavedPaymentInfo> copy = new CopyOnWriteArrayList<>();
        if (null != savedPaymentInfo) {
            copy.addAll(savedPaymentInfo);
        }
        if (null != paymentDetails && null != paymentDetails.getPaymentAlertList()) {
            for (SavedPaymentInfo info : copy) {
                if (!TextUtils.isEmpty(info.getSavedPaymentType()) && paymentDetails.getPaymentAlertList().toString().contains(info.getSavedPaymentType())) {
                    for (PaymentAlert paymentAlert : paymentDetails.getPaymentAlertList()) {
                        if (info.getSavedPaymentType().equalsIgnoreCase(paymentAlert.getMode())) {
                            info.setPaymentAlert(paymentAlert);
                            if (paymentAlert.getStatus() == PaymentAlert.PaymentAlertStatus.Hide.getStatus()) {
                                copy.remove(info);
                            }
                        }
                    }
                }
            }
        }
        return copy;
    }

    /**
     * cartPaymentModel is dereferenced once paymentDetails is known to be non-null, so it must be
     * set. The result is a new list that is also stored in savedPayments.
     */
    public ArrayList getPaymentOptions() {
        if (paymentDetails != null && cartPaymentModel.getAvailablePaymentMethods() != null) {
            availableMethods = cartPaymentModel.getAvailablePaymentMethods();
            savedPayments = new ArrayList();
            // Cards are parsed again on every call, so entries from earlier calls never carry
            // over.
            savedCards = PaymentSavedCard.parseSavedCards(paymentDetails.getSavedCardsArray());

            LastPaymentInfo lastPaymentInfo = paymentDetails.getLastPaymentInfo();

            String lastPaymentMode = null;
            if(null != lastPaymentInfo && null != lastPaymentInfo.getPaymentMode()) {
                // The lowercased mode drives the availability test and the switch below.
                lastPaymentMode = lastPaymentInfo.getPaymentMode().toLowerCase();

                if(!TextUtils.isEmpty(lastPaymentMode) && lastPaymentMode.equalsIgnoreCase("postpaid"))
                {
                    // A postpaid payment through the "ola" gateway stores its payment info in
                    // preferences as the saved mobile number.
                    if(!TextUtils.isEmpty(lastPaymentInfo.getPaymentGateway()) && lastPaymentInfo.getPaymentGateway().equalsIgnoreCase("ola"))
                        AppPreferences.saveOlaPostpaidMobile(context,lastPaymentInfo.getPaymentInfo());
                }
            }

            // && binds tighter than ||, so this reads as (mode non-null and available) or (mode
            // "wallet" with a non-empty gateway that is itself listed as available). Example: mode
            // "wallet", gateway "paytm_auto_debit", and methods listing only "paytm_auto_debit"
            // still enter the switch. The second branch is only true when lastPaymentInfo is
            // non-null, because otherwise the mode would still be null.
            if (lastPaymentMode != null && availableMethods.contains(lastPaymentMode) || "wallet".equalsIgnoreCase(lastPaymentMode) && !TextUtils.isEmpty(lastPaymentInfo.getPaymentGateway()) && availableMethods.contains(lastPaymentInfo.getPaymentGateway()) ) {
                switch (lastPaymentInfo.getPaymentMode().toLowerCase()) {
                    case "cc":
                    case "dc":
                        // A card goes to index 0 when its gateway equals the last gateway and the
                        // last four characters of its masked number match the last four of the
                        // stored payment info. Every other allowed card is appended. The order is
                        // cards, then VPAs, then Paytm.
                        if (savedCards != null && savedCards.size() > 0) {
                            for (int i = 0; i < savedCards.size(); i++) {
                                SavedCard savedCard = (SavedCard) savedCards.get(i);

                                if (savedCard.getPaymentGateway().equalsIgnoreCase(lastPaymentInfo.getPaymentGateway())) {
                                    // The masked number must have at least four characters for
                                    // this substring. Example: "XXXX-1234" gives "1234".
                                    String savedCardLast4Digits = savedCard.getCardMaskedNumber().substring(savedCard.getCardMaskedNumber().length() - 4, savedCard.getCardMaskedNumber().length());
                                    String lastPaymentInfoLast4Digits = lastPaymentInfo.getPaymentInfo();
                                    // Payment info of four or fewer characters is compared whole.
                                    // Example: stored "XXXXXXXX1234" is cut to "1234".
                                    if (lastPaymentInfo.getPaymentInfo().length() > 4) {
                                        lastPaymentInfoLast4Digits = lastPaymentInfo.getPaymentInfo().substring(lastPaymentInfo.getPaymentInfo().length() - 4, lastPaymentInfo.getPaymentInfo().length());
                                    }
                                    if (savedCardLast4Digits.equals(lastPaymentInfoLast4Digits)) {
                                        SavedPaymentInfo info = toSavedCardInfoIfAllowed(savedCard);
                                        if (info != null)
                                            savedPayments.add(0, info);
                                    } else {
                                        SavedPaymentInfo info = toSavedCardInfoIfAllowed(savedCard);
                                        if (info != null)
                                            savedPayments.add(info);
                                    }
                                } else {
                                    SavedPaymentInfo info = toSavedCardInfoIfAllowed(savedCard);
                                    if (info != null)
                                        savedPayments.add(info);
                                }
                            }
                        }
                        addUpiVpas();
                        addPaytmAutoDebit();
                        break;
                    case "nb":
                        if (paymentDetails.getDownBankList() != null) {
                            // The last used bank is not offered while it is in the down bank list
                            boolean isBankDown = false;
                            for (int i = 0; i < paymentDetails.getDownBankList().size(); i++) {
                                NetBankData downBank = (NetBankData) paymentDetails.getDownBankList().get(i);
                                // A bank counts as down when the stored payment info matches
                                // either of its two bank codes.
                                if (lastPaymentInfo.getPaymentInfo().equals(downBank.getBankCodePayU()) || lastPaymentInfo.getPaymentInfo().equals(downBank.getBankCodeRazorPay())) {
                                    isBankDown = true;
                                    break;
                                }
                            }
                            if (!isBankDown)
                                addNetBankingOption(savedPayments, lastPaymentInfo);
                        } else{
                            addNetBankingOption(savedPayments, lastPaymentInfo);
                        }
                        // After the optional bank entry come VPAs, then cards, then Paytm.
                        addUpiVpas();
                        addSavedCards();
                        addPaytmAutoDebit();
                        break;
                    case "upi_intent":
                    case "upi":
                        // Entries go in only when a package name was stored. The installed app
                        // entry is preferred, and the plain last used UPI entry is the fallback,
                        // used only when its description passes the UPI ID check.
                        SavedPaymentInfo lastUsedUpi = buildUpiInfo(lastPaymentInfo);
                        if (lastPaymentInfo.getPackageName() != null) {
                            SavedPaymentInfo lastUsedUpiApp = buildUpiAppInfo(NKUtils.findUpiApp(context, lastPaymentInfo.getPackageName()));
                            if (lastUsedUpiApp != null) {
                                savedPayments.add(0, lastUsedUpiApp);
                            } else {
                                if(lastUsedUpi != null && NKUtils.isValidUpiId(lastUsedUpi.getPaymentDesc()))
                                    savedPayments.add(0, lastUsedUpi);
                            }
                        }
                        if (paymentDetails.getHasVpaList() && paymentDetails.getVpaList() != null) {
                            for (int i = 0; i < paymentDetails.getVpaList().size(); i++) {
                                if (lastPaymentInfo.getPaymentInfo().equalsIgnoreCase(paymentDetails.getVpaList().get(i).getVpaAddress())) {
                                    SavedPaymentInfo savedUpiInfo = buildVpaInfo(i);
                                    // Removes the same object added above, so the matching saved
                                    // VPA replaces it instead of both appearing. The matching VPA
                                    // then takes index 0, and non-matching VPAs are appended.
                                    if (lastUsedUpi != null && savedPayments.contains(lastUsedUpi))
                                        savedPayments.remove(lastUsedUpi);
                                    savedPayments.add(0, savedUpiInfo);
                                } else {
                                    SavedPaymentInfo savedUpiInfo = buildVpaInfo(i);
                                    savedPayments.add(savedUpiInfo);
                                }
                            }
                        }
                        addSavedCards();
                        addPaytmAutoDebit();
                        break;
                    case "wallet":

                        // When Paytm was the last wallet used, its entry takes index 0 for Paytm
                        // users. Any other wallet gateway falls back to the ordinary appended
                        // Paytm entry.
                        if ("paytm_auto_debit".equalsIgnoreCase(lastPaymentInfo.getPaymentGateway())) {
                            if (paymentDetails.isPaytmUser()) {
                                SavedPaymentInfo paytmInfo = buildPaytmWalletInfo();
                                savedPayments.add(0, paytmInfo);
                                if (listener != null && context != null)
                                    fetchPaytmBalance();
                            }
                        } else {
                            addPaytmAutoDebit();
                        }

                        addUpiVpas();
                        addSavedCards();

                        break;
                    // Any other available mode adds no leading entry; VPAs, cards and Paytm are
                    // appended in that order.
                    default:
                        addUpiVpas();
                        addSavedCards();
                        addPaytmAutoDebit();
                        break;
                }
            } else {
                // Without a usable last payment, nothing is promoted: VPAs, then cards, then
                // Paytm, each filtered by availability.
                if(availableMethods.contains("upi"))
                    addUpiVpas();
                if(availableMethods.contains("cc") || availableMethods.contains("dc") )
                    addSavedCards();
                addPaytmAutoDebit();
            }
        }
        // Filtering always runs, even when filling was skipped. On a first call with null
        // paymentDetails, savedPayments is still null, so the result is an empty list.
        return savedPayments = new ArrayList(applyPaymentAlerts(savedPayments, paymentDetails));
    }

    /**
     * Must be called before getPaymentOptions; a null value makes it skip building entries.
     */
    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }
}
