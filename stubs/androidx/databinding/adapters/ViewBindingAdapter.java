// Stand-in for the androidx data binding runtime library (androidx.databinding), which no registry
// serves.
package androidx.databinding.adapters;

import android.view.View;

/** The View binding adapters the generated bindings call. Paddings come as dimensions in pixels. */
public class ViewBindingAdapter {

    public static void setPaddingBottom(View view, float paddingBottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                toPixelSize(paddingBottom));
    }

    public static void setPaddingStart(View view, float paddingStart) {
        view.setPaddingRelative(toPixelSize(paddingStart), view.getPaddingTop(), view.getPaddingEnd(),
                view.getPaddingBottom());
    }

    /** Rounds a dimension to whole pixels, keeping a non-zero size at least one pixel. */
    private static int toPixelSize(float size) {
        int rounded = Math.round(size);
        if (rounded == 0 && size != 0f) {
            return size > 0 ? 1 : -1;
        }
        return rounded;
    }
}
