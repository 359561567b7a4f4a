/*
 * Counts impressions per tracking key in static maps that live for the whole process. getInstance
 * returns one recorder per key and creates it on first use. Each recorder reads and writes its own
 * LinkedHashMap of ImpressionItem entries, stored in sectionImpressions under the same key. record
 * either raises the count of an existing entry or builds a new one; getImpressions and
 * clearImpressions expose or empty the current key's map. Nothing here is synchronized.
 */
package com.fsn.nykaa.dynamichomepage.impression_tracking;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ImpressionRecorder implements ImpressionSink{

    /**
     * Maps each key to its ImpressionRecorder; getInstance creates it lazily.
     */
    private static HashMap instances;
    public static String homeTracking = "home_tracking";
    public static  String pdpTracking = "pdp_tracking";
    /**
     * Maps each tracking key to a LinkedHashMap of section key to ImpressionItem; all instances
     * share it, and insertion order is kept.
     */
    private static HashMap sectionImpressions;
    String key;

    private ImpressionRecorder(String key) {
        super();
        this.key = key;

        if(sectionImpressions==null)
        {
            sectionImpressions=new HashMap();
        }


        // getInstance stores the new recorder only after this constructor returns, so
        // instances.get(key) is still null here. Every newly built recorder therefore starts with
        // an empty map, replacing any map already stored under that key.
        if (!sectionImpressions.containsKey(key) || instances.get(key)==null) {
            sectionImpressions.put(key,new LinkedHashMap<String,ImpressionItem>());
        }
    }

    public static ImpressionRecorder getInstance(String key) {
        if (instances == null) {
            instances = new HashMap();
        }

        if(instances.containsKey(key) && instances.get(key)!=null)
        {
            return (ImpressionRecorder) instances.get(key);
        }
        else {
            instances.put(key,new ImpressionRecorder(key));
            return (ImpressionRecorder) instances.get(key);
        }
    }

    private LinkedHashMap currentImpressions() {
        return ((LinkedHashMap) sectionImpressions.get(key));
    }

    @Override
    public void record(String pageKey, String sectionName, String suffix, String listName, String containerTitle, String widgetTitle,String brandId, String catId) {
        ImpressionItem item = new ImpressionItem();

        // The suffix is appended with no separator. For example, pageKey "home", sectionName
        // "banner" and suffix "-2" give "home-banner-2"; calls with the same three parts merge
        // into one entry.
        String keySection=pageKey+"-"+sectionName+suffix;

        if (currentImpressions() != null && currentImpressions().containsKey(keySection) && currentImpressions().get(keySection)!=null) {
            ImpressionItem currentItem = (ImpressionItem) currentImpressions().get(keySection);
            // On a repeat only the count changes; the other arguments of later calls are ignored.
            currentItem.setCount(currentItem.getCount() + 1);
            currentImpressions().put(keySection,currentItem);
        }else
        {
            // With an empty container title, listName moves into itemId and the list name becomes
            // ""; otherwise listName and containerTitle fill listName and itemId.
            if (TextUtils.isEmpty(containerTitle)) {
                item.setListName("");
                item.setItemId(listName);
            } else {
                item.setListName(listName);
                item.setItemId(containerTitle);
            }

            item.setSlot(widgetTitle);
            item.setSubtitle(brandId);
            item.setCount(1);
            // A null or empty catId is stored as "".
            if(!TextUtils.isEmpty(catId)) {
                item.setExtra(catId);
            }else {
                item.setExtra("");
            }
            item.setPageKey(pageKey);
            currentImpressions().put(keySection,item);
        }
    }


    public void clearImpressions() {
        currentImpressions().clear();
    }

    /**
     * Returns the live map rather than a copy, so changes by the caller and a later
     * clearImpressions both show through it.
     */
    public HashMap getImpressions() {
        return currentImpressions();
    }

}
