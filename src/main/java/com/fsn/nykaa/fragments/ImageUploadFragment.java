/*
 * Lets a subclass obtain a picture from the camera or a gallery picker, optionally pass it through
 * the platform crop activity, and receive the resulting file path and bitmap in onImageLoaded.
 * showImageSourceDialog starts the flow: its buttons check runtime permissions, then launch the
 * camera or a content picker with startActivityForResult, and onRequestPermissionsResult resumes
 * the same launch once permission is granted. Results come back through onActivityResult to
 * handleActivityResult. It copies the picked or captured image into the crop config's file, then
 * either starts a crop request or loads the image directly. cropParams (built in onCreate) and
 * cameraFile carry state between these separate callbacks.
 */
package com.fsn.nykaa.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.util.PermissionUtils;
import com.fsn.nykaa.widget.MediaFileUtils;
import com.fsn.nykaa.widget.imagecropper.BitmapLoader;
import com.fsn.nykaa.widget.imagecropper.ProfilePicCropConfig;

import java.io.File;
import java.io.IOException;

/**
 * A simple {@link Fragment} subclass.
 */
public abstract class ImageUploadFragment extends Fragment {

    private static final String TAG = "UploadPictureFragment";

    /**
     * Set in onAttach and used for toasts, the dialog, permission checks and file locations;
     * permission requests cast it to Activity, so the host must be an Activity.
     */
    private Context context;
    /**
     * Holds the single destination file (filePath) that gallery and camera images are copied into
     * before cropping, plus imageUri, which generateUri refreshes before each crop or direct load.
     */
    private ProfilePicCropConfig cropParams;
    /**
     * Written by launchCamera; the camera app writes the photo into it through EXTRA_OUTPUT, and
     * the REQUEST_CODE_CAMERA branch reads it back.
     */
    private File cameraFile;

    /**
     * Called with the loaded image once it was picked from the camera or the gallery.
     *
     * @param filePath absolute path of the image
     * @param bitmap   the bitmap loaded for the image
     */
    public abstract void onImageLoaded(String filePath, Bitmap bitmap);
    /**
     * Invoked from the dialog's remove button, before the dialog is dismissed.
     */
    public abstract void onRemovePhoto();
    /**
     * Used twice by showImageSourceDialog: once as the window title and once in the layout's
     * dialog_title view.
     */
    protected abstract String getDialogTitle();
    /**
     * Queried on every camera or gallery result rather than cached, so it decides per result
     * whether the crop activity runs or the image loads directly.
     */
    protected abstract boolean isCropEnabled();


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All request codes arrive here; a cancelled result calls onCancel even for request codes
        // this class did not issue.
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cropParams = new ProfilePicCropConfig(getContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the three codes issued by requestCameraAndStorage and checkGalleryPermission are
        // handled; any other code is ignored.
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_AND_READ_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 0) {
                    return;
                }
                // The camera needs every requested permission, so a single denial stops it: camera
                // granted but storage denied shows the toast and nothing launches.
                for (int permissionResult : grantResults) {
                    if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(context, "The app was not allowed to read your storage / access Camera. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                launchCamera();
                break;

            }
            // Both gallery codes request exactly one permission, which is why only the first
            // result is checked before opening the picker.
            case REQUEST_CODE_PERMISSION_READ_MEDIA_IMAGES:
            case REQUEST_CODE_PERMISSION_READ_EXTERNAL_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    Toast.makeText(context, "The app was not allowed to read media files and photos. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    /**
     * Loads the Uri as a Bitmap and passes it with the file path to {@link #onImageLoaded(String, Bitmap)}.
     *
     * @param filePath
     * @param uri
     */
    public void loadAndSelectImage(String filePath, Uri uri) {
        // Reached from handleCropSuccess for circle crops, with a Uri freshly produced by
        // generateUri.
        Bitmap bitmap = BitmapLoader.load(context, uri);
        onImageLoaded(filePath, bitmap);
    }

    public void showUploadError(String cause) {
        // Every failure path in handleActivityResult reports through this toast with a short cause
        // string.
        Toast.makeText(context, "upload failed: " + cause, Toast.LENGTH_LONG).show();
    }

    public void showImageSourceDialog(final boolean isRemovePhotoOptionRequired) {
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.setContentView(R.layout.dialog_profile_pic_menu);
        dialog.setTitle(getDialogTitle());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.copyFrom(window.getAttributes());
        // Full width, wrapped height and bottom gravity anchor the dialog as a sheet along the
        // bottom edge of the screen.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);

        TextView title = dialog.findViewById(R.id.dialog_title);
        title.setText(getDialogTitle());

        TextView btnGallery = (TextView) dialog.findViewById(R.id.btn_gallery);
        btnGallery.setText(context.getResources().getString(R.string.title_gallery));

        TextView btnCamera = (TextView) dialog.findViewById(R.id.btn_camera);
        btnCamera.setText(context.getResources().getString(R.string.title_camera));

        TextView btnRemovePhoto = (TextView) dialog.findViewById(R.id.btn_remove_photo);
        btnRemovePhoto.setText(context.getResources().getString(R.string.title_remove_photo));

        // The remove option is shown only when the caller passes true; otherwise it takes no space
        // at all.
        if (isRemovePhotoOptionRequired) {
            btnRemovePhoto.setVisibility(View.VISIBLE);
        } else {
            btnRemovePhoto.setVisibility(View.GONE);
        }

        // Each handler starts its action first and then dismisses the dialog, so a permission
        // prompt may still be pending after the dialog closes.
        btnRemovePhoto.setOnClickListener(v -> onRemovePhotoClicked(dialog, v));

        btnCamera.setOnClickListener(v -> onCameraClicked(dialog, v));

        btnGallery.setOnClickListener(v -> onGalleryClicked(dialog, v));

        dialog.show();
    }

    public void handleImageUri(String filePath, Uri cropUri) {
        Logger.logDebug(TAG, "Crop Uri in path: " + cropUri.getPath());
        // Only non-circle configurations load here; with circleCrop set this does nothing, and
        // circle results go through handleCropSuccess to loadAndSelectImage instead.
        if (!cropParams.circleCrop) {
            Bitmap bitmap = BitmapLoader.load(context, cropUri);
            onImageLoaded(filePath, bitmap);
        }
    }

    /**
     * Appended to the external files directory when isExternalCacheAvailable returns false.
     */
    private static final String CACHE_DIR = "/Temp/Images";

    /**
     * Permission request codes (99, 199, 200) are matched in onRequestPermissionsResult, while the
     * activity codes below (128, 129, 127) are matched in handleActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA_AND_READ_EXTERNAL_STORAGE = 99;
    private static final int REQUEST_CODE_PERMISSION_READ_EXTERNAL_STORAGE = 199;
    private static final int REQUEST_CODE_PERMISSION_READ_MEDIA_IMAGES = 200;

    private static final int REQUEST_CODE_CAMERA = 128;
    private static final int REQUEST_CODE_GALLERY = 129;

    private static final int REQUEST_CODE_CROP = 127;

    private Intent createCropIntent(ProfilePicCropConfig cropParams) {
        // generateUri runs first so that imageUri is current before it is used as both the intent
        // data and the output target.
        cropParams.generateUri();
        // Data and EXTRA_OUTPUT both point at the crop config's file, so the cropped image
        // overwrites the copied source in place; the read and write grants let the crop app open
        // that URI.
        Intent cropIntent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(cropParams.imageUri, cropParams.mimeType)
                .putExtra("crop", "true")
                .putExtra("aspectX", cropParams.aspectX)
                .putExtra("aspectY", cropParams.aspectY)
                .putExtra("outputX", cropParams.outputWidth)
                .putExtra("outputY", cropParams.outputHeight)
                .putExtra("return-data", cropParams.cropEnabled)
                .putExtra("outputFormat", cropParams.outputFormat)
                .putExtra("noFaceDetection", cropParams.scaleEnabled)
                .putExtra("scaleUpIfNeeded", cropParams.rotateEnabled)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // Note: The output file is same for both cases!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropParams.imageUri);
        else
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropParams.filePath);

        return cropIntent;
    }

    private void requestCameraAndStorage() {
        // From API 33 (TIRAMISU) the platform checks READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE, so the permission matching the running version is used.
        String permissionToCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // The camera launches immediately only when both permissions are held; otherwise both are
        // requested together, and launchCamera runs later from onRequestPermissionsResult under
        // code 99.
        if (PermissionUtils.hasPermission(context, Manifest.permission.CAMERA) && PermissionUtils.hasPermission(context, permissionToCheck)) {
            launchCamera();
        } else {
            PermissionUtils.requestPermissionsWithRationale((Activity) context, this, REQUEST_CODE_CAMERA_AND_READ_EXTERNAL_STORAGE, new String[]{Manifest.permission.CAMERA, permissionToCheck}, null);
        }
    }

    private void checkGalleryPermission() {
        // Same version split as requestCameraAndStorage, but each branch has its own request code;
        // a grant under either code opens the gallery.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_MEDIA_IMAGES)) {
                PermissionUtils.requestPermissionsWithRationale((Activity) context, this, REQUEST_CODE_PERMISSION_READ_MEDIA_IMAGES, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, null);
            } else {
                openGallery();
            }
        } else {
            if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionUtils.requestPermissionsWithRationale((Activity) context, this, REQUEST_CODE_PERMISSION_READ_EXTERNAL_STORAGE, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, null);
            } else {
                openGallery();
            }
        }
    }

    private File createImageFile(Context context) throws IOException {
        File imageCacheDir = getImageCacheDir(context);
        // If the directory cannot be created, createTempFile throws IOException, which
        // launchCamera catches.
        if (!imageCacheDir.exists()) imageCacheDir.mkdirs();
        // createTempFile inserts its own unique digits between this prefix and ".png", so two
        // calls in the same millisecond still get separate files.
        String timeStamp = System.currentTimeMillis() + "";
        return File.createTempFile(timeStamp, ".png", imageCacheDir);
    }

    /**
     * Open camera and save the result in a new file in the card storage
     */
    private void launchCamera() {
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
            try {
                // On IOException cameraFile keeps its previous value, and the existence check
                // below decides whether to proceed.
                cameraFile = createImageFile(context);
            } catch (IOException ignored) {
            }

            File file = cameraFile;

            if (file != null && file.exists()) {
                // The camera app receives a FileProvider content URI with read and write grants
                // rather than a raw path; the authority must match a provider declared in the
                // manifest.
                Uri uri = FileProvider.getUriForFile(context, "com.fsn.nykaa.superstore.provider", file);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
            } else {
                Toast.makeText(context, getString(R.string.error_camera_file), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, getString(R.string.error_camera_not_supported), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Get the path to save the taken photo from camera in cropped mode.
     */
    private File getImageCacheDir(Context context) {
        // The external cache is used only when storage is both mounted and removable; otherwise
        // images go to Temp/Images under the external files directory.
        if (isExternalCacheAvailable()) {
            return context.getExternalCacheDir();
        } else {
            return new File(context.getExternalFilesDir(null), CACHE_DIR);
        }
    }

    /**
     * Handle the result that return by the actions from camera/gallery activities
     *
     * @param requestCode it is used to know where is it come from
     * @param resultCode  notify if the action is successful or cancelled
     * @param result      the returned data including information of the image (from camera action)
     *                    or an Uri to the image in the card storage (from gallery action)
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent result) {
        // Cancellation is handled before the cropParams check and for any request code.
        if (resultCode == Activity.RESULT_CANCELED) {
            onCancel();
            return;
        }

        // Results that are neither OK nor cancelled are dropped without any message.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // This local copy is what gets passed to createCropIntent and handleCropSuccess below.
        ProfilePicCropConfig cropParams = this.cropParams;
        if (cropParams == null) {
            showUploadError("Crop params MUST NOT be null!");
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_GALLERY: {

                if (result == null) {
                    showUploadError("Returned data is null " + result);
                    return;
                }

                // Get path of the image
                String imagePath = null;
                // A picker may return a content Uri in getData or, from some apps, only a bitmap
                // under the "data" extra; that bitmap is saved to a temp file so both paths yield
                // a file path.
                if (result.getData() != null) {
                    Uri imageUri = result.getData();
                    imagePath = MediaFileUtils.instance.getFilePath(context, imageUri);
                } else if (result.getExtras() != null && result.getExtras().get("data") != null) {
                    Bitmap imageBitmap = (Bitmap) result.getExtras().get("data");
                    imagePath = MediaFileUtils.instance.getFilePath(context, MediaFileUtils.instance.saveBitmapToTempFile(context, imageBitmap));
                }
                if (imagePath == null) {
                    showUploadError("Image is not found");
                    return;
                }

                String cropPath = cropParams.filePath;
                if (cropPath == null) {
                    showUploadError("Crop path is not found");
                    return;
                }

                // Copy taken picture to internal folder then the origin image is safe
                boolean copyFileSuccess = MediaFileUtils.instance.copyFile(imagePath, cropPath);
                if (!copyFileSuccess) {
                    showUploadError("Copy file to cached folder failed");
                    return;
                }

                // With cropping, the image comes back under REQUEST_CODE_CROP; without it,
                // generateUri supplies imageUri and the image loads at once.
                if (isCropEnabled()) {
                    Intent cropIntent = createCropIntent(cropParams);
                    startIntentForResult(cropIntent, REQUEST_CODE_CROP);
                } else {
                    cropParams.generateUri();
                    // A missing path or Uri ends the flow silently, with no error toast.
                    if (TextUtils.isEmpty(cropParams.filePath) || cropParams.imageUri == null) {
                        return;
                    }
                    handleImageUri(cropParams.filePath, cropParams.imageUri);
                }

            }
            break;

            // The crop app can return OK yet leave the file empty; that case falls through into
            // the camera branch below.
            case REQUEST_CODE_CROP: {
                // File.length is 0 for a missing file, so a missing crop output also counts as
                // empty.
                if (isFileNonEmpty(cropParams.filePath)) {
                    Logger.logDebug(TAG, "Photo cropped!");
                    handleCropSuccess(cropParams);
                    break;
                }
                // An empty crop result is handled like a camera result
            }

            case REQUEST_CODE_CAMERA: {
                if (isCropEnabled()) {
                    // The copy runs only for a real camera result. On fall-through from an empty
                    // crop, requestCode is REQUEST_CODE_CROP, so the copy is skipped and the crop
                    // is simply started again on the existing file.
                    if (requestCode == REQUEST_CODE_CAMERA && cameraFile != null
                            && !MediaFileUtils.instance.copyFile(cameraFile.getAbsolutePath(), cropParams.filePath)) {
                        showUploadError("Copy file to cached folder failed");
                        return;
                    }
                    Intent cropIntent = createCropIntent(cropParams);
                    startIntentForResult(cropIntent, REQUEST_CODE_CROP);
                } else {
                    // Without cropping, the photo is loaded straight from cameraFile through a
                    // file Uri, not from the crop copy; cropParams is the fallback when cameraFile
                    // is null.
                    if (cameraFile != null) {
                        Uri uri = Uri.fromFile(cameraFile);

                        if (TextUtils.isEmpty(cameraFile.getAbsolutePath()) || uri == null) {
                            return;
                        }

                        handleImageUri(cameraFile.getAbsolutePath(), uri);
                    } else {
                        if (TextUtils.isEmpty(cropParams.filePath) || cropParams.imageUri == null) {
                            return;
                        }

                        handleImageUri(cropParams.filePath, cropParams.imageUri);
                    }
                }

            }
            break;
        }
    }

    public void deleteTempFiles() {
        // Deletes every file in the folder that holds cropParams.filePath, not just the crop file,
        // so anything else stored beside it is removed too. cropParams must be set, and its
        // filePath must be non-null.
        File cropFile = new File(cropParams.filePath);

        if (cropFile.getParentFile().exists()) {
            // listFiles returns null when the folder is not a directory or cannot be read, so the
            // loop is skipped in that case.
            if (cropFile.getParentFile().listFiles() != null) {
                // Delete every file in the crop file's folder
                for (File file : cropFile.getParentFile().listFiles()) {
                    boolean deleteResult = file.delete();
                    Logger.logDebug(TAG, "Delete " + file.getAbsolutePath()
                            + (deleteResult ? " succeeded" : " failed"));
                }
            }
        }
    }

    /**
     * Checks if external cache is available to read/write
     **/
    private boolean isExternalCacheAvailable() {
        String state = Environment.getExternalStorageState();
        // Both conditions must hold: mounted but non-removable storage returns false and routes
        // images to the Temp/Images folder.
        return Environment.MEDIA_MOUNTED.equals(state) && Environment.isExternalStorageRemovable();
    }

    /**
     * Checks if a file exists and is non-empty
     *
     * @return true if exists and non-empty, false otherwise
     */
    private boolean isFileNonEmpty(String filePath) {
        if (filePath == null) return false;
        // File.length returns 0 for a nonexistent file, so one check covers both a missing and an
        // empty file.
        return new File(filePath).length() > 0;
    }

    /**
     * Only crop requests go through this public method, while camera and gallery call
     * startActivityForResult directly; overriding it changes only how crop intents start.
     */
    public void startIntentForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Called by handleActivityResult for a RESULT_CANCELED result of any request.
     */
    public void onCancel() {
        // Override this to handle cancel events
    }

    private void onRemovePhotoClicked(Dialog dialog, View view ){
        onRemovePhoto();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    private void onCameraClicked(Dialog dialog, View view ){
        // When permissions are already held, the camera may launch before the dialog is dismissed.
        requestCameraAndStorage();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    private void onGalleryClicked(Dialog dialog, View view ){
        checkGalleryPermission();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    private void openGallery(){
        Intent intent = new Intent();
        // The picker is filtered by the crop config's mime type, the same type later given to the
        // crop intent.
        intent.setType(cropParams.mimeType);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    private void handleCropSuccess(ProfilePicCropConfig cropParams) {
        // Circle crops get a freshly generated Uri and go through loadAndSelectImage; other crops
        // use the current imageUri through handleImageUri, which loads only when circleCrop is
        // false.
        if (cropParams.circleCrop) {
            Uri fileUri = this.cropParams.generateUri();
            loadAndSelectImage(cropParams.filePath, fileUri);
        } else {
            handleImageUri(cropParams.filePath, cropParams.imageUri);
        }
    }
}
