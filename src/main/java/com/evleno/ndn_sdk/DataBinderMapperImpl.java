/*
 * Resolves the module's six binding layouts for the data binding runtime. A layout resource id is
 * turned into a local index 1 to 6, the root view's tag is checked against the expected tag
 * string, and the matching binding class is built. getLayoutId does the reverse mapping from tag
 * string to resource id, and convertBrIdToString turns a variable id into its name.
 * collectDependencies names the base adapters mapper so its layouts are handled alongside these.
 * All lookup tables are static and filled once when their class is initialised.
 */
package com.evleno.ndn_sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evleno.ndn_sdk.databinding.NdnBannerV2FashionProductWidgetVerticalLayoutBindingImpl;
import com.evleno.ndn_sdk.databinding.NdnBannerV2ProductWidgetVerticalLayoutBindingImpl;
import com.evleno.ndn_sdk.databinding.NdnListFilterItemBindingImpl;
import com.evleno.ndn_sdk.databinding.NdnListWidgetBindingImpl;
import com.evleno.ndn_sdk.databinding.NdnListWidgetItemLayoutBindingImpl;
import com.evleno.ndn_sdk.databinding.NdnListWidgetLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key; the > 0 tests
   * in getDataBinder rely on 0 meaning an unknown layout.
   */
  private static final int LAYOUT_NDNBANNERV2FASHIONPRODUCTWIDGETVERTICALLAYOUT = 1;

  private static final int LAYOUT_NDNBANNERV2PRODUCTWIDGETVERTICALLAYOUT = 2;

  private static final int LAYOUT_NDNLISTFILTERITEM = 3;

  private static final int LAYOUT_NDNLISTWIDGET = 4;

  private static final int LAYOUT_NDNLISTWIDGETITEMLAYOUT = 5;

  private static final int LAYOUT_NDNLISTWIDGETLAYOUT = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ndn_banner_v2_fashion_product_widget_vertical_layout, LAYOUT_NDNBANNERV2FASHIONPRODUCTWIDGETVERTICALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ndn_banner_v2_product_widget_vertical_layout, LAYOUT_NDNBANNERV2PRODUCTWIDGETVERTICALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ndn_list_filter_item, LAYOUT_NDNLISTFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ndn_list_widget, LAYOUT_NDNLISTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ndn_list_widget_item_layout, LAYOUT_NDNLISTWIDGETITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ndn_list_widget_layout, LAYOUT_NDNLISTWIDGETLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id absent from the table yields 0, skips the switch and falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Only a view carrying a binding tag can be matched; an untagged root fails here before any
      // class is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NDNBANNERV2FASHIONPRODUCTWIDGETVERTICALLAYOUT: {
          // The tag must be the exact string for this layout, not just any tag: a view tagged
          // "layout/ndn_list_widget_0" passed with the fashion layout id reaches the throw below
          // rather than building the wrong binding.
          if ("layout/ndn_banner_v2_fashion_product_widget_vertical_layout_0".equals(tag)) {
            return new NdnBannerV2FashionProductWidgetVerticalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ndn_banner_v2_fashion_product_widget_vertical_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NDNBANNERV2PRODUCTWIDGETVERTICALLAYOUT: {
          if ("layout/ndn_banner_v2_product_widget_vertical_layout_0".equals(tag)) {
            return new NdnBannerV2ProductWidgetVerticalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ndn_banner_v2_product_widget_vertical_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NDNLISTFILTERITEM: {
          if ("layout/ndn_list_filter_item_0".equals(tag)) {
            return new NdnListFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ndn_list_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NDNLISTWIDGET: {
          if ("layout/ndn_list_widget_0".equals(tag)) {
            return new NdnListWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ndn_list_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_NDNLISTWIDGETITEMLAYOUT: {
          if ("layout/ndn_list_widget_item_layout_0".equals(tag)) {
            return new NdnListWidgetItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ndn_list_widget_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NDNLISTWIDGETLAYOUT: {
          if ("layout/ndn_list_widget_layout_0".equals(tag)) {
            return new NdnListWidgetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ndn_list_widget_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload, for layouts with several root views, builds no binding for any input: it
    // returns null, and for a known layout it throws only when the first view has no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the not-found result for both a null tag and a tag not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so ids above 10 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds variable names under ids 0 to 10. As a nested class it is initialised on first access,
   * so the table is only built when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bannerHeight");
      sKeys.put(2, "bannerWidth");
      sKeys.put(3, "clearAllValues");
      sKeys.put(4, "clickAction");
      sKeys.put(5, "isWishlisted");
      sKeys.put(6, "placeholderPosition");
      sKeys.put(7, "product");
      sKeys.put(8, "productParameter");
      sKeys.put(9, "sectionPosition");
      sKeys.put(10, "widgetToRender");
    }
  }

  /**
   * Keys are the same six tag strings getDataBinder compares against, so a layout added there
   * needs its tag here too for getLayoutId to find it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/ndn_banner_v2_fashion_product_widget_vertical_layout_0", com.evleno.ndn_sdk.R.layout.ndn_banner_v2_fashion_product_widget_vertical_layout);
      sKeys.put("layout/ndn_banner_v2_product_widget_vertical_layout_0", com.evleno.ndn_sdk.R.layout.ndn_banner_v2_product_widget_vertical_layout);
      sKeys.put("layout/ndn_list_filter_item_0", com.evleno.ndn_sdk.R.layout.ndn_list_filter_item);
      sKeys.put("layout/ndn_list_widget_0", com.evleno.ndn_sdk.R.layout.ndn_list_widget);
      sKeys.put("layout/ndn_list_widget_item_layout_0", com.evleno.ndn_sdk.R.layout.ndn_list_widget_item_layout);
      sKeys.put("layout/ndn_list_widget_layout_0", com.evleno.ndn_sdk.R.layout.ndn_list_widget_layout);
    }
  }
}
