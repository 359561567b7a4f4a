/*
 * Robolectric test that shows the bottom sheet fragment from an AppCompat host activity. It idles
 * the main looper so the fragment transaction and dialog creation complete. It then checks that
 * the host's listener received exactly one view, that this view is the fragment's own view
 * inflated from the layoutId argument, and that the dialog's behaviour is not hideable.
 */
package com.payu.commonui.model.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The bottom sheet shows the layout it is given and hands the created view to its host; the
 * sheet cannot be dragged away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutBottomSheetFragmentTest {

    @Test
    public void showsTheGivenLayoutAndTellsTheHost() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        LayoutBottomSheetFragment sheet = new LayoutBottomSheetFragment();
        Bundle args = new Bundle();
        // The layout is passed by resource id under the "layoutId" argument. Because this layout
        // has a known child id, the test can confirm it was inflated.
        args.putInt("layoutId", com.fsn.nykaa.superstore.R.layout.page_indicator_item);
        sheet.setArguments(args);

        sheet.show(host.getSupportFragmentManager(), "sheet");
        // show commits the fragment transaction asynchronously, so nothing is created or reported
        // before this idle.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one entry shows onSheetCreated ran once for this show.
        assertEquals(1, host.created.size());
        assertSame(sheet.getView(), host.created.get(0));
        assertNotNull(host.created.get(0).findViewById(com.fsn.nykaa.superstore.R.id.pageIndicator));
        BottomSheetDialog dialog = (BottomSheetDialog) sheet.getDialog();
        // A behaviour that is not hideable cannot be dragged down to dismiss the sheet.
        assertFalse(dialog.getBehavior().isHideable());
    }

    /**
     * Host records each view passed to onSheetCreated, so the test can count calls and compare
     * identity with the fragment's view.
     */
    public static class Host extends AppCompatActivity implements LayoutBottomSheetFragment.BottomSheetListener {
        final List<View> created = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme is set before super.onCreate, because AppCompat requires an
            // AppCompat theme when the activity is created.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onSheetCreated(@NonNull View view, @NonNull LayoutBottomSheetFragment sheet) {
            created.add(view);
        }

        @Override
        public void onSheetCancelled() {
        }
    }
}
