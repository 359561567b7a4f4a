/*
 * RecyclerView holder that only wraps the view a ViewManager2 creates; it keeps no state of its
 * own.
 */
package com.fsn.nykaa.util.nykaaTV;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewManagerHolder extends RecyclerView.ViewHolder {
    public ViewManagerHolder(@NonNull View itemView) {
        super(itemView);
    }
}
