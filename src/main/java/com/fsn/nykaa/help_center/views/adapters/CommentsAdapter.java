/*
 * Renders a ticket's comments, one row each. A row holds the author, the date, an HTML body with
 * clickable links, an optional list of labelled links that open in HelpCenterWebViewActivity, and
 * an avatar chosen by whether the comment comes from an agent. onBindViewHolder hands off to
 * bindComment, which fills the plain fields and then calls bindCommentBody, bindImageLinks and
 * updateDividerVisibility in turn. setComments replaces the list and refreshes everything.
 * getItemCount treats a null or empty list as zero rows, so binding only runs when the list has
 * entries.
 */
package com.fsn.nykaa.help_center.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.help_center.models.data.Comments;
import com.fsn.nykaa.help_center.views.activities.HelpCenterWebViewActivity;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class CommentsAdapter extends RecyclerView.Adapter {
    private final Context context;
    private ArrayList comments;

    public CommentsAdapter(Context context, ArrayList comments) {
        this.comments = comments;
        this.context = context;
    }

    /**
     * Hides the divider under the last row only. Example: with 3 comments, only position 2 loses
     * its divider.
     */
    private void updateDividerVisibility(CommentViewHolder holder, int position) {
        if (position == comments.size()-1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    private void bindImageLinks(CommentViewHolder holder, Comments comment) {
        ArrayList<String> links = comment.getImageLinks();
        if (links != null && links.size() > 0) {
            holder.imageLinksLayout.setVisibility(View.VISIBLE);
            // Holders are recycled, so old link views must be cleared first; otherwise links from
            // an earlier comment would pile up under this one.
            holder.imageLinksLayout.removeAllViews();
            for (int i =0 ; i < links.size(); i++) {
                // Each entry is "label::url"
                final String[] linkParts = links.get(i).split("::");
                // Only entries that split into exactly two parts become links. "Photo::u" gives
                // label "Photo" and URL "u", while "a::b::c" (three parts) and text with no "::"
                // (one part) are skipped.
                if (linkParts != null && linkParts.length == 2) {
                    TextView imageLink = new TextView(context);
                    imageLink.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    imageLink.setText(linkParts[0]);
                    imageLink.setTextColor(context.getResources().getColor(R.color.nykaa_pink));
                    holder.imageLinksLayout.addView(imageLink);

                    imageLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, HelpCenterWebViewActivity.class);
                            // The listener captures this entry's own parts array, so each link
                            // opens its own URL.
                            intent.putExtra("html_url", linkParts[1]);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        } else {
            // INVISIBLE keeps the layout's space reserved; it does not collapse it as GONE would.
            holder.imageLinksLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void bindCommentBody(CommentViewHolder holder, Comments comment) {
        // From API 24 the flagged fromHtml overload is used, and older devices use the
        // single-argument form. Both parse the body only after trimming surrounding whitespace.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.commentText.setText(Html.fromHtml(comment.getCommentHtmlBody().trim(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.commentText.setText(Html.fromHtml(comment.getCommentHtmlBody().trim()));
        }
    }

    public void bindComment(CommentViewHolder holder, int position) {
        // Looks the comment up by the holder's adapter position, not by the position parameter.
        Comments comment = (Comments) comments.get(holder.getAdapterPosition());
        holder.userName.setText(comment.getUserName());
        holder.ticketDate.setText(comment.getCreatedDate());
        // Set before the text so that links inside the parsed HTML respond to taps.
        holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
        bindCommentBody(holder, comment);
        bindImageLinks(holder, comment);
        updateDividerVisibility(holder, holder.getAdapterPosition());

        // A non-agent comment gets the generic account icon, and an agent comment gets the
        // assistant icon.
        if (!comment.isUserAgent()) {
            holder.userAvatar.setImageResource(R.drawable.ic_account_circle_black_24dp);
        } else {
            holder.userAvatar.setImageResource(R.drawable.ic_icons_assistant);
        }
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_comments_row, parent, false);
        return new CommentViewHolder(view);
    }

    public void setComments(ArrayList comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (comments != null && comments.size() > 0) {
            return comments.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindComment((CommentViewHolder)holder, position);
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        private final ImageView userAvatar;
        private final TextView userName;
        private final TextView ticketDate;
        private final TextView commentText;
        private final LinearLayout imageLinksLayout;
        private final View divider;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            userAvatar = itemView.findViewById(R.id.iv_user);
            userName = itemView.findViewById(R.id.tv_user_name);
            ticketDate = itemView.findViewById(R.id.tv_ticket_date);
            commentText = itemView.findViewById(R.id.tv_ticket_comment);
            imageLinksLayout = itemView.findViewById(R.id.ll_image_links);
            divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
