/*
 * Shows a list of email addresses as rows, with one row highlighted and the first row selected at
 * the start. Each row is inflated from item_email_selector. bindEmail fills in the text, chooses
 * the selected or unselected icon and colour, and sets a click handler. Tapping a different row
 * moves the shared selectedPosition and reports that email and its position to the listener, if
 * one was given. All rows are then redrawn, so only the new row shows as selected.
 */
package com.fsn.nykaa.authentication.views.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.authentication.models.data.EmailData;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

import java.util.ArrayList;

public class EmailIdRecyclerAdapter extends RecyclerView.Adapter {
    public interface EmailSelectionListener{
        void onEmailSelected(Object selectedEmail, int position);
    }

    private Context context;
    private ArrayList emails;
    private EmailSelectionListener listener;
    /**
     * Index of the highlighted row; 0 means the first email shows as selected before any tap.
     */
    private int selectedPosition = 0;

    public EmailIdRecyclerAdapter(Context context, ArrayList emails, EmailSelectionListener listener){
        this.context = context;
        this.emails = emails;
        this.listener = listener;
    }

    @Override
    public EmailIdRecyclerAdapter.EmailIdViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View container = LayoutInflater.from(context).inflate(R.layout.item_email_selector, viewGroup, false);
        EmailIdRecyclerAdapter.EmailIdViewHolder viewHolder = new EmailIdRecyclerAdapter.EmailIdViewHolder(container);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        if (emails == null) {
            return 0;
        } else {
            return emails.size();
        }
    }

    public void bindEmail(final EmailIdRecyclerAdapter.EmailIdViewHolder holder, final int position) {
        // List entries have no type and are cast to EmailData here; this captured email is the one
        // passed to the listener on a tap.
        final EmailData email = (EmailData) emails.get(holder.getAdapterPosition());
        holder.tvEmail.setText(email.getValue());
        // Selected and unselected indicator drawables
        if (position == selectedPosition) {
            holder.ivEmail.setImageResource(R.drawable.ic_email_selected);
            holder.tvEmail.setTextColor(ContextCompat.getColor(context, R.color.nykaa_pink));
        } else {
            holder.ivEmail.setImageResource(R.drawable.ic_email_unselected);
            holder.tvEmail.setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey));
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 0 selected, tapping row 2 sets selectedPosition to 2 and calls
                // the listener with that row's email and 2. Tapping row 2 again does nothing.
                if (holder.getAdapterPosition() != selectedPosition) {
                    selectedPosition = holder.getAdapterPosition();
                    if (listener != null) {
                        listener.onEmailSelected(email, selectedPosition);
                    }
                    // Rebinding every row is what puts the previous row back to the unselected
                    // icon and grey text.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder comes from onCreateViewHolder, so this cast always holds.
        bindEmail((EmailIdViewHolder) holder, position);
    }

    class EmailIdViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_email)
        ImageView ivEmail;
        @BindView(R.id.tv_email)
        TextView tvEmail;
        View rootView;

        EmailIdViewHolder(View v) {
            super(v);
            // Fills ivEmail and tvEmail, so it must run before tvEmail is read below.
            ButterKnife.bind(this, v);
            rootView = v;
            // Apply the typography but keep the text colors from the layout
            ColorStateList originalColors = tvEmail.getTextColors();
            TextStyler.Companion.applyTextStyle(tvEmail, context, TypographyResolver.TextStyle2.BodyMedium);
            tvEmail.setTextColor(originalColors);
        }
    }
}
