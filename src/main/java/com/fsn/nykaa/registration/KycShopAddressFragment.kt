/*
 * Shows the shop-address step of the KYC form, backed by the same activity-scoped KycViewModel as
 * the other steps. Pin-code error messages from the view model are observed and shown on
 * passwordLayout. Edits in the name, email, password and confirm inputs are reported as
 * shopAddress-step changes, and edits in passwordInput also start a pin-code lookup. The landmark
 * hint is built from two separately sized strings. When the fragment is destroyed, the shared
 * tracker is set back to the general step.
 */
package com.fsn.nykaa.registration

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.databinding.RegistrationFormBinding
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider
import com.fsn.nykaa.registration.data.RegistrationRepositoryImpl
import com.fsn.nykaa.registration.data.RegistrationStep
import com.fsn.nykaa.registration.vm.CustomerViewModelFactory
import com.fsn.nykaa.registration.vm.KycViewModel
import com.fsn.nykaa.superstore.R
import kotlinx.coroutines.Dispatchers

class KycShopAddressFragment : Fragment() {
    /**
     * lateinit, so reading binding before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding : RegistrationFormBinding
    private val binding: RegistrationFormBinding
        get() = _binding

    // Shared with the hosting activity so every KYC step works on the same form state
    private val viewModel: KycViewModel by activityViewModels<KycViewModel>(
        factoryProducer = {
            val repository = RegistrationRepositoryImpl(
                RegistrationApiFactory.createApi(activity),
                Dispatchers.IO, NKUtils.getUserPrefs(activity),
                BaseUrlProvider.getInstance(context)
            )
            CustomerViewModelFactory(repository)
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.kyc_shop_address_form, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, while the activity-scoped view model is still reachable,
        // and sets the shared tracker to the general step whenever this fragment is destroyed.
        viewModel.setFormTracker(RegistrationStep.general)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setRegistrationViewModel(viewModel)
        binding.lifecycleOwner = this

        // Tied to viewLifecycleOwner so the observer is removed with the view. A blank message
        // turns the error display off, and any non-blank message is shown as the error.
        viewModel.pinCodeError.observe(viewLifecycleOwner) {
            binding.passwordLayout.isErrorEnabled = it.isNotBlank()
            binding.passwordLayout.error = it
        }

        binding.nameInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun afterTextChanged(input: Editable?) {
                viewModel.updateFormTracker(RegistrationStep.shopAddress)
            }

        })

        binding.emailInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun afterTextChanged(input: Editable?) {
                viewModel.updateFormTracker(RegistrationStep.shopAddress)
            }

        })

        binding.passwordInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun afterTextChanged(input: Editable?) {
                // Every edit to this input starts a pin-code lookup before the tracker is updated,
                // so typing a six-character value triggers six lookups.
                viewModel.fetchPinCodeDetails()
                viewModel.updateFormTracker(RegistrationStep.shopAddress)
            }

        })

        binding.confirmPasswordInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun afterTextChanged(input: Editable?) {
                viewModel.updateFormTracker(RegistrationStep.shopAddress)
            }

        })

        // The dimensions are converted to whole pixels, and AbsoluteSizeSpan with an int argument
        // reads them as pixels.
        val landmarkTextSize = resources.getDimensionPixelSize(R.dimen.landmark_textSize)
        val optionalTextSize = resources.getDimensionPixelSize(R.dimen.optional_textSize)
        // Each span covers the whole string, from 0 to its length, so the heading and the subtext
        // keep different sizes.
        val spannableHeading = SpannableString(getString(R.string.landmark)).apply {
            setSpan(AbsoluteSizeSpan(landmarkTextSize), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        val spannableSubText = SpannableString(getString(R.string.optional)).apply {
            setSpan(AbsoluteSizeSpan(optionalTextSize), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        // TextUtils.concat keeps the spans of both parts, and the plain space between them carries
        // no size span.
        val finalText = TextUtils.concat(spannableHeading, " ", spannableSubText)
        // Setting the hint on the layout rather than on the input lets the layout draw the sized,
        // multi-part text as its label.
        binding.phoneLayout.hint = finalText
    }
}
