/*
 * Supplies the pages of an address screen's view pager. Page 0 lists saved addresses, and page 1
 * holds a form for a new or edited address. The address, id, editing flag and flow id given to the
 * constructor are kept and passed to the fragment factories whenever the pager asks getItem for a
 * page. getCount limits how many of the two positions the pager can request.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fsn.nykaa.checkout_v2.revamp_mvvm.main.fragment.AddEditAddressFragment;
import com.fsn.nykaa.checkout_v2.views.fragments.AddressFormFragment;
import com.fsn.nykaa.checkout_v2.views.fragments.AddressListFragment;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.superstore.R;
import com.fsn.payments.infrastructure.util.PaymentUtils;

public class AddressPagerAdapter extends FragmentPagerAdapter {

    private Address address;
    private String addressId;
    private final Context context;
    /**
     * Chooses the fragment for page 1: AddEditAddressFragment when true, AddressFormFragment
     * otherwise.
     */
    private boolean isEditing;
    private String flowId;

    public AddressPagerAdapter(FragmentManager fm, Context context, Address address, String addressId, boolean isEditing, String flowId) {
        super(fm);
        this.context = context;
        this.address = address;
        this.addressId = addressId;
        this.isEditing = isEditing;
        this.flowId = flowId;
    }

    @Override
    public int getCount() {
        // for compact invoice only the saved address page is shown
        if(PaymentUtils.isCompactInvoice()) {
            return 1;
        }
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Only the saved-address page receives the full Address and the flow id; both form
                // pages get just the id.
                return AddressListFragment.newInstance(address, addressId, flowId);
            case 1:
                if(isEditing) {
                    return AddEditAddressFragment.newInstance(addressId);
                }else {
                    return AddressFormFragment.newInstance(addressId);
                }
        }
        // Reached only for positions other than 0 and 1, which the pager does not request while
        // getCount returns at most 2.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getResources().getString(R.string.saved_address_title);
            default:
                // Every position except 0 lands here, so page 1 has the new-address title even
                // when it holds the edit fragment.
                return context.getResources().getString(R.string.new_address_title);
        }
    }
}
