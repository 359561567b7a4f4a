// Stand-in for Firebase Remote Config's value: text read as string, boolean or number, with its source.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {

    String asString();

    boolean asBoolean();

    long asLong();

    int getSource();
}
