/*
 * Shows the user's wallet balances (cash, rewards and a combined total), lets them pick or type an
 * amount to load, checks that amount against the wallet limits, and hands it to a payment flow.
 * onResume fetches wallet details under the tag "wallet_details", and onSuccess stores the result
 * in walletDetailsData and redraws the screen through refreshWalletViews. The add button or the
 * keyboard Done key calls startAddAmount. That goes straight to payment, or first fetches payment
 * details under "payment_details_tag", and ends in launchPayment. A result with request code 155
 * sets isSuccess and loadedAmount, and the next onResume refetch shows the success card.
 */
package com.fsn.nykaa.wallet.views.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.api.errorhandling.ErrorPageLoader;
import com.fsn.nykaa.checkout_v2.models.controllers.PaymentController;
import com.fsn.nykaa.checkout_v2.views.activities.V2WalletCheckoutActivity;
import com.fsn.nykaa.checkout_v2.views.fragments.WebPageBottomSheet;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.CustomSpannableBuilder;
import com.fsn.nykaa.model.objects.OffersImageData;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.paymentsdk.AppAndPaymentSdkBridge;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.wallet.model.WalletApiClient;
import com.fsn.nykaa.wallet.model.data.WalletDetailsData;
import com.fsn.nykaa.widget.CustomFontSpan;
import com.fsn.nykaa.widget.DynamicHeightImageView;
import com.fsn.payments.enums.PaymentType;

import java.util.ArrayList;

import org.json.JSONObject;

public class NykaaWalletActivity extends NykaaBaseActivity implements ApiResponseListener, View.OnClickListener {

    private LinearLayout llAddCashLayout;
    private LinearLayout llRewardsSec;
    private LinearLayout llSuccess;
    private Button btnAddAmount;

    private EditText etAddAmount;
    private TextView tvNykaaCashTitle;
    private TextView tvNykaaCashAmt;
    private TextView tvWalletRewards;
    private TextView tvWalletNykaaRewards;
    private TextView tvWalletAmt;
    private TextView tvFixedAmt1;
    private TextView tvFixedAmt2;
    private TextView tvFixedAmt3;
    private TextView tvInvalidAmt;
    private TextView tvSuccessMsg;
    private TextView tvEnterAmount;
    private View underlineEt;
    private Toolbar toolbar;
    private TextView txtToolbarTitle;
    private TextView tv_cash_history;
    private TextView tv_rewards_history;
    private ScrollView svWalletLayout;
    private Button retryHome;
    private PaymentDetails paymentDetails;
    /**
     * Shared by the wallet fetch and the payment-details fetch; each callback dismisses it if
     * still showing before routing by tag.
     */
    private ProgressDialog progressDialog;
    private WebView noInternetWebView;
    private RelativeLayout rlError;
    private ImageView ivInternetError;
    private LinearLayout llOffers;
    /**
     * Latest server response; null until the first successful "wallet_details" callback, and
     * validateAmount and refreshBalances do nothing while it is null.
     */
    private WalletDetailsData walletDetailsData;
    /**
     * Created once and reused, so every payment attempt overwrites the same instance's methods,
     * total and payment details.
     */
    private CartPaymentModel cartPaymentModel;

    /**
     * Set on a successful checkout result and consumed by refreshWalletViews, so the success card
     * appears once per load.
     */
    private boolean isSuccess;
    /**
     * Whole-rupee amount read from the checkout result's double extra; the cast drops any
     * fraction, e.g. 499.75 becomes 499.
     */
    private int loadedAmount;
    /**
     * Amount text without the currency sign, kept while payment is in progress so refreshBalances
     * can put it back in the field; an empty value means fall back to the server's average load
     * amount.
     */
    private String amountToBeAdded = "";
    /**
     * Replaced by the server list in loadOfferImages; its size is compared with the server list to
     * decide whether to rebuild the offer images.
     */
    private ArrayList<OffersImageData> imageDataList = new ArrayList<>();
    /**
     * Read from resources in initViews before any listener is attached, because the text watcher
     * strips and checks this prefix.
     */
    private String currencySign = "";

    /**
     * Keeps the field as currency sign plus digits and revalidates on each edit. When the first
     * digit is typed into an empty field (length 1, no sign), it is rewritten with the sign in
     * front; that setText fires this watcher again, but the text now contains the sign, so it only
     * validates. A non-positive amount clears the field to its hint, hides the error and disables
     * the button.
     */
    private TextWatcher addAmountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // String.replaceAll treats currencySign as a regular expression pattern, not as
            // literal text.
            String amountStr = etAddAmount.getText().toString().replaceAll(currencySign, "");
            int amountToBeAdded = NKUtils.stringToInt(amountStr);

            if (amountToBeAdded > 0) {
                if (etAddAmount.getText().length() == 1 && !etAddAmount.getText().toString().contains(currencySign)) {
                    setAmountText(amountStr);
                }
                validateAmount(amountToBeAdded);
            } else {
                setAmountText("0");
                tvInvalidAmt.setVisibility(View.GONE);
                btnAddAmount.setEnabled(false);
            }
        }
    };

    /**
     * The add-cash section is shown only when the server flag loadMoney equals 1, and it is hidden
     * while no wallet data has arrived.
     */
    private void updateLoadMoneyVisibility() {
        if (walletDetailsData != null && walletDetailsData.getWalletFlags().getLoadMoney() == 1) {
            llAddCashLayout.setVisibility(View.VISIBLE);
        } else {
            llAddCashLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both history links share one server flag, so they are shown or hidden together.
     */
    private void updateTransactionVisibility() {
        if (walletDetailsData != null && walletDetailsData.getWalletFlags().getCanViewTransaction() == 1) {
            tv_cash_history.setVisibility(View.VISIBLE);
            tv_rewards_history.setVisibility(View.VISIBLE);
        } else {
            tv_cash_history.setVisibility(View.GONE);
            tv_rewards_history.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the main content and hides any earlier error before the request, so a retry from the
     * error screen starts clean. The "wallet_details" tag is what onSuccess and onError switch on.
     */
    private void fetchWalletDetails() {
        progressDialog = NKUtils.createProgressDialog(this, R.string.fetching_wallet_details);
        svWalletLayout.setVisibility(View.VISIBLE);
        rlError.setVisibility(View.GONE);
        WalletApiClient walletApiClient = new WalletApiClient(NykaaWalletActivity.this);
        walletApiClient.fetchWalletDetails(true, "wallet_details",this);
        progressDialog.show();
    }

    /**
     * Applies two limits: a per-load cap (maxLoadAmt) and a cap on cash balance after loading
     * (maxWalletLimit). Example: cap 10000, wallet limit 10000, cash 8000, entry 3000. The total
     * of 11000 breaks the wallet limit, so the message shows an eligible amount of 2000 and the
     * button is disabled. If walletDetailsData is null, the button state is left unchanged.
     */
    private void validateAmount(int amountToBeAdded) {
        if (walletDetailsData != null) {
            double currentBalance = amountToBeAdded;
            if (walletDetailsData.getWalletUserData() != null) {
                currentBalance += walletDetailsData.getWalletUserData().getCashBalance();
            }

            // An analytics event is sent on every edit that fails either limit, not once per
            // attempt.
            if (amountToBeAdded > walletDetailsData.getMaxLoadAmt() || currentBalance > walletDetailsData.getMaxWalletLimit()) {
                AnalyticsTracker.trackTripleString(this, "Max Amount", "fail", String.valueOf(amountToBeAdded));

                // Check single transaction limit first
                if (amountToBeAdded > walletDetailsData.getMaxLoadAmt()) {
                    // Single transaction exceeded
                    tvInvalidAmt.setText(getResources().getString(
                            R.string.error_invalid_amt,
                            "" + walletDetailsData.getMaxLoadAmt()
                    ));
                } else if (walletDetailsData.getWalletMessages() != null
                        && !TextUtils.isEmpty(walletDetailsData.getWalletMessages().getCashLimitWallet())) {
                    // Cumulative limit check
                    int alowedCashAdd = walletDetailsData.getMaxWalletLimit() - (int) walletDetailsData.getWalletUserData().getCashBalance();
                    // Clamps to zero when the balance already exceeds the limit, so the message
                    // never offers a negative eligible amount.
                    alowedCashAdd = Math.max(0, alowedCashAdd);
                    // Fills the server's message template by replacing the placeholders
                    // $max_cash_bal and $eligible_cash_add.
                    String validationError = walletDetailsData.getWalletMessages().getCashLimitWallet()
                            .replace("$max_cash_bal", "" + walletDetailsData.getMaxWalletLimit())
                            .replace("$eligible_cash_add", "" + alowedCashAdd);
                    tvInvalidAmt.setText(validationError);
                }

                tvInvalidAmt.setVisibility(View.VISIBLE);
                btnAddAmount.setEnabled(false);
            } else {
                // all validation ok
                tvInvalidAmt.setVisibility(View.GONE);
                btnAddAmount.setEnabled(true);
            }
        }

    }

    /**
     * Runs after each successful wallet fetch. The success card is shown only when a checkout just
     * succeeded, and then the flag is reset. Offer images are rebuilt only when the server sends
     * more of them than are already shown, so a list of the same size keeps the old views.
     */
    private void refreshWalletViews() {
        refreshBalances();
        if (isSuccess) {
            showSuccessMessage();
            llSuccess.setVisibility(View.VISIBLE);
            isSuccess = false;
        }
        tvEnterAmount.setText(getResources().getString(R.string.enter_amt_title, walletDetailsData.getMaxLoadAmt() + ""));
        updateLoadMoneyVisibility();
        updateTransactionVisibility();
        if (walletDetailsData.getImageDataList().size() > imageDataList.size()) {
            loadOfferImages();
        }
        progressDialog.dismiss();
    }

    /**
     * The rewards caption gets a money value only when multiplier times reward balance is
     * positive. For example, multiplier 0.5 and balance 200 give "100.00" formatted to two
     * decimals; otherwise only the title is shown.
     */
    private void updateNykaaCashAndRewards() {
        llRewardsSec.setVisibility(View.VISIBLE);
        tvNykaaCashTitle.setText(walletDetailsData.getNykaaCashTitle());
        tvNykaaCashAmt.setText(currencySign + " " + walletDetailsData.getWalletUserData().getCashBalance());
        double rewardAmount = walletDetailsData.getRewardMultiplier() * walletDetailsData.getWalletUserData().getRewardBalance();
        if (rewardAmount > 0) {
            String rewardValue = String.format("%.2f", rewardAmount);
            tvWalletNykaaRewards.setText(walletDetailsData.getRewardTitle() + getString(R.string.rewards_value, rewardValue));
        } else {
            tvWalletNykaaRewards.setText(walletDetailsData.getRewardTitle());
        }
        tvWalletRewards.setText(currencySign + " " + walletDetailsData.getWalletUserData().getRewardBalance());
    }

    /**
     * Done starts a load only when the field has text and the last validation left the button
     * enabled. Returning true consumes the action, and returning false leaves the keyboard's
     * default handling.
     */
    private TextView.OnEditorActionListener doneListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE && !TextUtils.isEmpty(etAddAmount.getText()) && btnAddAmount.isEnabled()) {
                startAddAmount();
                return true;
            }
            return false;
        }
    };

    /**
     * Inflates the layout, binds every view and reads the currency sign. setListeners runs last,
     * so the watcher never fires before currencySign and the views it uses are set.
     */
    private void initViews() {
        this.setContentView(R.layout.layout_nykaa_wallet);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        ProgressBar progressBar = findViewById(com.razorpay.R.id.progressBar);

        txtToolbarTitle = findViewById(R.id.txt_toolbar_title);
        svWalletLayout = findViewById(R.id.svWalletLayout);
        svWalletLayout.setVisibility(View.VISIBLE);
        llRewardsSec = findViewById(R.id.llWalletRewardsSec);
        tvWalletAmt = findViewById(R.id.tvWalletAmount);
        tvNykaaCashTitle = findViewById(R.id.tvNykaaCashTitle);
        tvNykaaCashAmt = findViewById(R.id.tvNykaaCashAmt);
        tvWalletNykaaRewards = findViewById(R.id.tvNykaaRewards);
        tvWalletRewards = findViewById(R.id.tvWalletRewards);

        llAddCashLayout = findViewById(R.id.llAddCashInWallet);
        tvEnterAmount = findViewById(R.id.tvEnterAmount);
        etAddAmount = findViewById(R.id.etAddAmount);
        btnAddAmount = findViewById(R.id.btnAddAmount);

        tvFixedAmt1 = findViewById(R.id.tvFixedAmt1);
        tvFixedAmt2 = findViewById(R.id.tvFixedAmt2);
        tvFixedAmt3 = findViewById(R.id.tvFixedAmt3);
        underlineEt = findViewById(R.id.underlineEt);
        tvInvalidAmt = findViewById(R.id.tvInvalidAmt);

        tv_cash_history = findViewById(R.id.tv_cash_history);
        tv_cash_history.setOnClickListener(this);
        tv_rewards_history = findViewById(R.id.tv_rewards_history);
        tv_rewards_history.setOnClickListener(this);

        llSuccess = findViewById(R.id.llSuccessCard);
        tvSuccessMsg = findViewById(R.id.tvSuccessMsg);

        rlError = findViewById(R.id.rlError);
        rlError.setVisibility(View.GONE);
        retryHome = findViewById(R.id.retry_home);
        noInternetWebView = findViewById(R.id.webViewInternerLayout);
        ivInternetError = findViewById(R.id.internetIV);

        llOffers = findViewById(R.id.llNykaaBenefits);
        currencySign = this.getResources().getString(R.string.rupee_symbol);


        setListeners();
    }

    /**
     * Keeps the entered amount for later restoring. If the remote config group "payments_sdk" is
     * enabled and its "loadNykaaWallet" flag is true, it launches payment at once. Otherwise it
     * needs PaymentDetails: cached ones are used directly, and if none are cached a fetch is
     * started whose callback (success or error) calls launchPayment.
     */
    private void startAddAmount() {
        amountToBeAdded = etAddAmount.getText().toString().replaceAll(currencySign, "");
        NKUtils.hideKeyboard(this, etAddAmount);
        if (RemoteConfigHelper.isEnabled("payments_sdk") && (RemoteConfigHelper.getBooleanConfig("payments_sdk", "loadNykaaWallet", false))) {
            launchPayment();
        } else {
            PaymentController paymentController = new PaymentController(this, this);
            paymentDetails = paymentController.getCachedPaymentDetails(this);

            if (paymentDetails == null) {
                progressDialog = NKUtils.createProgressDialogWithMessage(this, "Loading payment details");
                progressDialog.show();
                paymentController.fetchPaymentCreationInfo(this, "payment_details_tag");
            } else {
                launchPayment();
            }
        }
    }

    /**
     * Uses the payment SDK screen when a bridge can be created. Otherwise it opens the in-app
     * wallet checkout with request code 155, which onActivityResult checks for.
     */
    private void launchPayment() {
        CartPaymentModel cartPaymentModel = buildCartPaymentModel();
        AppAndPaymentSdkBridge nykaaPaymentSDKManager = NKUtils.createPaymentSdkBridge(this, PaymentType.LoadNykaaWallet, cartPaymentModel);
        if (nykaaPaymentSDKManager != null) {
            nykaaPaymentSDKManager.openAllPaymentsScreen();
        } else {
            Intent walletIntent = new Intent(NykaaWalletActivity.this, V2WalletCheckoutActivity.class);
            walletIntent.putExtra("cartPaymentKey", cartPaymentModel);
            startActivityForResult(walletIntent, 155);
        }
    }

    /**
     * Takes the grand total from the field with the sign removed, e.g. currency sign plus "2000"
     * gives 2000.0, and attaches the server's wallet payment methods and whatever paymentDetails
     * is currently held.
     */
    private CartPaymentModel buildCartPaymentModel() {
        String amountToLoad = etAddAmount.getText().toString().replaceAll(currencySign, "");
        if (cartPaymentModel == null) {
            cartPaymentModel = new CartPaymentModel();
        }
        cartPaymentModel.setAvailablePaymentMethod(walletDetailsData.getWalletPaymentMethods());
        cartPaymentModel.setGrandTotal(Double.parseDouble(amountToLoad));
        cartPaymentModel.setPaymentDetails(paymentDetails);
        return cartPaymentModel;
    }

    /**
     * Shows the total balance, updates the cash and rewards rows, and then fills the amount field.
     * It uses the pending amount if there is one, otherwise the server's average load amount.
     * Either way setAmountText triggers the watcher, so the field is validated against the new
     * data.
     */
    private void refreshBalances() {
        if (walletDetailsData != null) {
            tvWalletAmt.setText(currencySign + " " + walletDetailsData.getWalletBalance());
            updateNykaaCashAndRewards();
            if (amountToBeAdded.length() == 0) {
                setAmountText(walletDetailsData.getAvgLoadAmt() + "");
            } else {
                setAmountText(amountToBeAdded);
            }
        }
    }

    /**
     * All buttons and links route to onClick, and the amount field gets both the text watcher and
     * the Done handler.
     */
    private void setListeners() {
        btnAddAmount.setOnClickListener(this);
        tvFixedAmt1.setOnClickListener(this);
        tvFixedAmt2.setOnClickListener(this);
        tvFixedAmt3.setOnClickListener(this);
        etAddAmount.addTextChangedListener(addAmountTextWatcher);
        etAddAmount.setOnEditorActionListener(doneListener);
        retryHome.setOnClickListener(this);
    }

    /**
     * Builds a two-part message: "Success" on its own line in the medium font, then the loaded
     * amount and the success text in the regular font. For example, loadedAmount 500 gives the
     * sign, "500 ", then the resource string.
     */
    private void showSuccessMessage() {
        //set text to display
        String amountType = currencySign + loadedAmount + " ";
        String successMsg = getResources().getString(R.string.success_msg);
        String completeMsg = amountType + successMsg;
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        CustomFontSpan interFontRegular = new CustomFontSpan(this, R.font.inter_regular);
        CustomFontSpan interFontMedium = new CustomFontSpan(this, R.font.inter_medium);

        CustomSpannableBuilder customSpannableBuilder = new CustomSpannableBuilder();
        customSpannableBuilder.setMsg1("Success \n").setMsg2(completeMsg);
        customSpannableBuilder.setTypefaceSpan1(interFontMedium).setTypefaceSpan2(interFontRegular);
        NKUtils.appendStyledMessages(spannableString, customSpannableBuilder);
        tvSuccessMsg.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Replaces the stored list with the server's and rebuilds every offer image from scratch. Each
     * image spans the width with a 30-pixel top margin and a height ratio of 1 / aspectRatio; for
     * example, aspect ratio 2.0 gives a ratio of 0.5. Only offers with a non-empty link can be
     * clicked.
     */
    private void loadOfferImages() {
        if (walletDetailsData != null) {
            imageDataList = walletDetailsData.getImageDataList();
            if (imageDataList != null && imageDataList.size() > 0) {

                // Remove existing views before rendering again to avoid duplicates
                llOffers.removeAllViews();
                for (int i = 0; i < imageDataList.size(); i++) {
                    DynamicHeightImageView imageView = new DynamicHeightImageView(this);
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    ll.setMargins(0, 30, 0, 0);
                    imageView.setHeightRatio(1.0 / imageDataList.get(i).getAspectRatio());
                    imageView.setLayoutParams(ll);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageUrl(imageDataList.get(i).getImageUrl(), NykaaRestClient.getInstance(this).getImageLoader());
                    llOffers.addView(imageView);

                    // A final copy of the loop index, so the click listener below can capture it.
                    final int index = i;
                    if (!TextUtils.isEmpty(imageDataList.get(index).getOfferLink())) {
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The bottom sheet is added only if no fragment tagged
                                // "offer_dialog" is currently added, so rapid taps don't stack
                                // sheets. commitAllowingStateLoss lets the commit go through even
                                // after the activity state has been saved.
                                WebPageBottomSheet bottomSheet = WebPageBottomSheet.newInstance(imageDataList.get(index).getOfferLink(), NykaaWalletActivity.this.getResources().getString(R.string.title_wallet_offers));
                                Fragment fragment_dialog = getSupportFragmentManager().findFragmentByTag("offer_dialog");
                                if (fragment_dialog == null || !fragment_dialog.isAdded()) {
                                    getSupportFragmentManager().beginTransaction().add(bottomSheet, "offer_dialog")
                                            .commitAllowingStateLoss();
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * The default action bar title is hidden and a custom TextView carries the title. Its colors
     * are saved before the typography style is applied and restored afterwards, so the style
     * changes the font but not the color.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtToolbarTitle.setText(getString(R.string.title_nykaa_wallet));
        ColorStateList colors = txtToolbarTitle.getTextColors();
        TextStyler.Companion.applyTextStyle(txtToolbarTitle, NykaaWalletActivity.this, TypographyResolver.TextStyle2.TitleXSmall);
        txtToolbarTitle.setTextColor(colors);
    }

    /**
     * The screen is secured before the layout is inflated. initViews must run before setupToolbar
     * because it binds the toolbar views. The wallet fetch is left to onResume, which follows
     * onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        secureScreenToAvoidScreenShot();
        initViews();
        setupToolbar();
    }

    /**
     * A non-empty value other than "0" is written with the sign in front, the underline turns pink
     * and the cursor moves to the end; the watcher then validates it. For empty or "0", the
     * watcher is detached while clearing the field, because clearing would otherwise call back
     * into this method with "0" again and loop. The button is then disabled.
     */
    private void setAmountText(String amountToSet) {
        if (!TextUtils.isEmpty(amountToSet) && !amountToSet.equals("0")) {
            etAddAmount.setText(currencySign + amountToSet);
            underlineEt.setBackgroundColor(getResources().getColor(R.color.nykaa_pink));
            etAddAmount.setSelection(etAddAmount.length());
        } else {
            etAddAmount.removeTextChangedListener(addAmountTextWatcher);
            etAddAmount.setText("");
            etAddAmount.addTextChangedListener(addAmountTextWatcher);
            etAddAmount.setHint(currencySign + "0");
            underlineEt.setBackgroundColor(getResources().getColor(R.color.divider_color_product));
            etAddAmount.setSelection(etAddAmount.length());
            btnAddAmount.setEnabled(false);
        }
    }

    /**
     * A successful checkout (request 155, RESULT_OK) marks success, clears the pending amount so
     * the field falls back to the average, and stores the loaded amount. Result code 101 leaves
     * the success state as it is, and any other result hides the card. onResume runs after this
     * and refetches, which is when the card is drawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 155 && resultCode == RESULT_OK) {
            isSuccess = true;
            amountToBeAdded = "";
            loadedAmount = (int) data.getDoubleExtra("amount", 0);
        } else if (resultCode != 101) {
            isSuccess = false;
            llSuccess.setVisibility(View.GONE);
        }
    }

    /**
     * The preset amounts go through setAmountText and so through the watcher's validation, like
     * typed input. The two history links open the same activity with vaultType "CASH" or
     * "PROMOTION", and retry repeats the wallet fetch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddAmount:
                startAddAmount();
                break;
            case R.id.tvFixedAmt1:
                setAmountText("1000");
                break;
            case R.id.tvFixedAmt2:
                setAmountText("2000");
                break;
            case R.id.tvFixedAmt3:
                setAmountText("3000");
                break;
            case R.id.tv_cash_history:
                Intent historyIntent = new Intent(this, WalletTransactionsActivity.class);
                historyIntent.putExtra("vaultType", "CASH");
                startActivity(historyIntent);
                break;
            case R.id.tv_rewards_history:
                Intent rewardsIntent = new Intent(this, WalletTransactionsActivity.class);
                rewardsIntent.putExtra("vaultType", "PROMOTION");
                startActivity(rewardsIntent);
                break;
            case R.id.retry_home:
                fetchWalletDetails();
                break;
        }
    }

    /**
     * Returns true for every menu item, so no item falls through to the base class; only Up hides
     * the keyboard and closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish current activity
            NKUtils.hideKeyboard(this, etAddAmount);
            finish();
        }
        return true;
    }

    /**
     * Refetches whenever the screen becomes visible, including on return from checkout or history,
     * so balances and success state are current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchWalletDetails();
    }

    /**
     * Ignores callbacks once the activity is finishing. A null result is dropped after the dialog
     * is dismissed; otherwise the tag decides whether to redraw the wallet or continue to payment.
     */
    @Override
    public void onSuccess(Object result, String className) {
        if (isFinishing()) return;
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        if (result != null) {
            switch (className) {
                case "wallet_details":
                    walletDetailsData = (WalletDetailsData) result;
                    refreshWalletViews();
                    break;
                case "payment_details_tag":
                    paymentDetails = (PaymentDetails) result;
                    launchPayment();
                    break;
            }
        }
    }

    /**
     * Code 6001 shows a dialog for either request. A failed wallet fetch swaps the content for the
     * error layout: a static image for unknown-host errors, otherwise a web error page, plus an
     * extra dialog for code 1003. A failed payment-details fetch still calls launchPayment, with
     * paymentDetails still null as it was when the fetch started.
     */
    @Override
    public void onError(String code, String message, JSONObject errorResponse, String className, String title, ApiError2 apiError) {
        if (isFinishing()) return;
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        int errorCode = NKUtils.stringToInt(code);
        if (errorCode == 6001) {
            NKUtils.showDialogWithIcon(this, title, message, NKUtils.stringToInt(code));
        }

        switch (className) {
            case "wallet_details":
                svWalletLayout.setVisibility(View.GONE);
                rlError.setVisibility(View.VISIBLE);

                boolean showInternetError = ErrorPageLoader.isUnknownHostError(errorCode, apiError);
                if (showInternetError) {
                    noInternetWebView.setVisibility(View.GONE);
                    ivInternetError.setVisibility(View.VISIBLE);
                } else {

                    if(errorCode == 1003){
                        NKUtils.showDialogWithIcon(this,"Authentication Error",message, errorCode);
                    }

                    noInternetWebView.setVisibility(View.VISIBLE);
                    ErrorPageLoader.loadErrorPage(this, noInternetWebView, apiError);
                    ivInternetError.setVisibility(View.GONE);
                }
                break;
            case "payment_details_tag":
                launchPayment();
                break;
        }
    }
}
