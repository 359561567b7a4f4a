/*
 * Builds the list of payment methods shown at checkout and the offer banners that go with them,
 * publishing each on its own LiveData. Callers first pass in the payment info, cart offers and
 * PaymentRequest through the setters, then call loadPaymentMethods. That method takes the method
 * order from getPaymentOptions and gives each method a title, an icon, its first matching offer
 * rule and its first matching alert. It then hands each method to addPaymentMethod, which filters
 * and merges them. Without payment info it falls back to buildDefaultMethods, which posts a short
 * list on a separate LiveData.
 */
package com.fsn.payments.repository;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.enums.NykaaCreditStatus;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.api.response.credit.NykaaCreditLoanInfo;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentMethodIcons;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentMethodNames;
import com.fsn.payments.infrastructure.api.response.paymentoffers.CartPaymentOffersResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.OfferBanner;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.storage.GetInfoPreferences;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.payment.PaymentGatewayHelper;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodRepository extends PaymentGatewayHelper {

    /**
     * methodsLiveData receives the full decorated list, defaultMethodsLiveData receives the
     * fallback list, and offersLiveData receives the collected banners.
     */
    private final MutableLiveData methodsLiveData;
    private final MutableLiveData offersLiveData;
    private final MutableLiveData defaultMethodsLiveData;
    private GetInfoForPaymentCreationResponse paymentInfo;
    private CartPaymentOffersResponse cartOffers;
    private PaymentRequest paymentBuilder;
    private List paymentMethods;
    private List finalMethods;
    /**
     * Position in finalMethods of the shared card entry, or -1 while no cc or dc method has been
     * added. loadPaymentMethods resets it before each build.
     */
    private int dcMethodIndex = -1;
    private Application application;

    public PaymentMethodRepository(Application application) {
        this.application = application;
        paymentMethods = new ArrayList();
        this.methodsLiveData = new MutableLiveData();
        this.defaultMethodsLiveData = new MutableLiveData();
        this.offersLiveData = new MutableLiveData();
    }

    /**
     * Appends the method to finalMethods unless a rule below excludes it. Its method index is set
     * to its position in the list, so indices run 0, 1, 2 in display order. The key from its
     * PaymentMethods value picks the rule, and keys with no rule are appended as they are.
     */
    private void addPaymentMethod(int index, FinalAllPaymentMethod finalAllPaymentMethod) {

        // Credit and debit cards share a single entry
        if ("cc".equalsIgnoreCase(finalAllPaymentMethod.getPaymentMethod().getPaymentMethodKey())
                || "dc".equalsIgnoreCase(finalAllPaymentMethod.getPaymentMethod().getPaymentMethodKey())) {
            // The first cc or dc seen claims the card slot. A later one copies its offer rule into
            // that entry, dc into the DC rule and cc into the ordinary rule, and the entry becomes
            // CARD_CC. With the options cc, netbanking, dc, the list ends as card at 0 and
            // netbanking at 1, and the card entry holds both rules.
            if (dcMethodIndex == -1) {
                dcMethodIndex = finalMethods.size();
                finalAllPaymentMethod.setMethodIndex(finalMethods.size());
                finalMethods.add(finalAllPaymentMethod);
            } else {
                FinalAllPaymentMethod finalAllPaymentMethodTemp = (FinalAllPaymentMethod) finalMethods.get(dcMethodIndex);
                if ("dc".equalsIgnoreCase(finalAllPaymentMethod.getPaymentMethod().getPaymentMethodKey())) {
                    finalAllPaymentMethodTemp.setPaymentOffersRuleForDC(finalAllPaymentMethod.getPaymentOffersRuleForDC());
                } else {
                    finalAllPaymentMethodTemp.setPaymentOffersRule(finalAllPaymentMethod.getPaymentOffersRule());
                }
                finalAllPaymentMethodTemp.setPaymentMethod(PaymentMethods.CARD_CC);
                finalMethods.set(dcMethodIndex, finalAllPaymentMethodTemp);
            }
        } else if ("ola_postpaid".equalsIgnoreCase(finalAllPaymentMethod.getPaymentMethod().getPaymentMethodKey())) {
            // Listed only when a postpaid mobile number is stored in GetInfoPreferences.
            GetInfoPreferences preferences = new GetInfoPreferences(application);
            String olaMobileNumber = preferences.getOlaPostpaidMobileNumber();
            if (!TextUtils.isEmpty(olaMobileNumber)) {
                finalAllPaymentMethod.setMethodIndex(finalMethods.size());
                finalMethods.add(finalAllPaymentMethod);
            }
        } else if ("paytm_auto_debit".equalsIgnoreCase(finalAllPaymentMethod.getPaymentMethod().getPaymentMethodKey())) {
            // Shown only to users whom the payment info marks as not Paytm users; it is then
            // relabelled as the wallets method, with the wallets title from resources.
            if (!paymentInfo.isPaytmUser()) {
                finalAllPaymentMethod.setPaymentMethod(PaymentMethods.WALLETS);
                finalAllPaymentMethod.setPaymentMethodTitle(application.getResources().getString(PaymentMethods.WALLETS.getPaymentMethodTitle()));
                finalAllPaymentMethod.setMethodIndex(finalMethods.size());
                finalMethods.add(finalAllPaymentMethod);
            }
        } else if ("nykaa_wallet".equalsIgnoreCase(finalAllPaymentMethod.getPaymentMethod().getPaymentMethodKey())
                || "wallet".equalsIgnoreCase(finalAllPaymentMethod.getPaymentMethod().getPaymentMethodKey())
                || "upi_intent".equalsIgnoreCase(finalAllPaymentMethod.getPaymentMethod().getPaymentMethodKey())) {
            // No need to handle these cases
        } else if ("emi".equalsIgnoreCase(finalAllPaymentMethod.getPaymentMethod().getPaymentMethodKey())) {
            // Needs EMI settings in the extra params map and an order amount at or above their
            // minimum. For example, a minimum of 3000 drops EMI from a 2999 order.
            if (paymentInfo.getPaymentExtraParamsMap() != null
                    && paymentInfo.getPaymentExtraParamsMap().getEmi() != null
                    && paymentBuilder.getAmount() >= paymentInfo.getPaymentExtraParamsMap().getEmi().getEmiMinLimit()) {
                finalAllPaymentMethod.setMethodIndex(finalMethods.size());
                finalMethods.add(finalAllPaymentMethod);
            }
        } else if ("cod".equalsIgnoreCase(finalAllPaymentMethod.getPaymentMethod().getPaymentMethodKey())) {
            // Cash on delivery is left out whenever PaymentUtils.hasOfferKey reports an offer key
            // on the request.
            if (!PaymentUtils.hasOfferKey(paymentBuilder)) {
                finalAllPaymentMethod.setMethodIndex(finalMethods.size());
                finalMethods.add(finalAllPaymentMethod);
            }
        } else if ("credit".equalsIgnoreCase(finalAllPaymentMethod.getPaymentMethod().getPaymentMethodKey())) {
            NykaaCreditLoanInfo creditLoanInfo = PaymentUtils.getCreditLoanInfo(application);
            // Listed only when stored credit loan info exists and its onboarding status equals the
            // ACTIVATED status string, ignoring case.
            if (creditLoanInfo != null && NykaaCreditStatus.ACTIVATED.getNykaaCreditStatusStringValue().equalsIgnoreCase(creditLoanInfo.getCreditOnboardingStatus())) {
                finalAllPaymentMethod.setMethodIndex(finalMethods.size());
                finalMethods.add(finalAllPaymentMethod);
            }
        } else {
            finalAllPaymentMethod.setMethodIndex(finalMethods.size());
            finalMethods.add(finalAllPaymentMethod);
        }
    }

    /**
     * Fallback used when no payment info is set. From the same option list it keeps, in option
     * order, only paytm_auto_debit (shown as wallets), cod when no offer key applies, and gift. It
     * posts them to defaultMethodsLiveData without server titles, icons, offers or alerts.
     */
    private void buildDefaultMethods() {
        finalMethods = new ArrayList();
        paymentMethods = getPaymentOptions(paymentBuilder);
        for (int i = 0; i < paymentMethods.size(); i++) {
            String paymentMethodKey = ((PaymentMethods) paymentMethods.get(i)).getPaymentMethodKey();
            FinalAllPaymentMethod finalAllPaymentMethod = new FinalAllPaymentMethod();
            finalAllPaymentMethod.setPaymentMethod((PaymentMethods) paymentMethods.get(i));
            if ("paytm_auto_debit".equalsIgnoreCase(paymentMethodKey)) {
                finalAllPaymentMethod.setPaymentMethod(PaymentMethods.WALLETS);
                finalAllPaymentMethod.setPaymentMethodTitle(application.getResources().getString(PaymentMethods.WALLETS.getPaymentMethodTitle()));
                finalAllPaymentMethod.setMethodIndex(finalMethods.size());
                finalMethods.add(finalAllPaymentMethod);
            } else if ("cod".equalsIgnoreCase(paymentMethodKey) && !PaymentUtils.hasOfferKey(paymentBuilder)) {
                finalAllPaymentMethod.setMethodIndex(finalMethods.size());
                finalMethods.add(finalAllPaymentMethod);
            } else if ("gift".equalsIgnoreCase(paymentMethodKey)) {
                finalAllPaymentMethod.setMethodIndex(finalMethods.size());
                finalMethods.add(finalAllPaymentMethod);
            }
        }
        defaultMethodsLiveData.postValue(finalMethods);
    }

    public void loadPaymentMethods() {
        dcMethodIndex = -1;
        finalMethods = new ArrayList();
        // Called with a null alert and true at the start of each load; later, each alert that is
        // not Active is sent with false.
        PaymentEventsExecutor.getInstance().sendAnyPaymentAlertFound(null, true);
        if (paymentInfo != null) {
            List<PaymentAlert> alerts = paymentInfo.getPaymentAlert();
            List<PaymentOffersRule> rules = null;
            List<OfferBanner> offerBanners;
            // Without cart offers the rule list stays null, so no method gets an offer rule or
            // banners.
            if (cartOffers != null) {
                rules = cartOffers.getPaymentOffersRules();
            }
            offerBanners = new ArrayList<>();
            PaymentMethodNames paymentMethodNames = null;
            PaymentMethodIcons paymentMethodIcons = null;
            if (paymentInfo.getPaymentExtraParamsMap() != null) {
                paymentMethodNames = paymentInfo.getPaymentExtraParamsMap().getPaymentMethodNames();
                paymentMethodIcons = paymentInfo.getPaymentExtraParamsMap().getPaymentMethodIcons();
            }
            paymentMethods = getPaymentOptions(paymentBuilder);
            for (int i = 0; i < paymentMethods.size(); i++) {
                String paymentMethodKey = ((PaymentMethods) paymentMethods.get(i)).getPaymentMethodKey();
                FinalAllPaymentMethod finalAllPaymentMethod = new FinalAllPaymentMethod();
                finalAllPaymentMethod.setPaymentMethod((PaymentMethods) paymentMethods.get(i));

                // The title and icon come from the server's name and icon maps for this key, or
                // are empty strings when the maps are absent.
                if (paymentMethodNames != null) {
                    finalAllPaymentMethod.setPaymentMethodTitle(paymentMethodNames.getPaymentMethodTitle(paymentMethodNames, paymentMethodKey));
                } else {
                    finalAllPaymentMethod.setPaymentMethodTitle("");
                }

                if (paymentMethodIcons != null) {
                    finalAllPaymentMethod.setPaymentMethodIconUrl(paymentMethodIcons.getPaymentMethodIcon(paymentMethodIcons, paymentMethodKey));
                } else {
                    finalAllPaymentMethod.setPaymentMethodIconUrl("");
                }
                List<OfferBanner> iOfferBanners = new ArrayList<>();
                if (rules != null && rules.size() > 0) {
                    // The first rule in list order wins: either one naming this key, or one whose
                    // method is cash, which matches every key. A dc method stores the rule as its
                    // DC rule and other methods as the ordinary rule. The rule's banners, if any,
                    // become this method's banners.
                    for (PaymentOffersRule poRule : rules) {
                        if (poRule.getPaymentMethod() != null
                                && (paymentMethodKey.equalsIgnoreCase(poRule.getPaymentMethod())
                                || poRule.getPaymentMethod().equalsIgnoreCase("cash"))) {
                            if ("dc".equalsIgnoreCase(paymentMethodKey)) {
                                finalAllPaymentMethod.setPaymentOffersRuleForDC(poRule);
                            } else {
                                finalAllPaymentMethod.setPaymentOffersRule(poRule);
                            }
                            if (poRule.getExtraCartruleParams() != null
                                    && poRule.getExtraCartruleParams().getOfferBanner() != null) {
                                iOfferBanners = poRule.getExtraCartruleParams().getOfferBanner();
                            }
                            break;
                        }
                    }
                }
                if (alerts != null && alerts.size() > 0) {
                    for (PaymentAlert alert : alerts) {
                        // Only the first alert whose mode equals the key, ignoring case, applies.
                        if (paymentMethodKey.equalsIgnoreCase(alert.getMode())) {
                            finalAllPaymentMethod.setPaymentAlert(alert);
                            break;
                        }
                    }
                }

                // Hide drops the method and its banners. Disable keeps the method but clears its
                // offer rules and banners. Any other status keeps both. Every status except Active
                // is reported to PaymentEventsExecutor.
                if (finalAllPaymentMethod.getPaymentAlert() != null) {
                    PaymentAlert paymentAlert = finalAllPaymentMethod.getPaymentAlert();
                    if (paymentAlert.getStatus() != PaymentAlert.PaymentAlertStatus.Hide.getStatus()) {
                        if (paymentAlert.getStatus() == PaymentAlert.PaymentAlertStatus.Disable.getStatus()) {
                            finalAllPaymentMethod.setPaymentOffersRule(null);
                            finalAllPaymentMethod.setPaymentOffersRuleForDC(null);
                            iOfferBanners = new ArrayList<>();
                        }
                        offerBanners.addAll(iOfferBanners);
                        addPaymentMethod(i, finalAllPaymentMethod);
                    }
                    if (paymentAlert.getStatus() != PaymentAlert.PaymentAlertStatus.Active.getStatus()) {
                        PaymentEventsExecutor.getInstance().sendAnyPaymentAlertFound(paymentAlert, false);
                    }
                } else {
                    offerBanners.addAll(iOfferBanners);
                    addPaymentMethod(i, finalAllPaymentMethod);
                }
            }
            // Both lists are posted once all options are processed, and banners appear in the
            // order of their methods.
            methodsLiveData.postValue(finalMethods);
            offersLiveData.postValue(offerBanners);
        } else {
            buildDefaultMethods();
        }
    }

    public LiveData getMethodsLiveData() {
        return methodsLiveData;
    }

    public LiveData getDefaultMethodsLiveData() {
        return defaultMethodsLiveData;
    }

    public LiveData getOffersLiveData() {
        return offersLiveData;
    }

    /**
     * The setters must run before loadPaymentMethods; a null payment info makes it use the
     * fallback list.
     */
    public void setPaymentInfo(GetInfoForPaymentCreationResponse paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public void setCartOffers(CartPaymentOffersResponse cartOffers) {
        this.cartOffers = cartOffers;
    }

    public void setPaymentBuilder(PaymentRequest paymentBuilder) {
        this.paymentBuilder = paymentBuilder;
    }
}
