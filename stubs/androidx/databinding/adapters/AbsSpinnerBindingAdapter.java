// Stand-in for the androidx data binding runtime library (androidx.databinding), which no registry
// serves.
package androidx.databinding.adapters;

import android.widget.AbsSpinner;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import java.util.List;

/** The spinner's entries adapter (android:entries bound to a list). */
public class AbsSpinnerBindingAdapter {

    /** Shows the entries in the platform's spinner rows; null removes the adapter. */
    public static <T> void setEntries(AbsSpinner view, List<T> entries) {
        if (entries == null) {
            view.setAdapter(null);
            return;
        }
        SpinnerAdapter old = view.getAdapter();
        if (old instanceof ArrayAdapter && sameItems((ArrayAdapter<?>) old, entries)) {
            return;
        }
        ArrayAdapter<T> adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        view.setAdapter(adapter);
    }

    private static boolean sameItems(ArrayAdapter<?> adapter, List<?> entries) {
        if (adapter.getCount() != entries.size()) {
            return false;
        }
        for (int i = 0; i < entries.size(); i++) {
            Object item = adapter.getItem(i);
            if (item == null ? entries.get(i) != null : !item.equals(entries.get(i))) {
                return false;
            }
        }
        return true;
    }
}
