/*
 * Checks that the loader the factory returns for an app context hands out the app's own request
 * builder, keeps the placeholder, disk cache strategy and size set on it, and takes Glide's plain
 * RequestOptions as defaults.
 */
package com.fsn.nykaa.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageLoaderFactoryTest {

    @Test
    public void glideHandsOutTheAppsRequestTypesWithTheirOptions() {
        Context context = RuntimeEnvironment.getApplication();

        ImageRequestManager manager = ImageLoaderFactory.getImageLoader(context);
        // Each chained call must return ImageRequestBuilder for this assignment to compile, so the
        // app's type lasts through placeholder, diskCacheStrategy and override.
        ImageRequestBuilder request = manager.load("https://img.example/p1.jpg")
                .placeholder(android.R.drawable.ic_menu_gallery)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(120, 80);

        assertEquals(android.R.drawable.ic_menu_gallery, request.getPlaceholderId());
        assertEquals(DiskCacheStrategy.NONE, request.getDiskCacheStrategy());
        // Only the width of the 120 by 80 override is read back.
        assertEquals(120, request.getOverrideWidth());

        // Default options of Glide's own type are accepted, and every builder is the app's type.
        manager.applyDefaultRequestOptions(new RequestOptions().centerCrop());
        // The instanceof check runs at runtime on what asBitmap returns.
        assertTrue(manager.asBitmap() instanceof ImageRequestBuilder);
    }
}
