/*
 * Lazily creates and holds one NkDatabase, built by Room under the name "nkRoomDB". The first
 * getInstance call builds it from the Context it receives; later calls return the same provider
 * and ignore their Context.
 */
package com.fsn.nykaa.database.room.manager;

import android.content.Context;

import androidx.room.Room;

import com.fsn.nykaa.database.room.NkDatabase;

public class NkDatabaseProvider {

    private static NkDatabaseProvider instance;
    private NkDatabase database;

    public static NkDatabaseProvider getInstance(Context context) {

        if (instance == null) {
            instance = new NkDatabaseProvider(context);
        }

        return instance;
    }

    private NkDatabaseProvider(Context context) {
        database = Room.databaseBuilder(context, NkDatabase.class, "nkRoomDB").build();
    }

    public NkDatabase getDatabase() {
        return database;
    }
}
