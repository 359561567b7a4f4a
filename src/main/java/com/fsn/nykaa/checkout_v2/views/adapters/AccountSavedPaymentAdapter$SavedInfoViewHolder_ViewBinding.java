/*
 * Wires the saved-payment row holder's four view fields to views found by id in its item layout,
 * and later clears them. The constructor fills the fields from the row view. Unbind nulls the
 * fields and drops the holder reference, so it may run only once per binding.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class AccountSavedPaymentAdapter$SavedInfoViewHolder_ViewBinding implements Unbinder {
    private AccountSavedPaymentAdapter.SavedInfoViewHolder target;

    @UiThread
    public AccountSavedPaymentAdapter$SavedInfoViewHolder_ViewBinding(AccountSavedPaymentAdapter.SavedInfoViewHolder savedInfoViewHolder, View view) {
        this.target = savedInfoViewHolder;
        // Each lookup is required. If the layout lacks the id, or the view is of another class,
        // ButterKnife throws rather than leaving the field null.
        savedInfoViewHolder.ivCardTypeIcon = (AppCompatImageView) Utils.findRequiredViewAsType(view, R.id.ivCardTypeIcon, "field 'ivCardTypeIcon'", AppCompatImageView.class);
        savedInfoViewHolder.tvPaymentTypeHead = (TextView) Utils.findRequiredViewAsType(view, R.id.tvPaymentTypeHead, "field 'tvPaymentTypeHead'", TextView.class);
        savedInfoViewHolder.tvDesc = (TextView) Utils.findRequiredViewAsType(view, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        savedInfoViewHolder.deleteIv = (ImageView) Utils.findRequiredViewAsType(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        AccountSavedPaymentAdapter.SavedInfoViewHolder savedInfoViewHolder = this.target;
        // A null target means unbind has already run, so a second call falls through to the
        // IllegalStateException below.
        if (savedInfoViewHolder != null) {
            this.target = null;
            savedInfoViewHolder.ivCardTypeIcon = null;
            savedInfoViewHolder.tvPaymentTypeHead = null;
            savedInfoViewHolder.tvDesc = null;
            savedInfoViewHolder.deleteIv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
