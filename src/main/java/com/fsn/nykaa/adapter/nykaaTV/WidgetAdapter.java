package com.fsn.nykaa.adapter.nykaaTV;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.listeners.VideoSelectionListener;
import com.fsn.nykaa.listeners.WidgetDataListener;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVWidgetData;
import com.fsn.nykaa.model.objects.nykaaTV.ShareVideoCallback;
import com.fsn.nykaa.widget.FixedAspectLayout;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVCarouselView;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVCategorisedVideoView;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVFeaturedVideoView;
import com.fsn.nykaa.widget.nykaaTV.player.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists home widgets, mapping each widget type to a view type and a view class.
 */
public class WidgetAdapter extends RecyclerView.Adapter {

    private WidgetDataListener itemListener;
    private VideoSelectionListener widgetListener;
    private NykaaTVFeaturedVideoView.FeaturedVideoCallback playerCallback;
    private ShareVideoCallback shareVideoCallback;

    /**
     * These values are also stored as each view's tag so applyCarouselState can recognise carousel
     * views.
     */
    private final int CAROUSEL_TYPE = 0, CATEGORY_TYPE = 1, FEATURED_TYPE = 2;

    private ArrayList widgets = new ArrayList();

    class FeaturedViewHolder extends RecyclerView.ViewHolder {
        FeaturedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Exposes the embedded featured player so callers can find its video view and start or stop
     * playback. featured records whether the bound widget has a featured video.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public FixedAspectLayout fixedAspectLayout;
        public boolean featured;

        CategoryViewHolder(View itemView) {
            super(itemView);
            // Captured once at creation, since the same categorised view is reused across binds.
            fixedAspectLayout = ((NykaaTVCategorisedVideoView)itemView).getFeaturedVideoView().getFixedAspectLayout();
        }

        void setFeatured(boolean isFeatured) {
            this.featured = isFeatured;
        }

        public VideoPlayer.PlaybackSession getFeaturedVideoView() {
            return ((NykaaTVCategorisedVideoView) itemView).getFeaturedVideoView();
        }

        public View getVideoView() {
            return ((NykaaTVCategorisedVideoView) itemView).getFeaturedVideoView().getVideoView();
        }

        public void setPlaying(boolean playing) {
            ((NykaaTVCategorisedVideoView) itemView).getFeaturedVideoView().onPlaybackChanged(playing);
        }
    }

    public WidgetAdapter(WidgetDataListener itemListener, VideoSelectionListener widgetListener) {
        this.itemListener = itemListener;
        this.widgetListener = widgetListener;
    }

    @Override
    public int getItemViewType(int position) {
        // CATEGORY and RECENT share the categorised view. Any type not listed falls back to the
        // carousel view type.
        switch (((NykaaTVWidgetData) widgets.get(position)).getType()) {
            case CATEGORY:
            case RECENT:
                return CATEGORY_TYPE;
            case CAROUSEL:
                return CAROUSEL_TYPE;
            case FEATURED:
                return FEATURED_TYPE;
        }

        return CAROUSEL_TYPE;
    }

    public void addWidget(NykaaTVWidgetData widget) {
        // Null widgets and widgets with no children are dropped, so positions here can differ from
        // the list passed to addWidgets.
        if(widget != null && widget.getData() != null && widget.getData().getChilds() != null
                && widget.getData().getChilds().size() > 0) {
            widgets.add(widget);
            notifyItemInserted(this.widgets.size() - 1);
        }
    }

    public void addWidgets(List<NykaaTVWidgetData> widgets) {
        for(NykaaTVWidgetData widget : widgets) {
            addWidget(widget);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // create a new view
        switch (viewType) {
            case CAROUSEL_TYPE:
                view = new NykaaTVCarouselView(parent.getContext());
                break;
            case CATEGORY_TYPE:
                view = new NykaaTVCategorisedVideoView(parent.getContext(), true);
                break;
            case FEATURED_TYPE:
                view = new NykaaTVFeaturedVideoView(parent.getContext());
                break;
        }

        if(view != null) {
            // applyCarouselState reads this tag back to decide whether the view is a carousel.
            view.setTag(viewType);
        }

        // Only the categorised view needs its own holder. Carousel and featured views share the
        // plain holder.
        if(viewType == CATEGORY_TYPE) {
            return new CategoryViewHolder(view);
        }

        return new FeaturedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding switches on the widget type again, not the view type. A type not listed gets a
        // carousel view but nothing is bound to it.
        switch (((NykaaTVWidgetData) widgets.get(position)).getType()) {
            case CAROUSEL:
                ((NykaaTVCarouselView) holder.itemView).bindData(((NykaaTVWidgetData) widgets.get(position)).getData(), widgetListener);
                break;
            case CATEGORY:
            case RECENT:
                ((CategoryViewHolder) holder).setFeatured(((NykaaTVWidgetData) widgets.get(position)).hasFeatured());
                ((NykaaTVCategorisedVideoView) holder.itemView).bindData((NykaaTVWidgetData) widgets.get(position), itemListener, widgetListener, shareVideoCallback);
                break;
            // Both callbacks are read at bind time, so setShareVideoCallback and setPlayerCallback
            // must be called before rows bind.
            case FEATURED:
                ((NykaaTVFeaturedVideoView) holder.itemView).bindData(((NykaaTVWidgetData) widgets.get(position)).getData(), widgetListener, shareVideoCallback);
                ((NykaaTVFeaturedVideoView) holder.itemView).setPlayerCallback(playerCallback);
        }
    }

    @Override
    public int getItemCount() {
        return widgets.size();
    }

    public void setPlayerCallback(NykaaTVFeaturedVideoView.FeaturedVideoCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    public void setShareVideoCallback(ShareVideoCallback shareVideoCallback) {
        this.shareVideoCallback = shareVideoCallback;
    }

    /**
     * Starts or stops auto-scroll on carousel views. Views without the carousel tag are left
     * alone, so this can be called for any child.
     */
    public void applyCarouselState(View view, boolean isResumed) {
        Object viewType = view.getTag();
        if(viewType != null && (int)viewType == CAROUSEL_TYPE) {
            if(isResumed) {
                ((NykaaTVCarouselView)view).startAutoScroll();
            } else {
                ((NykaaTVCarouselView)view).stopAutoScroll();
            }
        }
    }

    /**
     * This is the live list; edits through it are not notified to the view.
     */
    public ArrayList getWidgets() {
        return widgets;
    }
}
