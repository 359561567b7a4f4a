/*
 * Binds the reward holder's title, point text and reward container, all as required lookups after
 * the parent's optional header lookups. unbind nulls its three fields and then calls the parent.
 * The parent nulls titleView a second time, which is harmless. A second unbind throws because
 * holder10 is already null.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class MultiComponentRecyclerViewAdapter$RewardViewHolder_ViewBinding
        extends MultiComponentRecyclerViewAdapter$MultiComponentViewHolder_ViewBinding {
    private MultiComponentRecyclerViewAdapter.RewardViewHolder holder10;

    @UiThread
    public MultiComponentRecyclerViewAdapter$RewardViewHolder_ViewBinding(
            MultiComponentRecyclerViewAdapter.RewardViewHolder target, View source) {
        super(target, source);
        this.holder10 = target;
        // Replaces the titleView value the parent constructor just set from the titleView id with
        // the required view at the textView id. That view must exist, and it wins.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'titleView'", TextView.class);
        target.rewardPointTv = Utils.findRequiredViewAsType(source, R.id.reward_point_tv, "field 'rewardPointTv'", TextView.class);
        target.rewardRl = Utils.findRequiredViewAsType(source, R.id.reward_rl, "field 'rewardRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MultiComponentRecyclerViewAdapter.RewardViewHolder rewardViewHolder = this.holder10;
        if (rewardViewHolder != null) {
            this.holder10 = null;
            rewardViewHolder.titleView = null;
            rewardViewHolder.rewardPointTv = null;
            rewardViewHolder.rewardRl = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
