package com.fsn.nykaa.authentication.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.authentication.views.activities.LoginActivity;
import com.fsn.nykaa.databinding.WelcomeLoginBinding;
import com.fsn.nykaa.superstore.R;

/**
 * Entry screen for signing in. Screens start it with "from_where" (and optionally "screen_name"
 * and a "bundle"); tapping the title opens the login form. When the login came from a screen
 * (anything but none or "login_guest") the result 106, with the extras it was started with and
 * the login's data, goes back to that screen; otherwise home opens.
 */
public class WelcomeLoginActivity extends NykaaBaseActivity {

    private static final int LOGIN_REQUEST = 105;
    private static final int LOGIN_RESULT = 106;

    private WelcomeLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome_login);
        binding.bindActivity(this);
    }

    /**
     * Opens the login form with the extras this screen was started with, in the form the form
     * reads them: "screen_name" and a "bundle" holding "from_where".
     */
    public void openLogin() {
        Intent caller = getIntent();
        Bundle bundle = caller.getBundleExtra("bundle");
        bundle = bundle == null ? new Bundle() : new Bundle(bundle);
        String fromWhere = getFromWhere();
        if (fromWhere != null) {
            bundle.putString("from_where", fromWhere);
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("bundle", bundle);
        if (caller.hasExtra("screen_name")) {
            intent.putExtra("screen_name", caller.getStringExtra("screen_name"));
        }
        startActivityForResult(intent, LOGIN_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGIN_REQUEST && resultCode == LOGIN_RESULT) {
            // the caller reads its own extras back (from_where first of all), then the login's data
            Intent result = new Intent().putExtras(getIntent());
            if (data != null) {
                result.putExtras(data);
            }
            setResult(LOGIN_RESULT, result);
            finish();
        }
    }

    /**
     * Called by the login manager when a login finished on this screen.
     */
    public void navigateAfterLogin(Context context) {
        NKUtils.hideKeyboard(this, getCurrentFocus());
        String fromWhere = getFromWhere();
        if (fromWhere == null || fromWhere.equals("login_guest")) {
            Intent home = NKUtils.getHomeTabsIntent(context);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(home);
            finish();
        } else {
            setResult(LOGIN_RESULT, new Intent().putExtras(getIntent()));
            finish();
        }
    }

    private String getFromWhere() {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        String fromWhere = intent.getStringExtra("from_where");
        if (fromWhere == null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                fromWhere = bundle.getString("from_where");
            }
        }
        return fromWhere;
    }
}
