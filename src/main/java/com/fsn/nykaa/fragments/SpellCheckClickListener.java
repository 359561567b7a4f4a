/*
 * Runs the spell-check search once a SpellCheckSpan has installed it on the header text: it puts
 * the suggested word into the fragment's query as the search key, logs a successful spell-check
 * search and asks the host activity to open a product page for that query.
 */
package com.fsn.nykaa.fragments;

import android.view.View;

import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.activities.ProductListActivity;
import com.fsn.nykaa.activities.WishListActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.model.objects.SearchTracker;

class SpellCheckClickListener implements View.OnClickListener {
    final SpellCheckSpan span;

    SpellCheckClickListener(SpellCheckSpan span) {
        this.span = span;
    }

    @Override
    public void onClick(View v) {
        // Changes the fragment's shared filterQuery, so the page opened below searches for the
        // suggestion.
        span.fragment.filterQuery.setSearchKey(span.suggestion);
        AnalyticsTracker.trackSearchTracker(span.fragment.getActivity(), new SearchTracker().setSearchWord(span.suggestion).setSearchType(SearchTracker.SearchType.SpellCheckSearch), "success", AppConfig.appType);
        // The host is matched by simple class name against three activity types; any other host
        // gets no navigation after the search key has changed.
        if (span.fragment.getActivity().getClass().getSimpleName().equalsIgnoreCase("HomeActivity")) {
            ((HomeActivity) span.fragment.getActivity()).showProductPage(span.fragment.filterQuery);
        } else if (span.fragment.getActivity().getClass().getSimpleName().equalsIgnoreCase("WishListActivity")) {
            ((WishListActivity) span.fragment.getActivity()).showProductPage(span.fragment.filterQuery);
        } else if (span.fragment.getActivity().getClass().getSimpleName().equalsIgnoreCase("ProductListActivity")) {
            ((ProductListActivity) span.fragment.getActivity()).showProductPage(span.fragment.filterQuery);
        }
    }
}
