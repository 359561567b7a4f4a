/*
 * Shows a bottom sheet listing net banks and reports the one the user taps. newInstance stores a
 * parcelable list under "net_bank_list", onCreate reads it back (or falls back to an empty list),
 * and setupDialog inflates the sheet, attaches an adapter that shares that same list and sets the
 * peek height after layout. A row tap goes from the adapter to onResult with the row position,
 * which posts a NetBankSelectedEvent for the bank at that position and dismisses the sheet. The
 * fragment and the adapter index the same list, so a position means the same bank in both.
 */
package com.fsn.payments.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.ColorRes2;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentIntegerIds;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.NetBankSelectedEvent;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.payment.ActionCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.pellalor.pgwrapper.model.NetBank;

import java.util.ArrayList;

public class NetBankBottomSheet extends BottomSheetDialogFragment implements ActionCallback {
    /**
     * Captured in onAttach and used for the list's layout manager.
     */
    private Context context;
    /**
     * Raw list of NetBank items, cast at each use; onCreate always assigns it, so it is non-null
     * once the dialog is built.
     */
    ArrayList netBanks;

    /**
     * The key used here must match the one onCreate checks, or the sheet opens with an empty list.
     */
    public static NetBankBottomSheet newInstance(ArrayList netBankArrayList) {
        NetBankBottomSheet fragment = new NetBankBottomSheet();
        Bundle args = new Bundle();
        args.putParcelableArrayList("net_bank_list", netBankArrayList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Acts only when the sheet container's CoordinatorLayout params carry a BottomSheetBehavior,
     * and does nothing otherwise. The height is read in the first global layout pass because it is
     * not measured before then. The peek is 60% of the content height: 1000 px of content peeks at
     * 600 px.
     */
    private void applyPeekHeight(View contentView) {
        View parent = ((View) contentView.getParent());
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself so the peek height is set once; later layout
                    // passes do not reset it.
                    contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    final int contentHeight = contentView.getMeasuredHeight();
                    bottomSheetBehavior.setPeekHeight((int) (contentHeight * 0.6));
                }
            });
        }
    }

    /**
     * position is the adapter position captured when the row was bound; object is ignored, because
     * the adapter always passes null.
     */
    @Override
    public void onResult(int position, Object object) {
        EventBus2.getInstance().post(new NetBankSelectedEvent((NetBank)netBanks.get(position)));
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the list is empty, so getItemCount returns 0 and the sheet shows no
        // rows.
        if (getArguments() != null && getArguments().containsKey("net_bank_list")) {
            netBanks = getArguments().getParcelableArrayList("net_bank_list");
        }
        else {
            netBanks = new ArrayList();
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        final View contentView = View.inflate(getActivity(), LayoutRes.layout_payment_net_bank_bottomsheet_dialog, null);
        TextView tvBottomSheetTitle = contentView.findViewById(ViewIds.tvQuantityTitle);
        RecyclerView rv = contentView.findViewById(ViewIds.rvQuantityDialog);
        // setContentView must come before applyPeekHeight, since that method needs the parent the
        // dialog puts around contentView.
        dialog.setContentView(contentView);

        tvBottomSheetTitle.setText(getResources().getString(PaymentStringIds.payment_select_your_bank));
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets this fragment as its ActionCallback, so row clicks come back to
        // onResult.
        rv.setAdapter(new NetBankAdapter(getActivity(), netBanks, this));
        applyPeekHeight(contentView);
    }



    /**
     * Binds each NetBank in the shared list to a row with a radio button and a name, and forwards
     * clicks to the listener.
     */
    class NetBankAdapter extends RecyclerView.Adapter {
        Context context;
        ArrayList banks;
        ActionCallback listener;

        public NetBankAdapter(Context context, ArrayList netBanksList, ActionCallback listener) {
            this.context = context;
            this.banks = netBanksList;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(LayoutRes.item_payment_net_bank_bottomsheet_dialog, parent, false);
            return new NetBankViewHolder(view);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            return banks.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only creates NetBankViewHolder.
            NetBankViewHolder viewHolder = (NetBankViewHolder) holder;
            NetBank netBank =  (NetBank) banks.get(position);
            viewHolder.nameText.setTextColor(getResources().getColor(ColorRes2.paymentColorCommonTitles));
            // Both branches set the check state and the font because holders are recycled; setting
            // only one would leave a reused row showing the previous bank's selection.
            if(netBank.isSelected()){
                viewHolder.radioButton.setChecked(true);
                viewHolder.nameText.setTypeface(PaymentUtils.loadFont(context, PaymentIntegerIds.semi_bold));
            }else{
                viewHolder.radioButton.setChecked(false);
                viewHolder.nameText.setTypeface(PaymentUtils.loadFont(context, PaymentIntegerIds.regular));
            }
            viewHolder.nameText.setText(netBank.getBankName());
            // The listener is set again on each bind, so it captures the position being bound now
            // and not the position of an earlier bank.
            bindClickListener(viewHolder, position);
        }

        private void bindClickListener(NetBankViewHolder viewHolder, final int position) {
            viewHolder.rootView.setOnClickListener(view -> onItemClicked(position, view));
        }

        private class NetBankViewHolder extends RecyclerView.ViewHolder {
            private final TextView nameText;
            private final RadioButton radioButton;
            private View rootView;


            NetBankViewHolder(View view) {
                super(view);
                rootView = view;
                radioButton = view.findViewById(ViewIds.radio_button_sort);
                nameText = view.findViewById(ViewIds.category_name);
            }
        }

        /**
         * Always sends a null object; only the position matters to onResult.
         */
        private void onItemClicked(int position, View v) {
            listener.onResult(position, null);
        }
    }
}
