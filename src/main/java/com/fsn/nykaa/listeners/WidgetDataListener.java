package com.fsn.nykaa.listeners;

import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVWidgetData;

/**
 * Callback invoked once widget data has finished loading.
 */
public interface WidgetDataListener {
    void onWidgetDataLoaded(NykaaTVWidgetData widgetData);
}
