/*
 * Shows a bottom sheet listing the EMI tenures for one card and reports the chosen tenure back to
 * the screen that opened it. The caller builds it with newInstance, passing the plan data and any
 * earlier selection, and registers a listener with setTenureListener. Taps in the list only update
 * the held selection and the amount summary. The Done controls are the only place the selection is
 * sent to the listener, after which the sheet dismisses. Every close ends in onDestroy, which
 * tells the listener the sheet has gone.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.checkout_v2.models.data.EMIData;
import com.fsn.nykaa.checkout_v2.models.data.EmiTenure;
import com.fsn.nykaa.checkout_v2.views.adapters.EmiTenureSheetAdapter;
import com.fsn.nykaa.checkout_v2.views.adapters.SavedCardAdapter;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class EmiTenureBottomSheet extends BottomSheetDialogFragment implements EmiTenureSheetAdapter.OnTenureSelectedListener, View.OnClickListener {
    private EMIData emiData;
    private RecyclerView tenureRecycler;
    private EmiTenureSheetAdapter tenureAdapter;
    private BottomSheetBehavior bottomSheetBehavior;
    private Context context;
    private SavedCardAdapter.EmiSelectionListener listener;
    private TextView transactionAmountText;
    private TextView interestText;
    private TextView totalAmountText;
    private EmiTenure selectedTenure;
    private LinearLayout doneButtonLayout;
    private TextView doneButton;

    public static EmiTenureBottomSheet newInstance(EMIData emiData, EmiTenure selectedTenure) {
        EmiTenureBottomSheet fragment = new EmiTenureBottomSheet();
        Bundle args = new Bundle();
        args.putParcelable("emi_data", emiData);
        // The tenure key is written only when a selection exists, and setupDialog checks
        // containsKey to match, so selectedTenure stays null when none was given.
        if (selectedTenure != null)
            args.putParcelable("emi_tenure", selectedTenure);
        fragment.setArguments(args);
        return fragment;
    }

    public void setTenureListener(SavedCardAdapter.EmiSelectionListener savedCardAdapter) {
        this.listener = savedCardAdapter;
    }

    @Override
    public void onTenureSelected(EmiTenure selectedTenure, int position) {
        this.selectedTenure = selectedTenure;
        transactionAmountText.setText(TextStyleUtils.formatRupees(selectedTenure.getTransactionAmt()));
        interestText.setText(TextStyleUtils.formatRupees(selectedTenure.getEmiTotalInterestPaid()));
        totalAmountText.setText(TextStyleUtils.formatRupees(selectedTenure.getTotalAmountPaidWithInterest()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for setupDialog, which inflates the layout and builds the adapter with it. The
        // fragment lifecycle attaches the fragment before the dialog is set up, so the context is
        // set by then.
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (selectedTenure != null && listener != null) {
            listener.onEmiTenureChosen(selectedTenure);
        }
        dismissAllowingStateLoss();
    }


    @Override
    public void onDestroy() {
        // Runs on every way the sheet closes, including swipe-down and back, so the caller can
        // re-enable the tenure row that it disabled while the sheet was opening.
        super.onDestroy();
        if (listener != null)
            listener.onEmiCleared();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Dims the screen behind the sheet to 60 percent.
            wlp.dimAmount = 0.6f;
            wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(context, R.layout.layout_emi_bottom_sheet, null);
        tenureRecycler = contentView.findViewById(R.id.rvEmiTenure);
        doneButtonLayout = contentView.findViewById(R.id.llDoneBtn);
        doneButton = contentView.findViewById(R.id.tvDoneButton);
        transactionAmountText = contentView.findViewById(R.id.tvSubtotal);
        interestText = contentView.findViewById(R.id.tvInterest);
        totalAmountText = contentView.findViewById(R.id.tvTotalAmount);
        // The content must be set before configureBottomSheet runs, because that method reads the
        // parent container that setContentView creates. Before this call, getParent would return
        // null.
        dialog.setContentView(contentView);
        Bundle args = getArguments();
        emiData = args.getParcelable("emi_data");
        if (args.containsKey("emi_tenure"))
            selectedTenure = args.getParcelable("emi_tenure");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        tenureRecycler.setLayoutManager(layoutManager);
        // The earlier selection goes to the adapter along with the tenure list. A null EMIData
        // results in a null list being passed in.
        tenureAdapter = new EmiTenureSheetAdapter(context, emiData != null ? emiData.getTenureList() : null, this, selectedTenure);
        tenureRecycler.setAdapter(tenureAdapter);
        configureBottomSheet(contentView);
        setClickListeners();
    }

    private void setClickListeners() {
        doneButtonLayout.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    private void configureBottomSheet(View contentView) {
        // Reads the BottomSheetBehavior from the sheet container's layout params. After the first
        // layout pass it sets the peek height to the content's measured height, so the collapsed
        // sheet shows all of the content. The listener removes itself so that this happens only
        // once.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            bottomSheetBehavior = (BottomSheetBehavior) behavior;
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int height = contentView.getMeasuredHeight();
                    bottomSheetBehavior.setPeekHeight(height);
                }
            });
        }
    }
}
