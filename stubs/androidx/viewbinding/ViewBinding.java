// Stand-in for the androidx view binding library (androidx.viewbinding), which no registry serves.
package androidx.viewbinding;

import android.view.View;

/**
 * A binding holds the views of one inflated layout. Implemented by the generated view binding
 * classes and by every data binding (ViewDataBinding).
 */
public interface ViewBinding {

    /** Returns the outermost view of the bound layout. */
    View getRoot();
}
