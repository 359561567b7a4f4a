/*
 * Shows one list of time-based deals fetched from the server, with a countdown to when that deal
 * ends or the next one starts. onCreateView builds a two-column grid list and calls fetchDeals. A
 * successful response fills the adapter and starts a CountDownTimer. When the timer finishes it
 * empties the list and fetches again, so the screen moves from deal to deal for as long as the
 * view exists. A failed fetch shows either an offline image with a retry button or an error page
 * in a WebView. A local broadcast and onResume refresh the adapter, and a guest-login round trip
 * replays the tapped view's click.
 */
package com.fsn.nykaa.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.adapter.ProductListAdapter;
import com.fsn.nykaa.adapter.ProductListFooterAdapter;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.errorhandling.ErrorPageLoader;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.widget.GridSpacingItemDecoration;
import com.fsn.nykaa.widget.ListSpacingItemDecoration;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealsofDayFragment extends Fragment implements ProductListFragment.OnGuestLoginClickListener {

    @BindView(R.id.r_product_list)
    RecyclerView rProductList;
    @BindView(R.id.txt_toggle_list_type)
    TextView txtToggleListType;
    @BindView(R.id.layout_view_products)
    RelativeLayout mParentLayout;

    @BindView(R.id.deals_tv)
    TextView dealsTv;

    @BindView(R.id.hours_tv)
    TextView hoursTv;

    @BindView(R.id.min_tv)
    TextView minTv;

    @BindView(R.id.sec_tv)
    TextView secTv;

    @BindView(R.id.timer)
    LinearLayout timer;

    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;

    @BindView(R.id.progressBarMain)
    ProgressBar progressBarMain;

    @BindView(R.id.webViewInternerLayout)
    WebView webViewInternerLayout;

    @BindView(R.id.internetIV)
    ImageView internetIV;

    @BindView(R.id.retry_home)
    Button retryHome;

    @BindView(R.id.rlInternetDown)
    RelativeLayout rlInternetDown;


    private ProductListFooterAdapter productAdapter;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private ListSpacingItemDecoration listItemDecoration;
    private GridSpacingItemDecoration gridItemDecoration;

    private ProductListFragment.ProductClickListener productClickListener;
    /**
     * Holds the products from the last response; the same list instance is given to the adapter
     * and is later emptied in onFinish.
     */
    private ArrayList dealProducts;
    private Unbinder unbinder;
    private FilterQuery filterQuery;
    /**
     * Recomputed on every timer tick; days are folded into the hours display rather than shown on
     * their own.
     */
    private int days, hours, minutes, seconds;
    private String storeId;
    /**
     * The view whose tap started a guest login; onActivityResult clicks it again once login
     * returns.
     */
    private View guestClickView;
    private BroadcastReceiver broadcastReceiver;
    private Context context;

    @BindString(R.string.deals_end)
    String dealsEndTitle;

    @BindString(R.string.deals_start)
    String dealStartTitle;


    /**
     * Stays null until a response parses; onDestroyView cancels it if set.
     */
    private CountDownTimer countDownTimer;

    /**
     * Sends the "dealsName" argument as the "type" query parameter and hides both the content and
     * the error layout while loading. The request is tagged "getDealsData", the same tag whose
     * cache onDestroyView invalidates.
     */
    private void fetchDeals() {

        HashMap<String, Object> params= new HashMap<>();
        String bundleString = getArguments().getString("dealsName");
        params.put("type" , bundleString);

        progressBarMain.setVisibility(View.VISIBLE);
        rlInternetDown.setVisibility(View.GONE);
        parentLayout.setVisibility(View.GONE);

        NykaaRestClient.getInstance(getActivity()).getWithoutCache("/products/time_based_deals", params, new NykaaResponseListener() {
            @Override
            public void onError(ApiError2 apiError) {
                progressBarMain.setVisibility(View.GONE);
                rlInternetDown.setVisibility(View.VISIBLE);
                // An unknown-host error gets the local offline image and retry button; any other
                // error loads the server-described error page into the WebView instead.
                if (ErrorPageLoader.isUnknownHostError(apiError.getErrorCode(), apiError.getErrorHandler())) {

                    webViewInternerLayout.setVisibility(View.GONE);
                    internetIV.setVisibility(View.VISIBLE);
                    retryHome.setVisibility(View.VISIBLE);

                } else {
                    retryHome.setVisibility(View.GONE);
                    internetIV.setVisibility(View.GONE);
                    webViewInternerLayout.setVisibility(View.VISIBLE);
                    ErrorPageLoader.loadErrorPage(context, webViewInternerLayout, apiError.getErrorHandler());
                }
            }

            @Override
            public void onSuccess(Object object) {
                // Narrows the generic callback to the JSONObject overload below.
                onSuccess((JSONObject) object);
            }

            public void onSuccess(JSONObject responseObject) {
                progressBarMain.setVisibility(View.GONE);
                parentLayout.setVisibility(View.VISIBLE);

                // The opt calls give a null array or empty strings for missing keys, which is why
                // parseProducts accepts null.
                JSONArray dealsOfTheDay = responseObject.optJSONArray("products");
                String endTime = responseObject.optString("endtime");
                String currentTime = responseObject.optString("current_time");
                String nextDealStartTime = responseObject.optString("next_deal_starttime");
                dealProducts = parseProducts(dealsOfTheDay);
                productAdapter.appendProducts(dealProducts);

                // Locale.US keeps parsing of the "yyyy-MM-dd HH:mm:ss" pattern independent of the
                // device locale.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                try {
                    Date currentTimeStamp = dateFormat.parse(currentTime);
                    Date endTimeStamp;
                    // Without an upcoming deal, count down to the end of the current one
                    if (!NKUtils.isNotEmptyAndNotNull(nextDealStartTime)) {
                        dealsTv.setText(dealsEndTitle);
                        endTimeStamp = dateFormat.parse(endTime);

                    } else {
                        dealsTv.setText(dealStartTitle);
                        endTimeStamp = dateFormat.parse(nextDealStartTime);
                    }

                    // Measured against the server's current_time, not the device clock, so a wrong
                    // device clock does not shift the countdown. For example, 10:00:00 to 12:30:15
                    // gives 9,015,000 ms.
                    long difference = endTimeStamp.getTime() - currentTimeStamp.getTime();
                    startCountdown(difference);

                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        }, "getDealsData");
    }

    /**
     * The toggle always names the mode it would switch to, so list mode shows the grid option.
     */
    private void showGridToggle() {
        txtToggleListType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_switch_to_grid, 0, 0, 0);
        txtToggleListType.setText(R.string.btn_title_show_grid);
    }

    private void showListToggle() {
        txtToggleListType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_switch_to_list, 0, 0, 0);
        txtToggleListType.setText(R.string.btn_title_show_list);
    }


    private void startCountdown(long time) {
        // Ticks once a second until the time difference runs out, then calls onFinish.
        countDownTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                // Example: 90,061,000 ms gives 90,061 s, which is 1 day, 1 hour, 1 minute and 1
                // second.
                long total_secs = millisUntilFinished / 1000;
                days = (int) (total_secs / (24 * 3600));
                hours = (int) ((total_secs - (days * 24 * 3600)) / 3600);
                minutes = (int) ((total_secs - (days * 24 * 3600 + hours * 3600)) / 60);
                seconds = (int) (total_secs % 60);


                // Days are added into the hours field, so the example above shows "25" : "01" :
                // "01".
                hoursTv.setText(String.format("%02d", days * 24 + hours));
                minTv.setText(String.format("%02d", minutes));
                secTv.setText(String.format("%02d", seconds));
            }


            // Clear the expired deals and load the next ones
            public void onFinish() {
                // Emptying the list first means the old deal's products are not shown while
                // the next fetch is loading.
                dealProducts.clear();
                productAdapter.setProducts(dealProducts);
                fetchDeals();
            }
        }.start();
    }

    /**
     * Removes the list spacing before adding the grid spacing so the two decorations never apply
     * together. The adapter's view type changes before the layout manager and adapter are set
     * again.
     */
    private void switchToGridLayout(){
        productAdapter.setViewType(ProductListAdapter.ProductViewType.Grid);
        showListToggle();
        rProductList.removeItemDecoration(listItemDecoration);
        rProductList.addItemDecoration(gridItemDecoration);
        rProductList.setLayoutManager(gridLayoutManager);
        rProductList.setAdapter(productAdapter);
    }

    private void switchToListLayout(){
        productAdapter.setViewType(ProductListAdapter.ProductViewType.List);
        showGridToggle();
        rProductList.removeItemDecoration(gridItemDecoration);
        rProductList.addItemDecoration(listItemDecoration);
        rProductList.setLayoutManager(linearLayoutManager);
        rProductList.setAdapter(productAdapter);
    }

    /**
     * Checks for null because this runs from onResume and from the broadcast receiver as well as
     * from the adapter's own setup.
     */
    private void refreshProductAdapter() {
        if (productAdapter != null) {
            productAdapter.refreshPending();
        }
    }

    /**
     * Turns each array element into a Product; a null array yields an empty list rather than null.
     */
    protected ArrayList parseProducts(JSONArray jsonArray) {
        if (jsonArray == null)
            return new ArrayList(0);
        ArrayList products = new ArrayList(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++)
            products.add(new Product(jsonArray.optJSONObject(i)));

        return products;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose request and result codes are both 106, and whose "from_where" extra
        // is "as_guest", replays the stored click.
        if (requestCode == 106 && resultCode == 106) {
            if ("as_guest".equals(data.getStringExtra("from_where"))) {
                if (guestClickView != null) {
                    guestClickView.performClick();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            // Fails attach with a clear message when the host activity cannot receive product
            // clicks.
            productClickListener = (ProductListFragment.ProductClickListener) getActivity();
        } catch (final ClassCastException e) {
            throw new ClassCastException("Activity must implement ProductClickListener.");
        }
    }

    @OnClick({R.id.retry_home, R.id.layout_toggle_list})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_toggle_list:
                int firstVisiblePosition;
                // Reads the position from the layout manager in use before the switch, then
                // scrolls there so the same item stays in view after the switch.
                if (productAdapter.getViewType() == ProductListAdapter.ProductViewType.Grid) {
                    firstVisiblePosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                    switchToListLayout();
                } else {
                    firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    switchToGridLayout();
                }
                rProductList.scrollToPosition(firstVisiblePosition);
                break;

            case R.id.retry_home:
                fetchDeals();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            filterQuery = getArguments().getParcelable("FILTER_QUERY");
            storeId = getArguments().getString("storeId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_day_deal, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        // Two columns, matching the span count given to GridSpacingItemDecoration below.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        listItemDecoration = new ListSpacingItemDecoration(context, 10);
        gridItemDecoration = new GridSpacingItemDecoration(context, 10, 2);
        fetchDeals();

        // The adapter starts in Grid mode to match the grid layout manager and the "show list"
        // toggle label set just after.
        productAdapter = new ProductListFooterAdapter(context, productClickListener, filterQuery, mParentLayout, ProductListAdapter.ProductViewType.Grid, this, storeId);
        rProductList.addItemDecoration(gridItemDecoration);
        rProductList.setLayoutManager(gridLayoutManager);
        rProductList.setAdapter(productAdapter);
        showListToggle();
        TextStyleUtils.applyFont(getActivity(), hoursTv, R.font.inter_medium);
        TextStyleUtils.applyFont(getActivity(), minTv, R.font.inter_medium);
        TextStyleUtils.applyFont(getActivity(), secTv, R.font.inter_medium);

        // Apply the typography style but keep the original text colors
        ColorStateList textColor = txtToggleListType.getTextColors();
        TextStyler.Companion.applyTextStyle(txtToggleListType, getContext(), TypographyResolver.TextStyle2.BodyLarge);
        txtToggleListType.setTextColor(textColor);

        // Created here so it already exists when onStart registers it; onStop unregisters it.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshProductAdapter();
            }
        };
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NykaaRestClient.getInstance(getActivity()).invalidateCache("getDealsData");
        // Cancelling stops onFinish from clearing the list and fetching again after the views are
        // unbound.
        if (countDownTimer != null)
            countDownTimer.cancel();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshProductAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listens only for the "com.fsn.nykaa.updateWishlistChoice" action, and only between
        // onStart and onStop.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, new IntentFilter("com.fsn.nykaa.updateWishlistChoice"));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        super.onStop();
    }

    @Override
    public void onGuestLoginClick(View v) {
        guestClickView = v;
        // Passes this fragment so the login result returns to onActivityResult here.
        NKUtils.startLogin("as_guest", "App:productdetailpage", getActivity(), this);
    }
}
