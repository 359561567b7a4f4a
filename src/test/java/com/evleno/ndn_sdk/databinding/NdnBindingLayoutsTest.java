/*
 * Inflates two SDK layouts through data binding under the SDK's default theme and checks that each
 * yields its generated binding class with views wired: the list widget's title, description and a
 * card holding the recycler, and the banner's two included layouts, one of them itself data bound.
 */
package com.evleno.ndn_sdk.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.evleno.ndn_sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NdnBindingLayoutsTest {

    /**
     * Both tests inflate through this themed inflater, so the layouts resolve under the SDK's
     * default theme rather than the bare application's.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.NdnSdkDefaultTheme));

    @Test
    public void listWidgetLayoutInflatesThroughDataBindingAsTheWidgetAdapterDoes() {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // Passing the parent with attachToParent false gives the root FrameLayout layout params
        // without adding it to the parent.
        NdnListWidgetLayoutBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.ndn_list_widget_layout, parent, false);

        assertEquals(NdnListWidgetLayoutBindingImpl.class, binding.getClass());
        assertEquals(R.id.section_title, binding.sectionTitle.getId());
        assertEquals(R.id.section_description, binding.sectionDescription.getId());
        assertSame(binding.listViewCard, binding.listViewItemRecycler.getParent());
        // The root is tagged with its binding, so looking it up again returns this same instance.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void bannerLayoutFindsItsIncludedLayoutsIncludingTheDataBoundProductWidget() {
        NdnBannerV2LayoutBinding binding = NdnBannerV2LayoutBinding.inflate(inflater);

        assertEquals(R.id.product_widget_layout, binding.productWidgetLayout.getRoot().getId());
        assertEquals(NdnBannerV2ProductWidgetVerticalLayoutBindingImpl.class, binding.productWidgetLayout.getClass());
        assertSame(binding.productWidgetLayout.parentPwv2, binding.productWidgetLayout.getRoot());
        assertEquals(R.id.regular_vertical_layout, binding.regularVerticalLayout.getRoot().getId());
    }
}
