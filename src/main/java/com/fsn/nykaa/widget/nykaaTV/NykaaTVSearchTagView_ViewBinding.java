/*
 * Assigns the tag view's category title and tag recycler from the inflated layout, failing if
 * either id is missing or has another type. unbind clears both fields once and throws on a repeat
 * call.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NykaaTVSearchTagView_ViewBinding implements Unbinder {
  private NykaaTVSearchTagView target;

  @UiThread
  public NykaaTVSearchTagView_ViewBinding(NykaaTVSearchTagView target, View source) {
    this.target = target;

    target.mCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'mCategoryTitle'", TextView.class);
    target.mRVTags = Utils.findRequiredViewAsType(source, R.id.recycler_view_tags, "field 'mRVTags'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NykaaTVSearchTagView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets the guard above catch a second unbind.
    this.target = null;

    target.mCategoryTitle = null;
    target.mRVTags = null;
  }
}
