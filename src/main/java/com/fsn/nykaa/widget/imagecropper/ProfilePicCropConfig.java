package com.fsn.nykaa.widget.imagecropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Settings of the system crop step for a picked photo: the picture is copied to one working file in
 * the app's cache and cropped square in place.
 */
public class ProfilePicCropConfig {

    private static final String CROP_FILE_NAME = "crop_image.jpg";

    public final String mimeType = "image/*";
    public final int aspectX = 1;
    public final int aspectY = 1;
    public final int outputWidth = 512;
    public final int outputHeight = 512;
    /** The cropped image is written to the output file rather than returned in the result. */
    public final boolean cropEnabled = false;
    public final String outputFormat = Bitmap.CompressFormat.JPEG.toString();
    public final boolean scaleEnabled = true;
    public final boolean rotateEnabled = true;
    /** Off: both the cropped and the uncropped picture are handed over through the image Uri. */
    public boolean circleCrop = false;

    public String filePath;
    public Uri imageUri;

    private final Context context;

    public ProfilePicCropConfig(Context context) {
        this.context = context.getApplicationContext();
        this.filePath = new File(this.context.getCacheDir(), CROP_FILE_NAME).getAbsolutePath();
    }

    /** Points imageUri at the crop file (through the app's file provider from Android N) and returns it. */
    public Uri generateUri() {
        File file = new File(filePath);
        imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file)
                : Uri.fromFile(file);
        return imageUri;
    }
}
