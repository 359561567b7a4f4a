/*
 * Builds the saved payment methods list. It holds one optional last-used entry first, then saved
 * credit cards, debit cards, UPI VPAs and a wallet entry, grouped in the order of the enabled
 * method keys. setPaymentInfo, setCartOffers and setBuilder must be called before
 * loadPaymentMethods, which reads all three. The load resets the per-type lists and picks the
 * last-used entry from the last payment. It then fills each list while skipping the entry already
 * shown as last used. buildMethodList merges the lists, and filterAndAttachRules attaches offer
 * rules and alerts and drops hidden entries before the result is posted. refreshWithOffers re-runs
 * only the rule step on the last result, and refreshPaytmWallet rebuilds only the wallet entry.
 */
package com.fsn.payments.repository;

import android.app.Application;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.CustomerVpaList;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.DownBanks;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.LastPaymentInfo;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.paymentoffers.CartPaymentOffersResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.storage.GetInfoPreferences;
import com.fsn.payments.infrastructure.util.storage.PaymentSessionCache;
import com.fsn.payments.model.SavedPaymentMethodsInfo;
import com.fsn.payments.payment.PaymentGatewayHelper;
import com.fsn.payments.payment.SavedCardItem;

import in.pellalor.pgwrapper.model.SavedCard;

import java.util.ArrayList;
import java.util.List;

public class SavedPaymentMethodsRepository extends PaymentGatewayHelper {

    private Application application;
    /**
     * Source of saved cards, VPAs, the last payment, down banks and alerts. While it is null,
     * loadPaymentMethods posts an empty list.
     */
    private GetInfoForPaymentCreationResponse paymentInfo;
    private MutableLiveData paymentMethodsLiveData;
    private PaymentRequest builder;
    private CartPaymentOffersResponse cartOffers;
    /**
     * PaymentMethods values enabled for the builder. Their order sets the order of the sections in
     * the merged list.
     */
    private List enabledMethodKeys;
    /**
     * The list last posted to observers. It is created by loadPaymentMethods and then cleared and
     * refilled in place by buildMethodList and refreshWithOffers.
     */
    private List resultList;
    /**
     * Filled lazily by getSavedCards and kept for later loads once it is non-empty.
     */
    private List savedCards;
    private List cardList;
    private List debitCardList;
    private List upiList;
    private List paytmList;
    /**
     * At most one entry. Each add method that finds a last-used match overwrites it, so the last
     * match made during a load wins.
     */
    private SavedPaymentMethodsInfo lastUsedInfo;

    public SavedPaymentMethodsRepository(Application application) {
        this.application = application;
        enabledMethodKeys = new ArrayList();
        savedCards = new ArrayList();
        paymentMethodsLiveData = new MutableLiveData();
    }

    /**
     * Appends the cc, dc, upi or paytm_auto_debit list for each enabled key in key order; other
     * keys add nothing. With keys [upi, cc] and a last-used entry, the merge is [last used,
     * VPAs..., credit cards...] before filtering.
     */
    private List buildMethodList() {
        List resultList = new ArrayList();
        // The field is cleared instead of replaced, so the list object already posted to observers
        // is the one refilled.
        this.resultList.clear();
        if (lastUsedInfo != null) {
            resultList.add(lastUsedInfo);
        }
        for (int index = 0; index < enabledMethodKeys.size(); index++) {
            String paymentMethodKey = ((PaymentMethods) enabledMethodKeys.get(index)).getPaymentMethodKey();
            if ("cc".equalsIgnoreCase(paymentMethodKey)) {
                if (cardList != null && cardList.size() > 0) {
                    resultList.addAll(cardList);
                    continue;
                }
            }
            if ("dc".equalsIgnoreCase(paymentMethodKey)) {
                if (debitCardList != null && debitCardList.size() > 0) {
                    resultList.addAll(debitCardList);
                    continue;
                }
            }
            if ("upi".equalsIgnoreCase(paymentMethodKey)) {
                if (upiList != null && upiList.size() > 0) {
                    resultList.addAll(upiList);
                    continue;
                }
            }
            if ("paytm_auto_debit".equalsIgnoreCase(paymentMethodKey)) {
                if (paytmList != null && paytmList.size() > 0) {
                    resultList.addAll(paytmList);
                    continue;
                }
            }
        }
        // Filtering runs on the whole merge, last-used entry included, so a Hide alert for its
        // mode removes the last-used entry too.
        this.resultList.addAll(filterAndAttachRules(resultList));
        return this.resultList;
    }

    /**
     * A non-empty cached list is returned as is. Otherwise the DTOs from paymentInfo are
     * converted, or an empty list is used when paymentInfo is null. An empty result is converted
     * again on the next call.
     */
    private List getSavedCards() {
        if (savedCards != null && savedCards.size() > 0) {
            return savedCards;
        }
        if (paymentInfo != null) {
            savedCards = SavedCardItem.toSavedCards(paymentInfo.getSavedCardDTOList());
        } else {
            savedCards = new ArrayList();
        }
        return savedCards;
    }

    /**
     * Builds the entry from the installed UPI app's label and icon, with the upi_intent gateway
     * key. It returns null when no app was resolved, so the caller can fall back to the raw last
     * payment.
     */
    private SavedPaymentMethodsInfo createUpiAppInfo(LastPaymentInfo lastPaymentInfo, ResolveInfo resolveInfo) {
        if (resolveInfo != null) {
            SavedPaymentMethodsInfo info = new SavedPaymentMethodsInfo();
            info.setPaymentModeHeading("UPI");
            info.setPaymentDesc(resolveInfo.loadLabel(application.getPackageManager()).toString());
            info.setPaymentMode(lastPaymentInfo.getPaymentMode());
            info.setVpaPackageName(resolveInfo.activityInfo.packageName);
            info.setPaymentGateWay(PaymentMethods.parsePaymentMethodKey("upi_intent").getPaymentMethodKey());
            info.setUpiIconUrl(resolveInfo.loadIcon(application.getPackageManager()));
            info.setSavedVPA(false);
            info.setLastUsedPaymentMethod(true);
            return info;
        }
        return null;
    }

    /**
     * Copies the last payment's description, mode, gateway and package name. The heading is always
     * "UPI", since the only caller is the upi and upi_intent case.
     */
    private SavedPaymentMethodsInfo createLastPaymentInfo(LastPaymentInfo lastPaymentInfo) {
        if (lastPaymentInfo != null) {
            SavedPaymentMethodsInfo info = new SavedPaymentMethodsInfo();
            info.setPaymentModeHeading("UPI");
            info.setPaymentDesc(lastPaymentInfo.getPaymentInfo());
            info.setPaymentMode(lastPaymentInfo.getPaymentMode());
            info.setPaymentGateWay(lastPaymentInfo.getPaymentGateway());
            info.setVpaPackageName(lastPaymentInfo.getPackageName());
            info.setSavedVPA(false);
            info.setLastUsedPaymentMethod(true);
            return info;
        }
        return null;
    }

    /**
     * Mode and gateway are fixed to upi and the entry is flagged as a saved VPA. Callers set the
     * last-used flag afterwards.
     */
    private SavedPaymentMethodsInfo createVpaInfo(CustomerVpaList list) {
        SavedPaymentMethodsInfo info = new SavedPaymentMethodsInfo();
        info.setPaymentModeHeading("UPI");
        info.setPaymentDesc(list.getVpa());
        info.setPaymentMode("upi");
        info.setPaymentGateWay(PaymentMethods.parsePaymentMethodKey("upi").getPaymentMethodKey());
        info.setVpaPackageName(list.getPackageName());
        info.setIconIntentUrl(list.getIconIntentUrl());
        info.setAppTitle(list.getTitle());
        info.setAppWarning(list.getWarningMessage());
        info.setSavedVPA(true);
        return info;
    }

    /**
     * For each entry this sets the method and attaches the first matching offer rule and alert,
     * matched by mode and ignoring case. An entry with a Hide alert is dropped. A Disable alert
     * keeps the entry but removes its offer rule. Any other alert, or no alert, keeps both. Null
     * or empty input gives an empty list, null cartOffers gives no rules, and null paymentInfo
     * gives no alerts. Entries are changed in place.
     */
    private List filterAndAttachRules(List objects) {
        List filteredList = new ArrayList();
        List<PaymentOffersRule> paymentOffersRules = null;
        if (cartOffers != null) {
            paymentOffersRules = cartOffers.getPaymentOffersRules();
        }
        List<PaymentAlert> paymentAlerts = paymentInfo != null ? paymentInfo.getPaymentAlert() : null;
        if (objects != null && objects.size() > 0) {
            int index = 0;
            while (index < objects.size()) {
                SavedPaymentMethodsInfo methodsInfo = (SavedPaymentMethodsInfo) objects.get(index);
                methodsInfo.setPaymentMethod(PaymentMethods.parsePaymentMethodKey(methodsInfo.getPaymentMode()));
                PaymentOffersRule offersRule = findOffersRule(paymentOffersRules, methodsInfo);
                methodsInfo.setPaymentOffersRule(offersRule);
                //Got rules related to the saved cards
                PaymentAlert paymentAlert = findPaymentAlert(paymentAlerts, methodsInfo);
                methodsInfo.setPaymentAlert(paymentAlert);
                if (methodsInfo.getPaymentAlert() != null) {
                    PaymentAlert alert = methodsInfo.getPaymentAlert();
                    if (alert.getStatus() != PaymentAlert.PaymentAlertStatus.Hide.getStatus().intValue()) {
                        if (alert.getStatus() == PaymentAlert.PaymentAlertStatus.Disable.getStatus().intValue()) {
                            //Reset the offer rule
                            methodsInfo.setPaymentOffersRule(null);
                        }
                        filteredList.add(methodsInfo);
                    }
                } else {
                    filteredList.add(methodsInfo);
                }
                index++;
            }
        }
        return filteredList;
    }

    /**
     * Scans in order and returns the first rule whose payment method equals the entry's mode,
     * ignoring case. Returns null for a null or empty list or when nothing matches. The entry's
     * mode must be non-null.
     */
    private PaymentOffersRule findOffersRule(List<PaymentOffersRule> paymentOffersRules, SavedPaymentMethodsInfo methodsInfo) {
        PaymentOffersRule offersRule = null;
        if (paymentOffersRules != null && paymentOffersRules.size() > 0) {
            for (PaymentOffersRule rule : paymentOffersRules) {
                if (methodsInfo.getPaymentMode().equalsIgnoreCase(rule.getPaymentMethod())) {
                    offersRule = rule;
                    break;
                }
            }
        }
        return offersRule;
    }

    /**
     * Same first-match scan as findOffersRule, but matched against each alert's mode. It also
     * needs a non-null entry mode.
     */
    private PaymentAlert findPaymentAlert(List<PaymentAlert> paymentAlerts, SavedPaymentMethodsInfo methodsInfo) {
        PaymentAlert paymentAlert = null;
        if (paymentAlerts != null && paymentAlerts.size() > 0) {
            for (PaymentAlert alert : paymentAlerts) {
                if (methodsInfo.getPaymentMode().equalsIgnoreCase(alert.getMode())) {
                    paymentAlert = alert;
                    break;
                }
            }
        }
        return paymentAlert;
    }

    /**
     * Adds every saved card to the card lists except one that equals a card last-used entry on
     * masked number, gateway and token, all compared ignoring case. When the last-used entry is
     * missing or is not cc or dc, every card is added.
     */
    private void removeStaleSavedCards() {
        if (getSavedCards().size() > 0) {
            for (int index = 0; index < getSavedCards().size(); index++) {
                SavedCard savedCard = (SavedCard) getSavedCards().get(index);
                if (lastUsedInfo != null && ("cc".equalsIgnoreCase(lastUsedInfo.getPaymentMode()) || "dc".equalsIgnoreCase(lastUsedInfo.getPaymentMode()))) {
                    // A card last-used entry is built by addSavedCard, which fills description,
                    // gateway and token from the card, so these three values come from saved card
                    // data.
                    if (!(lastUsedInfo.getPaymentDesc().equalsIgnoreCase(savedCard.getCardMaskedNumber()) &&
                            lastUsedInfo.getPaymentGateWay().equalsIgnoreCase(savedCard.getPaymentGateway()) &&
                            lastUsedInfo.getToken().equalsIgnoreCase(savedCard.getCardIdentifier()))) {
                        // As this card is save but not last used one, add this in the saved card section with rule check
                        addSavedCard(savedCard, false);
                    }
                } else {
                    // We don't have any card in the last used section, so just show these as usual saved cards
                    addSavedCard(savedCard, false);
                }
            }
        }
    }

    /**
     * An entry is made only when shouldSkipGateway returns true for the last payment's gateway;
     * otherwise lastUsedInfo keeps its value.
     */
    private void addNetBankingLastUsed(LastPaymentInfo lastPaymentInfo) {
        boolean paymentMethodsContain = shouldSkipGateway(builder, lastPaymentInfo.getPaymentGateway());
        if (paymentMethodsContain) {
            SavedPaymentMethodsInfo savedPaymentMethodsInfo = new SavedPaymentMethodsInfo();
            savedPaymentMethodsInfo.setPaymentModeHeading("Net Banking");
            // An empty issuer bank, or the literal text "null", falls back to the payment info
            // string, which is also stored as the bank code.
            if (TextUtils.isEmpty(lastPaymentInfo.getIssuerBank()) || "null".equalsIgnoreCase(lastPaymentInfo.getIssuerBank())) {
                savedPaymentMethodsInfo.setPaymentDesc(lastPaymentInfo.getPaymentInfo());
            } else {
                savedPaymentMethodsInfo.setPaymentDesc(lastPaymentInfo.getIssuerBank());
            }
            savedPaymentMethodsInfo.setBankCode(lastPaymentInfo.getPaymentInfo());
            savedPaymentMethodsInfo.setPaymentMode(lastPaymentInfo.getPaymentMode());
            savedPaymentMethodsInfo.setPaymentGateWay(lastPaymentInfo.getPaymentGateway());
            savedPaymentMethodsInfo.setLastUsedPaymentMethod(true);
            lastUsedInfo = savedPaymentMethodsInfo;
        }
    }

    /**
     * The same shouldSkipGateway gate decides whether the card is shown at all.
     */
    private void addSavedCard(SavedCard savedCard, boolean isLastUsed) {
        boolean paymentMethodsContain = shouldSkipGateway(builder, savedCard.getPaymentGateway());
        if (paymentMethodsContain) {
            SavedPaymentMethodsInfo savedPaymentMethodsInfo = new SavedPaymentMethodsInfo();
            savedPaymentMethodsInfo.setPaymentModeHeading(savedCard.getBankName());
            savedPaymentMethodsInfo.setCardType(savedCard.getCardType());
            savedPaymentMethodsInfo.setPaymentDesc(savedCard.getCardMaskedNumber());
            // A card without a mode is treated as a credit card, so any mode other than dc goes to
            // cardList below.
            savedPaymentMethodsInfo.setPaymentMode(!TextUtils.isEmpty(savedCard.getPaymentMode()) ? savedCard.getPaymentMode() : "cc");
            savedPaymentMethodsInfo.setPaymentGateWay(savedCard.getPaymentGateway());
            savedPaymentMethodsInfo.setToken(savedCard.getCardIdentifier());
            savedPaymentMethodsInfo.setExpiryMonth(savedCard.getExpiryMonth());
            savedPaymentMethodsInfo.setExpiryYear(savedCard.getExpiryYear());
            savedPaymentMethodsInfo.setName(savedCard.getFullName());
            savedPaymentMethodsInfo.setBinNO(savedCard.getBinNumber());
            savedPaymentMethodsInfo.setLastUsedPaymentMethod(isLastUsed);
            if (isLastUsed) {
                lastUsedInfo = savedPaymentMethodsInfo;
            } else if ("dc".equalsIgnoreCase(savedPaymentMethodsInfo.getPaymentMode())) {
                debitCardList.add(savedPaymentMethodsInfo);
            } else {
                cardList.add(savedPaymentMethodsInfo);
            }
        }
    }

    /**
     * Needs a non-null paymentInfo, and builds an entry only for a wallet user. The balance comes
     * from the session cache at the time of the call.
     */
    private void addPaytmWallet(boolean isLastUsed) {
        if (paymentInfo.isPaytmUser()) {
            SavedPaymentMethodsInfo savedPaymentMethodsInfo = new SavedPaymentMethodsInfo();
            savedPaymentMethodsInfo.setPaymentModeHeading("PAYTM WALLET");
            savedPaymentMethodsInfo.setPayTmBal(PaymentSessionCache.getInstance().getCachedAmount());
            savedPaymentMethodsInfo.setPaymentMode("paytm_auto_debit");
            savedPaymentMethodsInfo.setLastUsedPaymentMethod(isLastUsed);
            if (isLastUsed) {
                lastUsedInfo = savedPaymentMethodsInfo;
            } else if (!(lastUsedInfo != null && "paytm_auto_debit".equalsIgnoreCase(lastUsedInfo.getPaymentMode()))) {
                if (paytmList == null) {
                    paytmList = new ArrayList();
                }
                paytmList.add(savedPaymentMethodsInfo);
            }
        }
    }

    /**
     * Looks for a saved VPA equal to the last payment info, ignoring case. The first match
     * replaces lastUsedInfo. Because the upi case calls this after picking an app or raw entry, a
     * matching saved VPA wins over both.
     */
    private void addLastUsedVpa(LastPaymentInfo lastPaymentInfo) {
        if (lastPaymentInfo != null && paymentInfo != null && paymentInfo.getCustomerVpaList() != null && paymentInfo.getCustomerVpaList().size() > 0) {
            for (CustomerVpaList list : paymentInfo.getCustomerVpaList()) {
                if (!TextUtils.isEmpty(lastPaymentInfo.getPaymentInfo()) && lastPaymentInfo.getPaymentInfo().equalsIgnoreCase(list.getVpa())) {
                    SavedPaymentMethodsInfo methodsInfo = createVpaInfo(list);
                    methodsInfo.setLastUsedPaymentMethod(true);
                    lastUsedInfo = methodsInfo;
                    break;
                }
            }
        }
    }

    /**
     * Adds each saved VPA to upiList except one whose address equals the last-used entry's
     * description, ignoring case. This comparison is made whatever the last-used entry's mode.
     */
    private void addVpaList() {
        if (paymentInfo != null && paymentInfo.getCustomerVpaList() != null && paymentInfo.getCustomerVpaList().size() > 0) {
            for (CustomerVpaList list : paymentInfo.getCustomerVpaList()) {
                SavedPaymentMethodsInfo methodsInfo = createVpaInfo(list);
                methodsInfo.setLastUsedPaymentMethod(false);
                String vpa = "";
                if (lastUsedInfo != null) {
                    vpa = list.getVpa();
                    if (vpa.equalsIgnoreCase(lastUsedInfo.getPaymentDesc())) {
                        continue;
                    }
                }
                upiList.add(methodsInfo);
            }
        }
    }

    /**
     * Rebuilds the lists on every call, so entries from an earlier load never carry over; only
     * savedCards persists.
     */
    public void loadPaymentMethods() {
        lastUsedInfo = null;
        cardList = new ArrayList();
        debitCardList = new ArrayList();
        upiList = new ArrayList();
        paytmList = new ArrayList();
        resultList = new ArrayList();
        // Payment methods enabled for the current builder, mapped to {@link PaymentMethods}
        enabledMethodKeys = getPaymentOptions(builder);
        // Pick the last used payment method first, then add the other saved methods
        if (paymentInfo != null && enabledMethodKeys.size() > 0) {
            LastPaymentInfo lastPaymentInfo = paymentInfo.getLastPaymentInfo();
            if (lastPaymentInfo != null && lastPaymentInfo.getPaymentMode() != null) {
                // The lowercased mode is used both as the switch key and as the key parsed into
                // PaymentMethods.
                String paymentMode = lastPaymentInfo.getPaymentMode().toLowerCase();
                if (!TextUtils.isEmpty(paymentMode)) {
                    // For postpaid with the one gateway checked here, the payment info is stored
                    // in preferences as a mobile number. No list entry comes from this branch.
                    if ("postpaid".equalsIgnoreCase(paymentMode)) {
                        if (!TextUtils.isEmpty(lastPaymentInfo.getPaymentGateway()) && "ola".equalsIgnoreCase(lastPaymentInfo.getPaymentGateway())) {
                            GetInfoPreferences preferences = new GetInfoPreferences(application);
                            preferences.setOlaPostpaidMobileNumber(lastPaymentInfo.getPaymentInfo());
                        }
                    }
                }
                // The last payment counts only if its mode is enabled. A wallet payment can also
                // qualify through its gateway; for example, mode wallet with gateway
                // paytm_auto_debit passes when the paytm_auto_debit key is enabled.
                boolean enabledPaymentOption = enabledMethodKeys.contains(PaymentMethods.parsePaymentMethodKey(paymentMode));
                if (!enabledPaymentOption && "wallet".equalsIgnoreCase(paymentMode)) {
                    if (!TextUtils.isEmpty(lastPaymentInfo.getPaymentGateway())) {
                        enabledPaymentOption = enabledMethodKeys.contains(PaymentMethods.parsePaymentMethodKey(lastPaymentInfo.getPaymentGateway()));
                    }
                }
                // Check if the enabled payment options contains the payment mode,
                // which should be shown in the last used section
                if (enabledPaymentOption) {
                    // Only these modes can produce a last-used entry; any other enabled mode
                    // leaves lastUsedInfo null.
                    String modeKey = paymentMode.toLowerCase();
                    switch (modeKey) {
                        case "upi":
                        case "upi_intent": {
                            SavedPaymentMethodsInfo newInfo = createLastPaymentInfo(lastPaymentInfo);
                            // Without a package name, neither the app entry nor the raw entry is
                            // used, and only a matching saved VPA can become the last-used entry.
                            if (lastPaymentInfo.getPackageName() != null) {
                                SavedPaymentMethodsInfo methodsInfo = createUpiAppInfo(lastPaymentInfo, PaymentUtils.findUpiApp(application, lastPaymentInfo.getPackageName()));
                                if (methodsInfo != null) {
                                    lastUsedInfo = methodsInfo;
                                } else if (newInfo != null && PaymentUtils.isValidUpiId(newInfo.getPaymentDesc())) {
                                    lastUsedInfo = newInfo;
                                }
                            }
                            addLastUsedVpa(lastPaymentInfo);
                            break;
                        }
                        case "cc":
                        case "dc": {
                            // Here we need to check, which payment mode is our last used
                            // So now from savedCardList, check for the gateway & pick the last 4 digits of the card
                            // with {@link LastPaymentInfo.paymentInfo} last 4 digits, If both gateway & last 4 digits are matched,
                            // then show it in last used section.
                            if (getSavedCards().size() > 0) {
                                for (int index = 0; index < getSavedCards().size(); index++) {
                                    SavedCard savedCard = (SavedCard) getSavedCards().get(index);
                                    if (savedCard.getPaymentGateway().equalsIgnoreCase(lastPaymentInfo.getPaymentGateway())) {
                                        // The last four characters are compared, and the masked
                                        // number must have at least four. Masked "XXXXXXXX4321"
                                        // gives "4321". A payment info of "512345XXXX4321" is cut
                                        // to "4321", while one of four characters or fewer is
                                        // compared whole.
                                        String savedCardLastFourDigits = savedCard.getCardMaskedNumber().substring(savedCard.getCardMaskedNumber().length() - 4, savedCard.getCardMaskedNumber().length());
                                        String lastPaymentInfaLastFourDigits = lastPaymentInfo.getPaymentInfo();
                                        if (lastPaymentInfo.getPaymentInfo().length() > 4) {
                                            lastPaymentInfaLastFourDigits = lastPaymentInfo.getPaymentInfo().substring(lastPaymentInfo.getPaymentInfo().length() - 4, lastPaymentInfo.getPaymentInfo().length());
                                        }
                                        if (savedCardLastFourDigits.equals(lastPaymentInfaLastFourDigits)) {
                                            addSavedCard(savedCard, true);
                                            // Only the first matching card becomes the last-used
                                            // entry.
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        case "wallet": {
                            // Only a wallet paid through paytm_auto_debit produces a last-used
                            // entry; any other wallet gateway leaves it null.
                            if ("paytm_auto_debit".equalsIgnoreCase(lastPaymentInfo.getPaymentGateway())) {
                                addPaytmWallet(true);
                            }
                            break;
                        }
                        case "nb": {
                            if (paymentInfo.getDownBanksList() != null && paymentInfo.getDownBanksList().size() > 0) {
                                boolean isBankDown = false;
                                for (DownBanks downBanks : paymentInfo.getDownBanksList()) {
                                    // The bank counts as down as soon as isSupportedBank returns
                                    // true for any down bank entry.
                                    if (isSupportedBank(lastPaymentInfo.getPaymentInfo(), downBanks)) {
                                        isBankDown = true;
                                        break;
                                    }
                                }
                                // Net banking is shown as last used only when its bank is not down
                                if (!isBankDown) {
                                    addNetBankingLastUsed(lastPaymentInfo);
                                }
                            } else {
                                addNetBankingLastUsed(lastPaymentInfo);
                            }
                            break;
                        }
                    }
                }
            }
            // If any saved cards exists & the mode is allowed then show them in the current screen
            if (enabledMethodKeys.contains(PaymentMethods.parsePaymentMethodKey("cc")) || enabledMethodKeys.contains(PaymentMethods.parsePaymentMethodKey("dc"))) {
                removeStaleSavedCards();
            }
            if (enabledMethodKeys.contains(PaymentMethods.parsePaymentMethodKey("upi"))) {
                addVpaList();
            }
            if (enabledMethodKeys.contains(PaymentMethods.parsePaymentMethodKey("paytm_auto_debit"))) {
                addPaytmWallet(false);
            }
        }
        // This is reached even when paymentInfo is null or no methods are enabled; in that case an
        // empty list is posted.
        paymentMethodsLiveData.postValue(buildMethodList());
    }

    public LiveData getPaymentMethods() {
        return paymentMethodsLiveData;
    }

    public void setPaymentInfo(GetInfoForPaymentCreationResponse paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public void setCartOffers(CartPaymentOffersResponse cartOffers) {
        this.cartOffers = cartOffers;
    }

    public void setBuilder(PaymentRequest builder) {
        this.builder = builder;
    }

    /**
     * Re-applies rules and alerts to the current result using the latest offers and paymentInfo,
     * changing the entries in place. It posts only a non-empty result, so if every entry is
     * filtered out, observers keep the previous list.
     */
    public void refreshWithOffers() {
        List finalList = filterAndAttachRules(resultList);
        if (finalList != null && finalList.size() > 0) {
            resultList.clear();
            resultList.addAll(finalList);
            paymentMethodsLiveData.postValue(resultList);
        }
    }

    public void refreshPaytmWallet() {
        if (application != null) {
            GetInfoPreferences infoPreferences = new GetInfoPreferences(application);
            // The stored response replaces paymentInfo and must be non-null for the next line.
            paymentInfo = infoPreferences.getPaymentCreationResponse();
            LastPaymentInfo lastPaymentInfo = paymentInfo.getLastPaymentInfo();
            // The wallet entry becomes the last-used entry only when the last payment was a wallet
            // payment through paytm_auto_debit.
            boolean header = lastPaymentInfo != null && lastPaymentInfo.getPaymentMode() != null &&
                    "wallet".equalsIgnoreCase(lastPaymentInfo.getPaymentMode().toLowerCase()) &&
                    "paytm_auto_debit".equalsIgnoreCase(lastPaymentInfo.getPaymentGateway());
            // Only the wallet list is rebuilt; cards, VPAs and the last-used entry from the
            // previous load are reused in the merge below.
            paytmList = new ArrayList();
            addPaytmWallet(header);
            paymentMethodsLiveData.postValue(buildMethodList());
        }
    }
}
