// Stand-in for Firestore's field transforms: an increment applied by DocumentReference.update.
package com.google.firebase.firestore;

public final class FieldValue {

    final long increment;

    private FieldValue(long increment) {
        this.increment = increment;
    }

    public static FieldValue increment(long delta) {
        return new FieldValue(delta);
    }
}
