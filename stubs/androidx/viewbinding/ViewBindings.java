// Stand-in for the androidx view binding library (androidx.viewbinding), which no registry serves.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Helpers the generated view binding classes call from their bind(View) methods. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Finds the view with the given id below rootView, looking through each direct child's
     * subtree in order. The root view itself is not matched. Returns null when rootView is not a
     * ViewGroup or no descendant has the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
