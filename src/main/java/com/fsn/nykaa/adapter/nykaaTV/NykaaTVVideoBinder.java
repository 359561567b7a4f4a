/*
 * Copies the fields of one NykaaTVVideo onto the views a VideoPlayerView exposes: thumbnail,
 * title, description, duration, category, likes, views and live indicator. Each view is optional
 * and skipped when null. Most fields are written only when the video has a value, so a missing
 * value leaves that view's earlier text in place. bind does nothing when the video is null.
 */
package com.fsn.nykaa.adapter.nykaaTV;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.listeners.VideoPlayerView;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.ExpandableTextView;

public class NykaaTVVideoBinder {

    private NykaaTVVideo video;

    public NykaaTVVideoBinder(Context c, NykaaTVVideo video) {
        this.video = video;
    }

    public void bind(VideoPlayerView playerView) {
        if(video != null) {
            if (playerView.getImageView() != null && video.getVideoThumbnails() != null) {
                // The player's quality picks the thumbnail. A null quality keeps the default URL,
                // and LOW also maps to the default.
                VideoPlayerView.ContentQuality quality = playerView.getQuality();
                String imageURL = video.getVideoThumbnails().getDefault();
                if (quality != null) {
                    switch (quality) {
                        case LOW:
                            imageURL = video.getVideoThumbnails().getDefault();
                            break;
                        case MEDIUM:
                            imageURL = video.getVideoThumbnails().getMedium();
                            break;
                        case HIGH:
                            imageURL = video.getVideoThumbnails().getHigh();
                            break;
                    }
                }
                // When the chosen URL is empty, for example HIGH with an empty high-quality
                // thumbnail, no load is started and the image view keeps what it showed before.
                if (!TextUtils.isEmpty(imageURL)) {
                    // The banner placeholder drawable is passed in both drawable slots, with WEBP
                    // format, quality 80 and center-crop scaling.
                    ImageLoader2.getInstance().loadImage(playerView.getImageView(),
                            imageURL, R.drawable.ic_banner_placeholder,
                            R.drawable.ic_banner_placeholder, Bitmap.CompressFormat.WEBP, 80,
                            ImageScaleType.CenterCrop);
                }
            }
            if (playerView.getTitleView() != null && !TextUtils.isEmpty(video.getVideoTitle())) {
                playerView.getTitleView().setText(video.getVideoTitle());
            }
            if (playerView.getDescriptionView() != null && !TextUtils.isEmpty(video.getVideoDesc())) {
                // Expandable descriptions reset their truncation before the new text goes in.
                if (playerView.getDescriptionView() instanceof ExpandableTextView) {
                    ((ExpandableTextView) playerView.getDescriptionView()).resetTruncation();
                }

                // Trims, collapses each run of newlines into one, then trims again; for example
                // "\nA\n\n\nB\n" becomes "A\nB".
                playerView.getDescriptionView().setText(video.getVideoDesc().trim().replaceAll("[\n]+", "\n").trim());
            }
            if (playerView.getDurationView() != null && video.getDuration() != null) {
                playerView.getDurationView().setText(video.getFormattedDuration());

                // Live videos hide the duration even though its text was just set.
                playerView.getDurationView().setVisibility(video.isLive() ? View.GONE : View.VISIBLE);
            }
            // Category is the only field whose view is hidden when the value is empty; other views
            // keep their old text.
            if (playerView.getCategoryView() != null && !TextUtils.isEmpty(video.getCategoryName())) {
                playerView.getCategoryView().setText(video.getCategoryName());
                playerView.getCategoryView().setVisibility(View.VISIBLE);
            } else if (playerView.getCategoryView() != null) {
                playerView.getCategoryView().setVisibility(View.GONE);
            }
            if (playerView.getLikesView() != null && video.getLikeCount() != null) {
                // With a formatted count X, fullscreen shows "X likes" and the inline view shows
                // just "X".
                playerView.getLikesView().setText(String.format(playerView.isFullscreen() ? "%s likes" : "%s",
                        video.getFormattedCount(video.getLikeCount())));
            }

            if (playerView.getViewsView() != null && video.getViewCount() != null) {
                // The views suffix depends on the playing state, not on fullscreen as the likes
                // suffix does.
                playerView.getViewsView().setText(String.format(playerView.isPlaying() ? "%s views" : "%s",
                        video.getFormattedCount(video.getViewCount())));
            }

            if (playerView.getLiveIndicator() != null) {
                // The live indicator is toggled whenever its view exists, independent of the other
                // fields.
                playerView.getLiveIndicator().setVisibility(video.isLive() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
