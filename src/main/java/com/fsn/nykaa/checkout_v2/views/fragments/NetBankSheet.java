/*
 * Shows a bottom sheet listing net banking banks, each row with a radio button and the bank name,
 * checked and styled by the bank's selected flag. The calls run in order: newInstance puts the
 * list in the arguments, onCreate reads it back, and setupDialog inflates the layout, attaches
 * NetBankAdapter and sets the peek height. A row tap goes through the adapter to onResult as a
 * position. onResult looks that position up in the same netBanks list, passes the NetBank to the
 * target fragment and dismisses the sheet.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.listeners.ResultListener;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.pellalor.pgwrapper.model.NetBank;

import java.util.ArrayList;

public class NetBankSheet extends BottomSheetDialogFragment implements ResultListener {

    ArrayList netBanks;
    private Context context;


	/**
	 * The list travels in the fragment arguments under "net_bank_list", so the framework keeps it
	 * when it recreates the fragment; onCreate reads the same key.
	 */
	static NetBankSheet newInstance(ArrayList netBanks) {
		NetBankSheet netBankSheet = new NetBankSheet();
		Bundle args = new Bundle();
		args.putParcelableArrayList("net_bank_list", netBanks);
		netBankSheet.setArguments(args);
		return netBankSheet;
	}

	/**
	 * The parent of contentView must carry CoordinatorLayout.LayoutParams, which it only does once
	 * setContentView has run. Peek height is 60% of the measured content, e.g. 800 px measured
	 * gives 480 px peek.
	 */
	private void applyPeekHeight(final View contentView) {
		View layout = (View) contentView.getParent();
		CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layout.getLayoutParams();
		CoordinatorLayout.Behavior behavior = params.getBehavior();

		if (behavior != null && behavior instanceof BottomSheetBehavior) {
			final BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) behavior;
			contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener removes itself first, so the peek height is set once and not on
					// every later layout pass.
					contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					// The measured height is only valid after layout, which is why this runs in a
					// global layout callback rather than directly.
					int height = contentView.getMeasuredHeight();
					height = (int) (height * 0.6);
					sheetBehavior.setPeekHeight(height);
				}
			});
		}
	}


	/**
	 * Saves the view's color state list and puts it back after styling, so the style never changes
	 * the text color. A null view is ignored.
	 */
	private void applyTextStyle(TextView textView, TextStyle2 style) {
		if(textView == null) return;
		ColorStateList colorState = textView.getTextColors();
		TextStyler.applyTextStyle(textView, getContext(), style);
		textView.setTextColor(colorState);
	}

	@Override
	public void onResult(int position, Object object) {
		// The position indexes netBanks, the same list the adapter was given, so a row's position
		// selects the bank that row showed.
		V2NetBankPaymentFragment frag = (V2NetBankPaymentFragment) getTargetFragment();
		frag.onBankPicked((NetBank) netBanks.get(position));
		dismiss();
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context =  context;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments or no "net_bank_list" key, an empty list is used, so the adapter shows
		// zero rows instead of failing on null.
		if (getArguments() != null && getArguments().containsKey("net_bank_list")) {
			netBanks = getArguments().getParcelableArrayList("net_bank_list");
		} else {
			netBanks = new ArrayList();
		}
	}

	@Override
	public void setupDialog(Dialog dialog, int style) {
		View contentView = View.inflate(getActivity(), R.layout.layout_new_cart_quantity_dialog, null);
		TextView titleTV = (TextView) contentView.findViewById(R.id.tvQuantityTitle);
		RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rvQuantityDialog);

		applyTextStyle(titleTV, TextStyle2.SubtitleLarge);
		// This must come before applyPeekHeight, which reads contentView's parent; the parent
		// exists only once the view is in the dialog.
		dialog.setContentView(contentView);
		titleTV.setText(getResources().getString(R.string.select_your_bank));

		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(new NetBankAdapter(getActivity(), netBanks, this));
		applyPeekHeight(contentView);
	}

	class NetBankAdapter extends RecyclerView.Adapter {

		Context context;
		ArrayList banks;
		ResultListener listener;

		public NetBankAdapter(Context context, ArrayList banks, ResultListener listener) {
			this.context = context;
			this.banks = banks;
			this.listener = listener;
		}

		private class NetBankViewHolder extends RecyclerView.ViewHolder{

			private final RadioButton radioButton;
			private final TextView categoryLabel;
			private View itemView;

			NetBankViewHolder(View itemView) {
				super(itemView);
				this.itemView = itemView;
				radioButton = (RadioButton) itemView.findViewById(R.id.radio_button_sort);
				categoryLabel = (TextView) itemView.findViewById(R.id.category_name);
			}
		}

		private void bindClickListener(NetBankViewHolder viewHolder, final int position) {
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onResult(position, null);
				}
			});
		}

		@Override
		public int getItemCount() {
			return banks.size();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
			NetBankViewHolder netBankViewHolder = (NetBankViewHolder) viewHolder;

			NetBank netBank = (NetBank) banks.get(i);

			// Black is set before applyTextStyle, which keeps whatever color the view already has,
			// so every row ends up black.
			netBankViewHolder.categoryLabel.setTextColor(getResources().getColor(R.color.black));
			// Both branches set the checked state and style, because recycled holders keep the
			// previous row's settings.
			if(netBank.isSelected()){
				netBankViewHolder.radioButton.setChecked(true);
				applyTextStyle(netBankViewHolder.categoryLabel, TextStyle2.TitleXSmall);
			}else{
				netBankViewHolder.radioButton.setChecked(false);
				applyTextStyle(netBankViewHolder.categoryLabel, TextStyle2.BodyMedium);
			}
			netBankViewHolder.categoryLabel.setText(netBank.getBankName());
			// The listener captures the bind-time position and sends null as the object; onResult
			// uses only the position.
			bindClickListener(netBankViewHolder, i);
		}



		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			// Inflated against the parent for layout params but not attached, because RecyclerView
			// adds the row itself.
			View view = LayoutInflater.from(context).inflate(R.layout.sort_list_item, viewGroup, false);
			return new NetBankViewHolder(view);
		}
	}
}
