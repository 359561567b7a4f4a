/*
 * Turns a CompoundButton checked-change event into a call on a shared handler, putting first the
 * fixed position this instance was built with. One handler can then serve many views and tell them
 * apart by that number.
 */
package com.fsn.nykaa.generated.callback;

import android.widget.CompoundButton;

public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {
    final CheckedChangeCallback.CheckedChangeHandler handler;
    /**
     * Set once at construction and passed unchanged with every event.
     */
    final int position;

    public CheckedChangeCallback(CheckedChangeCallback.CheckedChangeHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        handler.onCheckedChange(this.position, arg0, arg1);
    }

    public interface CheckedChangeHandler {
        public void onCheckedChange(int position, CompoundButton arg0, boolean arg1);
    }
}
