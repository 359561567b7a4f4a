package com.fsn.nykaa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The terms screen the sign-up form's terms link opens: the terms page under its title, and the up
 * arrow leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsConditionsTest {

    @Test
    public void termsLinkShowsTheTermsPageAndUpLeavesIt() {
        TermsConditionsActivity terms = Robolectric.buildActivity(TermsConditionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TermsConditionsActivity.class)).setup().get();

        assertEquals(terms.getString(R.string.tnc_title), terms.getSupportActionBar().getTitle().toString());
        WebView page = terms.findViewById(R.id.webView1);
        assertEquals("https://www.shop.example/app-api/index.php/pages/terms", shadowOf(page).getLastLoadedUrl());

        ArrayList<View> up = new ArrayList<>();
        terms.getWindow().getDecorView().findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Touch.tap(up.get(0));
        assertTrue(terms.isFinishing());
    }
}
