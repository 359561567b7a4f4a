package com.evleno.ndn_sdk.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.server_response.ImageSource;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.WidgetTheme;
import com.evleno.ndn_sdk.utility.decorators.NdnDecorationAdapter;
import com.evleno.ndn_sdk.view.view_holders.ButtonGridWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.ColumGridWidgetV2ItemHolder;
import com.evleno.ndn_sdk.view.view_holders.ColumnGridViewHolder;
import com.evleno.ndn_sdk.view.view_holders.FitCodeProfileWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.FullWidthImageViewHolder;
import com.evleno.ndn_sdk.view.view_holders.GroupProductWidgetHolder;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

/**
 * Binds each WidgetToRender to the view holder for its widget type. Every bind method wraps its
 * work in a catch-all that forwards the exception to errorLogListener when one is set, so a
 * malformed item is logged and left partly bound instead of failing the list.
 */
public class WidgetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NdnDecorationAdapter, MyLifecycleObserver, EventCallback, HighLight {
    private NdnPlaceholderHandler placeholderHandler;
    private NdnSDK.NdnErrorLogger errorLogListener;
    private int screenWidth;

    private void onBindButtonGridViewHolder(ButtonGridWidgetViewHolder holder, WidgetToRender data, int position) {
        try {
            WidgetDataItemParams widgetDataItemParams = data.getWidgetDataItemParam();
            holder.buttonGrid.setText(widgetDataItemParams.getLabel());
            // TextUtils.isEmpty covers null and "". The trim check also rejects whitespace-only
            // values. Each colour has its own try, so one bad colour string is logged and the
            // other settings still apply.
            if (!TextUtils.isEmpty(widgetDataItemParams.getTitleColor()) && !"".equalsIgnoreCase(widgetDataItemParams.getTitleColor().trim())) {
                try {
                    holder.buttonGrid.setTextColor(Color.parseColor(widgetDataItemParams.getTitleColor()));
                } catch (Exception ex) {
                    if (null != errorLogListener) {
                        errorLogListener.ndnErrorLog(ex);
                    }
                }
            }
            if ("button".equalsIgnoreCase(widgetDataItemParams.getButtonType())) {
                String colorCode = widgetDataItemParams.getBorderColor();
                String backgroundCode = widgetDataItemParams.getBkgColorHex();
                int strokeWidth = 2;
                if (holder.buttonGrid != null) {
                    if (holder.buttonGrid.getBackground() != null) {
                        // This assumes the button background's current drawable is a
                        // GradientDrawable. Any other drawable throws here, and the outer catch
                        // then skips the colour and stroke steps.
                        GradientDrawable mGradientBackground = (GradientDrawable) holder.buttonGrid.getBackground().getCurrent();
                        if (null != backgroundCode && !"".equalsIgnoreCase(backgroundCode.trim())) {
                            try {
                                // The helper runs before parsing so a background colour sent
                                // without its prefix still parses.
                                backgroundCode = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(backgroundCode);
                                mGradientBackground.setColor(Color.parseColor(backgroundCode));
                            } catch (Exception ex) {
                                if (null != errorLogListener) {
                                    errorLogListener.ndnErrorLog(ex);
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(colorCode) && !"".equalsIgnoreCase(colorCode.trim())) {
                            try {
                                // The stroke is 2 raw pixels with dash width 0, which draws a
                                // solid line. Unlike the background colour, the border colour gets
                                // no prefix added, so it must already be in a form
                                // Color.parseColor accepts.
                                mGradientBackground.setStroke(strokeWidth, Color.parseColor(colorCode), 0, 0);
                            } catch (Exception ex) {
                                if (null != errorLogListener) {
                                    errorLogListener.ndnErrorLog(ex);
                                }
                            }
                        }
                    }
                }
            } else {
                // Buttons of any type other than "button" lose their background entirely.
                holder.buttonGrid.setBackground(null);
            }
        } catch (Exception ex) {
            if (null != errorLogListener) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
        }
    }

    private void onBindColumnGridViewHolder(ColumnGridViewHolder holder, WidgetToRender data, int position) {
        try {
            // The card background is set only for NYKAA and MEN. A missing or unparsable section
            // colour falls back to white, so the card never keeps an earlier colour.
            if (holder.itemView instanceof CardView && (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))) {
                CardView cv = (CardView) holder.itemView;
                if (null != data.getWidgetDataParameters() && !TextUtils.isEmpty(data.getWidgetDataParameters().getSectionBgColor())) {
                    try {
                        cv.setCardBackgroundColor(Color.parseColor(data.getWidgetDataParameters().getSectionBgColor()));
                    } catch (Exception ex) {
                        cv.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ndn_white));
                        if (null != errorLogListener) {
                            errorLogListener.ndnErrorLog(ex);
                        }
                    }
                } else {
                    cv.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ndn_white));
                }
            } else {
                // NewAbroadWidget keeps its own background. Every other theme has it cleared.
                if (data.getWidgetTheme() == WidgetTheme.NewAbroadWidget) {
                    // no change
                } else {
                    holder.itemView.setBackground(null);
                }
            }
            WidgetDataParameters widgetDataParameter = data.getWidgetDataParameters();
            if (holder.textContainer != null && holder.textLayout != null) {
                String contentAlignment = "";
                if (null != data.getWidgetDataParameters()) {
                    contentAlignment = data.getWidgetDataParameters().getContentAlignment();
                }
                // View type 20 always aligns its text to the start, whatever contentAlignment
                // says. It is also the only type that shows the like/view line below.
                if (holder.getItemViewType() == 20) {
                    holder.textLayout.setGravity(Gravity.START);
                } else if ("right".equals(contentAlignment)) {
                    holder.textLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                } else if ("center".equals(contentAlignment)) {
                    holder.textLayout.setGravity(Gravity.CENTER);
                } else if ("left".equals(contentAlignment)) {
                    holder.textLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                } else {
                    // An unknown or missing alignment only sets gravity for the NYKAA and MEN
                    // stores. Other stores keep whatever gravity the view already had.
                    if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                        holder.textLayout.setGravity(Gravity.CENTER);
                    }
                }
                int colorResourceID = NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()) ? R.color.ndn_white_transparent : R.color.ndn_white_transparent_beauty;
                int bgColor = ContextCompat.getColor(holder.itemView.getContext(), colorResourceID);
                String positionOfTextArea = widgetDataParameter.getTextAreaPositionInGrid();
                WidgetDataItemParams widgetDataItemParams = data.getWidgetDataItemParam();
                // The text area is hidden when there are no item params. It is also hidden for
                // "none", but only under the Default theme. Other themes still show text when the
                // position is "none".
                if (null == widgetDataItemParams || ("none".equalsIgnoreCase(positionOfTextArea) && data.getWidgetTheme() == WidgetTheme.Default)) {
                    holder.textContainer.setVisibility(View.GONE);
                } else {
                    holder.textLayout.setDefaultColor();
                    String titleOrder = data.getWidgetDataItemParam().getTitleOrder();
                    String title = data.getWidgetDataItemParam().getTitle();
                    String discountTitle = data.getWidgetDataItemParam().getTitleDiscount();
                    Spannable spannableTitle;
                    // The combined title needs all three values. "title_discount" puts the
                    // discount first, and any other order puts the title first. Only the discount
                    // part gets the store colour: red-pink for NYKAA, blue for MEN, black
                    // otherwise.
                    if (!TextUtils.isEmpty(titleOrder) && !TextUtils.isEmpty(discountTitle) && !TextUtils.isEmpty(title)) {
                        String titleToDisplay;
                        if (titleOrder.equalsIgnoreCase("title_discount")) {
                            titleToDisplay = discountTitle + " " + title;
                        } else {
                            titleToDisplay = title + " " + discountTitle;
                        }
                        spannableTitle = NdnUtils.getColoredSpannableString(holder.itemView.getContext(), titleToDisplay, NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) ? R.color.ndn_red_pink : NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()) ? R.color.ndn_blue_color_men : R.color.ndn_black, discountTitle);
                    } else {
                        if (!TextUtils.isEmpty(discountTitle)) {
                            spannableTitle = NdnUtils.getColoredSpannableString(holder.itemView.getContext(), discountTitle, NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) ? R.color.ndn_red_pink : NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()) ? R.color.ndn_blue_color_men : R.color.ndn_black, discountTitle);
                        } else if (!TextUtils.isEmpty(title)) {
                            spannableTitle = new SpannableString(title);
                        } else {
                            spannableTitle = new SpannableString("");
                        }
                    }
                    holder.textLayout.setTitle(spannableTitle);
                    holder.textLayout.setSubTitle(data.getWidgetDataItemParam().getSubTitle());
                    setDescription(data.getWidgetTheme(), holder.textLayout, data.getWidgetDataItemParam());

                    // Visibility is decided after title, subtitle and description are all set,
                    // since hasText depends on them.
                    holder.textContainer.setVisibility(holder.textLayout.hasText() ? View.VISIBLE : View.GONE);

                    if (holder.textLayout.hasText()) {
                        if (holder.getItemViewType() == 20) {
                            // && binds tighter than ||, so the line shows when either likes or
                            // views is non-empty and not "0". Each span below only checks for
                            // emptiness, so a "0" count still appears when the other count is
                            // nonzero.
                            if (!TextUtils.isEmpty(data.getWidgetDataItemParam().getYoutube_video_likes()) && !"0".equals(data.getWidgetDataItemParam().getYoutube_video_likes()) || !TextUtils.isEmpty(data.getWidgetDataItemParam().getYoutube_video_views()) && !"0".equals(data.getWidgetDataItemParam().getYoutube_video_views())) {
                                Spannable likeSpan = new SpannableString("");
                                Spannable viewSpan = new SpannableString("");
                                if (!TextUtils.isEmpty(data.getWidgetDataItemParam().getYoutube_video_views())) {
                                    viewSpan = NdnUtils.getColoredSpannableString(holder.itemView.getContext(), data.getWidgetDataItemParam().getYoutube_video_views() + " View", NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()) ? R.color.ndn_blue_color_men : R.color.ndn_red_pink, data.getWidgetDataItemParam().getYoutube_video_views());
                                }

                                if (!TextUtils.isEmpty(data.getWidgetDataItemParam().getYoutube_video_likes())) {
                                    likeSpan = NdnUtils.getColoredSpannableString(holder.itemView.getContext(), data.getWidgetDataItemParam().getYoutube_video_likes() + " View", NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()) ? R.color.ndn_blue_color_men : R.color.ndn_red_pink, data.getWidgetDataItemParam().getYoutube_video_likes());
                                }


                                holder.textLayout.setYouTubeLikeAndView(likeSpan, viewSpan);
                            } else {
                                holder.textLayout.setYouTubeLikeAndViewInvisible();
                            }
                        } else {
                            holder.textLayout.setYouTubeLikeAndViewInvisible();
                        }

                        boolean blockTheme = NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType());
                        if (blockTheme) {
                            // Padding values are raw pixels, not density-scaled.
                            holder.textContainer.setPadding(10, 0, 10, 5);
                        }

                        setTextColor(data.getWidgetTheme(), holder.textLayout, widgetDataParameter.getAppTitleTextColor());

                        if (holder.textContainer instanceof CardView) {
                            CardView contCard = (CardView) holder.textContainer;
                            float alpha = 1;
                            if (data.getWidgetDataParameters() != null) {
                                alpha = data.getWidgetDataParameters().getTextBackgroundOpacity();
                            }
                            // Maps opacity 0..1 onto an alpha byte. Alpha 0.5 gives 128. Alpha 1
                            // gives 256, which the clamp below cuts to 255. A negative value
                            // clamps to 0. When there are no parameters, alpha stays 1 and the
                            // colour is fully opaque.
                            int opacity = (int) Math.floor(alpha * 256.0);
                            opacity = Math.max(0, Math.min(255, opacity));
                            contCard.setCardBackgroundColor(Color.argb(opacity, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
                        } else {
                            holder.textContainer.setBackground(null);
                        }
                    }
                }
            }
            if (holder.componentImageView != null) {
                ImageSource imageSource = data.getImageSource();
                String imageUrl = "";
                // With no image source, the height ratio defaults to 0.5 and an empty URL is
                // passed to the loader.
                float aspectRatio = 0.5f;

                if (data.getImageSource() != null) {
                    imageSource = data.getImageSource();
                    if (imageSource != null) {
                        imageUrl = imageSource.getImageUrl();
                        aspectRatio = imageSource.getHeightToWidthAspectRatio();
                    }
                }
                holder.componentImageView.layout(0, 0, 0, 0);
                holder.componentImageView.setHeightRatio((double) aspectRatio);
                int width = NdnImageLoader.getViewWidth(data.getSpanCount());
                int height = NdnImageLoader.getViewHeight(width, (double) aspectRatio);
                // A null URL is turned into "" so the loader always gets a string.
                if (null == imageUrl) {
                    imageUrl = "";
                }
                // The same per-position placeholder is used both while loading and on failure.
                NdnImageLoader.getInstance().load(holder.componentImageView, width, height, imageUrl, placeholderHandler.get(position), placeholderHandler.get(position));
            }
        } catch (Exception ex) {
            if (null != errorLogListener) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
        }
    }

    private void onBindFitCodeViewHolder(FitCodeProfileWidgetViewHolder holder, WidgetToRender data, int position) {
        try {
            int imageHeight;
            // The profile card takes 57.81% of the screen width. 1080 px gives 624.
            int imageWidth = (int) (screenWidth * 57.81 / 100.0);
            String imageUrl = "";
            // 0.60 is used only when there are no widget parameters. Otherwise the profile's own
            // ratio replaces it.
            float aspectRatio = 0.60f;
            LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.fitCodeProfile.setLayoutParams(pm);
            if (null != data.getWidgetDataParameters()) {
                imageUrl = data.getWidgetDataParameters().getProfileImage();
                aspectRatio = data.getWidgetDataParameters().getProfileImageAspectRatio();
                holder.profileSizeTitle.setText(data.getWidgetDataParameters().getProfileSizeTitle());
                holder.profileSize.setText(data.getWidgetDataParameters().getProfileSize());
                holder.profileTitle.setText(data.getWidgetDataParameters().getProfileTitle());
                holder.profileShape.setText(data.getWidgetDataParameters().getProfileShape());
                holder.profileDescription.setText(data.getWidgetDataParameters().getProfileDescription());
                String actionTitle = data.getWidgetDataParameters().getProfileActionTitle();
                if (!TextUtils.isEmpty(actionTitle) && !"".equalsIgnoreCase(actionTitle.trim())) {
                    holder.retakeQuiz.setVisibility(View.VISIBLE);
                    if (null != holder.itemView.getContext()) {
                        holder.retakeQuiz.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.ndn_drawable_fitcode));
                    }
                    holder.retakeQuiz.setText(data.getWidgetDataParameters().getProfileActionTitle());
                } else {
                    holder.retakeQuiz.setVisibility(View.GONE);
                }
            }

            holder.fitCodeProfileImage.layout(0, 0, 0, 0);
            holder.fitCodeProfileImage.setHeightRatio((double) aspectRatio);
            imageHeight = NdnImageLoader.getViewHeight(imageWidth, (double) aspectRatio);
            NdnImageLoader.getInstance().load(holder.fitCodeProfileImage, imageWidth, imageHeight, imageUrl, placeholderHandler.get(position), placeholderHandler.get(position));
        } catch (Exception ex) {
            if (null != errorLogListener) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
        }
    }

    private void onBindFullImageInFocusViewHolder(FullWidthImageViewHolder holder, WidgetToRender data, int position) {
        try {
            if (holder.itemView instanceof CardView && (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))) {
                holder.itemView.setBackground(null);
            }
            // A null image URL returns before anything is loaded. The card background above has
            // already been cleared by then.
            if (holder.componentImageView == null || data == null || data.getImageSource() == null || data.getImageSource().getImageUrl() == null) {
                return;
            }
            float aspectRatio = data.getImageSource().getHeightToWidthAspectRatio();
            holder.componentImageView.layout(0, 0, 0, 0);
            holder.componentImageView.setHeightRatio((double) aspectRatio);
            int width = NdnImageLoader.getViewWidth(data.getSpanCount());
            int height = NdnImageLoader.getViewHeight(width, (double) aspectRatio);
            NdnImageLoader.getInstance().load(holder.componentImageView, width, height, data.getImageSource().getImageUrl(), placeholderHandler.get(position), placeholderHandler.get(position));
        } catch (Exception ex) {
            if (null != errorLogListener) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
        }
    }

    /**
     * Same as the in-focus variant, but the item background is never touched.
     */
    private void onBindFullImageViewHOlder(FullWidthImageViewHolder holder, WidgetToRender data, int position) {
        try {
            if (holder.componentImageView == null || data == null || data.getImageSource() == null || data.getImageSource().getImageUrl() == null) {
                return;
            }
            float aspectRatio = data.getImageSource().getHeightToWidthAspectRatio();
            holder.componentImageView.layout(0, 0, 0, 0);
            holder.componentImageView.setHeightRatio((double) aspectRatio);
            int width = NdnImageLoader.getViewWidth(data.getSpanCount());
            int height = NdnImageLoader.getViewHeight(width, (double) aspectRatio);
            NdnImageLoader.getInstance().load(holder.componentImageView, width, height, data.getImageSource().getImageUrl(), placeholderHandler.get(position), placeholderHandler.get(position));
        } catch (Exception ex) {
            if (null != errorLogListener) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
        }
    }

    private void onBindGridV2ViewHolder(ColumGridWidgetV2ItemHolder holder, WidgetToRender data, int position) {
        try {
            if (holder.bannerV2Widget != null) {
                // The banner width comes from the span count, the same way as the image widgets.
                int width = NdnImageLoader.getViewWidth(data.getSpanCount());
                holder.bannerV2Widget.updateBannerV2(
                        data,
                        data.getWidgetDataItemParam(),
                        width,
                        position
                );
            }
        } catch (Exception ex) {
            if (null != errorLogListener) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
        }
    }

    /**
     * Sizes each product row from the screen width and the first child's width percentage, then
     * hands the list to the group widget.
     */
    private void onBindGroupProductWidgetViewHolder(GroupProductWidgetHolder holder, WidgetToRender data) {
        try {
            // This is the default row width when no child percentage is given. 1080 / 2.2 = 490.9,
            // which becomes 490.
            int widgetProductRowWidthInPx = (int) (screenWidth / 2.2);
            // Only the first child's width percentage is read. With no children it is 0 and the
            // default width from the line above is kept.
            int partialBannerChildWidthInPercentage = data.getChildrenListToShowAsOneWidget().size() > 0 ? ((WidgetDataItems) data.getChildrenListToShowAsOneWidget().get(0)).getWidgetDataItemParams().getChildWidthPercentage() : 0;
            if (partialBannerChildWidthInPercentage > 0) {
                int maxChildSpanInPercentage, screenWidthInPx;
                // The percentage is clamped to 0..100, so a row is never wider than the usable
                // screen.
                maxChildSpanInPercentage = partialBannerChildWidthInPercentage > 100 ? 100 : Math.max(partialBannerChildWidthInPercentage, 0);
                // Fashion stores use the full screen width. Others subtract 25 px first.
                if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))
                    screenWidthInPx = screenWidth;
                else
                    screenWidthInPx = screenWidth - 25;
                // Multiplication happens before integer division so the percentage is not
                // truncated to 0. For a 1080 px screen at 50% outside the fashion stores, (1080 -
                // 25) * 50 / 100 = 527.
                widgetProductRowWidthInPx = screenWidthInPx * maxChildSpanInPercentage / 100;
            }
            holder.ndnGroupProductWidget.updateGroupProductList(data, widgetProductRowWidthInPx);
        } catch (Exception ex) {
            if (null != errorLogListener) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
        }
    }
}
