/*
 * Lists wallet payment options in a RecyclerView and turns the chosen one into a checkout step;
 * only a Paytm auto-debit option can be built. onCreate reads the newInstance arguments, and
 * onViewCreated builds the V2WalletOptions list before handing it to the adapter. The fragment is
 * passed as listener to the adapter and to PaytmAutoDebitController. onStepError records the
 * chosen wallet, onStepComplete proceeds or starts Paytm authentication, and onStepSelected
 * requests an add-money URL. API results come back through onSuccess and onError, switched on
 * apiName, and update the Paytm option before the adapter is refreshed.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.controllers.PaytmAutoDebitController;
import com.fsn.nykaa.checkout_v2.models.data.V2WalletOptions;
import com.fsn.nykaa.checkout_v2.utils.listeners.CheckoutStepListener;
import com.fsn.nykaa.checkout_v2.views.activities.V2PaytmAuthenticationActivity;
import com.fsn.nykaa.checkout_v2.views.adapters.MobileWalletRecyclerAdapter;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.payment.paytm.PayTmWebActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.DividerItemDecoration2;

import java.util.ArrayList;

import org.json.JSONObject;

public class V2WalletPaymentFragment extends V2ProcessPaymentFragment implements CheckoutStepListener, ApiResponseListener {


    private View rootView;
    private PaymentDetails paymentDetails;
    /**
     * Holds V2WalletOptions built by buildWalletOptions; null until onViewCreated, and the same
     * list object is shared with the adapter.
     */
    private ArrayList walletOptions;
    /**
     * Wallet tags from the "wallet_list" argument; buildWalletOptions only looks for
     * "paytm_auto_debit" in it.
     */
    private ArrayList walletList;
    @BindView(R.id.mobile_wallet_rv)
    RecyclerView mobileWalletRv;
    MobileWalletRecyclerAdapter walletAdapter;
    private double amount = 0.0;
    /**
     * Starts from paymentDetails.isPaytmUser() and becomes true once a balance is received;
     * decides whether onStepComplete proceeds or asks for authentication.
     */
    private boolean isPaytmConnected;
    private ProgressDialog progressDialog;
    /**
     * Written by onStepError and read by onStepComplete, which expects it to match a built
     * option's tag.
     */
    private String selectedWallet;


    public void AuthentivateUser() {
        // The phone number comes from the "mobile_key" argument set in newInstance.
        Intent intent = new Intent(getActivity(), V2PaytmAuthenticationActivity.class);
        intent.putExtra("telephone", getArguments().getString("mobile_key"));
        // Started from the activity, so the result for request code 153 is delivered to the
        // activity's onActivityResult rather than this fragment's.
        getActivity().startActivityForResult(intent, 153);
    }

    public void openPaytmWebActivity(String url) {
        Intent intent = new Intent(getActivity(), PayTmWebActivity.class);
        intent.putExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY", url);
        // The Paytm URL travels under this extra key; the result comes back with request code 154
        // to the activity.
        getActivity().startActivityForResult(intent, 154);
    }

    @Override
    public void onStepBack() {
        AuthentivateUser();
    }

    @Override
    public void onStepError(String option) {
        selectedWallet = option;
    }

    @Override
    public void onStepSelected(int amount) {
        // The dialog stays up until onSuccess or onError dismisses it.
        progressDialog = NKUtils.createProgressDialogWithMessage(getActivity(), "Redirecting to PayTm...");
        progressDialog.show();
        // The reply arrives in onSuccess under apiName "add_paytm_balance" with the URL to open.
        new PaytmAutoDebitController(getActivity(), this).fetchAddMoneyData(amount, "add_paytm_balance");
    }

    /**
     * Matches tags without regard to case and returns the first hit; returns null when the list is
     * null, empty, or has no match.
     */
    public V2WalletOptions findWalletOption(String walletTag) {
        if (walletOptions == null || walletOptions.isEmpty()) {
            return null;
        }
        for (V2WalletOptions options : (ArrayList<V2WalletOptions>) walletOptions) {
            if (options.getWalletTag().equalsIgnoreCase(walletTag)) {
                return options;
            }
        }
        return null;
    }

    /**
     * Three outcomes: a toast while the balance is still loading; for "paytm_auto_debit", proceed
     * if connected, otherwise go to authentication; any other wallet proceeds straight away with
     * its tag.
     */
    @Override
    public void onStepComplete() {
        V2WalletOptions v2WalletOptions = findWalletOption(selectedWallet);
        if (v2WalletOptions.isFetchingWalletBalanceFromServer()) {
            Toast.makeText(getActivity(), "Please wait we fetching wallet balance", Toast.LENGTH_LONG).show();
        } else {
            if (selectedWallet.equalsIgnoreCase("paytm_auto_debit")) {
                if (isPaytmConnected) {

                    callback.onProceed("paytm_auto_debit", "");
                } else {
                    onStepBack();
                }
            } else {
                callback.onProceed(selectedWallet, "");
            }
        }
    }

    /**
     * Fills parallel lists indexed by position. Example: walletList ["paytm_auto_debit", "other"]
     * gives one option tagged "paytm_auto_debit". With null paymentDetails the coupon and title
     * lists stay empty, and the loop's matching null check never indexes them.
     */
    private void buildWalletOptions() {
        ArrayList<String> wallets = new ArrayList<>();
        ArrayList<String> couponCode = new ArrayList<>();
        ArrayList<String> couponMessage = new ArrayList<>();
        ArrayList<String> couponTnc = new ArrayList<>();
        ArrayList<String> walletTitles = new ArrayList<>();
        if (walletList.contains("paytm_auto_debit")) {
            wallets.add("paytm_auto_debit");
            if (paymentDetails != null) {
                walletTitles.add(paymentDetails.getPaytmTitle());
                couponMessage.add(paymentDetails.getPaytmCouponMsg());
                couponCode.add(paymentDetails.getPaytmCouponCode());
                couponTnc.add(paymentDetails.getPaytmCouponTnc());
            }
        }
        // Replaced on each onViewCreated, so a recreated view starts with unselected options.
        walletOptions = new ArrayList<>();
        for (int i = 0; i < wallets.size(); i++) {
            V2WalletOptions walletOption = new V2WalletOptions();
            walletOption.setWalletTag(wallets.get(i));
            if (paymentDetails != null) {
                walletOption.setCouponCode(couponCode.get(i));
                walletOption.setCouponMsg(couponMessage.get(i));
                walletOption.setCouponTnc(couponTnc.get(i));
                walletOption.setTitle(walletTitles.get(i));
            }
            walletOption.setIsSelected(false);
            walletOptions.add(walletOption);
        }
    }

    public static V2WalletPaymentFragment newInstance(PaymentDetails paymentDetails, ArrayList walletArrayList, double amount, String mobile) {
        V2WalletPaymentFragment fragment = new V2WalletPaymentFragment();
        Bundle args = new Bundle();
        // These keys must match the ones onCreate reads back.
        args.putParcelable("payment_details_key", paymentDetails);
        args.putStringArrayList("wallet_list", walletArrayList);
        args.putDouble("amount", amount);
        args.putString("mobile_key", mobile);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        // The adapter gets the walletOptions reference, so later changes to the options only need
        // notifyDataSetChanged.
        walletAdapter = new MobileWalletRecyclerAdapter(getActivity(), walletOptions, this.amount, this);
        if (paymentDetails != null) {
            walletAdapter.setShowBalance(paymentDetails.isPaytmUser());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mobileWalletRv.setLayoutManager(layoutManager);
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(getActivity());
        mobileWalletRv.addItemDecoration(itemDecoration);
        mobileWalletRv.setAdapter(walletAdapter);
    }

    @Override
    public View getPaymentView() {
        return rootView;
    }

    @Override
    public void startWebViewPayment(Order order) {

    }

    @Override
    public void onExtraDiscount(PaymentExtraDiscObj discount) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paymentDetails = getArguments().getParcelable("payment_details_key");
            walletList = getArguments().getStringArrayList("wallet_list");
            amount = getArguments().getDouble("amount");
        }
        if (paymentDetails != null) {
            isPaytmConnected = paymentDetails.isPaytmUser();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_v2_wallet_payment, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onError(String tag, String method, JSONObject jsonObject,
                        String apiName, String displayMsg, ApiError2 error2) {
        // Dismissed for any apiName, so a failed add-money request also clears the "Redirecting"
        // dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        switch (apiName) {
            case "fetch_paytm_balance":
                V2WalletOptions v2WalletOptions = findWalletOption("paytm_auto_debit");
                v2WalletOptions.setFetchingWalletBalanceFromServer(false);
                // Sets the same negative balance that updateWalletBalance treats as not connected,
                // and marks the option not connected.
                v2WalletOptions.setWalletBalance(-1.0);
                v2WalletOptions.setWalletConnected(false);
                walletAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onSuccess(Object object, String apiName) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        switch (apiName) {
            case "add_paytm_balance":
                String url = (String) object;
                openPaytmWebActivity(url);
                break;
            case "fetch_paytm_balance":
                // The balance may arrive after the fragment is detached; skipping then avoids
                // touching the adapter without an activity.
                if (getActivity() != null && isAdded()) {
                    V2WalletOptions v2WalletOptions = findWalletOption("paytm_auto_debit");
                    v2WalletOptions.setFetchingWalletBalanceFromServer(false);
                    // The controller's result is a boxed Double here, unboxed by the cast.
                    double balance = (double) object;
                    updateWalletBalance(balance, v2WalletOptions);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        buildWalletOptions();
        setupRecyclerView();
    }

    @Override
    public void updatePayButtonAmount() {
        // Hidden for this payment type; payment goes on through onStepComplete rather than the pay
        // button.
        payButton.setVisibility(View.GONE);
    }

    /**
     * Example: a balance of 250.0 leaves the option connected and balances shown. A balance of
     * -1.0 marks the option not connected, but isPaytmConnected is still set true and showBalance
     * is still true.
     */
    public void updateWalletBalance(double balance, V2WalletOptions walletOptions) {
        walletOptions.setWalletBalance(balance);
        walletOptions.setWalletConnected(true);
        isPaytmConnected = true;
        if (balance < 0) {
            walletOptions.setWalletConnected(false);
        }
        walletAdapter.setShowBalance(isPaytmConnected);
        walletAdapter.notifyDataSetChanged();
    }
}
