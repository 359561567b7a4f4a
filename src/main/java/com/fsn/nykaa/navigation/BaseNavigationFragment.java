/*
 * Abstract base for navigation panels: during onCreate it adopts its parent fragment as the
 * NavigationListener, and it calls the subclass's refresh on each resume and on every local
 * broadcast of the periodic sync action. The receiver is registered in onStart and removed in
 * onStop, so sync-driven refreshes only happen while the fragment is started. The listener is
 * cleared in onDestroy.
 */
package com.fsn.nykaa.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.objects.Category;

public abstract class BaseNavigationFragment extends Fragment {
    protected NavigationListener listener;

    BroadcastReceiver syncReceiver;

    @Override
    public void onAttachFragment(Fragment childFragment) {
        try {
            this.listener = (BaseNavigationFragment.NavigationListener) childFragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(childFragment.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A parent that doesn't implement NavigationListener throws ClassCastException here; with
        // no parent, the cast of null succeeds and listener stays null.
        onAttachFragment(getParentFragment());



        syncReceiver = new BroadcastReceiver()
        {

            @Override
            public void onReceive(Context context, Intent intent)
            {
                refresh();
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager
                .getInstance(getActivity())
                .registerReceiver(syncReceiver, new IntentFilter("com.fsn.nykaa.api.NKBasicDataPullService.syncData.periodically"));
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart, so the receiver is never left attached after the
        // fragment stops.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncReceiver);
        super.onStop();
    }

    public abstract void refresh();


    // region Interface
    public interface NavigationListener {
        public void closeDrawer();

        public void navigateToPage(ContainerFragment.NavigationPage page);

        public void showFilteredProducts(FilterQuery query);

        public void openBrands();

        public void onCategorySelected(Category category);
    }

    // endregion

}
