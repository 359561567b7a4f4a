/*
 * Shows the user's saved payment methods as content rows under one titled header, with no footers.
 * setItems copies the given methods into the adapter's own list and refreshes it.
 * SavedMethodsViewHolder binds each row with its SavedPaymentMethodsInfo, the config, its position
 * and the session set through the setters.
 */
package com.fsn.payments.main.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.util.HeaderFooterRecyclerAdapter;
import com.fsn.payments.main.viewholder.SavedMethodsViewHolder;
import com.fsn.payments.main.viewholder.SectionTitleViewHolder;
import com.fsn.payments.model.SavedPaymentMethodsInfo;
import com.fsn.payments.payment.PaymentEventListener;

import java.util.ArrayList;
import java.util.List;

public class SavedMethodsAdapter extends HeaderFooterRecyclerAdapter {

    private List items;
    private PaymentRequest config;
    private PaymentEventListener session;

    /**
     * The list starts empty, so only the title header shows until setItems is called.
     */
    public SavedMethodsAdapter() {
        items = new ArrayList();
    }

    @Override
    public int getHeaderCount() {
        return 1;
    }

    @Override
    public int getContentCount() {
       if(items != null && items.size()>0)
           return items.size();

        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        return SectionTitleViewHolder.create(parent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int contentType) {
        return SavedMethodsViewHolder.create(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SectionTitleViewHolder) {
            SectionTitleViewHolder titleViewHolder = (SectionTitleViewHolder) holder;
            titleViewHolder.bindTitle(titleViewHolder.itemView.getContext().
                    getResources().getString(PaymentStringIds.payment_favorite_methods_title));
        }
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is used directly as the index into items, before the holder type is checked.
        SavedPaymentMethodsInfo item = (SavedPaymentMethodsInfo) items.get(position);

        // config and session are passed as currently held, so rows bound before setConfig or
        // setSession receive null.
        if (holder instanceof SavedMethodsViewHolder)
        {
            ((SavedMethodsViewHolder)holder).bind(item, config, position, session);
        }
    }

    public void setSession(PaymentEventListener session) {
        this.session = session;

    }

    public void setConfig(PaymentRequest config) {
        this.config = config;
    }

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's, so later changes
     * to the passed list do not reach the adapter. A null argument makes addAll throw.
     */
    public void setItems(List items) {
        if(this.items != null){
            this.items.clear();
        } else {
            this.items = new ArrayList();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
