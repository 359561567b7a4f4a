package in.pellalor.dynamicwidgets;

import com.fsn.nykaa.superstore.R;

/**
 * This class contains references to drawable resources
 */
public abstract class DrawableResources {
    /**
     * R.drawable IDs of the page-indicator dots a BannerView uses when its XML names none.
     */
    public static final int dw_circle_indicator_normal = R.drawable.dw_circle_indicator_normal;
    public static final int dw_circle_indicator_selected = R.drawable.dw_circle_indicator_selected;
}
