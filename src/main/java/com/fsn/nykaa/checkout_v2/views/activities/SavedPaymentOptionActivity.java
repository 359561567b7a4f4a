package com.fsn.nykaa.checkout_v2.views.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.api.errorhandling.ErrorPageLoader;
import com.fsn.nykaa.checkout_v2.models.controllers.PaymentController;
import com.fsn.nykaa.checkout_v2.models.data.SavedPaymentInfo;
import com.fsn.nykaa.checkout_v2.models.data.VPAData;
import com.fsn.nykaa.checkout_v2.views.adapters.AccountSavedPaymentAdapter;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.payment.PaymentSavedCard;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.views.MaterialDialogBuilder;

import in.pellalor.pgwrapper.model.SavedCard;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's saved payment options (saved cards, UPI handles and the
 * linked Paytm wallet) and lets the user delete or unlink them.
 *
 * <p>The activity orchestrates:</p>
 *
 * <ul>
 *     <li>fetching stored payment information like cards, VPAs, and Paytm account state</li>
 *     <li>rendering the available options in a RecyclerView</li>
 *     <li>processing delete or unlink operations and updating the UI accordingly</li>
 * </ul>
 */
public class SavedPaymentOptionActivity extends NykaaBaseActivity implements ApiResponseListener, AccountSavedPaymentAdapter.DeleteListener {

    /** Progress indicator shown while fetching the initial payment information. */
    private ProgressBar progressBar;
    /** Placeholder label that appears when no options exist. */
    private TextView noOptionLabel;
    /** RecyclerView listing the available payment options. */
    private RecyclerView optionsList;
    /** Adapter that renders {@link #paymentOptions}. */
    private AccountSavedPaymentAdapter adapter;
    /** Model object holding saved cards, VPAs, and Paytm state returned by the API. */
    private PaymentDetails paymentDetails;
    /** Container that hosts error UI returned by the API abstraction. */
    private RelativeLayout errorLayout;
    /** WebView used to display server-provided error HTML when required. */
    private WebView errorWebView;
    /** Image fallback when an offline error occurs in the error layout. */
    private ImageView errorImage;
    /** Generic blocking dialog shared across unlink/delete flows. */
    private ProgressDialog progressDialog;
    /** Normalized list of payment options to be displayed by the adapter. */
    private ArrayList paymentOptions;
    /** Saved cards parsed from {@link PaymentDetails}. */
    private ArrayList savedCards;
    /** Temporarily stores the selected saved card until the delete request succeeds. */
    private SavedPaymentInfo pendingDeletion;
    /** Tracks which VPA address was selected for deletion so it can be removed after success. */
    private String pendingVpaAddress;

    /**
     * Steps run in a fixed order: views are bound first, then the list and adapter are created,
     * and only then are details fetched. A cached result calls refreshOptions synchronously, and
     * that method uses all of these.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        secureScreenToAvoidScreenShot();
        setContentView(R.layout.activity_saved_payment_option);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(TextStyleUtils.interMediumText(this, getString(R.string.title_saved_payment_option)));
        }
        bindViews();
        // The list must exist before fetchPaymentDetails, because a cache hit clears and refills
        // it straight away.
        paymentOptions = new ArrayList();
        // Needs optionsList from bindViews, and must finish before any refreshOptions call, which
        // hands items to the adapter.
        setupRecycler();
        fetchPaymentDetails();
    }

    /**
     * Wires up all UI references and hides the retry button in the error layout.
     */
    private void bindViews() {
        // The id comes from com.razorpay.R rather than the app's R. The layout must contain a view
        // with that id, because progressBar is used later without a null check.
        progressBar = (ProgressBar) findViewById(com.razorpay.R.id.progressBar);
        noOptionLabel = (TextView) findViewById(R.id.no_option_label);
        optionsList = (RecyclerView) findViewById(R.id.saved_option_rv);
        errorLayout = (RelativeLayout) findViewById(R.id.internet_error_layout);
        // These lookups are scoped to errorLayout, so the ids resolve inside the error container
        // only.
        errorWebView = (WebView) errorLayout.findViewById(R.id.webViewInternerLayout);
        errorImage = (ImageView) errorLayout.findViewById(R.id.internetIV);
        errorLayout.findViewById(R.id.retry_home).setVisibility(View.GONE);
    }

    /**
     * Sets up the recycler container, its divider, and assigns our adapter
     * to it.
     */
    private void setupRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        optionsList.setLayoutManager(manager);
        optionsList.setNestedScrollingEnabled(false);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        optionsList.addItemDecoration(decoration);
        // The activity is passed twice: as the context, and as the DeleteListener that receives
        // onDeleteClicked.
        adapter = new AccountSavedPaymentAdapter(this, this);
        optionsList.setAdapter(adapter);
    }

    /**
     * Loads saved payment details from cache if available, otherwise requests
     * them from the API.
     */
    private void fetchPaymentDetails() {
        PaymentController userController = new PaymentController(this, this);
        // On a cache hit no request is sent and progressBar stays hidden.
        paymentDetails = userController.getCachedPaymentDetails(this);
        if (paymentDetails != null) {
            refreshOptions();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // The result comes back through onSuccess or onError with this tag, so the string must
            // match the case labels there.
            userController.fetchPaymentCreationInfo(this, "payment_details_tag");
        }
    }

    /**
     * Appends the Paytm option when the customer already linked their account.
     */
    private void addPaytmOption() {
        // Called only from refreshOptions, which already requires paymentDetails to be non-null.
        if (paymentDetails.isPaytmUser()) {
            SavedPaymentInfo paymentInfo = new SavedPaymentInfo();
            paymentInfo.setPaymentModeHeading("PAYTM WALLET");
            paymentInfo.setPaymentDesc(paymentDetails.getPaytmPhone());
            // The type strings "paytm_auto_debit", "saved_card" and "upi" must stay identical to
            // the labels in onDeleteClicked and getDeleteMessage.
            paymentInfo.setSavedPaymentType("paytm_auto_debit");
            paymentOptions.add(paymentInfo);
        }
    }

    /**
     * Converts each saved card into a normalized object the adapter can render.
     */
    private void addSavedCardOptions() {
        // A null or empty list adds no cards.
        if (savedCards != null && savedCards.size() > 0) {
            for (int i = 0; i < savedCards.size(); i++) {
                // savedCards is a raw list, so each element is cast and assumed to be a SavedCard.
                SavedPaymentInfo paymentInfo = cardToPaymentInfo((SavedCard) savedCards.get(i));
                paymentOptions.add(paymentInfo);
            }
        }
    }

    /**
     * Adds the saved UPI handles to {@link #paymentOptions}.
     */
    private void addUpiOptions() {
        // Both conditions are required: when getHasVpaList() is false, no UPI entries are added
        // even if a list is present.
        if (paymentDetails.getHasVpaList() && paymentDetails.getVpaList() != null) {
            for (int i = 0; i < paymentDetails.getVpaList().size(); i++) {
                SavedPaymentInfo paymentInfo = vpaToPaymentInfo(i);
                paymentOptions.add(paymentInfo);
            }
        }
    }

    /**
     * Converts a lightweight {@link SavedCard} into the uniform
     * {@link SavedPaymentInfo} type so the adapter has a single input.
     */
    private SavedPaymentInfo cardToPaymentInfo(SavedCard card) {
        SavedPaymentInfo paymentInfo = new SavedPaymentInfo();
        paymentInfo.setPaymentModeHeading(card.getBankName());
        paymentInfo.setCardType(card.getCardType());
        paymentInfo.setPaymentDesc(card.getCardMaskedNumber());
        paymentInfo.setPaymentMode(card.getPaymentMode());
        paymentInfo.setPaymentGateWay(card.getPaymentGateway());
        // The card identifier becomes the token. Together with the gateway, it is all
        // deleteSavedCard receives.
        paymentInfo.setToken(card.getCardIdentifier());
        paymentInfo.setSavedPaymentType("saved_card");
        paymentInfo.setExpiryMonth(card.getExpiryMonth());
        paymentInfo.setExpiryYear(card.getExpiryYear());
        paymentInfo.setName(card.getFullName());
        paymentInfo.setBinNO(card.getBinNumber());
        return paymentInfo;
    }

    /**
     * Converts a VPA entry (from {@link PaymentDetails}) to the uniform
     * representation while preserving its package name.
     */
    private SavedPaymentInfo vpaToPaymentInfo(int index) {
        SavedPaymentInfo paymentInfo = new SavedPaymentInfo();
        paymentInfo.setPaymentModeHeading("UPI");
        // index must be below getVpaList().size(); addUpiOptions only passes values in that range.
        paymentInfo.setPaymentDesc(((VPAData) paymentDetails.getVpaList().get(index)).getVpaAddress());
        paymentInfo.setSavedPaymentType("upi");
        paymentInfo.setVpaPackageName(((VPAData) paymentDetails.getVpaList().get(index)).getVpaPackageName());
        return paymentInfo;
    }

    /**
     * Any type other than "saved_card" or "upi" gets the unlink text, which covers Paytm. These
     * comparisons ignore case, whereas the switch in onDeleteClicked matches exact strings.
     */
    private String getDeleteMessage(SavedPaymentInfo paymentInfo) {
        if (paymentInfo.getSavedPaymentType().equalsIgnoreCase("saved_card")) {
            return getResources().getString(R.string.saved_card_delete_dialog_msg);
        }
        if (paymentInfo.getSavedPaymentType().equalsIgnoreCase("upi")) {
            return getResources().getString(R.string.saved_vpa_delete_dialog_msg);
        }
        return getResources().getString(R.string.saved_vpa_unlink_dialog_msg);
    }

    /**
     * Shows a confirmation dialog before removing a saved card.  On approval the
     * pending {@link SavedPaymentInfo} is stored for deletion after the API
     * returns success, then a progress dialog is displayed.
     */
    private void confirmDeleteCard(SavedPaymentInfo paymentInfo) {
        new MaterialDialogBuilder.Builder(this)
                .setTitle(getString(R.string.confirm))
                .setDescription(getDeleteMessage(paymentInfo))
                .setCancelText(getString(R.string.no))
                .setOkText(getString(R.string.yes))
                .setListener(new MaterialDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onOkButtonClicked(TextView tv) {
                        // Stored before the request so onSuccess knows which card to remove. Only
                        // one card can be pending: a second confirmation before the response
                        // overwrites the first.
                        pendingDeletion = paymentInfo;
                        // The shared progressDialog field is dismissed in onSuccess or onError.
                        progressDialog = NKUtils.createProgressDialog(SavedPaymentOptionActivity.this, R.string.delete_card_loading);
                        progressDialog.show();
                        new PaymentController(SavedPaymentOptionActivity.this, SavedPaymentOptionActivity.this)
                                .deleteSavedCard(paymentInfo.getToken(), paymentInfo.getPaymentGateWay(), "delete_card_tag");
                    }

                    @Override
                    public void onCancelButtonClicked(TextView tv) {
                    }
                })
                .show();
    }

    /**
     * Presents a confirmation dialog before initiating the VPA delete request.
     * On success the selected VPA is also removed locally and cache is cleared.
     */
    private void confirmDeleteVpa(SavedPaymentInfo paymentInfo) {
        new MaterialDialogBuilder.Builder(this)
                .setTitle(getString(R.string.confirm))
                .setDescription(getDeleteMessage(paymentInfo))
                .setCancelText(getString(R.string.no))
                .setOkText(getString(R.string.yes))
                .setListener(new MaterialDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onOkButtonClicked(TextView tv) {
                        progressDialog = NKUtils.createProgressDialog(SavedPaymentOptionActivity.this, R.string.delete_vpa_loading);
                        progressDialog.show();
                        // For UPI entries, paymentDesc holds the VPA address set in
                        // vpaToPaymentInfo. That address is both the request key and the value
                        // removed locally on success.
                        pendingVpaAddress = paymentInfo.getPaymentDesc();
                        new PaymentController(SavedPaymentOptionActivity.this, SavedPaymentOptionActivity.this)
                                .deleteVpa(paymentInfo.getPaymentDesc(), "delete_vpa_tag");
                    }

                    @Override
                    public void onCancelButtonClicked(TextView tv) {
                    }
                })
                .show();
    }

    /**
     * Prompts the user to confirm they want to unlink the Paytm account from this profile.
     */
    private void confirmUnlinkPaytm(SavedPaymentInfo paymentInfo) {
        new MaterialDialogBuilder.Builder(this)
                .setTitle(getString(R.string.confirm))
                .setDescription(getDeleteMessage(paymentInfo))
                .setCancelText(getString(R.string.no))
                .setOkText(getString(R.string.yes))
                .setListener(new MaterialDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onOkButtonClicked(TextView tv) {
                        progressDialog = NKUtils.createProgressDialog(SavedPaymentOptionActivity.this, R.string.unlinking_paytm_loading);
                        progressDialog.show();
                        // No pending field is needed here, because only one Paytm entry can exist.
                        new PaymentController(SavedPaymentOptionActivity.this, SavedPaymentOptionActivity.this)
                                .unlinkPaytmAccount("unlink_paytm_tag");
                    }

                    @Override
                    public void onCancelButtonClicked(TextView tv) {
                    }
                })
                .show();
    }

    /**
     * Removes the saved card locally from {@link PaymentDetails} so the UI
     * reflects the change immediately without forcing another network call.
     */
    private void removeSavedCard(SavedPaymentInfo paymentInfo) {
        if (paymentInfo != null && paymentDetails != null) {
            try {
                // Conversion can throw JSONException. In that case the list is not rebuilt and the
                // cache prefs are not cleared.
                PaymentSavedCard card = new PaymentSavedCard(paymentInfo);
                paymentDetails.updateSavedCardsArray(card);
                refreshOptions();
                // Prefs are cleared only after the local list has been rebuilt.
                NKUtils.clearCachePrefs(this);
            } catch (JSONException exc) {
                exc.printStackTrace();
            }
        }
    }

    /**
     * Clears the Paytm user flag locally once the server confirms the unlink.
     */
    private void unlinkPaytm() {
        if (paymentDetails != null) {
            // With the flag false, addPaytmOption skips the Paytm entry on the rebuild that
            // follows.
            paymentDetails.setPaytmUser(false);
            refreshOptions();
            NKUtils.clearCachePrefs(this);
        }
    }

    /**
     * Updates {@link #paymentDetails} to drop the VPA matching the given address.
     */
    private void removeVpa(String vpa) {
        if (paymentDetails != null) {
            paymentDetails.updateVpaList(vpa);
            refreshOptions();
            NKUtils.clearCachePrefs(this);
        }
    }

    /**
     * Rebuilds {@link #paymentOptions} from the latest {@link PaymentDetails}
     * snapshot and notifies the adapter.
     */
    private void refreshOptions() {
        // Cleared first so repeated refreshes do not duplicate entries. Cards are re-parsed each
        // time so local removals show up. The add order sets the display order: cards, then UPI,
        // then Paytm.
        paymentOptions.clear();
        savedCards = PaymentSavedCard.parseSavedCards(paymentDetails.getSavedCardsArray());
        addSavedCardOptions();
        addUpiOptions();
        addPaytmOption();
        if (!paymentOptions.isEmpty()) {
            noOptionLabel.setVisibility(View.GONE);
            optionsList.setVisibility(View.VISIBLE);
            // setItems is called only for a non-empty list. When the last option is removed, the
            // adapter keeps its old items and the list is hidden instead.
            adapter.setItems(paymentOptions);
        } else {
            optionsList.setVisibility(View.GONE);
            noOptionLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSuccess(Object response, String tag) {
        // Dismissed for every tag. The initial fetch uses progressBar, not a dialog, so the null
        // check is needed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        switch (tag) {
            case "payment_details_tag":
                progressBar.setVisibility(View.GONE);
                paymentDetails = (PaymentDetails) response;
                refreshOptions();
                break;
            case "delete_card_tag":
                // The success is ignored if nothing is pending. The field is cleared afterwards so
                // a repeated response changes nothing.
                if (pendingDeletion != null) {
                    removeSavedCard(pendingDeletion);
                    pendingDeletion = null;
                }
                break;
            case "unlink_paytm_tag":
                unlinkPaytm();
                break;
            case "delete_vpa_tag":
                // As with cards, an empty or already-consumed address is ignored.
                if (!TextUtils.isEmpty(pendingVpaAddress)) {
                    removeVpa(pendingVpaAddress);
                    pendingVpaAddress = null;
                }
                break;
        }
    }

    @Override
    public void onDeleteClicked(SavedPaymentInfo savedPaymentInfo) {
        // Unknown types fall through and do nothing.
        switch (savedPaymentInfo.getSavedPaymentType()) {
            case "saved_card":
                confirmDeleteCard(savedPaymentInfo);
                break;
            case "upi":
                confirmDeleteVpa(savedPaymentInfo);
                break;
            case "paytm_auto_debit":
                confirmUnlinkPaytm(savedPaymentInfo);
                break;
        }
    }

    @Override
    public void onError(String errCode, String errType, JSONObject errorResponse, String tag, String errMsgToShowToUser, ApiError2 apiError2) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Only the initial fetch has error handling here. A failed delete or unlink just closes
        // the dialog, leaves the list unchanged, and keeps pendingDeletion or pendingVpaAddress
        // set until the next confirmation overwrites it.
        switch (tag) {
            case "payment_details_tag":
                progressBar.setVisibility(View.GONE);
                // errCode is parsed to an int. Code 1003 is shown as a dialog instead of the
                // inline error layout.
                if (1003 == NKUtils.stringToInt(errCode)) {
                    NKUtils.showErrorDialog(this, errCode, errType, errMsgToShowToUser, null);
                } else {
                    showError(errCode, apiError2);
                }
                break;
        }
    }

    /**
     * Chooses whether to display a WebView containing server-rendered HTML or a
     * simple offline illustration based on the error type returned by the
     * backend helper.
     */
    private void showError(String errCode, ApiError2 apiError2) {
        // An unknown-host error shows the static image. Any other error loads a page into the
        // WebView.
        if (ErrorPageLoader.isUnknownHostError(NKUtils.stringToInt(errCode), apiError2)) {
            errorWebView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
        } else {
            errorWebView.setVisibility(View.VISIBLE);
            ErrorPageLoader.loadErrorPage(this, errorWebView, apiError2);
            errorImage.setVisibility(View.GONE);
        }
        // Shown in both branches; only the child inside it differs.
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NykaaRestClient nykaaRestClient = NykaaRestClient.getInstance(this);
        // Drops the rest client's cache entry under the same tag used for the details fetch.
        nykaaRestClient.invalidateCache("payment_details_tag");
    }
}
