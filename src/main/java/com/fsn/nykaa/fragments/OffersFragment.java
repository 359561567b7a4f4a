/*
 * Loads offer banners from the "/offers/all_landing" endpoint and shows them in a list. The view
 * switches among a spinner, the list, an empty label and a retry layout with an error page.
 * onAttach requires the host to implement OfferBannerAdapter.OfferListener and sets the page title
 * for home or wish list hosts. onCreateView binds the views and starts the first load, and the
 * retry button reruns it. A response carries either a redirect URL, which goes to the listener, or
 * an "all" array, which feeds the adapter and restores the list position from the static
 * savedListPosition.
 */
package com.fsn.nykaa.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.activities.WishListActivity;
import com.fsn.nykaa.adapter.OfferBannerAdapter;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.errorhandling.ErrorPageLoader;
import com.fsn.nykaa.superstore.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OffersFragment extends Fragment {

    /**
     * Screen reported by the screen-view log in every onResume.
     */
    private static AnalyticsTracker.ScreenName analyticsScreen = AnalyticsTracker.ScreenName.Offers;

    final WeakReference activityRef = new WeakReference<>(getActivity());
    ListView offersList;
    ProgressBar progressBar;
    /**
     * Public, and replaced by a new instance on every load that returns a non-empty "all" array.
     */
    public OfferBannerAdapter offersAdapter;
    TextView emptyLabel;
    /**
     * Static, so the position is shared by every instance and outlives any one of them. onResume
     * and each successful load scroll back to it.
     */
    public static int savedListPosition = 0;
    HashMap extraParams = new HashMap<String, String>();
    WebView webView;
    ImageView internetImage;
    private String storeId;
    private RelativeLayout internetLayout;
    private OfferBannerAdapter.OfferListener listener;
    Context context;
    private Button retryButton;

    /**
     * Hides the error and empty views and shows the spinner before each request, so a retry starts
     * from the loading state.
     */
    private void loadOffers() {
        internetLayout.setVisibility(View.GONE);
        emptyLabel.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        HashMap<String, Object> params = new HashMap<String, Object>();
        // Captured at call time so that callbacks arriving after the host activity is gone or
        // finishing return without touching views.
        final WeakReference activityReference = new WeakReference<>(getActivity());
        // The store parameter comes from getStoreId, which returns AppConfig.appType and not the
        // storeId field.
        params.put("store", getStoreId());
        NykaaRestClient.getInstance(OffersFragment.this.getActivity()).getWithoutCache("/offers/all_landing", params, new NykaaResponseListener() {

            @Override
            public void onError(NykaaResponseListener.ApiError2 error) {
                if (activityReference.get() == null || ((Activity) activityReference.get()).isFinishing()) {
                    return;
                }
                // Error code 1003 shows a dialog, hides the spinner and shows the retry layout.
                if (error.getErrorCode() == 1003) {
                    NKUtils.showInfoDialog(OffersFragment.this.getActivity(), error.getTitle(), error.getMessage());
                    progressBar.setVisibility(View.GONE);
                    internetLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Any other error shows the retry layout. An unknown-host error shows the offline
                // image; every other error loads an error page into the WebView.
                progressBar.setVisibility(View.GONE);
                internetLayout.setVisibility(View.VISIBLE);
                if (ErrorPageLoader.isUnknownHostError(error.getErrorCode(), error.getErrorHandler())) {
                    webView.setVisibility(View.GONE);
                    internetImage.setVisibility(View.VISIBLE);
                } else {
                    webView.setVisibility(View.VISIBLE);
                    ErrorPageLoader.loadErrorPage(context, webView, error.getErrorHandler());
                    internetImage.setVisibility(View.GONE);
                }
                return;
            }

            @Override
            public void onSuccess(Object response) {
                // Forwards to the JSONObject overload by casting, so the response must be a
                // JSONObject.
                onSuccess((JSONObject) response);
            }

            public void onSuccess(JSONObject response) {
                String offersURL = "";
                if (activityReference.get() == null || ((Activity) activityReference.get()).isFinishing()) {
                    return;
                }
                // "moreoffer_url" takes precedence over "all". In that branch the URL goes
                // straight to the listener with a null offer, and the views are not changed here.
                if (response.has("moreoffer_url")) {
                    offersURL = response.optString("moreoffer_url", "");
                    listener.showOfferProductList(null, offersURL);
                } else if (response.has("all")) {
                    JSONArray offers = response.optJSONArray("all");
                    // An empty "all" array, or neither key being present, shows the empty state.
                    if (offers.length() > 0) {
                        offersAdapter = new OfferBannerAdapter(context, offers);
                        offersList.setAdapter(offersAdapter);
                        offersList.setSelection(savedListPosition);
                        progressBar.setVisibility(View.GONE);
                        internetLayout.setVisibility(View.GONE);
                        emptyLabel.setVisibility(View.GONE);
                    } else {
                        showEmptyState();
                    }
                } else {
                    showEmptyState();
                }
                // offersURL stays "" unless the redirect branch ran, so the list and empty cases
                // track an empty string.
                AnalyticsTracker.trackDualEvent(getActivity(), offersURL, "");
            }
        }, "offers");
    }

    /**
     * Matches on the host's simple class name, ignoring case, then casts to the matching activity
     * to set the offers title. Any other host keeps its title.
     */
    private void updateActionBarTitle() {
        if (getActivity().getClass().getSimpleName().equalsIgnoreCase("HomeActivity")) {
            ((HomeActivity) getActivity()).setPageTitle(getActivity().getString(R.string.offers_title));
        } else if (getActivity().getClass().getSimpleName().equalsIgnoreCase(WishListActivity.class.getSimpleName())) {
            ((WishListActivity) getActivity()).setPageTitle(getActivity().getString(R.string.offers_title));
        }
    }

    private void showEmptyState() {
        internetLayout.setVisibility(View.GONE);
        emptyLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        return;
    }

    /**
     * Only builds the bundle under the "storeId" key; the caller must pass it to setArguments for
     * onCreate to read it.
     */
    public Bundle createArguments(String storeId) {
        Bundle b = new Bundle();
        b.putString("storeId", storeId);
        return b;
    }

    public String getStoreId() {
        return AppConfig.appType;
    }

    /**
     * The host must implement the offer listener. A failed cast is rethrown with a message, and in
     * that case neither listener nor context is set. The title update runs only after a successful
     * cast.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OfferBannerAdapter.OfferListener) context;
            this.context = context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        updateActionBarTitle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to getStoreId when the fragment was created without arguments.
        if (getArguments() != null) {
            storeId = getArguments().getString("storeId");
        } else {
            storeId = getStoreId();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view that the load callbacks touch is bound before loadOffers runs at the end of
        // this method.
        View v = inflater.inflate(R.layout.fragment_offers, container, false);
        offersList = v.findViewById(R.id.lv_offers);
        progressBar = v.findViewById(R.id.progressBar);
        emptyLabel = v.findViewById(R.id.no_items_label);
        TextStyleUtils.applyFont(getActivity(), emptyLabel, R.font.inter_regular);
        internetLayout = v.findViewById(R.id.internetLayout);
        webView = internetLayout.findViewById(R.id.webViewInternerLayout);
        internetImage = internetLayout.findViewById(R.id.internetIV);
        retryButton = internetLayout.findViewById(R.id.retry_home);
        TextStyleUtils.applyFont(getActivity(), retryButton, R.font.inter_semibold);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadOffers();
            }
        });
        loadOffers();
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // On detach, a home or wish list host gets the app name back as its page title.
        if (getActivity().getClass().getSimpleName().equalsIgnoreCase("HomeActivity")) {
            ((HomeActivity) getActivity()).setPageTitle(getActivity().getString(R.string.app_name));
        } else if (getActivity().getClass().getSimpleName().equalsIgnoreCase(WishListActivity.class.getSimpleName())) {
            ((WishListActivity) getActivity()).setPageTitle(getActivity().getString(R.string.app_name));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        updateActionBarTitle();
        // Runs on every resume so the list returns to the saved position after coming back to this
        // screen.
        offersList.setSelection(savedListPosition);
        AnalyticsTracker.logScreenView(analyticsScreen);
    }

}
