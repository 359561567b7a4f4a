/*
 * Holds title text; getText returns an empty string whenever the text is null or empty, so callers
 * need no null check.
 */
package com.fsn.nykaa.events;

import android.text.TextUtils;

public class TitleEvent {
    String text;
    public TitleEvent(String text) {
        this.text = text;
    }

    public String getText() {
        if(!TextUtils.isEmpty(text)){
            return text;
        }
        return "";
    }
}
