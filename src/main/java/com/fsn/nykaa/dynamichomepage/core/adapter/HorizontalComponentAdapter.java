/*
 * Gives each child of a horizontal component a fixed width taken from the screen width and the
 * component's width percentage, and records an impression for each child it binds when a tracker
 * is set. setComponent goes through bindComponentItem, which recomputes itemWidth before passing
 * the component to the parent, so the new width is ready before any row binds. onBindViewHolder
 * forwards to bindItem. bindItem lets the parent bind the row, replaces the row's layout params
 * with itemWidth, then reports the impression. itemWidth stays 0 until a non-null component has
 * been set.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import com.fsn.nykaa.dynamichomepage.impression_tracking.ImpressionSink;
import com.fsn.nykaa.dynamichomepage.model.WidgetItem;
import in.pellalor.dynamicwidgets.listener.ItemClickListener;
import in.pellalor.dynamicwidgets.model.Component;

public class HorizontalComponentAdapter extends ComponentRecyclerViewAdapter {

    /**
     * Optional; while it is null, bindItem records no impressions. Assigned through
     * setImpressionTracker.
     */
    private ImpressionSink impressionTracker;

    /**
     * Row width in pixels, shared by every row and recomputed on each setComponent call.
     */
    int itemWidth = 0;

    public HorizontalComponentAdapter(Context context, ItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void setComponent(Component component, int position) {
        // The cast requires every component passed here to be a ComponentModel, or a
        // ClassCastException is thrown.
        bindComponentItem((ComponentModel) component, position);
    }

    @Override
    public void bindItem(in.pellalor.dynamicwidgets.adapter.ComponentAdapter.ComponentViewHolder holder, int position) {
        super.bindItem(holder, position);

        // Width is fixed and height wraps the content; while itemWidth is still 0 the row is laid
        // out with zero width.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        holder.getItemView().setLayoutParams(params);

        ComponentModel model = (ComponentModel) getComponent();
        // Impressions are skipped for CustomHeader and Banner components and for a child position
        // of -1.
        if(impressionTracker != null && model.count() >= position &&
                model.getComponentType() != ComponentModel.ComponentType.CustomHeader &&
                model.getComponentType() != ComponentModel.ComponentType.Banner &&
                model.getChildPosition() != -1) {
            // A WidgetItem child reports its asset id, tile id, 1-based position and transaction
            // id. Any other child reports a record with empty ids and a null transaction id.
            if (model.count() > 0 && model.getItem(position) instanceof WidgetItem) {
                String transactionId = ((ActionableItem) model.getItem(position)).getTransactionId();
                // The position is reported 1-based, so the first card (position 0) is sent as "1".
                impressionTracker.record("home:impressions", ((ComponentModel) getComponent()).getComponentId(), ((ActionableItem) model.getItem(position)).getAssetId(), ((ActionableItem) model.getItem(position)).getTileId(), ((ComponentModel) getComponent()).getPageSection(),
                        ((ComponentModel) getComponent()).getOriginalParentPosition(), String.valueOf(position + 1), transactionId);
            } else {
                impressionTracker.record("home:impressions", ((ComponentModel) getComponent()).getComponentId(), "", ((ComponentModel) getComponent()).getPageSection(),
                        "", ((ComponentModel) getComponent()).getOriginalParentPosition(), "", null);
            }
        }
    }

    @Override
    public ComponentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    public void bindComponentItem(ComponentModel component, int position) {
        // The width must be updated before super.setComponent so that rows bound from the new
        // component already use it.
        updateItemWidth(component);
        super.setComponent(component, position);
    }

    // Item width is the component's width percentage of the screen width
    public void updateItemWidth(ComponentModel component) {
        if(component != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // The context must be an Activity, or this cast throws.
            Activity activity = ((Activity) getContext());
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Percentage of the screen width, truncated to an int: a screen 1080 px wide with a
            // component width of 40 gives 1080 * 40 / 100.0 = 432 px.
            itemWidth = (int) ((displayMetrics.widthPixels * component.getWidth()) / 100.0f);
        }
    }

    public void setImpressionTracker(ImpressionSink tracker) {
        this.impressionTracker = tracker;
    }

    @Override
    public void onBindViewHolder(in.pellalor.dynamicwidgets.adapter.ComponentAdapter.ComponentViewHolder holder, int position) {
        ComponentViewHolder viewHolder = (ComponentViewHolder) holder;
        bindItem(viewHolder, position);
    }
}
