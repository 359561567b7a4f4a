/*
 * Shows a list of addresses as rows, each with the formatted address text and delete, edit and
 * ship-to controls whose taps go to one ItemClickListener along with the row position.
 * setAddresses supplies the list and refreshes the rows; until then getItemCount is 0, so nothing
 * is bound. Each view holder chooses its ship-to label from the screen name when it is created.
 * bindAddress fills the text and then wires the controls, or, in compact invoice mode, leaves them
 * unwired and greys the ship-to area.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.checkout_v2.utils.listeners.ItemClickListener;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

import java.util.ArrayList;

public class AddressListAdapter2 extends RecyclerView.Adapter {
    private final Context context;
    private final ItemClickListener listener;
    /**
     * Raw list of Address entries, held by reference from setAddresses and null until that call.
     */
    private ArrayList addresses;
    /**
     * Every view holder reads this at creation and compares it with "screen_my_accounts" to choose
     * the ship-to label.
     */
    private String screenName;

    public AddressListAdapter2(Context context, ItemClickListener clickListener, String pageName) {
        this.context = context;
        this.listener = clickListener;
        this.screenName=pageName;
    }

    @Override
    public AddressListAdapter2.AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_new_address_list_row, parent, false);
        return new AddressListAdapter2.AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAddress((AddressViewHolder) holder, position);
    }

    /**
     * Reads the entry at position and renders its displayAddress string as HTML; a null entry
     * skips the text but still gets its actions bound.
     */
    public void bindAddress(AddressViewHolder viewHolder, int position) {
        final Address address = (Address) this.addresses.get(position);
        if (address != null) {
            viewHolder.addressText.setText(Html.fromHtml(address.displayAddress()));
        }
        bindActions(position, viewHolder);
    }


    /**
     * All four controls get listeners for the same position, so the receiver tells them apart by
     * the View it is given.
     */
    private void bindActions(int position, AddressListAdapter2.AddressViewHolder mHolder) {
        if (!PaymentUtils.isCompactInvoice()) {
            mHolder.deleteIcon.setOnClickListener(createClickListener(position));
            mHolder.shipToLayout.setOnClickListener(createClickListener(position));
            mHolder.shipToText.setOnClickListener(createClickListener(position));
            mHolder.editText.setOnClickListener(createClickListener(position));
        } else {
            // In compact invoice mode no listeners are set here, and the ship-to area is painted
            // gray instead.
            mHolder.shipToLayout.setBackgroundColor(context.getResources().getColor(R.color.gray));
        }
    }

    private View.OnClickListener createClickListener(int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound.
                listener.onViewClicked(position, v);
            }
        };
    }

    @Override
    public int getItemCount() {
        if (this.addresses != null) {
            return this.addresses.size();
        }
        return 0;
    }

    /**
     * Stores the given list itself and redraws every row.
     */
    public void setAddresses(ArrayList addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        private final TextView addressText;
        private final ImageView deleteIcon;
        private final TextView editText;
        private final LinearLayout shipToLayout;
        private final TextView shipToText;

        public AddressViewHolder(View itemView) {
            super(itemView);
            addressText = itemView.findViewById(R.id.tvAddress);
            deleteIcon = itemView.findViewById(R.id.ivDeleteCard);
            editText = itemView.findViewById(R.id.tvEditAddress);
            shipToLayout = itemView.findViewById(R.id.llShipToAddress);
            shipToText = itemView.findViewById(R.id.tvShipToAddress);
            applyTextStyle(addressText, TypographyResolver.TextStyle2.BodyMedium);
            applyTextStyle(editText, TypographyResolver.TextStyle2.BodySmall);
            applyTextStyle(shipToText, TypographyResolver.TextStyle2.SubtitleMedium);
            // The label is fixed per holder at creation: "screen_my_accounts" gives the
            // set-as-default text, and any other screen name gives the ship-to text.
            if(screenName.equals("screen_my_accounts")){
                shipToText.setText(context.getResources().getString(R.string.set_as_default_address));
            }else{
                shipToText.setText(context.getResources().getString(R.string.ship_to_addr));
            }
        }
    }

    // Helper method to apply text style to a TextView
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        if (textView == null) return; // Early return to avoid NullPointerException
        // The colors are saved before styling and restored after it, so the typography style
        // changes the font while the text keeps the color from its layout.
        ColorStateList textColor = textView.getTextColors();
        TextStyler.applyTextStyle(textView, context, textStyle);
        textView.setTextColor(textColor);
    }
}
