/*
 * Looks up the icon and title views of an account option row and stores them in the holder's
 * fields, failing at bind time if either view is missing. unbind clears both fields and may run
 * only once.
 */
package com.fsn.nykaa.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class V2MyAccountAdapter$MyAccountContentViewHolder_ViewBinding implements Unbinder {
    private V2MyAccountAdapter.MyAccountContentViewHolder target;

    @UiThread
    public V2MyAccountAdapter$MyAccountContentViewHolder_ViewBinding(V2MyAccountAdapter.MyAccountContentViewHolder target, View source) {
        this.target = target;

        target.mNivIcon = Utils.findRequiredViewAsType(source, R.id.nivIcon, "field 'mNivIcon'", AppCompatImageView.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        V2MyAccountAdapter.MyAccountContentViewHolder target = this.target;
        // target is nulled below, so a second unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNivIcon = null;
        target.mTxtTitle = null;
    }
}
