/*
 * Shows free sample products, each with an image, name, pack size and an add/remove button, on top
 * of GenericAdapter, which supplies the content/empty row split. The label and enabled state of
 * the button come from each product's FreeSampleStatus together with an adapter-wide status
 * filter. setItems diffs the old and new lists so that only the rows that changed are updated. A
 * tap on the button resolves the row's position at click time and reports the product to the
 * FreeProductListener.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.checkout_v2.models.data.FreeProductData;
import com.fsn.nykaa.checkout_v2.utils.diffutils.ObjectDiffCallback;
import com.fsn.nykaa.checkout_v2.utils.listeners.FreeProductListener;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;
import java.util.List;

public class FreeSamplesAdapter extends GenericAdapter {
    /**
     * Owned by the adapter. setItems refills this same list instead of replacing it.
     */
    private List items = new ArrayList<>();
    /**
     * When this is Disabled, every product whose status is not Remove gets a disabled button.
     * Setting it does not redraw; the filter is applied at the next bind.
     */
    private FreeProductData.FreeSampleStatus sampleStatusFilter;
    private FreeProductListener listener;

    public FreeSamplesAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void bindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final FreeProductData product = (FreeProductData) items.get(position);

        // An out-of-memory failure while loading the image is caught, so the row still gets its
        // text and button.
        try {
            itemViewHolder.mIvProductImage.setHeightRatio(1.0);
            ImageLoader2.getInstance().loadImage(itemViewHolder.mIvProductImage, product.getImageUrl(), 0, 0, Bitmap.CompressFormat.WEBP, 50, ImageScaleType.None);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

        itemViewHolder.mTvProductName.setText(product.getName());

        if (!TextUtils.isEmpty(product.getPackSize())) {
            itemViewHolder.mTvProductQuantity.setVisibility(View.VISIBLE);
            itemViewHolder.mTvProductQuantity.setText(product.getPackSize());
        } else {
            // INVISIBLE rather than GONE keeps the row height the same whether or not a pack size
            // is present.
            itemViewHolder.mTvProductQuantity.setVisibility(View.INVISIBLE);
        }

        if (product.getFreeSampleStatus() != null) {
            // The title is passed to setText(int), so it is used as a string resource id.
            itemViewHolder.mTvAddRemove.setText(product.getFreeSampleStatus().getButtonTitle().intValue());

            // Remove is checked before the filter, so an already chosen sample can still be
            // removed while the others are disabled.
            if (product.getFreeSampleStatus() == FreeProductData.FreeSampleStatus.Remove) {
                itemViewHolder.mTvAddRemove.setEnabled(true);
                itemViewHolder.mLlSelectedStrip.setVisibility(View.VISIBLE);
            } else if (sampleStatusFilter == FreeProductData.FreeSampleStatus.Disabled) {
                itemViewHolder.mTvAddRemove.setEnabled(false);
                itemViewHolder.mLlSelectedStrip.setVisibility(View.INVISIBLE);
            } else if (product.getFreeSampleStatus() == FreeProductData.FreeSampleStatus.AddToBag) {
                itemViewHolder.mTvAddRemove.setEnabled(true);
                itemViewHolder.mLlSelectedStrip.setVisibility(View.INVISIBLE);
            } else {
                itemViewHolder.mTvAddRemove.setEnabled(false);
                itemViewHolder.mLlSelectedStrip.setVisibility(View.INVISIBLE);
            }
        } else {
            // A product without a status shows the add label but cannot be tapped.
            itemViewHolder.mTvAddRemove.setText(FreeProductData.FreeSampleStatus.AddToBag.getButtonTitle().intValue());
            itemViewHolder.mTvAddRemove.setEnabled(false);
            itemViewHolder.mLlSelectedStrip.setVisibility(View.INVISIBLE);
        }

        itemViewHolder.mTvAddRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so the
                // report matches the current list. Taps that resolve outside items are dropped.
                int currentPosition = getContentPosition(itemViewHolder.getAdapterPosition());
                if (listener != null && currentPosition >= 0 && currentPosition < items.size()) {
                    // Reports the row's current position and the product now at that position.
                    listener.onFreeProductSelected(currentPosition, (FreeProductData) items.get(currentPosition));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent,
                                                         int viewType) {
        // The base adapter always counts one empty-slot row; here it is a blank, zero-size row.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_multiple_free_samples_child;
    }

    public void setSampleStatusFilter(FreeProductData.FreeSampleStatus sampleStatusFilter) {
        this.sampleStatusFilter = sampleStatusFilter;
    }

    public void setItems(List items) {
        // The diff is calculated before the list is cleared, so it compares the old rows with the
        // new ones.
        final DiffUtil.DiffResult itemDiffResult = DiffUtil.calculateDiff(new ObjectDiffCallback(this.items, items));
        this.items.clear();
        this.items.addAll(items);

        itemDiffResult.dispatchUpdatesTo(this);
    }

    public void setListener(FreeProductListener listener) {
        this.listener = listener;
    }
}
