/*
 * Fills a list of trade scheme menu rows. Each row shows a count title, a MOQ label, and either a
 * trash icon or an offer subtitle. The MOQ label appears only when the item flags it and the
 * remote config flag ss_plp_new_card_revamp is on. Items are supplied through setItems and read
 * back by position. getView reuses recycled rows through a ViewHolder stored as the row's tag. A
 * tap marks the item selected and then passes it, with its position, to the MenuClickListener
 * given at construction.
 */
package com.fsn.nykaa.plp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.plp.tradescheme.TradeSchemeMenu;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class TradeSchemeCountAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Raw list that getItem casts entry by entry to TradeSchemeMenu, so anything else stored here
     * fails with a ClassCastException when the row is bound.
     */
    ArrayList menuItems = new ArrayList();
    private final LayoutInflater inflater;
    private int style;
    public MenuClickListener listener;
    public static String removeLabel = "Remove";

    public TradeSchemeCountAdapter(Context context, int style, TradeSchemeCountAdapter.MenuClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.style = style;
    }

    public interface MenuClickListener {
        void onMenuSelected(TradeSchemeMenu menu, final int position);
    }

    public static class ViewHolder {
        TextView titleView, moqView, subtitleView;
        ImageView deleteIcon;
    }

    @Override
    public TradeSchemeMenu getItem(int position) {
        if (menuItems != null && !menuItems.isEmpty()) {
            return (TradeSchemeMenu) menuItems.get(position);
        }
        return null;
    }

    /**
     * Replaces the list by reference and does not notify; the list only redraws after
     * notifyDataSetChanged is called on this adapter.
     */
    public void setItems(ArrayList items) {
        this.menuItems = items;
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows are inflated and their child views looked up once; a recycled row already
        // carries its ViewHolder in its tag, which saves the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_trade_scheme_count, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.titleView = convertView.findViewById(R.id.tvMenuTitle);
            viewHolder.subtitleView = convertView.findViewById(R.id.tvMenuSubTitle);
            viewHolder.deleteIcon = convertView.findViewById(R.id.ivDelete);
            viewHolder.moqView = convertView.findViewById(R.id.tvMoq);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final TradeSchemeMenu menuItem = getItem(position);
        viewHolder.titleView.setText(menuItem.getTradeSchemeCount());
        // Both branches set visibility because a recycled row keeps whatever state the previous
        // item left on it.
        if (menuItem.getMoq() && RemoteConfigHelper.isEnabled("ss_plp_new_card_revamp")){
            viewHolder.moqView.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.moqView.setVisibility(View.GONE);
        }
        if(position == 0){
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setVisibility(View.GONE);
        }
        // A non-null icon selects the trash style, tinted with kyc_text_color, and hides the
        // subtitle; otherwise the icon is hidden and the offer text decides the subtitle.
        if (menuItem.getIcon() != null) {
            viewHolder.deleteIcon.setBackgroundResource(R.drawable.ic_trash_cart);
            viewHolder.deleteIcon.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.kyc_text_color));
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            viewHolder.deleteIcon.setVisibility(View.GONE);
            bindOfferText(menuItem, viewHolder);
        }
        // The click listener is set again on every bind, so a recycled row reports the item and
        // position it currently shows rather than those of its earlier item.
        convertView.setOnClickListener(
                view -> onItemClicked(menuItem, position, view));

        return convertView;
    }

    /**
     * The selected flag is set before the callback, so the listener already sees the item marked.
     */
    private void onItemClicked(TradeSchemeMenu menuItem, int position, View view) {
        menuItem.setSelected(true);
        listener.onMenuSelected(menuItem, position);
    }

    private void bindOfferText(TradeSchemeMenu menuItem, ViewHolder viewHolder) {
        // The subtitle needs both an offer text and a scheme type. For example, an offer text with
        // an empty type hides it.
        if (!TextUtils.isEmpty(menuItem.getTradeOffer()) && !TextUtils.isEmpty(menuItem.getTradeSchemeType())) {
            viewHolder.subtitleView.setText(menuItem.getTradeOffer());
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.subtitleView.setVisibility(View.GONE);
        }
    }
}
