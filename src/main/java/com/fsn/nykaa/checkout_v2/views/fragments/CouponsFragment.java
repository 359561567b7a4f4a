/*
 * Shows the coupons returned by CartController in a RecyclerView, with a progress bar while the
 * request runs and an empty-state message when there is nothing to show. onCreateView binds the
 * views, reads the "is_from_my_accounts" flag, builds the adapter and starts the request. Results
 * come back through onSuccess or onError, keyed by the "coupon_list" tag. The host context must
 * implement ResultListener, because onAttach casts it and passes it to the adapter. After the list
 * arrives, a caller can use setCouponError to mark one coupon with an error.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.controllers.CartController;
import com.fsn.nykaa.checkout_v2.models.data.CouponData;
import com.fsn.nykaa.checkout_v2.views.adapters.CouponRecyclerAdapter;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.listeners.ResultListener;
import com.fsn.nykaa.mixpanel.constants.PageLocation;
import com.fsn.nykaa.mixpanel.helper.CartMixpanelTracker;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class CouponsFragment extends Fragment implements ApiResponseListener {

    @BindView(R.id.coupons_rv)
    RecyclerView couponsRv;
    @BindView(R.id.empty_coupon_list)
    TextView emptyCouponTv;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Raw list holding the last successful response, cast to CouponData where it is read; it stays
     * null until onSuccess stores a list.
     */
    private ArrayList coupons;
    private CouponRecyclerAdapter couponAdapter;
    private Context context;
    private ResultListener listener;
    /**
     * Selects the adapter mode and the analytics page location; it stays false when the fragment
     * has no arguments.
     */
    private boolean isFromMyAccounts;
    private Unbinder unbinder;

    public CouponsFragment() {
    }

    /**
     * Both onSuccess and onError hide the progress bar again; the tag passed here must match their
     * case labels, or the response is dropped.
     */
    private void fetchCoupons() {
        progressbar.setVisibility(View.VISIBLE);
        new CartController(context, this).listCoupons("coupon_list");
    }

    /**
     * Without arguments (a fragment not built by newInstance), isFromMyAccounts keeps its default
     * of false.
     */
    private void readArguments() {
        if (getArguments() != null) {
            isFromMyAccounts = getArguments().getBoolean("is_from_my_accounts");
        }
    }

    /**
     * Keeps at most one coupon showing an error; callers must ensure coupons is not null.
     */
    private void clearErrorMessages() {
        for (CouponData coupon : (ArrayList<CouponData>) coupons) {
            coupon.setErrorMsg(null);
        }
    }

    /**
     * Must run after readArguments, because the adapter receives the boolean by value at
     * construction and does not see later changes.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        couponsRv.setLayoutManager(layoutManager);
        couponAdapter = new CouponRecyclerAdapter(context, isFromMyAccounts);
        couponAdapter.setListener(listener);
        couponsRv.setAdapter(couponAdapter);
    }

    /**
     * The null check covers a callback that arrives after onDestroyView has unbound the views; all
     * three views are bound and cleared together.
     */
    private void showEmptyState() {
        if (emptyCouponTv == null) {
            return;
        }
        emptyCouponTv.setVisibility(View.VISIBLE);
        couponsRv.setVisibility(View.GONE);
        emptyCouponTv.setText(context.getString(R.string.no_coupon_text));
    }


    /**
     * Returns without effect before the list loads or when position is past the end. For example,
     * with 3 coupons and position 1, coupons 0 and 2 lose any error, coupon 1 gets the message,
     * and the whole list is redrawn.
     */
    public void setCouponError(String error, int position) {
        if (couponAdapter == null || coupons == null || coupons.size() <= 0 || position >= coupons.size()) {
            return;
        }
        clearErrorMessages();
        ((CouponData) coupons.get(position)).setErrorMsg(error);
        couponAdapter.notifyDataSetChanged();
    }

    public static CouponsFragment newInstance(boolean isFromMyAccounts) {
        CouponsFragment couponsFragment = new CouponsFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_from_my_accounts", isFromMyAccounts);
        couponsFragment.setArguments(args);
        return couponsFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException if the host does not implement ResultListener.
        listener = (ResultListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupons, container, false);
        unbinder = ButterKnife.bind(this, view);
        readArguments();
        setupRecyclerView();
        fetchCoupons();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Invalidates the cached "coupon_list" entry in the rest client when the view goes away,
        // before the views are unbound.
        NykaaRestClient.getInstance(context).invalidateCache("coupon_list");
        couponsRv.setAdapter(null);
        unbinder.unbind();
    }

    /**
     * s2 carries the request tag. Every coupon_list failure shows the empty state; the error
     * dialog appears only when s converts through NKUtils.stringToInt to 1003.
     */
    @Override
    public void onError(String s, String s1, JSONObject jsonObject, String s2, String s3, ApiError2 apiError2) {
        if (progressbar != null) {
            progressbar.setVisibility(View.GONE);
        }
        switch (s2) {
            case "coupon_list":
                if (1003 == NKUtils.stringToInt(s)) {
                    NKUtils.showErrorDialog(context, s, s1, s3, null);
                }
                showEmptyState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object response, String s1) {
        if (progressbar != null) {
            progressbar.setVisibility(View.GONE);
        }
        switch (s1) {
            case "coupon_list":
                // A non-list response returns early, leaving the earlier list and view state
                // unchanged and skipping tracking.
                if (!(response instanceof ArrayList)) {
                    return;
                }
                coupons = (ArrayList) response;
                // An empty list shows the empty message, but tracking below still fires with a
                // count of 0.
                if (couponAdapter == null || coupons.isEmpty()) {
                    showEmptyState();
                } else {
                    couponAdapter.setCoupons(coupons);
                }
                // From My Accounts, the event reports the homepage location with an ":offerBanner"
                // suffix; otherwise it reports the cart page with ":viewCoupon".
                if (isFromMyAccounts) {
                    CartMixpanelTracker.trackCouponPageLoaded(PageLocation.HOMEPAGE.getPage(), PageLocation.HOMEPAGE.getPage() + ":offerBanner", coupons.size(), coupons, context);
                } else {
                    CartMixpanelTracker.trackCouponPageLoaded(PageLocation.CART_PAGE.getPage(), PageLocation.CART_PAGE.getPage() + ":viewCoupon", coupons.size(), coupons, context);
                }
                break;
            default:
                break;
        }
    }
}
