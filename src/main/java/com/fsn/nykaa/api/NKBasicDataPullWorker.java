/*
 * Fetches the app's basic configuration in the background and applies it to RemoteConfig. doWork
 * starts a cached GET of "/basic/all" with empty parameters, then blocks on a one-count latch. On
 * success, an AsyncTask applies the JSON off the main thread, then in onPostExecute broadcasts a
 * local sync intent, marks the synced flag and releases the latch. On error the latch is released
 * without the flag, and doWork reports success only when the flag is set.
 */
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
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class NKBasicDataPullWorker extends Worker {

    public NKBasicDataPullWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        HashMap params = new HashMap();
        final CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous callbacks set the flag, since they can only
        // capture effectively final locals.
        final boolean[] synced = new boolean[1];
        NykaaResponseListener responseListener = new NykaaResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // Forwards to the JSONObject overload by casting the reply.
                onSuccess((JSONObject) response);
            }

            public void onSuccess(JSONObject jsonResult) {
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
                        // The flag is set before countDown, so doWork reads true once await
                        // returns; swapping these two lines would let doWork see false and ask for
                        // a retry.
                        synced[0] = true;
                        done.countDown();
                    }

                    protected void onSyncComplete(Void o) {
                        Intent intent = new Intent("com.fsn.nykaa.api.NKBasicDataPullService.syncData.periodically");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    }
                }.execute(jsonResult);
            }

            @Override
            public void onError(ApiError2 error) {
                Logger.logDebug("TAG:", "Intent service Basic data pull error");
                // The latch is released without setting synced, so doWork returns Result.retry().
                done.countDown();
            }
        };
        // The request is asynchronous, so the worker waits until the config is applied or the
        // request fails. Failures are logged and retried by WorkManager.
        NykaaRestClient.getInstance(getApplicationContext()).getWithCache("/basic/all", params,
                responseListener,"com.fsn.nykaa.api.NKBasicDataPullService.basicPull");
        try {
            // await has no timeout. It returns only after one of the callbacks counts down, or it
            // throws when the thread is interrupted, which also asks for a retry.
            done.await();
        } catch (InterruptedException e) {
            return Result.retry();
        }
        return synced[0] ? Result.success() : Result.retry();
    }
}
