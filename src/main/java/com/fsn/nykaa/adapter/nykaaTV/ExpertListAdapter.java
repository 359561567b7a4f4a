/*
 * Shows a list of Expert objects in a RecyclerView, one NykaaTVExpertItemView per row, and reports
 * row taps to the ExpertSelectionListener given at construction. Experts can only be appended,
 * through addExperts, which notifies the inserted range. getExperts returns the backing list
 * itself, not a copy.
 */
package com.fsn.nykaa.adapter.nykaaTV;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.listeners.ExpertSelectionListener;
import com.fsn.nykaa.model.objects.nykaaTV.Expert;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVExpertItemView;

import java.util.ArrayList;
import java.util.List;

public class ExpertListAdapter extends RecyclerView.Adapter {

    private ExpertSelectionListener expertListener;
    /**
     * Raw list whose entries are Expert objects; binding and click handling cast each entry back
     * to Expert.
     */
    private ArrayList experts = new ArrayList();

    public ExpertListAdapter(ExpertSelectionListener expertSelectionListener) {
        this.expertListener = expertSelectionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NykaaTVExpertItemView expertView = new NykaaTVExpertItemView(parent.getContext());
        return new ExpertViewHolder(expertView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((NykaaTVExpertItemView)holder.itemView).setData((Expert) experts.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(expertListener != null) {
                    // The row's position is read when the tap happens, not captured at bind time,
                    // so the expert reported matches the row's current position even after later
                    // insertions.
                    expertListener.onExpertSelected((Expert) experts.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return experts.size();
    }

    public void addExperts(List<Expert> experts) {
        this.experts.addAll(experts);
        // The range start is the new size minus the added count, so this must run after addAll;
        // for example 4 existing plus 3 added gives size 7, start 4 and count 3.
        notifyItemRangeInserted(this.experts.size() - experts.size(), experts.size());
    }

    public ArrayList getExperts() {
        return experts;
    }

    class ExpertViewHolder extends RecyclerView.ViewHolder {
        ExpertViewHolder(View itemView) {
            super(itemView);
        }
    }
}
