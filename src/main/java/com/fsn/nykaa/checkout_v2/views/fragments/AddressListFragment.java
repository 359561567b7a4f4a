/*
 * Shows the user's saved shipping addresses in a list and routes row clicks from the adapter to
 * select, edit or remove. The list is loaded through AddressController, with this fragment as the
 * ApiResponseListener, and replies come back in onSuccess or onError keyed by request tag:
 * "get_address_list" or "remove_card". onCreateView reads the arguments, builds the views and
 * adapter, then starts the fetch. Choosing an address hands it back to the host
 * V2ShippingAddressActivity and finishes it; a null list or a removal that leaves zero addresses
 * opens the add-address screen instead. A removal keeps its target in pendingRemoveAddress until
 * the reply arrives, then drops it locally and marks the server's new default.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.api.errorhandling.ErrorPageLoader;
import com.fsn.nykaa.checkout_v2.models.controllers.AddressController;
import com.fsn.nykaa.checkout_v2.revamp_mvvm.infrastructure.intentnavigation.IntentNavigation;
import com.fsn.nykaa.checkout_v2.utils.listeners.ItemClickListener;
import com.fsn.nykaa.checkout_v2.views.activities.V2ShippingAddressActivity;
import com.fsn.nykaa.checkout_v2.views.adapters.AddressListAdapter2;
import com.fsn.nykaa.events.AddressEvent;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Displays the saved address list and handles edit/remove/select actions.
 */
public class AddressListFragment extends Fragment implements ApiResponseListener, ItemClickListener {
    /**
     * Set in onAttach and cast to V2ShippingAddressActivity wherever a result is returned or the
     * screen is finished, so the fragment expects that host.
     */
    private Context context;
    private RecyclerView addressRecyclerView;
    private AddressListAdapter2 adapter;
    private RelativeLayout errorLayout;
    private WebView errorWebView;
    private ImageView errorImage;
    private ProgressBar progressBar;
    /**
     * Raw list holding Address objects, cast to Address at each use; openAddAddress replaces it
     * with a new empty list.
     */
    private ArrayList addresses = new ArrayList<>();
    /**
     * Address passed in through the arguments; markDefaultAddress compares it with the removed
     * address to choose the AddressEvent flag.
     */
    private Address selectedAddress;
    private String fromWhichScreen;
    private String storeId;
    /**
     * Set by removeAddress before the request starts and read in markDefaultAddress when the reply
     * arrives; it is not cleared afterwards.
     */
    private Address pendingRemoveAddress;
    private ProgressDialog progressDialog;

    /**
     * Reads "default_address_id" from the remove reply, using "0" when it is absent. It drops the
     * removed address, flags the first remaining address with that id as default, and refreshes
     * the adapter. An event is posted only when a match is found, and its flag is true when the
     * removed address was the one passed in as selected. For example, removing the selected
     * address A with a reply naming B posts AddressEvent(B, true).
     */
    private void markDefaultAddress(JSONObject response) {
        // An empty local list returns early, so nothing is removed and the adapter is not
        // refreshed.
        if (addresses == null || addresses.size() <= 0) {
            return;
        }

        String defaultAddressId = response.optString("default_address_id", "0");
        // The removed address is taken out of the local list instead of fetching the list again.
        addresses.remove(pendingRemoveAddress);

        Address newDefaultAddress = null;
        for (int i = 0; i < addresses.size(); i++) {
            if (((Address) addresses.get(i)).getAddressId().equals(defaultAddressId)) {
                ((Address) addresses.get(i)).setIsDefault(1);
                newDefaultAddress = (Address) addresses.get(i);
                break;
            }
        }

        adapter.setAddresses(addresses);
        // Without a matching id, for example when the reply lacks the key, no AddressEvent is
        // posted.
        if (newDefaultAddress != null) {
            if (pendingRemoveAddress != null && selectedAddress != null && pendingRemoveAddress.getAddressId().equals(selectedAddress.getAddressId())) {
                EventBus.getDefault().post(new AddressEvent(newDefaultAddress, true));
            } else {
                EventBus.getDefault().post(new AddressEvent(newDefaultAddress, false));
            }
        }
    }

    /**
     * Returns the address at this position under "address_key" with result code 100, then closes
     * the host activity.
     */
    private void returnSelectedAddress(int position) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("address_key", (android.os.Parcelable) ((ArrayList<Address>) addresses).get(position));
        ((V2ShippingAddressActivity)context).setResult(100, returnIntent);
        ((V2ShippingAddressActivity)context).finish();
    }

    /**
     * Logs the edit click with the address id, then opens the edit screen through the activity's
     * startActivityForResult with request code 101, so the result goes to the activity rather than
     * this fragment. A JSONException is swallowed and the event is still logged.
     */
    private void openEditAddress(int position){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Address Id", ((ArrayList<Address>)addresses).get(position).getAddressId());
        } catch (JSONException e) {}
        AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.ChangeAddress, AnalyticsTracker.UiAction.EditAddressClicked, jsonObject);

        Intent intent;
        intent = IntentNavigation.getInstance().buildAddressIntent(context,false,fromWhichScreen,((ArrayList<Address>)addresses).get(position));
        ((V2ShippingAddressActivity) context).startActivityForResult(intent, 101);
    }


    /**
     * Empties the list and adapter first. FLAG_ACTIVITY_FORWARD_RESULT moves the host's result
     * target to the add-address screen, and the host then finishes, so that screen answers whoever
     * started the host.
     */
    private void openAddAddress(){
        addresses = new ArrayList();
        adapter.setAddresses(addresses);
        Intent intent;
        intent = IntentNavigation.getInstance().buildAddressIntent(context,true,fromWhichScreen,null);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        context.startActivity(intent);
        ((V2ShippingAddressActivity)context).finish();
    }


    /**
     * Keys match those written by newInstance; getArguments is used without a null check, so the
     * fragment has to be built through newInstance.
     */
    private void readArguments() {
        selectedAddress = getArguments().getParcelable("address_key");
        fromWhichScreen = getArguments().getString("from_which_screen");
        storeId = getArguments().getString("storeId");
    }

    /**
     * A null reply means the user has no addresses. If no adapter exists yet, one is created
     * before the list is set.
     */
    private void onAddressListLoaded(Object response) {
        if (response != null) {
            addresses = (ArrayList) response;
            if (adapter != null) {
                adapter.setAddresses(addresses);
            } else {
                setupAdapter();
                adapter.setAddresses(addresses);
            }
        } else { // No Address found in the list
            openAddAddress();
        }
    }

    /**
     * Remembers the target for markDefaultAddress, starts the request and then shows a blocking
     * dialog, which onSuccess ("remove_card") or onError dismisses.
     */
    private void removeAddress(int position) {
        pendingRemoveAddress = ((ArrayList<Address>)addresses).get(position);
        AddressController addController = new AddressController();
        addController.setListener(this);
        addController.removeAddress(context, ((ArrayList<Address>)addresses).get(position).getAddressId());
        progressDialog=NKUtils.createProgressDialogWithMessage(context,"Removing Address...");
        progressDialog.show();
    }


    /**
     * A missing "total_count" reads as 0 and, like a real 0, sends the user to add a new address.
     */
    private void onRemoveAddressSuccess(Object response) {
        if (response != null) {
            JSONObject jsonObject=((JSONObject) response);
            int totalCount=jsonObject.optInt("total_count",0);

            if(totalCount==0){
                openAddAddress();
            }
            else {
                markDefaultAddress((JSONObject) response);
            }
        }
    }



    /**
     * The error layout starts hidden. Retry shows the spinner, hides the error and fetches again.
     * The progress bar is found by an id from com.razorpay.R.
     */
    private void initViews(View view) {
        addressRecyclerView = view.findViewById(R.id.rvAddressList);
        errorLayout = view.findViewById(R.id.internetErrorLayout);
        errorWebView = errorLayout.findViewById(R.id.webViewInternerLayout);
        errorImage = errorLayout.findViewById(R.id.internetIV);
        errorLayout.setVisibility(View.GONE);
        progressBar = view.findViewById(com.razorpay.R.id.progressBar);
        Button errorRetryButton = errorLayout.findViewById(R.id.retry_home);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        addressRecyclerView.setLayoutManager(mLayoutManager);

        errorRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                fetchAddressList();
            }
        });
    }

    /**
     * Writes the three arguments that readArguments reads back.
     */
    public static AddressListFragment newInstance(Address selectedAddress, String fromWhichScreen, String storeId) {
        AddressListFragment fragment = new AddressListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("address_key", selectedAddress);
        bundle.putString("from_which_screen", fromWhichScreen);
        bundle.putString("storeId",storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The spinner shown here is hidden again in onSuccess or onError.
     */
    private void fetchAddressList() {
        AddressController addressController = new AddressController();
        addressController.setListener(this);
        addressController.getAddressList(context);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void setupAdapter() {
        adapter = new AddressListAdapter2(context, this, fromWhichScreen);
        addressRecyclerView.setAdapter(adapter);
    }

    /**
     * An unknown-host error shows the static image; any other error loads an error page into the
     * WebView.
     */
    private void showErrorState(String errorCode, ApiError2 error) {
        progressBar.setVisibility(View.GONE);
        boolean isUnknownHost = ErrorPageLoader.isUnknownHostError(NKUtils.stringToInt(errorCode), error);
        if(isUnknownHost){
            errorWebView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
        } else {
            errorWebView.setVisibility(View.VISIBLE);
            ErrorPageLoader.loadErrorPage(context,errorWebView,error);
            errorImage.setVisibility(View.GONE);
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Logs the address id and "Yes" or "No" for whether getIsDefault() equals 1.
     */
    private void trackRemoveAddress(int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Address Id", ((ArrayList<Address>)addresses).get(position).getAddressId());
            jsonObject.put("Default Address", ((ArrayList<Address>)addresses).get(position).getIsDefault() == 1 ? "Yes" : "No");
        } catch (JSONException e) {}
        AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.ChangeAddress, AnalyticsTracker.UiAction.RemoveAddressClicked, jsonObject);
    }
    
    /**
     * Dispatches adapter clicks by view id, where both the row and its text ship to the address
     * and view ids not listed here are ignored.
     */
    @Override
    public void onViewClicked(int position, View v) {
        switch(v.getId())
        {
            case R.id.llShipToAddress:
            case R.id.tvShipToAddress:
                returnSelectedAddress(position);
                break;

            case R.id.tvEditAddress:
                openEditAddress(position);
                break;

            case R.id.ivDeleteCard: // Delete button
                trackRemoveAddress(position);
                removeAddress(position);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_new_address_list_frag, container, false);
        readArguments();
        initViews(rootView);
        setupAdapter();
        fetchAddressList();
        return rootView;
    }


    // ApiResponseListener methods
    @Override
    public void onError(String errorCode, String errorMessage, JSONObject inner, String tag_json_obj, String dialogTitle, ApiError2 error) {
        NKUtils.dismissDialog(progressDialog);
        progressBar.setVisibility(View.GONE);
        // Error code 1003 always gets a dialog, even for the list fetch. Other list-fetch failures
        // show the inline error layout with retry, and all remaining failures show a dialog.
        if(1003 == NKUtils.stringToInt(errorCode)){
            NKUtils.showErrorDialog(context, errorCode ,errorMessage, dialogTitle, null);
        }else if("get_address_list".equalsIgnoreCase(tag_json_obj)){
            showErrorState(errorCode, error);
        }else{
            NKUtils.showErrorDialog(context, errorCode ,errorMessage, dialogTitle, null);
        }
    }

    @Override
    public void onSuccess(Object response, String tag) {
        switch (tag) {
            case "get_address_list":
                progressBar.setVisibility(View.GONE);
                onAddressListLoaded(response);
                break;

            // The remove request replies under this tag, and the progress dialog is closed before
            // the reply is handled.
            case "remove_card":
                NKUtils.dismissDialog(progressDialog);
                onRemoveAddressSuccess(response);
                break;
        }
    }
}
