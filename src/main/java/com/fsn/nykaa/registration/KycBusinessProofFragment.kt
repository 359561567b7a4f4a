/*
 * Runs the business-proof step of the registration form: a picked document image is rotated, saved
 * as a private JPEG and handed by path to the activity-scoped KycViewModel, and the current
 * document can be removed after a confirmation dialog. Header label clicks set gstOption and
 * gstClickType, which decide what onImageLoaded and onRemovePhoto do next. The binding exists only
 * after onCreateView, which also refreshes the companion headers that the static loadImage sends
 * with image requests.
 */
package com.fsn.nykaa.registration

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.databinding.RegistrationFormBinding3
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.fragments.ImageUploadFragment
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider
import com.fsn.nykaa.registration.data.RegistrationRepositoryImpl
import com.fsn.nykaa.registration.data.RegistrationState.BusinessClickAction
import com.fsn.nykaa.registration.data.RegistrationState.RemoveClickAction
import com.fsn.nykaa.registration.data.RegistrationStep
import com.fsn.nykaa.registration.vm.CustomerViewModelFactory
import com.fsn.nykaa.registration.vm.KycViewModel
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.widget.CustomSnackBar
import com.fsn.nykaa.widget.imagecropper.BitmapLoader
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers

@Suppress("unused")
class KycBusinessProofFragment : ImageUploadFragment() {
  /**
   * Each pick overwrites this same private file, and its full path is what updateGstDocument
   * receives.
   */
  private val fileName = "fileName.jpg"
  /**
   * onImageLoaded turns this into an upload code through getUploadClickCode.
   */
  private var gstOption: BusinessClickAction = BusinessClickAction.noClick
  /**
   * Only the remove label sets gstRemoveClick, and a new pick resets it to noClick.
   */
  private var gstClickType: RemoveClickAction = RemoveClickAction.noClick
  /**
   * Assigned in onCreateView; the binding getter throws if it is read before then.
   */
  private var _binding: RegistrationFormBinding3? = null
  /**
   * Returned by isCropEnabled; it is read from remote config in both onCreate and onCreateView.
   */
  private var imagePickCropEnabled: Boolean = false

  /**
   * Scoped to the activity, so other fragments in the same activity share this KycViewModel; the
   * factory is only used when no instance exists yet.
   */
  private val viewModelLazy: Lazy<KycViewModel> = activityViewModels {
    CustomerViewModelFactory(
      RegistrationRepositoryImpl(
        RegistrationApiFactory.createApi(activity), Dispatchers.IO, NKUtils.getUserPrefs(activity),
        BaseUrlProvider.getInstance(context)
      )
    )
  }

  private val kycViewModel: KycViewModel
    get() {
      return viewModelLazy.value
    }

  private val binding: RegistrationFormBinding3
    get() {
      return _binding!!
    }

  /**
   * Each read builds a new observer: a blank message turns the input layout's error state off, and
   * any other text is shown as the error.
   */
  private val errorObserver: Observer<String>
    get() {
      return Observer { error ->
        binding.inputLayout.isErrorEnabled = !error.isBlank()
        binding.inputLayout.error = error
      }
    }

  /**
   * Clears any pending remove state so that the confirmation in onRemovePhoto cannot fire for this
   * pick.
   */
  private fun onGstClick(v: View) {
    gstOption = BusinessClickAction.gstClick
    gstClickType = RemoveClickAction.noClick
    showImageSourceDialog(false)
  }

  private fun onGstRemoveClick(v: View) {
    gstClickType = RemoveClickAction.gstRemoveClick
    onRemovePhoto()
  }

  /**
   * A null GST number reaches the dialog as an empty string through orEmpty.
   */
  private fun onBusinessProofClick(v: View) {
    showPreviewDialog(
      kycViewModel.getGstNumber(),
      true
    )
  }

  private fun showPreviewDialog(documentId: String?, showCloseButton: Boolean) {
    val editProfileDialog: DocumentPreviewDialog =
      DocumentPreviewDialog.newInstance(documentId.orEmpty(), showCloseButton)
    editProfileDialog.show(
      childFragmentManager, ""
    )
  }

  private fun onOtherProofClick(v: View?) {
    kycViewModel.setBusinessProofVerified(true)
    kycViewModel.setFormTracker(RegistrationStep.otherBusinessProof)
  }

  override fun getDialogTitle(): String {
      return getString(R.string.document)
    }

  override fun isCropEnabled(): Boolean {
    return imagePickCropEnabled
  }

  /**
   * Only gstRemoveClick maps to a field name, "id_proof_document"; every other state gives an
   * empty field, and no dialog is shown.
   */
  override fun onRemovePhoto() {

    val field: String = when (gstClickType) {
      RemoveClickAction.gstRemoveClick -> "id_proof_document"

      else -> {
        ""
      }
    }

    if (0 < field.length) {
      // The confirm callback forwards the field and the clicked view to onRemoveConfirmed.
      NKUtils.showOkCancelDialog(
        requireContext(),
        getString(R.string.title_remove_doc),
        getString(R.string.message_remove_doc),
        null, { onRemoveConfirmed(field, it) },
        getString(R.string.label_cancel),
        getString(R.string.label_remove)
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    imagePickCropEnabled = RemoteConfigHelper.reader.isEnabled("image_pick_crop_feature")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    imagePickCropEnabled = RemoteConfigHelper.reader.isEnabled("image_pick_crop_feature")
    _binding = DataBindingUtil
      .inflate(
        inflater,
        R.layout.kyc_business_proof_form, container, false
      )
    // headers lives in the companion, so every instance and loadImage share the last value written
    // here.
    headers = authHeaders

    return binding.root
  }

  /**
   * Each time this fragment is destroyed, the shared form tracker is set back to the shopAddress
   * step.
   */
  override fun onDestroy() {
    kycViewModel.setFormTracker(RegistrationStep.shopAddress)
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The view model and lifecycle owner are set before loadBusinessInfo, so bound fields can
    // react to what it loads.
    binding.setViewModel(kycViewModel)
    binding.setLifecycleOwner(this)
    kycViewModel.loadBusinessInfo()
    // Every edit of the input reports the businessProof step to the form tracker.
    binding.input.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable?) {
        kycViewModel.updateFormTracker(RegistrationStep.businessProof)
      }
    })

    binding.includedHeader.labelOne.setOnClickListener { onGstClick(it) }
    binding.includedHeader.labelTwo.setOnClickListener { onGstRemoveClick(it) }
    binding.includedHeader.labelThree.setOnClickListener{ onBusinessProofClick(it) }

    // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
    kycViewModel.gstError.observe(viewLifecycleOwner, errorObserver)
    binding.labelTwo.setOnClickListener { it1 -> onOtherProofClick(it1) }
  }


  private fun onRemoveConfirmed(field: String, view: View) {
    kycViewModel.removeGstDocument(field)
  }

  /**
   * A null bitmap does nothing. A failed save or an IOException leaves the run block before any
   * upload or snackbar, so a document is sent only after it has been written.
   */
  override fun onImageLoaded(path: String, bitmap: Bitmap?) {
    bitmap?.run {
      try {
        if (!saveBitmap(BitmapLoader.rotateImageIfRequired(requireContext(), this), fileName)) {
          return@run
        }
      } catch (e: IOException) {
        return@run
      }

      val code = kycViewModel.getUploadClickCode(gstOption)
      // This is the location openFileOutput wrote to, built as the files directory, a slash, and
      // fileName.
      kycViewModel.updateGstDocument(requireContext().getFilesDir().toString() + "/" + fileName, code)
      showSnackBar(getString(R.string.message_doc_upload_success)).show()
    }
  }

  /**
   * INDEFINITE means the bar stays until its dismiss label is tapped; the caller still has to call
   * show.
   */
  private fun showSnackBar(msg: String): CustomSnackBar {
    val csb = CustomSnackBar.create(requireContext())
      .setCustomLayout(R.layout.layout_snackbar_notification_bottom_strip)
      .setDuration(CustomSnackBar.Duration.INDEFINITE)
      .build(binding.root)

    (csb.customView.findViewById<View>(R.id.tv_snackbar_title) as TextView).text = msg
    val dismiss = csb.customView.findViewById<View>(R.id.tv_check_now) as TextView
    dismiss.text = getString(R.string.label_dismiss)
    dismiss.setOnClickListener { v ->
      csb.dismiss()
    }

    return csb
  }

  /**
   * Builds a new map on every read. The stored auth token is URL-encoded as UTF-8 after "token ",
   * and a missing preference falls back to the default passed to getString.
   */
  private val authHeaders: MutableMap<String, String>
    get() {
      val userPrefs = NKUtils.getUserPrefs(requireContext())
      val headers: MutableMap<String, String> = LinkedHashMap()
      headers["Authorization"] = "token " + URLEncoder.encode(
        userPrefs.getString("com.fsn.nykaa.model.objects.User.authToken", ""), "UTF-8"
      )
      headers["Content-Type"] = "application/x-www-form-urlencoded"

      return headers
    }

  /**
   * Returns true only if the file opens and JPEG compression at quality 70 succeeds. A failed
   * compress is rethrown as IOException, so both failures end in the same catch, and use closes
   * the stream either way.
   */
  private fun saveBitmap(bmp: Bitmap, outFileName: String): Boolean {
    var res = true
    try {
      requireContext()
        .openFileOutput(outFileName, Context.MODE_PRIVATE)
        .use { fOut ->
          if (!bmp.compress(Bitmap.CompressFormat.JPEG, 70, fOut)) {
            throw IOException("could not save bitmap")
          }
        }
    } catch (e: IOException) {
      res = false
    }
    return res
  }

  companion object {
    // Request headers for document image loads, refreshed in onCreateView.
    private var headers: Map<String, String> = LinkedHashMap()

    @JvmStatic
    fun loadImage(iv: AppCompatImageView, url: String?) {
      // A null or empty URL shows the placeholder and makes no request.
      if (null == url || url.length == 0) {
        iv.setImageResource(R.drawable.placeholder_logo)
        return
      }

      // Sends the shared headers with the request, passes placeholder_logo in both drawable slots,
      // and asks for WEBP at quality 100.
      ImageLoader2
        .getInstance()
        .loadImage(
          iv,
          url,
          R.drawable.placeholder_logo,
          R.drawable.placeholder_logo,
          Bitmap.CompressFormat.WEBP,
          100,
          ImageScaleType.None,
          headers
        )
    }

  }
}
