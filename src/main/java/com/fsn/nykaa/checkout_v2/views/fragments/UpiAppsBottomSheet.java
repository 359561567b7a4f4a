/*
 * Shows a bottom sheet listing UPI apps in a four-column grid, under a title with the amount to
 * pay. newInstance packs the app list and two amounts into arguments, onCreate reads them back,
 * and setupDialog inflates the binding, writes the title through showAmounts and attaches the
 * adapter. Results go to the target fragment's onActivityResult. Picking an app sends
 * RESULT_FIRST_USER with the app under "upi_data" and then calls dismiss. Because dismissal also
 * runs onDismiss, every close, including one after a selection, also sends RESULT_CANCELED with
 * null data.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.checkout_v2.models.data.UpiAppData;
import com.fsn.nykaa.checkout_v2.views.adapters.UpiAppAdapter;
import com.fsn.nykaa.databinding.UpiListFragmentBinding;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.GridSpacingItemDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class UpiAppsBottomSheet extends BottomSheetDialogFragment implements UpiAppAdapter.UpiAppListener {
    private static String ARG_UPI_LIST = "upi_list";
    private static String ARG_OLD_AMOUNT = "old_amount";
    private static String ARG_GRAND_TOTAL_AMOUNT = "grand_total_amount";
    /**
     * Raw list handed to the adapter unchanged; it is an empty list when no arguments carry one.
     */
    private ArrayList upiApps;
    private double oldAmount;
    private double grandTotalAmount;

    private Context context;
    UpiListFragmentBinding binding;

    static UpiAppsBottomSheet newInstance(ArrayList upiApps, double oldAmount, double grandTotalAmount) {
        UpiAppsBottomSheet upiAppsBottomSheet = new UpiAppsBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ARG_UPI_LIST, upiApps);
        bundle.putDouble(ARG_OLD_AMOUNT, oldAmount);
        bundle.putDouble(ARG_GRAND_TOTAL_AMOUNT, grandTotalAmount);
        upiAppsBottomSheet.setArguments(bundle);
        return upiAppsBottomSheet;
    }

    /**
     * A zero or unchanged grand total shows only oldAmount. Otherwise the title shows both amounts
     * with the old one struck through; for example, oldAmount 500 and grandTotalAmount 450 give
     * the formatted 500, a space and the formatted 450, and only the first part gets the spans.
     */
    public void showAmounts(double oldAmount, double grandTotalAmount){
        if (grandTotalAmount!=0 && grandTotalAmount!=oldAmount){

            String newFormattedAmount = TextStyleUtils.formatRupees(grandTotalAmount);
            String oldFormattedAmount = TextStyleUtils.formatRupees(oldAmount);
            String finalText = oldFormattedAmount+" "+newFormattedAmount;

            // The SPANNABLE buffer type makes getText return a Spannable, so the cast below works
            // and spans can be set in place.
            binding.titleView.setText(binding.titleView.getContext().getString(R.string.tap_on_app_to_pay,finalText), TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) binding.titleView.getText();
            // The span covers the first occurrence of the old amount's text in the whole title.
            int start = spannable.toString().indexOf(oldFormattedAmount);
            int end = start + oldFormattedAmount.length();
            spannable.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(TextStyleUtils.getCachedFont(binding.titleView.getContext(), R.font.inter_regular), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            binding.titleView.setText(binding.titleView.getContext().getString(R.string.tap_on_app_to_pay,TextStyleUtils.formatRupees(oldAmount)));
        }
    }

    /**
     * A null selection is ignored and the sheet stays open.
     */
    @Override
    public void onUpiAppSelected(UpiAppData upiAppData, boolean selected) {
        if (upiAppData != null) {
            Intent data = new Intent();
            data.putExtra("upi_data", upiAppData);
            // With no target fragment the selection is dropped, but the sheet is still dismissed.
            if (getTargetFragment() != null)
                getTargetFragment().onActivityResult(this.getTargetRequestCode(), Activity.RESULT_FIRST_USER, data);
            dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Amounts are read only when the list key is present; otherwise both stay 0.0, which
        // showAmounts treats as the plain-title case.
        if (getArguments()!=null && getArguments().containsKey(ARG_UPI_LIST)) {
            upiApps = getArguments().getParcelableArrayList(ARG_UPI_LIST);
            oldAmount = getArguments().getDouble(ARG_OLD_AMOUNT);
            grandTotalAmount = getArguments().getDouble(ARG_GRAND_TOTAL_AMOUNT);
        } else {
            upiApps = new ArrayList<>();
        }
     }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Inflated with the context saved in onAttach; binding must be set before showAmounts and
        // the adapter setup, which read it.
        binding = UpiListFragmentBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());

        View parent = (View) binding.getRoot().getParent();
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
        showAmounts(oldAmount,grandTotalAmount);
        final UpiAppAdapter upiAppAdapter = new UpiAppAdapter(context, this.upiApps, this);
        binding.recyclerView.setAdapter(upiAppAdapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(context,6,4));
        // The close image dismisses without a selection, so the target sees only the
        // RESULT_CANCELED from onDismiss.
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Sent on every dismissal with null data, so the target must accept a cancel that arrives
        // after a RESULT_FIRST_USER selection.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(this.getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
    }
}
