/*
 * Shows the user's subscriptions in a list, fetched with an authenticated request. onCreate binds
 * the views, registers on the default EventBus, sets up the toolbar and list, and calls
 * refreshSubscriptions. When offline, refreshSubscriptions shows the retry layout; otherwise it
 * shows the progress bar and calls fetchSubscriptions. The response is parsed into Subscription
 * objects and added to the adapter by showSubscriptions. The list is also replaced whenever an
 * ItemsEvent arrives, which SubscriptionDetailsActivity posts after reloading a subscription.
 * onDestroy undoes the binding and the EventBus registration made in onCreate.
 */
package com.fsn.nykaa.activities.Subscription;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.ShoppingBaseActivity;
import com.fsn.nykaa.adapter.SubscriptionScheduleAdapter;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.events.ItemsEvent;
import com.fsn.nykaa.model.objects.Subscription;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.widget.CustomButton;
import com.fsn.nykaa.widget.ListSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MySubscriptionsActivity extends ShoppingBaseActivity implements CustomButton.OnButtonClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.r_subscription_schedule_list)
    RecyclerView rScheduleList;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.layout_no_internet)
    View layoutNoInternet;

    /**
     * Set in onCreate after the EventBus registration, which is why updatedSubscriptionList checks
     * it for null.
     */
    private SubscriptionScheduleAdapter adapter;
    /**
     * Returned by ButterKnife.bind in onCreate and released once in onDestroy; a second unbind
     * call throws.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscriptions);
        unbinder = ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this activity is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(getString(R.string.my_subscriptions));
        applyTextStyle(toolbarTitle, TypographyResolver.TextStyle2.SubtitleMedium);
        adapter = new SubscriptionScheduleAdapter(this);
        rScheduleList.addItemDecoration(new ListSpacingItemDecoration(this, 10));
        rScheduleList.setAdapter(adapter);
        rScheduleList.setLayoutManager(new LinearLayoutManager(this));
        // The first load goes through the same path that the retry button uses.
        refreshSubscriptions();
    }

    @Override
    public void onButtonClick(CustomButton.ButtonType buttonType) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NKUtils.overrideEnterFromLeftAnimation(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // The tag must match the one passed with the request in fetchSubscriptions, so both calls
        // use the same key.
        NykaaRestClient.getInstance(this).invalidateCache("com.fsn.nykaa.activities.MySubscriptionsActivity");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean getCartMenuItemVisibility() {
        return true;
    }

    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return true;
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }

    /**
     * Runs the same connectivity check as the first load, so the retry layout stays up while the
     * device is still offline.
     */
    @OnClick(R.id.btn_retry)
    public void retry() {
        refreshSubscriptions();
    }

    /**
     * A non-empty list is added to the adapter. An empty one goes to showEmptyState, and the
     * adapter is left as it was.
     */
    private void showSubscriptions(ArrayList<Subscription> subscriptions) {
        if (subscriptions.size() > 0)
            adapter.addSchedules(subscriptions);
        else
            showEmptyState();
    }

    private void showEmptyState() {

    }

    /**
     * When offline, no request is made: the spinner is hidden and the retry layout is shown. When
     * online, the retry layout is hidden first, so only the spinner shows while the request is
     * pending.
     */
    private void refreshSubscriptions() {
        if (NKUtils.isNetworkConnected(this)) {
            progressBar.setVisibility(View.VISIBLE);
            layoutNoInternet.setVisibility(View.GONE);
            fetchSubscriptions();
        } else {
            progressBar.setVisibility(View.GONE);
            layoutNoInternet.setVisibility(View.VISIBLE);
        }
    }

    private void fetchSubscriptions() {
        NykaaRestClient restClient = NykaaRestClient.getInstance(this);
        // Posts with an empty parameter map; the tag string after the listener is the same one
        // onDestroy passes to invalidateCache.
        restClient.postAuthenticated("/subscriptions/my_subscriptions", new HashMap<>(), new NykaaResponseListener() {
            @Override
            public void onCompletion() {
                // Hides the spinner that refreshSubscriptions showed before the request.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object result) {
                // The result is cast to JSONObject and handed to the overload below; a result of
                // any other type throws ClassCastException.
                onSuccess((JSONObject) result);
            }

            public void onSuccess(JSONObject json) {
                ArrayList<Subscription> subscriptions = Subscription.parseSubscriptionResponse(json);
                showSubscriptions(subscriptions);
            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 error) {
                // Errors are logged; with nothing to show yet, the retry layout is shown, otherwise
                // the list keeps what it showed before.
                Logger.logDebug("TAG:", "RESPONSE:" + error);
                if (adapter.getItemCount() == 0) {
                    layoutNoInternet.setVisibility(View.VISIBLE);
                }

            }
        }, "com.fsn.nykaa.activities.MySubscriptionsActivity");
    }

    // Applies the typography style while keeping the view's existing text colors.
    private void applyTextStyle(TextView txtView, TypographyResolver.TextStyle2 textstyle) {
        if (txtView == null) {
            return;
        }
        ColorStateList colorStateList = txtView.getTextColors();
        TextStyler.Companion.applyTextStyle(txtView, this, textstyle);
        txtView.setTextColor(colorStateList);
    }

    /**
     * Replaces the whole list with the event's items. The adapter is cleared first, so an event
     * with an empty list leaves no rows and reaches showEmptyState. The handler is skipped while
     * the activity is finishing or before the adapter exists.
     */
    @Subscribe
    public void updatedSubscriptionList(ItemsEvent itemsEvent) {
        if (!isFinishing() && adapter != null) {
            adapter.clearSchedules();
            showSubscriptions(itemsEvent.getItems());
        }
    }
}
