/*
 * Hosts NykaaTVSearchFragment in fl_nykaa_tv_container and keeps the analytics page type passed by
 * the caller. start() puts that page into the intent, and onCreate reads it back before adding the
 * fragment.
 */
package com.fsn.nykaa.activities.nykaaTV;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.nykaa.fragments.nykaaTV.NykaaTVSearchFragment;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;

public class NykaaTVSearchActivity extends AppCompatActivity {

    private NykaaTvAnalytics.Screen pageType;

    private void readPageExtra()
    {
        Bundle extras = getIntent().getExtras();

        if(extras!=null && extras.containsKey("extra_page"))
        {
            pageType = (NykaaTvAnalytics.Screen) extras.getSerializable("extra_page");
        }
    }

    /**
     * pageType may be null; the key is still written, so readPageExtra finds it and stores null.
     */
    public static void start(Context context, NykaaTvAnalytics.Screen pageType) {
        Intent starter = new Intent(context, NykaaTVSearchActivity.class);
        starter.putExtra("extra_page", pageType);
        context.startActivity(starter);
    }

    /**
     * Back first pops fragments on the back stack and leaves the activity only when none remain.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nykaatv_search);

        readPageExtra();

        // Added only on first creation, since the fragment manager restores "SearchFragment" after
        // recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_nykaa_tv_container, new NykaaTVSearchFragment(), "SearchFragment")
                    .commit();
        }
    }
}
