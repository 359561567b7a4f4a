/*
 * Presents an app-update prompt whose type, message and image come in as intent extras. onCreate
 * shows the image and HTML message, falling back to bundled defaults, and shows or hides the
 * cancel button by type. Update opens the app's store page when some network is connected. Cancel
 * shows the progress bar, then either just finishes, when the task's base activity is
 * HomeActivity, or sends the user to home or login by login status. Back only finishes, first
 * clearing NykaaRestClient.debugEnabled for type 5001.
 */
package com.fsn.nykaa.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.widget.NykaaImageView;

import java.util.List;

public class VersionUpdateActivity extends NykaaBaseActivity {

    NykaaImageView updateImage;
    TextView descriptionView;
    Button cancelButton;
    Button updateButton;
    /**
     * Set to true in onCreate and passed to the home screen as an extra in goToHome.
     */
    private boolean productNotClicked;
    /**
     * Defaults to 0 when the extra is missing; 0 matches neither branch in onCreate, so the cancel
     * button keeps the visibility set in the layout.
     */
    private int updateType;
    private String updateText, updateImageUrl;
    private ProgressBar progressBar;

    /**
     * A missing string extra leaves its field null, and onCreate treats null the same as empty.
     */
    private void readIntentExtras(){

        if(getIntent() != null){
            updateType = getIntent().getIntExtra("com.fsn.activities.api.NykaaResponseListener.Update.type", 0);
            updateText = getIntent().getStringExtra("com.fsn.activities.api.NykaaResponseListener.Update.text");
            updateImageUrl = getIntent().getStringExtra("com.fsn.activities.api.NykaaResponseListener.Update.image");
        }
    }

    private void bindViews(){
        updateImage = findViewById(R.id.update_network_image);
        descriptionView = findViewById(R.id.dialog_description);
        cancelButton = findViewById(R.id.cancel_btn);
        updateButton = findViewById(R.id.update_btn);
    }

    /**
     * Checks each network the ConnectivityManager reports and returns true at the first one in the
     * CONNECTED state, logging each index it visits; with no manager or no connected network it
     * returns false.
     */
    private boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            for (int i=0; i<info.length; i++) {
                Logger.logEvent("AppUpgrade", String.valueOf(i));

                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    Logger.logEvent("AppUpgrade", "connected!");
                    return true;
                }
            }
        }
        return false;
    }

    private void goToHome() {
        // Hides the spinner that cancelUpdate showed before leaving this screen.
        if (progressBar != null && progressBar.isShown()) progressBar.setVisibility(View.GONE);

        Intent intent = NKUtils.getHomeTabsIntent(this);
        intent.putExtra("com.fsn.nykaa.product.not.clicked", productNotClicked);
        // CLEAR_TASK together with NEW_TASK drops the whole current task, so back from home cannot
        // return to this prompt.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void goToLogin() {
        if (progressBar!=null && progressBar.isShown()) progressBar.setVisibility(View.GONE);

        Intent intent = new Intent(this, WelcomeLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void finishIfHomeOnTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
        // only the most recent task is checked
        ActivityManager.RunningTaskInfo task = taskInfo.iterator().next();
        // The base activity's component string is searched for HomeActivity's simple name. On a
        // match the user falls back to the existing home screen, so finishing is enough; otherwise
        // routeUser picks the next screen.
        String origin = task.baseActivity.toString();
        if (origin.contains(HomeActivity.class.getSimpleName())) {
            finish();
        }else{
            routeUser();
        }
    }

    public void routeUser() {
        User.UserStatus status = User.getUserStatus(getApplicationContext());
        // LoggedIn and LoggedInAsGuest go home and LoginPending goes to login. Any other status
        // starts nothing, and the progress bar shown by cancelUpdate stays visible.
        if (status == User.UserStatus.LoggedIn || status.equals(User.UserStatus.LoggedInAsGuest)) {
            goToHome();
        }else if(status == User.UserStatus.LoginPending){
            goToLogin();
        }
    }

    /**
     * Shows the progress bar first, then lets finishIfHomeOnTop choose between finishing and
     * routing the user.
     */
    public void cancelUpdate(View view){
        if (progressBar!=null) progressBar.setVisibility(View.VISIBLE);

        finishIfHomeOnTop(VersionUpdateActivity.this);
    }

    @Override
    public void onBackPressed() {
        // super is not called; for type 5001 the client debug flag is cleared before finishing.
        if(updateType == 5001) {
            NykaaRestClient.debugEnabled = false;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update);
        productNotClicked = true;

        bindViews();

        readIntentExtras();
        // The lookup can give null, and every later use of progressBar checks for that.
        progressBar = (ProgressBar)findViewById(com.razorpay.R.id.progressBar);

        if(!TextUtils.isEmpty(updateImageUrl)){
            updateImage.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadImage(updateImage, updateImageUrl, 0, 0);
        }else {
            // Without an image URL, the bundled update drawable is used as both the image and the
            // background.
            updateImage.setVisibility(View.VISIBLE);
            updateImage.setImageDrawable(getResources().getDrawable(R.drawable.img_app_update));
            updateImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_app_update));
        }

        if(!TextUtils.isEmpty(updateText)){
            // The update text is parsed as HTML, so markup in the extra is rendered rather than
            // shown literally.
            descriptionView.setText(Html.fromHtml(updateText));
        }else {
            descriptionView.setText(getString(R.string.force_update_default_message));
        }

        // 5000: optional update, cancel allowed; 5001: forced update
        if(updateType == 5000){
            cancelButton.setVisibility(View.VISIBLE);
        }

        if(updateType == 5001){
            cancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home ) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void update(View view){
        // Opens an ACTION_VIEW on the store listing for this package name. If starting it throws,
        // the exception is swallowed and nothing visible happens; offline, a short toast appears
        // instead.
        if(isNetworkConnected(getApplicationContext())) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (Exception e) {
                //do nothing
            }
        } else {
            Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
        }
    }
}
