package com.fsn.nykaa.clevertap;

import android.content.Context;

import kotlin.coroutines.Continuation;

public interface CleverTapEventSender {
    /**
     * Kotlin suspend shape: the result may come through the continuation, not the return.
     */
    Object sendEvent(
            CleverTapEventModel.EventData eventData,
            Context context,
            Continuation continuation
    );
}
