/*
 * Turns an AdapterView item selection into a call on a shared handler, putting first the fixed
 * position this instance was built with. One handler can then serve several spinners and tell them
 * apart by that number.
 */
package com.fsn.nykaa.generated.callback;

import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.adapters.AdapterViewBindingAdapter;

public final class ItemSelectedCallback implements AdapterViewBindingAdapter.OnItemSelected {
    final ItemSelectedCallback.ItemSelectedHandler handler;
    final int position;

    public ItemSelectedCallback(ItemSelectedCallback.ItemSelectedHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3) {
        // The adapter view, row view, row index and row id pass through unchanged after the
        // position.
        handler.onItemSelectedAt(this.position, arg0, arg1, arg2, arg3);
    }

    public interface ItemSelectedHandler {
        public void onItemSelectedAt(int position, AdapterView arg0, View arg1, int arg2, long arg3);
    }
}
