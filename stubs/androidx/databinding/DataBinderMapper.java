// Stand-in for the androidx data binding runtime library (androidx.databinding), which no registry
// serves.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps layouts to their binding classes. Each package with binding layouts has a
 * DataBinderMapperImpl that extends this; DataBindingUtil reaches them all through
 * androidx.databinding.DataBinderMapperImpl.
 */
public abstract class DataBinderMapper {

    /** The binding for a layout with one root view, or null if this mapper does not know layoutId. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout with several root views, or null if this mapper does not know it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id a root tag such as "layout/name_0" stands for, or 0. */
    public abstract int getLayoutId(String tag);

    /** The name of the variable with BR id localId, or null. */
    public abstract String convertBrIdToString(int localId);

    /** Mappers of the libraries this mapper's package uses; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
