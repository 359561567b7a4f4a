/*
 * A net banking payment view that registers with EventBus2 and inflates its layout when built,
 * then takes its payment data from setupPaymentMethod. onCreate binds the top and bottom widgets
 * and refreshes the amounts. It then loads the bank list from the PayU helper, building a
 * three-column grid of priority banks and a notice naming banks that are down. A bank chosen in
 * the grid or announced on the bus goes through selectBank, which updates the spinner text, the
 * pay button and each bank's selected flag. onRetry copies the selected bank and offer into the
 * PaymentSession singleton.
 */
package com.fsn.payments.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.R;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.GiftCardUpdateEvent;
import com.fsn.payments.infrastructure.eventbus.events.NetBankSelectedEvent;
import com.fsn.payments.infrastructure.eventbus.events.WalletCheckedEvent;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.storage.GetInfoPreferences;
import com.fsn.payments.main.adapter.NetBankAdapter;
import com.fsn.payments.main.fragment.NetBankBottomSheet;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.payment.GatewayFactory;
import com.fsn.payments.payment.PaymentSession;
import com.fsn.payments.payment.ReloadListener;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.payment.PaymentProcessor;
import com.squareup.otto.Subscribe;

import in.pellalor.pgwrapper.PaymentCallback;
import in.pellalor.pgwrapper.model.NetBank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NetBankingPaymentWidget extends LinearLayout implements PaymentProcessor, NetBankAdapter.BankSelectionListener, ReloadListener {
    private PaymentMethodTopWidget topWidget;
    private PaymentMethodBottomWidget bottomWidget;
    private LinearLayout bottomContainer;
    private RecyclerView topBanksList;

    private PaymentRequest amountProvider;
    private GetInfoForPaymentCreationResponse paymentInfo;
    private FinalAllPaymentMethod paymentMethod;
    private PaymentEventListener paymentListener;
    private PaymentOffersRule offersRule;
    private AppCompatTextView netBankSpinner, bankDownMessage;
    private NetBankAdapter topBanksAdapter;
    private double orderAmount;
    private double finalAmount;
    private Context context;
    private NetBank selectedBank;
    /**
     * priorityBanks holds the same NetBank objects as allBanks, filtered to non-zero priority, so
     * a selected flag set on one list shows in the grid too.
     */
    private ArrayList priorityBanks, allBanks;
    private PaymentCallback bankManager;
    /**
     * Index into allBanks of the bank whose selected flag is set; -1 means no bank is flagged.
     */
    private int selectedBankIndex = -1;

    /**
     * Built in showBankPrompt during loadBanks and reused on every spinner tap.
     */
    private NetBankBottomSheet bankDialog;

    public NetBankingPaymentWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Only views and bus registration are set up here; bank data is loaded in onCreate.
        initViews();

    }

    private void initViews() {
        EventBus2.getInstance().register(this);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_payment_widget_netbanking, this, true);
        topWidget = layout.findViewById(R.id.paymentMethodTopWidget);
        bottomWidget = layout.findViewById(R.id.paymentMethodBottomWidget);
        bottomContainer = layout.findViewById(R.id.linearLayoutBottomContainer);
        bankDownMessage = layout.findViewById(R.id.textViewBankDownMessage);
        topBanksList = layout.findViewById(R.id.recyclerViewTopBanks);
        netBankSpinner = layout.findViewById(R.id.textViewNetBank);
    }

    private void initPayment() {
        // The bank list comes from the PayU helper, so it must be set before loadBanks runs.
        bankManager = GatewayFactory.getPayUHelper();
        loadBanks();
        netBankSpinner.setOnClickListener((view) -> showBankDialog(view));
    }

    /**
     * Creates the sheet only if loadBanks has not already built one, then adds it through the host
     * activity, which must be a ToolbarFragmentContainerActivity.
     */
    private void showBankDialog(View anchor) {
        if (null == bankDialog) {
            bankDialog = NetBankBottomSheet.newInstance(allBanks);
        }

        ((ToolbarFragmentContainerActivity) getContext()).getSupportFragmentManager().beginTransaction().add(bankDialog, "NETBANK_DIALOG").commitAllowingStateLoss();
    }

    /**
     * Resets the spinner to its prompt and builds a fresh sheet over the full list.
     */
    private void showBankPrompt() {
        netBankSpinner.setText("Please Select a Bank");
        bankDialog = NetBankBottomSheet.newInstance(allBanks);
    }

    private void loadBanks() {
        allBanks = bankManager.getSavedCards();
        // Sorts allBanks by NetBank's own ordering first, so priority banks with equal priority
        // keep that relative order when the stable sort below runs.
        Collections.sort(allBanks);
        priorityBanks = new ArrayList();
        for (int index = 0; index < allBanks.size(); ++index) {
            NetBank netBank = (NetBank) allBanks.get(index);
            if (netBank.getPriority() != 0) {
                priorityBanks.add(netBank);
            }
        }
        // Highest priority first.
        Collections.sort(priorityBanks, new Comparator<NetBank>() {
            @Override
            public int compare(NetBank bank_1, NetBank bank_2) {
                // Subtracting in reverse gives descending order; priorities 3 and 5 put the
                // priority-5 bank first.
                return bank_2.getPriority() - bank_1.getPriority();
            }
        });
        setTopBankRecyclerAdapter(priorityBanks);
        setDownBankText(allBanks);
        showBankPrompt();
    }

    /**
     * Joins the names of banks whose status is false, after stripBankSuffix, using commas and an
     * ampersand before the last name. For example, three down banks A, B and C read "A, B & C
     * Banks" followed by the multiple-down string, one bank reads "A Bank" followed by the single
     * string, and none hides the notice.
     */
    private void setDownBankText(ArrayList<NetBank> banks) {
        List<String> down = new ArrayList<>();
        for (NetBank netBank : banks) {
            if (!netBank.getStatus())
                down.add(netBank.getBankName());
        }

        String names = "";
        String downText;
        if (down.size() > 0) {
            names = PaymentUtils.stripBankSuffix(down.get(0));
            for (int index = 1; index < down.size(); index++)
                names = names + (index == down.size() - 1 ? " & " : ", ") + PaymentUtils.stripBankSuffix(down.get(index));

            if (down.size() > 1)
                downText = names + " Banks " + context.getResources().getString(R.string.payment_banks_server_down_multiple);
            else
                downText = names + " Bank " + context.getResources().getString(R.string.payment_banks_server_down);

            bankDownMessage.setVisibility(VISIBLE);
            bankDownMessage.setText(downText);
        } else
            bankDownMessage.setVisibility(GONE);
    }

    private void setTopBankRecyclerAdapter(ArrayList<NetBank> arrayList) {
        topBanksAdapter = new NetBankAdapter(context, arrayList, this);
        // Shows the priority banks in a grid of three columns.
        topBanksList.setLayoutManager(new GridLayoutManager(context, 3));
        topBanksList.setAdapter(topBanksAdapter);
    }

    @Subscribe
    public void OnGiftCardUpdateEvent(GiftCardUpdateEvent event) {

    }

    @Subscribe
    public void OnNykaaWalletCheckedEvent(WalletCheckedEvent event) {
        // Forwards wallet changes, with the current order and final amounts, to the top and bottom
        // widgets.
        if (topWidget != null) {
            topWidget.onPaymentStateChanged(paymentMethod, event);
            bottomWidget.onWalletChecked(paymentMethod, event, orderAmount, finalAmount);
        }
    }


    @Override
    public void onBankSelected(NetBank data) {
        selectBank(data);
    }


    @Override
    public void onRetry() {
        // Stores the selected bank with mode "nb" and uses its bank code as the payment info, or
        // an empty string when no bank is selected.
        PaymentSession paymentSession = PaymentSession.getInstance();
        paymentSession.setNetBank(selectedBank);
        paymentSession.setMode("nb");
        paymentSession.setPaymentInfo(selectedBank != null ? selectedBank.getBankCode() : "");
        paymentSession.setOfferKey(paymentMethod != null && paymentMethod.getPaymentOffersRule() != null ? paymentMethod.getPaymentOffersRule().getRuleKey() : "");
        paymentSession.setOffersRule(paymentMethod.getPaymentOffersRule());
    }

    @Override
    public void onCreate() {
        // updateTopWidget and updatePaymentAmount read paymentMethod, so setupPaymentMethod must
        // come first.
        updateTopWidget();
        updatePaymentAmount();
        initPayment();
    }

    @Override
    public void startPayment(Object paymentMethod, PaymentRequest amount, PaymentEventListener listener) {
        setupPaymentMethod((FinalAllPaymentMethod) paymentMethod, amount, listener);
    }

    public void updatePaymentAmount() {
        if (null != bottomWidget)
            bottomWidget.refresh(orderAmount, finalAmount, paymentMethod.getPaymentMethod().getPaymentMethodKey());
    }

    public void setupPaymentMethod(FinalAllPaymentMethod paymentMethod, PaymentRequest amount, PaymentEventListener listener) {
        this.paymentMethod = paymentMethod;
        this.amountProvider = amount;
        // paymentInfo comes from the response kept in GetInfoPreferences.
        paymentInfo = new GetInfoPreferences(context).getPaymentCreationResponse();
        topWidget.setPaymentCreationInfo(paymentInfo, amountProvider);
        topWidget.setAllPaymentsData(paymentMethod);
        this.paymentListener = listener;
        orderAmount = amountProvider.getAmount();

        offersRule = paymentMethod.getPaymentOffersRule();
        // Takes the rule's final amount, falling back to the order amount when there is no rule or
        // the rule gives 0.
        finalAmount = paymentMethod.getPaymentOffersRule() != null ? paymentMethod.getPaymentOffersRule().getFinalOrderAmount() : 0;
        if (finalAmount == 0) finalAmount = orderAmount;
        bottomWidget.setPayClickListener();
        bottomWidget.setListeners(this, paymentListener);
    }

    public void updateTopWidget() {
        topWidget.bind(bottomContainer, paymentMethod, null);
    }

    public void selectBank(NetBank bankForPayment) {
        // An empty bank code is treated as the placeholder entry: the spinner returns to its
        // prompt with no icon and the pay button is disabled.
        if (bankForPayment.getBankCode().equals("")) {
            netBankSpinner.setText("Please Select a Bank");
            netBankSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            netBankSpinner.setBackgroundResource(R.drawable.drawable_net_banking_spinner_bg);
            setButtonValidity(false);
        } else {
            netBankSpinner.setText(bankForPayment.getBankName());
            netBankSpinner.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked_green, 0, 0, 0);
            netBankSpinner.setBackgroundResource(R.drawable.drawable_selected_net_banking_spinner_bg);
            setButtonValidity(true);
        }

        selectedBank = bankForPayment;
        // Clears the flag on the previously selected bank using the stored index before flagging
        // the new one.
        if (selectedBankIndex != -1)
            ((NetBank) allBanks.get(selectedBankIndex)).setSelected(false);

        // indexOf gives -1 if the bank is not in allBanks, and in that case the next selection
        // skips the clearing step.
        selectedBankIndex = allBanks.indexOf(bankForPayment);
        bankForPayment.setSelected(true);

        // Redraws the grid so its selected states match the flags just changed.
        topBanksAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onItemClicked(NetBankSelectedEvent event) {
        // Selections arriving on the bus take the same path as taps in the grid.
        selectBank(event.getNetBank());
    }

    /**
     * Changes the Button state.
     *
     * @param enabled - The Button state you want to set: true to enable and false to disable.
     */
    public void setButtonValidity(boolean enabled) {
        // Passes the enabled state straight to the bottom widget's pay button.
        bottomWidget.setButtonEnableDisable(enabled);
    }

}
