/*
 * Ties Hilt member injection to the activity lifecycle. The constructor registers a listener that
 * calls inject() once a Context is available. inject() casts this to the generated component
 * holder and asks its PersonalisedSearchActivityInjector to fill the fields of the concrete
 * PersonalisedSearchActivity.
 */
package com.fsn.nykaa.search.personalisedsearch;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fsn.nykaa.nykaabase.product.ProductBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PersonalisedSearchActivityBase extends ProductBaseActivity {
    /**
     * inject() is an overridable method that can be reached more than once; this flag turns every
     * call after the first into a no-op.
     */
    private boolean injected3 = false;

    PersonalisedSearchActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected3) {
            // The flag is set before the injector runs, so a re-entrant call does nothing. The
            // cast that follows requires this object to be a PersonalisedSearchActivity.
            injected3 = true;
            ((PersonalisedSearchActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((PersonalisedSearchActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
