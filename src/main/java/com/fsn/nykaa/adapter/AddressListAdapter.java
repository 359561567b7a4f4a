/*
 * Shows saved addresses in a RecyclerView. The list starts collapsed to the first
 * collapsedItemLimit entries and can be expanded to all of them. addAddress and replaceAddress
 * bring in new or edited addresses. When the incoming address is flagged default (1), both first
 * reset the first address already flagged. Taps on a row's edit or select button go to the
 * AddressActionListener with the row position and the address at that position.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;
import com.fsn.nykaa.widget.AddressView;

import java.util.ArrayList;

public class AddressListAdapter extends RecyclerView.Adapter {

    public interface AddressActionListener {
        void onSelectAddress(int position, Address address);

        void onEditAddress(int position, Address address);

    }

    /**
     * Number of rows shown while collapsed; it is public static, so a change affects every adapter
     * instance.
     */
    public static int collapsedItemLimit = 1;

    /**
     * Raw list of Address objects; each read casts the element back to Address.
     */
    private ArrayList addresses;
    private LayoutInflater inflater;
    private Context context;
    private AddressActionListener addressListener;
    /**
     * Set only by showAllAddresses; nothing in this class sets it back to false.
     */
    private boolean showAll = false;
    private int selectedPosition = -1;

    /**
     * Instantiates a new Address list adapter.
     *
     * @param context the context
     */
    public AddressListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.addresses = new ArrayList();
    }

    /**
     * Applies the typography style but then restores the text's previous ColorStateList, so the
     * row keeps the colors its layout gave it, including state colors.
     */
    private void applyTextStyle(TextView txt, TextStyle2 textStyle) {
        if (txt == null) {
            return;
        }
        ColorStateList colorStateList = txt.getTextColors();
        TextStyler.Companion.applyTextStyle(txt, context, textStyle);
        txt.setTextColor(colorStateList);
    }

    /**
     * Add address.
     *
     * @param address the address
     */
    public void addAddress(Address address) {
        // An earlier default is reset before insertion, so the old and new defaults are not both
        // flagged 1 from this path.
        if (address.getIsDefault() == 1) {
            clearDefaultAddress();
        }
        // Inserting at index 0 makes the new address the first row, so it is visible even while
        // the list is collapsed; with limit 1 and two stored addresses, adding a third shows only
        // the new one.
        this.addresses.add(0, address);
        notifyDataSetChanged();
    }

    public void showAllAddresses() {
        showAll = true;
        notifyDataSetChanged();
    }

    /**
     * Bind address.
     *
     * @param viewHolder the view holder
     * @param position   the position
     */
    public void bindAddress(AddressViewHolder viewHolder, int position) {
        // position indexes addresses directly, which works because getItemCount only trims the
        // tail of the list.
        viewHolder.addressView.bindAddress((Address) this.addresses.get(position));
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.list_item_address, parent, false);
        AddressViewHolder viewHolder = new AddressViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // With a limit of 1: 0 addresses give 0 rows, 1 gives 1, and 3 give 1 until
        // showAllAddresses is called, then 3.
        if (showAll || addresses.size() <= collapsedItemLimit) {
            return addresses.size();
        }
        return collapsedItemLimit;
    }

    /**
     * Clear default address.
     */
    public void clearDefaultAddress() {
        // Stops at the first match, so only the first address flagged 1 is reset; any later
        // flagged ones keep their flag.
        for (Address address : (ArrayList<Address>) this.addresses) {
            if (address.getIsDefault() == 1) {
                address.setIsDefault(0);
                break;
            }
        }
    }

    /**
     * Sets address listener.
     *
     * @param addressListener the address listener
     */
    public void setAddressListener(AddressActionListener addressListener) {
        this.addressListener = addressListener;
    }

    /**
     * Sets addresses.
     *
     * @param addresses the addresses
     */
    public void setAddresses(ArrayList addresses) {
        // The caller's list object is stored as is, so later changes the caller makes to it appear
        // after the next refresh.
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    /**
     * Replace.
     *
     * @param address  the address
     * @param position the position
     */
    public void replaceAddress(Address address, int position) {
        if (address.getIsDefault() == 1) {
            clearDefaultAddress();
        }
        // position must be a valid index into the full list, or ArrayList.set throws
        // IndexOutOfBoundsException.
        this.addresses.set(position, address);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAddress((AddressViewHolder) holder, position);
    }

    /**
     * Non-static inner class, so clicks can read the adapter's addresses and addressListener
     * directly.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.address_view)
        AddressView addressView;
        @BindView(R.id.txt_shipping_address_label)
        TextView txtShippingAddressLabel;
        @BindView(R.id.btn_edit_address)
        Button btnEditAddress;
        @BindView(R.id.btn_select_address)
        View btnSelectAddress;

        /**
         * Instantiates a new Address view holder.
         *
         * @param itemView the item view
         */
        public AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Styling runs once per created holder rather than on every bind.
            applyTextStyle(txtShippingAddressLabel, TextStyle2.SubtitleMedium);
            applyTextStyle(btnEditAddress, TextStyle2.ButtonSmall);

            btnEditAddress.setOnClickListener(this);
            btnSelectAddress.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The address is looked up at tap time by layout position; addressListener must
            // already be set, because it is used without a null check.
            Address address = (Address) AddressListAdapter.this.addresses.get(getLayoutPosition());

            switch (view.getId()) {
                case R.id.btn_edit_address:
                    AddressListAdapter.this.addressListener.onEditAddress(getLayoutPosition(), address);
                    break;
                case R.id.btn_select_address:
                    AddressListAdapter.this.addressListener.onSelectAddress(getLayoutPosition(), address);
                    break;
            }
        }
    }
}
