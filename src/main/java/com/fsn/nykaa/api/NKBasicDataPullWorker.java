package com.fsn.nykaa.api;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.util.RemoteConfig;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Requests "/basic/all", applies the result to RemoteConfig on a background thread, and then sends
 * a local broadcast.
 */
public class NKBasicDataPullWorker extends Worker {

    public NKBasicDataPullWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        HashMap params = new HashMap();
        NykaaResponseListener responseListener = new NykaaResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // The response must be a JSONObject. Any other type fails the cast.
                onSuccess((JSONObject) response);
            }

            public void onSuccess(JSONObject jsonResult) {
                // The config is applied off the main thread. onPostExecute then broadcasts on the
                // main thread, only after apply has finished.
                new AsyncTask<JSONObject, Void, Void>() {

                    @Override
                    protected Void doInBackground(JSONObject... jsonObjects) {

                        syncBasicData(jsonObjects[0]);

                        return null;
                    }

                    protected Void syncBasicData(JSONObject... params) {
                        JSONObject JsonParams = params[0];
                        RemoteConfig.apply(getApplicationContext(), JsonParams);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void o) {
                        onSyncComplete(o);
                    }

                    protected void onSyncComplete(Void o) {
                        // Receivers must register this exact action string to learn that a sync
                        // has finished.
                        Intent intent = new Intent("com.fsn.nykaa.api.NKBasicDataPullService.syncData.periodically");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    }
                }.execute(jsonResult);
            }

            @Override
            public void onError(ApiError2 error) {
                Logger.logDebug("TAG:", "Intent service Basic data pull error");
            }
        };
        // The request is asynchronous, so success is returned before any response arrives.
        // Failures are only logged and are never retried by WorkManager.
        NykaaRestClient.getInstance(getApplicationContext()).getWithCache("/basic/all", params,
                responseListener,"com.fsn.nykaa.api.NKBasicDataPullService.basicPull");
        return Result.success();
    }
}
