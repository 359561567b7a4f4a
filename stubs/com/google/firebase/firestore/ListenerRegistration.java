// Stand-in for Firestore's listener handle: remove stops the snapshots.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
