// Stand-in for Firestore's client settings.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {

    /**
     * Unlike Firestore, no getter exposes these fields.
     */
    private final PersistentCacheSettings cacheSettings;
    private final boolean persistenceEnabled;

    private FirebaseFirestoreSettings(PersistentCacheSettings cacheSettings, boolean persistenceEnabled) {
        this.cacheSettings = cacheSettings;
        this.persistenceEnabled = persistenceEnabled;
    }

    public static final class Builder {
        private PersistentCacheSettings cacheSettings;
        private boolean persistenceEnabled = true;

        public Builder setPersistenceEnabled(boolean enabled) {
            this.persistenceEnabled = enabled;
            return this;
        }

        /**
         * Mixing with setPersistenceEnabled passes; Firestore throws IllegalStateException.
         */
        public Builder setLocalCacheSettings(PersistentCacheSettings cacheSettings) {
            this.cacheSettings = cacheSettings;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(cacheSettings, persistenceEnabled);
        }
    }
}
