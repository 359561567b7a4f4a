package com.fsn.nykaa.checkout_v2.models.data;

import android.text.TextUtils;

import com.fsn.nykaa.checkout_v2.utils.PaymentOptionsBuilder;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One payment option of the payment screen: its key (as the cart's available payment methods name
 * it: "nykaa_wallet", "wallets", "ola_postpaid", "nb", "upi", "emi", "cc", "cash"), its label and
 * icon, whether it can be used, the alert the server sent for it and, for "wallets", the wallet
 * keys it groups.
 */
public class V2PaymentMethod {

    /** Wallet keys of the available methods that are shown together under "wallets". */
    private static final List<String> WALLET_KEYS = Arrays.asList("paytm_auto_debit");

    /** The order in which the options are shown. */
    private static final List<String> ORDER = Arrays.asList("nykaa_wallet", "wallets", "upi", "cc", "nb", "emi",
            "ola_postpaid", "nykaa_wallet_cash", "cash");

    private String key;
    private String label;
    private int imageIc;
    private boolean enabled = true;
    private PaymentAlert paymentAlert;
    private ArrayList list;
    private final ArrayList<String> paymentMethodVisible = new ArrayList<>();

    public V2PaymentMethod() {
    }

    private V2PaymentMethod(String key, String label, int imageIc) {
        this.key = key;
        this.label = label;
        this.imageIc = imageIc;
    }

    /**
     * The option of a method key (also the server's "cod", "dc" and "netbanking" names); an unknown
     * key gives an option labelled with the key itself.
     */
    public static V2PaymentMethod getPaymentMethod(String key) {
        String k = key == null ? "" : key.toLowerCase();
        switch (k) {
            case "nykaa_wallet":
            case "wallet":
                return new V2PaymentMethod("nykaa_wallet", "Wallet", R.drawable.ic_ny_wallet);
            case "wallets":
            case "paytm_auto_debit":
                return new V2PaymentMethod("wallets", "Wallets", R.drawable.wallet_v2);
            case "upi":
                return new V2PaymentMethod("upi", "UPI", R.drawable.ic_gpay);
            case "cc":
            case "dc":
            case "card":
                return new V2PaymentMethod("cc", "Credit / Debit Card", R.drawable.ic_bank_icon);
            case "nb":
            case "netbanking":
                return new V2PaymentMethod("nb", "Net Banking", R.drawable.single_bank);
            case "emi":
                return new V2PaymentMethod("emi", "EMI", R.drawable.ic_bank_icon);
            case "ola_postpaid":
                return new V2PaymentMethod("ola_postpaid", "Ola Postpaid", R.drawable.wallet_v2);
            case "nykaa_wallet_cash":
            case "cash":
            case "cod":
                return new V2PaymentMethod(k.equals("nykaa_wallet_cash") ? k : "cash", "Cash on Delivery", R.drawable.ic_free_cart);
            default:
                return new V2PaymentMethod(key, key, 0);
        }
    }

    /**
     * The options for a cart, in display order: those of the cart's available methods this screen
     * knows, the store wallet only when it is shown, net banking only when banks are listed. An
     * option whose alert says Hide is left out; one the marketplace disables, Ola postpaid while the
     * user is not found eligible for it, or cash without the cart's COD, is kept but disabled. The kept keys
     * are remembered for getPaymentMethodVisible.
     */
    public ArrayList initializeOptions(CartPaymentModel cartPayment, boolean isNBVisible, boolean showWallet,
                                       PaymentDetails paymentDetails, boolean isPaymentEnabled) {
        paymentMethodVisible.clear();
        ArrayList<V2PaymentMethod> options = new ArrayList<>();
        if (cartPayment == null || cartPayment.getAvailablePaymentMethods() == null) {
            return options;
        }
        ArrayList<String> wallets = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();
        for (String available : cartPayment.getAvailablePaymentMethods()) {
            if (TextUtils.isEmpty(available)) {
                continue;
            }
            if (WALLET_KEYS.contains(available)) {
                wallets.add(available);
                available = "wallets";
            }
            String key = getPaymentMethod(available).getKey();
            if (!keys.contains(key)) {
                keys.add(key);
            }
        }
        for (String key : ORDER) {
            if (!keys.contains(key)
                    || ("nykaa_wallet".equals(key) && !showWallet)
                    || ("nb".equals(key) && !isNBVisible)) {
                continue;
            }
            V2PaymentMethod option = getPaymentMethod(key);
            option.paymentAlert = findAlert(paymentDetails, key);
            if (option.paymentAlert != null
                    && option.paymentAlert.getStatus() == PaymentAlert.PaymentAlertStatus.Hide.getStatus()) {
                continue;
            }
            boolean disabled = PaymentOptionsBuilder.containsDisabledMethod(cartPayment.getDisablePaymentOptionsList(), key);
            option.enabled = !disabled && (!"ola_postpaid".equals(key) || isPaymentEnabled)
                    && (!("cash".equals(key) || "nykaa_wallet_cash".equals(key)) || cartPayment.isCodAvailable());
            if ("wallets".equals(key)) {
                option.list = wallets;
            }
            options.add(option);
            paymentMethodVisible.add(key);
        }
        return options;
    }

    private static PaymentAlert findAlert(PaymentDetails paymentDetails, String key) {
        if (paymentDetails == null || paymentDetails.getPaymentAlertList() == null) {
            return null;
        }
        for (PaymentAlert alert : paymentDetails.getPaymentAlertList()) {
            if (alert != null && alert.getMode() != null && key.equalsIgnoreCase(getPaymentMethod(alert.getMode()).getKey())) {
                return alert;
            }
        }
        return null;
    }

    /** The keys of the options the last initializeOptions kept. */
    public ArrayList<String> getPaymentMethodVisible() {
        return paymentMethodVisible;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public int getImageIc() {
        return imageIc;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public PaymentAlert getPaymentAlert() {
        return paymentAlert;
    }

    /** For "wallets": the wallet keys it groups. */
    public ArrayList getList() {
        return list;
    }
}
