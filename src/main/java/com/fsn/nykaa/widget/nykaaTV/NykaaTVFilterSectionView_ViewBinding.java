/*
 * Fills NykaaTVFilterSectionView's title and option list fields from the views with the matching
 * ids in the source view, and fails when either is missing or has another type. unbind clears both
 * fields.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NykaaTVFilterSectionView_ViewBinding implements Unbinder {
    private NykaaTVFilterSectionView target;

    @UiThread
    public NykaaTVFilterSectionView_ViewBinding(NykaaTVFilterSectionView target, View source) {
        this.target = target;

        target.mSectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_section_title, "field 'mSectionTitle'", TextView.class);
        target.mFilterOptions = Utils.findRequiredViewAsType(source, R.id.recycler_view_videos, "field 'mFilterOptions'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NykaaTVFilterSectionView target = this.target;
        // unbind works once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSectionTitle = null;
        target.mFilterOptions = null;
    }
}
