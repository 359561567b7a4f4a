/*
 * Runs a camera scan limited to QR codes and returns the first non-empty text it reads. onCreate
 * builds the barcode view, arms a single decode and asks for camera permission if it is missing.
 * The preview starts in onResume only when permission is held, or when the grant arrives. Each
 * decodeSingle fires once, so onCodeScanned re-arms it after an empty read. A non-empty read is
 * trimmed, stored as the result Uri, and the screen finishes.
 */
package com.fsn.nykaa.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Collections;

/**
 * Scans one QR code with the camera and hands its text back to the caller as the result's data
 * Uri, with result code 101 (the store and landing pages open it as a deep link). Closing the
 * screen, or refusing the camera, returns RESULT_CANCELED.
 */
public class QrCodeScanActivity extends AppCompatActivity {

    public static final int RESULT_CODE_SCANNED = 101;
    private static final int CAMERA_PERMISSION_REQUEST = 1;

    private DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeView = new DecoratedBarcodeView(this);
        // Restricting the decoder to QR_CODE keeps other barcode types from producing a result.
        barcodeView.setDecoderFactory(new DefaultDecoderFactory(Collections.singletonList(BarcodeFormat.QR_CODE)));
        setContentView(barcodeView);
        barcodeView.decodeSingle(result -> onCodeScanned(result.getText()));
        if (!hasCameraPermission()) {
            // The answer arrives in onRequestPermissionsResult. Until then onResume leaves the
            // camera stopped.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /** An empty read keeps the scanner waiting for the next code. */
    void onCodeScanned(String text) {
        if (TextUtils.isEmpty(text)) {
            barcodeView.decodeSingle(result -> onCodeScanned(result.getText()));
            return;
        }
        Intent data = new Intent();
        // Surrounding whitespace is dropped before parsing, e.g. " abc " becomes the Uri "abc".
        data.setData(Uri.parse(text.trim()));
        setResult(RESULT_CODE_SCANNED, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasCameraPermission()) {
            barcodeView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION_REQUEST) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as a denial and
        // cancels the scan.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
