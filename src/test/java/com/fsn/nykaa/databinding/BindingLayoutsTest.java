/*
 * Inflates layouts with a themed inflater and hands each root to a generated binding constructor,
 * checking that the binding fields point at views with the expected ids. The constructor takes a
 * root whose tags the inflater left in place, binds to it and clears the tags it used, after which
 * DataBindingUtil.getBinding finds the binding on the root. Each test inflates its own root, since
 * a binding claims the views it is given.
 */
package com.fsn.nykaa.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;

import androidx.databinding.DataBindingUtil;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.Styles2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The binding classes over their layouts, created as the app's binder mapper creates them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    /**
     * The ContextThemeWrapper applies the app's theme, so layouts that resolve theme attributes
     * inflate outside an activity.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), Styles2.Theme_Swatch_Material_Beauty));

    private View inflate(int layout) {
        // No parent and attachToRoot false: the root comes back unattached, carrying the tag set
        // by its layout.
        return inflater.inflate(layout, null, false);
    }

    @Test
    public void brandsListBindingFindsItsListsById() {
        View root = inflate(R.layout.fragment_brands_list);
        // The root carries the data binding layout tag before any binding exists.
        assertEquals("layout/fragment_brands_list_0", root.getTag());

        // The null is the DataBindingComponent; the constructor reads the views under root.
        BrandsListLayoutBinding binding = new BrandsSearchResultBinding(null, root);

        assertEquals(R.id.rv_brands, binding.rvBrands.getId());
        assertEquals(R.id.rv_alphabets, binding.rvAlphabets.getId());
        assertEquals(R.id.tv_no_search_result, binding.tvNoSearchResult.getId());
        assertSame(binding, DataBindingUtil.getBinding(root));
        // the layout tag has served its purpose once the binding holds the root
        assertNull(root.getTag());
    }

    @Test
    public void taggedViewsGoToTheirSlotsAndTheirTagsAreCleared() {
        // The brand tiles layout (the brands tab's own layout hosts fragments, so it inflates only in its screen).
        View root = inflate(R.layout.fragment_brands_tiles);
        // Looked up by tag before binding, because binding clears the tag and this lookup would
        // then find nothing.
        View tagged = root.findViewWithTag("binding_1");

        ShimmerRecyclerBinding binding = new BrandsFragmentBindingImpl(null, root);

        assertSame(tagged, binding.shimmerFrameLayout);
        assertEquals(R.id.rv_brand_tiles, binding.recyclerView.getId());
        assertEquals(R.id.ll_categories_chips, binding.llCategoriesChips.getId());
        assertNull(tagged.getTag());
        assertSame(root, binding.getRoot());
    }

    @Test
    public void dialogBindingHandsItsFragmentTheButtonsByTheirIds() {
        View root = inflate(R.layout.fragment_common_positive_negative);

        // The field names differ from the view ids they hold, so each field is matched to its id
        // below.
        FragmentCommonPositiveNegativeBinding binding = new BottomSheetDialogBinding(null, root);

        assertEquals(R.id.btn_negative, binding.btnNegative.getId());
        assertEquals(R.id.btn_positive, binding.btnPositive.getId());
        assertEquals(R.id.btn_negative_1, binding.secondaryButton.getId());
        assertEquals(R.id.btn_positive_1, binding.quaternaryButton.getId());
        assertEquals(R.id.iv_cross, binding.ivCross.getId());
        assertEquals(R.id.cl_bottom_button_container, binding.clBottomButtonContainer.getId());
        // the message goes to titleText and the title to subtitleText
        assertEquals(R.id.tv_subtitle, binding.titleText.getId());
        assertEquals(R.id.tv_title, binding.subtitleText.getId());
    }
}
