// Stand-in for Google's ads conversion-tracking reporter (not served by any registry): an ad service, so reports go nowhere.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.Map;

public final class AdWordsRemarketingReporter {

    private AdWordsRemarketingReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, Map<String, Object> customParameters) {
    }
}
