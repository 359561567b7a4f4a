/*
 * Manages the legacy SQLite database "nkdb" at schema version 22 through one lazily created shared
 * helper. On upgrade it either wipes the old tables or moves stored notifications into the
 * Room-backed checkout cache. onUpgrade first applies the column additions from
 * NotificationMigrations in ascending version order, then reads the newest notification rows,
 * converts each one through buildNotification into a CheckoutItemEntity and saves it with
 * CheckoutCacheManager. The instance only exists after getInstance has stored appContext, so that
 * context is set before any upgrade can run. onCreate builds no tables.
 */
package com.fsn.nykaa.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.fsn.nykaa.database.room.entity.CheckoutItemEntity;
import com.fsn.nykaa.database.room.manager.CheckoutCacheManager;
import com.fsn.nykaa.firebase.CrashlyticsLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class NkDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Shared for the whole process once set; later getInstance calls return it and ignore their
     * argument.
     */
    private static NkDatabaseHelper sInstance;
    /**
     * The context passed to the first getInstance call, kept as given rather than as its
     * application context, and later handed to CheckoutCacheManager during migration.
     */
    private static Context appContext;

    private NkDatabaseHelper(Context context) {
        // SQLiteOpenHelper compares version 22 with the stored version, and a lower stored version
        // makes it call onUpgrade when the database is opened.
        super(context, "nkdb", null, 22);
    }

    /**
     * Returns the one shared helper and creates it only when none exists yet, so only the first
     * caller's context is ever used.
     */
    public static NkDatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            appContext = context;
            sInstance = new NkDatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
    }

    /**
     * Drops the seven legacy tables; IF EXISTS keeps each statement from failing when a table was
     * never created or is already gone, so running this twice does no harm.
     */
    private void dropTables(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS nk_categories");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS nk_brands");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS nk_brands_top");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS nk_category_top");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS nk_notification");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS nk_regions");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS nk_history_products");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases older than version 13 are not migrated: all legacy tables are dropped, and
        // onCreate, which creates nothing, is called.
        if (oldVersion < 13) {
            dropTables(db);
            onCreate(db);
        } else {

            // These checks are separate ifs rather than else-ifs, so every step newer than
            // oldVersion runs in ascending order; for example, oldVersion 17 adds
            // videos_product_timer, then nykaa_network_url, then runs the version 22 copy, while
            // oldVersion 18 skips only the first step.
            if (oldVersion < 18) {
                NotificationMigrations.addVideosProductTimerColumn(db);
            }

            if (oldVersion < 19) {
                NotificationMigrations.addNykaaNetworkUrlColumn(db);
            }

            // The copy reads videos_product_timer and nykaa_network_url, so for older databases it
            // relies on the two column additions above having run first.
            if (oldVersion < 22) {
                // - Get Data from old DB
                // - Insert Data to newDatabase
                // - Delete Old Data
                try {
                    CheckoutCacheManager checkoutCacheManager = new CheckoutCacheManager(appContext);
                    // Only the 60 newest rows by date are copied; older notifications are lost
                    // when the tables are dropped.
                    Cursor c = db.rawQuery("SELECT * FROM nk_notification ORDER BY date COLLATE NOCASE DESC limit 60", null);
                    for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                        // A failing row, such as one with an unknown type string or a missing
                        // column, is skipped without stopping the rest of the copy.
                        try {
                            CheckoutItemEntity t = buildNotification(c);
                            // Null means this notification type is not carried over.
                            if (t != null)
                                checkoutCacheManager.saveItem(appContext, t, false);
                        } catch (Exception ignored) {
                        }
                    }
                    c.close();
                    // Tables are dropped only after the copy loop finishes; if the query or the
                    // cache manager setup throws, control jumps to the catch and the legacy tables
                    // stay in place.
                    dropTables(db);
                } catch (Exception e) {
                    CrashlyticsLogger.logWithPriority(6, "DBHelper", "Error Migrating code");
                    CrashlyticsLogger.recordException(e);
                }
            }
        }
    }


    /**
     * Builds one cache entry from the current cursor row: the type column picks a case, which sets
     * the entity name and adds type-specific fields to the extras JSON that becomes the content.
     * valueOf is exact and case-sensitive, so a type string missing from NotificationType throws
     * IllegalArgumentException, and the caller then skips the row.
     */
    private CheckoutItemEntity buildNotification(Cursor c) throws JSONException {
        NotificationMigrations.NotificationType nkNotificationType = NotificationMigrations.NotificationType.valueOf(c.getString(c.getColumnIndex("type")));
        JSONObject data = new JSONObject();
        CheckoutItemEntity notification = new CheckoutItemEntity();

        JSONObject extras = new JSONObject();
        notification.setDescription(c.getString(c.getColumnIndex("description")));

        data.put("alert", notification.getDescription());
        extras.put("title", c.getString(c.getColumnIndex("title")));
        extras.put("image_url", c.getString(c.getColumnIndex("image_url")));
        extras.put("big_image_url", c.getString(c.getColumnIndex("big_image_url")));
        // An isNew value of "0" gives synced false and any other string gives true; a null isNew
        // throws, so the row is skipped.
        notification.setSynced(!c.getString(c.getColumnIndex("isNew")).equals("0"));

        switch (nkNotificationType) {
            case Offer:
                notification.setName("offer");
                extras.put("offer_id", c.getString(c.getColumnIndex("offer_id")));
                // offerpage_url is added only when it is non-empty, so the key is absent rather
                // than blank.
                if (!TextUtils.isEmpty(c.getString(c.getColumnIndex("offerpage_url"))))
                    extras.put("offerpage_url", c.getString(c.getColumnIndex("offerpage_url")));
                break;
            case Cart:
                notification.setName("cart");
                extras.put("promo_code", c.getString(c.getColumnIndex("promo_code")));
                break;
            case Product:
                notification.setName("product");
                extras.put("product_id", c.getString(c.getColumnIndex("product_ids")));
                break;
            case Brand:
                notification.setName("brand");
                extras.put("brand_id", c.getString(c.getColumnIndex("brand_id")));
                extras.put("name", c.getString(c.getColumnIndex("category_name")));
                break;
            case Category:
                notification.setName("category");
                extras.put("category_id", c.getString(c.getColumnIndex("categories_ids")));
                extras.put("name", c.getString(c.getColumnIndex("brand_name")));
                break;
            case PlayStore_Push:
                notification.setName("openstore");
                extras.put("storelink", c.getString(c.getColumnIndex("openstore")));
                break;
            case homepage:
                notification.setName("homepage");
                extras.put("homepage", c.getString(c.getColumnIndex("homepage")));
                break;
            case youtube:
                notification.setName("youtube");
                extras.put("products_id", c.getString(c.getColumnIndex("products_ids")));
                extras.put("youtube_link", c.getString(c.getColumnIndex("youtube_link")));
                // For this type, replaces the title stored above with youtube_title.
                extras.put("title", c.getString(c.getColumnIndex("youtube_title")));
                extras.put("sub_title", c.getString(c.getColumnIndex("sub_title")));
                extras.put("videos_product_timer", c.getString(c.getColumnIndex("videos_product_timer")));
                break;
            case nykaa_network:
                notification.setName("nykaa_network");
                extras.put("nykaa_network_url", c.getString(c.getColumnIndex("nykaa_network_url")));
                break;
            case wallet:
                notification.setName("nykaa_wallet");
                break;
            case NykaaTV:
                notification.setName("nykaa_tv");
                extras.put("nykaa_tv_video", c.getString(c.getColumnIndex("youtube_link")));
                break;
            case dynamicWishlist:
                notification.setName("dynamicWishlist");
                extras.put("bucketType", c.getString(c.getColumnIndex("offer_id")));
                break;
            // These types, plus any that are not listed such as Carousel, return null, which
            // onUpgrade skips.
            case refer_a_friend:
            case my_interest:
            case Order:
            default:
                return null;
        }
        // Worked example: a Cart row with promo_code "SAVE10" and isNew "1" ends with name "cart",
        // synced true, and content holding title, image_url, big_image_url, promo_code "SAVE10"
        // and type "cart". Keys whose column value is null are left out, because JSONObject.put
        // with a null value stores nothing.
        extras.put("type", notification.getName());
        notification.setCreatedAt(c.getLong(c.getColumnIndex("date")));
        data.put("extra", extras);
        // The content is the text of the extras object, including the type key set above.
        notification.setContent(extras.toString());

        return notification;
    }
}
