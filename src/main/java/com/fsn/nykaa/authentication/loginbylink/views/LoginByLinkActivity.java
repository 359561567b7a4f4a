/*
 * Hosts the login-by-link flow in a translucent screen. onCreate sets the layout, theme and
 * translucent status bar. It then passes the launching intent to the view model, so the token is
 * read before any login starts. It adds LoginByLinkFragment only on a fresh start, since after
 * recreation the fragment manager restores it.
 */
package com.fsn.nykaa.authentication.loginbylink.views;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.viewmodel.ViewModelHelper;

public class LoginByLinkActivity  extends NykaaBaseActivity {


    public void showFragment(Fragment fragment, boolean includeTransition){
        String tag = fragment.getClass().getName();
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment);
        // A back-stack entry named after the fragment class is added only when asked; the initial
        // fragment is added without one.
        if (includeTransition) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    @java.lang.Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_link);
        setTheme(R.style.Theme_AppCompat_Translucent);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.setOrientationRequest();

        ViewModelHelper.getInstance().getLoginByLinkViewModel(this).readIntent(getIntent());
        if (savedInstanceState == null) {
            showFragment(new LoginByLinkFragment(),false);
        }

    }
}
