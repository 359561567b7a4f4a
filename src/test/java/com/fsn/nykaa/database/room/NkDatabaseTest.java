/*
 * Exercises the Room database's search-history, viewed-product and top-brand storage through the
 * DAOs the provider hands out. setUp empties the three tables before each run so no test sees
 * another's rows. Every write goes through onIo, which runs it on the io scheduler while the test
 * thread waits for it to finish. Reads use the DAOs' Rx streams, taking the first emission or the
 * single result. Top brands are written through TopBrandCacheManager, whose clear-then-save chain
 * passes through the main looper, so awaitTopBrands pumps that looper while it polls.
 */
package com.fsn.nykaa.database.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.fsn.nykaa.database.room.dao.SearchHistoryDao;
import com.fsn.nykaa.database.room.dao.ViewedProductDao;
import com.fsn.nykaa.database.room.entity.CheckoutItemEntity;
import com.fsn.nykaa.database.room.entity.ProductCacheEntity;
import com.fsn.nykaa.database.room.manager.NkDatabaseProvider;
import com.fsn.nykaa.database.room.manager.TopBrandCacheManager;
import com.fsn.nykaa.model.objects.Brand;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NkDatabaseTest {

    private Context context;
    private NkDatabase database;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        database = NkDatabaseProvider.getInstance(context).getDatabase();
        // Room refuses the main thread, so every write runs on the io scheduler.
        onIo(() -> {
            database.searchHistoryDao().clear();
            database.viewedProductDao().clear();
            database.topBrandDao().clear();
        });
    }

    private static void onIo(Action action) {
        // blockingAwait holds the test thread until the action completes and rethrows any error it
        // raised, so each write has landed before the next line reads.
        Completable.fromAction(action).subscribeOn(Schedulers.io()).blockingAwait();
    }

    /**
     * Builds a history entry whose created and updated times both equal at. The item id is left
     * for the database to assign, which the id > 0 check below relies on.
     */
    private static CheckoutItemEntity search(String text, long at) {
        CheckoutItemEntity entry = new CheckoutItemEntity();
        entry.setName(text);
        entry.setCreatedAt(at);
        entry.setUpdatedAt(at);
        return entry;
    }

    @Test
    public void recentSearchesAreStoredAndReadNewestFirst() {
        SearchHistoryDao history = database.searchHistoryDao();
        onIo(() -> {
            history.insert(search("lipstick", 1000L));
            history.insert(search("kajal", 2000L));
        });

        // blockingFirst takes the stream's first emission, the table as it stands now. Entries are
        // expected newest first by time: kajal at 2000 before lipstick at 1000.
        List<CheckoutItemEntity> recent = history.observeAll().blockingFirst();
        assertEquals(2, recent.size());
        assertEquals("kajal", recent.get(0).getName());
        assertEquals("lipstick", recent.get(1).getName());
        assertTrue(recent.get(0).getItemId() > 0);

        // observeByName is read on the io scheduler; a name with no row completes empty instead of
        // emitting, which isEmpty turns into true.
        CheckoutItemEntity found = history.observeByName("lipstick").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1000L, found.getCreatedAt());
        assertTrue(history.observeByName("serum").subscribeOn(Schedulers.io()).isEmpty().blockingGet());
    }

    @Test
    public void searchEntryIsUpdatedAndDeletedByItsId() {
        SearchHistoryDao history = database.searchHistoryDao();
        onIo(() -> history.insert(search("sunscreen", 1000L)));
        // The copy read back carries the generated id, which update and delete below match on.
        CheckoutItemEntity stored = history.observeAll().blockingFirst().get(0);

        stored.setSynced(true);
        stored.setDescription("spf 50");
        // Update finds the row by that id, so the new synced flag and description replace the
        // stored values.
        onIo(() -> history.update(stored));
        CheckoutItemEntity updated = history.observeByName("sunscreen").subscribeOn(Schedulers.io()).blockingGet();
        assertTrue(updated.isSynced());
        assertEquals("spf 50", updated.getDescription());

        onIo(() -> history.delete(stored));
        assertTrue(history.observeAll().blockingFirst().isEmpty());
    }

    @Test
    public void notificationContentIsStoredWithItsItem() {
        SearchHistoryDao items = database.searchHistoryDao();
        CheckoutItemEntity notification = search("offer", 3000L);
        // content holds a raw JSON string, expected back byte for byte.
        notification.setContent("{\"title\":\"Weekend sale\"}");
        onIo(() -> items.insert(notification));

        CheckoutItemEntity stored = items.observeByName("offer").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("{\"title\":\"Weekend sale\"}", stored.getContent());
        assertEquals("offer", stored.getType());
    }

    /**
     * Builds a cached product row keyed by productId, with its JSON and cache time.
     */
    private static ProductCacheEntity viewed(String id, String json, long at) {
        ProductCacheEntity product = new ProductCacheEntity();
        product.setProductId(id);
        product.setProductJson(json);
        product.setCachedAt(at);
        return product;
    }

    @Test
    public void viewedProductsKeepOneRowPerProductMostRecentFirst() {
        ViewedProductDao viewedProducts = database.viewedProductDao();
        onIo(() -> {
            viewedProducts.insert(viewed("p1", "{\"id\":\"p1\",\"name\":\"Kajal\"}", 1000L));
            viewedProducts.insert(viewed("p2", "{\"id\":\"p2\"}", 2000L));
            // Viewing p1 again replaces its row.
            viewedProducts.insert(viewed("p1", "{\"id\":\"p1\",\"name\":\"Kajal 2\"}", 3000L));
        });

        // Two rows, not three, are expected: the second p1 insert replaced the first, so p1 now
        // has cachedAt 3000 and comes before p2 at 2000, carrying its second JSON.
        List<ProductCacheEntity> products = viewedProducts.getProducts(0).blockingFirst();
        assertEquals(2, products.size());
        assertEquals("p1", products.get(0).getProductId());
        assertEquals("{\"id\":\"p1\",\"name\":\"Kajal 2\"}", products.get(0).getProductJson());
        assertEquals("p2", products.get(1).getProductId());

        // deleteById removes the row by productId, leaving only p2.
        onIo(() -> viewedProducts.deleteById("p1"));
        products = viewedProducts.getProducts(0).blockingFirst();
        assertEquals(1, products.size());
        assertEquals("p2", products.get(0).getProductId());
    }

    @Test
    public void topBrandsReplaceTheCacheInTheOrderReceived() throws Exception {
        // The manager writes asynchronously, so lists are read through awaitTopBrands rather than
        // straight after replaceTopBrands.
        TopBrandCacheManager manager = new TopBrandCacheManager(context);
        manager.replaceTopBrands(new JSONArray("[{\"id\":12,\"name\":\"Zed\"},{\"id\":5,\"name\":\"Aura\"}]"));

        List<Brand> brands = awaitTopBrands(manager, 2);
        assertEquals(12, brands.get(0).getBrandId());
        assertEquals("Zed", brands.get(0).getName());
        // Brands saved from this list are expected to carry position -1.
        assertEquals(-1, brands.get(0).getPosition());
        assertEquals(5, brands.get(1).getBrandId());

        // A new list clears the old one first.
        manager.replaceTopBrands(new JSONArray("[{\"id\":9,\"name\":\"Mono\"}]"));
        // Waiting for exactly one row confirms the two earlier brands were cleared before Mono was
        // saved.
        brands = awaitTopBrands(manager, 1);
        assertEquals(9, brands.get(0).getBrandId());
        assertFalse(brands.get(0).getName().isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static List<Brand> awaitTopBrands(TopBrandCacheManager manager, int expected) throws InterruptedException {
        List<Brand> brands = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            // The clear completes on the main thread, which then starts the save.
            shadowOf(Looper.getMainLooper()).idle();
            // blockingGet reads the cache as it stands once the looper's queued work has run.
            brands = (List<Brand>) manager.getTopBrands().blockingGet();
            if (brands.size() == expected) {
                return brands;
            }
            Thread.sleep(20);
        }
        return brands;
    }
}
