/*
 * Robolectric tests for the banner widget. They use a subclass that enables auto scroll only on
 * request, fixes the interval at 3000 ms and replaces image loading with a flat colour. They also
 * use a list-backed component whose items carry only an aspect ratio and a URL. Binding fills a
 * pages RecyclerView and an indicator RecyclerView, both found by id. The tests idle the main
 * looper so layout and posted work run before anything is measured, tapped or counted. The
 * component's current item records where auto scroll stopped.
 */
package in.pellalor.dynamicwidgets.widget.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.fsn.nykaa.Touch;

import in.pellalor.dynamicwidgets.IdResources;
import in.pellalor.dynamicwidgets.adapter.ComponentAdapter;
import in.pellalor.dynamicwidgets.model.Component;
import in.pellalor.dynamicwidgets.model.Item;
import in.pellalor.dynamicwidgets.widget.banner.adapter.BannerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A banner widget renders its component's items as pages with one indicator dot each, sizes the
 * images by their aspect ratio and reports taps with the item and positions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BannerViewTest {

    @Test
    public void rendersTheComponentsItemsAndReportsATappedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestBannerView banner = new TestBannerView(activity);
        // The banner spans the full width, so each page has a real width from which image heights
        // are derived.
        activity.setContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // For each click, only item, position and component position are kept; the listener's
        // component argument is ignored.
        List<Object[]> clicks = new ArrayList<>();
        banner.setOnSingleItemClickListener((item, position, component, componentPosition) ->
                clicks.add(new Object[]{item, position, componentPosition}));

        // Three items, each with a height-to-width ratio of 0.5, giving three pages and three
        // dots.
        TestComponent component = new TestComponent(0.5, 0.5, 0.5);
        // 7 is the component's position in its host list; it comes back as the last value recorded
        // for the click.
        banner.bindComponent(component, 7);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView pages = banner.findViewById(IdResources.recyclerView);
        RecyclerView dots = banner.findViewById(IdResources.pagerView);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(3, dots.getAdapter().getItemCount());

        // Nothing has scrolled yet, so the first laid-out child is page 0.
        View firstPage = pages.getChildAt(0);
        assertNotNull(firstPage);
        View image = firstPage.findViewById(IdResources.imageView);
        // Height follows the item's ratio: half of the page's width.
        assertEquals(image.getMeasuredWidth() / 2, image.getMeasuredHeight());

        // The tap goes to the page's image container, not the image itself.
        Touch.tap(firstPage.findViewById(IdResources.imageContainer));
        assertEquals(1, clicks.size());
        assertSame(component.getItem(0), clicks.get(0)[0]);
        assertEquals(0, clicks.get(0)[1]);
        assertEquals(7, clicks.get(0)[2]);
    }

    @Test
    public void aSingleItemShowsNoIndicatorAndCannotBeSwiped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestBannerView banner = new TestBannerView(activity);
        activity.setContentView(banner);
        // No looper idle follows: the item counts and the scroll setting are checked right after
        // binding.
        banner.bindComponent(new TestComponent(0.5), 0);

        RecyclerView pages = banner.findViewById(IdResources.recyclerView);
        RecyclerView dots = banner.findViewById(IdResources.pagerView);
        assertEquals(1, pages.getAdapter().getItemCount());
        // A single item gets no dots at all, not one dot.
        assertEquals(0, dots.getAdapter().getItemCount());
        // The layout manager refuses horizontal scrolling, which is what stops a lone page from
        // being swiped.
        assertEquals(false, pages.getLayoutManager().canScrollHorizontally());
    }

    @Test
    public void autoScrollAdvancesPageByPageAndWrapsToTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestBannerView banner = new TestBannerView(activity);
        // Auto scroll is turned on before binding, and the banner reads it through canAutoScroll.
        banner.autoScroll = true;
        activity.setContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<Integer> shown = new ArrayList<>();
        banner.setBannerViewItemChangeListener((current, previous, next) -> shown.add(next));
        TestComponent component = new TestComponent(0.5, 0.5, 0.5);
        banner.bindComponent(component, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Page changes reported during the initial bind are cleared, so only the auto-scroll steps
        // are recorded.
        shown.clear();

        banner.startAutoScroll();
        for (int i = 0; i < 3; i++) {
            // Each round moves the clock forward one 3000 ms interval, then runs whatever that
            // step posted, such as the scroll and its change callback.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(banner.getAutoScrollTime()));
            shadowOf(Looper.getMainLooper()).idle();
        }
        banner.stopAutoScroll();

        // With three pages starting at 0, the next page goes 1, then 2, then wraps from the last
        // page back to 0.
        assertEquals(java.util.Arrays.asList(1, 2, 0), shown);
        // After the wrap, the banner has written position 0 back into the component through
        // setCurrentItem.
        assertEquals(0, component.getCurrentItem());
    }

    static class TestBannerView extends BannerView {
        /**
         * canAutoScroll returns this flag; it is false unless a test sets it.
         */
        boolean autoScroll;

        TestBannerView(Context context) {
            // Null attributes, as for a view created in code, not inflated from XML.
            super(context, null);
        }

        @Override
        public int getAutoScrollTime() {
            return 3000;
        }

        @Override
        public ComponentAdapter createBannerAdapter(Context context) {
            // The anonymous adapter keeps BannerAdapter's holders and click handling and overrides
            // only how an item's picture is bound.
            return new BannerAdapter(context, this) {
                @Override
                public void bindItem(BannerViewHolder viewHolder, Item item, int position) {
                    // the picture the app's banner loads from the item's url
                    viewHolder.getImageView().setImageDrawable(new ColorDrawable(Color.LTGRAY));
                }
            };
        }

        @Override
        public boolean canAutoScroll() {
            return autoScroll;
        }
    }

    static class TestComponent implements Component {
        private final List<Item> items = new ArrayList<>();
        /**
         * The position the banner last saved through setCurrentItem; it starts at 0.
         */
        private int current;

        /**
         * Each ratio becomes one item whose URL is numbered by its index; nothing fetches these
         * URLs, because TestBannerView's bindItem ignores them.
         */
        TestComponent(double... ratios) {
            for (int i = 0; i < ratios.length; i++) {
                // The loop values are copied into finals so each anonymous item captures its own
                // ratio and URL.
                final double ratio = ratios[i];
                final String url = "https://images.store.example/banner" + i + ".png";
                items.add(new Item() {
                    @Override
                    public double getHeightToWidthAspectRatio() {
                        return ratio;
                    }

                    @Override
                    public String getItemImageUrl() {
                        return url;
                    }
                });
            }
        }

        @Override
        public int count() {
            return items.size();
        }

        @Override
        public Item getItem(int index) {
            return items.get(index);
        }

        @Override
        public int getCurrentItem() {
            return current;
        }

        @Override
        public void setCurrentItem(int position) {
            current = position;
        }
    }
}
