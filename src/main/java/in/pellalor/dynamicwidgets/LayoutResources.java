package in.pellalor.dynamicwidgets;

import com.fsn.nykaa.superstore.R;

/**
 * This class contains references to layout resources
 */
public abstract class LayoutResources {
    /**
     * R.layout IDs for LayoutInflater.inflate.
     */
    public static final int banner_view = R.layout.banner_view;
    public static final int banner_list_item = R.layout.banner_list_item;
    public static final int page_indicator_item = R.layout.page_indicator_item;
}
