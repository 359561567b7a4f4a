/*
 * Gives the two login methods, "mobile" and "email", as constants whose stored string is returned
 * by getEvent and getLoginType alike; getEntries lists them in declaration order.
 */
package com.fsn.nykaa.mixpanel.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginType {
    MOBILE("mobile"),
    EMAIL("email");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final  String event;

    LoginType(String event){
        this.event = event;
    }

    public final String getEvent(){
      return event;
    }

    public final String getLoginType(){
        return event;
    }

    public static EnumEntries<LoginType> getEntries(){
        return $ENTRIES;
    }
}
