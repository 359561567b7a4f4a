package com.evleno.ndn_sdk.imageloader;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.imageloader.client.ImageLoadingUtils;

import org.json.JSONObject;

/**
 * Loads widget images with Glide. With the image kit switched on (remote config "ndn_image_kit"),
 * the url asks the image server for the view's size in device pixels, capped at the configured
 * density multiplier, and for WebP when the client enabled it.
 */
public class NdnImageLoader implements NdnAppImageLoader<ImageView> {

    private static final NdnImageLoader instance = new NdnImageLoader();

    private static boolean imageKitEnabled;
    private static double maxMultiplier = 3.0;

    private NdnImageLoader() {
    }

    public static NdnImageLoader getInstance() {
        return instance;
    }

    /**
     * Reads "enabled" and "maxMultiplier" (default 3) of the image kit config.
     */
    public static void imageKitConfig(JSONObject config) {
        imageKitEnabled = config.optBoolean("enabled");
        maxMultiplier = config.optDouble("maxMultiplier", 3.0);
    }

    /**
     * The width of one of spanCount equal columns of the screen; 0 or less counts as 1.
     */
    public static int getViewWidth(int spanCount) {
        return Resources.getSystem().getDisplayMetrics().widthPixels / Math.max(spanCount, 1);
    }

    /**
     * The height for a width and a height-to-width ratio, truncated.
     */
    public static int getViewHeight(int width, double heightToWidthRatio) {
        return (int) (width * heightToWidthRatio);
    }

    public static int getViewHeight(int width, float heightToWidthRatio) {
        return getViewHeight(width, (double) heightToWidthRatio);
    }

    /**
     * Shows only the placeholder, for items without an image url.
     */
    public void load(ImageView view, int placeholder) {
        Glide.with(view).load(placeholder).into(view);
    }

    @Override
    public void load(ImageView view, int width, int height, String url, int placeholder, int error) {
        request(view, width, height, url, placeholder, error).into(view);
    }

    /**
     * Loads at the view's own size, with no placeholder.
     */
    public void load(ImageView view, String url) {
        load(view, 0, 0, url, 0, 0);
    }

    @Override
    public void loadWithIndividualCorner(ImageView view, int width, int height, String url, int placeholder, int error,
                                         int topLeft, int topRight, int bottomLeft, int bottomRight) {
        request(view, width, height, url, placeholder, error)
                .transform(new GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft))
                .into(view);
    }

    @Override
    public void clear(ImageView view) {
        Glide.with(view).clear(view);
    }

    private RequestBuilder<android.graphics.drawable.Drawable> request(ImageView view, int width, int height, String url,
                                                                        int placeholder, int error) {
        RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(view)
                .load(formatUrl(url, width, height))
                .placeholder(placeholder)
                .error(error);
        if (width > 0 && height > 0) {
            builder = builder.override(width, height);
        }
        return builder;
    }

    private static String formatUrl(String url, int width, int height) {
        if (!imageKitEnabled || TextUtils.isEmpty(url)) return url;
        float density = Resources.getSystem().getDisplayMetrics().density;
        kotlin.Pair<Integer, Integer> size = ImageLoadingUtils.getActualPixelAccordingToDensity(
                density, width / density, height / density, maxMultiplier);
        boolean webP = NdnSDK.getInstance().getClientConfig() != null
                && NdnSDK.getInstance().getClientConfig().getIsWebPFormatEnable();
        return ImageLoadingUtils.INSTANCE.getFormattedUrl(url, size.getFirst(), size.getSecond(),
                webP ? "f-webp" : null, false, false, true);
    }
}
