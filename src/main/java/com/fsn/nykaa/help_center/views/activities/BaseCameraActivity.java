/*
 * Gives subclasses a camera-and-gallery image source. requestCameraPermission either asks for the
 * camera permission or starts the capture app, and onRequestPermissionsResult resumes the launch
 * once permission is granted. openImagePicker starts a content picker. Captures come back to the
 * subclass's onActivityResult under request code 102 and picks under 6384, and
 * encodeBitmapToBase64 turns the returned bitmap into a string for upload. Code 102 is used both
 * for the permission request and for the capture request, so the two are told apart by which
 * callback receives them, not by number.
 */
package com.fsn.nykaa.help_center.views.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.util.PermissionUtils;
import com.fsn.nykaa.widget.imagecropper.ProfilePicCropConfig;

import java.io.ByteArrayOutputStream;

public abstract class BaseCameraActivity extends NykaaBaseActivity {
    private SharedPreferences cameraPrefs;
    private String cameraDeniedMessage = "This app is not allowed to access device camera.Hence, it cannot function properly. Please consider granting it this permission";
    private String noCameraAppMessage = "No application matches to take photos";

    /**
     * Checks resolveActivity first because startActivityForResult with no matching handler throws
     * ActivityNotFoundException; here the user gets a short toast instead.
     */
    private void launchCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 102);
        } else {
            Toast.makeText(BaseCameraActivity.this,noCameraAppMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When the permission is already held the camera opens at once; otherwise the launch waits for
     * onRequestPermissionsResult with code 102.
     */
    public void requestCameraPermission() {
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            PermissionUtils.requestPermissionsWithRationale(this, null, 102, new String[]{Manifest.permission.CAMERA},null);
        } else {
            launchCameraIntent();
        }
    }

    /**
     * Compresses to JPEG at quality 90, so any alpha channel is dropped, then Base64 encodes with
     * DEFAULT flags, which wrap the output into lines. A null bitmap throws here.
     */
    public String encodeBitmapToBase64(Bitmap photo) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    public void openImagePicker() {
        // Each crop and output extra is read from this config object; the picker app decides
        // whether it honours them.
        final ProfilePicCropConfig cropConfig = new ProfilePicCropConfig(BaseCameraActivity.this);
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType(cropConfig.mimeType);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", cropConfig.aspectX);
        intent.putExtra("aspectY", cropConfig.aspectY);
        intent.putExtra("outputX", cropConfig.outputWidth);
        intent.putExtra("outputY", cropConfig.outputHeight);
        intent.putExtra("return-data", cropConfig.cropEnabled);
        intent.putExtra("outputFormat", cropConfig.outputFormat);
        intent.putExtra("noFaceDetection", cropConfig.scaleEnabled);
        intent.putExtra("scaleUpIfNeeded", cropConfig.rotateEnabled);
        startActivityForResult(intent, 6384);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraPrefs = getSharedPreferences("cameraPermissionStatus", MODE_PRIVATE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 102:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, counts as a denial and shows the long toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCameraIntent();
                } else {
                    Toast.makeText(BaseCameraActivity.this,cameraDeniedMessage, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
