/*
 * Lets the user pick a net-banking bank and then pays the order through a gateway handler. Once
 * the view exists, the PayU gateway from PaymentGatewayProvider supplies the bank list. That list
 * feeds a three-column grid of priority banks, a notice naming banks whose status is false, and a
 * bottom sheet holding every bank. Picks from the grid adapter and through onBankPicked both end
 * in selectBank, which updates the label, the pay button and the selected flags. At payment time
 * the chosen bank is swapped for the order gateway's own entry of the same name when the gateways
 * differ.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.checkout_v2.views.adapters.BankListAdapter;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.payment.PaymentGatewayProvider;
import com.fsn.nykaa.payment.cashfree.CashFreePaymentHandler;
import com.fsn.nykaa.payment.payU.PayUPaymentHandler;
import com.fsn.nykaa.payment.razorPay.RazorPayGateway;
import com.fsn.nykaa.superstore.R;

import in.pellalor.pgwrapper.PaymentCallback;
import in.pellalor.pgwrapper.model.NetBank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class V2NetBankPaymentFragment extends V2ProcessPaymentFragment
    implements BankListAdapter.BankSelectionListener {

  @BindView(R.id.net_bank_tv)
  TextView netBankTv;
  @BindView(R.id.txt_bank_down_info)
  TextView txtBankDownInfo;
  @BindView(R.id.rv_top_bank)
  RecyclerView rvTopBank;

  View rootView;

  /**
   * Created in setupBankDialog over the full bank list, or lazily in onclick if still null.
   */
  NetBankSheet bankDialog;
  private in.pellalor.pgwrapper.PaymentCallback paymentGateway;

  /**
   * Full bank list from the gateway in NetBank's natural order; selectedBankIndex points into it.
   */
  ArrayList banks;
  ArrayList topBanks;
  NetBank selectedBank;
  BankListAdapter topBankAdapter;
  /**
   * Position of the selected bank in banks, or -1 when none is selected, so the old flag can be
   * cleared on the next pick.
   */
  private int selectedBankIndex = -1;
  private double finalAmount;
  private double originalAmount;

  /**
   * onCreate reads the "amount" argument back as both the original and the starting final amount.
   */
  public static V2NetBankPaymentFragment newInstance(double amount) {
    V2NetBankPaymentFragment fragment = new V2NetBankPaymentFragment();
    Bundle args = new Bundle();
    args.putDouble("amount", amount);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View getPaymentView() {
    return rootView;
  }

  @Override
  public void startWebViewPayment(Order order) {
    // Nothing happens until a bank is chosen, and a null handler from resolveGateway also skips
    // payment.
    if (selectedBank != null) {
      in.pellalor.pgwrapper.PaymentCallback handler = resolveGateway(order.getOrderPaymentGateway(), paymentGateway);
      if (handler != null) {
        handler.payWithNetBanking(getActivity(), order, getMatchingBank(handler));
      }
    }
  }

  @Override
  public void onExtraDiscount(PaymentExtraDiscObj obj) {
    // A null discount changes nothing; the button is redrawn only when the view exists, and offer
    // tags are set only for a non-empty list.
    if (obj == null) {
      return;
    }
    finalAmount = obj.getFinalOrderAmount();
    if (getView() != null) {
      updatePayButtonAmount();
    }
    if (obj.getOfferTagList() != null && !obj.getOfferTagList().isEmpty()) {
      setOfferTags(obj.getOfferTagList());
    }
  }

  @Override
  public void updatePayButtonAmount() {
    if (payButton != null) {
      TextStyleUtils.showStrikethroughPrice(originalAmount, finalAmount, payButton);
    }
  }

  @Override
  public void onBankSelected(NetBank bank) {
    selectBank(bank);
  }

  private void initPaymentGateway() {
    paymentGateway = PaymentGatewayProvider.getPayUGateway();
  }

  /**
   * Returns the handler's own NetBank whose name matches the selection ignoring case, so "ABC
   * Bank" picked from the PayUPaymentHandler list becomes the "abc bank" entry of a
   * RazorPayGateway handler. The lookup runs for PayU and RazorPay in either order, or when either
   * side is CashFree. Otherwise, or when no name matches, the selected bank itself is returned.
   */
  public NetBank getMatchingBank(in.pellalor.pgwrapper.PaymentCallback handler) {
    // When the order is routed to another gateway, use that gateway's entry for the selected bank
    if (paymentGateway instanceof PayUPaymentHandler
        && handler instanceof RazorPayGateway
        || paymentGateway instanceof RazorPayGateway
        && handler instanceof PayUPaymentHandler
        || handler instanceof CashFreePaymentHandler
        || paymentGateway instanceof CashFreePaymentHandler) {
      for (NetBank bank : (ArrayList<NetBank>) handler.getSavedCards()) {
        if (selectedBank != null && bank.getBankName().equalsIgnoreCase(selectedBank.getBankName())) {
          return bank;
        }
      }
    }
    return selectedBank;
  }

  /**
   * Joins the stripped names of banks whose status is false with commas and a final ampersand.
   * Down banks A, B and C give "A, B & C Banks " plus the multiple-banks string, while one bank
   * gives "A Bank " plus the single-bank string. With none down, the notice is hidden.
   */
  private void showDownBanks(ArrayList savedCards) {
    List nonWorkingBanks = new ArrayList();
    for (NetBank n : ((ArrayList<NetBank>) savedCards)) {
      if (!n.getStatus()) {
        nonWorkingBanks.add(n.getBankName());
      }
    }

    if (nonWorkingBanks.size() > 0) {
      String message = stripBankSuffix((String) nonWorkingBanks.get(0));
      for (int i = 1; i < nonWorkingBanks.size(); i++) {
        String bank = stripBankSuffix((String) nonWorkingBanks.get(i));
        message += (i == nonWorkingBanks.size() - 1 ? " & " : ", ") + bank;
      }
      message += (nonWorkingBanks.size() > 1 ? " Banks " + getString(R.string.banks_server_down_multiple)
          : " Bank " + getString(R.string.banks_server_down));
      txtBankDownInfo.setVisibility(View.VISIBLE);
      txtBankDownInfo.setText(message);
    } else {
      txtBankDownInfo.setVisibility(View.GONE);

    }
  }

  private static String stripBankSuffix(String bankName) {
    return NKUtils.stripBankSuffix(bankName);
  }

  public void onBankPicked(NetBank bank) {
    selectBank(bank);
  }

  /**
   * Resets the label to its placeholder and registers this fragment as the sheet's target under
   * request code 1.
   */
  private void setupBankDialog() {
    netBankTv.setText("Please Select a Bank");
    bankDialog = NetBankSheet.newInstance(banks);
    bankDialog.setTargetFragment(this, 1);
  }

  /**
   * Passing this fragment as listener routes grid taps to onBankSelected.
   */
  private void setupTopBanks(ArrayList topBanks) {
    topBankAdapter = new BankListAdapter(getActivity(), topBanks, this);
    GridLayoutManager mPasswordsLayoutManager = new GridLayoutManager(getActivity(), 3);
    rvTopBank.setLayoutManager(mPasswordsLayoutManager);
    rvTopBank.setAdapter(topBankAdapter);
  }

  /**
   * Builds the grid, the down-bank notice and the sheet, in that order, from the same sorted list.
   */
  private void loadBanks() {
    if (paymentGateway == null) {
      initPaymentGateway();
    }
    banks = paymentGateway.getSavedCards();
    Collections.sort(banks);
    topBanks = new ArrayList();
    for (int i = 0; i < banks.size(); i++) {
      NetBank n = (NetBank) banks.get(i);
      // Banks with priority 0 stay out of the grid.
      if (n.getPriority() != 0) {
        topBanks.add(n);
      }
    }

    // Highest priority first
    Collections.sort(topBanks, new Comparator() {
      @Override
      public int compare(Object b1, Object b2) {
        NetBank bank1 = (NetBank) b1;
        NetBank bank2 = (NetBank) b2;
        return compareByPriority(bank1, bank2);
      }

      // Subtraction gives descending order: priorities 5 and 2 compare as 2 - 5 = -3, which places
      // 5 first.
      private int compareByPriority(NetBank bank1, NetBank bank2) {
        int a = bank1.getPriority();
        int b = bank2.getPriority();
        return b - a;
      }
    });

    setupTopBanks(topBanks);
    showDownBanks(banks);
    setupBankDialog();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // A missing argument reads as 0.
      originalAmount = getArguments().getDouble("amount", 0);
      finalAmount = originalAmount;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // rootView is inflated before the parent call so getPaymentView can return it; the view
    // actually returned is the one the parent produces.
    rootView = inflater.inflate(R.layout.fragment_v2_net_bank_payment, container, false);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initPaymentGateway();
    loadBanks();
  }

  @OnClick
  public void onclick() {
    if (bankDialog == null) {
      bankDialog = NetBankSheet.newInstance(banks);
      bankDialog.setTargetFragment(this, 1);
    }
    bankDialog.show(getFragmentManager(), "dialog");
  }

  /**
   * A bank with an empty code counts as no selection: the label returns to its placeholder and the
   * pay button is disabled. Otherwise the label shows the bank with a check mark, and the button
   * follows the bank's status, passing its name when it is down.
   */
  public void selectBank(NetBank bank) {
    if (bank.getBankCode().equals("")) {
      netBankTv.setText("Please Select a Bank");
      netBankTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      netBankTv.setBackgroundResource(R.drawable.net_banking_spinner_bg);
      setPayButtonState(false, false, "");
    } else {
      netBankTv.setText(bank.getBankName());
      netBankTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked_green, 0, 0, 0);
      netBankTv.setBackgroundResource(R.drawable.mint_rounded_bg);
      setPayButtonState(bank.getStatus(), bank.getStatus(), bank.getStatus() ? "" : bank.getBankName());
    }
    NKUtils nkUtil = new NKUtils();
    nkUtil.clearSnackBar();
    this.selectedBank = bank;
    if (selectedBankIndex != -1) {
      ((NetBank) banks.get(selectedBankIndex)).setSelected(false);
    }
    // indexOf gives -1 for a bank not in banks, and then the next pick clears no flag.
    selectedBankIndex = banks.indexOf(bank);
    bank.setSelected(true);
    // Redraws the grid so the moved selected flag appears.
    topBankAdapter.notifyDataSetChanged();
  }

}
