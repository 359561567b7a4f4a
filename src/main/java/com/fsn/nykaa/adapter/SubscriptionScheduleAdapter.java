/*
 * Lists subscription schedule entries, each row a SubscriptionDetailsBox showing one Subscription.
 * Callers empty the list with clearSchedules and append with addSchedules, and each call refreshes
 * every row. Rows are inflated from list_item_subscription_schedule and filled by position in
 * bindSchedule.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.model.objects.Subscription;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.SubscriptionDetailsBox;

import java.util.ArrayList;

public class SubscriptionScheduleAdapter extends RecyclerView.Adapter {

    private final int scheduleCount = 3;
    private ArrayList schedules;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Constructor for {@link SubscriptionScheduleAdapter}
     *
     * @param context
     */
    public SubscriptionScheduleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.schedules = new ArrayList();
    }

    public void clearSchedules() {
        schedules.clear();
        notifyDataSetChanged();
    }

    public void addSchedules(ArrayList schedules) {
        // Appends to the existing entries; to replace them, call clearSchedules first. The
        // argument's elements are copied into the adapter's own list.
        this.schedules.addAll(schedules);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return schedules.size();
    }

    public void bindSchedule(ScheduleViewHolder viewHolder, int position) {
        // Elements must be Subscription objects, or the cast throws ClassCastException when the
        // row is bound.
        viewHolder.subscriptionDetailsBox.showSubscriptionDetails((Subscription) schedules.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSchedule((ScheduleViewHolder) holder, position);
    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_subscription_schedule, parent, false);
        // Inflates with attachToRoot false so the RecyclerView can attach the row itself.
        return new ScheduleViewHolder(view);
    }

    class ScheduleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_subscription_details)
        SubscriptionDetailsBox subscriptionDetailsBox;

        /**
         * Constructor for {@link ScheduleViewHolder}
         *
         * @param itemView
         */
        public ScheduleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
