/*
 * Shows a vertical list of video widgets fetched from the "/landing" endpoint. The progress bar,
 * an offline or error layout and an empty-state label are swapped in as the request goes on.
 * onViewCreated binds the views and runs setupRecyclerView, which creates the adapter;
 * onActivityCreated uses that adapter to refill the list from saved state or to start a fetch, so
 * this order is required. The list reports its playing position through onPositionChanged into
 * lastPlayPosition, which is saved with the widgets. That position is handed back through
 * restorePlayback after a restore or in onBackClicked. onPause turns autoplay off and releases the
 * player, and onDestroy detaches it.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.adapter.nykaaTV.WidgetAdapter;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.nykaatv.NykaaTvResponseHandler;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVWidgetData;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.widget.nykaaTV.NKExoPlayerVideoRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NykaaTVHomeFragment extends BaseNykaaTVFragment implements VideoListActions, NKExoPlayerVideoRecyclerView.PositionChangedListener {

    /**
     * Returned to the base class as this screen, and tracked again whenever onBackClicked finds
     * the fragment visible.
     */
    private static final NykaaTvAnalytics.Screen analyticsScreen = NykaaTvAnalytics.Screen.NykaaTVLanding;

    @BindView(R.id.rv_home)
    NKExoPlayerVideoRecyclerView mRecyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.internetLayout)
    View mInternetLayout;
    @BindView(R.id.error_label)
    View mErrorLabel;
    @BindView(R.id.internetIV)
    View mInternetIV;
    @BindView(R.id.tv_no_videos_found)
    TextView mNoVideosFound;
    /**
     * Created in setupRecyclerView. onSaveInstanceState, onActivityCreated and the response
     * handlers use it without a null check, so it must exist before they run.
     */
    private WidgetAdapter adapter;

    /**
     * -1 means no position has been recorded. setupRecyclerView registers the position listener
     * only at -1, and onActivityCreated schedules a restore only when the saved value is not -1.
     */
    private int lastPlayPosition = -1;

    /**
     * Mirrors the autoplay setting last given to the list, so that a response arriving later
     * reapplies it. onPause clears it and onBackClicked sets it again.
     */
    private boolean autoPlayEnabled = true;
    /**
     * True while a playback restore is waiting. It is passed to handleForcePlay and reset after
     * that call runs.
     */
    private boolean restorePending;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before setupRecyclerView, which uses mRecyclerView.
        ButterKnife.bind(this, view);
        setupRecyclerView();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nykaa_tv_home, container, false);
    }

    /**
     * Does nothing when the adapter is empty. The force-play is posted so that it runs after the
     * list has handled the widgets just added. The position listener is attached again afterwards
     * because onActivityCreated detaches it when a restore is pending.
     */
    private void restorePlayback() {
        if (adapter != null && adapter.getItemCount() > 0) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.handleForcePlay(restorePending, lastPlayPosition);
                    mRecyclerView.setPositionChangedListener(NykaaTVHomeFragment.this);
                    restorePending = false;
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // "hasData" is written only when the adapter had items, so a screen saved while empty
        // fetches again instead of restoring.
        if (savedInstanceState != null && savedInstanceState.getBoolean("hasData", false)) {
            ArrayList<NykaaTVWidgetData> data = savedInstanceState.getParcelableArrayList("data");
            lastPlayPosition = savedInstanceState.getInt("lastPlayPosition");
            // For example, a saved position of 3 sets restorePending and detaches the listener;
            // the widgets are re-added, and then handleForcePlay(true, 3) is posted. A saved -1
            // shows the widgets without forcing playback.
            if (lastPlayPosition != -1) {
                restorePending = true;
                mRecyclerView.setPositionChangedListener(null);
            }
            adapter.addWidgets(data);
            if (restorePending) {
                restorePlayback();
            }
        } else {
            loadLandingData();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved for an empty adapter, so the recreated fragment loads from the network.
        if (adapter.getItemCount() > 0) {
            outState.putBoolean("hasData", true);
            outState.putInt("lastPlayPosition", lastPlayPosition);
            outState.putParcelableArrayList("data", adapter.getWidgets());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecyclerView != null) {
            mRecyclerView.detachPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRecyclerView != null) {
            // Autoplay is turned off on the list and in the flag, so a landing response that
            // arrives while paused does not switch it back on. Then the player is released.
            mRecyclerView.setAutoPlayEnabled(false);
            autoPlayEnabled = false;
            Logger.logInfo("on pause","Home Fragment");
            mRecyclerView.releasePlayer();
        }
    }

    /**
     * The binding class attaches this handler to the retry_home view. Each retry resets the screen
     * to loading and fetches again.
     */
    @OnClick
    public void onRetry() {
        loadLandingData();
    }

    /**
     * Leaves only the progress bar visible. The success or error handler then decides which views
     * to show.
     */
    private void loadLandingData() {
        mRecyclerView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mInternetLayout.setVisibility(View.GONE);
        mNoVideosFound.setVisibility(View.GONE);

        NykaaRestClient.getInstance(getContext()).getNykaaTv("/landing", null, new NykaaTvResponseHandler() {
            @Override
            public void onSuccess(Object object) {
                showData((JSONArray) object);
            }

            public void showData(JSONArray jsonArray) {
                mProgressBar.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // Reapplies the current flag, which onPause may have cleared while the request was
                // in flight.
                mRecyclerView.setAutoPlayEnabled(autoPlayEnabled);
                // A null array leaves the adapter and the empty-state label unchanged.
                if (jsonArray != null) {
                    // The anonymous TypeToken subclass keeps the generic List type so that Gson
                    // can build NykaaTVWidgetData elements.
                    Type listType = new TypeToken<List<NykaaTVWidgetData>>() {
                    }.getType();
                    List<NykaaTVWidgetData> widgetDataList = new Gson().fromJson(jsonArray.toString(), listType);
                    adapter.addWidgets(widgetDataList);
                    // The label counts every widget in the adapter, so items added earlier keep it
                    // hidden even when this response is empty.
                    mNoVideosFound.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 apiError2) {
                showError(apiError2);
            }

            private void showError(NykaaResponseListener.ApiError2 apiError2) {
                mProgressBar.setVisibility(View.GONE);
                // When widgets are already shown, for example after a failed retry, they stay
                // visible and the error layout is not shown.
                if (adapter.getItemCount() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mInternetLayout.setVisibility(View.VISIBLE);
                    // Only the exact title "Connection Error" shows the offline image; any other
                    // error shows the text label instead.
                    if (apiError2.getTitle().equals("Connection Error")) {
                        mErrorLabel.setVisibility(View.GONE);
                        mInternetIV.setVisibility(View.VISIBLE);
                    } else {
                        mErrorLabel.setVisibility(View.VISIBLE);
                        mInternetIV.setVisibility(View.GONE);
                    }
                }
            }
        }, "NykaaTVHome");
    }

    @NonNull
    @Override
    protected NykaaTvAnalytics.Screen getAnalyticsScreen() {
        return analyticsScreen;
    }

    private void setupRecyclerView() {
        // Horizontal scrolling is refused for the outer list; vertical scrolling is unchanged.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        // When a position is already recorded, the listener is left for restorePlayback to attach
        // after playback resumes.
        if (lastPlayPosition == -1) {
            mRecyclerView.setPositionChangedListener(this);
        }
        ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.margin_10dp));
        mRecyclerView.addItemDecoration(itemSpacingDecoration);
        mRecyclerView.setAutoPlayEnabled(autoPlayEnabled);

        adapter = new WidgetAdapter(this, this);
        // The fragment itself receives share and player callbacks from the adapter.
        adapter.setShareVideoCallback(this);
        adapter.setPlayerCallback(this);
        mRecyclerView.setAdapter(adapter);
        // Each row gets applyCarouselState(view, true) as it attaches to the window and false as
        // it detaches, so its state follows the list's recycling.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                adapter.applyCarouselState(view, true);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                adapter.applyCarouselState(view, false);
            }
        });
    }

    /**
     * The landing list is not paged, so further loads are never requested.
     */
    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public void onRetryClicked() {
        // Runs the same steps as onPause: autoplay off and the player released.
        onPause();
    }

    @Override
    public void onBackClicked() {
        // Set even while hidden, so a restore stays pending until the next restorePlayback call.
        // When visible, autoplay comes back on, the screen is tracked, and playback resumes at
        // lastPlayPosition.
        restorePending = true;
        if (isVisible()) {
            mRecyclerView.setAutoPlayEnabled(true);
            autoPlayEnabled = true;
            NykaaTvAnalytics.trackScreen(analyticsScreen);
            restorePlayback();
        }
    }

    @Override
    public void onPositionChanged(int prev) {
        // Stores the reported position so that onSaveInstanceState and restorePlayback can use it.
        lastPlayPosition = prev;
    }

    /**
     * Adds a bottom gap of spacing pixels below every row except adapter position 0. With
     * margin_10dp, rows 1, 2 and so on each get that gap, and the first row gets none.
     */
    private class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                // No spacing below the first item.
            } else {
                outRect.bottom = spacing;
            }
        }
    }
}
