/*
 * Base for the cache managers: the constructor stores the shared NkDatabase from
 * NkDatabaseProvider in the field that every subclass queries.
 */
package com.fsn.nykaa.database.room.manager;

import android.content.Context;

import com.fsn.nykaa.database.room.NkDatabase;

abstract class BaseManager {

    NkDatabase database;

    BaseManager(Context context) {
        database = NkDatabaseProvider.getInstance(context).getDatabase();
    }
}
