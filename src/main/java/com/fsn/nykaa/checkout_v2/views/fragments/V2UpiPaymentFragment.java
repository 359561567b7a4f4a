package com.fsn.nykaa.checkout_v2.views.fragments;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.checkout_v2.models.data.SavedPaymentInfo;
import com.fsn.nykaa.checkout_v2.models.data.UpiAppData;
import com.fsn.nykaa.checkout_v2.views.adapters.UpiAppAdapter;
import com.fsn.nykaa.listeners.CheckoutView;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;
import in.pellalor.pgwrapper.PaymentCallback;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class V2UpiPaymentFragment extends V2ProcessPaymentFragment implements CheckoutView, UpiAppAdapter.UpiAppListener {

    View rootView;

    @BindView(R.id.new_vpa_et)
    TextInputEditText newVpaEt;
    @BindView(R.id.rv_app_upi)
    RecyclerView mRvAppUpi;
    @BindView(R.id.ll_app_upis)
    LinearLayout mLlAppUpis;
    @BindView(R.id.tv_upi_apps_warning)
    protected AppCompatTextView mTvUpiAppsWarning;
    @BindView(R.id.txt_errors)
    TextView txtErrors;

    private UpiAppData selectedUpiApp;
    /**
     * Both start as the cart grand total; only amount changes when a discount arrives, so the two
     * differ once one has been applied.
     */
    private double amount;
    private double grandTotal;
    private String bankLevelWarning;
    private UpiAppAdapter upiAppAdapter;

    private CartPaymentModel cartPayment;
    private PaymentDetails paymentDetails;

    /**
     * The bank warning may be null, and updateUpiWarning then hides the warning view.
     */
    public static V2UpiPaymentFragment newInstance(CartPaymentModel paymentModel, String bankLevelWarning) {
        V2UpiPaymentFragment fragment = new V2UpiPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("cart_payment", paymentModel);
        bundle.putString("bank_level_warning", bankLevelWarning);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            cartPayment = bundle.getParcelable("cart_payment");
            if (cartPayment != null) {
                amount = cartPayment.getGrandTotal();
                grandTotal = amount;
                paymentDetails = cartPayment.getPaymentDetails();
            }
            bankLevelWarning = bundle.getString("bank_level_warning");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUpiAppList();
        applyVpaTextStyle();
        updateUpiWarning();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The payment layout is kept in rootView and handed out through getPaymentView. The view
        // returned to the framework is whatever the superclass builds.
        rootView = inflater.inflate(R.layout.fragment_v2_upi_payment, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View getPaymentView() {
        return rootView;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void onPaymentResult(boolean b, String s) {
        // The error text appears only when the flag is true and the message is non-empty; every
        // other combination hides it.
        if (b == true && !TextUtils.isEmpty(s)) {
            txtErrors.setVisibility(View.VISIBLE);
            txtErrors.setText(s);
        } else {
            txtErrors.setVisibility(View.GONE);
        }
    }

    @Override
    public SavedPaymentInfo getSavedPaymentInfo() {
        return null;
    }

    @Override
    public void startWebViewPayment(Order order) {
        // Handles only the app-intent flow: with no app chosen, as when paying by a typed VPA,
        // nothing happens here.
        if (selectedUpiApp != null) {
            in.pellalor.pgwrapper.PaymentCallback gateway = resolveGateway(order.getOrderPaymentGateway(), null);
            if (gateway != null) {
                gateway.payWithUpi(getActivity(), order, selectedUpiApp.getPackageName());
            }
        }
    }

    @OnTextChanged(value = R.id.new_vpa_et,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The text is validated on every change. count is the number of characters just inserted,
        // so a deletion (count 0) always restores the neutral underline, while typing an invalid
        // id turns it red.
        boolean isValidUpiId = NKUtils.isValidUpiId(text.toString());

        setPayButtonEnabled(isValidUpiId);
        if (count == 0) {
            newVpaEt.setBackgroundResource(R.drawable.edittext_line_selector);
        } else if (isValidUpiId) {
            newVpaEt.setBackgroundResource(R.drawable.edittext_line_selector);

        } else {
            newVpaEt.setBackgroundResource(R.drawable.edittext_line_red);
        }
    }

    @OnFocusChange(R.id.new_vpa_et)
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing the VPA field switches to typed-VPA mode: the pay button follows the field's
        // validity, the app highlight is cleared and the message is blanked.
        if (hasFocus) {
            submitVpa();
        }
    }

    private void submitVpa() {
        // The adapter is null when no configured app is installed, and then this does nothing.
        if (upiAppAdapter != null && paymentDetails != null) {
            setPayButtonEnabled(NKUtils.isValidUpiId(newVpaEt.getText().toString()));
            upiAppAdapter.clearSelection();
            showMessage("");
        }
    }

    @Override
    public void onExtraDiscount(PaymentExtraDiscObj payloadUpiExtraDisc) {
        if (payloadUpiExtraDisc == null) return;
        amount = payloadUpiExtraDisc.getFinalOrderAmount();
        // The amount is stored even without a view, so the label picks it up later through
        // updatePayButtonAmount.
        if (getView() != null) updatePayButtonAmount();

        if (payloadUpiExtraDisc.getOfferTagList() != null && !payloadUpiExtraDisc.getOfferTagList().isEmpty())
            setOfferTags(payloadUpiExtraDisc.getOfferTagList());
    }

    @Override
    public void updatePayButtonAmount() {
        // Example: grandTotal 500 and amount 450 show 500 struck through next to 450.
        if (payButton != null)
            TextStyleUtils.showStrikethroughPrice(grandTotal, amount, payButton);
    }

    @Override
    public String getUserToken() {
        // Returns an empty string after an app was picked, because selecting an app clears this
        // field.
        return newVpaEt.getText().toString();
    }

    @Override
    public String getPackageName() {
        return selectedUpiApp != null ? selectedUpiApp.getPackageName() : null;
    }

    /**
     * Intersects the configured app list with the installed handlers, matching package names
     * without regard to case, and keeps the configured order. It returns an empty list, never
     * null, when intent flow is off or either list is empty, and adds one entry for each matching
     * activity.
     */
    private ArrayList getIntentUpiApps(PaymentDetails paymentDetails) {
        List resInfoUpi = NKUtils.queryActivitiesForUri(context, "upi://pay?");
        ArrayList<UpiAppData> upiAppList = new ArrayList<>();
        if (paymentDetails.isIntentFlowEnabled() && paymentDetails.getUpiAppList() != null && paymentDetails.getUpiAppList().size() > 0 &&
                resInfoUpi != null && resInfoUpi.size() > 0) {
            //resInfoUpi is the list of app which user has installed on it's device & are capable of making payment transaction.
            for (UpiAppData app : paymentDetails.getUpiAppList()) {
                for (int i = 0; i < resInfoUpi.size(); i++) {
                    ResolveInfo resInfo = (ResolveInfo) resInfoUpi.get(i);
                    if (resInfo.activityInfo.packageName.equalsIgnoreCase(app.getPackageName())) {
                        UpiAppData appData = buildUpiAppData(resInfo, app);
                        upiAppList.add(appData);
                    }
                }
            }
        }
        return upiAppList;
    }

    private UpiAppData buildUpiAppData(ResolveInfo resInfo, UpiAppData appData) {
        UpiAppData upiAppData = new UpiAppData();
        // The title from the configured app list takes precedence over the installed app's label.
        String label = resInfo.loadLabel(context.getPackageManager()).toString();
        upiAppData.setTitle(label);
        if (!TextUtils.isEmpty(appData.getTitle())) {
            upiAppData.setTitle(appData.getTitle());
        }
        upiAppData.setIconDrawable(resInfo.loadIcon(context.getPackageManager()));
        upiAppData.setPackageName(resInfo.activityInfo.packageName);
        upiAppData.setSelected(false);
        return upiAppData;
    }

    @Override
    public void onUpiAppSelected(UpiAppData data, boolean movedDown) {
        NKUtils.hideKeyboard(context, getActivity().getCurrentFocus());

        // An entry with an empty package is the "All UPI Apps" placeholder, which has only a title
        // and an icon, so tapping it opens the full chooser instead of selecting an app.
        if (TextUtils.isEmpty(data.getPackageName())) {
            selectedUpiApp = null;
            showUpiAppChooser();
        } else {
            selectedUpiApp = data;
            // Clearing the VPA fires onTextChanged, which resets the pay button from the empty
            // text, so the pay state for the app is applied after this.
            newVpaEt.getText().clear();
            mRvAppUpi.requestFocus();

            applyPayState(true, true, null, "upi_intent");
            NKUtils.hideKeyboard(context, getActivity().getCurrentFocus());
            String strMsg = getString(R.string.open_app_message, data.getTitle());
            showMessage(strMsg);
            applyPayState(true, true, null, "upi_intent");

            // A direct pick (movedDown false) taps pay straight away and then resets the field
            // state through submitVpa; otherwise focus simply moves to the app grid.
            if (!movedDown) {
                payButton.performClick();
                submitVpa();
            } else {
                mRvAppUpi.requestFocus();
            }

        }
    }

    private void showUpiAppChooser() {
        // Offers every matching app, not only the three in the grid; request code 1 sends the
        // chosen result back to onActivityResult.
        final ArrayList moreUpiApps = getIntentUpiApps(paymentDetails);
        if (moreUpiApps != null) {
            if (moreUpiApps.size() > 0) {
                UpiAppsBottomSheet bottomSheet = UpiAppsBottomSheet.newInstance(moreUpiApps, grandTotal, amount);
                bottomSheet.setTargetFragment(this, 1);
                bottomSheet.show(getFragmentManager(), "dialog");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Result code 1 with a "upi_data" extra counts as a direct pick and starts payment;
            // any other result falls back to typed-VPA mode.
            if (resultCode == 1 && data != null) {
                UpiAppData result = data.getParcelableExtra("upi_data");
                onUpiAppSelected(result, false);
            } else {
                submitVpa();
            }
        }
    }

    private void setupUpiAppList() {
        if (paymentDetails != null) {
            ArrayList<UpiAppData> intentUpiApps = getIntentUpiApps(paymentDetails);
            if (intentUpiApps != null && intentUpiApps.size() > 0) {
                mLlAppUpis.setVisibility(View.VISIBLE);
                // Example: five matching apps get the placeholder at index 3, giving six entries,
                // and the first four are kept, which is three apps and "All UPI Apps" in one
                // four-column row. Three or fewer apps are shown as they are.
                if (intentUpiApps.size() > 3) {
                    // Show three apps plus an "All UPI Apps" entry that opens the full chooser.
                    UpiAppData upiAppData = new UpiAppData();
                    upiAppData.setTitle("All UPI Apps");
                    upiAppData.setIconDrawable(getResources().getDrawable(R.drawable.ic_more));
                    intentUpiApps.add(3, upiAppData);
                    // Copied into a new list because subList is only a view of the longer list.
                    intentUpiApps = new ArrayList<>(intentUpiApps.subList(0, 4));
                    upiAppAdapter = new UpiAppAdapter(context, intentUpiApps, this);
                } else {
                    upiAppAdapter = new UpiAppAdapter(context, intentUpiApps, this);
                }

                mRvAppUpi.setLayoutManager(new GridLayoutManager(context, 4));
                mRvAppUpi.setAdapter(upiAppAdapter);
            } else {
                mLlAppUpis.setVisibility(View.GONE);
            }
        }
    }

    private void updateUpiWarning() {
        if (!TextUtils.isEmpty(bankLevelWarning)) {
            mTvUpiAppsWarning.setVisibility(View.VISIBLE);
            mTvUpiAppsWarning.setText(bankLevelWarning);
        } else {
            mTvUpiAppsWarning.setVisibility(View.GONE);
        }
    }

    private void applyVpaTextStyle() {
        // The colours from the layout are saved and restored so that only the BodyLarge typography
        // is applied.
        ColorStateList stateList = newVpaEt.getTextColors();
        TextStyler.applyTextStyle(newVpaEt, getContext(), TextStyle2.BodyLarge);
        newVpaEt.setTextColor(stateList);
    }

}
