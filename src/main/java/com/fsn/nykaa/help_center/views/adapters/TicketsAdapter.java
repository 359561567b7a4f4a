/*
 * Lists a user's support tickets, showing for each one the subject, mapped status, "#"-prefixed id
 * and update date. The status text takes its colour from a status-to-colour map when the map has
 * an entry for it, and falls back to charcoal grey otherwise. setTickets replaces the list and
 * refreshes. setStatusColors only stores the map, so new colours appear at the next bind. Row taps
 * pass the adapter position to the listener.
 */
package com.fsn.nykaa.help_center.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.help_center.listeners.HelpCenterListener;
import com.fsn.nykaa.help_center.models.data.ZendeskUserTicket;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TicketsAdapter extends RecyclerView.Adapter {

    private final Context context;
    private ArrayList tickets;
    private final HelpCenterListener listener;
    /**
     * Raw map from a mapped status string to a colour string for Color.parseColor. It is null
     * until setStatusColors is called, and while null every status uses the fallback colour.
     */
    private HashMap statusColors;

    public TicketsAdapter(Context context, ArrayList tickets, HelpCenterListener listener) {
        this.context = context;
        this.tickets = tickets;
        this.listener = listener;
    }

    public void bindTicket(TicketViewHolder holder, int position) {
        // Every field is read by the holder's adapter position, not by the position parameter.
        holder.subjectText.setText((((ZendeskUserTicket)tickets.get(holder.getAdapterPosition())).getTicketSubject()));
        holder.statusText.setText((((ZendeskUserTicket)tickets.get(holder.getAdapterPosition())).getTicketMappedStatus()));
        // Example: with the map {"Open" to "#2E7D32"}, an "Open" ticket is drawn in that colour,
        // while a "Solved" ticket, having no key, falls back to grey. parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (statusColors != null && statusColors.containsKey(((ZendeskUserTicket)tickets.get(holder.getAdapterPosition())).getTicketMappedStatus())) {
            holder.statusText.setTextColor(Color.parseColor((String)statusColors.get((((ZendeskUserTicket)tickets.get(holder.getAdapterPosition())).getTicketMappedStatus()))));
        } else {
            // Setting the fallback explicitly stops a recycled row from keeping a previous
            // ticket's colour.
            holder.statusText.setTextColor(context.getResources().getColor(R.color.charcoal_grey));
        }
        // Example: ticket id 1234 is displayed as "#1234".
        holder.ticketNumberText.setText("#"+(((ZendeskUserTicket)tickets.get(holder.getAdapterPosition())).getTicketId()));
        holder.dateText.setText((((ZendeskUserTicket)tickets.get(holder.getAdapterPosition())).getTicketUpdateDate()));
        // Hides the divider under the last ticket only.
        if (holder.getAdapterPosition() == tickets.size()-1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.ticketInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reads the position when the tap happens, so the listener receives the row's
                    // current place in the list.
                    listener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_all_tickets_row, parent, false);
        return new TicketViewHolder(view);
    }

    public void setTickets(ArrayList tickets) {
        this.tickets = tickets;
        notifyDataSetChanged();
    }

    public void setStatusColors(HashMap statusColors) {
        // No refresh is triggered here; rows already on screen keep their old colours until they
        // are bound again.
        this.statusColors = statusColors;
    }

    @Override
    public int getItemCount() {
        if (tickets != null && tickets.size() > 0) {
            return tickets.size();
        } else  {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTicket((TicketViewHolder)holder, position);
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {

        private final TextView subjectText;
        private final TextView statusText;
        private final TextView ticketNumberText;
        private final TextView dateText;
        private final View divider;
        private final LinearLayout ticketInfoLayout;

        public TicketViewHolder(@NonNull View itemView) {
            super(itemView);
            subjectText = itemView.findViewById(R.id.tv_ticket_subject);
            statusText = itemView.findViewById(R.id.tv_ticket_status);
            ticketNumberText = itemView.findViewById(R.id.tv_ticket_number);
            dateText = itemView.findViewById(R.id.tv_ticket_date);
            divider = itemView.findViewById(R.id.view_divider);
            ticketInfoLayout = itemView.findViewById(R.id.ll_ticket_info);
        }
    }
}
