/*
 * Shows product image thumbnails in a list, each backed by a ProductImageModel in the images list.
 * Binding draws a border on models flagged as selected, loads the image and marks videos with a
 * play icon. It also wires a tap to the optional ResultListener with the row's position and model.
 * The adapter only reads the selection flag, so whoever owns the list sets isSelectedImg and
 * refreshes the adapter to move the border.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.listeners.ResultListener;
import com.fsn.nykaa.model.ProductImageModel;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class ThumbnailAdapter extends RecyclerView.Adapter {

    private ArrayList images;
    private Context context;
    private ResultListener clickListener;

    public ThumbnailAdapter(Context context, ArrayList images) {
        this.context = context;
        this.images = images;
    }

    public void bindThumbnail(final ThumbnailViewHolder holder, int position) {
        // The model is looked up by the holder's adapter position, not by the position argument. A
        // null entry leaves the row as its last bind left it, click handler included.
        ProductImageModel model = (ProductImageModel) images.get(holder.getAdapterPosition());
        if (model != null) {
            if (model.isSelectedImg) {
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.discount_text_view_border));
            } else {
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.transparent_white));
            }

            // A play icon appears only when a model has both an image URL and a video URL; with no
            // image URL, the row hides both views.
            if (!TextUtils.isEmpty(model.getImageUrl())) {
                holder.thumbImage.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().loadImage(holder.thumbImage, model.getImageUrl(),
                        R.drawable.image_placeholder, R.drawable.option_image_error,
                        Bitmap.CompressFormat.PNG, 100, ImageScaleType.None);

                if (!TextUtils.isEmpty(model.getVideoUrl())) {
                    holder.playIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.playIcon.setVisibility(View.GONE);
                }
            } else {
                holder.thumbImage.setVisibility(View.GONE);
                holder.playIcon.setVisibility(View.GONE);
            }

            holder.container.setOnClickListener(v -> onThumbnailClick(holder, model, v));
        }
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThumbnailViewHolder vh;
        View v = LayoutInflater.from(context).inflate(R.layout.thumbnail_image_item, parent, false);
        vh = new ThumbnailViewHolder(v);
        return vh;
    }

    public void setClickListener(ResultListener listener) {
        this.clickListener = listener;
    }

    /**
     * The position is read at click time, so it reflects any moves since the row was bound; with
     * no listener set, taps are ignored.
     */
    private void onThumbnailClick(final ThumbnailViewHolder holder, final ProductImageModel model, View view) {
        if (this.clickListener != null)
            this.clickListener.onResult(holder.getAdapterPosition(), model);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindThumbnail((ThumbnailViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null images list counts as empty.
        return (images == null) ? 0 : images.size();
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView thumbImage;
        View container;
        ImageView playIcon;

        public ThumbnailViewHolder(View v) {
            super(v);
            this.container = v;
            this.thumbImage = v.findViewById(R.id.product_thumb_img);
            this.playIcon = v.findViewById(R.id.product_thumb_play);
        }
    }


}
