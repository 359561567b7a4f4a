/*
 * Shows a vertical list of free-sample groups, each as a HorizontalScrollingWidget holding its own
 * FreeSamplesAdapter of products. replaceSamples swaps in new groups, and bindSample pushes each
 * group's title, offer text, product list and status filter into that inner adapter. The
 * FreeProductListener should be set before holders are created, because each holder passes it to
 * its inner adapter only once, in its constructor.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.checkout_v2.models.data.FreeProductData;
import com.fsn.nykaa.checkout_v2.models.data.SingleFreeSampleData;
import com.fsn.nykaa.checkout_v2.utils.listeners.FreeProductListener;
import com.fsn.nykaa.checkout_v2.widgets.HorizontalScrollingWidget;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.EdgeSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MultipleFreeSamplesAdapter extends RecyclerView.Adapter {
    /**
     * replaceSamples copies the caller's items into this list, so later changes to the caller's
     * list are not seen until it is passed again.
     */
    private List<SingleFreeSampleData> samples = new ArrayList<>();
    private FreeProductListener listener;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiple_free_samples, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * The old items are cleared before addAll runs, so a null argument throws after the list has
     * already been emptied.
     */
    public void replaceSamples(List<SingleFreeSampleData> list) {
        samples.clear();
        samples.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(FreeProductListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return samples != null ? samples.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindSample((ItemViewHolder) viewHolder, position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.horizontalScrollingWidget)
        protected HorizontalScrollingWidget<FreeProductData> mHorizontalScrollingWidget;
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Each holder creates its inner adapter once; bindSample later reads it back from the
            // widget's RecyclerView and casts it, so it must stay a FreeSamplesAdapter.
            FreeSamplesAdapter adapter = new FreeSamplesAdapter(view.getContext());
            adapter.setListener(listener);
            mHorizontalScrollingWidget.setAdapter(adapter);
            mHorizontalScrollingWidget.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mHorizontalScrollingWidget.setItemDecorator(new EdgeSpacingItemDecoration(view.getContext(), 8));
        }
    }

    public void bindSample(ItemViewHolder holder, int position) {
        holder.mHorizontalScrollingWidget.setTitle(samples.get(position).getFreeSampleMessage());
        holder.mHorizontalScrollingWidget.setSubTitle(samples.get(position).getOfferText());

        FreeSamplesAdapter adapter = (FreeSamplesAdapter) holder.mHorizontalScrollingWidget.getRecyclerView().getAdapter();

        // When every eligible sample is claimed, e.g. 2 of 2, the Disabled status filter is
        // applied; with 1 of 2 it is reset to null, which also clears a filter left on a recycled
        // holder.
        if(samples.get(position).getEligibleFreeSamplesCount() == samples.get(position).getClaimedFreeSamplesCount()) {
            adapter.setSampleStatusFilter(FreeProductData.FreeSampleStatus.Disabled);
        } else {
            adapter.setSampleStatusFilter(null);
        }

        adapter.setItems(samples.get(position).getFreeSampleProductsList());
    }
}
