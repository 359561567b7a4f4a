/*
 * Builds a help screen that shows the user's latest support ticket, their most recent order, a
 * list of FAQ categories and an optional "have a concern" entry point. onCreate binds the views
 * and creates the presenter. It then either requests a new token or fetches tickets and restores
 * cached support options, and it always requests the categories. Presenter results come back
 * through onResponse and failures through onRequestSent, both keyed by a path string; each result
 * is stored in a field and its section is redrawn. Child screens are all started with request code
 * 101, and their result codes 105 and 106 either refetch the data or reorder the cached ticket
 * list.
 */
package com.fsn.nykaa.help_center.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.SharedPrefUtils;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.activities.SupportCenterActivity;
import com.fsn.nykaa.help_center.listeners.HelpCenterListener;
import com.fsn.nykaa.help_center.models.data.AllTickets;
import com.fsn.nykaa.help_center.models.data.HelpCenterTokenAndSupportOptions;
import com.fsn.nykaa.help_center.models.data.SupportOptions;
import com.fsn.nykaa.help_center.models.data.ZendeskCategory;
import com.fsn.nykaa.help_center.models.data.ZendeskUserTicket;
import com.fsn.nykaa.help_center.presenter.HelpCenterPresenter;
import com.fsn.nykaa.help_center.utils.HelpCenterUtils;
import com.fsn.nykaa.help_center.views.adapters.CategoryAdapter;
import com.fsn.nykaa.help_center.views.adapters.RecentOrderAdapter;
import com.fsn.nykaa.help_center.views.fragments.HelpCenterHaveConcernDialogFragment;
import com.fsn.nykaa.model.objects.RecentOrderData;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity to bind HelpCenterHome with orders view.
 */

public class HelpCenterHomeActivity extends NykaaBaseActivity implements HelpCenterListener, View.OnClickListener {
    @BindView(R.id.toolbar_help_center)
    Toolbar mToolbar;
    @BindView(R.id.rl_recent_ticket)
    RelativeLayout mRlRecentTicket;
    @BindView(R.id.tv_update_label)
    TextView mTvUpdateLabel;
    @BindView(R.id.tv_all_tickets)
    TextView mTvAllTickets;
    @BindView(R.id.tv_ticket_subject)
    TextView mTvTicketSubject;
    @BindView(R.id.tv_ticket_status)
    TextView mTvTicketStatus;
    @BindView(R.id.tv_ticket_number)
    TextView mTvTicketId;
    @BindView(R.id.tv_ticket_date)
    TextView mTvTicketDate;
    @BindView(R.id.rv_help_categories)
    RecyclerView mRvHelpCategories;
    @BindView(R.id.ll_have_concern)
    LinearLayout mLlHaveConcern;
    @BindView(R.id.tv_have_concern)
    TextView mTvHaveConcern;
    @BindView(R.id.progress_bar_categories)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_search_faq)
    LinearLayout mLlSearchFaq;
    @BindView(R.id.rl_home)
    RelativeLayout mRlHome;
    @BindView(R.id.ll_faqs)
    RelativeLayout mRlFaqs;
    @BindView(R.id.rlInternetDown)
    RelativeLayout mRlInternetDown;
    @BindView(R.id.webViewInternerLayout)
    WebView mWvApiDown;
    @BindView(R.id.internetIV)
    ImageView mIvInternetDown;
    @BindView(R.id.retry_home)
    Button mBtnRetry;
    @BindView(R.id.rl_recent_orders)
    RelativeLayout mRlRecentOrders;
    @BindView(R.id.tv_order_id)
    TextView mTvRecentOrderId;
    @BindView(R.id.tv_order_amount)
    TextView mTvRecentOrderAmt;
    @BindView(R.id.rv_recent_order)
    RecyclerView mRvRecentOrders;
    @BindView(R.id.tv_recent_order_label)
    TextView mTvOrderLabel;
    @BindView(R.id.nsv_help)
    NestedScrollView mNestedScrollHelp;
    @BindView(R.id.shadow_ll_have_concern)
    View mShadowHaveConcern;
    @BindView(R.id.cv_recent_orders)
    CardView mCvRecentOrders;

    private HelpCenterPresenter presenter;
    private ArrayList faqCategories;
    private HelpCenterTokenAndSupportOptions tokenAndSupportOptions;
    private RecentOrderData recentOrder;
    private AllTickets allTickets;
    private CategoryAdapter categoriesAdapter;
    private RecentOrderAdapter recentOrdersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks views up in it.
        // initPresenter must run before initHelpData and loadHelpData, because both call into the
        // presenter.
        setContentView(R.layout.layout_help_center_home);
        ButterKnife.bind(this);
        setUpToolbar(mToolbar, getString(R.string.title_help_center));
        setupRecyclerViews();
        initPresenter();
        initPlaceholder();
        initHelpData();
        loadHelpData();
        setConcernClickListeners();
    }

    private void loadHelpData() {
        presenter.fetchCategories();

    }

    private void initPlaceholder() {

    }

    private void initHelpData() {
        // The concern row stays hidden until support options are known; updateConcernSection shows
        // it again if they allow it.
        mShadowHaveConcern.setVisibility(View.GONE);
        mLlHaveConcern.setVisibility(View.GONE);
        // If the token has expired, only a new token is requested, and its "get_token" response
        // supplies support options through onResponse. Otherwise tickets are fetched at once and
        // the options come from the copy cached in shared preferences.
        if (presenter.isTokenExpired()) {
            presenter.fetchToken();
        } else {
            presenter.fetchAllTickets();
            String supportOptionsJson = SharedPrefUtils.getSupportOptions(this);
            if (!TextUtils.isEmpty(supportOptionsJson)) {
                try {
                    // Malformed cached JSON is swallowed and leaves tokenAndSupportOptions null,
                    // so updateConcernSection then hides the concern row.
                    tokenAndSupportOptions = new HelpCenterTokenAndSupportOptions(new JSONObject(supportOptionsJson));
                } catch (JSONException e) {
                    //ignore
                }
            }
            updateConcernSection();
        }
    }

    private void handleErrorCode(String errorCode) {
        // Error codes arrive as strings and are compared as text. Code 1001 hides the
        // recent-ticket block and resets the preference flag that onResponse sets to true when
        // tickets load.
        if (!TextUtils.isEmpty(errorCode) && errorCode.equals(String.valueOf(1001))) {
            mRlRecentTicket.setVisibility(View.GONE);
            SharedPrefUtils.setHasHelpCenterTickets(this, false);
        } else if (!TextUtils.isEmpty(errorCode) && (errorCode.equals(String.valueOf(120)))) {
            // 120: no internet connection
            mRlInternetDown.setVisibility(View.VISIBLE);
            mNestedScrollHelp.setVisibility(View.GONE);
        }
    }

    private void setProgressVisibility(String requestType, int visibility) {
        // Only the "pb_categories" request type is tied to a view; any other type leaves the
        // progress bar unchanged.
        switch (requestType) {
            case "pb_categories":
                mProgressBar.setVisibility(visibility);
                break;
        }
    }

    private void setupRecyclerViews() {
        // Categories scroll vertically and recent order items horizontally. Both adapters start
        // with no data and are filled later through setCategories and setRecentOrder.
        LinearLayoutManager faqLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvHelpCategories.setLayoutManager(faqLayoutManager);
        categoriesAdapter = new CategoryAdapter(this, null, this);
        mRvHelpCategories.setAdapter(categoriesAdapter);

        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvRecentOrders.setLayoutManager(categoryLayoutManager);
        recentOrdersAdapter = new RecentOrderAdapter(this, null, this);
        mRvRecentOrders.setAdapter(recentOrdersAdapter);
    }

    private void initPresenter() {
        presenter = new HelpCenterPresenter(this, this);
        // The web view and retry button of the outage panel stay hidden; only the outage layout as
        // a whole is toggled later.
        mWvApiDown.setVisibility(View.GONE);
        mBtnRetry.setVisibility(View.GONE);
    }

    /**
     * Repeats the token-or-tickets choice from initHelpData but does not reload cached support
     * options. It runs when a child screen returns result 105.
     */
    private void refreshData() {
        if (null != presenter) {
            if (presenter.isTokenExpired()) {
                presenter.fetchToken();
            } else {
                presenter.fetchAllTickets();
            }
        }
    }

    private void setConcernClickListeners() {
        mLlHaveConcern.setOnClickListener(this);
        mTvHaveConcern.setOnClickListener(this);
    }

    @Override
    public void onTokenReceived(String requestType) {
        // Besides answering the presenter, this is called directly in the categories failure path
        // to hide the spinner.
        setProgressVisibility(requestType, View.GONE);
    }

    @Override
    public void onUrlOpened(String requestType) {
        setProgressVisibility(requestType, View.VISIBLE);
    }

    @Override
    public void onRequestSent(String errorCode, String errorMessage, JSONObject errorObj, String path, String requestType) {
        // Each failure is handled by the request path. A token failure shows a dialog. A tickets
        // failure shows no dialog, only handleErrorCode. A categories failure hides the spinner
        // and shows a dialog.
        switch (path) {
            case "get_token":
                NKUtils.showErrorDialog(this, errorCode, errorMessage, requestType, null);
                // Code 120 swaps the scrolling content for the outage panel, the same as in
                // handleErrorCode.
                if (!TextUtils.isEmpty(errorCode) && (errorCode.equals(String.valueOf(120)))) {
                    mRlInternetDown.setVisibility(View.VISIBLE);
                    mNestedScrollHelp.setVisibility(View.GONE);
                }
                break;
            case "all_tickets":
                handleErrorCode(errorCode);
                break;
            case "zd_categories":
                onTokenReceived("pb_categories");
                NKUtils.showErrorDialog(this, errorCode, errorMessage, requestType, null);
                break;
        }
    }


    @Override
    public void onResponse(Object object, String path) {
        // Any successful response, whatever its path, hides the outage panel and restores the
        // content.
        mRlInternetDown.setVisibility(View.GONE);
        mNestedScrollHelp.setVisibility(View.VISIBLE);
        switch (path) {
            case "recent_orders":
                recentOrder = (RecentOrderData) object;
                updateRecentOrders();
                break;
            case "get_token":
                tokenAndSupportOptions = (HelpCenterTokenAndSupportOptions) object;
                updateConcernSection();
                break;
            case "zd_categories":
                // A raw list; onItemClick casts its elements to ZendeskCategory.
                faqCategories = (ArrayList) object;
                updateFaqSection();
                break;
            case "all_tickets":
                allTickets = (AllTickets) object;
                SharedPrefUtils.setHasHelpCenterTickets(this, true);
                updateRecentTicket();
                break;
        }
    }

    public void showConcernDialog() {
        // Clicks are detached so rapid taps cannot add a second dialog, then reattached 500 ms
        // later on the current thread's looper. commitAllowingStateLoss lets the add proceed even
        // after the state has been saved.
        mLlHaveConcern.setOnClickListener(null);
        mTvHaveConcern.setOnClickListener(null);
        FragmentManager fm = getSupportFragmentManager();
        HelpCenterHaveConcernDialogFragment concernDialog = HelpCenterHaveConcernDialogFragment.newInstance(tokenAndSupportOptions);
        fm.beginTransaction().add(concernDialog, "ConcernDialogFragment").commitAllowingStateLoss();
        new Handler().postDelayed(() -> {
            setConcernClickListeners();
        }, 500);
    }

    private void updateFaqSection() {
        if (faqCategories != null && faqCategories.size() > 0) {
            mRlFaqs.setVisibility(View.VISIBLE);
            // The footer count is set before the categories are handed to the adapter.
            categoriesAdapter.setFooterCount(1);
            categoriesAdapter.setCategories(faqCategories);
        } else {
            mRlFaqs.setVisibility(View.GONE);
        }
    }

    private void updateRecentOrders() {
        // The section is shown only when the order has at least one item; handleRecentOrderClick
        // uses the same check before opening tracking.
        if (recentOrder != null && recentOrder.getItemsDataArr() != null && recentOrder.getItemsDataArr().size() > 0) {
            recentOrdersAdapter.setRecentOrder(recentOrder);
            mRlRecentOrders.setVisibility(View.VISIBLE);

            mTvRecentOrderAmt.setText(getString(R.string.label_total, recentOrder.getOrderAmount()));
            mTvRecentOrderId.setText(getString(R.string.label_order_id, recentOrder.getOrderId()));
            mTvOrderLabel.setText(new HelpCenterUtils().getRecentOrdersLabel());
        } else {
            mRlRecentOrders.setVisibility(View.GONE);
        }
    }

    private void updateRecentTicket() {
        // statusMap is read as status text mapped to a colour string for Color.parseColor. A
        // status not in the map falls back to charcoal grey.
        HashMap statusMap = new HelpCenterUtils().getDefaultParams();
        if (allTickets != null && allTickets.getTicketsList() != null && allTickets.getTicketsList().size() > 0) {
            // The "all tickets" link appears only when there is more than one ticket: with 1
            // ticket it is hidden, with 3 it is shown.
            if (allTickets.getTicketsList().size() == 1)
                mTvAllTickets.setVisibility(View.GONE);
            else
                mTvAllTickets.setVisibility(View.VISIBLE);

            mRlRecentTicket.setVisibility(View.VISIBLE);
            // The first entry is treated as the most recent ticket; moveTicketToTop keeps an
            // updated ticket in that slot.
            ZendeskUserTicket genericTicket = allTickets.getTicketsList().get(0);
            mTvTicketSubject.setText(genericTicket.getTicketSubject());
            mTvTicketStatus.setText(genericTicket.getTicketMappedStatus());
            mTvTicketId.setText("#" + genericTicket.getTicketId());
            mTvTicketDate.setText(genericTicket.getTicketUpdateDate());
            if (statusMap != null && statusMap.containsKey(genericTicket.getTicketMappedStatus()))
                mTvTicketStatus.setTextColor(Color.parseColor((String) statusMap.get(genericTicket.getTicketMappedStatus())));
            else
                mTvTicketStatus.setTextColor(getResources().getColor(R.color.charcoal_grey));

        } else {
            mRlRecentTicket.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the ticket with the same id by a linear search. It copies the new update date onto the
     * existing object, moves that object to index 0 and stops. For example, [A, B, C] with B
     * updated becomes [B, A, C]. If there is no match or a null input, the list is unchanged.
     */
    private void moveTicketToTop(ZendeskUserTicket genericTicket) {
        if (genericTicket != null && allTickets != null && allTickets.getTicketsList() != null) {
            for (int pos = 0; pos < allTickets.getTicketsList().size(); pos++) {
                ZendeskUserTicket currentTicket = allTickets.getTicketsList().get(pos);
                if (genericTicket.getTicketId().equals(currentTicket.getTicketId())) {
                    currentTicket.setTicketUpdateDate(genericTicket.getTicketUpdateDate());
                    allTickets.getTicketsList().remove(pos);
                    allTickets.getTicketsList().add(0, currentTicket);
                    break;
                }
            }
        }
    }

    @OnClick
    public void allTicketsActionHandling() {
        if (allTickets != null) {
            Intent intent = new Intent(HelpCenterHomeActivity.this, HelpCenterAllTicketsActivity.class);
            // The whole ticket set goes as a Parcelable, alongside its status-wise map; the
            // child's result returns to onActivityResult under request code 101.
            intent.putExtra("all_tickets_data", (Parcelable) allTickets);
            intent.putExtra("status_map", allTickets.getStatusWiseTicketsMap());
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.rl_category_row:
                // Positions at or past the category count, such as any extra row beyond the
                // categories, are ignored.
                if (faqCategories != null && faqCategories.size() > position) {
                    Intent intent = new Intent(HelpCenterHomeActivity.this, SupportCenterActivity.class);
                    intent.putExtra("help_url", ((ZendeskCategory) faqCategories.get(position)).getRedirectionUrl());
                    startActivityForResult(intent, 101);
                }
                break;
        }

    }

    public void updateConcernSection() {
        // Exactly three support options are required; any other count hides the row. The row is
        // hidden only when all three have shouldShow 0, so 0, 1, 0 shows it. An empty title keeps
        // the layout's default text.
        if (tokenAndSupportOptions != null && tokenAndSupportOptions.getSupportOptions() != null && tokenAndSupportOptions.getSupportOptions().size() == 3) {
            ArrayList<SupportOptions> supportOptionsList = tokenAndSupportOptions.getSupportOptions();

            if (supportOptionsList.get(0).getShouldShow() == 0 &&
                    supportOptionsList.get(1).getShouldShow() == 0 &&
                    supportOptionsList.get(2).getShouldShow() == 0) {
                mLlHaveConcern.setVisibility(View.GONE);
            } else {
                mLlHaveConcern.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(tokenAndSupportOptions.getConcernTitle())) {
                    mTvHaveConcern.setText(tokenAndSupportOptions.getConcernTitle());
                }
            }

        } else {
            mLlHaveConcern.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void handleRecentOrderClick() {
        if (recentOrder != null && recentOrder.getItemsDataArr() != null && recentOrder.getItemsDataArr().size() > 0) {
            NKUtils.openOrderTracking(HelpCenterHomeActivity.this, recentOrder.getOrderId());
        }
    }

    @OnClick
    public void handleRecentTicketClick() {
        if (allTickets != null && allTickets.getTicketsList() != null && allTickets.getTicketsList().size() > 0) {
            Intent startCommentsIntent = new Intent(HelpCenterHomeActivity.this, HelpCenterCommentsActivity.class);
            // Opens the first ticket, which is the one the summary card displays.
            startCommentsIntent.putExtra("zendesk_ticket", (Parcelable) allTickets.getTicketsList().get(0));
            startActivityForResult(startCommentsIntent, 101);
        }
    }

    @OnClick
    public void handleSearchFaqClick() {
        Intent intent = new Intent(HelpCenterHomeActivity.this, SupportCenterActivity.class);
        // The FAQ search opens the support center on a fixed address.
        intent.putExtra("help_url", "https://support.store.example/hc/en-us");
        startActivityForResult(intent, 101);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All child screens use request 101. Result 105 refetches the token or tickets over the
        // network. Result 106 with data only reorders the local ticket list and redraws the
        // summary.
        if (requestCode == 101) {
            if (resultCode == 105) {
                refreshData();
            } else if (resultCode == 106 && data != null) {
                ZendeskUserTicket updatedTicket = data.getParcelableExtra("zendesk_ticket");
                moveTicketToTop(updatedTicket);
                updateRecentTicket();

            }
        }
    }

    @Override
    public void onClick(View view) {
        // The concern row and its text view both open the same dialog.
        switch (view.getId()) {
            case R.id.ll_have_concern:
            case R.id.tv_have_concern:
                showConcernDialog();
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        // Returns true for every item, so the base class never handles menu selections; only the
        // home button acts, by finishing.
        return true;
    }
}
