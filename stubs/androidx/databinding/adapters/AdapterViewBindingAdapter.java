// Stand-in for the androidx data binding runtime library (androidx.databinding), which no registry
// serves.
package androidx.databinding.adapters;

import android.view.View;
import android.widget.AdapterView;

/** AdapterView binding adapter types; the project uses the item-selected listener type. */
public class AdapterViewBindingAdapter {

    /** Called when an item of an AdapterView is selected (AdapterView.OnItemSelectedListener's first half). */
    public interface OnItemSelected {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }
}
