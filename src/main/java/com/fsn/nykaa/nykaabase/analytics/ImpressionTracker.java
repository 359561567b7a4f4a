/*
 * Flattens a map of ImpressionItem values into a list of fixed-key maps and sends them as one
 * "pdp:impressions" list event; nothing is sent for an empty map.
 */
package com.fsn.nykaa.nykaabase.analytics;

import android.content.Context;

import com.fsn.nykaa.analytics.nykaatracking.NykaaTracking;
import com.fsn.nykaa.dynamichomepage.impression_tracking.ImpressionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ImpressionTracker {

    private static ImpressionTracker instance;
    private Context context;

    public ImpressionTracker(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so concurrent first calls create one instance; the first Context is kept,
     * although sendImpressions uses its own argument.
     */
    public synchronized static ImpressionTracker getInstance(Context c) {
        if (instance == null) {
            instance = new ImpressionTracker(c);
        }
        return instance;
    }


    public void sendImpressions(Context context, HashMap productImpressions) {

        // Map keys are ignored and each value must be an ImpressionItem, or the cast throws
        // ClassCastException; HashMap order is unspecified, so the list order is too.
        Set mapEntrySet = productImpressions.entrySet();
        ArrayList<Map> products = new ArrayList<>();
        for (Iterator it = mapEntrySet.iterator(); it.hasNext(); ) {
            Map tmpMap = new HashMap();
            Map.Entry mentry = (Map.Entry) it.next();
            tmpMap.put("namespace0", ((ImpressionItem) mentry.getValue()).getListName());
            tmpMap.put("namespace1", ((ImpressionItem) mentry.getValue()).getItemId());
            // namespace2 and both position keys are always sent as empty strings.
            tmpMap.put("namespace2", "");
            tmpMap.put("position1", "");
            tmpMap.put("position2", "");
            tmpMap.put("impressions", ((ImpressionItem) mentry.getValue()).getCount());
            products.add(tmpMap);
        }

        // An empty map yields an empty list and this check skips sending; a null map fails
        // earlier, at entrySet.
        if (!productImpressions.isEmpty()) {
            NykaaTracking.getInstance(context).trackListEvent("pdp:impressions", products);
        }

    }
}
