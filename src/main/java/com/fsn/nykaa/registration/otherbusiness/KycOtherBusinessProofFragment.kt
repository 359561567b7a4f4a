/*
 * Runs a registration step in which the user picks a business document type from a list, supplies
 * a photo and uploads it through the activity-wide KycViewModel. The adapter gets this fragment as
 * its callback. A row tap goes to setBusinessType, which stores the row index and type and then
 * opens the image source dialog. The picked image comes back in onImageLoaded, where it is
 * rotated, written to a private JPEG and handed to the view model for upload. Each
 * otherBusinessInfo emission then rewrites the list entry at the stored index, so selectedPosition
 * must be set before any upload or removal starts.
 */
package com.fsn.nykaa.registration.otherbusiness

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.databinding.BusinessProofBinding
import com.fsn.nykaa.fragments.ImageUploadFragment
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider
import com.fsn.nykaa.registration.data.RegistrationRepositoryImpl
import com.fsn.nykaa.registration.data.RegistrationStep
import com.fsn.nykaa.registration.data.RegistrationState
import com.fsn.nykaa.registration.DocumentPreviewDialog
import com.fsn.nykaa.registration.RegistrationApiFactory
import com.fsn.nykaa.registration.vm.CustomerViewModelFactory
import com.fsn.nykaa.registration.vm.KycViewModel
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.widget.CustomSnackBar
import com.fsn.nykaa.widget.imagecropper.BitmapLoader
import com.fsn.nykaa.firebase.CrashlyticsLogger
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import java.io.IOException
import java.net.URLEncoder
import java.util.ArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.io.use

class KycOtherBusinessProofFragment : ImageUploadFragment(), OtherBusinessCallback {

    companion object {
        /**
         * Holds the headers built in onCreateView, so getHeaders can return them without a
         * fragment instance; it stays an empty map until the first onCreateView.
         */
        private var authHeaders: Map<String, String> = mutableMapOf<String, String>()

        fun getHeaders(): Map<String, String> = authHeaders

    }

    private var binding: BusinessProofBinding? = null
    /**
     * Copy of a remote config flag, read in both onCreate and onCreateView and returned by
     * isCropEnabled.
     */
    private var imageCropFlag = false
    /**
     * Index into businessDocList of the row the user last acted on; the observers in onViewCreated
     * rewrite this row.
     */
    private var selectedPosition = 0
    /**
     * Only setBusinessType assigns this, so onImageLoaded checks isInitialized and skips the
     * upload if no type was ever picked.
     */
    private lateinit var selectedDocType: OtherBusinessType
    /**
     * activityViewModels returns one instance per hosting activity, shared by every fragment there
     * that asks for it; the factory block runs only when no instance exists yet.
     */
    private val viewModel: KycViewModel by activityViewModels {
        val apiService = RegistrationApiFactory.createApi(activity)
        val dispatcher: CoroutineDispatcher = Dispatchers.IO
        val prefs = NKUtils.getUserPrefs(activity)
        val urlProvider = BaseUrlProvider.getInstance(context)
        val repo = RegistrationRepositoryImpl(apiService, dispatcher, prefs, urlProvider)
        CustomerViewModelFactory(repo)
    }
    /**
     * Assigned inside the adapter's lazy block, so it must not be read before adapter is first
     * touched; onViewCreated touches it before registering the observers that use this list.
     */
    private lateinit var businessDocList: ArrayList<OtherBusiness>
    /**
     * The list passed in is the same object that refreshItem and refreshItemWithUrl edit in place.
     */
    private val adapter: OtherBusinessAdapter by lazy {
        businessDocList = viewModel.getOtherBusinessOptions()
        OtherBusinessAdapter(requireContext(), businessDocList, this)
    }
    /**
     * Fixed name, so each new image overwrites the previous file; onImageLoaded rebuilds the same
     * path from filesDir.
     */
    private val captureFileName = "fileName.jpg"
    private var clickType = RegistrationState.BusinessClickAction.otherBusinessClick
    /**
     * Tells onRemovePhoto which section a removal targets; every new type selection resets it to
     * noClick.
     */
    private var pendingClick: RegistrationState.RemoveClickAction = RegistrationState.RemoveClickAction.noClick


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageCropFlag = RemoteConfigHelper.isEnabled("image_pick_crop_feature")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        imageCropFlag = RemoteConfigHelper.isEnabled("image_pick_crop_feature")
        binding = DataBindingUtil.inflate(
            inflater, R.layout.kyc_other_business_proof_form,
            container, false
        )
        // Rebuilt on each view creation, so the shared map carries the token stored in prefs at
        // that moment.
        authHeaders = buildAuthHeaders()
        return binding!!.root
    }

    override fun onDestroy() {
        viewModel.setFormTracker(RegistrationStep.businessProof)
        super.onDestroy()
    }

    /**
     * Indefinite duration keeps the bar on screen until the user taps the dismiss label.
     */
    private fun buildSnackBar(
        message: String,
    ): CustomSnackBar {
        val barBuilder = CustomSnackBar
            .create(requireContext())
            .setCustomLayout(R.layout.layout_snackbar_notification_bottom_strip)
            .setDuration(CustomSnackBar.Duration.INDEFINITE).build(binding!!.root)
        val titleTv = barBuilder.customView.findViewById<TextView>(R.id.tv_snackbar_title)
        titleTv.text = message

        val positiveCta = barBuilder.customView.findViewById<TextView>(R.id.tv_check_now)
        positiveCta.text = getString(R.string.label_dismiss)
        positiveCta.setOnClickListener {
            dismissSnackBar(barBuilder, it)
        }
        return barBuilder
    }

    private fun dismissSnackBar(snackBar: CustomSnackBar, view: View) {
        snackBar.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions in the bound layout would not update.
        binding!!.lifecycleOwner = this
        viewModel.loadOtherBusinessInfo()
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding!!.rvBusinessProof.layoutManager = layoutManager
        binding!!.rvBusinessProof.adapter = adapter
        // A row is marked uploaded only when the flag is true and the URL is non-empty; any other
        // emission clears it. For example, success with a URL at row 2 sets row 2's isDocUploaded
        // to true and stores the URL, while a null emission clears row 2.
        viewModel.otherBusinessInfo.observe(viewLifecycleOwner) { otherBusinessProof ->
            val isUploadSuccess = otherBusinessProof?.uploadedLiveData?.value ?: false
            if (isUploadSuccess) {
                val file = otherBusinessProof?.uploadedImageUrl
                if (!file.isNullOrEmpty()) {
                    refreshItemWithUrl(selectedPosition, file)
                } else {
                    refreshItem(selectedPosition)
                }
            } else {
                refreshItem(selectedPosition)
            }
            viewModel.updateFormTracker(RegistrationStep.otherBusinessProof)
        }
        viewModel.otherBusinessUploadResult.observe(viewLifecycleOwner) {
            // Only a true result shows the success bar; a false result is ignored.
            if (it) {
                buildSnackBar(getString(R.string.message_doc_upload_success)).show()
            }
        }
    }

    private fun refreshItem(position: Int) {
        // Replacing the entry with a copy at the same index leaves the list size and the order of
        // the other rows unchanged.
        val info = businessDocList[position].copy(
            isDocUploaded = false,
            documentUrl = ""
        )
        businessDocList.removeAt(position)
        businessDocList.add(position, info)
        adapter.clearSelection()
    }

    private fun refreshItemWithUrl(position: Int, url: String) {
        val info = businessDocList[position].copy(
            isDocUploaded = true,
            documentUrl = url
        )
        businessDocList.removeAt(position)
        businessDocList.add(position, info)
        adapter.updateSelection(position, true)
    }

    /**
     * The auth token from user prefs is URL-encoded as UTF-8 and placed after a "token " prefix.
     */
    private fun buildAuthHeaders(): Map<String, String> {
        val prefs = NKUtils.getUserPrefs(requireContext())
        val headers = mutableMapOf<String, String>()
        headers["Authorization"] = "token ${
            URLEncoder.encode(
                prefs.getString(
                    "com.fsn.nykaa.model.objects.User.authToken", ""
                ), "UTF-8"
            )
        }"
        headers["Content-Type"] = "application/x-www-form-urlencoded"
        return headers
    }

    override fun onRemovePhoto() {
        // Only otherBusinessRemoveClick maps to a section key; any other pending state yields an
        // empty key and no dialog.
        val sectionKey = when (pendingClick) {
            RegistrationState.RemoveClickAction.otherBusinessRemoveClick -> {
                "business_certification_document"
            }
            else -> ""
        }
        if (sectionKey.isNotEmpty()) {
            NKUtils.showOkCancelDialog(
                requireContext(),
                getString(R.string.title_remove_doc),
                getString(R.string.message_remove_doc),
                null,
                { onRemoveConfirmed(sectionKey, it) },
                getString(R.string.label_cancel),
                getString(R.string.label_remove)
            )
        }
    }

    private fun onRemoveConfirmed(fieldName: String, view: View) {
        viewModel.removeOtherBusinessDocument(fieldName)
    }

    override fun onImageLoaded(path: String?, bitmap: Bitmap?) {
        // A null bitmap is ignored with no upload and no log.
        if (bitmap != null) {
            try {
                val scaledBitmap = BitmapLoader.rotateImageIfRequired(requireContext(), bitmap)
                saveBitmap(scaledBitmap, captureFileName)
            } catch (e: IOException) {
                CrashlyticsLogger.logWithPriority(
                    2,
                    "Image Update Crash", "Image could not be saved ${e.stackTrace}"
                )
                // The upload is skipped when the save fails, so a stale file from an earlier
                // capture is never sent.
                return
            }
            if (::selectedDocType.isInitialized) {
                // The view model turns the selected type and click action into the field codes it
                // expects for the upload.
                val fieldDisplayName = viewModel.getDocumentTypeCode(selectedDocType)
                val fieldId = viewModel.getUploadClickCode(clickType)
                val imagePath =
                    requireContext().filesDir.toString() + "/" + captureFileName
                viewModel.uploadOtherBusinessDocument(
                    imagePath,
                    fieldId, fieldDisplayName
                )
            }
        }
    }


    // Any I/O failure while opening, writing or closing is reported as the same error
    @Throws(IOException::class)
    private fun saveBitmap(bmp: Bitmap, imagePath: String): Boolean {
        try {
            requireContext().openFileOutput(imagePath.trim(), Context.MODE_PRIVATE)
                .use { out ->
                    if (!bmp.compress(Bitmap.CompressFormat.JPEG, 70, out)) {
                        throw IOException("could not save bitmap")
                    }
                }
            return true
        } catch (e: IOException) {
            throw IOException("could not save bitmap")
        }
    }

    /**
     * Upload flow: records the row and type and clears any pending removal, so a later
     * onRemovePhoto does nothing until setBusinessLabel runs again.
     */
    override fun setBusinessType(position: Int, type: OtherBusinessType) {
        selectedPosition = position
        selectedDocType = type
        clickType = RegistrationState.BusinessClickAction.otherBusinessClick
        pendingClick = RegistrationState.RemoveClickAction.noClick
        showImageSourceDialog(false)
    }

    /**
     * Removal flow: the url is unused; the stored position is the row that the observer clears
     * once the view model reports the removal.
     */
    override fun setBusinessLabel(position: Int, url: String) {
        selectedPosition = position
        pendingClick = RegistrationState.RemoveClickAction.otherBusinessRemoveClick
        onRemovePhoto()

    }

    override fun setBusinessValue(position: Int, url: String) {
        // Opens a preview of the already uploaded document without changing the selection state.
        DocumentPreviewDialog.newInstance(url, true).show(childFragmentManager, "")
    }

    override fun isCropEnabled(): Boolean {
        // Returns the remote config value captured at creation, not a live lookup.
        return imageCropFlag
    }

    override fun getDialogTitle(): String {
        return getString(R.string.document)
    }
}
