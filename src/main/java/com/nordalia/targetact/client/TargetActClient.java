package com.nordalia.targetact.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import com.nordalia.targetact.client.pushamplify.PushAmplifyUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Target act client to be used in Android apps
 * 
 */
public class TargetActClient implements ActivityCompat.OnRequestPermissionsResultCallback {

	private static final Object lock = new Object();
	/**
	 * The reference is weak so the client never keeps a finished activity alive. Some writes to it
	 * are made under lock.
	 */
	static WeakReference topActivityRef;
	private static final TargetActClient instance = new TargetActClient();
	private static Boolean develMode = null, motionEnabled = null;
    public static HashMap imageCache = new HashMap();

	private static SensorManager sensorManager = null;
	private static Sensor accelerometer;
	private static ShakeDetector shakeDetector;
	private Activity currentActivity = null;
	private Context context;
	protected String sessionId, visitorId;
	private String companyId, feServer, beServer, gcmSenderId, evbkServer, viServer;

	static int locationRequestCode = 999;
	protected LocationRequest locationRequest;
	protected ArrayList geofences;
	private static int geofenceVersion = 0;
	private static String pendingCity = null, oldCity = null;
	private FusedLocationProviderClient locationClient;
	private Location lastLocation;
	private PendingIntent geofencePendingIntent;
	private GeofencingClient geofencingClient;
	private Intent geofenceIntent;
	protected boolean geofencingStarted = false;
	/**
	 * Set to stop a running GIF push animation; showGifNotification clears it for the next one.
	 */
	public volatile boolean locationStarted = false;

	private static int connectTimeout = 0;
	private static int readTimeout = 0;
	/**
	 * Three characters of a random UUID, fixed for this instance and sent as t on every request.
	 */
	private final String requestTag = UUID.randomUUID().toString().substring(0, 3);
	private SharedPreferences prefs;
	private boolean newVisitor, lifecycleRegistered = false, isDev = false;
	private boolean initialized = false, visitorReady = false;
	private String protocol = "https";
	private Boolean sessionStarted = null;

	private int pushAmplifyState = -1;
	/**
	 * pushAmplifyState caches the metadata check: -1 means not yet read, 1 means the key is
	 * present and non-empty, and 0 means otherwise.
	 */
	private boolean isPushAmplifyEnabled() {
		if (pushAmplifyState == 1)
			return true;
		else if (pushAmplifyState == 0)
			return false;
		String pushAmplifyApiKey = getMetaData(context,"PUSHAMPLIFY_APIKEY");
		pushAmplifyState = (pushAmplifyApiKey != null && !pushAmplifyApiKey.equalsIgnoreCase("")) ? 1 : 0;
		if (pushAmplifyState == 1)
			return true;
		else
			return false;
	}

    // Use getInstance() to get the shared client
    protected TargetActClient() {
    }
    
    /**
     * Both methods only resolve and cache the devel flag; neither writes any output.
     */
    static void logDebug(Context context, String tag, String logString){
    	isDevel(context);
    }
    
    static void logError(Context context, String tag, String logString, Throwable e){
    	isDevel(context);
    }
    
	@Override
	public void onRequestPermissionsResult(
			int requestCode,
			String permissions[],
			int[] grantResults) {
		// Only results for locationRequestCode are handled. A denial or an empty result is pushed
		// as a "geofence error" event.
		if (requestCode == locationRequestCode) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if ( ContextCompat.checkSelfPermission( context, android.Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED) {
					startGeofencing();
				}
			} else {
				JSONObject error = new JSONObject();
				try {
					error.put("error","Location permission denied");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				TargetActClient.getInstance().pushEvent("geofence error",error);
				logDebug(context, "TargetActClient", "Location permission denied");
			}
		}
	}
	
	/**
	 * Null and whitespace-only entries are rejected; an empty array passes.
	 */
	private boolean areAllNonEmpty(String[] stringArray) {
		for (int i=0; i<stringArray.length; i++)
			if (stringArray[i] == null)
				return false;
			else if (stringArray[i].trim().equalsIgnoreCase(""))
				return false;
		return true;
	}
	
	private void handleAction(String notifType, JSONObject action, JSONObject event){
		try {
			// "r" names the resource. show_notif only logs, because web notifications are not
			// shown in apps.
			String resource = action.getString("r");
			// Server action
			if(resource.equals("show_notif")){
				showWebNotification(notifType, action.getJSONObject("args").getString("nid"), action.getJSONObject("args").getString("notif"));
			}
			else if(resource.equals("show_mobile_notif")){
				showMobileNotification(notifType, action.getJSONObject("args").getString("mnid"), action.getJSONObject("args").getJSONObject("mobile_notif"));
			}
			else if(resource.equals("custom_action")) {
				if (actionListenerRef != null && actionListenerRef.get() != null){
					java.util.Objects.requireNonNull(actionListenerRef.get());
					action.getJSONObject("args").toString();
					throw null;
				}
			}
		} catch (JSONException e) {
			logError(context, "TargetActClient", "Error processing action", e);
		}
	}
	
	private void initMotionSensor(final WeakReference activityRef){
		// This is computed once per process. It is true only with ADB enabled and
		// NORDALIA_MOTION_EVENT set to "yes" in any case.
		if (motionEnabled == null)
			motionEnabled = (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) == 1 
				&& getMetaData(context, "NORDALIA_MOTION_EVENT") != null
				&& getMetaData(context, "NORDALIA_MOTION_EVENT").equalsIgnoreCase("yes"));
		if(motionEnabled && activityRef != null && activityRef.get() != null){
			if (sensorManager == null){
				sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			}
			if (accelerometer == null)
					accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			
			shakeDetector = new ShakeDetector();
			logDebug(context, "TargetActClient", " :::  Sensor inited");
			shakeDetector.setShakeCallback(new ShakeDetector.ShakeCallback() {
				@Override
				public void onShake(boolean isShaked) {
					if(isShaked){
						// showDevDialog also requires developer options, so a shake alone shows
						// nothing when they are off.
						showDevDialog(activityRef);
					}
				}
			});
		}
	}

	// Tracks activity lifecycle events for the client
	static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
		
		private TargetActClient client;
		public LifecycleCallbacks(TargetActClient client) {
			this.client = client;
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			TargetActClient.logDebug(activity, "TargetActClient", "created: "+activity.getLocalClassName()+", "+activity.getPackageName());
		}

		@Override
		public void onActivityDestroyed(Activity activity) {

			TargetActClient.logDebug(activity, "TargetActClient", "destroyed: "+activity.getLocalClassName()+", "+activity.getPackageName());
			synchronized (lock) {
				// The reference is cleared only if it still points at this activity, so a newer
				// activity that already resumed stays on top.
				if (topActivityRef != null && topActivityRef.get() == activity)
					topActivityRef = null;
			}

		}

		@Override
		public void onActivityPaused(Activity activity) {
			TargetActClient.logDebug(activity, "TargetActClient", "paused: "+activity.getLocalClassName()+", "+activity.getPackageName());

			// Clearing sensorManager here makes the next onActivityResumed call initMotionSensor
			// again.
			if(sensorManager != null){
				sensorManager.unregisterListener(shakeDetector);
				shakeDetector.setShakeCallback(null);
				shakeDetector = null;
				sensorManager = null;
				TargetActClient.logDebug(activity, "TargetActClient", "paused: " + activity.getLocalClassName() + ", removed the context");
			}
		}

		@Override
		public void onActivityResumed(Activity activity) {
			// The resumed activity becomes the target for in-app notifications and the motion
			// sensor.
			topActivityRef = new WeakReference(activity);
            ((TargetActClient) getInstance()).currentActivity = activity;
			TargetActClient.logDebug(activity, "TargetActClient", "resumed: "+activity.getLocalClassName()+", "+activity.getPackageName());

			if(sensorManager == null){
				((TargetActClient) getInstance()).initMotionSensor(topActivityRef);
			}
			if(sensorManager != null)
				sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_UI);

			try {
				JSONObject vd = new JSONObject();
				vd.put("screen_name",activity.getClass().getSimpleName());
				vd.put("app_version", ((TargetActClient) getInstance()).getAppVersionCode());
				TargetActClient.getInstance().pushEvent("viewed_screen", vd);
			} catch (JSONException e) {
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			TargetActClient.logDebug(activity, "TargetActClient", "saveinstance: "+activity.getLocalClassName()+", "+activity.getPackageName());

		}

		@Override
		public void onActivityStarted(Activity activity) {
			TargetActClient.logDebug(activity, "TargetActClient", "started: "+activity.getLocalClassName()+", "+activity.getPackageName());
		}

		@Override
		public void onActivityStopped(Activity activity) {
			TargetActClient.logDebug(activity, "TargetActClient", "stopped: "+activity.getLocalClassName()+", "+activity.getPackageName());
			sensorManager = null;
			accelerometer = null;
			if (TargetActClient.getInstance().devDialog != null && TargetActClient.getInstance().devDialog.isShowing()) {
				((TargetActClient) getInstance()).devDialog.dismiss();
				TargetActClient.logDebug(activity, "TargetActClient", "stopped: "+activity.getLocalClassName()+", dismiss the dialog & null");
			}
			((TargetActClient) getInstance()).devDialog = null;

		}


	}
	private int getAppVersionCode(){
		try {
			return context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// -12345 marks a failed package lookup.
			return -12345;
		}
	}
	
	private void showMobileNotification(final String notifType, final String notifId, final JSONObject mobileNotifArgs){
		logDebug(context, "TargetActClient", "Show mobile notif "+notifType+" "+notifId+" "+mobileNotifArgs.toString());
		try {
			final Bundle args = new Bundle();
			args.putString("mobile_notif", mobileNotifArgs.toString());
			args.putString("trig_id", notifType);
			final NotificationLauncher notifLauncher = new NotificationLauncher();
			String notifSubtype = mobileNotifArgs.getString("nst");
			// Subtypes 1 to 3 carry an image at iurl. It is downloaded and decoded on the calling
			// thread before anything is shown, and the bitmap is handed over by key through the
			// static imageCache instead of the Bundle.
			if(notifSubtype.equals("1") || notifSubtype.equals("2") || notifSubtype.equals("3")){
				InputStream in = FirebasePerfUrlConnection.openStream(new URL(mobileNotifArgs.getString("iurl")));
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
				// The key is the current millis followed by a random number below 10000; for
				// example, millis 1000 and random 42 give "100042".
				String inMemImageKey = String.valueOf(System.currentTimeMillis())+String.valueOf(new Random().nextInt(10000));
                args.putString("image_key", inMemImageKey);
                imageCache.put(inMemImageKey,bitmap);
			}

			if ( topActivityRef!= null && topActivityRef.get() != null){
				logDebug(context, "TargetActClient", "Using activity '"+((Activity)topActivityRef.get()).getPackageName()+"."+((Activity)topActivityRef.get()).getLocalClassName()+"' to show in-app notification");
				synchronized(lock){
					currentActivity = (Activity)topActivityRef.get();
				}
			}
			else {
				logDebug(context, "TargetActClient", "TAC client may not be initialized with base activity or application context!");
			}
				
			if (currentActivity != null){
				final Activity targetActivity = currentActivity;
				// Subtype "0" is text, "1" image, "2" and "3" image banner, and "4" template.
				// Other values show nothing.
				if(notifSubtype.equals("0")){
					currentActivity.runOnUiThread(
							new Runnable() {
								
								@Override
								public void run() {
									// The activity is taken when the Runnable is posted, not when
									// it runs on the UI thread.
									try {
										notifLauncher.showTextNotification(targetActivity, args);
									} catch (Throwable e) {
										String st = "";
										StackTraceElement[] ste = e.getStackTrace();
										for(int i = 0; i < ste.length; i++){
											st += ste[i].toString() + "\n";
										}
										reportError("^mobile notif launching error - " + notifType, st);
										logDebug(context, "TargetActClient", "Activity may be in state transition: " + st);
									}
									finally{
										currentActivity = null;
									}
								}
							});
				}
				else if(notifSubtype.equals("1")){
					currentActivity.runOnUiThread(
							new Runnable() {
								
								@Override
								public void run() {
									try {
										notifLauncher.showImageNotification(targetActivity, args);
									} catch (Throwable e) {
										String st = "";
										StackTraceElement[] ste = e.getStackTrace();
										for(int i = 0; i < ste.length; i++){
											st += ste[i].toString() + "\n";
										}
										reportError("^mobile notif launching error - " + notifType, st);
										logDebug(context, "TargetActClient", "Activity may be in state transition: " + st);
									}
									finally{
										currentActivity = null;
									}
								}
							});
				}
				else if(notifSubtype.equals("2") || notifSubtype.equals("3")){
					currentActivity.runOnUiThread(
							new Runnable() {
								
								@Override
								public void run() {
									try {
										notifLauncher.showImageBannerNotification(targetActivity, args);
									} catch (Throwable e) {
										String st = "";
										StackTraceElement[] ste = e.getStackTrace();
										for(int i = 0; i < ste.length; i++){
											st += ste[i].toString() + "\n";
										}
										reportError("^mobile notif launching error - " + notifType, st);
										logDebug(context, "TargetActClient", "Activity may be in state transition: " + st);
									}
								}
							});
				}
				else if(notifSubtype.equals("4")){
					currentActivity.runOnUiThread(
							new Runnable() {
								
								@Override
								public void run() {
									try {
										notifLauncher.showTemplateNotification(targetActivity, args);
									} catch (Throwable e) {
										String st = "";
										StackTraceElement[] ste = e.getStackTrace();
										for(int i = 0; i < ste.length; i++){
											st += ste[i].toString() + "\n";
										}
										reportError("^mobile notif launching error - " + notifType, st);
										logDebug(context, "TargetActClient", "Activity may be in state transition: " + st);
									}
									finally{
										currentActivity = null;
									}
								}
							});
				}
			}
			else{
				reportError("^mobile notif launching error - " + notifType, "_topActivity is not registered");
				logDebug(context, "TargetActClient", "No top activity, not showing in-app notification");
			}
		}
		catch (Throwable e) {
			// Any failure, including the image download, is pushed as an event named "^mobile
			// notif launching error - " followed by the trigger type.
			reportError("^mobile notif launching error - " + notifType, e.getMessage());
		}
	}
	
	private String getAppVersionName(Context context) {
		try {
			return context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	private void showWebNotification(final String notifType, final String notifId, final String notifCode){
		logDebug(context, "TargetActClient", "Showing web notif not supported");
	}

	public static String getAppName(Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		int stringId = applicationInfo.labelRes;
		// Apps without a label resource fall back to the non-localized label.
		return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
	}


	/**
	 * This runs on the queue thread, so the sleep holds back every later item. A failed item goes
	 * back to the head of the queue, which keeps send order. Starting from 100 ms, the waits run
	 * 100, 200, 400 … 51200, then 102400 once, then 60000 ms each time. One success resets the
	 * wait to 100.
	 */
	private void retryEvent(boolean success, String event){
		if(!success) {
			try {
				synchronized (eventQueue) {
					eventQueue.addFirst(event);
				}
				logDebug(context, "TargetActClient", " sleep time: " + backoffMillis);

				if (backoffMillis > 0)
					Thread.sleep(backoffMillis);
				else
					backoffMillis = 2000;
				backoffMillis = backoffMillis < 60000 ? backoffMillis * 2 : 60000;
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		} else {
			backoffMillis = 100;
		}
	}

	private void startPendingMessagePolling() {
		if(getMetaData(context, "NORDALIA_INAPP_NOTIF") == null
				|| (getMetaData(context, "NORDALIA_INAPP_NOTIF") != null 
				&& !getMetaData(context, "NORDALIA_INAPP_NOTIF").equalsIgnoreCase("no"))) {
			new Thread() {

				@Override
				public void run() {
					String lastVisitorId = visitorId;
					Random random = new Random();
					random.setSeed(System.currentTimeMillis());
					// Each poller is bound to the visitor id it started with. When identify
					// switches the id, the 'i' handler starts a new poller and this one exits on
					// its next pass.
					while (lastVisitorId.equals(visitorId)) {

						boolean success = false;
						try {
							if (isNetworkAvailable()) {
								// z carries the current time plus a random int so every poll URL
								// differs.
								JSONObject o = httpGet(protocol+"://" + evbkServer + "/pm/?c=" + companyId + "&v=" + lastVisitorId + "&s=" + sessionId + "&t=abc&z="
										+ System.currentTimeMillis() + "" + random.nextInt());
								String s = o.getString("response");
								logDebug(context, "TargetActClient", "Got reponse for /pm/: " + s);
								if (!s.equals("")) {
									JSONArray ja = new JSONArray(s);
									for (int i = 0; i < ja.length(); i++) {
										JSONObject jo = ja.getJSONObject(i);
										for (int j = 0; j < jo.getJSONArray("a").length(); j++)
											handleAction(jo.getString("t"), jo.getJSONArray("a").getJSONObject(j),
													jo.getJSONObject("d"));
									}
								}
								success = true;
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
								}
							}

						} catch (IOException e) {
							logError(context, "TargetActClient", "Error getting pending messages", e);
						} catch (JSONException e) {
							logError(context, "TargetActClient", "Error getting pending messages", e);
						} finally {
							try {
								if (!success) {
									// retryMillis is shared by all pollers. With no network or a
									// failing request, the waits are 2000, 4000, 8000, 16000 and
									// 32000 ms. The next doubling to 64000 ends the thread after
									// about 62 s of failures.
									Thread.sleep(retryMillis);
									retryMillis *= 2;
									// Stop polling once the back-off exceeds a minute
									if (retryMillis > 60000)
										return;
								} else
									retryMillis = 2000;
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
						}

					}
					logDebug(context, "TargetActClient", "Visitor id changed from: "+lastVisitorId+" to:"+visitorId+", so stopping /pm/");
				}

			}.start();
		}
	}
	
	private Thread queueThread, visitorThread;
	private final int defaultRetries = 45;
	private int backoffMillis = 100, retryMillis = 2000;
	
	

	private Deque eventQueue;
	private WeakReference actionListenerRef = null, triggerListenerRef = null;
	private List triggerEvents = new ArrayList();

	/**
	 * A token stored under a different app version code counts as absent and gives "", so each
	 * upgrade needs a fresh registerPushToken.
	 */
	public String getStoredPushRegId(){
		System.out.println(prefs.getString("pushRegId", ""));
		String registrationId = prefs.getString("pushRegId", "");
		if (registrationId.isEmpty()) {
			return "";
		}else if (prefs.getInt("appVersion",Integer.MIN_VALUE)!=getAppVersionCode()){
			return "";
		}
		return registrationId;
	}
	
	static String getMetaData(Context ctx_, String key){
		ApplicationInfo ai = null;
		try {
			ai = ctx_.getPackageManager().getApplicationInfo(
					ctx_.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (ai == null)
			return null;
		if (ai.metaData != null) {
			String value = ai.metaData.getString(key);
			return value;
		}
		return null;
	}
	
	/**
	 * The result is reused only after the caller stores it in geofencePendingIntent.
	 * FLAG_IMMUTABLE is required when targeting Android 12 or later.
	 */
	private PendingIntent getGeofencePendingIntent() {
		// Reuse the PendingIntent if we already have it.
		if (geofencePendingIntent != null) {
			return geofencePendingIntent;
		}
		geofenceIntent = new Intent(context, GeofenceBroadcastReceiver.class);
		return PendingIntent.getBroadcast(context, 0, geofenceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * Builds and returns a GeofencingRequest. Specifies the list of geofences to be monitored.
	 * Also specifies how the geofence notifications are initially triggered.
	 */
	private GeofencingRequest buildGeofencingRequest() {
		GeofencingRequest.Builder builder = new GeofencingRequest.Builder();

		// The INITIAL_TRIGGER_ENTER flag indicates that geofencing service should trigger a
		// GEOFENCE_TRANSITION_ENTER notification when the geofence is added and if the device
		// is already inside that geofence.
		builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);

		// Add the geofences to be monitored by geofencing service.
		builder.addGeofences(geofences);

		// Return a GeofencingRequest.
		return builder.build();
	}

	/**
	 * Returns an instance of this singleton class
	 */
	public static TargetActClient getInstance() {
		return instance;
	}
	
	private JSONObject httpGet(String url) throws IOException{		
		JSONObject json = new JSONObject();
		HttpURLConnection urlConnection = null;
        InputStream in = null;
        int code = -1;
        try {
    		Uri uri = Uri.parse(url);
    		// Every request gets t set to this instance's tag, added after any parameters already
    		// in the URL.
    		uri = uri.buildUpon().appendQueryParameter("t", requestTag)
    				.build();
    		url = uri.toString();
    		logDebug(context, "TargetActClient", "Url call: " + url);
        	
        	urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
        	urlConnection.setRequestMethod("GET");
        	urlConnection.setDoInput(true);
			// Only /pm/ on the default host over https keeps the connection's default timeouts.
			// Every other request, including /pm/ on a host set through NORDALIA_EVBKSERVER, uses
			// the configured values, where 0 means no timeout.
			if(!url.contains("https://evbk.vendor.example/pm/")) {
				urlConnection.setConnectTimeout(connectTimeout);
				urlConnection.setReadTimeout(readTimeout);
			}

        	code = urlConnection.getResponseCode();
        	in = urlConnection.getInputStream();
        	BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    		StringBuilder total = new StringBuilder();
    		String line;
    		while ((line = reader.readLine()) != null) {
    			// Lines are joined without separators, so a multi-line body arrives as one line.
    			total.append(line);
    		}
    		try {
				json.put("code", code);
				json.put("response", total.toString());
			} catch (JSONException e) {
    			logDebug(context, "TargetActClient", "Json exception in _make_http_get " + e);
			}
		} catch (Exception e) {
			// IOException goes to the caller for its retry logic; this includes HTTP error
			// statuses, because getInputStream throws for them. Other exceptions are absorbed
			// here, and the error body, if any, is returned with the last code read, or -1 if no
			// status was read.
			if (e instanceof IOException)
				throw (IOException)e;
			else {
				try {
					StringBuilder total = new StringBuilder();
					if(urlConnection != null){
						InputStream errorStream = urlConnection.getErrorStream();
						if (errorStream!=null){
							BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
							
							String line;
							while ((line = reader.readLine()) != null) {
								total.append(line);
							}
						}
					}
					json.put("code", code);
					json.put("response", total.toString());
					logError(context, "TargetActClient", "Exception in _make_http_get ", e);
				} catch (JSONException e1) {
					logError(context, "TargetActClient", "Json exception in _make_http_get ", e1);
				}
				catch (Exception e2) {
					logError(context, "TargetActClient", "Exception in _make_http_get ", e2);
				}
			}
        }
        finally{
        	if(in != null)
				try {
					in.close();
				} catch (IOException e) {}
        	// This is wrapped because urlConnection is still null when the failure happened before
        	// openConnection.
        	try{
				urlConnection.disconnect();
        	}
        	catch (Exception e) {}
        }
		return json;
	}

	private String getPushAmplifyDeviceId(){
		return isPushAmplifyEnabled()?PushAmplifyUtils.getDeviceId(context):null;
	}

    private void fetchVisitorInfo(boolean able_session) {
        JSONObject json;
        int t = 1;
        while (true) {
            boolean done = false;
            try {
                if (isNetworkAvailable()) {
                    String s = httpGet(protocol + "://" + viServer + "/vi/").getString("response");
                    if (s != null && !s.isEmpty()) {
                        logDebug(context, "TargetActClient", "Got visitor info");
                        json = new JSONObject(s);
                        json.put("referrer", "(none)");
                        json.put("repeat", !newVisitor);
                        String baseBrowser = "Android App";
                        String browser = baseBrowser;
                        try {
                            String packageName = context.getPackageName();
                            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                            baseBrowser = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
                            browser = baseBrowser + " " + pInfo.versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        json.put("browser", browser);
                        json.put("base browser", baseBrowser);
                        json.put("OS", "Android " + android.os.Build.VERSION.RELEASE);
                        json.put("base OS", "Android");
                        json.put("device_make", android.os.Build.MANUFACTURER);
                        json.put("device_model", android.os.Build.MODEL);
                        String country = "?,?,?";
                        try {
                            // location is split on ", " and the second part is used, so "A, B, C"
                            // gives "B". A single part keeps "?,?,?". A missing location key
                            // throws JSONException, which restarts the whole fetch.
                            country = json.getString("location").split(", ")[1];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            // Country will be ?,?,?
                        }
                        json.put("country", country);
                        SharedPreferences.Editor ed = prefs.edit();
                        ed.putString("vis_info", json.toString());
                        // A later initializeClient call uses this cached visitor info to start a
                        // session.
                        ed.commit();
                        // The session start is queued at the front so it precedes events pushed
                        // while the visitor id and info were being fetched.
                        if (able_session)
                            enqueueEvent("started session", json, true);
                        // queueThread is started only here. Anything queued before visitor info
                        // arrives waits in eventQueue and is sent with visitorId already set. This
                        // point is reached once per client, from the single visitorThread; a
                        // second start would throw IllegalThreadStateException.
                        queueThread.start();
                        fetchFcmToken();
                        sendPushAmplifyDevId();
                        done = true;
                        return;
                    } else {
                        logDebug(context, "TargetActClient", "Received invalid visitor properties");
                    }
                }
            } catch (IOException e) {
                logError(context, "TargetActClient", "Error getting visitor info", e);
            } catch (JSONException e) {
                logError(context, "TargetActClient", "Error parsing visitor info", e);
            } finally {
                if (!done) {
                    try {
                        Thread.sleep(t * 100);
                        // Retry delay grows up to 3.2 seconds and then stays there
                        t = t < 32 ? t * 2 : 32;
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

	private DebugDialog devDialog = null;
	private void showDevDialog(WeakReference activityRef) {
		if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1
				&& activityRef != null
				&& activityRef.get() != null) {
			try {
				String visitorId = prefs.getString("vid", null);


				if (devDialog != null && devDialog.isShowing()) {
					devDialog.dismiss();
				}

				devDialog = new DebugDialog(activityRef, visitorId, getPushAmplifyDeviceId(), getCompanyId(context), getAppName(context), getAppVersionName(context), context.getResources().getString(SdkResources.sdk_version));
				devDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				devDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				devDialog.setCancelable(true);
				devDialog.show();
			}
			catch (CompanyIdNotInManifestException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The metadata is read once per process and cached in develMode; only the exact value "yes"
	 * enables it.
	 */
	private static boolean isDevel(Context context) {
		if(develMode != null)
			return develMode;
		String devel = getMetaData(context, "NORDALIA_DEVEL");
		develMode = devel != null
				&& devel.equals("yes") ? true : false;
		return develMode;
	}
	
	private boolean isNetworkAvailable() {

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		logDebug(context, "TargetActClient", ": isNetworkAvailable : " + (activeNetworkInfo != null && activeNetworkInfo.isConnected() && canReachServer()));

		return activeNetworkInfo != null && activeNetworkInfo.isConnected() && canReachServer();

	}

	private boolean canReachServer(){
		try {
			Socket socket = new Socket();
			String host = getMetaData(context, "NORDALIA_REACHABILITY_HOST");
			SocketAddress socketAddress = new InetSocketAddress(host == null ? "8.8.8.8" : host, 53);

			int timeoutMs = 1500;
			socket.connect(socketAddress, timeoutMs);
			socket.close();

			logDebug(context, "TargetActClient", ": isNetworkAvailable : for socket" + true);
			return true;
		} catch (IOException e) {
			logError(context, "TargetActClient", ": isNetworkAvailable : for socket" + false, e);

			return false;
		}
	}

	public void launchNotificationTarget(String notifType){
		if (actionListenerRef != null && actionListenerRef.get() != null){
			java.util.Objects.requireNonNull(actionListenerRef.get());
			throw null;
		}
	}

	public void pushEvent(String name, JSONObject json) {
		enqueueEvent(name, json, false);
	}

	public void addToVisitorList(String key, String value) {
		logDebug(context, "TargetActClient", "Pushing property list '" + key + "' with val '" + value + "'");
		JSONArray arr = new JSONArray();
		arr.put(key);
		JSONArray subArr = new JSONArray();
		subArr.put(value);
		arr.put(subArr);
		synchronized (eventQueue) {
			// Base64 with NO_WRAP and URL_SAFE keeps the payload free of line breaks, '+' and '/',
			// so it can sit in the data query parameter. The value is wrapped in its own array:
			// [key, [value]].
			eventQueue.add("v" +Base64.encodeToString(arr.toString().getBytes(), (Base64.NO_WRAP | Base64.URL_SAFE)));
			eventQueue.notify();
		}
	}

	void enqueueEvent(String name, JSONObject json, boolean atFront) {
		logDebug(context, "TargetActClient", "Pushing event '" + name + "' with json " + json.toString());
		JSONArray arr = new JSONArray();
		arr.put(name);
		arr.put(json);
		synchronized (eventQueue) {
			if(!atFront) {
				eventQueue.add("e" + Base64.encodeToString(arr.toString().getBytes(), (Base64.NO_WRAP | Base64.URL_SAFE)));
			}else{
				// atFront puts the event ahead of everything already queued; it is used for
				// "started session".
				eventQueue.addFirst("e" + Base64.encodeToString(arr.toString().getBytes(), (Base64.NO_WRAP | Base64.URL_SAFE)));
			}
			eventQueue.notify();

		}
		if (triggerListenerRef != null && !triggerEvents.isEmpty()
				&& triggerEvents.contains(name)) {
			Map data = new HashMap();
			try {
				if (json.length() > 0) {
					Iterator it = json.keys();
					while (it.hasNext()) {
						String eventVal = (String) it.next();
						data.put(eventVal, json.get(eventVal));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			java.util.Objects.requireNonNull(triggerListenerRef.get());
			throw null;
		}
	}

	protected synchronized void startGeofencing(){
		logDebug(context, "TargetActClient", "on connected is called");
		locationRequest = new LocationRequest();
		int interval = getIntMetaData(context, "NORDALIA_LOCATION_INTERVAL_IN_MILLIS");
		// Missing or non-positive metadata falls back to 15*60*1000 = 900000 ms.
		interval = interval <= 0 ? 15*60*1000 : interval;
		locationRequest.setInterval(interval);
		locationRequest.setFastestInterval(5000);
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

		if ( ContextCompat.checkSelfPermission( context, android.Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission( context, android.Manifest.permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED) {
			locationClient =  LocationServices.getFusedLocationProviderClient(context);
			locationClient.getLastLocation()
					.addOnSuccessListener(new OnSuccessListener<Location>() {
						@Override
						public void onSuccess(Location location) {
							if (location != null) {
								lastLocation = location;
							}
						}
					});


			geofencePendingIntent = getGeofencePendingIntent();
			geofencingClient = LocationServices.getGeofencingClient(context);
			// Existing geofences for this PendingIntent are removed first, so a restart replaces
			// the set instead of adding to it.
			geofencingClient.removeGeofences(geofencePendingIntent);
			// Adding geofences needs fine location. With only coarse location granted, permission
			// is requested if an activity is showing; otherwise a "geofence error" event is
			// pushed.
			if ( ContextCompat.checkSelfPermission( context, android.Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED) {
				geofencingClient.addGeofences(buildGeofencingRequest(), geofencePendingIntent)
						.addOnSuccessListener(new OnSuccessListener<Void>() {
							@Override
							public void onSuccess(Void aVoid) {
								// The version and city are saved only after the service accepted
								// the geofences.
								prefs.edit().putInt("geofence_version",geofenceVersion).commit();
								prefs.edit().putString("old_city",oldCity).commit();
								logDebug(context, "TargetActClient", "Geofence successfully added");
							}
						})
						.addOnFailureListener(new OnFailureListener() {
							@Override
							public void onFailure(Exception e) {
								logDebug(context, "TargetActClient", "geofence error"+"\n"+e.getMessage());
							}
						});
			}else{
				if(topActivityRef!= null && topActivityRef.get()!= null){
					requestLocationPermission();
				}else{
					JSONObject error = new JSONObject();
					try {
						error.put("error","topactivity is null");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					TargetActClient.getInstance().pushEvent("geofence error",error);
					logDebug(context, "TargetActClient", "topactivity is null");
				}
			}
		}
		else{
			requestLocationPermission();
		}
	}

	protected void reportError(String key,String error) {
		try {
			TargetActClient.getInstance().pushEvent(key,new JSONObject().put("error",error));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when fine location is already granted. Otherwise it asks through the top
	 * activity, which must be set, and returns false. The answer arrives in
	 * onRequestPermissionsResult with locationRequestCode. Metadata can override the title and
	 * message of the rationale dialog.
	 */
	public boolean requestLocationPermission(){
		if ( ContextCompat.checkSelfPermission( context, android.Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED) {

			return true;
		}
		if (ActivityCompat.shouldShowRequestPermissionRationale((Activity)topActivityRef.get(),
				android.Manifest.permission.ACCESS_FINE_LOCATION)) {
			String message = "Allow location permission";
			String title = "Location Permission";
			if(getMetaData(context, "NORDALIA_LOCATION_DIALOG_MESSAGE")!=null){
				message = getMetaData(context, "NORDALIA_LOCATION_DIALOG_MESSAGE");
			}
			if(getMetaData(context, "NORDALIA_LOCATION_DIALOG_TITLE")!=null){
				title = getMetaData(context, "NORDALIA_LOCATION_DIALOG_TITLE");
			}

			new AlertDialog.Builder((Context)topActivityRef.get()).setTitle(title).setMessage(message)
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							ActivityCompat.requestPermissions((Activity)topActivityRef.get(),
									new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
									locationRequestCode);
						}
					})
					.create()
					.show();

		} else {

			ActivityCompat.requestPermissions((Activity)topActivityRef.get(),
					new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
					locationRequestCode);
		}
		return false;
	}

	public void pushVisitorProperty(String key, Object value) {
		logDebug(context, "TargetActClient", "Pushing property '" + key + "' with val '" + value + "'");
		JSONArray arr = new JSONArray();
		arr.put(key);
		arr.put(value);
		synchronized (eventQueue) {
			eventQueue.add("v" + Base64.encodeToString(arr.toString().getBytes(), (Base64.NO_WRAP | Base64.URL_SAFE)));
			eventQueue.notify();
		}
	}

	public void removeFromVisitorList(String key, String value) {
		logDebug(context, "TargetActClient", "Removing property from list '" + key + "' with val '" + value + "'");
		JSONArray arr = new JSONArray();
		arr.put(key);
		arr.put(value);
		synchronized (eventQueue) {
			// This has the same [key, value] shape as a property push; only the 'r' tag routes it
			// to /rmvpr/.
			eventQueue.add("r" + Base64.encodeToString(arr.toString().getBytes(), (Base64.NO_WRAP | Base64.URL_SAFE)));
			eventQueue.notify();
		}
	}

	/**
	 * Refreshes the last-use time of a known channel so it is evicted later. Unknown ids are
	 * ignored.
	 */
	protected void touchChannel(String id) {
		HashMap map = getChannelMap();
		if (map.containsKey(id)) {
			map.put(id,System.currentTimeMillis());
			logDebug(context, "TargetActClient", "updated channel list : "+new JSONObject(map).toString());
			prefs.edit().putString("channel_data", new JSONObject(map).toString()).commit();
		}
	}

	public void clearTopActivity(){
		currentActivity = null;
		topActivityRef = null;
	}

	/**
	 * Ids of the notification channels this client has created and still keeps.
	 */
	public List getChannels() {
		return new ArrayList(getChannelMap().keySet());
	}

	protected HashMap getChannelMap() {
		HashMap map = new HashMap();
		String data = prefs.getString("channel_data", "");
		if (data!=null && !data.equalsIgnoreCase(""))
			try {
				JSONObject json = new JSONObject(data);
				// A value that is not a long stops parsing and returns the entries read so far.
				// Data that cannot be parsed at all yields an empty map.
				Iterator itr_keys = json.keys();
				while (itr_keys.hasNext()){
					String id = (String) itr_keys.next();
					long time = json.getLong(id);
					map.put(id,time);
				}
			} catch (JSONException e) {
				logError(context, "TargetActClient", "Error getting channel list", e);
			}
		return map;

	}
	/**
	 * Channel ids are kept with their last-use times in "channel_data". Returns true only for an
	 * id not seen before. Past 25 stored ids, the channel with the oldest time is deleted. Any
	 * system channel whose id contains "nordalia_" but is missing from the map is deleted too. The
	 * channel calls on NotificationManager need API 26 or later.
	 */
	protected boolean ensureNotificationChannel(String id, NotificationManager notificationManager) {
		HashMap map = getChannelMap();
		if (!map.containsKey(id)) {
			map.put(id, System.currentTimeMillis());
			prefs.edit().putString("channel_data", new JSONObject(map).toString()).commit();

			if (map.size() > 25) {
				Map.Entry oldestNotif = null;
				for (Map.Entry map1 : (Set<Map.Entry>) map.entrySet()) {
					logDebug(context, "TargetActClient", map1.getValue() + "  oldestChannel : "+oldestNotif);
					if (oldestNotif == null || (Long)oldestNotif.getValue() > (Long)map1.getValue()) {
						oldestNotif = map1;
					}
				}
				notificationManager.deleteNotificationChannel((String) oldestNotif.getKey());
				map.remove(oldestNotif.getKey());
				prefs.edit().putString("channel_data", new JSONObject(map).toString()).commit();

			}
			List<NotificationChannel> realChannels = notificationManager.getNotificationChannels();
			for (NotificationChannel channel : realChannels) {
				String channelId = channel.getId();
				logDebug(context, "TargetActClient", "  Channel Id:  " + channelId+" ,  Channel Name : "+channel.getName());
				// Only channels whose id contains "nordalia_" are removed; other channels of the
				// app are left alone.
				if (!map.containsKey(channelId) && channelId.contains("nordalia_")) {
					notificationManager.deleteNotificationChannel(channelId);
				}
			}
			return true;
		} else
			return false;
	}

	/**
	 * Throws JSONException if the stored channel data is not valid JSON.
	 */
	protected boolean hasChannel(String id) throws JSONException {
		String savedata = prefs.getString("channel_data", "");
		if (savedata!=null && !savedata.equalsIgnoreCase(""))
		{
			JSONObject json = new JSONObject(savedata);
			if (json.length() > 0){
				return json.has(id);
			}
		}
		return false;
	}

	protected void fetchVisitorId(boolean able_session) {
		// The session id is the current millis followed by a random number below 10000, and a new
		// one is set on every visitor fetch.
		sessionId = String.valueOf(System.currentTimeMillis())+String.valueOf(new Random().nextInt(10000));
		logDebug(context, "TargetActClient", "Getting visitor id");
		String vid = prefs.getString("vid", null);
		if (vid == null || vid.trim().equalsIgnoreCase("")) {
			newVisitor = true;
			boolean done = false;
			// Retries have no cap: the waits are 1 s, 2 s, 4 s … until the server returns a
			// 16-character id. No network counts as a failed try.
			for (int t = 1; ; t *= 2) {
				try {
					if (isNetworkAvailable()) {
						String s = httpGet(protocol + "://" + evbkServer + "/nv/").getString("response");
						// Any response that is not exactly 16 characters, including an empty or
						// error body, is treated as a failure and retried.
						if (s != null && s.length() == 16) {
							prefs.edit().putString("vid", s).commit();
							visitorId = s;
							logDebug(context, "TargetActClient", "New visitor, visitor id: " + s);
							done = true;
						}
					}
				} catch (IOException e) {
					logError(context, "TargetActClient", "Error getting new visitor id", e);
				} catch (JSONException e) {
					logError(context, "TargetActClient", "Error getting new visitor id: Json exception: ", e);
				} finally {
					if (!done) {
						try {
							logDebug(context, "TargetActClient", "Retry getting vid after: " + String.valueOf(t));
							Thread.sleep(t * 1000);
						} catch (InterruptedException e) {
							logError(context, "TargetActClient", "Interrupt exception", e);
						}
					} else
						break;
				}
			}
		} else {
			newVisitor = false;
			visitorId = vid;
			logDebug(context, "TargetActClient", "Visitor id: " + vid);
		}

		// Polling starts before fetchVisitorInfo because that call blocks until visitor info is
		// fetched. visitorReady becomes true only after it returns.
		startPendingMessagePolling();

		fetchVisitorInfo(able_session);

		visitorReady = true;
	}

	public void fetchFcmToken(){
		if (FirebaseMessaging.getInstance() != null) {
			FirebaseMessaging.getInstance().getToken()
					.addOnCompleteListener(new OnCompleteListener<String>() {
						@Override
						public void onComplete(Task<String> task) {
							if (!task.isSuccessful()) {
								logError(context, "TargetActClient", "Fetching FCM registration token failed", task.getException());
								return;
							}

							// Get new FCM registration token
							String token = task.getResult();
							if (token!=null && !token.trim().equalsIgnoreCase("")) {
								registerPushToken(token);
							}
						}
					});
		}
	}

	public void sendPushAmplifyDevId() {
		if (isPushAmplifyEnabled()) {
			String pushAmplifyDevId = PushAmplifyUtils.fetchDeviceId(context);
			TargetActClient.getInstance().pushVisitorProperty("_push_pa_devid", pushAmplifyDevId);
		}
	}
	public void registerPushToken(String registrationId) {


		if (registrationId != null && !registrationId.trim().equalsIgnoreCase("")) {
			SharedPreferences.Editor editor = prefs.edit();
			int appVersion = getAppVersionCode();
			editor.putString("pushRegId",
					registrationId);
			// The token is stored with the version code so getStoredPushRegId drops it after an
			// app update.
			editor.putInt("appVersion", appVersion);
			editor.commit();
			// The server value is the token prefixed with "1:", the same form the identify request
			// sends in r.
			pushVisitorProperty(getPushKeyProperty(context),
					"1:" + registrationId);
			String pushAmplifyDevId = getPushAmplifyDeviceId();
			if (pushAmplifyDevId!=null && !pushAmplifyDevId.equalsIgnoreCase(""))
				pushVisitorProperty("_push_pa_devid", pushAmplifyDevId);

		}
	}

	String getBeServer(Context context_) {
		String server = getMetaData(context_, "NORDALIA_BESERVER");
		return server == null ? "www.service.example" : server;
	}

	String getCompanyId(Context context_) throws CompanyIdNotInManifestException {
		String companyId = getMetaData(context_, "NORDALIA_COMPANY_ID");
		if (companyId == null)
			throw new CompanyIdNotInManifestException();
		return companyId;
	}

	String getEvbkServer(Context context_) {
		String server = getMetaData(context_, "NORDALIA_EVBKSERVER");
		return server == null ? "evbk.vendor.example" : server;
	}

	// Tries to find FE server name from metadata if available else returns default
	String getFeServer(Context context_) {
		String server = getMetaData(context_, "NORDALIA_FESERVER");
		return server == null ? "cdn-jp.service.example" : server;
	}

	String getGcmSenderId(Context context_) {
		String senderId = getMetaData(context_, "NORDALIA_GCM_SENDER_ID");
		// The first three characters of the metadata value are dropped. A shorter value throws
		// StringIndexOutOfBoundsException out of initializeClient.
		return senderId != null ? senderId.substring(3) : senderId;
	}

	int getIntMetaData(Context context_, String key) {
		ApplicationInfo ai = null;
		try {
			ai = context_.getPackageManager().getApplicationInfo(
					context_.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (ai == null)
			return 0;
		if (ai.metaData != null) {
			// Bundle.getInt gives 0 when the key is missing or not an int, and callers treat 0 as
			// unset.
			int value = ai.metaData.getInt(key);
			return value;
		}
		return 0;
	}
	
	Boolean isDevMode(Context context_) {
		String devel = getMetaData(context_, "NORDALIA_ISDEV");
		if(devel != null && (devel.equalsIgnoreCase("true") || devel.equalsIgnoreCase("1") || devel.equalsIgnoreCase("yes")))
			return true;
		return false;
	}

	String getStoredUniqueId(Context cntxt_){
		return prefs!=null?prefs.getString("uniqueId",null):null;
	}

	String getViServer(Context context_) {
		String server = getMetaData(context_, "NORDALIA_VISERVER");
		return server == null ? "ae.service.example" : server;
	}

	String getStoredVisitorId(Context cntxt_){
		return prefs!=null?prefs.getString("vid",null):null;
	}

	String getPushKeyProperty(Context context_) {
		String devel = getMetaData(context_, "NORDALIA_PUSH_KEY_PROPERTY");
		if (devel == null || devel.equalsIgnoreCase("") )
			return "_push_regid";
		return devel;
	}

	public boolean isInitialized(){
		return initialized;
	}

	public void identify(String uid) throws InvalidUniqueIdException{
		if(uid == null || uid.trim().equalsIgnoreCase(""))
			throw new InvalidUniqueIdException();
		identifyWithIds(new String[] {uid});
		prefs.edit().putString("uniqueId",uid).commit();
	}

	public void identifyWithIds(String[] uaid) throws InvalidUniqueIdException{
		if(!areAllNonEmpty(uaid))
			throw new InvalidUniqueIdException();
		// Unlike other queue items, this payload is a plain JSON array, which the 'i' case of the
		// queue thread parses back.
		final JSONArray arr = new JSONArray(Arrays.asList(uaid));
		logDebug(context, "TargetActClient", "Identify as "+arr);
		synchronized (eventQueue) {
			eventQueue.add("i" + arr.toString());
			eventQueue.notify();
		}
	}

	public void handleFcmMessage(Bundle data) {
		RichPushNotifier richPushNotifier = new RichPushNotifier(context);
		data.putString("device","android_fcm");
		String devId = null;
		try {
			// devId stays null unless PushAmplify is on and the message carries a non-empty device
			// map; in that case the finally block shows the notification. With a map, the
			// notification is shown only when this device has an entry whose notif id was not
			// marked shown before. A device absent from the map makes get throw JSONException, and
			// nothing is shown.
			if (isPushAmplifyEnabled() && data.getString("_gmg_device_map") != null && new JSONObject(data.getString("_gmg_device_map")).length() > 0) {
				devId = PushAmplifyUtils.getDeviceId(context);
				String notifId = (String) new JSONObject(data.getString("_gmg_device_map")).get(devId);
				if (notifId != null && !notifId.equalsIgnoreCase("")) {
					if (!PushAmplifyUtils.isNotificationShown(context, notifId)) {
						PushAmplifyUtils.markNotificationShown(context, notifId);
						logDebug(context, "TargetActClient", data.toString());
						launchNotificationTarget(data.containsKey("tp_name") ? data.getString("tp_name") : null);
						richPushNotifier.handlePushBundle(data);
					}
				} else {
					launchNotificationTarget(data.containsKey("tp_name") ? data.getString("tp_name") : null);
					richPushNotifier.handlePushBundle(data);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally{
			logDebug(context, "TargetActClient", data.toString());
			// Without a device mapping the notification is always shown
			if (devId == null) {
				launchNotificationTarget(data.containsKey("tp_name") ? data.getString("tp_name") : null);
				richPushNotifier.handlePushBundle(data);
			}
		}
	}
	public void handlePushAmplifyMessage(Bundle data) {
		RichPushNotifier richPushNotifier = new RichPushNotifier(context);
		data.putString("device","android_pa");

		// getInt gives 0 for a missing key, so absent flags become "false". The notifier receives
		// both flags as the strings "true" or "false".
		boolean __nordalia = data.getInt("__nordalia") == 1;
		boolean is_silent = data.getInt("is_silent") == 1;
		data.putString("__nordalia", String.valueOf(__nordalia));
		data.putString("is_silent", String.valueOf(is_silent));

		richPushNotifier.handlePushBundle(data);
	}

	public boolean isNordaliaMessage(RemoteMessage remoteMessage) {
		return remoteMessage.getData().get("__nordalia") != null;
	}
	public void initialize(Context context) throws CompanyIdNotInManifestException {
		initialize(getCompanyId(context), context);
	}

	public void initialize(Context context, boolean able_session) throws CompanyIdNotInManifestException {
		initialize(getCompanyId(context), context, able_session);
	}

	public void initialize(String companyId, Context context) {
		initialize(companyId, getFeServer(context), context);
	}

	public void initialize(String companyId, Context context, boolean able_session) {
		initializeClient(companyId, getFeServer(context), context, able_session);
	}

	public void initialize(String accountId, String siteId, Context context){
		initializeClient(accountId, siteId, context, true);
	}

	/**
	 * Only the first call sets up state and starts visitorThread. Later calls only register the
	 * lifecycle callbacks if they are still missing. If the first call passed able_session false,
	 * a later call queues "started session" from the cached visitor info.
	 */
	public void initializeClient(String companyId, String siteId, Context context, boolean able_session){
		synchronized(this) {

			if (!initialized) {
				sessionStarted = able_session;
				
				logDebug(context, "TargetActClient", "Initializing TargetActClient with company id: " + companyId + " " + this);
				if (context instanceof Activity && !lifecycleRegistered) {
					((Activity) context).getApplication().registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
					topActivityRef = new WeakReference((Activity) context);
					
					lifecycleRegistered = true;
				}
				else if (context instanceof Service && !lifecycleRegistered) {
					((Service) context).getApplication().registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
					lifecycleRegistered = true;
				}
				// Only the application context is kept; activities are held through the
				// WeakReference in topActivityRef.
				this.context = context.getApplicationContext();
				eventQueue = new LinkedList();

				initialized = true;

				this.prefs = this.context.getSharedPreferences("__nordalia", 0);
				this.companyId = companyId;
				this.feServer = siteId;
				this.beServer = getBeServer(context);
				this.viServer = getViServer(context);
				this.isDev = isDevMode(context);
				this.gcmSenderId = getGcmSenderId(context);
				this.evbkServer = getEvbkServer(context);
				// Both timeouts come from the same metadata key, and both are 0 when it is absent.
				connectTimeout  = getIntMetaData(context, "NORDALIA_API_CONNECTION_TIMEOUT_IN_MILLIS");
				readTimeout = getIntMetaData(context, "NORDALIA_API_CONNECTION_TIMEOUT_IN_MILLIS");

				// With a Service context, topActivityRef may be null here; the motion sensor then
				// starts on the first resumed activity.
				initMotionSensor(topActivityRef);
				queueThread = new Thread() {
					@Override
					public void run() {
						for (;;) {
							// The thread waits only when the queue is empty, and every producer
							// calls notify after adding. A wakeup that finds nothing falls through
							// to an empty poll and comes back here.
							synchronized (eventQueue) {
								if (eventQueue.isEmpty()) {
									try {
										eventQueue.wait();
									} catch (InterruptedException e) {
									}
								}
							}
							// Items are taken one at a time under the lock and sent outside it, so
							// producers can enqueue while a request is in flight. An empty poll
							// ends this loop and the thread goes back to waiting.
							for (;;) {
								String item;
								synchronized (eventQueue) {
									item = (String) eventQueue.poll();
								}

								if (item == null)
									break;

								boolean success = false;

								// The first character tags the queued item: 'e' is an event, 'v' a
								// visitor property, 'r' a removal from a visitor list and 'i' an
								// identify. The rest is the payload. It is Base64 for the first
								// three and a raw JSON array for 'i'. Items with any other tag are
								// dropped.
								switch (item.charAt(0)) {
									case 'e':
										try {
											if (isNetworkAvailable()) {
												httpGet(protocol+"://" + evbkServer + "/mev/?c=" + TargetActClient.this.companyId + "&v="
														+ visitorId + "&s=" + sessionId + "&t=abc&data=" + item.substring(1));
												success = true;
											}

										} catch (IOException e) {
											logError(TargetActClient.this.context, "TargetActClient", "Error pushing event", e);
										} finally {
											retryEvent(success, item);
										}

										break;

									case 'v':
										try {
											if (isNetworkAvailable()) {
												logDebug(TargetActClient.this.context, "TargetActClient", "link: "+protocol+"://" + evbkServer + "/mvpr/?c=" + TargetActClient.this.companyId + "&v="
														+ visitorId + "&data=" + item.substring(1));
												httpGet(protocol+"://" + evbkServer + "/mvpr/?c=" + TargetActClient.this.companyId + "&v="
														+ visitorId + "&data=" + item.substring(1));
												success = true;
											}

										} catch (IOException e) {
											logError(TargetActClient.this.context, "TargetActClient", "Error pushing visitor property", e);
										} finally {
											retryEvent(success, item);
										}

										break;

									case 'r':
										try {
											if (isNetworkAvailable()) {
												logDebug(TargetActClient.this.context, "TargetActClient", "link: "+protocol+"://" + evbkServer + "/rmvpr/?c=" + TargetActClient.this.companyId + "&v="
														+ visitorId + "&data=" + item.substring(1));
												httpGet(protocol+"://" + evbkServer + "/rmvpr/?c=" + TargetActClient.this.companyId + "&v="
														+ visitorId + "&data=" + item.substring(1));
												success = true;
											}

										} catch (IOException e) {
											logError(TargetActClient.this.context, "TargetActClient", "Error pushing visitor property", e);
										} finally {
											retryEvent(success, item);
										}
										break;


									// Ids go into repeated u parameters; they, c, v, r and d are
									// URL-encoded. A reply whose result is not "success"
									// still counts as sent and is not retried.
									case 'i':
										try {
											if (isNetworkAvailable()) {
												String regId = getStoredPushRegId();
												String pushAmplifyDevId = getPushAmplifyDeviceId();
												JSONArray arr = new JSONArray(item.substring(1));
												String os_variable ="";
												for (int i = 0; i < arr.length(); i++) {
													os_variable += "&u=" + Uri.encode(arr.getString(i));

												}
													logDebug(TargetActClient.this.context, "TargetActClient", protocol+"://" + evbkServer + "/id/?c=" + Uri.encode(TargetActClient.this.companyId) + "&v="
															+ Uri.encode(visitorId) + "&r=" + Uri.encode("1:" + regId) + os_variable + (pushAmplifyDevId!=null?"&d="+ Uri.encode(pushAmplifyDevId):""));
											    JSONObject respJson = httpGet(protocol + "://" + evbkServer + "/id/?c=" + Uri.encode(TargetActClient.this.companyId) + "&v="
														+ Uri.encode(visitorId) + "&r=" + Uri.encode("1:" + regId) + os_variable + (pushAmplifyDevId!=null?"&d="+ Uri.encode(pushAmplifyDevId):""));
												String resp = respJson.getString("response");
												JSONObject jObject = new JSONObject(resp);
												if (jObject.getString("result").equals("success")) {
													String newVid = jObject.getString("vid");
													SharedPreferences.Editor ed = prefs.edit();
													// The previous id is kept as dvid. A changed id
													// starts a new poller, and the old poller stops by
													// itself. The push token is then queued again and
													// sent with the new visitorId.
													ed.putString("dvid", visitorId);
													ed.putString("vid", newVid);
													ed.commit();

													logDebug(TargetActClient.this.context, "TargetActClient",
															"New identified visitor, visitor id: " + newVid + ", Old visitor id: " + visitorId);
													boolean vidChanged = !newVid.equals(visitorId);
													visitorId = newVid;
													if (vidChanged)
														startPendingMessagePolling();
													if (!regId.isEmpty())
														registerPushToken(regId);
												}
												success = true;
											}

										} catch (IOException e) {
											logError(TargetActClient.this.context, "TargetActClient", "Error pushing visitor property", e);
										} catch (JSONException e) {
											logError(TargetActClient.this.context, "TargetActClient", "Error pushing visitor property", e);
										} finally {
											retryEvent(success, item);
										}

										break;

									default:
								}
							}
						}
					}
				};

				visitorThread = new Thread() {
					@Override
					public void run() {						
							fetchVisitorId(able_session);
					}
				};
				visitorThread.start();
				
			
			}
			else {
				if (context instanceof Activity && !lifecycleRegistered) {
					((Activity) context).getApplication().registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
					topActivityRef = new WeakReference((Activity) context);
					lifecycleRegistered = true;
				}

                // sessionStarted flips only once cached visitor info exists. Until then nothing is
                // queued, and a later call can try again.
                if (!sessionStarted && able_session) {
					if (prefs!= null && prefs.getString("vis_info",null)!=null) {
						try {
							enqueueEvent("started session",new JSONObject(prefs.getString("vis_info",null)), true);
							sessionStarted = able_session;
						} catch (JSONException e) {
							e.printStackTrace();
						}
                    }
                }
			}

		}
	}

}
