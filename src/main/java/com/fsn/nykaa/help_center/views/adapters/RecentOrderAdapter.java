/*
 * Shows the item images of one recent order as a list of thumbnails, one per entry in the order's
 * item list. getItemCount reads that list from the held RecentOrderData and returns 0 when the
 * order or its list is null or empty. bindItem loads each item's image URL through the Volley
 * ImageLoader. A tap on any thumbnail opens order tracking for the order's id. setRecentOrder
 * swaps in a new order and refreshes every row.
 */
package com.fsn.nykaa.help_center.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.checkout_v2.models.data.OrderItemData;
import com.fsn.nykaa.help_center.listeners.HelpCenterListener;
import com.fsn.nykaa.model.objects.RecentOrderData;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.DynamicHeightImageView;

import java.util.ArrayList;

public class RecentOrderAdapter extends RecyclerView.Adapter {

    private final Context context;
    private RecentOrderData recentOrder;
    private final HelpCenterListener listener;
    private final ImageLoader imageLoader;

    public RecentOrderAdapter(Context context, RecentOrderData recentOrder, HelpCenterListener listener) {
        this.context = context;
        this.recentOrder = recentOrder;
        this.listener = listener;
        // One loader, taken from the REST client singleton, serves every row of this adapter.
        this.imageLoader = NykaaRestClient.getInstance(this.context).getImageLoader();
    }

    public void bindItem(OrderViewHolder holder, int position) {
        // The item list is read again on each bind, and position indexes it directly.
        ArrayList<OrderItemData> itemData = recentOrder.getItemsDataArr();
        holder.itemImage.setImageUrl(itemData.get(position).getImageUrl(), imageLoader);
        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every thumbnail opens tracking for the same order id, whichever item was tapped.
                NKUtils.openOrderTracking(context, recentOrder.getOrderId());
            }
        });
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_recent_order_item, parent, false);

        return new OrderViewHolder(view);
    }

    public void setRecentOrder(RecentOrderData recentOrder) {
        this.recentOrder = recentOrder;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (recentOrder != null && recentOrder.getItemsDataArr() != null && recentOrder.getItemsDataArr().size() > 0) {
            return recentOrder.getItemsDataArr().size();
        } else  {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((OrderViewHolder)holder, position);
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {

        private final DynamicHeightImageView itemImage;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.iv_item_ordered);
            // The height ratio is set once per holder at creation, so every row that reuses this
            // holder keeps it.
            itemImage.setHeightRatio(1.0);
        }
    }
}
