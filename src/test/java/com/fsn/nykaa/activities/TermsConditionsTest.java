package com.fsn.nykaa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.fsn.nykaa.superstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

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

        terms.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(terms.isFinishing());
    }
}
