/*
 * Hosts a full-screen video detail screen whose content is a NykaaTVVideoStreamFragment. Callers
 * build the launching intent with one of the two factory methods. The intent carries either a
 * whole video object or only its id, plus the analytics screen it was opened from. onCreate passes
 * all of those intent extras unchanged to the fragment as its arguments. Back presses go first to
 * an optional BackPressListener; otherwise the activity finishes normally with a slide animation.
 */
package com.fsn.nykaa.activities.nykaaTV;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.fragments.nykaaTV.NykaaTVVideoStreamFragment;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;

public class NykaaTVVideoDetailActivity extends AppCompatActivity {

    /**
     * Extra keys, shared with the hosted fragment because onCreate hands the intent extras to it
     * as arguments.
     */
    public static String extraVideo = "extra_video";
    public static String extraFrom = "extra_from";
    public static String extraVideoId = "extra_video_id";

    /**
     * Screen the video was opened from, read from extraFrom in loadAnalyticsSource; stays null
     * when that extra is absent.
     */
    private NykaaTvAnalytics.Screen analyticsSource;
    ActionBar actionBar;

    /**
     * Cleared in onDestroy; while set and reporting canHandleBack, it takes over back presses from
     * the activity.
     */
    protected BackPressListener backPressListener;

    public interface BackPressListener {
        /**
         * Return true to consume the current back press, so that handleBack runs instead of the
         * activity finishing.
         */
        boolean canHandleBack();

        void handleBack();
    }

    /**
     * Because NykaaTVVideo is passed to putExtra, it must be Serializable or Parcelable for this
     * overload to compile.
     */
    public static Intent newIntentWithVideo(Context context, NykaaTVVideo video, NykaaTvAnalytics.Screen analyticsSouce) {
        Intent intent = new Intent(context, NykaaTVVideoDetailActivity.class);
        intent.putExtra(extraVideo, video);
        intent.putExtra(extraFrom, analyticsSouce);
        return intent;
    }

    /**
     * Use when only the id is known; extraVideo is then absent from the extras the fragment
     * receives.
     */
    public static Intent newIntentWithVideoId(Context context, String videoId, NykaaTvAnalytics.Screen analyticsSouce) {
        Intent intent = new Intent(context, NykaaTVVideoDetailActivity.class);
        intent.putExtra(extraVideoId, videoId);
        intent.putExtra(extraFrom, analyticsSouce);
        return intent;
    }

    private void loadAnalyticsSource() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(extraFrom)) {
                // The cast holds for intents built by either factory method, since both store a
                // Screen under extraFrom.
                analyticsSource = (NykaaTvAnalytics.Screen) bundle.getSerializable(extraFrom);
            }
        }
    }

    public void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses add rather than replace, so each call stacks another fragment in the placeholder;
        // onCreate therefore calls it only without saved state.
        fragmentTransaction.add(R.id.video_details_placeholder, fragment);
        // Allowing state loss means a commit after onSaveInstanceState is dropped on restore
        // instead of throwing IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void setupActionBar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(TextStyleUtils.interMediumText(this, getString(R.string.title_browse_products)));
        }
    }


    public void setBackPressListener(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    @Override
    public void onBackPressed() {
        // Short-circuiting prevents canHandleBack from being called on a null listener.
        boolean canHanleBack = (backPressListener != null) && backPressListener.canHandleBack();
        if (canHanleBack) {
            backPressListener.handleBack();
        } else {
            super.onBackPressed();
            // Runs after super so that the left-in/right-out slide replaces the default exit
            // animation of the finishing activity.
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //To make it full screen. ( Remove top bar )
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout must contain video_details_placeholder, which showFragment adds into.
        setContentView(R.layout.activity_nykaa_tv_video_detail);
        ButterKnife.bind(this);

        setupActionBar();
        loadAnalyticsSource();
        // A fragment is built on every onCreate, but it is added only on first creation; after
        // recreation the fragment manager restores the earlier one.
        Fragment fragment = new NykaaTVVideoStreamFragment();
        if (getIntent().getExtras() != null) {
            // The whole extras bundle becomes the fragment arguments, including extraVideo or
            // extraVideoId and extraFrom.
            fragment.setArguments(this.getIntent().getExtras());
        }
        if (savedInstanceState == null) {
            showFragment(fragment);
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the reference lets the registered listener be released along with the destroyed
        // activity.
        backPressListener = null;
        super.onDestroy();
    }
}
