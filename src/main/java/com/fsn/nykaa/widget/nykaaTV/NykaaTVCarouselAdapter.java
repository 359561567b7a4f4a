/*
 * Feeds a pager an endlessly looping row of video pages. getCount reports a huge page count
 * whenever the list is non-empty, and instantiateItem maps each pager position back onto the list
 * by remainder, creating a fresh item view bound to that video. The page object returned is the
 * view itself, which is why isViewFromObject compares identity and destroyItem casts it back
 * before removing it.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.fsn.nykaa.listeners.VideoSelectionListener;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo;

import java.util.ArrayList;
import java.util.List;

public class NykaaTVCarouselAdapter extends PagerAdapter implements ItemCounter {

    private List items = new ArrayList<>();
    private VideoSelectionListener listener;

    @Override
    public int getItemCount() {
        // Real number of videos, unlike getCount, which reports the looping page count.
        return items.size();
    }

    public void setListener(VideoSelectionListener listener) {
        // Pages already created keep the listener they were bound with; only pages instantiated
        // later receive this one.
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages hold no stable identity, so rebuild them whenever the data changes.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((NykaaTVCarouselItemView) object);
    }

    @Override
    public int getCount() {
        return (items.size() > 0) ? Integer.MAX_VALUE : 0; // large count so the carousel loops endlessly
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NykaaTVCarouselItemView bannerView = new NykaaTVCarouselItemView(container.getContext());
        container.addView(bannerView);
        // wrap the position onto the item list
        int itemPosition = position % items.size();
        // Example: with 3 items, pager position 7 binds items.get(1). An empty list makes getCount
        // return 0, so the pager asks for no pages and this remainder never runs with a zero
        // divisor.
        bannerView.bind((NykaaTVVideo) items.get(itemPosition), listener);
        return bannerView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
