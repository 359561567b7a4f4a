/*
 * Lists experts from a TV API endpoint in a vertical RecyclerView and opens an expert's detail
 * screen when one is tapped. onViewCreated binds views, sets the filter bar title from the
 * "category_title" argument, builds the list and resolves the endpoint. onActivityCreated then
 * either restores the saved expert list or calls loadExperts. The response JSON array is parsed
 * with Gson into Expert objects and given to ExpertListAdapter, which reports taps back through
 * onExpertSelected. onSaveInstanceState stores the adapter's experts so a recreated fragment can
 * skip the request.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.activities.nykaaTV.ExpertDetailActivity;
import com.fsn.nykaa.adapter.nykaaTV.ExpertListAdapter;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.nykaatv.NykaaTvResponseHandler;
import com.fsn.nykaa.listeners.ExpertSelectionListener;
import com.fsn.nykaa.model.objects.nykaaTV.Expert;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVFilterBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NykaaTVExpertListingFragment extends Fragment implements ExpertSelectionListener {
    private final static NykaaTvAnalytics.Screen analyticsScreen = NykaaTvAnalytics.Screen.NykaaTVExpertListing;

    @BindView(R.id.rv_experts)
    RecyclerView mRVExperts;
    @BindView(R.id.filter_view)
    NykaaTVFilterBar mFilterBar;
    @BindView(R.id.ll_experts)
    View mExpertsView;
    @BindView(R.id.no_data_view)
    View mNoDataView;
    @BindView(R.id.internetLayout)
    View mInternetLayout;
    @BindView(R.id.error_label)
    View mErrorLabel;
    @BindView(R.id.internetIV)
    View mInternetIV;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Endpoint for the expert request. readArguments sets it before loadExperts runs, using the
     * "api_endpoint" argument, or "/experts" when that argument is missing or empty.
     */
    String apiEndpoint = null;
    private ExpertListAdapter expertAdapter;

    public static NykaaTVExpertListingFragment newInstance(Bundle bundle) {
        NykaaTVExpertListingFragment instance = new NykaaTVExpertListingFragment();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Adds the given spacing below every row except the last: with three experts, rows 0 and 1 get
     * a bottom gap and row 2 gets none.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   RecyclerView parent, @NonNull RecyclerView.State state) {

            if (parent.getChildAdapterPosition(view) != (parent.getAdapter().getItemCount() - 1)) {
                outRect.bottom = spacing;
            }
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRVExperts.setLayoutManager(layoutManager);
        // The gap between rows is the margin_12dp dimension converted to pixels.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.margin_12dp));
        mRVExperts.addItemDecoration(itemDecoration);
        // The fragment is the adapter's selection listener, so taps arrive in onExpertSelected.
        expertAdapter = new ExpertListAdapter(this);
        mRVExperts.setAdapter(expertAdapter);
    }

    private void trackExpertClick(Expert expert) {
        NykaaTvAnalytics.trackEventWithDimensions(analyticsScreen, NykaaTvAnalytics.EventType.ExpertClicked, expert.getName(), expert.getTrackingParams());
    }

    /**
     * Hides the list, empty and error views and shows the spinner before sending the request
     * tagged "NykaaTVExperts". It runs on first creation and from the retry button.
     */
    private void loadExperts() {
        mExpertsView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mInternetLayout.setVisibility(View.GONE);

        NykaaRestClient.getInstance(getContext()).getNykaaTv(apiEndpoint, null,
                new NykaaTvResponseHandler() {
                    // If experts are already shown, a failed load keeps the list visible and shows
                    // no error. Only an empty list falls back to the retry layout, which shows the
                    // no-internet image for the exact title "Connection Error" and the error label
                    // otherwise.
                    private void handleError(NykaaResponseListener.ApiError2 error) {
                        mProgressBar.setVisibility(View.GONE);

                        if (expertAdapter.getItemCount() > 0) {
                            mExpertsView.setVisibility(View.VISIBLE);
                        } else {
                            mExpertsView.setVisibility(View.GONE);
                            mInternetLayout.setVisibility(View.VISIBLE);

                            if (error.getTitle().equals("Connection Error")) {
                                mErrorLabel.setVisibility(View.GONE);
                                mInternetIV.setVisibility(View.VISIBLE);
                            } else {
                                mErrorLabel.setVisibility(View.VISIBLE);
                                mInternetIV.setVisibility(View.GONE);
                            }
                        }
                    }

                    public void showExperts(JSONArray response) {
                        mProgressBar.setVisibility(View.GONE);
                        mExpertsView.setVisibility(View.VISIBLE);
                        List<Expert> experts = null;
                        if (response != null) {
                            // Gson needs a TypeToken to keep the Expert element type of the list,
                            // which a plain List.class would lose to erasure.
                            Type type = new TypeToken<List<Expert>>() {
                            }.getType();
                            experts = new Gson().fromJson(response.toString(), type);
                            expertAdapter.addExperts(experts);
                            // Scroll to top after data loads
                            if (expertAdapter.getItemCount() > 0) {
                                // The scroll is posted so it runs after the adapter's change has
                                // been laid out.
                                mRVExperts.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRVExperts.scrollToPosition(0);
                                    }
                                });
                            }
                        }
                        // The empty view depends on the adapter's total count, so a null or empty
                        // response shows it only when the adapter holds nothing.
                        mNoDataView.setVisibility(expertAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(NykaaResponseListener.ApiError2 error) {
                        handleError(error);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The generic callback expects a JSONArray, and the cast throws for a
                        // response of any other type.
                        showExperts((JSONArray) response);
                    }
                }, "NykaaTVExperts");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nykaa_tvexpert_listing, container, false);
    }

    /**
     * Bound to the retry button; it repeats the same request with the same endpoint.
     */
    @OnClick
    public void onRetry() {
        loadExperts();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A missing arguments bundle or missing title gives an empty filter title.
        mFilterBar.setFilterTitle(getArguments() != null ? getArguments().getString("category_title", "") : "");
        setupRecyclerView();
        readArguments();
    }

    /**
     * Runs from onViewCreated after setupRecyclerView. It must finish before loadExperts reads
     * apiEndpoint, and it does because onActivityCreated follows onViewCreated in the fragment
     * lifecycle.
     */
    public void readArguments() {
        if(getArguments()!=null && getArguments().containsKey("api_endpoint")){
            apiEndpoint = getArguments().getString("api_endpoint");
        }
        if(TextUtils.isEmpty(apiEndpoint)){
            apiEndpoint = "/experts";
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A saved "hasData" flag means onSaveInstanceState captured the list, so the experts are
        // restored from the bundle and no request is made.
        if (savedInstanceState != null && savedInstanceState.getBoolean("hasData", false)) {
            ArrayList<Expert> data = savedInstanceState.getParcelableArrayList("data");
            expertAdapter.addExperts(data);
        } else {
            loadExperts();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isVisible()){
            NykaaTvAnalytics.trackScreen(analyticsScreen);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only a non-empty list is saved; when nothing was saved, a recreated fragment loads
        // again.
        if (expertAdapter.getItemCount() > 0) {
            outState.putBoolean("hasData", true);
            outState.putParcelableArrayList("data", expertAdapter.getExperts());
        }

    }

    @Override
    public void onExpertSelected(Expert expert) {
        trackExpertClick(expert);
        startActivity(ExpertDetailActivity.newIntent(getContext(), expert));
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
}
