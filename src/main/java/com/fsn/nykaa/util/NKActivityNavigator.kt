package com.fsn.nykaa.util

import androidx.activity.result.ActivityResultLauncher
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions

/**
 * Starts screens that hand a result back through an activity result launcher.
 */
class NKActivityNavigator {

    /**
     * Opens the image cropper with no image chosen yet, so it first asks for one (gallery or
     * camera, the cropper's default sources); the cropped result goes to the launcher's callback.
     */
    fun performCrop(launcher: ActivityResultLauncher<CropImageContractOptions>) {
        launcher.launch(CropImageContractOptions(null, CropImageOptions()))
    }
}
