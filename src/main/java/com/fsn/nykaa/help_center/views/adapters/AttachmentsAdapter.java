/*
 * Shows one row per attachment plus one trailing row that acts as the add-attachment button.
 * setAttachments replaces the list and redraws everything. getItemCount always reports one row
 * more than the list holds, or a single row when the list is null or empty. onBindViewHolder
 * decides between an attachment row and the add row by comparing the row's position with the list
 * size. Tapping the add row's frame reports to the listener, and tapping an attachment's name
 * opens HelpCenterWebViewActivity with that attachment's mapped content URL.
 */
package com.fsn.nykaa.help_center.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.help_center.listeners.HelpCenterListener;
import com.fsn.nykaa.help_center.models.data.Attachment;
import com.fsn.nykaa.help_center.views.activities.HelpCenterWebViewActivity;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class AttachmentsAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Raw list of Attachment objects, null until setAttachments is called; null and empty both
     * leave only the add row on screen.
     */
    private ArrayList attachments;
    private final HelpCenterListener listener;
    private final ImageLoader imageLoader;

    public AttachmentsAdapter(Context context, HelpCenterListener listener) {
        this.context = context;
        this.listener = listener;
        // The image loader is taken once, at construction, from the REST client singleton for this
        // context.
        this.imageLoader = NykaaRestClient.getInstance(context).getImageLoader();
    }

    public void setAttachments(ArrayList attachments) {
        this.attachments = attachments;
        // A full refresh, because the list reference is swapped wholesale and no per-item change
        // is known.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the "add attachment" button
        if (attachments != null && attachments.size() > 0) {
            // Example: with 3 attachments this returns 4, so positions 0 to 2 are attachments and
            // position 3 is the add row.
            return attachments.size()+1;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click listeners below capture this bind-time value, not the value at the moment of
        // the tap.
        int adapterPosition = holder.getAdapterPosition();
        AttachmentViewHolder viewHolder = (AttachmentViewHolder) holder;
        if (attachments != null && adapterPosition < attachments.size()) {
            // The regex-escaped dot splits on literal dots, so "receipt.scan.pdf" shows as
            // "receipt". A name with no dot yields a one-element array holding the whole name.
            String name[] = ((Attachment) attachments.get(adapterPosition)).getFileName().split("\\.");
            viewHolder.imageName.setVisibility(View.VISIBLE);
            // Split drops trailing empty strings, so a name made only of dots gives an empty
            // array, and the full file name is shown instead.
            viewHolder.imageName.setText((name!= null && name.length>0)?name[0]: ((Attachment) attachments.get(adapterPosition)).getFileName());
            // Clears any icon left on a recycled holder that last showed the add row.
            viewHolder.attachmentImage.setImageDrawable(null);
        } else {
            viewHolder.imageName.setVisibility(View.GONE);
            viewHolder.attachmentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_grey_24dp));
        }

        viewHolder.addAttachmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the add row reaches the listener: either the list is null or this row's
                // position equals the list size. Example: with 2 attachments, only a tap on
                // position 2 calls onItemClick.
                if (listener != null && (
                        attachments == null ||
                        attachments.size() == adapterPosition
                )
                )
                    listener.onItemClick(viewHolder.addAttachmentLayout, adapterPosition);
            }
        });

        viewHolder.imageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HelpCenterWebViewActivity.class);
                // The URL goes under the "html_url" extra, which is the same key CommentsAdapter
                // uses for its links.
                intent.putExtra("html_url", ((Attachment)attachments.get(adapterPosition)).getMappedContentImageUrl());
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_attachments_adapter, parent, false);

        return new AttachmentViewHolder(view);
    }

    public class AttachmentViewHolder extends RecyclerView.ViewHolder {

        private final FrameLayout addAttachmentLayout;
        private final ImageView attachmentImage;
        private final TextView imageName;

        public AttachmentViewHolder(@NonNull View itemView) {
            super(itemView);
            addAttachmentLayout = itemView.findViewById(R.id.ll_add_attachment);
            attachmentImage = itemView.findViewById(R.id.iv_attachment);
            imageName = itemView.findViewById(R.id.tv_image_name);
        }
    }
}
