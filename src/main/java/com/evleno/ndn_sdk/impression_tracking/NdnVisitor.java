/*
 * Records impression, click and video events for one tracking type as NdnVisitParcelable entries
 * in a per-type map, and forwards view and click events to a host callback. onViewedOrClicked
 * builds a counter key from the event and its widget, item or transaction, then either bumps the
 * stored entry's counter or stores a new entry. After that it passes the event to the
 * NdnImpression callback, gated by an optional scroll-visibility check. videoImpression stores one
 * entry per event and video model without counting or forwarding. The maps live on the instance,
 * so recorded data is seen only through the instance that recorded it.
 */
package com.evleno.ndn_sdk.impression_tracking;

import android.text.TextUtils;

import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.config.NdnClientAppConfig;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.NdnScrollingListener;
import com.evleno.ndn_sdk.utility.NdnUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Each instance keeps its own tracking map, filled by the two listener methods and read or emptied
 * through getVisitedMap and clearHashMap.
 */
public class NdnVisitor implements NdnRecyclerVisitListener {
    public static String NDN_SDK_COMPONENT_VIEW_TRACKING = "ndn_sdk_component_view_tracking";
    public static String NDN_SDK_PAGE_TRACKING = "ndn_sdk_page_tracking";

    private String type;
    private NdnClientAppConfig clientAppConfig;
    private NdnSDK.NdnImpression ndnImpressionInterface;
    private NdnScrollingListener ndnScrollingListener;
    /**
     * Outer map keyed by tracking type, inner map keyed by counter key. The constructor creates it
     * fresh, so the outer map only ever holds this instance's one type.
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<String, NdnVisitParcelable>> visitorTrackingMap = null;

    /**
     * The client config is read here and read again on each event while it is still null, so a
     * config set after construction is still honoured.
     */
    private NdnVisitor(String type) {
        this.type = type;
        clientAppConfig = NdnSDK.getInstance().getClientConfig();
        if (visitorTrackingMap == null) {
            visitorTrackingMap = new ConcurrentHashMap<>();
        }
        if (!visitorTrackingMap.containsKey(type)) {
            visitorTrackingMap.put(type, new ConcurrentHashMap<>());
        }
    }

    /**
     * Returns a new instance on every call, with an empty map, rather than a shared one.
     */
    public static NdnVisitor getInstance(String type) {
        return new NdnVisitor(type);
    }

    private ConcurrentHashMap<String, NdnVisitParcelable> getVisitorTrackingMap() {
        return visitorTrackingMap.get(type);
    }

    /**
     * Empties only the entries for this instance's type; the entry for the type stays, so later
     * events still have a map to write to.
     */
    public void clearHashMap() {
        getVisitorTrackingMap().clear();
    }

    /**
     * Returns the inner map itself, so callers see later updates and any change they make affects
     * the stored counts.
     */
    public ConcurrentHashMap<String, NdnVisitParcelable> getVisitedMap() {
        return getVisitorTrackingMap();
    }

    @Override
    public void onViewedOrClicked(String event, NdnImpressionTrackingData ndnImpressionTrackingData) {

        // widgetVersion starts as "v1" and becomes "v2" only for the widget types listed in the
        // switch below. currentTimeStamp is set in both branches of the counting step, so the
        // callback always gets a timestamp.
        String counterKey, currentTimeStamp = "", widgetVersion = "v1";
        if (clientAppConfig == null) {
            clientAppConfig = NdnSDK.getInstance().getClientConfig();
        }
        // With tracking disabled nothing is recorded or forwarded. A null config does not block
        // tracking.
        if (clientAppConfig != null && clientAppConfig.getIsTrackingDisable()) {
            return;
        }
        if (ndnImpressionTrackingData == null) {
            return;
        }
        String widgetId = "";
        WidgetToRender widgetToRender = ndnImpressionTrackingData.getWidgetToRender();
        if (widgetToRender != null) {
            widgetId = widgetToRender.getWidgetId();
            if (widgetToRender.getWidgetType() != null) {
                switch (widgetToRender.getWidgetType()) {
                    case Grid_V2:
                    case CAROUSEL_V2:
                    case LIST_VIEW_WIDGET:
                    case SLIDING_WIDGET_V2:
                    case Tabbed_Grid_V2:
                    case PRODUCT_WIDGET_V2:
                    case CustomHeaderV2:
                        widgetVersion = "v2";
                        break;
                }
            }
        }
        NdnVisitParcelable ndnVisitParcelable = new NdnVisitParcelable();
        // Key priority: a non-blank child widget id, else a non-blank transaction id, else child
        // tile id plus section and item index. For example, event "view", widget "w1", no ids,
        // null tile id, section 2, item 3 gives "view-w12_3".
        counterKey = event + "-" + widgetId;
        if (ndnImpressionTrackingData.getChildWId() != null && !"".equalsIgnoreCase(ndnImpressionTrackingData.getChildWId().trim())) {
            counterKey = counterKey + ndnImpressionTrackingData.getChildWId();
        } else if (ndnImpressionTrackingData.getTransactionId() != null && !"".equalsIgnoreCase(ndnImpressionTrackingData.getTransactionId().trim())) {
            counterKey = counterKey + ndnImpressionTrackingData.getTransactionId();
        } else {
            counterKey = counterKey + (ndnImpressionTrackingData.getChildTileId() != null ? ndnImpressionTrackingData.getChildTileId() : "") + ndnImpressionTrackingData.getSectionIndex() + "_" + ndnImpressionTrackingData.getItemInSectionIndex();
        }
        // Number of times viewed product / widget impression
        if (getVisitorTrackingMap() != null && getVisitorTrackingMap().containsKey(counterKey) && getVisitorTrackingMap().get(counterKey) != null) {
            currentTimeStamp = NdnUtils.getTimeStampInMilliSecond();
            NdnVisitParcelable ndnVisitParcelableLocal = getVisitorTrackingMap().get(counterKey);
            if (ndnVisitParcelableLocal != null) {
                int count = ndnVisitParcelableLocal.getCounter();
                ndnVisitParcelableLocal.setCounter(count + 1);
                // The put stores the same object again; the counter was already changed in place.
                getVisitorTrackingMap().put(counterKey, ndnVisitParcelableLocal);
            }
        } else {

            // Stay empty when there is no widget to render.
            String inventoryLanguage = "", inventoryPageType = "", dnInventoryPageData = "", dnInventoryPageSection = "", dnWType = "";

            if (widgetToRender != null) {
                inventoryLanguage = widgetToRender.getInventoryLanguage();
                inventoryPageType = widgetToRender.getInventoryPageType();
                dnInventoryPageData = widgetToRender.getInventoryPageData();
                dnInventoryPageSection = widgetToRender.getInventoryPageSection();
                if (widgetToRender.getWidgetType() != null) {
                    dnWType = widgetToRender.getWidgetType().getWidgetTypeName();
                }
            }
            // Blank or null child tile ids and transaction ids are stored as "", so the entry
            // never holds null or whitespace-only ids.
            if (ndnImpressionTrackingData.getChildTileId() != null && !"".equalsIgnoreCase(ndnImpressionTrackingData.getChildTileId().trim())) {
                ndnVisitParcelable.setChildTileId(ndnImpressionTrackingData.getChildTileId());
            } else {
                ndnVisitParcelable.setChildTileId("");
            }
            ndnVisitParcelable.setInventoryPageSection(dnInventoryPageSection);
            ndnVisitParcelable.setInventoryPageType(inventoryPageType);
            ndnVisitParcelable.setSectionIndex(String.valueOf(ndnImpressionTrackingData.getSectionIndex()));
            ndnVisitParcelable.setItemInSectionIndex(String.valueOf(ndnImpressionTrackingData.getItemInSectionIndex()));
            // A new key starts at 1, so the counter equals the number of events seen for that key
            // in this instance.
            ndnVisitParcelable.setCounter(1);
            if (ndnImpressionTrackingData.getTransactionId() != null && !"".equalsIgnoreCase(ndnImpressionTrackingData.getTransactionId().trim())) {
                ndnVisitParcelable.setTransactionId(ndnImpressionTrackingData.getTransactionId());
            } else {
                ndnVisitParcelable.setTransactionId("");
            }
            ndnVisitParcelable.setEvent(event);
            currentTimeStamp = NdnUtils.getTimeStampInMilliSecond();
            ndnVisitParcelable.setTimeStamp(currentTimeStamp);
            ndnVisitParcelable.setInventoryPageData(dnInventoryPageData);
            ndnVisitParcelable.setInventoryLanguage(inventoryLanguage);
            // For CustomHeaderV2 the stored widget type is the widget's actual type rather than
            // the header type name.
            if (dnWType.equalsIgnoreCase(WidgetType.CustomHeaderV2.getWidgetTypeName())) {
                if (widgetToRender != null) {
                    ndnVisitParcelable.setDnWType(widgetToRender.getActualWidgetType());
                }
            } else {
                ndnVisitParcelable.setDnWType(dnWType);
            }
            ndnVisitParcelable.setDnWidgetVersion(widgetVersion);
            ndnVisitParcelable.setCategories(ndnImpressionTrackingData.getCategories());
            if (ndnImpressionTrackingData.getTackingMeta() != null) {
                ndnVisitParcelable.setTrackingMetaData(ndnImpressionTrackingData.getTackingMeta().toString());
            }
            ndnVisitParcelable.setBrandIds(NdnUtils.getBrandIds(ndnImpressionTrackingData));
            WidgetDataItems widgetDataItems = ndnImpressionTrackingData.getWidgetDataItems();
            // Defaults to "image" when there are no data items or params. Otherwise it takes
            // whatever the params hold, which may be null.
            String ad_type = "image";
            String videoAdType = null;
            if (widgetDataItems != null) {
                WidgetDataItemParams dataItemParams = widgetDataItems.getWidgetDataItemParams();
                if (dataItemParams != null) {
                    ad_type = dataItemParams.getAd_type();
                    videoAdType = dataItemParams.getVideoAdType();
                }
            }
            ndnVisitParcelable.setAdType(ad_type);
            // Video fields are filled only for ad type "video" (any case). Durations are kept only
            // when present and above zero, so 0.0 or null leaves them unset.
            if ("video".equalsIgnoreCase(ad_type)) {
                ndnVisitParcelable.setVideoAdType(videoAdType);
                if (ndnImpressionTrackingData.getVideoTotalDuration() != null && ndnImpressionTrackingData.getVideoTotalDuration() > 0.0) {
                    ndnVisitParcelable.setVideoDuration(ndnImpressionTrackingData.getVideoTotalDuration());
                }
                if (ndnImpressionTrackingData.getVideoViewedDuration() != null && ndnImpressionTrackingData.getVideoViewedDuration() > 0.0) {
                    ndnVisitParcelable.setVideoViewDuration(String.valueOf(ndnImpressionTrackingData.getVideoViewedDuration()));
                }
            }
            // First sighting of this key; later events with the same key take the counting branch
            // above.
            getVisitorTrackingMap().put(counterKey, ndnVisitParcelable);
        }
        // Nothing is forwarded without a callback, and "home:impressions" events are recorded but
        // never forwarded.
        if (ndnImpressionInterface != null && !"home:impressions".equals(event)) {

            // With a scroll listener set, events that are not clicks and do not start with
            // "widget_" are forwarded only if the listener reports the view as visible. Clicks,
            // "widget_" events and all events when no listener is set are forwarded directly.
            if (ndnScrollingListener != null && !event.contains("click") && !event.startsWith("widget_")) {
                boolean viewVisibility = ndnScrollingListener.getViewVisibility(event, ndnImpressionTrackingData, currentTimeStamp, widgetVersion);
                if (viewVisibility) {
                    ndnImpressionInterface.getNdnBannerImpression(event, ndnImpressionTrackingData, currentTimeStamp, widgetVersion);
                }
            } else {
                ndnImpressionInterface.getNdnBannerImpression(event, ndnImpressionTrackingData, currentTimeStamp, widgetVersion);
            }
        }
    }

    /**
     * Until this is set, events are only counted locally.
     */
    public void setImpressionInterface(NdnSDK.NdnImpression ndnImpressionInterface) {
        this.ndnImpressionInterface = ndnImpressionInterface;
    }

    /**
     * Optional; when unset, every forwarded view event skips the visibility check.
     */
    public void setParentScroll(NdnScrollingListener ndnScrollingListener) {
        this.ndnScrollingListener = ndnScrollingListener;
    }

    @Override
    public void videoImpression(String event, NdnVideoImpressionModel ndnVideoImpressionModel) {

        if (clientAppConfig == null) {
            clientAppConfig = NdnSDK.getInstance().getClientConfig();
        }

        if (ndnVideoImpressionModel == null || (clientAppConfig != null && clientAppConfig.getIsTrackingDisable()))
            return;
        // The key pairs the event with the model's hashCode, so entries collapse only when both
        // the event and that hash match.
        String counterKey = event + "-" + ndnVideoImpressionModel.hashCode();
        NdnVisitParcelable ndnVisitParcelable = new NdnVisitParcelable();
        // Each video event name fills its own set of fields. A name not listed here gets only the
        // shared fields set below the switch.
        switch (ndnVideoImpressionModel.getVideo_events()) {
            case "ad_video_start":
                ndnVisitParcelable.setVideoPlayMode(ndnVideoImpressionModel.getVideo_playmode());
                ndnVisitParcelable.setVideoStartEvent(ndnVideoImpressionModel.getVideo_start_event());
                ndnVisitParcelable.setVideoStartingPoint(ndnVideoImpressionModel.getVideo_starting_point());
                ndnVisitParcelable.setVideoTotalDuration(ndnVideoImpressionModel.getVideo_total_duration());
                break;
            case "ad_video_viewed":
                ndnVisitParcelable.setVideoPlayMode(ndnVideoImpressionModel.getVideo_playmode());
                ndnVisitParcelable.setVideoStartEvent(ndnVideoImpressionModel.getVideo_start_event());
                ndnVisitParcelable.setVideoViewedEvent(ndnVideoImpressionModel.getVideo_viewed_event());
                ndnVisitParcelable.setVideoStartingPoint(ndnVideoImpressionModel.getVideo_starting_point());
                ndnVisitParcelable.setVideoViewDuration(ndnVideoImpressionModel.getVideo_view_duration());
                ndnVisitParcelable.setUserViewProgress(ndnVideoImpressionModel.getUser_view_progress());
                ndnVisitParcelable.setVideoTotalDuration(ndnVideoImpressionModel.getVideo_total_duration());
                break;
            case "full_video_expand":
            case "full_video_collapse":
            case "preview_video_expand":
            case "preview_video_collapse":
                ndnVisitParcelable.setUserViewProgress(ndnVideoImpressionModel.getUser_view_progress());
                break;
            case "sound_toggle":
                ndnVisitParcelable.setUserViewProgress(ndnVideoImpressionModel.getUser_view_progress());
                ndnVisitParcelable.setVideoSoundState(ndnVideoImpressionModel.getVideo_sound_state());
                ndnVisitParcelable.setVideoPlayMode(ndnVideoImpressionModel.getVideo_playmode());
                break;
        }
        ndnVisitParcelable.setVideoEvents(ndnVideoImpressionModel.getVideo_events());
        ndnVisitParcelable.setVideoAdType(ndnVideoImpressionModel.getVideo_ad_type());
        ndnVisitParcelable.setVideoUrl(ndnVideoImpressionModel.getVideo_url());
        ndnVisitParcelable.setFullVideoUrl(ndnVideoImpressionModel.getFull_video_url());
        ndnVisitParcelable.setCurrentVideoUrl(ndnVideoImpressionModel.getCurrent_video_url());
        // TextUtils.isEmpty covers null and zero length, and the trim check also treats
        // whitespace-only ids as missing, storing "".
        if (!TextUtils.isEmpty(ndnVideoImpressionModel.getTransaction_id()) && !"".equalsIgnoreCase(ndnVideoImpressionModel.getTransaction_id().trim())) {
            ndnVisitParcelable.setTransactionId(ndnVideoImpressionModel.getTransaction_id());
        } else {
            ndnVisitParcelable.setTransactionId("");
        }
        ndnVisitParcelable.setEvent(event);

        getVisitorTrackingMap().put(counterKey, ndnVisitParcelable);

    }
}
