/*
 * Shows a bottom-sheet list of status strings as radio rows so the host activity can pick a
 * filter. newInstance packs the list and the current selection into arguments. setupDialog builds
 * the views, reads those arguments into statusList and selectedStatus, and then attaches the
 * adapter. A row tap checks its radio button, reports the row position to the HelpCenterListener
 * host and dismisses the sheet. onStart dims the screen behind the sheet.
 */
package com.fsn.nykaa.help_center.views.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.help_center.listeners.HelpCenterListener;
import com.fsn.nykaa.help_center.utils.HelpCenterUtils;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class FilterOptionsDialogFragment extends BottomSheetDialogFragment {

    private Context context;
    private RecyclerView recyclerView;
    private TextView titleView;
    private View dialogView;
    private HelpCenterListener listener;
    /**
     * Raw list of labels. The adapter casts each entry to CharSequence and String, so every entry
     * must be a String. It stays null when the arguments lack the key, and getItemCount then
     * reports no rows.
     */
    private ArrayList statusList;
    /**
     * The label whose row starts checked. It is compared ignoring case, so with "Open" stored, a
     * row labelled "OPEN" is checked.
     */
    private String selectedStatus;

    private void bindDialogViews(final Dialog dialog) {
        dialogView = View.inflate(context, R.layout.layout_new_cart_quantity_dialog, null);
        titleView = dialogView.findViewById(R.id.tvQuantityTitle);
        recyclerView = dialogView.findViewById(R.id.rvQuantityDialog);
        // Apply the typography style but keep the title's original text colours
        ColorStateList textColor = titleView.getTextColors();
        TextStyler.Companion.applyTextStyle(titleView, getContext(), TypographyResolver.TextStyle2.SubtitleLarge);
        titleView.setTextColor(textColor);
        titleView.setText(context.getResources().getString(R.string.apply_filters_title));
        dialog.setContentView(dialogView);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("status_list")) {
                statusList = arguments.getStringArrayList("status_list");
            }
            if (arguments.containsKey("selected_status")) {
                // Bundle.getString with a default also returns the default when the stored value
                // is null. So newInstance(list, null) reads back as "", and only an empty label
                // would be checked.
                selectedStatus = arguments.getString("selected_status", "");
            }
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        QuantityAdapter adapter = new QuantityAdapter();
        recyclerView.setAdapter(adapter);
    }

    public static FilterOptionsDialogFragment newInstance(final ArrayList list, final String status) {
        FilterOptionsDialogFragment dialogFragment = new FilterOptionsDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("status_list", list);
        arguments.putString("selected_status", status);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException unless the host context implements HelpCenterListener.
        listener = (HelpCenterListener) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // dimAmount runs from 0 (no dim) to 1 (fully dark) and only takes effect with
            // FLAG_DIM_BEHIND. The next line ORs that flag in without clearing other flags.
            lp.dimAmount = 0.6f;
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(lp);
        }
    }

    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);
        bindDialogViews(dialog);
        // Arguments are read after the views exist but before the adapter is attached, so the
        // adapter's first count and bind see the list.
        readArguments();
        setupRecyclerView();
        HelpCenterUtils helpCenterUtils = new HelpCenterUtils();
        helpCenterUtils.attachPeekHeightToSheet(dialogView);
    }

    private class QuantityAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_row_quantity_dialog, parent, false);
            return new QuantityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final QuantityViewHolder quantityViewHolder = (QuantityViewHolder) holder;
            quantityViewHolder.textView.setText((CharSequence) statusList.get(position));
            // The row and its radio button share the same handler logic, so tapping either one
            // reports the same position.
            quantityViewHolder.container.setOnClickListener(createClickListener(position, quantityViewHolder));
            quantityViewHolder.radioButton.setOnClickListener(createClickListener(position, quantityViewHolder));

            // Rows are recycled, so the else branch is needed to clear a check left over from an
            // earlier bind.
            if (((String) statusList.get(position)).equalsIgnoreCase(selectedStatus)) {
                quantityViewHolder.radioButton.setChecked(true);
            } else {
                quantityViewHolder.radioButton.setChecked(false);
            }
        }

        private View.OnClickListener createClickListener(final int position, final QuantityViewHolder quantityViewHolder) {
            return new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (listener != null) {
                        // When no listener is attached the tap does nothing, not even a dismiss.
                        // Otherwise the reported position is the one captured when the row was
                        // bound.
                        quantityViewHolder.radioButton.setChecked(true);
                        listener.onItemClick(quantityViewHolder.container, position);
                        dismissAllowingStateLoss();
                    }
                }
            };
        }

        @Override
        public int getItemCount() {
            // A null or empty list yields 0 rows.
            if (statusList != null && statusList.size() > 0) {
                return statusList.size();
            }
            return 0;
        }

        private class QuantityViewHolder extends RecyclerView.ViewHolder {
            private final LinearLayout container;
            private final TextView textView;
            private final RadioButton radioButton;

            private QuantityViewHolder(final View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.ll_dialog_container);
                radioButton = itemView.findViewById(R.id.rbQuantity);
                textView = itemView.findViewById(R.id.tvQuantity);
            }
        }
    }
}
