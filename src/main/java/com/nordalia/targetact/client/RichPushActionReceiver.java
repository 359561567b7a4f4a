/*
 * Handles push-action broadcasts by passing the intent's extras to handleFcmMessage on a
 * background thread, and initializes the client first when needed. @Keep stops code shrinking from
 * removing or renaming the class and its callback.
 */
package com.nordalia.targetact.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.annotation.Keep;

@Keep
public class RichPushActionReceiver extends BroadcastReceiver {

    @Keep
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // AsyncTask.execute runs the work on its serial background executor, so onReceive returns
        // at once.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                if(!TargetActClient.getInstance().isInitialized()){
                    try {
                        TargetActClient.logDebug(context, "Nordalia", " : Push Action Initializing the SDK");
                        TargetActClient.getInstance().initialize(context);
                        TargetActClient.getInstance().handleFcmMessage(intent.getExtras());
                    } catch (CompanyIdNotInManifestException e) {
                        TargetActClient.logError(context, "Nordalia", "CompanyIdNotInManifestException", e);
                        e.printStackTrace();
                    }
                } else {
                    TargetActClient.logDebug(context, "Nordalia", " : Push Action handling push action");
                    TargetActClient.getInstance().handleFcmMessage(intent.getExtras());
                }
            }
        });
    }
}
