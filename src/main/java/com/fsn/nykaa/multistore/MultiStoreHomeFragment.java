/*
 * Home screen for one store. It reads the StoreModel from the activity's intent before the
 * parent's onCreate, reports that store's id, and opens the store's search screen with the same
 * StoreModel attached. A remote config flag chooses between the personalised search activity and
 * the plain listing activity.
 */
package com.fsn.nykaa.multistore;

import android.content.Intent;
import android.os.Bundle;

import com.fsn.nykaa.dynamichomepage.fragment.DynamicNewHomeFragment;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.multistore.search.MultiStorePersonalisedSearchActivity;
import com.fsn.nykaa.multistore.search.MultiStoreSearchListingActivity;

public class MultiStoreHomeFragment extends DynamicNewHomeFragment {

    private StoreModel storeModel;

    /**
     * Only the title goes into the arguments, under "title"; storeModel is filled later in
     * onCreate from the activity's intent.
     */
    public static MultiStoreHomeFragment newInstance(String title) {
        MultiStoreHomeFragment sampleFragment = new MultiStoreHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        sampleFragment.setArguments(bundle);
        return sampleFragment;

    }

    @Override
    public void startSearch(boolean hasResult) {
        Intent intent;

        // The personalised screen is used when the api_enabled sub-key of search_personalization
        // is on in remote config.
        if (RemoteConfigHelper.isSubKeyEnabled("search_personalization", "api_enabled")) {
            intent = new Intent(getActivity(), MultiStorePersonalisedSearchActivity.class);
        } else {
            intent = new Intent(getActivity(), MultiStoreSearchListingActivity.class);
        }
        // A null storeModel is still attached, so the search screen falls back to its own store
        // id.
        intent.putExtra("StoreModel", storeModel);

        // With hasResult, any non-empty typed query is forwarded and the hosting activity receives
        // the result under request code 5; otherwise the screen is only opened.
        if (hasResult) {
            if (searchField.getText().toString().length() > 0) {
                intent.putExtra("search_query_key", searchField.getText().toString());
            }
            if (getActivity() == null) return;
            getActivity().startActivityForResult(intent, 5);
        } else {
            if (getActivity() == null) return;
            getActivity().startActivity(intent);
        }
    }


    @Override
    public String getStoreId() {
        return storeModel != null ? storeModel.getStoreId() : super.getStoreId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            storeModel = getActivity().getIntent().getExtras().getParcelable("StoreModel");
        }
        super.onCreate(savedInstanceState);
    }
}
