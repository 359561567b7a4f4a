/*
 * Turns geofence broadcasts into analytics events. For each geofence that triggered, it writes the
 * geofence's request id into a shared JSON object and pushes an event named after the transition
 * type. If the client is not yet initialized, it first calls initialize(context, false). A
 * CompanyIdNotInManifestException is caught silently, so that event is not sent.
 */
package com.nordalia.targetact.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        JSONObject geoData = new JSONObject();
        try {
            geoData.put("-","-");
        } catch (JSONException e) {e.printStackTrace();}


        // A transition of -1 sends nothing at all.
        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        if (geofenceTransition != -1) {
            List<Geofence> triggeredGeofences = geofencingEvent.getTriggeringGeofences();
            for (Geofence g : triggeredGeofences) {
                String geofenceId = g.getRequestId();

                try {
                    // One JSON object is reused, so geo_id is replaced by each geofence's id in
                    // turn.
                    geoData.put("geo_id", geofenceId);
                } catch (JSONException e) {e.printStackTrace();}

                // On an error, "geofence error" is pushed with the first geofence's id and the
                // method returns, so no later geofence in the list is handled.
                if (geofencingEvent.hasError()) {
                    if(!TargetActClient.getInstance().isInitialized()){
                        try {
                            TargetActClient.getInstance().initialize(context,false);
                            TargetActClient.getInstance().pushEvent("geofence error", geoData);
                        } catch (CompanyIdNotInManifestException e) {}
                    } else {
                        TargetActClient.getInstance().pushEvent("geofence error", geoData);
                    }
                    return;
                }

                else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                    if(!TargetActClient.getInstance().isInitialized()){
                        try {
                            TargetActClient.getInstance().initialize(context,false);
                            TargetActClient.getInstance().pushEvent("geofence enter", geoData);
                        } catch (CompanyIdNotInManifestException e) {}
                    } else {
                        TargetActClient.getInstance().pushEvent("geofence enter", geoData);
                    }
                }
                else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                    if(!TargetActClient.getInstance().isInitialized()){
                        try {
                            TargetActClient.getInstance().initialize(context,false);
                            TargetActClient.getInstance().pushEvent("geofence exit", geoData);
                        } catch (CompanyIdNotInManifestException e) {}
                    } else {
                        TargetActClient.getInstance().pushEvent("geofence exit", geoData);
                    }
                }

                else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL) {
                    if(!TargetActClient.getInstance().isInitialized()){
                        try {
                            TargetActClient.getInstance().initialize(context,false);
                            TargetActClient.getInstance().pushEvent("geofence dwell", geoData);
                        } catch (CompanyIdNotInManifestException e) {}
                    } else {
                        TargetActClient.getInstance().pushEvent("geofence dwell", geoData);
                    }
                } else {
                    // Any other transition code is only logged, with no event pushed.
                    TargetActClient.logDebug(context, "geofence-transitions", "Geofence transition error: " + geofenceTransition);
                }
            }

        }
    }
}
