package com.fsn.nykaa.widget.imagecropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picked or cropped photo into a bitmap, and turns it upright from the orientation the
 * camera recorded in the working file.
 */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    /** Decodes the image at the given Uri; null when it cannot be opened or decoded. */
    public static Bitmap load(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * Rotates the bitmap read from the crop working file (see {@link ProfilePicCropConfig}) by the
     * orientation recorded in that file's EXIF data; returns it unchanged when it is upright.
     */
    public static Bitmap rotateImageIfRequired(Context context, Bitmap bitmap) throws IOException {
        ExifInterface exif = new ExifInterface(new ProfilePicCropConfig(context).filePath);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
