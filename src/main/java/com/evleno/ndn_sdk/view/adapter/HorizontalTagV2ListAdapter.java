/*
 * Turns a widget's child items into a horizontal row of selectable tag chips in a RecyclerView,
 * and gives a slide-list decorator that row's spacing and background through the decor interface.
 * updateAdapter stores the widget and its items, sets the starting selection and starts style
 * parsing. The parse reads the widget's JSON style array off the main thread and posts the results
 * back to the main thread, where tabStyle and the spacing fields are set and the list is
 * refreshed. Each bind paints a chip as selected or unselected from resources, then applies
 * tabStyle over it. A tap records the chip as selected, reports it with the item's data URL, and
 * rebinds every row.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.TagClickInterface;
import com.evleno.ndn_sdk.utility.decorators.NdnSlideListDecorInterface;
import com.evleno.ndn_sdk.utility.decorators.SlideListDecorHelper;
import com.evleno.ndn_sdk.view.view_holders.NdnTagV2ViewHolder;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NdnSlideListDecorInterface so a decorator can ask for per-item spacing and
 * background; only topPadding passes the positions on, and the other spacing methods give one
 * value for the whole row.
 */
public class HorizontalTagV2ListAdapter extends RecyclerView.Adapter<NdnTagV2ViewHolder> implements NdnSlideListDecorInterface {

    public void setPlaceholderHandler(NdnPlaceholderHandler placeholderHandler) {
        this.placeholderHandler = placeholderHandler;
    }

    /**
     * The constructor creates a default handler, which setPlaceholderHandler can replace.
     */
    private NdnPlaceholderHandler placeholderHandler;

    private List<WidgetDataItems> tagList;
    /**
     * Until the parsed style arrives, chips are spaced 8 apart with 20 at each end, and
     * clickedItem 0 marks the first chip as selected. The spacing values change only when the
     * widget's style has a "swSpacing" entry.
     */
    private int interItem = 8, clickedItem = 0, leftSpacing = 20, rightSpacing = 20;
    /**
     * Used both to inflate rows and as the view type, so every row shares one view type.
     */
    private int layoutId;
    private NdnRecyclerVisitListener visitListener;
    /**
     * Item width in pixels, taken from setItemWidth or computed from the screen width by
     * getItemWidth.
     */
    private int viewWidth;
    private TagClickInterface tagClickInterface;
    private String pageType;
    private WidgetToRender widgetToRender;
    private Gson gson;
    /**
     * Stays null until a parse posts a "tabStyle" entry; while it is null, setTabStyle changes
     * nothing and the resource styling stands.
     */
    private JSONObject tabStyle;
    private NdnSDK.WidgetClickListener widgetClickListener;
    private NdnSDK.NdnErrorLogger errorLogListener;

    public void setWidgetClickListener(NdnSDK.WidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
    }

    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
        this.errorLogListener = errorLogListener;
    }

    /**
     * The click interface must not be null, because the chip tap handler calls it without a check.
     */
    public HorizontalTagV2ListAdapter(TagClickInterface tagClickInterface) {
        this.tagClickInterface = tagClickInterface;
        this.placeholderHandler = new NdnPlaceholderHandler();
    }

    public void setVisitListener(NdnRecyclerVisitListener visitListener) {
        this.visitListener = visitListener;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setWidgetToRender(WidgetToRender widgetToRender) {
        this.widgetToRender = widgetToRender;
    }

    public void setSectionMap(Map<String, SectionResult> sectionIdSectionResultMap) {
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    // Parses the tab style and spacing of the widget on a background thread
    private void getStyle(WidgetToRender widgetToRender) {
        try {
            // The null check runs on the calling thread. The surrounding try covers only the work
            // done before the thread starts, not the parsing inside it.
            if (widgetToRender.getWidgetDataParameters() != null) {
                new Thread(() -> {
                    JsonArray styles = widgetToRender.getWidgetDataParameters().getStyle();
                    JSONObject tabSpacingStyle = null;
                    JSONObject parsedTabStyle = null;
                    // Without gson nothing is parsed, so both results stay null and the posted
                    // task only refreshes the list.
                    if (styles != null && gson != null) {
                        for (int i = 0; i < styles.size(); i++) {
                            try {
                                // Each element is written back to JSON text by Gson and reparsed
                                // as an org.json object. A missing "name" or "style" throws
                                // JSONException, which is caught per element so later elements are
                                // still read. If two elements share a name, the later one wins.
                                JSONObject jsonObject = new JSONObject(gson.toJson(styles.get(i)));
                                String style_name = jsonObject.getString("name");
                                if ("tabStyle".equalsIgnoreCase(style_name))
                                    parsedTabStyle = jsonObject.getJSONObject("style");
                                else if ("swSpacing".equalsIgnoreCase(style_name))
                                    tabSpacingStyle = jsonObject.getJSONObject("style");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The lambda below can capture only effectively final locals, and the loop
                    // variables are reassigned, so they are copied into final values first.
                    final JSONObject newTabStyle = parsedTabStyle;
                    final JSONObject spacingStyle = tabSpacingStyle;
                    // Posting to the main looper means the fields read by binding and the
                    // decorator are written on the UI thread, and notifyDataSetChanged runs there
                    // too.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // A parse that finds no "tabStyle" keeps the earlier tabStyle instead of
                        // clearing it.
                        if (newTabStyle != null)
                            tabStyle = newTabStyle;
                        if (spacingStyle != null) {
                            try {
                                JSONObject padding = spacingStyle.optJSONObject("padding");
                                // This local shadows the field, which is why the assignment below
                                // writes to this.interItem.
                                JSONObject interItem = spacingStyle.optJSONObject("interItem");
                                if (padding != null) {
                                    // Left and right both need an object. If "left" is missing,
                                    // getJSONObject throws and neither side changes. If only
                                    // "right" is missing, left is already updated. Unlike the chip
                                    // padding in setTabStyle, these values are stored without
                                    // dp-to-pixel conversion.
                                    leftSpacing = NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app"));
                                    rightSpacing = NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app"));
                                }
                                // This runs after the padding, so an exception thrown for the
                                // padding also leaves interItem unchanged.
                                if (interItem != null)
                                    this.interItem = NdnUtils.getIntFromString(interItem.optString("app"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        notifyDataSetChanged();
                    });
                }).start();
            }
        } catch (Exception e) {
            NdnUtils.logError(e);
        }
    }

    @Override
    public int interItemPadding(int widgetPos, int itemPos) {
        return interItem;
    }

    @Override
    public int leftPadding(int widgetPos, int itemPos) {
        return leftSpacing;
    }

    @Override
    public int rightPadding(int widgetPos, int itemPos) {
        return rightSpacing;
    }

    @Override
    public int topPadding(int widgetPos, int itemPos) {
        return SlideListDecorHelper.getTopPadding(this, widgetPos, itemPos);
    }

    @Override
    public int getBackgroundColor(int widgetPos, int itemPos) {
        // widgetToRender must be set before the decorator calls this. Only InFocus widgets get a
        // color. No "#" is added here, so "#FF0000" parses to red, while "FF0000" makes parseColor
        // throw and gives transparent.
        if (widgetToRender.getWidgetType() == WidgetType.InFocus) {
            String color = widgetToRender.getWidgetDataParameters().getWidgetBkgColor();
            if (!TextUtils.isEmpty(color)) {
                try {
                    return Color.parseColor(color);
                } catch (Exception e) {
                    return Color.TRANSPARENT;
                }
            }
        }
        return Color.TRANSPARENT;
    }

    @NonNull
    @Override
    public NdnTagV2ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // These layout params replace the inflated ones: width wraps the chip's content and height
        // fills the row. viewWidth plays no part here.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return new NdnTagV2ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NdnTagV2ViewHolder holder, int position) {
        try {
            // Compat padding adds space for the card's shadow so it is not clipped inside the row.
            if (holder.itemView instanceof CardView)
                ((CardView) holder.itemView).setUseCompatPadding(true);

            // Fashion and international-fashion stores use the fashion selected background with
            // black text. Every other store type uses the beauty background with pink text.
            // setTabStyle then overrides whatever the JSON style supplies.
            if (position == clickedItem) {
                holder.tagParent.setBackgroundResource(!NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) && !NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()) ? R.drawable.ndn_beauty_tag_selected_bg : R.drawable.ndn_fashion_tag_selected_bg);
                holder.tag.setTextColor(holder.itemView.getContext().getResources().getColor(!NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) && !NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()) ? R.color.ndn_tag_text_pink : R.color.ndn_black));
                // This must come after setBackgroundResource, because setTabStyle edits the
                // drawable that call just set.
                setTabStyle(tabStyle, true, holder.tagParent, holder.tag);
            }
            else {
                holder.tagParent.setBackgroundResource(R.drawable.ndn_tag_unselected_bg);
                holder.tag.setTextColor(holder.itemView.getContext().getResources().getColor(!NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) && !NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()) ? R.color.ndn_mynykaa_unselected_tag_beauty : R.color.ndn_black_three));
                setTabStyle(tabStyle, false, holder.tagParent, holder.tag);
            }

            // The listener keeps the position from this bind. Each tap calls notifyDataSetChanged,
            // which rebinds every row, so each row gets a fresh listener and the new selection is
            // drawn.
            holder.tagParent.setOnClickListener(view -> {
                clickedItem = position;
                // clickedItem is updated before the callback, so the selection already points to
                // the new chip if the callback queries the adapter.
                tagClickInterface.onTagClick(position, tagList.get(position).getWidgetDataItemParams().getWidgetDataUrl());
                notifyDataSetChanged();
            });

            // A null item or null params throws here. The catch below reports it only when an
            // error logger is set, and the chip is left without its title.
            holder.tag.setText(tagList.get(position).getWidgetDataItemParams().getTabTitle());

        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull NdnTagV2ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public int getItemCount() {
        try {
            // A null list gives a count of 0, so the row stays empty until updateAdapter supplies
            // items.
            return tagList != null ? tagList.size() : 0;
        } catch (Exception e) {
            NdnUtils.logError(e);
        }
        return 0;
    }

    public void updateAdapter(WidgetToRender widgetToRender, int pos) {
        try {
            // A negative position becomes 0, so -1 selects the first chip. A position at or past
            // the list size matches no row, so no chip shows as selected.
            this.clickedItem = Math.max(pos, 0);
            this.widgetToRender = widgetToRender;
            getStyle(widgetToRender);
            // getStyle parses on its own thread, so the spacing and tabStyle fields are assigned
            // on the main thread after it finishes, followed by another refresh.
            this.tagList = widgetToRender.getChildrenListToShowAsOneWidget();
            // This first refresh shows the new items with the tabStyle and spacing left from any
            // earlier parse.
            notifyDataSetChanged();
        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            e.printStackTrace();
        }
    }

    @Override
    public void onViewRecycled(@NonNull NdnTagV2ViewHolder holder) {
        // Clearing the title stops a recycled view from briefly showing the old text before it is
        // bound again.
        if (holder.tag != null)
            holder.tag.setText("");
        super.onViewRecycled(holder);
    }

    public void setViewWidth() {
        this.viewWidth = getItemWidth();
    }

    public void setItemWidth(int itemWidth) {
        // 0 means "no width given", so the width is computed from the screen.
        if (itemWidth == 0)
            setViewWidth();
        else
            this.viewWidth = itemWidth;
    }


    @Override
    public int getItemViewType(int position) {
        return layoutId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getItemWidth() {
        // Uses the whole screen width, not the parent's. For example, 720 px gives 720 / 2.2 =
        // 327.27, truncated to 327, and 1080 px gives 1080 / 3.5 = 308.57, truncated to 308.
        return (int) (Resources.getSystem().getDisplayMetrics().widthPixels / getDivider());
    }

    public double getDivider() {
        final int displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // 720 is inclusive, so screens up to 720 px fit about 2.2 chips and wider screens about
        // 3.5.
        if (displayWidth <= 720) {
            return 2.2;
        } else {
            return 3.5;
        }

    }

    private void setTabStyle(JSONObject tabStyle, boolean isSelected, LinearLayout tagParent, TextView tag) {
        if (tabStyle == null) return;
        try {
            // getCurrent gives the drawable for the current state when the background is a state
            // list. A background that is not a GradientDrawable throws ClassCastException, which
            // the JSONException catch at the end does not handle, so it reaches onBindViewHolder's
            // catch and the title is not set.
            GradientDrawable shapeDrawable = (GradientDrawable) tagParent.getBackground().getCurrent();

            JSONObject tagTextStyleObj = tabStyle.optJSONObject("text");
            if (tagTextStyleObj != null) {
                String fontStyle = null;
                String selectedTextColor = null;
                String unSelectedTextColor = null;
                // When "fontWeight" is absent, fontStyle stays null and that null is passed to
                // getIntFromString.
                if (tagTextStyleObj.has("fontWeight"))
                    fontStyle = tagTextStyleObj.optString("fontWeight");

                String allignment = tagTextStyleObj.optString("alignment");
                NdnUtils.setTextViewAlignment(tag, allignment);

                // optString returns an empty string for a missing key, so an absent color passes
                // "" to setTextColor.
                selectedTextColor = tagTextStyleObj.optString("color");
                unSelectedTextColor = tagTextStyleObj.optString("unselectedColor");
                if (isSelected)
                    NdnUtils.setTextColor(tag, selectedTextColor);
                else
                    NdnUtils.setTextColor(tag, unSelectedTextColor);

                String fontFamily = tagTextStyleObj.optString("fontFamily");
                NdnUtils.setFontFamily(tagParent.getContext(), tag, fontFamily, NdnUtils.getIntFromString(fontStyle));

                // getJSONObject throws when "size", "lineSpacing", "letterSpacing" or "maxLines"
                // is missing. The catch below then skips only the remaining text keys.
                try {
                    String size = tagTextStyleObj.getJSONObject("size").optString("app");
                    NdnUtils.setTextSize(tag, size);

                    String lineSpacing = tagTextStyleObj.getJSONObject("lineSpacing").optString("app");
                    NdnUtils.setTextLineSpacing(tag, lineSpacing);

                    String letterSpacing = tagTextStyleObj.getJSONObject("letterSpacing").optString("app");
                    NdnUtils.setTextLetterSpacing(tag, letterSpacing, size);

                    String maxLines = tagTextStyleObj.getJSONObject("maxLines").optString("app");
                    NdnUtils.setTextMaxLine(tag, maxLines);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The 12 dp side and 9 dp top/bottom defaults apply only when "padding" exists but is
            // not an object. When it is an object, all four sides are required, and a missing side
            // throws into the final catch, which ends the method before the corner, border and
            // background steps.
            if (tabStyle.has("padding")) {
                JSONObject paddingObject = tabStyle.optJSONObject("padding");
                int paddingLeft = NdnUtils.convertDpToPx(12);
                int paddingRight = NdnUtils.convertDpToPx(12);
                int paddingTop = NdnUtils.convertDpToPx(9);
                int paddingBottom = NdnUtils.convertDpToPx(9);
                if (paddingObject != null) {
                    paddingLeft = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(paddingObject.getJSONObject("left").optString("app")));
                    paddingRight = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(paddingObject.getJSONObject("right").optString("app")));
                    paddingTop = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(paddingObject.getJSONObject("top").optString("app")));
                    paddingBottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(paddingObject.getJSONObject("bottom").optString("app")));
                }
                tagParent.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }

            if (tabStyle.has("cornerRadius")) {
                JSONObject cornerRadiusObj = tabStyle.optJSONObject("cornerRadius");
                // 16 dp is used when "cornerRadius" is not an object. The value is treated as dp
                // and converted to pixels, and a negative value leaves the corners unchanged.
                float cornerRadius = 16.0f;
                if (cornerRadiusObj != null)
                    cornerRadius = NdnUtils.getIntFromString(cornerRadiusObj.optString("app"));
                if (cornerRadius >= 0 && tagParent.getContext() != null)
                    shapeDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, tagParent.getContext().getResources().getDisplayMetrics()));
            }
            if (tabStyle.has("border")) {
                JSONObject borderObject = tabStyle.optJSONObject("border");
                if (borderObject != null) {
                    String bordercolor = borderObject.optString("color");
                    String unselectedBorderColor = borderObject.optString("unselectedColor");
                    JSONObject borderWidthObj = borderObject.optJSONObject("width");
                    if (borderWidthObj != null) {
                        // When the width is 0 or less, the stroke stays at 2 raw pixels; a
                        // positive width is converted from dp. Dash values of 0 draw a solid line.
                        // No "#" is added to the color here, so a color without one, or a missing
                        // color, makes the stroke step quietly do nothing.
                        int borderWidth = 2;
                        int width = NdnUtils.getIntFromString(borderWidthObj.optString("app"));
                        if (width > 0)
                            borderWidth = NdnUtils.convertDpToPx(width);
                        try {
                            shapeDrawable.setStroke(borderWidth, Color.parseColor(isSelected ? bordercolor : unselectedBorderColor), 0f, 0f);
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            if (isSelected) {
                // A selected chip needs "bkg". If it is missing, getJSONObject throws into the
                // final catch and the chip keeps its resource background with the earlier style
                // steps already applied.
                JSONObject bkgObject = tabStyle.getJSONObject("bkg");
                String type = bkgObject.optString("type");
                String colorStart = bkgObject.optString("colorStart");
                String colorEnd = bkgObject.optString("colorEnd");
                String degree = bkgObject.optString("degree");
                if ("color".equalsIgnoreCase(type)) {
                    // Returning here ends the method, but background is the last step, so nothing
                    // else is skipped.
                    if (TextUtils.isEmpty(colorStart))
                        return;
                    try {
                        // A "#" is added when missing, so "FF0000" becomes "#FF0000" before
                        // parsing.
                        shapeDrawable.setColor(Color.parseColor(colorStart.startsWith("#") ? colorStart : ("#" + colorStart)));
                    } catch (Exception ignored) {
                    }
                } else if ("colorGradient".equalsIgnoreCase(type)) {
                    if (TextUtils.isEmpty(colorStart))
                        return;
                    try {
                        colorStart = colorStart.startsWith("#") ? colorStart : "#" + colorStart;
                        // A missing colorEnd becomes "#", which parseColor rejects, so no gradient
                        // is applied and the drawable keeps its current fill.
                        colorEnd = colorEnd.startsWith("#") ? colorEnd : "#" + colorEnd;
                        GradientDrawable.Orientation orientation = NdnUtils.getGradientColorOrientation(NdnUtils.getIntFromString(degree));
                        int[] colorsArray = new int[]{Color.parseColor(colorStart), Color.parseColor(colorEnd)};
                        shapeDrawable.setOrientation(orientation);
                        shapeDrawable.setColors(colorsArray);
                    } catch (Exception ignored) {
                    }
                }
            } else {
                //unselected bkg
                JSONObject unSelectedBkgObject = tabStyle.getJSONObject("unselectedBkg");
                // Unselected chips take the same steps from "unselectedBkg", which is likewise
                // required. Without it, the exception ends the method quietly.
                String type = unSelectedBkgObject.optString("type");
                String colorStart = unSelectedBkgObject.optString("colorStart");
                String colorEnd = unSelectedBkgObject.optString("colorEnd");
                String degree = unSelectedBkgObject.optString("degree");
                if ("color".equalsIgnoreCase(type)) {
                    if (TextUtils.isEmpty(colorStart))
                        return;
                    try {
                        shapeDrawable.setColor(Color.parseColor(colorStart.startsWith("#") ? colorStart : ("#" + colorStart)));
                    } catch (Exception ignored) {
                    }
                } else if ("colorGradient".equalsIgnoreCase(type)) {
                    // As with the selected background, an empty start color leaves the fill
                    // unchanged whether the type is "color" or "colorGradient".
                    if (TextUtils.isEmpty(colorStart))
                        return;
                    try {
                        colorStart = colorStart.startsWith("#") ? colorStart : "#" + colorStart;
                        colorEnd = colorEnd.startsWith("#") ? colorEnd : "#" + colorEnd;
                        // The degree string is turned into an integer and handed to NdnUtils,
                        // which picks the gradient direction. Both colors must parse before the
                        // orientation and colors are set, so a bad color changes neither.
                        GradientDrawable.Orientation orientation = NdnUtils.getGradientColorOrientation(NdnUtils.getIntFromString(degree));
                        int[] colorsArray = new int[]{Color.parseColor(colorStart), Color.parseColor(colorEnd)};
                        shapeDrawable.setOrientation(orientation);
                        shapeDrawable.setColors(colorsArray);
                    } catch (Exception ignored) {
                    }
                }

            }
        } catch (JSONException ignorable) {
        }
    }

}
