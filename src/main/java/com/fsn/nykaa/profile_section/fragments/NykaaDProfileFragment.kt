/*
 * Shows a business profile screen backed by ProfileViewModel: it loads the profile, previews
 * uploaded documents and lets the user edit and submit a landmark. onCreateView builds the
 * repository, factory and view model, binds the layout, starts the profile load and then registers
 * observers. From then on the observers drive the progress bar, the bound profile data, error
 * toasts and the landmark result message. The support action bar is hidden in onCreate and shown
 * again in onDestroy.
 */
package com.fsn.nykaa.profile_section.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fsn.nykaa.databinding.FragmentNykaaDBusinessProfileBinding
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider
import com.fsn.nykaa.profile_section.ProfileViewModel
import com.fsn.nykaa.registration.DocumentPreviewDialog
import com.fsn.nykaa.registration.data.ProfileRepositoryImpl
import com.fsn.nykaa.registration.network.ShopAddressApi
import com.fsn.nykaa.registration.vm.ProfileViewModelFactory
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.viewmodel.model.LoadingState
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers

class NykaaDProfileFragment : Fragment() {

    private lateinit var binding: FragmentNykaaDBusinessProfileBinding
    private lateinit var profileViewModel: ProfileViewModel
    /**
     * Created when the fragment is constructed and handed to the repository built in onCreateView.
     */
    private val apiService: ShopAddressApi = ApiClientHolder.create(ShopAddressApi::class.java)

    private fun observeViewModel() {
        // This observer and the landmarkStatus observer both set the same progress bar, so the
        // last emission wins. For example, a finished profile load hides the bar even while a
        // landmark update is still LOADING.
        profileViewModel.loadingState.observe(viewLifecycleOwner) { loadingState ->
            binding.progressBar.visibility = if (loadingState == LoadingState.LOADING) View.VISIBLE else View.GONE
        }

        profileViewModel.profileState.observe(viewLifecycleOwner) { profileData ->
            binding.setResponse(profileData)
        }

        profileViewModel.errorLiveData.observe(viewLifecycleOwner) { throwable ->
            Toast.makeText(context, throwable.message, Toast.LENGTH_LONG).show()
        }

        profileViewModel.landmarkResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // A success carries no server message, so the local string is shown.
                    val message = getString(R.string.landmark_updated)
                    showSnackbar(message)
                }
                is ApiResult.Failure -> {
                    // A failure with a null server message falls back to the generic error string.
                    val message = result.message ?: getString(R.string.error_something_wrong)
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
                else -> Unit
            }
        }

        profileViewModel.landmarkStatus.observe(viewLifecycleOwner) { status ->
            binding.progressBar.visibility = if (status == LoadingState.LOADING) View.VISIBLE else View.GONE
        }
    }

    private fun setLandmarkTextColor(colorRes: Int) {
        context?.let {
            binding.uploadedDocText.setTextColor(ContextCompat.getColor(it, colorRes))
        }
    }

    private fun showSnackbar(message: String) {
        // The snackbar is created with empty text because the message is carried by the inflated
        // custom layout instead.
        val snackbar = view?.let { Snackbar.make(it, "", Snackbar.LENGTH_LONG) }
        val customSnackbarView = layoutInflater.inflate(R.layout.custom_snakbar_view, null)
        val snackBarMessageTextView: TextView = customSnackbarView.findViewById(R.id.snackBarMessage)
        snackBarMessageTextView.text = message
        // A transparent background and zero padding leave only the custom layout visible, and
        // index 0 puts it first in the snackbar layout.
        snackbar?.view?.setBackgroundColor(Color.TRANSPARENT)
        (snackbar?.view as Snackbar.SnackbarLayout).apply {
            setPadding(0, 0, 0, 0)
            addView(customSnackbarView, 0)
        }
        snackbar?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val baseUrlProvider = BaseUrlProvider.getInstance(context)
        val repository = ProfileRepositoryImpl(apiService, baseUrlProvider, Dispatchers.IO)
        val viewModelFactory = ProfileViewModelFactory(repository)
        // The provider is scoped to this fragment, so the factory only builds a new view model
        // when none exists yet, for instance not after a configuration change.
        profileViewModel = ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java]

        binding = FragmentNykaaDBusinessProfileBinding.inflate(inflater, container, false)
        binding.setProfileListener(profileViewModel)

        // The observers below are attached after the load starts; LiveData hands them the latest
        // value when they attach.
        profileViewModel.loadMyProfile()
        observeViewModel()

        context?.let {
            // The persistent bar is shown only when the user's registration status is COMPLETED;
            // any other status hides it.
            binding.persistentBarLayout.visibility = if (User.getInstance(it).nykaaDRegistrationStatus != User.NykaaDRegistrationStatus.COMPLETED) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        binding.gstFrontPreviewButton.setOnClickListener {
            // Reads the current profile value at click time, so a click before the profile has
            // loaded, or with no document URL, does nothing.
            val idDocUrl = profileViewModel.profileState.value?.documents?.idProofDocument
            idDocUrl?.let { url ->
                DocumentPreviewDialog.newInstance(url, true).show(childFragmentManager, "")
            }
        }

        binding.otherCertificatePreviewButton.setOnClickListener {
            val certificateDocUrl = profileViewModel.profileState.value?.documents?.businessCertificationDocument
            certificateDocUrl?.let { url ->
                DocumentPreviewDialog.newInstance(url, true).show(childFragmentManager, "")
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }

        // Toggles between editing the landmark and submitting the edited value
        binding.uploadedDocText.setOnClickListener {
            // The state is kept in the label text itself. "Edit" enables the field and greys the
            // label, which stays unclickable until the text changes. Any other label text submits
            // the field and locks it again.
            if (binding.uploadedDocText.text == getString(R.string.edit_landmark)) {
                binding.uploadedDocText.setText(R.string.update_landmark)
                binding.landmarkWidget.binding.nykaaDTextEt.isEnabled = true
                setLandmarkTextColor(R.color.warm_grey)
                binding.uploadedDocText.isClickable = false
            } else {
                binding.uploadedDocText.setText(R.string.edit_landmark)
                binding.landmarkWidget.binding.nykaaDTextEt.isEnabled = false
                // The cached address state gets the new landmark before the update request. The
                // local value therefore changes whatever the server replies.
                profileViewModel.addressState.value?.landmark = binding.landmarkWidget.binding.nykaaDTextEt.text.toString()
                profileViewModel.updateAddressLandmark(binding.landmarkWidget.binding.nykaaDTextEt.text.toString())
            }
        }

        binding.landmarkWidget.binding.nykaaDTextEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Any edit to the landmark, including one that restores the old text, makes the
                // label clickable again so the value can be submitted.
                setLandmarkTextColor(R.color.selector_text_pink_grey)
                binding.uploadedDocText.isClickable = true
            }
        })

        return binding.root
    }

    override fun onDestroy() {
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        super.onDestroy()
    }
}
