/*
 * Fetches the device's Google advertising ID on a background thread and saves it to app
 * preferences on the main thread. If limit-ad-tracking is on, or the Play Services lookup throws
 * IOException or either Play Services exception, the value from NKUtils.getDefaultAdvertisingId is
 * saved instead. Start it with execute(); any string arguments are ignored.
 */
package com.fsn.nykaa.model.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.util.AppPreferences;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class GoogleAdvIdTask extends AsyncTask<String, Integer, String> {

    /**
     * Held for the task's whole lifetime; it is used for the lookup in the background and for
     * saving on the main thread.
     */
    private Context mContext;
    private String mGoogleAdvId;

    public GoogleAdvIdTask(Context context) {
        mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // This call blocks, which is why it runs in doInBackground rather than on the main
            // thread.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
            String adId = adInfo.getId();
            boolean isLAT = adInfo.isLimitAdTrackingEnabled();
            // When the user has opted out of ad tracking, the real ID is replaced by the default
            // one, so preferences never receive it.
            if(isLAT) {
                return NKUtils.getDefaultAdvertisingId();
            } else {
                return adId;
            }
        } catch (IOException e) {
            return NKUtils.getDefaultAdvertisingId();
        } catch (GooglePlayServicesNotAvailableException e) {
            return NKUtils.getDefaultAdvertisingId();
        } catch (GooglePlayServicesRepairableException e) {
            return NKUtils.getDefaultAdvertisingId();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread with whatever doInBackground returned, whether a real ID or the
        // fallback.
        mGoogleAdvId = result;
        AppPreferences.saveGoogleAdvIdAsync(mContext, mGoogleAdvId);
    }
}
