/*
 * Wires NykaaTVFilterBar to its inflated layout. The constructor looks up the checkmark, the three
 * texts and the filter button by id and stores them in the bar's fields. A button click is routed
 * to openFilters through a debouncing listener, so rapid repeat taps trigger it once. unbind
 * clears the fields and the listener, and it may run only once.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NykaaTVFilterBar_ViewBinding implements Unbinder {
    private NykaaTVFilterBar target;

    /**
     * Kept separately so unbind can remove the click listener after the bar's field has been
     * nulled.
     */
    private View filterBtnView;

    @UiThread
    public NykaaTVFilterBar_ViewBinding(final NykaaTVFilterBar target, View source) {
        this.target = target;

        target.mIVFilterSelected = Utils.findRequiredViewAsType(source, R.id.filter_image_view_checkmark, "field 'mIVFilterSelected'", ImageView.class);
        target.mFilterTitle = Utils.findRequiredViewAsType(source, R.id.tv_filter_title, "field 'mFilterTitle'", TextView.class);
        target.mFilterTextView = Utils.findRequiredViewAsType(source, R.id.filter_text_view, "field 'mFilterTextView'", TextView.class);
        target.mTextFilterValue = Utils.findRequiredViewAsType(source, R.id.txt_filter_value, "field 'mTextFilterValue'", TextView.class);
        // The button view is looked up without a type check because the field is a plain View.
        View view = Utils.findRequiredView(source, R.id.filter_btn_layout, "field 'mFilterBtn' and method 'openFilters'");
        target.mFilterBtn = view;
        filterBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openFilters();
            }
        });
    }

    @Override
    public void unbind() {
        NykaaTVFilterBar target = this.target;
        // A second unbind throws because the target is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVFilterSelected = null;
        target.mFilterTitle = null;
        target.mFilterTextView = null;
        target.mTextFilterValue = null;
        target.mFilterBtn = null;

        // Removing the listener stops button taps from reaching the unbound bar.
        filterBtnView.setOnClickListener(null);
        filterBtnView = null;
    }
}
