/*
 * Looks up NykaaTVListItemView's six view fields by id in the source view, and fails when one is
 * missing or has the wrong type. It also sends clicks on the title and on the thumbnail container
 * to openVideo. The two clickable views are kept in fields so unbind can remove their listeners
 * after it clears the target's fields.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NykaaTVListItemView_ViewBinding implements Unbinder {
    private NykaaTVListItemView target;

    private View titleView;
    private View thumbView;

    @UiThread
    public NykaaTVListItemView_ViewBinding(final NykaaTVListItemView target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", AppCompatImageView.class);
        // The title view is looked up once and used both as the mTitle field and as a click
        // target.
        View titleView = Utils.findRequiredView(source, R.id.tv_video_title, "field 'mTitle' and method 'openVideo'");
        target.mTitle = Utils.castView(titleView, R.id.tv_video_title, "field 'mTitle'", TextView.class);
        this.titleView = titleView;
        // The debouncing listener keeps a quick double tap from calling openVideo twice.
        titleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openVideo();
            }
        });
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_video_duration, "field 'mDuration'", TextView.class);
        target.mTotalView = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'mTotalView'", TextView.class);
        target.mLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'mLikes'", TextView.class);
        target.mLiveIndicator = Utils.findRequiredViewAsType(source, R.id.live_indicator, "field 'mLiveIndicator'", TextView.class);
        // The thumbnail container has no field on the target; it is found only so that it can be
        // clicked.
        View thumbView = Utils.findRequiredView(source, R.id.thumb_container, "method 'openVideo'");
        this.thumbView = thumbView;
        thumbView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openVideo();
            }
        });
    }

    @Override
    public void unbind() {
        NykaaTVListItemView target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTitle = null;
        target.mDuration = null;
        target.mTotalView = null;
        target.mLikes = null;
        target.mLiveIndicator = null;

        // Removing the listeners drops their references to the target.
        titleView.setOnClickListener(null);
        titleView = null;
        thumbView.setOnClickListener(null);
        thumbView = null;
    }
}
