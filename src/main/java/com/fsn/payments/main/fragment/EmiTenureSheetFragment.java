/*
 * A bottom sheet that lists the EMI tenures from an EMIData argument and shows the subtotal,
 * interest and total for the tenure picked in EmiTenureAdapter. newInstance packs the arguments,
 * and setupDialog unpacks them, builds the adapter with any pre-selected tenure, sizes the peek
 * height and binds the Done views. Tapping Done reports the selected tenure to the listener.
 * onPayClicked fires on destroy whether or not a tenure was confirmed.
 */
package com.fsn.payments.main.fragment;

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

import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;
import com.fsn.payments.infrastructure.api.response.EMIData;
import com.fsn.payments.infrastructure.api.response.EmiTenure;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.main.adapter.EmiTenureAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class EmiTenureSheetFragment extends BottomSheetDialogFragment implements EmiTenureAdapter.EmiTenureSelectListener, View.OnClickListener {

  /**
   * Set in onAttach and used by setupDialog for inflation and for the adapter, so setupDialog must
   * run after attach.
   */
  private Context context;

  private RecyclerView tenureRecycler;
  private LinearLayout doneButtonLayout;
  private TextView doneButton;
  private BottomSheetBehavior bottomSheetBehavior;
  private EmiTenureAdapter tenureAdapter;
  private EMIData emiData;
  /**
   * Starts from the "emi_tenure" argument if one was given, and each onTenureChanged replaces it.
   * While it is null, Done only dismisses.
   */
  private EmiTenure selectedTenure;
  private TextView totalView, subtotalView, interestView;

  private EmiTenureAdapter.EmiTenureActionListener tenureListener;

  /**
   * A null emiTenure leaves the key out, so setupDialog keeps selectedTenure null.
   */
  public static EmiTenureSheetFragment newInstance(EMIData emiData, EmiTenure emiTenure) {
    EmiTenureSheetFragment emiTenureSheetFragment = new EmiTenureSheetFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("emi_data", emiData);
    if (emiTenure != null) {
      bundle.putParcelable("emi_tenure", emiTenure);
    }
    emiTenureSheetFragment.setArguments(bundle);
    return emiTenureSheetFragment;
  }

  private void bindListeners() {
    doneButtonLayout.setOnClickListener(this);
    doneButton.setOnClickListener(this);
  }

  /**
   * The parent's layout params are cast to CoordinatorLayout.LayoutParams, so the view must
   * already sit inside the sheet container. The listener removes itself on the first layout pass,
   * so the peek height is set once, to the full measured content height.
   */
  private void setPeekHeightFromLayout(View view) {

    View parent = ((View) view.getParent());
    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent.getLayoutParams());
    CoordinatorLayout.Behavior behavior = params.getBehavior();
    if (behavior != null && behavior instanceof BottomSheetBehavior) {
      bottomSheetBehavior = ((BottomSheetBehavior) behavior);
      view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          int height = view.getMeasuredHeight();
          bottomSheetBehavior.setPeekHeight(height);
        }
      });
    }
  }

  @Override
  public void onTenureChanged(EmiTenure emiTenure, int position) {
    selectedTenure = emiTenure;
    subtotalView.setText(PaymentUtils.formatRupees(emiTenure.getTransactionAmt()));
    interestView.setText(PaymentUtils.formatRupees(emiTenure.getEmiTotalInterestPaid()));
    totalView.setText(PaymentUtils.formatRupees(emiTenure.getTotalAmountPaidWithInterest()));
  }

  public void setTenureListener(EmiTenureAdapter.EmiTenureActionListener tenureListener) {
    this.tenureListener = tenureListener;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    if (selectedTenure != null) {
      if (tenureListener != null) {
        tenureListener.onTenureDetails(selectedTenure);
      }
    }

    dismissAllowingStateLoss();
  }

  @Override
  public void onDestroy() {
    // This runs on every destroy, including a dismissal without a selection, so the listener
    // always gets onPayClicked.
    super.onDestroy();
    if (tenureListener != null) {
      tenureListener.onPayClicked();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    if (window != null) {
      WindowManager.LayoutParams layoutParmas = window.getAttributes();
      // Dims the content behind the sheet to 60 percent. FLAG_DIM_BEHIND must be set for dimAmount
      // to take effect.
      layoutParmas.dimAmount = 0.6f;
      layoutParmas.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
      window.setAttributes(layoutParmas);
    }
  }

  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);

    View contentView = View.inflate(context, LayoutRes.layout_payment_emi_bottom_sheet, null);
    tenureRecycler = contentView.findViewById(ViewIds.rvEmiTenure);
    doneButtonLayout = contentView.findViewById(ViewIds.llDoneBtn);
    doneButton = contentView.findViewById(ViewIds.tvDoneButton);
    subtotalView = contentView.findViewById(ViewIds.tvSubtotal);
    interestView = contentView.findViewById(ViewIds.tvInterest);
    totalView = contentView.findViewById(ViewIds.tvTotalAmount);
    dialog.setContentView(contentView);

    Bundle bundle = getArguments();
    // getArguments is dereferenced directly, so the fragment must be created through newInstance.
    emiData = bundle.getParcelable("emi_data");
    if (bundle.containsKey("emi_tenure")) {
      selectedTenure = bundle.getParcelable("emi_tenure");
    }

    LinearLayoutManager linearLayout = new LinearLayoutManager(context);
    tenureRecycler.setLayoutManager(linearLayout);
    // A missing EMIData hands the adapter a null list.
    tenureAdapter = new EmiTenureAdapter(context, emiData != null ? emiData.getTenureList() : null, this, selectedTenure);
    tenureRecycler.setAdapter(tenureAdapter);

    // Runs after setContentView so that contentView has a parent whose behavior can be read.
    setPeekHeightFromLayout(contentView);
    bindListeners();
  }
}
