/*
 * Shows the expert listing as a child fragment inside its own container and reports the expert
 * analytics screen. Back navigation inside that container goes through the child back stack.
 * onViewCreated sets the child manager field, so canLoadMore depends on the view having been
 * created.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;

public class NykaaTVExpertFragment extends BaseNykaaTVFragment {

  FragmentManager expertFragmentManager;

  @Override
  protected NykaaTvAnalytics.Screen getAnalyticsScreen() {
    return NykaaTvAnalytics.Screen.NykaaTVExpertListing;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_nykaa_tv_experts, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    expertFragmentManager = getChildFragmentManager();
    // The child manager restores its fragments after recreation, so the tag check keeps a second
    // listing from being added on top.
    if (expertFragmentManager.findFragmentByTag("ExpertListing") == null) {
      expertFragmentManager.beginTransaction().add(R.id.fl_expert_container,
          NykaaTVExpertListingFragment.newInstance(getArguments()), "ExpertListing").commit();
    }
    // Drops one pending child entry, if any, each time the view is created.
    popExpertBackStack();
  }

  private void popExpertBackStack(){
    if(expertFragmentManager.getBackStackEntryCount() > 0){
      expertFragmentManager.popBackStack();
    }
  }

  /**
   * Pops one child back-stack entry and returns true when there was one, so the caller learns that
   * a nested level was closed.
   */
  @Override
  public boolean canLoadMore() {
    if(expertFragmentManager.getBackStackEntryCount() > 0){
      expertFragmentManager.popBackStack();
      return true;
    }
    return false;
  }
}
