/*
 * Schema steps for the legacy nk_notification table and the type names its rows store, used by
 * NkDatabaseHelper during upgrades.
 */
package com.fsn.nykaa.database;

import android.database.sqlite.SQLiteDatabase;

public abstract class NotificationMigrations extends BaseMigration {

    /**
     * Constant names must match the stored type strings exactly, since rows are mapped with
     * valueOf.
     */
    public enum NotificationType {
        Offer, Order, Brand, Category, Product, Cart, refer_a_friend, my_interest, PlayStore_Push, homepage, youtube, Carousel, nykaa_network, wallet, NykaaTV, dynamicWishlist
    }

    static void addNykaaNetworkUrlColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE nk_notification ADD COLUMN nykaa_network_url text;");
    }

    static void addVideosProductTimerColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE nk_notification ADD COLUMN videos_product_timer text;");
    }
}
