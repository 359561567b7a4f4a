/*
 * Contract for a per-item-class view factory: createView inflates an item view, and bindView fills
 * it with one item.
 */
package com.fsn.nykaa.util.nykaaTV;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ViewManager2 {
    View createView(Context context, ViewGroup parent);

    void bindView(View view, Object item, int position, ViewManagerHolder viewHolder, ViewManagerAdapter viewManagerAdapter);

}
