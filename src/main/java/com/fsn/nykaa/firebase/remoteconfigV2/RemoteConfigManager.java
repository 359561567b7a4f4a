/*
 * Wraps Firebase Remote Config behind one static lookup API with three tiers: a value fetched from
 * the server, a snapshot from the last successful fetch kept in cachedValues and stored through
 * SharedPrefUtils, and the JSON-string defaults built in buildDefaults. Constructing an instance
 * fills the defaults, configures the Firebase instance and starts fetchAndActivate. Its completion
 * handler times the fetch for analytics, notifies an optional listener, refreshes the snapshot and
 * rebuilds per-API request parameters from the api_params_appender config. loadCachedValuesAsync
 * can fill the snapshot from shared preferences before any fetch has finished. The collect methods
 * flatten values into caller maps for analytics, trimmed when asked; the defaults, snapshot and
 * parameter maps are static, so every instance and every static caller shares them.
 */
package com.fsn.nykaa.firebase.remoteconfigV2;

import android.content.Context;
import android.text.TextUtils;

import com.fsn.nykaa.SharedPrefUtils;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.mixpanel.constants.AnalyticsEvent;
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey;
import com.fsn.nykaa.mixpanel.helper.AppEventTracker;
import com.fsn.nykaa.mixpanel.helper.ExperimentTracker;
import com.fsn.nykaa.ndnsdk_wrapper.GsonUtils;
import com.fsn.nykaa.util.Logger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance only starts one fetch and handles its follow-up work, while every read path is
 * static. The maps an instance fills therefore serve callers that never construct one, and a
 * second instance refreshes the same shared maps.
 */
public class RemoteConfigManager {

  /**
   * Public and mutable. It is read by the one-argument constructor and by applySettings at the
   * moment they run, so changing it affects later instances and later default applications but not
   * settings already queued. 1200 seconds is 20 minutes.
   */
  public static long defaultFetchIntervalSeconds = 1200;

  /**
   * Interval handed to the Firebase settings builder in setup; it applies only to the settings
   * queued by this instance.
   */
  private long minFetchIntervalSeconds;
  /**
   * Config key to default JSON string, filled by buildDefaults. It stays empty until a constructor
   * or the null-config branch of getAllValues runs buildDefaults, and until then getDefault
   * returns a fresh Object instead of null.
   */
  private static final HashMap defaults = new HashMap();
  /**
   * Called after a successful fetch, before the snapshot and API parameters are refreshed. The
   * constructor already starts the fetch, so a listener set afterwards is only called if the fetch
   * has not completed by then.
   */
  private OnCompleteListener fetchListener;
  /**
   * API path to a map of parameter name to string value. prepareApiParams clears and rebuilds it
   * after each successful fetch, and getApiParams hands out this same map object.
   */
  private static final ConcurrentHashMap apiParams = new ConcurrentHashMap();
  /**
   * Per instance, so ExperimentTracker is told once for each instance's first successful fetch,
   * not once per process.
   */
  private boolean appInitDone = false;

  /**
   * Snapshot of the last fetched values. storeAllValues writes each value as a Boolean when its
   * text is true or false ignoring case, and as a String otherwise; loadCachedValues writes
   * whatever SharedPrefUtils returns. Being public and mutable, any writer changes what
   * resolveBoolean and resolveString return for keys that have no remote-sourced value.
   */
  public static final Map cachedValues = new ConcurrentHashMap();

  public RemoteConfigManager(Context context) {
    // Uses the static interval as read now; a later change to defaultFetchIntervalSeconds does not
    // affect this instance.
    this(defaultFetchIntervalSeconds, context);
  }

  /**
   * Replaces any earlier listener; passing null stops notification.
   */
  public void setOnCompleteListener(OnCompleteListener listener) {
    this.fetchListener = listener;
  }

  /**
   * buildDefaults runs outside the try, so defaults are filled even when setup fails. Any
   * exception from setup is reduced to its message in the log, and the instance is still returned,
   * with no fetch in flight.
   */
  public RemoteConfigManager(long minFetchIntervalSeconds, Context context) {
    // Must precede setup, because setup hands the defaults map to setDefaultsAsync; an empty map
    // at that point would register no in-app defaults.
    buildDefaults();

    try {
      this.minFetchIntervalSeconds = minFetchIntervalSeconds;

      setup(context);

    } catch (Exception e) {
      // getMessage can be null, in which case the log entry carries no detail.
      Logger.logInfo("NKRemoteConfigV2", e.getMessage());
    }

  }

  /**
   * Returns without fetching when getRemoteConfig yields null, for example when the default
   * FirebaseApp cannot be obtained. Otherwise it queues settings, then defaults, then starts the
   * fetch.
   */
  private void setup(Context context) {
    final FirebaseRemoteConfig firebasePhpRemoteConfig = getRemoteConfig();
    if (firebasePhpRemoteConfig == null) {
      return;
    }
    // With the one-argument constructor this is 1200, so Firebase may serve a fetch from its own
    // cache if one succeeded within the last 20 minutes.
    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(getMinFetchIntervalSeconds())
        .build();
    // Both calls return tasks that are not awaited, so the fetch started next may begin before
    // they have been applied.
    firebasePhpRemoteConfig.setConfigSettingsAsync(configSettings);
    firebasePhpRemoteConfig.setDefaultsAsync(defaults);
    startFetch(firebasePhpRemoteConfig, context);

  }

  /**
   * Returns before loading finishes, so a read right after this call may still see the old or
   * empty snapshot. A new single-thread executor is created on each call to keep the
   * shared-preference read off the caller's thread.
   */
  public static void loadCachedValuesAsync() {
    Executors.newSingleThreadExecutor().execute(RemoteConfigManager::loadCachedValues);
  }



  /**
   * Rebuilds cachedValues from every value Firebase currently reports and persists it. It is
   * called only from onFetchComplete after a successful fetch.
   */
  private void storeAllValues() {
    // An unavailable instance or an empty value set returns early, so the previous snapshot and
    // its stored copy stay intact instead of being wiped.
    if (getRemoteConfig()==null || getRemoteConfig().getAll().isEmpty()) return;
    // Cleared before refilling so that keys no longer reported by Firebase drop out of the
    // snapshot.
    cachedValues.clear();
    for (Map.Entry<String, FirebaseRemoteConfigValue> entry : getRemoteConfig().getAll().entrySet()) {
      // Example: "TRUE" and "false" become Boolean true and false, while "yes" or "1" fall through
      // and are kept as strings.
      if (!entry.getValue().asString().isEmpty()
          && (entry.getValue().asString().equalsIgnoreCase("true") || entry.getValue().asString().equalsIgnoreCase("false"))) {
        cachedValues.put(entry.getKey(), entry.getValue().asBoolean());
      }
      else if (!entry.getValue().asString().isEmpty()) {
        // Every other non-empty text, including numeric text such as "720" or a JSON document, is
        // kept as the raw string.
        cachedValues.put(entry.getKey(), entry.getValue().asString());
      }
      else if (!entry.getValue().asString().isEmpty()
          && entry.getValue().asString().matches("[0-9]+")) {
        cachedValues.put(entry.getKey(), entry.getValue().asLong());
      }
      else {
        // Empty values are stored as the empty string, so the key still exists in cachedValues and
        // the resolve methods return it in preference to the built-in default.
        cachedValues.put(entry.getKey(), entry.getValue().asString());
      }

    }
    // Save to Shared Prefs
    SharedPrefUtils.saveRemoteConfigAsync(cachedValues);
  }

  /**
   * Starts fetchAndActivate and routes its completion, successful or not, to onFetchComplete
   * together with the start time and context.
   */
  private void startFetch(FirebaseRemoteConfig firebaseRemoteConfig, Context context) {

    Logger.logVerbose("NKRemoteConfigV2", "Fetching Started");
    // Captured before the request so that the duration reported in onFetchComplete covers the
    // whole fetch and activate round trip.
    long nowTimeInMillis = System.currentTimeMillis();
    firebaseRemoteConfig
        .fetchAndActivate()
        .addOnCompleteListener(
            task -> onFetchComplete(nowTimeInMillis, context, firebaseRemoteConfig, task));
  }

  /**
   * Returns the live shared map rather than a copy. A caller reading while prepareApiParams
   * rebuilds it can see it empty or partly filled, and entries it removes disappear for every
   * caller.
   */
  public static ConcurrentHashMap getApiParams() {
    return apiParams;
  }

  /**
   * Unboxing cannot fail, because every path in resolveBoolean ends in Boolean.valueOf or
   * asBoolean, and neither returns null.
   */
  public static boolean getBooleanValue(String key) {
    return resolveBoolean(key);
  }

  /**
   * Resolves a key in order: a non-empty server-sourced value, then the cached snapshot, then the
   * built-in default. Cached and default values are turned into text and then parsed by
   * Boolean.valueOf, which yields true only for the text true in any case.
   */
  private static Boolean resolveBoolean(String key) {
    if (getRemoteConfig() != null) {
      // Only values whose source is VALUE_SOURCE_REMOTE win here. A value that comes from the
      // defaults registered through setDefaultsAsync reports a different source and falls through
      // to the snapshot.
      if (!TextUtils.isEmpty(getRemoteConfig().getValue(key).asString()) && getRemoteConfig().getValue(key).getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
        Logger.logDebug("Remote", "Remote Config Key -> " + key);
        return getRemoteConfig().getValue(key).asBoolean();

      } else
        if (cachedValues.containsKey(key)) {
          Logger.logDebug("Pref", "Remote Config Key -> " + key);
          // Example: a cached Boolean.TRUE becomes "true" and yields true. A cached JSON string
          // such as {"enabled":true} is not the text true, so it yields false.
          return Boolean.valueOf(String.valueOf(cachedValues.get(key)));
        } else if (defaults.containsKey(key)) {
          // Every built-in default is a JSON object string, so a key answered here yields false.
          return Boolean.valueOf(String.valueOf(getDefault(key)));
        }
    }
    Logger.logDebug( "Default", "Remote Config Key -> " + key);
    // Reached when Firebase is unavailable or the key is in neither map. A key missing from a
    // filled defaults map gives null, String.valueOf turns it into "null", and the result is
    // false.
    return Boolean.valueOf(String.valueOf(getDefault(key)));
  }

  private long getMinFetchIntervalSeconds() {
    return minFetchIntervalSeconds;
  }

  /**
   * Returns the stored default, or null for an unknown key once the map is filled. Callers that
   * wrap the result in String.valueOf get the text "null" for such a key.
   */
  public static Object getDefault(String key) {
    if (!defaults.isEmpty()) {
      return defaults.get(key);
    }
    // A new Object each call. String.valueOf renders it as java.lang.Object@ followed by a hash,
    // so before buildDefaults has run, resolveString returns that text and resolveBoolean returns
    // false.
    return new Object();
  }

  /**
   * Returns the Firebase instance for the default FirebaseApp, or null when obtaining it throws.
   */
  private static FirebaseRemoteConfig getRemoteConfig() {
    try {
      // A new ThreadLocal is created on every call, so its initialValue runs each time. Every call
      // therefore fetches the instance again and queues another settings update; nothing is kept
      // between calls.
      return new ThreadLocal<FirebaseRemoteConfig>() {
        @Override
        protected FirebaseRemoteConfig initialValue() {
          FirebaseRemoteConfig mFirebaseRemoteConfig =
              FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance());
          FirebaseRemoteConfigSettings configSettings =
              new FirebaseRemoteConfigSettings.Builder()
                  .setMinimumFetchIntervalInSeconds(3600)
                  .build();
          if (mFirebaseRemoteConfig != null) {
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
          }
          return mFirebaseRemoteConfig;
        }
      }.get();
    } catch (Exception e) {
      // FirebaseApp.getInstance throws IllegalStateException when the default app has not been
      // initialised; that case lands here and the method returns null.
      Logger.logInfo("NKRemoteConfigV2", e.getMessage());
    }
    return null;
  }

  /**
   * Used by getString and getAllValues. When Firebase reports no values at all, it queues the
   * default settings and in-app defaults before returning the same instance.
   */
  public static FirebaseRemoteConfig getRemoteConfigWithDefaults() {
    FirebaseRemoteConfig remoteConfig = getRemoteConfig();
    // Both updates in applySettings are asynchronous and not awaited, so the instance returned by
    // this call may still report empty values.
    if (remoteConfig != null && remoteConfig.getAll().isEmpty()) {
      applySettings(remoteConfig);
    }
    return remoteConfig;
  }

  /**
   * Returns the server value via getLong when the key's source is remote, otherwise the built-in
   * default.
   */
  public static long getLong2(String key) {
    if (getRemoteConfig() != null &&
        getRemoteConfig().getValue(key).getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
      return getRemoteConfig().getLong(key);
    } else {
      // The cast needs the stored default to be a Long. putDefaultValue only routes keys here when
      // their default is a Long.
      return (long) getDefault(key);
    }
  }

  /**
   * Parses the JSON text returned by getString into mClass with the shared Gson helper. It returns
   * null both for empty text and for parse failures; failures are reported through logParseError
   * first.
   */
  public static Object getObject(String key, Class mClass) {
    // getString ignores cachedValues, so before any fetch this parses the Firebase-side value or
    // in-app default, not the stored snapshot.
    String jsonString = getString(key);
    try {
      if (!TextUtils.isEmpty(jsonString)) {
        return GsonUtils.getInstance().fromJson(jsonString, mClass);
      }
    } catch (Exception e) {
      logParseError(key, jsonString, e);
    }

    return null;
  }

  /**
   * Returns every key Firebase reports, with its text, in a new HashMap. If Firebase is
   * unavailable, it returns the shared defaults map itself, so callers changing that result change
   * the defaults.
   */
  public static Map getAllValues() {
    FirebaseRemoteConfig remoteConfig = getRemoteConfigWithDefaults();
    if (remoteConfig == null) {
      // Also fills defaults if no constructor has run yet.
      return buildDefaults();
    }
    Map map = new HashMap();
    Map<String, FirebaseRemoteConfigValue> all = remoteConfig.getAll();
    for (String key : all.keySet()) {
      FirebaseRemoteConfigValue value = all.get(key);
      if (value != null) {
        // Values are stored as text whatever their type, so booleans and numbers appear as "true"
        // or "720".
        map.put(key, value.asString());
      }
    }
    return map;
  }

  /**
   * Fills the static defaults map and returns that same map. Each value here is a JSON string
   * literal, and the keys are fixed, so repeated calls overwrite entries with identical values and
   * leave the map unchanged.
   */
  private static Map buildDefaults() {
    defaults.put("search_personalization", "{\n" +
        "  \"enabled\": true,\n" +
        "  \"api_enabled\": true,\n" +
        "  \"api_sync_time\": \"720\",\n" +
        "  \"data\": {\n" +
        "      \"top_categories\": {\n" +
        "      \"position\": 1\n" +
        "    },\n" +
        "  \"top_brands\": {\n" +
        "      \"position\": 2\n" +
        "    },\n" +
        "  \"recently_viewed\": {\n" +
        "      \"position\": 3\n" +
        "    },\n" +
        "  \"top_searches\": {\n" +
        "      \"position\": 4\n" +
        "    }\n" +
        "  }}");

    defaults.put("gludoSearchResults", "{\"enabled\":true}");
    defaults.put("categoryPlpRanking", "{\"algo\":\"conversion\"}");
    defaults.put("autocompleteRedirection", "{\"brandEnabled\":false,\"categoryEnabled\":false}");
    defaults.put("ab_cardform", "{\"cardValue\":\"MandatorySaving\"}");
    // Read by prepareApiParams. With this default it yields one entry: /v1/search.list mapped to
    // {sort_algo=popularity_plain_nykaad}.
    defaults.put("api_params_appender",
        "{\"enabled\":true,\"apis\":{\"/v1/search.list\":{\"sort_algo\":\"popularity_plain_nykaad\"}}}");
    defaults.put("search_suggestion_hit_timing", "{\"enabled\":true,\"wait_time_in_millisecond\":\"50\"}");
    defaults.put("cleverTap", "{\"enabled\" : true}");

    defaults.put("ip_address", "{\"enabled\":true,\"url\":\"http://whatismyip.akamai.com/\"}");

    defaults.put("home_api_param_override",
        "{\"enabled\":true,\"send_all\":false,\"trim\":3000,\"configs\":[\"ADP_RV_RECO_BRAND\",\"adobe_remote\",\"SUPERSTORE_PREPAID\",\"api_params_appender\",\"cart_reco_widget\",\"ss_cart_reco_bs\"]}");

    // collectMixpanelValues reads the trim, send_all and configs fields of this key through
    // RemoteConfigHelper. This default sets send_all to false and trim to 3000, so only the listed
    // keys are collected, each cut to at most 3000 characters.
    defaults.put("mixpanel_config",
        "{\"enabled\":true,\"send_all\":false,\"trim\":3000,\"configs\":[\"ADP_RV_RECO_BRAND\",\"ss_product_home_widget_reco_algo\",\"SUPERSTORE_PREPAID\",\"ss_brand_reco_home_search_input_widget\",\"ss_cart_delete\",\"ss_packs_config\",\"ss_packs_config_bulk_loose_tabs\",\"ss_packs_config_bulk_loose_combined\",\"api_params_appender\",\"adobe_remote\"]}");

    defaults.put("nykaa_analytics_pipeline", "{\"enabled\":true,\"authority\":\"prod-events.store.example\",\"url\":\"/log_data/log\"}");
    defaults.put("home_personalization", "{\"enabled\":true,\"ab\":\"e3\"}");
    defaults.put("NdnPagination","{\"paginationEnabled\":true,\"pageLimit\":20,\"bufferSize\":10,\"br\":true}");

    defaults.put("ban_url_list", "{\"banUrlList\":[\"http://www.store.example/cancellation-policy\",\"http://www.store.example/shipping-policy\",\"http://www.store.example/privacy-policy\",\"http://www.store.example/terms-conditions\",\"http://www.store.example/contact_us\",\"http://www.store.example/who_are_we\",\"http://www.store.example/faq\",\"http://www.store.example/brand-directory\",\"http://www.store.example/beauty-blog\",\"http://www.store.example/app-api/index.php\",\"http://www.store.example/gifts.html\",\"http://www.store.example/giftcard.html\",\"http://www.store.example/beauty-partners/\",\"http://www.store.example/beauty-partners.html\",\"http://www.store.example/orderfollowup/ratings/index\",\"https://www.store.example/customer/account/changeforgotten/\",\"https://www.store.example/customer/account/forgotpassword/\",\"http://www.store.example/store-pro-sign-up\",\"http://www.store.example/store-pro\",\"http://www.store.example/store-professional.html\",\"http://www.store.example/store-pro-brand-directory\",\"https://www.store.example/terms-conditions\",\"https://www.store.example/prive\",\"https://www.store.example/customer/account/resetpassword\",\"https://www.store.example/gc_termsnconditions\",\"https://www.store.example/giftcard/share\",\"https://www.store.example/googleconnect/index/connect\",\"https://www.store.example/shoppingBag?ptype=razorpaySuccess&failure=true\",\"https://www.store.example/orderDetailCodToPrepaid\",\"https://www.store.example/media/wysiwyg/2021/Investors-Relations/presentation/\",\"https://www.store.example/pos/invoice\",\"https://www.store.example/sp/hdfc/hdfc/?utm_source=smartbuy&utm_medium=listing&utm_campaign=Affiliate\",\"https://www.store.example/i-r-\",\"https://www.store.example/analysts-or-institutional-investors-meet\",\"https://www.store.example/annual-\",\"https://www.store.example/board-of-director\",\"https://www.store.example/committees-of-the-Board\",\"https://www.store.example/credit-rating-\",\"https://www.store.example/details-of-familiarization-programmes\",\"https://www.store.example/disclosure-under-regulation-46-of-sebi-lodr-regulations\",\"https://www.store.example/esop-allotments-\",\"https://www.store.example/financial\",\"https://www.store.example/intimation-of-statutory-meetings-\",\"https://www.store.example/investor-\",\"https://www.store.example/key-management-personnel\",\"https://www.store.example/notice-of-\",\"https://www.store.example/other-filings-\",\"https://www.store.example/policies\",\"https://www.store.example/presentations\",\"https://www.store.example/press-release-media-release-\",\"https://www.store.example/quarterly-half-yearly-annual-filings-\",\"https://www.store.example/secretarial-compliance-report\",\"https://www.store.example/shareholding-pattern\",\"https://www.store.example/statement-of-deviation-s-or-variation-s\",\"https://www.store.example/statutory-newspaper-notices-or-advertisements\",\"https://www.store.example/stock-exchange-filings\",\"https://www.store.example/subsidiaries\",\"https://www.store.example/trading-window-closure-\",\"https://www.store.example/beauty-trends-report\"]}");
    defaults.put("ndn_webP_enable","{\"enabled\":false}");
    defaults.put("dynamic_pdp_sections", "{\n" +
        "  \"enabled\": true,\n" +
        "  \"sections\": [\n" +
        "    \"pdpBanners\",\n" +
        "    \"mainInfo\",\n" +
        "    \"authenticity\",\n" +
        "    \"offer\",\n" +
        "    \"welcomeOffer\",\n" +
        "    \"description\",\n" +
        "    \"ratingReview\",\n" +
        "    \"deliveryOption\",\n" +
        "    \"addToBag\",\n" +
        "    \"subscription\",\n" +
        "    \"cav\",\n" +
        "    \"cab\"\n" +
        "  ]}");
    defaults.put("pdp_pincode_cached_time", "{\"enabled\":true,\"cached_time_min\":240}");
    defaults.put("periodic_work_enabled","{\"enabled\":true,\"cached_time_min\":10080,\"periodic_work_enabled\":true,\"periodic_interval_min\":2880}");
    defaults.put("pdp_offers_from_cart_rule", "{\"enabled\":true}");
    defaults.put("profit", "{\"enabled\":true}");
    defaults.put("firestore_realtime_api_health", "{\"enabled\":true,\"v2_enabled\":true}");
    defaults.put("my_accounts_revamp_new", "{\n" +
        "  \"enabled\": true,\n" +
        "  \"options\": [{\n" +
        "      \"iconUrl\": \"https://www.store.example/media/wysiwyg/App/Android/MyAccount/icons/ic_my_orders.png\",\n" +
        "      \"title\": \"Business Profile\",\n" +
        "      \"type\": \"BUSINESS_PROFILE\",\n" +
        "      \"actionUrl\": \"\"\n" +
        "    },{\n" +
        "      \"iconUrl\": \"https://www.store.example/media/wysiwyg/App/Android/MyAccount/icons/ic_my_orders.png\",\n" +
        "      \"title\": \"My Orders\",\n" +
        "      \"type\": \"ORDERS\",\n" +
        "      \"actionUrl\": \"\"\n" +
        "    },{\n" +
        "      \"iconUrl\": \"https://www.store.example/media/wysiwyg/App/Android/MyAccount/icons/ic_address_book.png\",\n" +
        "      \"title\": \"My Addresses\",\n" +
        "      \"type\": \"ADDRESS\",\n" +
        "      \"actionUrl\": \"\"\n" +
        "    }]}");
    defaults.put("menu_credit", "{\"enabled\": true}");
    defaults.put("ss_wallet","{\"enabled\":true}");
    defaults.put("ss_wallet_cart","{\"enabled\":true}");
    defaults.put("ss_wallet_order_confirmation","{\"enabled\":true}");
    defaults.put("ss_wallet_checkout","{\"enabled\":true}");
    defaults.put("ss_wallet_home","{\"enabled\":true}");
    defaults.put("ss_wallet_earn_supercash_text", "{\"enabled\": true,\"text\":\"You will get this SuperCash after return period\"}");
    defaults.put("ss_coachmark_shown_limit", "{\"enabled\": true,\"data\":5}");
    defaults.put("ss_buy_again", "{\"enabled\":true}");
    defaults.put("reward_points_earned","{\"enabled\":true,\"rewardPointInfo\":\"1 Reward Point for every 1 Rupee spent\"}");
    defaults.put("ups_api_call", "{\"enabled\":true}");
    defaults.put("view_similar_pdp", "{\"enabled\":true,\"all\":true}");
    defaults.put("related_searches"," {\"enabled\":false}");
    defaults.put("user_segments","{\"enabled\":true,\"valid_segments\":[],\"cached_time_min\":3,\"wait_time_ms\":500}");
    defaults.put("ADP_AB_MASTER","{\"app-homepage\": {\n" +
        "\"default\": [\n" +
        "\"ADP_RV_FOCUS\",\n" +
        "\"ADP_RV_PrebuzzMYC\",\n" +
        "\"ADP_RV_SEGTEST\",\n" +
        "\"ADP_RV_MOM\",\n" +
        "\"ADP_RV_CFY\",\n" +
        "\"ADP_RV_AIP\",\n" +
        "\"ADP_RV_Offerspage\",\n" +
        "\"ADP_RV_HPCW\",\n" +
        "\"ADP_RV_CLPE\",\n" +
        "\"ADP_RV_RSF\",\n" +
        "\"ADP_RV_MFB\",\n" +
        "\"ADP_RV_DNP\",\n" +
        "\"PLATFORM\",\n" +
        "\"ADP_RV_RECO\",\n" +
        "\"ADP_RV_RECO_BRAND\"\n" +
        "]\n" +
        "}\n" +
        "}");
    defaults.put("communication_message", "{\n" +
        "  \"cart\": {\n" +
        "    \"attributedMessage\": \"\",\n" +
        "    \"type\": 2\n" +
        "  },\n" +
        "  \"savedAddress\": {\n" +
        "    \"attributedMessage\": \"\",\n" +
        "    \"type\": 2\n" +
        "  },\n" +
        "  \"newAddress\": {\n" +
        "    \"attributedMessage\": \"\",\n" +
        "    \"type\": 1\n" +
        "  },\n" +
        "  \"payment\": {\n" +
        "    \"attributedMessage\": \"Please use a digital payment method & help us ensure contactless delivery for your safety.\",\n" +
        "    \"type\": 2\n" +
        "  },\n" +
        "  \"orderConfirmation\": {\n" +
        "    \"attributedMessage\": \"ExampleStore doesn't offer cash prizes or ask customers for sensitive details like passwords, PIN or CVV\",\n" +
        "    \"type\": 2\n" +
        "  }}");
    defaults.put("txt_upi_step2", "{\n" +
        "  \"enabled\": true,\n" +
        "  \"value\": \"Check for “Payment Request” from <b>EXAMPLE RETAIL COMPANY</b>\"\n" +
        "}");
    defaults.put("welcome_offers","{\n" +
        "  \"callUpsAPI\": true,\n" +
        "  \"plpImages\": {\n" +
        "  \"imageUrl_1\": \"\",\n" +
        "  \"imageUrl_2\": \"\",\n" +
        "  \"imageUrl_3\": \"\",\n" +
        "  \"aspectRatio\": \"\",\n" +
        "   \"position\": 0,\n" +
        "  \"deeplinkUrl\": \"\"\n" +
        "  },\n" +
        "  \"pdpImages\": {\n" +
        "   \"imageUrl_1\": \"\",\n" +
        "   \"imageUrl_2\": \"\",\n" +
        "  \"imageUrl_3\": \"\",\n" +
        "  \"aspectRatio\": \"\",\n" +
        "  \"deeplinkUrl\": \"\"\n" +
        "  },\n" +
        "  \"paymentMessages\": {\n" +
        "  \"message\": \"\",\n" +
        "  \"minPrice\": 200,\n" +
        "  \"maxPrice\": 500\n" +
        "  },\n" +
        "  \"orderConfirmation\": {},\n" +
        "  \"checkofferCount\": false\n" +
        "}");
    defaults.put("ad_platform_sdk","{\"home\":true,\"plp\":false,\"nlp\":true}");
    defaults.put("ad_platform_sdk_pdp","{\"enabled\":false,\"pdpSections\":{\"top\":true,\"bottom\":true}}");
    defaults.put("verify_session", "{\n" +
        "  \"enabled\": true,\n" +
        "  \"cached_time_min\": 10080,\n" +
        "  \"periodic_work_enabled\" : true,\n" +
        "  \"periodic_interval_min\" : 2880\n" +
        "}");
    defaults.put("typewriter_hint", "{\"prefix\":\"Search\",\"hintList\":[]}");
    defaults.put("payments_sdk","{   \"enabled\": true,   \"cart\": true,   \"purchaseGiftCard\": true,   \"loadNykaaWallet\": true }");
    defaults.put("sec_token", "{\"enabled\":true,\"inspectorTokenRetry\":true}");
    defaults.put("autocomplete_new_ui", "{\n" +
        "  \"enabled\": true,\n" +
        "  \"autocomplete_icons\": {\n" +
        "  \"history\": \"https://images-static.store.example/media/wysiwyg/2020/clock.svg\",\n" +
        "  \"query\": \"https://www.store.example/media/wysiwyg/2020/search.svg\",\n" +
        "  \"trending\": \"https://www.store.example/media/wysiwyg/2020/ic-trending.svg\",\n" +
        "  \"buying_guide\": \"https://www.store.example/media/wysiwyg/2020/buying-guide.svg\"\n" +
        "  }\n" +
        "}");
    defaults.put("remote_config_sync_wait", "{\"enabled\":true,\"min_wait_time_sec\":6}");
    defaults.put("cross_selling","{\"enabled\":false}");
    defaults.put("api_error_handler", "{\n" +
        "  \"enabled\": true,\n" +
        "  \"errors\": [{\n" +
        "      \"statusCode\": \"500\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"We're working towards fixing this issue, please come back later.\",\n" +
        "      \"errorTitle\": \"Well, that's unexpected\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"statusCode\": \"501\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"The server did not support the functionality required.\",\n" +
        "      \"errorTitle\": \"Not Implemented\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"statusCode\": \"502\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"We’re currently facing some technical issues, will resolve it shortly.\",\n" +
        "      \"errorTitle\": \"Are you still there?\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"statusCode\": \"503\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"We’re fixing a few things behind and will be back in no time.\",\n" +
        "      \"errorTitle\": \"Stay tuned\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"statusCode\": \"504\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"The gateway has timed out.\",\n" +
        "      \"errorTitle\": \"Gateway Timeout\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"statusCode\": \"400\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"Please come back later while we get this issue fixed.\",\n" +
        "      \"errorTitle\": \"We're working on it...\",\n" +
        "     \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"statusCode\": \"401\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"Your account has been logged out. Re-login and try again\",\n" +
        "      \"errorTitle\": \"Taking a break?\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"statusCode\": \"403\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"The requested operation is forbidden and cannot be completed.\",\n" +
        "      \"errorTitle\": \"Forbidden\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"statusCode\": \"404\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"We’re undergoing some repair work, please hang in while we get it fixed.\",\n" +
        "      \"errorTitle\": \"We'll be back soon...\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"statusCode\": \"429\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"The requested operation failed because of multiple requests.\",\n" +
        "      \"errorTitle\": \"Too Many Requests\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"statusCode\": \"301\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"This request and future requests for the same operation have to be sent to the URL specified in the Location header of this response instead of to the URL to which this request was sent.\",\n" +
        "      \"errorTitle\": \"Moved Permanently\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"statusCode\": \"303\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"The response to the request can be found under another URI using the GET method.\",\n" +
        "      \"errorTitle\": \"See Other\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"statusCode\": \"304\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"Indicates that the resource has not been modified since the version specified by the request headers If-Modified-Since or If-None-Match.\",\n" +
        "      \"errorTitle\": \"Not Modified \",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"statusCode\": \"305\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"The requested resource is available only through a proxy\",\n" +
        "      \"errorTitle\": \"Use Proxy\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    }],\n" +
        "  \"otherErrors\": [{\n" +
        "      \"errorNumber\": 101,\n" +
        "      \"exceptionType\": \"UnknownResponse\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"Unknown response code from server.\",\n" +
        "      \"errorTitle\": \"Unknown Response\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"errorNumber\": 102,\n" +
        "      \"exceptionType\": \"JSONException\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"Unable to parse the response from the server\",\n" +
        "      \"errorTitle\": \"Parse Exception\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"errorNumber\": 103,\n" +
        "      \"exceptionType\": \"IOException\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"Please check your internet connection and retry.\",\n" +
        "      \"errorTitle\": \"Connection Broke\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"errorNumber\": 104,\n" +
        "      \"exceptionType\": \"TimeoutException\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"Timed out while awaiting the result.\",\n" +
        "      \"errorTitle\": \"Request Timeout \",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"errorNumber\": 105,\n" +
        "      \"exceptionType\": \"JSONSyntaxException\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"Received JSON is not valid\",\n" +
        "      \"errorTitle\": \"JSON Not Valid\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"errorNumber\": 106,\n" +
        "      \"exceptionType\": \"ClassCastException\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"Response Format in Invalid\",\n" +
        "      \"errorTitle\": \"ClassCastException\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"errorNumber\": 107,\n" +
        "      \"exceptionType\": \"UnKnownHostException\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"Unable to connect to server, please try a different network\",\n" +
        "      \"errorTitle\": \"UnKnownHostException\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"errorNumber\": 108,\n" +
        "      \"exceptionType\": \"IllegalArgumentException\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"Request or Response has some IllegalArguments\",\n" +
        "      \"errorTitle\": \"IllegalArgumentException\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    },{\n" +
        "      \"errorNumber\": 109,\n" +
        "      \"exceptionType\": \"AuthFailure\",\n" +
        "      \"errorPageUrl\": \"\",\n" +
        "      \"errorImageUrl\": \"https://adn-static1.store.example/media/icons/USM-attachments/apiFailureBeauty@3x.png\",\n" +
        "      \"errorMessage\": \"The requested operation is forbidden and cannot be completed.\",\n" +
        "      \"errorTitle\": \"Forbidden\",\n" +
        "      \"displayType\": \"\",\n" +
        "      \"enabled\": true\n" +
        "    }]\n" +
        "}");
    defaults.put("instant_remote_config", "{\"ipAddressEnabled\":false}");
    defaults.put("nykaad_config",
        "{\"registrationTnc\": \"https://www.wholesale.example/terms.html\",\n" +
            "  \"storeMapping\": [\n" +
            "    {\n" +
            "      \"customer_group_id\": \"11\",\n" +
            "      \"store_name\": \"salon\",\n" +
            "      \"store_label_mapping\": \"Salon\",\n" +
            "      \"store_label\": \"Salon\",\n" +
            "      \"ndn_store_id\": \"store-salon\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"customer_group_id\": \"12\",\n" +
            "      \"store_name\": \"pharmacy\",\n" +
            "      \"store_label_mapping\": \"Pharmacy\",\n" +
            "      \"store_label\": \"Pharmacy\",\n" +
            "      \"ndn_store_id\": \"store-pharmacy\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"customer_group_id\": \"13\",\n" +
            "      \"store_name\": \"beauty_centre\",\n" +
            "      \"store_label_mapping\": \"Beauty Centre\",\n" +
            "      \"store_label\": \"Beauty Centre\",\n" +
            "      \"ndn_store_id\": \"store-beauty-centres\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"customer_group_id\": \"14\",\n" +
            "      \"store_name\": \"premium_kirana\",\n" +
            "      \"store_label_mapping\": \"Premium Kirana\",\n" +
            "      \"store_label\": \"Kirana/Mini Mart\",\n" +
            "      \"ndn_store_id\": \"store-premium-kirana\"\n" +
            "    }\n" +
            "  ]\n" +
            "}");
    defaults.put("image_pick_crop_feature","{\"enabled\":false}");
    defaults.put("nlp_native", "{\"enabled\":true}");
    defaults.put("sort_plp", "{\"enabled\":true}");
    defaults.put("trade_scheme_status", "{\n" +
        "  \"enabled\": true,\n" +
        "  \"pdp_trade_scheme\": true,\n" +
        "  \"plp_trade_scheme\": true\n" +
        "}");
    defaults.put("configurable_status", "{\n" +
        "  \"enabled\": true,\n" +
        "  \"plp_configurable_shade\": true,\n" +
        "  \"plp_configurable_size\": true,\n" +
        "  \"pdp_configurable_shade\": true,\n" +
        "  \"pdp_configurable_size\": true\n" +
        "}");
    defaults.put("contact_us_bde","{\"enabled\":true}");
    defaults.put("personalization_tracking",
        "{\n" +
            "  \"enabled\": true,\n" +
            "  \"batchCount\": 60,\n" +
            "  \"batchTimeInSecond\": 20,\n" +
            "  \"enabledDatabase\": true,\n" +
            "  \"batchTimeForDbEventInSecond\": 10,\n" +
            "  \"databaseBatchCount\": 100,\n" +
            "  \"databaseClearDays\": 30,\n" +
            "  \"isBackgroundJobEnable\": true,\n" +
            "  \"isAlarmManagerEnable\": false,\n" +
            "  \"backgroundJobDurationInHr\": 3,\n" +
            "  \"maxDaysToProcessDbData\": 10,\n" +
            "  \"databaseMaxRetry\": 5,\n" +
            "  \"excludeEvents\": [],\n" +
            "  \"blacklistEvents\": [{\n" +
            "      \"eventName\": \"banner_impression\",\n" +
            "      \"blockingPercentage\": 95,\n" +
            "      \"attributesList\": [{\n" +
            "          \"attributes\": [{\n" +
            "              \"key\": \"dn_impression_version\",\n" +
            "              \"value\": \"v2\"\n" +
            "            }]}\n" +
            "   ]},{\n" +
            "      \"eventName\": \"search_autosuggest_load\",\n" +
            "      \"blockingPercentage\": 95\n" +
            "    },{\n" +
            "      \"eventName\": \"search_autosuggest_click\",\n" +
            "      \"blockingPercentage\": 95\n" +
            "    }],\n" +
            "  \"sessionExpireInMinutes\": 30,\n" +
            "  \"dbEventSizeFirebaseLogThreshHold\": 100,\n" +
            "  \"enabledFirebaseNonFatalLogging\": true,\n" +
            "  \"sessionMaxDurationInHours\": 12\n" +
            "}");
    defaults.put("plp_best_price", "{\"enabled\":true}");
    defaults.put("ss_wallet_transaction_api_switch","{\"enabled\":true}");
    defaults.put("ss_wallet_apis_aggregator_switch","{\"enabled\":true}");
    defaults.put("cart_reco_widget","{\"enabled\":true}");
    defaults.put("ss_cart_reco_widget_reco_algo","{\"enabled\":true}");
    defaults.put("ss_cart_coupons_widget_add_eligible_non_applicable","{\"enabled\":true}");
    defaults.put("ss_cart_widget_coupons", "{\"enabled\":true,\"max_num_coupons\":5, \"min_num_coupons\":1}");
    defaults.put("ss_cart_items_grouped_new_design_offer_widget_why_text_handlings", "{\"enabled\": false}");
    defaults.put("ss_cart_coachmark_enabled", "{\"enabled\":true}");
    defaults.put("ss_delta_cart_sub_total_min_total_order_amount","{\"enabled\": true, \"ss_delta_cart_sub_total_min_total_order_amount_text\": \"Add items worth ₹%s more to proceed\"}");
    defaults.put("ss_offer_nudges","{\"enabled\": true}");
    defaults.put("ss_offer_nudges_count","{\"enabled\":true,\"availableCount\":\"2\",\"appliedCount\":\"2\"}");
    defaults.put("offer_nudges_animation", "{\"enabled\": true,\"animation_url\": \"https://images-static.store.example/media/offer_coupon_applied_lottie.json\"}");
    defaults.put("ss_offer_nudges_title","{\"enabled\": true,\"applied_super_cash\": \"Congrats! You've earned %d Supercash\",\"applied_discount\": \"Congrats! You've saved ₹%d\"}");
    defaults.put("ss_packs_config", "{\"enabled\": true}");
    defaults.put("ss_packs_loose_copies","{\"enabled\": true,\"ss_packs\": \"Bulk\",\"ss_loose\": \"Loose\",\"ss_packs_available\": \"Bulk Qty available\"}");
    defaults.put("ss_loyalty", "{\"enabled\":true}");
    defaults.put("ss_loyalty_tnc_url", "{\"enabled\":true}");
    defaults.put("ss_loyalty_faq_url", "{\"enabled\":true}");
    defaults.put("ss_product_home_widget","{\"enabled\":true}");
    defaults.put("ss_product_home_widget_reco_algo","{\"enabled\":true,\"reco_algo\":\"sar_v3_mix\"}");
    defaults.put("ss_product_home_num_products","{\"enabled\":true,\"num_products\":\"8\"}");
    defaults.put("ss_product_plp_buy_again_num_products","{\"enabled\":true,\"num_products\":\"10\"}");
    defaults.put("ss_brand_reco_home_search_input_widget","{\"enabled\":true}");
    defaults.put("num_brands", "{\"enabled\":true,\"num_brands\":\"10\"}");
    defaults.put("ss_plp_quantity_dropdown_fixed_price","{\"enabled\":true}");
    defaults.put("ss_pdp_quantity_dropdown_fixed_price","{\"enabled\":true}");
    defaults.put("ss_cart_quantity_dropdown_fixed_price","{\"enabled\":true}");
    defaults.put("is_Retina_SDK_V2_Logic_Enable","{\"enabled\":true}");
    defaults.put("ss_account_delete","{\"enabled\":true}");
    defaults.put("ss_account_delete_reasons","{\"reasons_list\": \"Prices are high||Shop is not operational||Don't see SKU sell in my area||Most products are out of stock||Don't want to order from this App\"}");
    defaults.put("ss_cart_delete","{\"enabled\":true}");
    defaults.put("ss_whatsapp_consent","{\"enabled\": true,\"ss_whatsapp_max_session_count\":5,\"ss_whatsapp_max_deny_allowed\":3}");
    // The caller receives the static map itself.
    return defaults;
  }

  /**
   * Reads through the Firebase instance, which answers from the server value or the registered
   * in-app defaults. Unlike getStringValue, it never consults cachedValues.
   */
  public static String getString(String key) {
    FirebaseRemoteConfig remoteConfig = getRemoteConfigWithDefaults();
    if (remoteConfig == null) {
      // Every default is a String, so the cast holds. An unknown key gives null here, whereas
      // Firebase's getString returns an empty string for an unknown key.
      return (String) defaults.get(key);
    }
    return remoteConfig.getString(key);
  }


  /**
   * Never returns null: every path in resolveString returns asString output or the result of
   * String.valueOf.
   */
  public static String getStringValue(String key) {
    return resolveString(key);
  }

  /**
   * Same precedence as resolveBoolean, returned as text: a non-empty server-sourced value, then
   * the cached snapshot, then the built-in default.
   */
  private static String resolveString(String key) {
    if (getRemoteConfig() != null) {
      if (!TextUtils.isEmpty(getRemoteConfig().getValue(key).asString()) && getRemoteConfig().getValue(key).getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
        Logger.logDebug("Remote", "Remote Config Key -> " + key);
        return getRemoteConfig().getValue(key).asString();
      } else if (cachedValues.containsKey(key)) {
        Logger.logDebug("Pref", "Remote Config Key -> " + key);
        // A cached Boolean comes back as "true" or "false", so a string caller sees the same text
        // the server sent.
        return String.valueOf(cachedValues.get(key));
      } else if (defaults.containsKey(key)) {
        return String.valueOf(getDefault(key));
      }
    }
    Logger.logDebug("Default", "Remote Config Key -> " + key);
    // A key missing from a filled defaults map comes back as the four-letter text "null", not a
    // null reference.
    return String.valueOf(getDefault(key));
  }

  /**
   * Applies the static default interval and queues the in-app defaults. Both calls are
   * asynchronous and are not awaited.
   */
  private static void applySettings(FirebaseRemoteConfig firebaseRemoteConfig) {
    final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(defaultFetchIntervalSeconds)
        .build();
    firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
    firebaseRemoteConfig.setDefaultsAsync(defaults);
  }

  /**
   * Handles the fetchAndActivate result. On failure it only logs, leaving the snapshot, the stored
   * copy and the API parameters exactly as they were.
   */
  private void onFetchComplete(long nowTimeInMillis, Context context,
      FirebaseRemoteConfig firebaseRemoteConfig, Task task1) {

    if (task1.isSuccessful()) {
      Logger.logVerbose("NKRemoteConfigV2", "Fetch Successful");
      try {
        JSONObject properties = new JSONObject();
        // Example: a start at 1000 ms and completion at 1450 ms reports 450. A JSON error here
        // only skips the analytics event; the rest of the success path still runs.
        properties.put(EventPropertyKey.TIME_TAKEN_IN_MS.getPropertyKey(),(System.currentTimeMillis() - nowTimeInMillis));
        AppEventTracker.trackEvent(AnalyticsEvent.REMOTE_CONFIG_V2_FETCH_TIME.getEventString(),properties,context);
      } catch (JSONException e) {
        Logger.logDebug("NKRemoteConfigV2", "JSONException while logging remote config fetch time");
      }
      // The returned task is not awaited, so the steps below do not wait for this activation to
      // finish.
      firebaseRemoteConfig.activate();
      // The listener runs before storeAllValues and prepareApiParams, so inside it cachedValues
      // and getApiParams still hold the previous fetch's contents.
      if (fetchListener != null) {
        fetchListener.onComplete(task1);
      }
      // Refreshing the snapshot first means prepareApiParams, which falls back to cachedValues
      // when there is no server-sourced value, reads current data.
      storeAllValues();
      // Flag is set before the tracker call, so a second success on this instance skips it even if
      // the tracker call throws.
      if (!appInitDone) {
        appInitDone = true;
        ExperimentTracker.trackExperimentStarted(context);
      }
      prepareApiParams();

    } else {
      Logger.logVerbose("NKRemoteConfigV2", "Fetch Failed");
    }

  }

  /**
   * Replaces the snapshot with the stored copy only when that copy is non-empty. An empty store
   * leaves whatever cachedValues already holds, for example values from a fetch that finished
   * first.
   */
  private static void loadCachedValues() {
    if(!SharedPrefUtils.getRemoteConfigStore().isEmpty()){
      cachedValues.clear();
      cachedValues.putAll(SharedPrefUtils.getRemoteConfigStore());
    }
  }

  /**
   * Rebuilds apiParams from the api_params_appender JSON. Each entry under apis whose value is an
   * object becomes a map of its string parameters, and nested objects are stored as JSON text.
   */
  private void prepareApiParams() {
    try {
      // Cleared before parsing, so a disabled flag or a parse error leaves the map empty, or
      // holding only the APIs processed before the error.
      apiParams.clear();
      // Goes through resolveString, so the server value wins over the cache and the built-in
      // default.
      String s = getStringValue("api_params_appender");
      JSONObject jsonObject = new JSONObject(s);
      // A missing or non-boolean enabled field counts as false, and the map stays empty.
      if (jsonObject.optBoolean("enabled", false)) {
        JSONObject apis = jsonObject.optJSONObject("apis");

        if(apis!=null) {
          Iterator<String> apiList = apis.keys();
          while (apiList.hasNext()) {
            String currentApi = apiList.next();
            // APIs whose value is not a JSON object are skipped without an entry.
            if (apis.get(currentApi) instanceof JSONObject) {

              // This local shadows the static field of the same name, which is why the final put
              // below qualifies the field with the class name.
              JSONObject apiParams = (JSONObject) apis.get(currentApi);
              Logger.logVerbose("NKRemoteConfigV2", currentApi + "  --->  " + apiParams);
              Iterator<String> paramsIterators = apiParams.keys();
              HashMap<String, Object> currentKeyValuePairs = new HashMap();
              while (paramsIterators.hasNext()) {
                String currentKey = paramsIterators.next();

                // Only string and object values are copied. Example:
                // {"sort_algo":"x","page":2,"f":{"a":1}} gives sort_algo=x and f={"a":1}; the
                // numeric page is dropped.
                if (apiParams.get(currentKey) instanceof String) {
                  Logger.logVerbose("NKRemoteConfigV2", " KEY-VALUE " + currentKey + "  --->  " + apiParams.optString(currentKey, ""));
                  if (!TextUtils.isEmpty(currentKey))
                    currentKeyValuePairs.put(currentKey, apiParams.optString(currentKey, ""));

                } else if (apiParams.get(currentKey) instanceof JSONObject) {
                  Logger.logVerbose("NKRemoteConfigV2", " KEY-VALUE " + currentKey + "  ---> Json Object  " + apiParams.optJSONObject(currentKey));
                  // An empty parameter name is skipped for both value kinds.
                  if (!TextUtils.isEmpty(currentKey))
                    currentKeyValuePairs.put(currentKey, (Object) Objects.requireNonNull(apiParams.optJSONObject(currentKey)).toString());
                }
              }

              // Class-qualified so the static map receives the entry, not the shadowing local
              // JSONObject.
              RemoteConfigManager.apiParams.put(currentApi, currentKeyValuePairs);
            }
          }
        }
      } else {
        Logger.logVerbose("NKRemoteConfigV2", "api_params_appender : false - " + s);
      }
    } catch (Exception e) {
      // Any exception aborts the rebuild for the remaining APIs; entries added before it stay in
      // apiParams.
      Logger.logVerbose("NKRemoteConfigV2", "Exception : prepareFirebaseApiParamsIfApplicable");
      Logger.logInfo("NKRemoteConfigV2", e.getMessage());
    }
  }

  /**
   * Writes a key's current value into map, choosing the reader by the type of its built-in
   * default. Every default is a String, so these keys take the String branch through
   * getStringValue, with its server, snapshot and default precedence.
   */
  private static void putDefaultValue(String key, int trimLength, HashMap map) {
    if (defaults.get(key)!=null && defaults.get(key) instanceof Boolean) {
      map.put(key, getBooleanValue(key));
    } else if (defaults.get(key) instanceof String) {
      String stringValue = getStringValue(key);
      // A negative trimLength means no trimming.
      if (trimLength < 0) {
        map.put(key, stringValue != null ? stringValue : "");
      } else {
        // Example: with trimLength 3000, a 3500-character value keeps its first 3000 characters,
        // and a 200-character value is stored whole. resolveString never returns null, so the
        // length call always has a string.
        if (stringValue.length() > trimLength) stringValue = stringValue.substring(0, trimLength);
        map.put(key, stringValue);
      }
      map.put(key, stringValue);
    } else if (defaults.get(key) instanceof Long) {
      // getLong2 casts the default, which holds only because this branch is taken when the default
      // is a Long.
      map.put(key, getLong2(key));
    } else {
      // Reached when the default is neither Boolean, String nor Long, including a null default,
      // which is stored as null.
      map.put(key, getDefault(key));
    }
  }

  /**
   * Stores value under key. A negative trimLength keeps it whole, turning null into the empty
   * string; otherwise it is cut to the first trimLength characters. Callers in this file always
   * pass non-null text.
   */
  private static void putTrimmedValue(String key, int trimLength, String value, HashMap map){
    if (trimLength < 0) {
      map.put(key, value != null ? value : "");
    } else {
      // trimLength 0 stores the empty string; a length equal to or above the value's length stores
      // it unchanged.
      if (value.length() > trimLength) value = value.substring(0, trimLength);
      map.put(key, value);
    }
  }

    /**
     * Copies every value Firebase reports into map as text. If Firebase is unavailable or reports
     * nothing, it copies every built-in default instead, resolved and untrimmed. Existing entries
     * in map with the same keys are overwritten.
     */
    public static void collectAllValues(HashMap map) {
    if (getRemoteConfig() != null && !getRemoteConfig().getAll().isEmpty()) {
      for (Map.Entry<String, FirebaseRemoteConfigValue> entry :
          getRemoteConfig().getAll().entrySet()) {
        FirebaseRemoteConfigValue value = entry.getValue();
        String currentValue = (value != null) ? value.asString() : "";
        map.put(entry.getKey(), currentValue);
      }
    } else {
      // Each key goes through putDefaultValue with -1, so a snapshot value is preferred over the
      // default when one exists.
      for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) defaults.entrySet()) {
        String key = entry.getKey();
        putDefaultValue(key, -1, map);
      }
    }
  }

  /**
   * Fills map for analytics according to the mixpanel_config settings read through
   * RemoteConfigHelper: all keys or only the listed ones, trimmed or not. When Firebase is
   * unavailable, the same choice is made over the built-in defaults. If Firebase is unavailable
   * and defaults is empty, map is left untouched.
   */
  public static void collectMixpanelValues(HashMap map) {
    if (getRemoteConfig() != null) {
      if (RemoteConfigHelper.isEnabled("mixpanel_config")) {
        // The -1 passed here is the value putTrimmedValue treats as no trimming.
        int trimLength = RemoteConfigHelper.getIntConfig("mixpanel_config", "trim", -1);
        String currentValue;

        // Called with true as the third argument; when send_all resolves true, every key Firebase
        // reports is copied.
        if (RemoteConfigHelper.getBooleanConfig("mixpanel_config", "send_all", true)) {
          for (Map.Entry<String, FirebaseRemoteConfigValue> entry :
              getRemoteConfig().getAll().entrySet()) {
            FirebaseRemoteConfigValue value =  entry.getValue();
            currentValue = (value != null) ? value.asString() : "";

            putTrimmedValue(entry.getKey(), trimLength, currentValue, map);
          }
        } else {
          // Only names in the configs list are collected, in list order.
          ArrayList configs = RemoteConfigHelper.getStringListConfig("mixpanel_config", "configs");
          Map rcAll = getRemoteConfig().getAll();

          for (Object key : configs) {
            // Listed names that Firebase does not report are skipped, not written as empty.
            if (rcAll.containsKey(key)) {
              FirebaseRemoteConfigValue value =
                  (FirebaseRemoteConfigValue) rcAll.get(key);
              currentValue = (value != null) ? value.asString() : "";
              putTrimmedValue((String) key, trimLength, currentValue, map);
            }
          }
        }
      } else {
        // When mixpanel_config is not enabled, every value is copied untrimmed.
        for (Map.Entry<String, FirebaseRemoteConfigValue> entry :
            getRemoteConfig().getAll().entrySet()) {
          FirebaseRemoteConfigValue value = (FirebaseRemoteConfigValue) entry.getValue();
          String currentValue = (value != null) ? value.asString() : "";
          map.put(entry.getKey(), currentValue);
        }
      }
    } else if (!defaults.isEmpty()) {
      if (RemoteConfigHelper.isEnabled("mixpanel_config")) {
        int trimLength = RemoteConfigHelper.getIntConfig("mixpanel_config", "trim", -1);

        if (RemoteConfigHelper.getBooleanConfig("mixpanel_config", "send_all", true)) {
          for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) defaults
              .entrySet()) {
            String key = entry.getKey();
            putDefaultValue(key, trimLength, map);
          }
        } else {
          ArrayList configs = RemoteConfigHelper.getStringListConfig("mixpanel_config", "configs");
          for (Object key : configs) {
            if (defaults.containsKey(key)) {
              // Only listed names that exist in defaults are written; trimming follows the same
              // trim setting.
              putDefaultValue((String) key, trimLength, map);
            }
          }
        }
      } else {
        for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) defaults
            .entrySet()) {
          String key = entry.getKey();
          // Untrimmed, matching the not-enabled case of the Firebase branch.
          putDefaultValue(key, -1, map);
        }
      }
    }
  }

  /**
   * Attaches the key and raw value as the Crashlytics custom strings key and value, then records
   * the exception with the tag RC. Each call overwrites these two custom strings, so they reflect
   * the most recent parse failure.
   */
  public static void logParseError(String key, String value, Throwable e) {
    CrashlyticsLogger.setCustomString("key", key);
    CrashlyticsLogger.setCustomString("value", value);
    CrashlyticsLogger.recordExceptionWithTrace("RC",  "", e, key,true);
  }
}
