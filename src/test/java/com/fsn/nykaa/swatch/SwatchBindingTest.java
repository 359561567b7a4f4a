/*
 * Checks the swatch module's generated bindings. The loader layout is inflated through
 * DataBinding, the coach mark layouts through their view binding classes, and the errors are
 * checked for views that lack the required children. Every inflation uses one inflater wrapped in
 * the Swatch beauty material theme, so theme attributes in the layouts resolve.
 */
package com.fsn.nykaa.swatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.fsn.nykaa.swatch.databinding.CoachMarkBinding;
import com.fsn.nykaa.swatch.databinding.CoachMarkContentBinding;
import com.fsn.nykaa.swatch.databinding.ProgressBinding;
import com.fsn.nykaa.swatch.databinding.ProgressBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwatchBindingTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own inflater over the
     * themed application context.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), Styles2.Theme_Swatch_Material_Beauty));

    @Test
    public void loaderLayoutInflatesThroughDataBindingIntoItsBinding() {
        // No parent and no attaching, so the binding's root stands alone.
        ProgressBinding binding = DataBindingUtil.inflate(inflater, LayoutResources.nykaa_loader, null, false);

        // The Impl class shows this layout is a data binding layout, not a view binding one.
        assertEquals(ProgressBindingImpl.class, binding.getClass());
        assertSame(binding.getRoot(), binding.rootLayout);
        assertEquals(IdResources.progress_circular, binding.circularProgress.getId());
        assertEquals(IdResources.tv_horizontal_progress_text, binding.horizontalProgressText.getId());
        assertEquals(IdResources.lottie_loader, binding.lottieLoader.getId());
        // DataBindingUtil finds the same instance again from the root view, so the binding is tied
        // to that root.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void coachMarkViewBindingsFindTheirViews() {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // With attachToParent set to true, the inflated root is added to parent, which the first
        // assertion checks.
        CoachMarkBinding frame = CoachMarkBinding.inflate(inflater, parent, true);
        // The single-argument overload inflates with no parent.
        CoachMarkContentBinding content = CoachMarkContentBinding.inflate(inflater);

        assertSame(parent, frame.getRoot().getParent());
        assertEquals(IdResources.coach_mark_top_arrow_imageview, frame.coachMarkTopArrowImageview.getId());
        assertEquals(IdResources.coach_mark_end_button, content.coachMarkEndButton.getId());
        assertNotNull(content.ctaLayout);
    }

    @Test
    public void bindingAViewWithoutItsChildrenNamesTheMissingOne() {
        View bare = new FrameLayout(inflater.getContext());
        // Binding an empty RelativeLayout fails on the first required view it cannot find, and the
        // message gives that view's full resource name.
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> CoachMarkBinding.bind(new android.widget.RelativeLayout(inflater.getContext())));
        assertEquals("Missing required view with ID: com.fsn.nykaa.superstore:id/coach_mark_bottom_arrow_imageview",
                missing.getMessage());
        // A plain FrameLayout not inflated from a data binding layout is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.bind(bare));
    }
}
