/*
 * Wires NykaaTVFilterOptionItemView to its inflated layout. The constructor finds the label and
 * tick views by id, checks their types and stores them in the row's fields. unbind nulls both
 * fields and may run only once; this binder attaches no click listeners.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NykaaTVFilterOptionItemView_ViewBinding implements Unbinder {
    private NykaaTVFilterOptionItemView target;

    @UiThread
    public NykaaTVFilterOptionItemView_ViewBinding(NykaaTVFilterOptionItemView target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTitle'", TextView.class);
        target.mTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'mTick'", ImageView.class);
    }

    @Override
    public void unbind() {
        NykaaTVFilterOptionItemView target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mTick = null;
    }
}
