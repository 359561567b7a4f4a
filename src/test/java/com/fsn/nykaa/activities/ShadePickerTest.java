/*
 * Builds the shade picker with Robolectric, passing a configurable product's JSON as the "product"
 * extra. It then runs the main looper so the shade list binds its rows, taps the row at adapter
 * position 1 and reads the option-name label. The product has two options, so position 1 is the
 * second option, and the expected text is that option's option_name.
 */
package com.fsn.nykaa.activities;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.superstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing a shade: the shade picker opens with the product the app hands it, and picking a shade
 * shows that shade's name.
 */
@RunWith(RobolectricTestRunner.class)
public class ShadePickerTest {

    @Test
    public void pickingAShadeShowsItsName() {
        // Both options have the same price and are both saleable, so option_name is the only field
        // that tells them apart in the assertion.
        String product = "{\"id\":\"201\",\"name\":\"Matte Lipstick\",\"type\":\"configurable\",\"configurable_type\":\"shade\","
                + "\"option_count\":2,\"price\":300,\"final_price\":280,\"options\":["
                + "{\"id\":\"202\",\"name\":\"Matte Lipstick Ruby\",\"option_name\":\"Ruby\",\"is_saleable\":true,\"price\":300,\"final_price\":280},"
                + "{\"id\":\"203\",\"name\":\"Matte Lipstick Coral\",\"option_name\":\"Coral\",\"is_saleable\":true,\"price\":300,\"final_price\":280}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickAShadeActivity.class);
        intent.putExtra("product", product);
        PickAShadeActivity activity = Robolectric.buildActivity(PickAShadeActivity.class, intent).setup().get();
        RecyclerView shades = activity.findViewById(R.id.product_shades_list);
        // Without idling the main looper, the list may not have laid out its rows yet, and
        // findViewHolderForAdapterPosition would return null before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        Touch.tap(shades.findViewHolderForAdapterPosition(1).itemView);

        assertEquals("Coral", Touch.assertShown((TextView) activity.findViewById(R.id.txt_option_name)).getText().toString());
    }
}
