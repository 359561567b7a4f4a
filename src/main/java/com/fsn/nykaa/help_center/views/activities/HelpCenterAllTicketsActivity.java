/*
 * Shows a list of support tickets passed in through the launching intent, with a filter by status.
 * readIntentExtras reads the full ticket list and a map from status label to ticket list. The
 * filter text opens a dialog listing those labels plus an "all" label. The chosen position comes
 * back through onItemClick under the dialog container id and swaps the adapter's list. Tapping a
 * ticket opens the comments screen with request code 103: result 106 moves the returned ticket to
 * the top of the lists, result 105 is passed on to this screen's caller, and back or home returns
 * the last updated ticket with 106.
 */
package com.fsn.nykaa.help_center.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.help_center.listeners.HelpCenterListener;
import com.fsn.nykaa.help_center.models.data.AllTickets;
import com.fsn.nykaa.help_center.models.data.ZendeskUserTicket;
import com.fsn.nykaa.help_center.utils.HelpCenterUtils;
import com.fsn.nykaa.help_center.views.adapters.TicketsAdapter;
import com.fsn.nykaa.help_center.views.fragments.FilterOptionsDialogFragment;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class HelpCenterAllTicketsActivity extends NykaaBaseActivity implements HelpCenterListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_filter_tickets)
    TextView mTvFilterTickets;
    @BindView(R.id.rv_tickets)
    RecyclerView mRvTickets;

    /**
     * Keys are the filter labels and values are ticket lists, cast to ArrayList when a filter is
     * chosen; it stays null if the intent carries no such extra.
     */
    private HashMap statusMap;
    private AllTickets allTickets;
    private TicketsAdapter ticketsAdapter;

    private ArrayList<String> filterOptions;
    /**
     * Index into filterOptions, where 0 is the "all" label; it stays 0 until a filter is picked,
     * and applyUpdatedTicket uses it to skip the filtered list.
     */
    private int selectedFilterIndex;

    /**
     * A null or empty value means the full list is shown; refreshTicketList and onItemClick both
     * follow this rule.
     */
    private ArrayList<ZendeskUserTicket> filteredTickets;
    /**
     * Holds the last ticket returned by the comments screen so returnResult can hand it back.
     */
    private ZendeskUserTicket updatedTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_help_center_tickets);
        ButterKnife.bind(this);
        setUpToolbar(mToolbar, getString(R.string.title_all_tickets));
        // Must run before setupRecyclerView, which builds the adapter from allTickets.
        readIntentExtras();
        setupRecyclerView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onResponse(Object response, String identifier) {

    }

    @Override
    public void onTokenReceived(String token) {

    }

    @Override
    public void onRequestSent(String url, String API_TAG, JSONObject jsonObject, String requestType, String postRequestBodyString) {

    }

    @Override
    public void onUrlOpened(String url) {

    }

    // Filter options are the status keys, with the "all tickets" entry first.
    private void loadFilterOptions() {
        // The keys come in the map's own iteration order; inserting the "all" label at index 0
        // afterwards shifts them to 1..n, so a dialog position maps straight to filterOptions.
        Set keySet = statusMap.keySet();
        filterOptions = new ArrayList<>();
        for (String key : (Set<String>)keySet) {
            filterOptions.add(key);
        }
        filterOptions.add(0, getString(R.string.all_tickets_label));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without an intent both fields stay null and setupRecyclerView sets no adapter.
        if (intent != null) {
            allTickets = intent.getParcelableExtra("all_tickets_data");
            statusMap = (HashMap) intent.getSerializableExtra("status_map");
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvTickets.setLayoutManager(layoutManager);

        if (allTickets == null) return;
        ticketsAdapter = new TicketsAdapter(this, allTickets.getTicketsList(), this);
        ticketsAdapter.setStatusColors(new HelpCenterUtils().getDefaultParams());
        mRvTickets.setAdapter(ticketsAdapter);
    }

    private void refreshTicketList() {
        // A non-empty filtered list wins, so a status whose list is empty shows every ticket
        // instead of nothing.
        if (filteredTickets != null && filteredTickets.size() > 0) {
            ticketsAdapter.setTickets(filteredTickets);
        } else {
            ticketsAdapter.setTickets(allTickets != null ? allTickets.getTicketsList() : null);
        }
    }

    @OnClick(R.id.tv_filter_tickets)
    public void filterTickets() {
        // Options are rebuilt on each open, so they follow the current statusMap keys.
        loadFilterOptions();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FilterOptionsDialogFragment filterOptionsDialogFragment = FilterOptionsDialogFragment.newInstance(filterOptions, mTvFilterTickets.getText().toString());
        // commitAllowingStateLoss lets the dialog be added even after the activity's state was
        // saved, at the risk of it being dropped on restore.
        fragmentManager.beginTransaction().add(filterOptionsDialogFragment, "filter_dialog").commitAllowingStateLoss();
    }

    @Override
    public void onItemClick(View view, int position) {
        // One callback serves both ticket rows and the filter dialog, told apart by the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.ll_ticket_info:
                ZendeskUserTicket ticket = null;
                // The position indexes whichever list is on screen, chosen by the same rule as
                // refreshTicketList.
                if (filteredTickets != null && filteredTickets.size() > 0) {
                    ticket = (ZendeskUserTicket) filteredTickets.get(position);
                } else if (allTickets != null && allTickets.getTicketsList() != null && allTickets.getTicketsList().size() > 0) {
                    ticket = (ZendeskUserTicket) allTickets.getTicketsList().get(position);
                }
                if (ticket == null) return;
                Intent intent = new Intent(HelpCenterAllTicketsActivity.this, HelpCenterCommentsActivity.class);
                intent.putExtra("zendesk_ticket", ticket);
                startActivityForResult(intent, 103);
                break;
            case R.id.ll_dialog_container:
                if (filterOptions == null || filterOptions.size() <= 0 || ticketsAdapter == null || statusMap == null) return;

                // If statusMap has no entry for the chosen label, as can happen for the "all"
                // label, filteredTickets becomes null and the full list is shown.
                selectedFilterIndex = position;
                mTvFilterTickets.setText(filterOptions.get(position));
                filteredTickets = (ArrayList) statusMap.get(filterOptions.get(position));
                refreshTicketList();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the comments screen started with 103 are handled here.
        if (requestCode != 103) return;
        // Code 105 is re-sent to this screen's caller before closing, so the chain of screens
        // unwinds together.
        if (resultCode == 105) {
            setResult(105);
            finish();
        }else if (resultCode == 106 && data != null) {
            updatedTicket = data.getParcelableExtra("zendesk_ticket");
            applyUpdatedTicket();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called because returnResult sets the result and finishes on its own.
        returnResult();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            returnResult();
        }
        // Returns true for every item, marking all of them handled.
        return true;
    }

    // Passes the last updated ticket back to the caller, if any.
    private void returnResult() {
        // With no update the result is left at its default.
        if (updatedTicket != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("zendesk_ticket", updatedTicket);
            setResult(106, resultIntent);
        }
        finish();
    }

    /**
     * Linear search by ticket id; only the update date is copied, then the entry moves to index 0,
     * e.g. [A,B,C] with B updated becomes [B,A,C]; the loop stops at the first match.
     */
    private void moveUpdatedTicketInAll() {
        for (int i = 0; i < allTickets.getTicketsList().size(); i++) {
            ZendeskUserTicket current = (ZendeskUserTicket) allTickets.getTicketsList().get(i);
            if (updatedTicket != null && updatedTicket.getTicketId().equals(current.getTicketId())) {
                current.setTicketUpdateDate(updatedTicket.getTicketUpdateDate());
                allTickets.getTicketsList().remove(i);
                allTickets.getTicketsList().add(0, current);
                break;
            }
        }
    }

    /**
     * Same move within the filtered list, which is then stored back in statusMap under the
     * selected label.
     */
    private void moveUpdatedTicketInFiltered() {
        for (int i = 0; i < filteredTickets.size(); i++) {
            ZendeskUserTicket current = (ZendeskUserTicket) filteredTickets.get(i);
            if (updatedTicket != null && updatedTicket.getTicketId().equals(current.getTicketId())) {
                current.setTicketUpdateDate(updatedTicket.getTicketUpdateDate());
                filteredTickets.remove(i);
                filteredTickets.add(0, current);
                statusMap.put(filterOptions.get(selectedFilterIndex), filteredTickets);
                break;
            }
        }
    }

    // Moves the updated ticket to the top of the filtered and full lists, then redraws.
    private void applyUpdatedTicket() {
        // Skipped while the "all" label is selected, since the full list is then the one on
        // screen.
        if (selectedFilterIndex != 0 && filteredTickets != null) {
            moveUpdatedTicketInFiltered();
        }
        // The full list is always reordered so it stays current even while a filter is active.
        moveUpdatedTicketInAll();
        refreshTicketList();
    }
}
