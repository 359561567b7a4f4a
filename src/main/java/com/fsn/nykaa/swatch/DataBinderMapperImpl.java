/*
 * Data binding mapper for a module with one bound layout, nykaa_loader. It maps that layout's
 * resource id and root tag to ProgressBindingImpl, resolves the tag string back to the resource
 * id, and names BR id 0 "_all". collectDependencies adds the base adapters mapper so the framework
 * can consult it for layouts and ids this mapper does not know.
 */
package com.fsn.nykaa.swatch;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.swatch.databinding.ProgressBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local index for nykaa_loader; it also sets the initial capacity of each map, and each map
     * holds a single entry.
     */
    private static final int LAYOUT_NYKAALOADER = 1;
    private static final SparseIntArray layoutIds = new SparseIntArray(LAYOUT_NYKAALOADER);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(LAYOUT_NYKAALOADER);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    static {
        layoutIds.put(R.layout.nykaa_loader, LAYOUT_NYKAALOADER);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unregistered resource id, so any other layout skips
        // the block and gets null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_NYKAALOADER:
                    // The tag must match the one data binding writes on the root view. For
                    // example, "layout/nykaa_loader_0" builds ProgressBindingImpl, while any other
                    // tag throws IllegalArgumentException.
                    if ("layout/nykaa_loader_0".equals(tag)) {
                        return new ProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for nykaa_loader is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No multi-root binding exists here, so after the tag check this returns null for every
        // input that does not throw.
        if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null or unknown tag yields 0, the same value getDataBinder treats as unregistered.
        if (tag == null || (tmpVal = LayoutKeyMap.layoutKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal;
    }

    private static abstract class LayoutKeyMap {
        static final HashMap<String, Integer> layoutKeys = new HashMap<>(LAYOUT_NYKAALOADER);

        static {
            layoutKeys.put("layout/nykaa_loader_0", R.layout.nykaa_loader);
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for any id other than 0.
        return BrIdMap.brIds.get(localId);
    }

    private static abstract class BrIdMap {
        static final SparseArray<String> brIds = new SparseArray<>(LAYOUT_NYKAALOADER);

        static {
            brIds.put(0, "_all");
        }
    }
}
