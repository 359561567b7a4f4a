package in.pellalor.dynamicwidgets;

import com.fsn.nykaa.superstore.R;

/**
 * This class contains references to view id resources
 */
public abstract class IdResources {
    /**
     * R.id IDs of the views that BannerView and its adapters look up in their layouts.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int pagerView = R.id.pagerView;
    public static final int imageView = R.id.imageView;
    public static final int imageContainer = R.id.imageContainer;
    public static final int pageIndicator = R.id.pageIndicator;
}
