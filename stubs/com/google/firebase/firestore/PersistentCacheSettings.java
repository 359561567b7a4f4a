// Stand-in for Firestore's disk cache settings (the stand-in keeps documents in memory only).
package com.google.firebase.firestore;

public final class PersistentCacheSettings {

    private final long sizeBytes;

    private PersistentCacheSettings(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private long sizeBytes = 100L * 1024 * 1024;

        /**
         * Accepts any size; Firestore throws below 1 MB unless unlimited.
         */
        public Builder setSizeBytes(long sizeBytes) {
            this.sizeBytes = sizeBytes;
            return this;
        }

        public PersistentCacheSettings build() {
            return new PersistentCacheSettings(sizeBytes);
        }
    }
}
