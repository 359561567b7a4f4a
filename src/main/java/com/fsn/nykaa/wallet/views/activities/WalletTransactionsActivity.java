/*
 * Shows a paged list of wallet transactions for the vault type passed in the intent. onCreate
 * reads vaultType, builds the views and toolbar, then requests page 0. WalletApiClient answers
 * through onSuccess or onError, tagged with the "wallet_transactions" flag. A scroll listener asks
 * for the next page of 20 when the list is scrolled to its end, guarded by isLoading and
 * hasMorePages. Each successful page is appended to the transactions list, which is the same list
 * object the adapter draws from.
 */
package com.fsn.nykaa.wallet.views.activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.wallet.model.WalletApiClient;
import com.fsn.nykaa.wallet.model.data.TransactionHistoryData;
import com.fsn.nykaa.wallet.model.data.WalletTransactionData;
import com.fsn.nykaa.wallet.views.adapter.TransactionsAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Activity to show transaction history.
*/
public class WalletTransactionsActivity extends NykaaBaseActivity implements ApiResponseListener {

    private Toolbar toolbar;
    private TextView titleView;
    private RecyclerView recyclerView;
    private TransactionsAdapter adapter;
    private ProgressBar progressBar;
    private ProgressBar bottomProgressBar;
    /**
     * Zero-based index of the page requested most recently; the scroll listener raises it before a
     * request, and onError lowers it again when a further page fails.
     */
    private int pageIndex = 0; // used for pagination
    private FrameLayout recyclerContainer;
    private LinearLayout noTransactionsLayout;
    /**
     * Read from the intent extra; it is passed to the API, and "PROMOTION" (in any case) selects
     * the rewards title.
     */
    String vaultType;

    // All transactions loaded so far
    private ArrayList transactions = new ArrayList();
    /**
     * Only the scroll listener sets this, and both callbacks clear it; the first request from
     * onCreate leaves it false, and hasMorePages alone blocks scroll loading then.
     */
    private boolean isLoading = false;
    private boolean isPaginating = false; // true when loading a further page
    /**
     * Only onSuccess, or onError after a failed further page, sets this to true. Clearing it when
     * a page request starts means no second request can begin until that response arrives.
     */
    private boolean hasMorePages = false; // true when more pagination pages exist

    /**
     * Reacts only to downward scrolls (dy > 0), so scrolling back up never triggers a page
     * request.
     */
    private void setupPagination(LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // Counts the items up to and including the last visible row, one more than
                    // that row's position; e.g. first visible 15 with 5 children gives 20, which
                    // equals a total of 20 and so reaches the end.
                    int lastVisible = visibleItemCount + layoutManager.findFirstVisibleItemPosition();
                    if (shouldLoadMore(lastVisible, totalItemCount)) {
                        // These flags are set before the request, so further scroll events fail
                        // shouldLoadMore until onSuccess or onError runs. isPaginating also moves the spinner
                        // to the bottom.
                        isLoading = true;
                        isPaginating = true;
                        hasMorePages = false;
                        pageIndex = pageIndex + 1;
                        fetchTransactions();
                    }
                }
            }
        });
    }

    /**
     * Builds a new client for each call. The flag passed here must match the case in onSuccess, or
     * the response is ignored.
     */
    private void fetchTransactions() {
        WalletApiClient walletApiClient = new WalletApiClient(this);
        walletApiClient.fetchTransactions(pageIndex, 20, vaultType, "wallet_transactions", this);
        setProgressVisibility(View.VISIBLE);
    }

    /**
     * Before any further page is requested, the full-screen progressBar is shown or hidden; once
     * the scroll listener has set isPaginating, the bottom bar is used instead.
     */
    private void setProgressVisibility(int visibility) {
        if (!isPaginating) {
            progressBar.setVisibility(visibility);
        } else {
            bottomProgressBar.setVisibility(visibility);
        }
    }

    private void initViews() {
        setContentView(R.layout.layout_wallet_transaction_history);
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.txt_toolbar_title);
        toolbar.setVisibility(View.VISIBLE);
        recyclerContainer = findViewById(R.id.flRecyclerView);
        noTransactionsLayout = findViewById(R.id.llNoTransactions);
        recyclerView = findViewById(R.id.rvTransactions);
        TextView tvNoRecordsTitle = findViewById(R.id.tvNoRecordsTitle);
        TextView tvNoTransactionMsg = findViewById(R.id.tvNoTransactionMsg);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(WalletTransactionsActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressBar = findViewById(com.razorpay.R.id.progressBar);
        bottomProgressBar = findViewById(R.id.progressBarBottom);
        // The adapter receives the same list that onSuccess appends to, so its rows reflect the
        // appended items once it is notified.
        adapter = new TransactionsAdapter(WalletTransactionsActivity.this, transactions);
        recyclerView.setAdapter(adapter);
        // Must run after recyclerView and adapter are set, because the listener reads recyclerView
        // and shouldLoadMore checks adapter.
        setupPagination(mLayoutManager);
        applyTextStyle(tvNoTransactionMsg, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(tvNoRecordsTitle, TypographyResolver.TextStyle2.SubtitleLarge);

    }

    /**
     * All four must hold: an adapter exists, the last response said more pages exist, the end of
     * the list is visible, and no request is running.
     */
    private boolean shouldLoadMore(int lastVisible, int total) {
        return adapter != null && hasMorePages && lastVisible == total && !isLoading;
    }
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        if (textView == null) {
            return;
        }

        // Keep the text colour from the layout after applying the typography
        ColorStateList originalColors = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(
                textView,
                this,
                textStyle
        );
        textView.setTextColor(originalColors);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Calling equalsIgnoreCase on the literal keeps a null vaultType from throwing; null falls
        // through to the cash title.
        if ("PROMOTION".equalsIgnoreCase(vaultType)) {
            titleView.setText(getString(R.string.title_wallet_rewards_transaction));
        } else {
            titleView.setText(getString(R.string.title_wallet_cash_transaction));
        }
        TextStyleUtils.applyFont(this, titleView, R.font.inter_medium);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing; in that case the cash title is shown and null is sent to
        // the API.
        vaultType = getIntent().getStringExtra("vaultType");
        initViews();
        setupToolbar();
        // isPaginating is still false here, so the first load uses the full-screen spinner.
        fetchTransactions();
    }

    @Override
    public void onSuccess(Object response, String apiFlag) {
        // Only the "wallet_transactions" flag is handled, and other flags do nothing; a null flag
        // would throw, because a switch on a null String throws NullPointerException.
        switch (apiFlag) {
            case "wallet_transactions":
                isLoading = false;
                WalletTransactionData walletTransactionData = (WalletTransactionData) response;
                int pages = walletTransactionData.getTotalPages();
                ArrayList <TransactionHistoryData> data = walletTransactionData.getTransactionHistoryData();
                // With pageIndex 0 and 3 total pages, 1 < 3 sets the flag; with pageIndex 2, 3 < 3
                // fails, and the flag stays false because the scroll listener cleared it before
                // the request.
                if ((pageIndex + 1) < pages) {
                    hasMorePages = true;
                }
                this.transactions.addAll(data);
                // The empty-state layout appears only when no rows have been loaded across all
                // pages.
                if (this.transactions.size() > 0) {
                    recyclerContainer.setVisibility(View.VISIBLE);
                    noTransactionsLayout.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.updateItems(transactions);
                    }
                } else {
                    recyclerContainer.setVisibility(View.GONE);
                    noTransactionsLayout.setVisibility(View.VISIBLE);
                }
                setProgressVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onError(String message, String title, JSONObject error, String action, String uId, ApiError2 apiError2) {
        setProgressVisibility(View.GONE);
        isLoading = false;
        // Only a failed further page is rolled back; a failed first page keeps hasMorePages false,
        // so scrolling cannot retry it.
        if (isPaginating) {
            // Step back to the last loaded page so the failed page can be requested again.
            pageIndex = pageIndex - 1;
            hasMorePages = true;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so every menu selection counts as consumed, even though
        // only home closes the screen.
        return true;
    }
}
