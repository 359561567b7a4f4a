// Stand-in for the androidx data binding runtime library (androidx.databinding), which no registry
// serves.
package androidx.databinding.adapters;

import android.view.View;
import android.widget.AdapterView;

/** AdapterView binding adapters: the selected position and the item-selected listener type. */
public class AdapterViewBindingAdapter {

    /** android:selectedItemPosition: selects the position unless it is already selected. */
    public static void setSelectedItemPosition(AdapterView<?> view, int position) {
        if (view.getSelectedItemPosition() != position) {
            view.setSelection(position);
        }
    }

    /** Called when an item of an AdapterView is selected (AdapterView.OnItemSelectedListener's first half). */
    public interface OnItemSelected {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }
}
