/*
 * Binds a list of ProductImageModel thumbnails into a RecyclerView and draws a black border on
 * items whose isSelectedImg flag is set. The constructor marks the first image selected. A tap
 * sends the tapped image's URL to the ViewActionListener, makes that item the only selected one,
 * and redraws the list. The selection flag is stored on the model objects in the list that was
 * passed in, not in the adapter, so it survives rebinding.
 */
package com.fsn.nykaa.pdp.productoption.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.model.ProductImageModel;
import com.fsn.nykaa.pdp.productoption.listeners.ViewActionListener;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class ProductImageAdapter extends RecyclerView.Adapter<ProductImageAdapter.ImageViewHolder>
{

    /**
     * Raw list; each element is cast to ProductImageModel wherever it is read.
     */
    ArrayList              images;
    Context                context;
    ViewActionListener     itemClickListener;

    public class ImageViewHolder extends RecyclerView.ViewHolder
    {

        AppCompatImageView image;

        public ImageViewHolder(final View view)
        {
            super(view);

            this.image = view.findViewById(R.id.img_product_image);
        }
    }

    /**
     * A null or empty list makes get(0) throw. The exception is only printed, so the adapter is
     * still built with no image selected.
     */
    public ProductImageAdapter(final Context context, final ArrayList images, final ViewActionListener itemClickListener)
    {
        try
        {
            ((ProductImageModel) images.get(0)).isSelectedImg = true;
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        this.images = images;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product_child_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position)
    {
        this.bindImageHolder(holder, position);
    }

    /**
     * Swaps the list reference without notifying the RecyclerView and without marking any image
     * selected, so the caller must trigger a refresh.
     */
    public void setImages(final ArrayList mImages)
    {
        this.images = mImages;
    }

    @Override
    public int getItemCount()
    {
        // Null and empty lists both report zero items.
        if ((this.images != null) && (this.images.size() > 0))
        {
            return this.images.size();
        }
        else
        {
            return 0;
        }
    }

    public void bindImageHolder(final ImageViewHolder holder, final int position)
    {
        try
        {
            // Reads the item through holder.getAdapterPosition() rather than the position
            // argument. Two drawables act as fallbacks while the image loads or if it fails.
            ImageLoader2.getInstance().loadImage(holder.image, ((ProductImageModel) this.images.get(holder.getAdapterPosition())).getImageUrl(), R.drawable.image_placeholder, R.drawable.nykaa_thumb_placeholder);

            if (((ProductImageModel) this.images.get(holder.getAdapterPosition())).isSelectedImg)
            {
                holder.image.setBackground(ContextCompat.getDrawable(this.context, R.drawable.border_rectangle_black));
            }
            else
            {
                // The border is cleared explicitly because a recycled holder may still carry the
                // previous item's border.
                holder.image.setBackground(null);
            }
        }
        catch (final Exception e)
        {
            // A failed cast or load is only printed; the click listener below is still attached.
            e.printStackTrace();
        }
        holder.image.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(final View v)
            {
                // NO_POSITION means the item is no longer in the adapter, and indexing the list
                // with it would throw.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                {
                    ProductImageAdapter.this.itemClickListener.onAction(((ProductImageModel) ProductImageAdapter.this.images.get(holder.getAdapterPosition())).getImageUrl());

                    // Clears every other flag so one item stays selected; tapping index 2 of four
                    // images leaves the flags false, false, true, false.
                    for (int i = 0; i < ProductImageAdapter.this.images.size(); i++)
                    {
                        if (i == holder.getAdapterPosition())
                        {
                            ((ProductImageModel) ProductImageAdapter.this.images.get(i)).isSelectedImg = true;
                        }
                        else
                        {
                            ((ProductImageModel) ProductImageAdapter.this.images.get(i)).isSelectedImg = false;
                        }
                    }
                    // A full refresh is needed because the previously selected item, wherever it
                    // is, must lose its border.
                    ProductImageAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }

}
