/*
 * A bottom sheet that shows the UPI apps in a four-column grid under a title giving the amount to
 * pay. Picking an app forwards it to a UpiListener and dismisses the sheet. onCreate reads the
 * arguments that newInstance packed, and setupDialog then inflates the views and fills them. Every
 * dismissal also sends onUpiSelected(null), so after a pick the listener receives the app and then
 * null.
 */
package com.fsn.payments.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping;
import com.fsn.payments.infrastructure.util.GridSpacingItemDecoration;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.main.adapter.UpiAppAdapter;
import com.fsn.payments.payment.UpiListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class UpiAppsSheetFragment extends BottomSheetDialogFragment implements UpiAppAdapter.UpiSelectionListener {

    /**
     * The bundle keys shared by newInstance and onCreate.
     */
    private static String UPI_LIST_KEY = "upi_list";
    private static String oldAmountKey = "old_amount";
    private static String grandTotalKey = "grand_total_amount";

    private Context context;

    private ArrayList upiApps;
    private UpiListener selectionListener;
    private AppCompatTextView titleView;
    private AppCompatImageView closeButton;
    private RecyclerView upiAppsRecycler;
    /**
     * Both amounts stay 0 when the arguments lack the UPI list key.
     */
    private double oldAmount;
    private double grandTotalAmount;

    public static UpiAppsSheetFragment newInstance(ArrayList upiApps, double oldAmount, double grandTotalAmount) {

        UpiAppsSheetFragment upiAppsSheetFragment = new UpiAppsSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(UPI_LIST_KEY, upiApps);
        bundle.putDouble(oldAmountKey, oldAmount);
        bundle.putDouble(grandTotalKey, grandTotalAmount);
        upiAppsSheetFragment.setArguments(bundle);
        return upiAppsSheetFragment;
    }

    private void setAmountText(double oldAmount, double grandTotalAmount) {
        // Example: with old 500 and grand total 0 or 500, a single amount is shown. With old 500
        // and grand total 450, the title holds both amounts, old then new, joined by a space, and
        // the old one is struck through.
        if (grandTotalAmount == 0 || grandTotalAmount == oldAmount) {
            String upiPayAmount = PaymentUtils.formatRupees(oldAmount);
            titleView.setText(
                    titleView.getContext().getResources()
                            .getString(PaymentStringIds.payment_tap_on_app_to_pay, upiPayAmount));
        } else {
            String totalAmountText = PaymentUtils.formatRupees(grandTotalAmount);
            String itemAmountText = PaymentUtils.formatRupees(oldAmount);
            String amountText = itemAmountText + " " + totalAmountText;
            // SPANNABLE is required so that getText can be cast to Spannable below.
            titleView.setText(
                    titleView.getContext().getResources()
                            .getString(PaymentStringIds.payment_tap_on_app_to_pay, amountText),
                    TextView.BufferType.SPANNABLE);

            // Strike through the old amount shown before the new total
            Spannable spannable = (Spannable) titleView.getText();
            // The strike covers the first occurrence of the formatted old amount in the finished
            // title.
            int start = spannable.toString().indexOf(itemAmountText);
            int end = start + itemAmountText.length();
            spannable.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    @Override
    public void onAppSelected(UpiMapping resolveInfo, boolean holdingDeviceUpi) {
        if (resolveInfo != null) {
            if (selectionListener != null) {
                selectionListener.onUpiSelected(resolveInfo);
                dismiss();
            }
        }
    }

    public void setSelectionListener(UpiListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(UPI_LIST_KEY)) {
            upiApps = getArguments().getParcelableArrayList(UPI_LIST_KEY);
            oldAmount = getArguments().getDouble(oldAmountKey);
            grandTotalAmount = getArguments().getDouble(grandTotalKey);
        } else {
            // Without arguments the grid is empty and both amounts are 0, so the title shows a
            // single zero amount.
            upiApps = new ArrayList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (selectionListener != null) {
            // Sends null on every dismissal: after a pick, after the close button, or when the
            // sheet is swiped away.
            selectionListener.onUpiSelected(null);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {

        View contentView = View.inflate(getActivity(), LayoutRes.fragment_payment_upi_apps_list, null);
        titleView = contentView.findViewById(ViewIds.textViewTitle);
        closeButton = contentView.findViewById(ViewIds.imageViewClose);
        upiAppsRecycler = contentView.findViewById(ViewIds.recyclerViewUpiApps);
        dialog.setContentView(contentView);
        // Must come after titleView is found, because setAmountText writes to it.
        setAmountText(oldAmount, grandTotalAmount);

        UpiAppAdapter upiAppAdapter = new UpiAppAdapter(context, upiApps, this);
        upiAppsRecycler.setAdapter(upiAppAdapter);
        upiAppsRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        upiAppsRecycler.addItemDecoration(new GridSpacingItemDecoration(context, 6, 4));
        closeButton.setOnClickListener(v -> onCloseClicked(v));
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

}
