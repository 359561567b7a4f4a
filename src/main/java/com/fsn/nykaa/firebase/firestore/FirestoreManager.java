/*
 * Gives one shared access point to a single Firestore collection, reading remote switches from a
 * config document and writing per-URL API health counters. getInstance builds the instance once
 * and turns off local persistence; listenConfig must then run before getApiPrioritization or
 * getUpgradeInfo return anything, since both stay null until config snapshots arrive. When config
 * turns api_prioritization on, a second listener fills an ApiPrioritizationModel and pairs the
 * server rule ID with a stored random value from 1 to 99. recordApiHealth logs each call to
 * Crashlytics and, when remote config allows, increments counters keyed by the sanitized URL.
 */
package com.fsn.nykaa.firebase.firestore;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.firebase.firestore.model.ApiPrioritizationModel;
import com.fsn.nykaa.firebase.firestore.model.ApiRuleDetailModel;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.mixpanel.helper.AppEventTracker;
import com.fsn.nykaa.util.Logger;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirestoreManager {

    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile FirestoreManager instance;
    /**
     * Null if FirebaseFirestore.getInstance threw during setup; getDocument retries setup in that
     * case.
     */
    private FirebaseFirestore firestore;
    private Context context;
    /**
     * Built from the config document's app_upgrade JSON; null until that field is seen.
     */
    private ApiRuleDetailModel upgradeInfo;
    /**
     * Replaced by a new model whenever config has api_prioritization true; the second listener
     * then fills that model in place.
     */
    private ApiPrioritizationModel apiPrioritization;
    /**
     * Kept so a later config snapshot can remove this listener before registering another.
     */
    private ListenerRegistration apiListener;
    /**
     * Copied from the config field pinkBoxVisibility; false until that field arrives.
     */
    private boolean pinkBoxVisible;
    private String tag;
    /**
     * Every document this class reads or writes lives in this one collection.
     */
    private String collection = "nykaadist";

    private FirestoreManager(Context context) {
        this.tag = this.getClass().getSimpleName();
        initFirestore(context);
    }

    /**
     * Returns the named document reference, or null when Firestore cannot be set up or the lookup
     * throws, so every caller must check for null. If an earlier setup failed, it first retries
     * initFirestore with the stored context.
     */
    private DocumentReference getDocument(String documentName) {
        DocumentReference document = null;
        try {
            if (firestore == null) initFirestore(context);
            if (firestore != null) document = firestore.collection(collection).document(documentName);
        } catch (Exception e) {
            CrashlyticsLogger.log("Cloud firestore crash ->" + e.getMessage().toString());
            return null;
        }
        return document;
    }

    /**
     * The unsynchronized check skips the lock once the instance exists. Only the first caller's
     * context is kept; it serves later NKUtils calls and setup retries, and contexts passed on
     * later calls are ignored.
     */
    public static FirestoreManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FirestoreManager.class) {
                if (instance == null) {
                    instance = new FirestoreManager(context);
                }
            }
        }
        return instance;
    }


    /**
     * Copies the api_prioritization document into apiPrioritization, which must already be
     * non-null when snapshots arrive; listenConfig creates a fresh model just before calling this.
     */
    private void listenApiPrioritization() {
        DocumentReference apiPrioritizationDocument = getDocument("api_prioritization");
        if (apiPrioritizationDocument != null) {
            this.apiListener = apiPrioritizationDocument.addSnapshotListener(new EventListener<DocumentSnapshot>() {
                public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException e) {
                    // On a listener error the model is left as it was.
                    if (e != null) return;
                    if (snapshot != null && snapshot.exists()) {
                        // The same model receives every snapshot of this listener, so a field
                        // missing from a later snapshot keeps its earlier value; apis and
                        // whitelistIPs are the exceptions and reset to empty lists below.
                        if (snapshot.contains("block_percentage")) {
                            apiPrioritization.setBlockPercentage(snapshot.getLong("block_percentage"));
                        }
                        if (snapshot.contains("applyOnPriv")) {
                            apiPrioritization.setAppliesOnPriv(snapshot.getBoolean("applyOnPriv"));
                        }
                        if (snapshot.contains("error_img_url")) {
                            apiPrioritization.setErrorImageUrl(snapshot.getString("error_img_url"));
                        }
                        if (snapshot.contains("error_title")) {
                            apiPrioritization.setErrorTitle(snapshot.getString("error_title"));
                        }
                        if (snapshot.contains("error_mgs")) {
                            apiPrioritization.setErrorMessage(snapshot.getString("error_mgs"));
                        }
                        if (snapshot.contains("webURL")) {
                            apiPrioritization.setWebURL(snapshot.getString("webURL"));
                        }
                        if (snapshot.contains("attributedTitle")) {
                            apiPrioritization.setAttributedTitle(snapshot.getString("attributedTitle"));
                        }
                        if (snapshot.contains("apis")) {
                            apiPrioritization.setApisToBlock((ArrayList<String>) snapshot.getData().get("apis"));
                        } else {
                            apiPrioritization.setApisToBlock(new ArrayList<String>());

                        }
                        if (snapshot.contains("whitelistIPs")) {
                            apiPrioritization.setWhitelistIPs((ArrayList<Integer>) snapshot.getData().get("whitelistIPs"));
                        } else {
                            apiPrioritization.setWhitelistIPs(new ArrayList<Integer>());

                        }
                        if (snapshot.contains("state")) {
                            apiPrioritization.setState(snapshot.getLong("state"));
                        }
                        // The random value is reused while the server rule ID matches the stored
                        // one, ignoring case, and redrawn when the rule changes. Example: stored
                        // rule r1 with value 42; server R1 keeps 42, while server r2 saves r2 and
                        // draws a new value.
                        if (snapshot.contains("ruleID")) {
                            String serverRuleId = snapshot.getString("ruleID");
                            String existingRuleId = NKUtils.getRuleId(context);
                            Long existingRandomValue = NKUtils.getRandomValue(context);

                            Logger.logVerbose(tag, "Existing RuleId and Random Value" + existingRuleId + "  :  " + existingRandomValue);

                            // -1 from getRandomValue is treated as no stored value, so one is
                            // drawn. nextInt(99) yields 0 to 98, so adding 1 gives 1 to 99.
                            if (existingRandomValue == -1) {
                                Random rand = new Random(); //instance of random class
                                int upperbound = 99; // define the range
                                int randomValue = (int) (rand.nextInt(upperbound) + 1);
                                long random = new Long(randomValue);
                                NKUtils.saveRandomValue(context, random);
                            }

                            // No stored rule yet: save the server's rule and keep the value
                            // already stored or just drawn.
                            if (TextUtils.isEmpty(existingRuleId)) {
                                NKUtils.saveRuleId(context, serverRuleId);
                            } else if (existingRuleId.equalsIgnoreCase(serverRuleId)) {
                                Logger.logDebug(tag, " ApiPrioritization : Going to use same Random Value " + NKUtils.getRandomValue(context));

                            } else {
                                NKUtils.saveRuleId(context, serverRuleId);
                                // A changed rule replaces any stored value with a fresh draw from
                                // 1 to 99.
                                Random rand = new Random(); //instance of random class
                                int upperbound = 99; // define the range
                                int randomValue = (int) (rand.nextInt(upperbound) + 1);
                                long random = randomValue;
                                NKUtils.saveRandomValue(context, random);
                            }
                        }
                        // Read back from storage, not from the snapshot, so the model holds the
                        // stored pair even when the snapshot has no ruleID.
                        apiPrioritization.setRuleID(NKUtils.getRuleId(context));
                        apiPrioritization.setRandomValue(NKUtils.getRandomValue(context));
                        Logger.logDebug(tag, " ApiPrioritization : Server " + snapshot.getData());
                        Logger.logDebug(tag, " ApiPrioritization : Saved Model " + apiPrioritization);
                    } else Logger.logDebug(tag, " ApiPrioritization : null");
                }
            });
        } else Logger.logDebug(tag, "api_prioritizationDocument is null ");
    }

    /**
     * Sets Crashlytics custom keys describing the request, then logs the message at ERROR priority
     * and records a non-fatal exception named by the URL, for every status code including 200.
     * Codes other than 200 also go to AppEventTracker. Any exception here is swallowed, so logging
     * never reaches the caller.
     */
    private void logApiCall(String url, String headers, String body, String params, int httpCode, String message, String requestId, String varnishHit) {
        try {


            // A null message becomes empty before the tracker and Crashlytics receive it.
            if (TextUtils.isEmpty(message)) message = "";
            if (httpCode != 200) {
                AppEventTracker.trackErrorInlineMessage(httpCode, message, url, context);
            }
            CrashlyticsLogger.setOptionalCustomKey("url", url);
            CrashlyticsLogger.setOptionalCustomKey("body", body);
            CrashlyticsLogger.setOptionalCustomKey("headers", headers);
            CrashlyticsLogger.setOptionalCustomKey("parameters", params);
            CrashlyticsLogger.setOptionalCustomKey("ip", NKUtils.getIpAddress(context));
            // userName and refId both get the same crc32Hex of AppConfig.referrer.
            CrashlyticsLogger.setOptionalCustomKey("userName", NKUtils.crc32Hex(AppConfig.referrer));
            CrashlyticsLogger.setCustomInt("httpCode", httpCode);
            CrashlyticsLogger.setOptionalCustomKey("refId", NKUtils.crc32Hex(AppConfig.referrer));
            CrashlyticsLogger.setOptionalCustomKey("app_version_name", "3.8.3");
            CrashlyticsLogger.setCustomLong("app_version_code", 18534L);
            CrashlyticsLogger.setOptionalCustomKey("packageName", "com.example.shop");
            CrashlyticsLogger.setOptionalCustomKey("requestId", requestId);
            CrashlyticsLogger.setOptionalCustomKey("varnish", varnishHit);
            CrashlyticsLogger.setCustomBoolean("isDebug", false);
            CrashlyticsLogger.logWithPriority(Log.ERROR, "API_EROOR_MSG", message);
            CrashlyticsLogger.recordException(new Exception("URL -" + url));

            Logger.logVerbose(tag, "url - " + url + " " + "\nhttpCode - " + httpCode + "\n" + "Message" + message);
        } catch (Exception e) {
        }


    }

    /**
     * Turns off local persistence so reads and listeners reflect the server, not a disk cache.
     * context is assigned before setup, so a later retry can reuse it.
     */
    private void initFirestore(Context appContext) {
        this.context = appContext;
        try {
            this.firestore = FirebaseFirestore.getInstance();

            FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                    .setPersistenceEnabled(false) // Disable caching
                    .build();

            // Firestore accepts settings only before the instance is otherwise used; a later call
            // throws, the catch below absorbs it, and firestore keeps its existing settings.
            this.firestore.setFirestoreSettings(settings);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Always logs through logApiCall first. Counters are written only when the remote config flag
     * firestore_realtime_api_health is on, Firestore is set up, url is non-empty and a document
     * reference is obtained; every exception is swallowed.
     */
    public void recordApiHealth(String url, String headers, String body, String queryParams, int httpCode, String message, String requestId, String varnishHit) {
        try {

            logApiCall(url, headers, body, queryParams, httpCode, message, requestId, varnishHit);

            if (!RemoteConfigHelper.isEnabled("firestore_realtime_api_health")) {
                return;
            }
            if (firestore == null || TextUtils.isEmpty(url)) {
                return;
            }
            DocumentReference documentReference = getDocument("realtime_api_health_check");
            if (documentReference == null) return;

            Task<Void> updateTask = null;
            // true is passed as the fallback for v2_enabled.
            if (RemoteConfigHelper.getBooleanConfig("firestore_realtime_api_health", "v2_enabled", true)) {
                // Dots in an update field path separate nested fields, so dots in the URL become
                // '|' (the regex [.] matches only a literal dot) and slashes become '_'. Example:
                // api/v1/cart.json with code 404 increments api_v1_cart|json.sc.404 and
                // api_v1_cart|json.vc.3_8_3 by one each.
                String sanitizedUrl = url.replaceAll("/", "_").replaceAll("[.]", "|");
                String versionKey = "3.8.3".replace(".", "_");
                // FieldValue.increment is applied on the server, so concurrent clients do not
                // overwrite each other's counts. update changes only an existing document; if it
                // is missing, the task fails and onFailure logs that.
                updateTask = documentReference.update(
                        sanitizedUrl + ".sc." + httpCode, FieldValue.increment(1),
                        sanitizedUrl + ".vc." + versionKey, FieldValue.increment(1)
                );
                Logger.logVerbose(tag, "url - " + url + " " + "\nhttpCode - " + httpCode + "\n" + "Message" + message);
            } else {
                // Older layout: one counter per URL under apiMap, with no split by status code or
                // version.
                String key = url.replaceAll("/", "_").replaceAll("[.]", "|");
                updateTask = documentReference.update("apiMap." + key, FieldValue.increment(1));
                Logger.logVerbose(tag, "url - " + url + " " + "\nhttpCode - " + httpCode + "\n" + "Message" + message);
            }

            // Results are only logged; a failed write is not retried.
            updateTask.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    Logger.logVerbose(tag, "onSuccess");
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Logger.logVerbose(tag, "onFailure = Exception");
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Null until listenConfig sees api_prioritization true; set back to null when the flag turns
     * false while a listener exists.
     */
    public ApiPrioritizationModel getApiPrioritization() {
        return apiPrioritization;
    }


    /**
     * Null until a config snapshot containing app_upgrade arrives.
     */
    public ApiRuleDetailModel getUpgradeInfo() {
        return upgradeInfo;
    }

    /**
     * Does nothing if Firestore setup failed. The registration returned here is not stored, so
     * each call adds a listener that this class cannot remove.
     */
    public void listenConfig() {
        if (firestore == null) {
            return;
        }
        DocumentReference configDocument = getDocument("config");
        if (configDocument != null) configDocument.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException e) {
                if (e != null) {
                    return;
                }
                if (snapshot != null && snapshot.exists()) {
                    // Every snapshot with this flag true, even one that changes only other fields,
                    // drops the old prioritization listener and starts over with a fresh model.
                    // The model is created first because the new listener's callback writes into
                    // it.
                    if (snapshot.contains("api_prioritization")) {
                        if (snapshot.getBoolean("api_prioritization")) {
                            if (apiListener != null) apiListener.remove();
                            apiPrioritization = new ApiPrioritizationModel();
                            listenApiPrioritization();
                        } else {
                            // The model is cleared only when a listener was registered;
                            // apiListener still holds the removed registration.
                            if (apiListener != null) {
                                apiListener.remove();
                                apiPrioritization = null;
                            }
                        }
                    }

                    if (snapshot.contains("pinkBoxVisibility")) {
                        pinkBoxVisible = snapshot.getBoolean("pinkBoxVisibility");
                    }

                    // app_upgrade holds a JSON string. A new model replaces the old one before
                    // parsing, so a parse error leaves a new model holding only what was read
                    // before it. Missing or non-numeric max_version and list entries read as 0.
                    // Example: force_upgrade with max_version 120 and specific_version_included
                    // [101, 105] gives count 120, items [101, 105], and empty name and url.
                    if (snapshot.contains("app_upgrade")) {
                        String object = snapshot.getString("app_upgrade");
                        try {
                            upgradeInfo = new ApiRuleDetailModel();
                            JSONObject jsonObject = new JSONObject(object);
                            // Force upgrade maps max_version to count, its version list to items,
                            // message to name and image_url to url; soft upgrade maps max_version
                            // to position and its list to tags.
                            JSONObject forceUpgrade = jsonObject.optJSONObject("force_upgrade");
                            if (forceUpgrade != null) {
                                upgradeInfo.setCount(forceUpgrade.optInt("max_version"));
                                JSONArray specificArr = forceUpgrade.optJSONArray("specific_version_included");
                                if (specificArr != null) {
                                    ArrayList<Integer> list = new ArrayList<>();
                                    for (int i = 0; i < specificArr.length(); i++) {
                                        list.add(specificArr.optInt(i));
                                    }
                                    upgradeInfo.setItems(list);
                                }
                                upgradeInfo.setName(forceUpgrade.optString("message", ""));
                                upgradeInfo.setUrl(forceUpgrade.optString("image_url", ""));
                            }
                            JSONObject softUpgrade = jsonObject.optJSONObject("soft_upgrade");
                            if (softUpgrade != null) {
                                upgradeInfo.setPosition(softUpgrade.optInt("max_version"));
                                JSONArray specificArr = softUpgrade.optJSONArray("specific_version_included");
                                if (specificArr != null) {
                                    ArrayList<Integer> list = new ArrayList<>();
                                    for (int i = 0; i < specificArr.length(); i++) {
                                        list.add(specificArr.optInt(i));
                                    }
                                    upgradeInfo.setTags(list);
                                }

                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    Logger.logDebug(tag, " data: " + snapshot.getData());
                } else {
                    Logger.logDebug(tag, " data: null");
                }
            }
        });

    }

    /**
     * May return null, as getDocument does.
     */
    public DocumentReference getSplashLottieDocument() {
        return getDocument("splash_lottie_animation_json");
    }

    /**
     * May return null, as getDocument does.
     */
    public DocumentReference getWhatsappAccessDocument() {
        return getDocument("whatsapp_access");
    }
}
