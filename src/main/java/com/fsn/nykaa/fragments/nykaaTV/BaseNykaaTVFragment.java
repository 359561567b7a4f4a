/*
 * Base for the TV fragments. A static factory picks the concrete fragment from a category type and
 * packs the category values into its argument bundle, which the protected getters read back. The
 * listener callbacks log an analytics event against the screen each subclass names. They then open
 * the video detail activity or the listing activity with a slide transition, or hand widget data
 * to a host activity that handles it itself. Subclasses only have to supply the analytics screen.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fsn.nykaa.activities.nykaaTV.NykaaTVListingActivity;
import com.fsn.nykaa.activities.nykaaTV.NykaaTVVideoDetailActivity;
import com.fsn.nykaa.listeners.VideoSelectionListener;
import com.fsn.nykaa.listeners.WidgetDataListener;
import com.fsn.nykaa.model.objects.nykaaTV.Category;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVData;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVWidgetData;
import com.fsn.nykaa.model.objects.nykaaTV.ShareVideoCallback;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVFeaturedVideoView;

public abstract class BaseNykaaTVFragment extends Fragment implements VideoSelectionListener, HasMoreItems,
    WidgetDataListener, ShareVideoCallback, NykaaTVFeaturedVideoView.FeaturedVideoCallback {

  /**
   * Logs the click under the subclass's screen with the video's title and tracking parameters; a
   * null video throws here, before any navigation.
   */
  private void trackVideoClick (NykaaTVVideo video){
    NykaaTvAnalytics.trackEventWithDimensions(getAnalyticsScreen(), NykaaTvAnalytics.EventType.VideoClicked ,video.getVideoTitle(), video.getTrackingParams());
  }

  private void trackViewAllClick(NykaaTVWidgetData videoWidgetData){
    // Logging is skipped when either the widget or its data is missing.
    if (videoWidgetData != null && videoWidgetData.getData() != null) {
      NykaaTVData videoData = videoWidgetData.getData();
      NykaaTvAnalytics.trackEventWithDimensions(getAnalyticsScreen(), NykaaTvAnalytics.EventType.ViewAllClicked, videoData.getTitle(), videoData.getViewAllTrackingParams());
    }
  }


  abstract protected NykaaTvAnalytics.Screen getAnalyticsScreen();

  /**
   * Returns an empty string when there is no bundle or the key is absent, so the getters below
   * never give null for a missing value; newInstance only stores non-null strings.
   */
  private String getArgumentString(String argumentName) {
    Bundle arguments = getArguments();
    if(arguments != null && arguments.containsKey(argumentName)) {
      return arguments.getString(argumentName);
    }
    return "";
  }

  protected String getCategoryId() {
    return getArgumentString("category_id");
  }

  protected String getCategoryTitle() {
    return getArgumentString("category_title");
  }

  protected String getApiEndpoint() {
    return getArgumentString("api_endpoint");
  }

  /**
   * Defaults to true both with no bundle and with no key; newInstance never writes has_filters, so
   * a fragment it builds reports true.
   */
  protected boolean hasFilters() {
    Bundle arguments = getArguments();
    if (arguments == null) {
      return true;
    }
    return arguments.getBoolean("has_filters", true);
  }

  public static Fragment newInstance(String categoryId,
                                     String categoryTitle, Category.Type categoryType, String apiEndPoint) {
    Bundle bundle = new Bundle();
    if (categoryId != null) {
      bundle.putString("category_id", categoryId);
    }
    if (categoryTitle != null) {
      bundle.putString("category_title", categoryTitle);
    }
    if (categoryType != null) {
      // The type is stored as its enum ordinal, so reordering Category.Type changes what stored
      // arguments mean.
      bundle.putInt("category_type", categoryType.ordinal());
    }
    if (apiEndPoint != null) {
      bundle.putString("api_endpoint", apiEndPoint);
    }
    Fragment fragment;
    // A null type falls back to ALL and so gives the home fragment, as does any type without its
    // own case; CATEGORY gives the category fragment and EXPERT the expert fragment.
    switch (categoryType != null ? categoryType : Category.Type.ALL) {
      case ALL:
        fragment = new NykaaTVHomeFragment();
        break;
      case CATEGORY:
        fragment = new NykaaTVCategoryFragment();
        break;
      case EXPERT:
        fragment = new NykaaTVExpertFragment();
        break;
      default:
        fragment = new NykaaTVHomeFragment();
    }
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void shareVideo(NykaaTVVideo video) {
    video.shareVideo(getActivity());
  }

  @Override
  public void onVideoSelected(NykaaTVVideo video) {
    trackVideoClick(video);
    startActivity(NykaaTVVideoDetailActivity.newIntentWithVideo(getContext(), video, getAnalyticsScreen()));
    // The transition is set right after startActivity so that it applies to this launch.
    getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
  }

  @Override
  public void onWidgetDataLoaded(NykaaTVWidgetData data) {
    trackViewAllClick(data);
    // A host activity that implements the listener takes the data itself; otherwise the listing
    // activity starts with no extras.
    if (getActivity() instanceof WidgetDataListener) {
      ((WidgetDataListener) getActivity()).onWidgetDataLoaded(data);
    } else {
      Intent intent = new Intent(getContext(), NykaaTVListingActivity.class);
      startActivity(intent);
      getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
  }

  /**
   * Featured-video taps do nothing here unless a subclass overrides this.
   */
  @Override
  public void onVideoTapped(NykaaTVVideo video) {
  }
}
