package com.fsn.nykaa.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for picked, captured and downloaded media: a file path for a Uri, a temp file for
 * a camera bitmap, a data: URL saved as a download, and a plain file copy.
 */
public class MediaFileUtils {

    public static final MediaFileUtils instance = new MediaFileUtils();

    private MediaFileUtils() {
    }

    /**
     * A file Uri gives its own path; a content Uri is copied into the cache folder and that copy's
     * path is returned. Null when the Uri is null or cannot be read.
     */
    public String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File target = new File(context.getCacheDir(), "media_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            copy(in, target);
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * Writes the bitmap as a JPEG into the cache folder and returns the file's Uri, or null when
     * it cannot be written.
     */
    public Uri saveBitmapToTempFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Saves the body of a base64 data: URL ("data:<mime>;base64,<body>") under fileName in the
     * app's downloads folder and returns the file's Uri, or null when it cannot be saved.
     */
    public Uri saveBase64ToDownloads(Context context, String dataUrl, String fileName, String mimeType) {
        int comma = dataUrl == null ? -1 : dataUrl.indexOf(',');
        if (comma < 0) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(dataUrl.substring(comma + 1), Base64.DEFAULT));
            return Uri.fromFile(file);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Copies the file at sourcePath to targetPath (replacing it); false when either path is
     * missing or the copy fails.
     */
    public boolean copyFile(String sourcePath, String targetPath) {
        if (sourcePath == null || targetPath == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(sourcePath)) {
            copy(in, new File(targetPath));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void copy(InputStream in, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
