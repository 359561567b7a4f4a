/*
 * Shows a titled vertical list of search tags for one category. The constructor inflates the
 * layout, binds the title and recycler, restyles the title while keeping its colours, and sets up
 * a vertical linear layout. bindTags builds a fresh TagAdapter on every call, fills it with up to
 * twelve tags and attaches it. The adapter's String binder creates NykaaTVSearchTagItemView rows
 * and passes each one the listener and whether it is the last row, so the final row hides its
 * divider.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.model.objects.nykaaTV.SearchResult;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.nykaaTV.ViewManager2;
import com.fsn.nykaa.util.nykaaTV.ViewManagerAdapter;
import com.fsn.nykaa.util.nykaaTV.ViewManagerHolder;

import java.util.List;

public class NykaaTVSearchTagView extends RelativeLayout {

  @BindView(R.id.tv_category_title)
  TextView mCategoryTitle;

  @BindView(R.id.recycler_view_tags)
  RecyclerView mRVTags;

  public NykaaTVSearchTagView(Context context) {
    super(context);
    initView();
  }

  private void initView() {
    View view = View.inflate(getContext(), R.layout.nykaa_tv_search_tag_view,this);
    view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    ButterKnife.bind(this, view);
    ColorStateList colorStateList = mCategoryTitle.getTextColors();
    TextStyler.Companion.applyTextStyle(mCategoryTitle,getContext(), TypographyResolver.TextStyle2.SubtitleLarge);
    mCategoryTitle.setTextColor(colorStateList);
    setupRecyclerView();
  }

  private void setupRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    mRVTags.setLayoutManager(linearLayoutManager);
    // A fixed size lets the recycler skip re-measuring itself when the adapter contents change.
    mRVTags.setHasFixedSize(true);
  }

  public void bindTags(SearchResult.SearchTag searchTags, NykaaTVSearchTagView.TagClickListener listener) {
    // A new adapter on each call replaces any earlier tags instead of appending to them.
    ViewManagerAdapter searchTagAdapter = new TagAdapter(getContext(), listener);
    int listSize = searchTags.getTags().size();
    List<String> tags = searchTags.getTags();
    // Show at most 12 tags
    searchTagAdapter.addAll(listSize > 12 ? tags.subList(0, 12) : tags);
    mRVTags.setAdapter(searchTagAdapter);
  }

    public interface TagClickListener {
    void onTagClick(String tag);
  }

  private class TagAdapter extends ViewManagerAdapter {

    private NykaaTVSearchTagView.TagClickListener listener;

    TagAdapter(Context context, NykaaTVSearchTagView.TagClickListener tagClickListener) {
      super(context);
      this.listener = tagClickListener;
      // String is the only item type this adapter is filled with, so one binder covers every row.
      registerViewManager(String.class, new TagItemBinder());
    }

    private class TagItemBinder implements ViewManager2 {
      /**
       * The last-row flag is position == getItemCount() - 1, so with 12 tags only position 11
       * hides its divider.
       */
      @Override
      public void bindView(View view, Object item, int position, ViewManagerHolder holder, ViewManagerAdapter adapter) {
        ((NykaaTVSearchTagItemView) view).bind((String) item, listener, position == getItemCount() - 1);
      }

      @Override
      public NykaaTVSearchTagItemView createView(Context context, ViewGroup parent) {
        return new NykaaTVSearchTagItemView(context);
      }

    }
  }
}
