/*
 * Common base for the app's activities that connects each screen to the app-update helper and
 * offers shared navigation and window helpers. On create it resolves the update type on an RxJava
 * IO thread and initialises the helper. On resume it registers itself as the helper's listener, so
 * update callbacks reach the activity in front. A forced update's flow uses APP_UPDATE_REQUEST,
 * and its result returns through onActivityResult to the helper.
 */
package com.fsn.nykaa.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.app_update.AppUpdateHelper;
import com.fsn.nykaa.app_update.AppUpdateListener;
import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.firebase.firestore.FirestoreManager;
import com.fsn.nykaa.firebase.firestore.model.ApiRuleDetailModel;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.utils.AnalyticsKey;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Base activity used for various utility functions that we need to be present in every activity.
 **/
public abstract class NykaaBaseActivity extends HiltComponentActivity implements AppUpdateListener {

    /**
     * Static, so one value is shared by every activity instance; the getter and setter below read
     * and write this same field.
     */
    public static Boolean shouldSendHomeImpressionTracking = true;

    protected static final int APP_UPDATE_REQUEST = 5000;
    private static boolean ENABLE_MARKETING = true;
    /**
     * True at start, false from onPause until onPostResume runs again.
     */
    public boolean isTransactionSafe = true;
    public boolean isServiceStarted = false;
    /**
     * Maps the resolved update type to the helper's init argument: FORCE gives 1, NORMAL and SOFT
     * give 0, and any other value skips init. When reached from onCreate this runs on the IO
     * thread.
     */
    public void checkUpdateType() {
        AppUpdateHelper appUpdateHelper = AppUpdateHelper.getInstance();
        AppUpdateHelper.UpdateType updateType = appUpdateHelper.resolveUpdateType(this, 18534);
        switch (updateType) {
            case FORCE:
                appUpdateHelper.init(this, 1);
                break;
            case NORMAL:
            case SOFT:
                appUpdateHelper.init(this, 0);
                break;
        }
    }
    /**
     * Returning a fixed string gives fromCallable a non-null value to emit, since RxJava 2 rejects
     * a callable that returns null.
     */
    private String checkUpdateAndGetStatus() {
        checkUpdateType();
        return "Finished";
    }
    public Boolean getShouldSendHomeImpressionTracking() {
        return shouldSendHomeImpressionTracking;
    }

    public void setShouldSendHomeImpressionTracking(Boolean shouldSendHomeImpressionTracking) {
        NykaaBaseActivity.shouldSendHomeImpressionTracking = shouldSendHomeImpressionTracking;
    }

    public String getStoreId() {
        return AppConfig.appType;
    }

    /**
     * Kills  the app
     */
    @Override
    public void killApp() {
        finishAffinity();
    }

    @Override
    public void updateAvailable() {
        AppUpdateHelper appUpdateHelper = AppUpdateHelper.getInstance();
        if (appUpdateHelper.resolveUpdateType(this, 18534) == AppUpdateHelper.UpdateType.FORCE)
            appUpdateHelper.startUpdateFlow(this, APP_UPDATE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The superclass sees every result, including one with no data (a cancelled screen), so
        // fragments and registered result callbacks receive it. The update helper below receives
        // it either way.
        super.onActivityResult(requestCode, resultCode, data);
        // Only APP_UPDATE_REQUEST gets extra handling here; other request codes, such as 105 and
        // 107 from the login helpers, pass only through the superclass call above.
        switch (requestCode) {
            case APP_UPDATE_REQUEST:
                AppUpdateHelper.getInstance().handleActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // check for app updates off the main thread
        Observable.fromCallable(() -> NykaaBaseActivity.this.getUpdateStatus())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        NykaaBaseActivity::handleSuccess,
                        NykaaBaseActivity::handleFailure
                );
    }
    @Override
    protected void onPause() {
        super.onPause();
        this.isTransactionSafe = false;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Set in onPostResume rather than onResume, so the flag turns true only after resumed
        // fragments have been brought up too.
        this.isTransactionSafe = true;

    }
    @Override
    protected void onResume() {
        super.onResume();
        AppUpdateHelper.getInstance().setListener(this);
        if (ENABLE_MARKETING) {
            Map<String, String> mParameters = new HashMap<String, String>();
            mParameters.put(AnalyticsKey.Advertising_Id.getServerParamValue(), AppPreferences.getGoogleAdvId(this));
        }
    }
    public void openMyAccountScreen(Context context) {

        Intent lIntent = new Intent(context, V2MyAccountActivity.class);
        lIntent.setPackage(getPackageName());

        startActivity(lIntent);
    }

    public void openWelcomeLoginScreen(String fromWhichScreen, String pageNameForTracking, Context context,
            String productJSON) {
        Intent intent = new Intent(context, WelcomeLoginActivity.class);
        intent.putExtra("from_where", fromWhichScreen);
        intent.putExtra("screen_name", pageNameForTracking);
        if (productJSON != null) {
            intent.putExtra("product", productJSON);
        }
        // fromWhichScreen must be non-null, since equals is called on it. Example: "login_guest"
        // starts the login screen with no result expected; any other value starts it for a result
        // with request code 105.
        if (fromWhichScreen.equals("login_guest")) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, 105);
        }
        // Slides the login screen up from the bottom; 0 means the screen being left plays no
        // animation.
        overridePendingTransition(R.anim.slide_in_up, 0);
    }

    public void secureScreenToAvoidScreenShot() {
        if (getWindow() != null)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void setOrientationRequest() {
        // Portrait is requested on every SDK level except Android 8.0 (API 26), where the current
        // orientation is left as is.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setUpToolbar(Toolbar toolbar, String title) {
        // The toolbar layout must contain txt_toolbar_title; otherwise findViewById returns null
        // and setTextColor below throws.
        TextView textView = (TextView) toolbar.findViewById(R.id.txt_toolbar_title);
        TextStyler.Companion.applyTextStyle(textView, this, TypographyResolver.TextStyle2.BodyLarge);
        textView.setTextColor(getResources().getColor(R.color.charcoal_grey));
        setSupportActionBar(toolbar);
        // The built-in title is hidden so only the custom TextView shows one; an empty or null
        // title keeps that view's existing text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
    }

    @Override
    public void showForceUpgrade() {
        ApiRuleDetailModel upgrade_info = FirestoreManager.getInstance(this).getUpgradeInfo();
        Intent intent = new Intent(this, VersionUpdateActivity.class);
        intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.type", 5001);
        intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.text", upgrade_info.getName());
        intent.putExtra("com.fsn.activities.api.NykaaResponseListener.Update.image", upgrade_info.getUrl());
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so the update screen
        // becomes the only one and back cannot return to the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    protected void openWelcomeLoginScreen(String fromWhichScreen, Context context) {
        Intent intent = new Intent(context, WelcomeLoginActivity.class);
        intent.putExtra("from_where", fromWhichScreen);
        // Follows the same rule as the other overload, but the result comes back with request code
        // 107, and no screen name or product extra is sent.
        if (fromWhichScreen.equals("login_guest")) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, 107);
        }
        overridePendingTransition(R.anim.slide_in_up, 0);
    }

    private String getUpdateStatus() {
        return checkUpdateAndGetStatus();
    }

    private static void handleSuccess(String str) {
    }

    private static void handleFailure(Throwable throwable) {
    }
    @Override
    public void onDownloadComplete() { }

}
