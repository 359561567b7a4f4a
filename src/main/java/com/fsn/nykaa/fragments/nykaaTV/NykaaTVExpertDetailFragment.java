/*
 * Shows one expert's profile, passed in through the fragment arguments, and then fetches that
 * expert's featured videos from the TV API. newInstance stores the Expert parcel. onViewCreated
 * binds views, styles the text, reads the parcel back and calls populateViews. populateViews fills
 * the name, image, gradient backdrop, specialisations and about text, then starts
 * loadFeaturedVideos. The response is parsed with Gson and handed to the categorised video view,
 * which calls back into this fragment for view-all taps, video taps and sharing. A failed load
 * shows the retry layout, whose button reruns loadFeaturedVideos, and the request tag is cleared
 * from the REST client when the view is destroyed.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.nykaaTV.NykaaTVListingActivity;
import com.fsn.nykaa.activities.nykaaTV.NykaaTVVideoDetailActivity;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.nykaatv.NykaaTvResponseHandler;
import com.fsn.nykaa.listeners.VideoSelectionListener;
import com.fsn.nykaa.listeners.WidgetDataListener;
import com.fsn.nykaa.model.objects.nykaaTV.Expert;
import com.fsn.nykaa.model.objects.nykaaTV.ExpertBackground;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVData;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVWidgetData;
import com.fsn.nykaa.model.objects.nykaaTV.ShareVideoCallback;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.ExpandableTextView;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVCategorisedVideoView;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class NykaaTVExpertDetailFragment extends Fragment implements WidgetDataListener, VideoSelectionListener, ExpandableTextView.ReadMoreClickListener, ShareVideoCallback {
    /**
     * Screen identifier used by every analytics call here (screen view, view-all clicks and video
     * clicks), and passed on when the video detail screen is opened.
     */
    private final static NykaaTvAnalytics.Screen analyticsScreen = NykaaTvAnalytics.Screen.NykaaTVExpertDetails;

    @BindView(R.id.iv_expert)
    AppCompatImageView mIVExpert;
    @BindView(R.id.tv_expert_title)
    TextView mExpertTitle;
    @BindView(R.id.tv_profession)
    TextView mExpertProfession;
    @BindView(R.id.tv_expert_detail)
    ExpandableTextView mExpertDetail;
    @BindView(R.id.tv_about)
    TextView mAbout;
    @BindView(R.id.scroll_container)
    ScrollView mScrollContainer;
    @BindView(R.id.featured_in_container)
    NykaaTVCategorisedVideoView mFeaturedInView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.internetLayout)
    View mInternetLayout;
    @BindView(R.id.error_label)
    View mErrorLabel;
    @BindView(R.id.internetIV)
    View mInternetIV;
    @BindView(R.id.desc_container)
    CardView mDescContainer;
    /**
     * Read from the "expert_data" argument in onViewCreated. It stays null if that argument is
     * absent, in which case populateViews fills nothing and no request is made; loadFeaturedVideos
     * later stores the fetched featured videos on it.
     */
    private Expert expert;
    /**
     * Scroll offset captured when the about text reports expanded, used to scroll back when it
     * reports collapsed.
     */
    private int savedScrollY = 0;

    /**
     * Fills the header from expert and skips each value that is empty or null, so the layout
     * defaults stay in place. The featured-video request starts only at the end and only when
     * expert is set, because loadFeaturedVideos dereferences it.
     */
    private void populateViews() {
        if (expert != null) {
            if (!TextUtils.isEmpty(expert.getName())) mExpertTitle.setText(expert.getName());
            if (!TextUtils.isEmpty(expert.getImage()))
                ImageLoader2.getInstance().loadImage(mIVExpert, expert.getImage(),
                        R.drawable.img_profile_pic,
                        R.drawable.img_profile_pic, Bitmap.CompressFormat.WEBP, 50, ImageScaleType.None);
            if(expert.getBackground()!=null){
                ExpertBackground expertBackground = expert.getBackground();
                // Holds two gradient stops, left then right. A missing start colour leaves entry 0
                // at 0, a fully transparent colour int. A missing end colour reuses the start
                // colour, so start "#FF0000" with no end gives a solid red fill. Color.parseColor
                // throws IllegalArgumentException for a string it cannot parse.
                int colorArray[] = new int[2];
                if(!TextUtils.isEmpty(expertBackground.getStartColor())) colorArray[0] = Color.parseColor(expertBackground.getStartColor());
                if(!TextUtils.isEmpty(expertBackground.getEndColor())) colorArray[1] = Color.parseColor(expertBackground.getEndColor());
                else if(!TextUtils.isEmpty(expertBackground.getStartColor())) colorArray[1] = Color.parseColor(expertBackground.getStartColor());
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArray);
                // The corner radius is half of the thumb_expert_detail dimension, so a square
                // backdrop of that side is drawn fully round.
                gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.thumb_expert_detail)/2);
                mIVExpert.setBackground(gradientDrawable);
            }
            if (expert.getSpecialization() != null) {
                StringBuilder specialization = new StringBuilder();
                List<String> expertSpecialization = expert.getSpecialization();
                // Joins trimmed entries with " . " and adds no trailing separator, so ["Skin ", "
                // Hair"] becomes "Skin . Hair". An empty list sets an empty string.
                for (int i=0; i<expertSpecialization.size(); i++) {
                    specialization.append(expertSpecialization.get(i).trim());

                    if (i != expertSpecialization.size() - 1) {
                        specialization.append(" . ");
                    }
                }
                mExpertProfession.setText(specialization.toString());
            }
        }
        // The null check inside the argument lets this line run when expert is null.
        // TextUtils.isEmpty is true for null, so the body never dereferences a null expert.
        if (!TextUtils.isEmpty((expert != null ? expert.getAbout() : null))) {
            mExpertDetail.resetTruncation();
            mExpertDetail.setText(expert.getAbout());
        }

        if (expert != null) loadFeaturedVideos();
    }

    /**
     * Logs a view-all analytics event with the widget's title and tracking params. It does nothing
     * when the widget or its data is null.
     */
    private void trackViewAllClick(NykaaTVWidgetData data) {
        if (data != null && data.getData() != null) {
            NykaaTVData nykaaTVData = data.getData();
            NykaaTvAnalytics.trackEventWithDimensions(analyticsScreen, NykaaTvAnalytics.EventType.ViewAllClicked, nykaaTVData.getTitle(), nykaaTVData.getViewAllTrackingParams());
        }
    }

    /**
     * Widget taps are recorded as view-all events.
     */
    private void trackWidgetClick(NykaaTVWidgetData data) {
        trackViewAllClick(data);
    }

    /**
     * Hides the video section and the error layout and shows the spinner before requesting; it is
     * called from populateViews and from the retry button. The endpoint is the expert's
     * apiEndpoint when that is non-empty, otherwise it is built from the id, so id 42 gives
     * "/experts/42". The request carries the tag "NykaaTVExpertDetail", the same tag cleared in
     * onDestroyView.
     */
    private void loadFeaturedVideos() {
        mFeaturedInView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mInternetLayout.setVisibility(View.GONE);
        NykaaRestClient.getInstance(getContext()).getNykaaTv((!TextUtils.isEmpty(expert.getApiEndpoint())?expert.getApiEndpoint():"/experts/" + expert.getExpertId()), null,
                new NykaaTvResponseHandler() {

                    // Shows the retry layout. It uses the no-internet image when the error title
                    // is exactly "Connection Error" and the generic error label for any other
                    // title.
                    private void handleError(NykaaResponseListener.ApiError2 error) {
                        mFeaturedInView.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                        mInternetLayout.setVisibility(View.VISIBLE);

                        if (error.getTitle().equals("Connection Error")) {
                            mErrorLabel.setVisibility(View.GONE);
                            mInternetIV.setVisibility(View.VISIBLE);
                        } else {
                            mErrorLabel.setVisibility(View.VISIBLE);
                            mInternetIV.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(NykaaResponseListener.ApiError2 error) {
                        handleError(error);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The generic callback casts to JSONObject, so a response of any other
                        // type throws ClassCastException here.
                        onSuccess((JSONObject) response);
                    }

                    public void onSuccess(JSONObject response) {
                        // The response can arrive after the view is destroyed, and returning here
                        // avoids touching views that are no longer bound.
                        if (getView() == null) return;
                        mProgressBar.setVisibility(View.GONE);

                        if (response != null) {
                            Expert expertDetail = new Gson().fromJson(response.toString(), Expert.class);
                            // Only the featured videos are taken from the fetched Expert; the
                            // other fields from the arguments are kept.
                            expert.setFeaturedVideos(expertDetail.getFeaturedVideos());
                            // With no featured videos the section stays hidden and the spinner is
                            // already gone, leaving just the profile.
                            if (expert.getFeaturedVideos() == null || expert.getFeaturedVideos().getChilds() == null
                                    || expert.getFeaturedVideos().getChilds().size() <= 0) {
                                return;
                            } else {
                                mFeaturedInView.setVisibility(View.VISIBLE);
                                // Before binding, the first video is flagged featured, the total
                                // count is set to 0 and the title is replaced by the expert-talks
                                // string. This fragment is passed as all three listeners to
                                // bindData.
                                NykaaTVData data = expertDetail.getFeaturedVideos();
                                ((NykaaTVVideo)data.getChilds().get(0)).setFeatured(true);
                                data.setTotalCount(0L);
                                data.setTitle(getString(R.string.label_expert_talks));
                                mFeaturedInView.bindData(new NykaaTVWidgetData(data, NykaaTVWidgetData.WidgetType.EXPERT_FEATURED.getKey()), NykaaTVExpertDetailFragment.this, NykaaTVExpertDetailFragment.this, NykaaTVExpertDetailFragment.this);
                            }
                        }
                    }
                }, "NykaaTVExpertDetail");
    }

    /**
     * Packs the Expert as a Parcelable under "expert_data", the key onViewCreated reads back.
     */
    public static NykaaTVExpertDetailFragment newInstance(Expert expert) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("expert_data", expert);
        NykaaTVExpertDetailFragment instance = new NykaaTVExpertDetailFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nykaa_tvexpert_detail, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears what the REST client keeps under the tag used by loadFeaturedVideos.
        NykaaRestClient.getInstance(getContext()).clearCache("NykaaTVExpertDetail");
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is true only when the fragment is added, not hidden, and its view is attached
        // and shown, so a hidden fragment does not log a screen view.
        if(isVisible()){
            NykaaTvAnalytics.trackScreen(analyticsScreen);
        }
    }

    /**
     * Bound by the binding class to the retry_home view. It reruns only the featured-video
     * request, not the profile fill.
     */
    @OnClick
    public void onRetry() {
        loadFeaturedVideos();
    }

    /**
     * Applies a typography style but keeps the view's colours: the ColorStateList is read before
     * styling and written back after, so only the typography changes.
     */
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 style) {
        if (textView == null) return;
        ColorStateList colors = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, getContext(), style);
        textView.setTextColor(colors);
    }

    private void applyTextStyles() {
        applyTextStyle(mExpertTitle, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(mAbout, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(mExpertProfession, TypographyResolver.TextStyle2.BodySmall);
        applyTextStyle(mExpertDetail, TypographyResolver.TextStyle2.BodyMedium);
    }

    /**
     * ButterKnife.bind must come first because every later step uses the bound fields, and expert
     * must be read from the arguments before populateViews uses it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mDescContainer.setBackground(null);
        applyTextStyles();
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("expert_data")) {
            expert = bundle.getParcelable("expert_data");
        }
        mExpertDetail.setReadMoreClickListener(this);
        populateViews();
    }


    @Override
    public void onReadMoreClick(boolean isExpanded) {
        // When expanded is reported, the current offset is saved. On collapse, the scroll back is
        // posted so it runs after the shorter text has been laid out rather than against the old
        // height.
        if (isExpanded) {
            savedScrollY = mScrollContainer.getScrollY();
        } else {
            mScrollContainer.post(new Runnable() {
                @Override
                public void run() {
                    mScrollContainer.scrollTo(0, savedScrollY);
                }
            });
        }
    }

    @Override
    public void onWidgetDataLoaded(NykaaTVWidgetData data) {
        // Records the tap as a view-all event and opens the listing screen with the widget's
        // title, category id, endpoint and filter flag. The tap is ignored when the widget has no
        // data.
        if (data.getData() != null) {
            trackWidgetClick(data);
            startActivity(NykaaTVListingActivity.newIntent(getContext(), data.getData().getTitle(), data.getData().getCategoryId(), data.getData().getApiEndPoint(), data.getData().isHasFilters()));
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @Override
    public void onVideoSelected(NykaaTVVideo video) {
        // Tracks the click with the video's title and tracking params, then opens the video detail
        // screen and passes this screen to its intent.
        NykaaTvAnalytics.trackEventWithDimensions(analyticsScreen, NykaaTvAnalytics.EventType.VideoClicked, video.getVideoTitle(), video.getTrackingParams());
        startActivity(NykaaTVVideoDetailActivity.newIntentWithVideo(getContext(), video, analyticsScreen));
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void shareVideo(NykaaTVVideo video) {
        // Sharing is delegated to the video itself, with the hosting activity.
        video.shareVideo(getActivity());
    }
}
