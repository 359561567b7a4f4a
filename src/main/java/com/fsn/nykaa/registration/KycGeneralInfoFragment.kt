/*
 * Shows the general-info step of the KYC registration form and binds it to a KycViewModel shared
 * with the host activity. In onViewCreated the remote-config entry "nykaad_config" is parsed once
 * into config. That value decides whether a clickable terms link is added after the helper text,
 * and it supplies the URL the link opens in OfferLandingActivity. The email, password and confirm
 * fields each report every edit by calling updateFormTracker with the general step. binding is
 * filled in onCreateView and read only through getBinding, so onCreateView must run before
 * onViewCreated touches it.
 */
package com.fsn.nykaa.registration

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.activities.OfferLandingActivity
import com.fsn.nykaa.databinding.RegistrationFormBinding4
import com.fsn.nykaa.firebase.remoteconfig.model.NykaaDConfig
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider
import com.fsn.nykaa.registration.data.RegistrationRepositoryImpl
import com.fsn.nykaa.registration.data.RegistrationStep
import com.fsn.nykaa.registration.vm.CustomerViewModelFactory
import com.fsn.nykaa.registration.vm.KycViewModel
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.JsonParser
import kotlinx.coroutines.Dispatchers

class KycGeneralInfoFragment : Fragment() {
    /**
     * Stays null until onCreateView assigns it, and getBinding throws if it is read before then.
     */
    private var binding: RegistrationFormBinding4? = null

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
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.kyc_general_info_form, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().viewModel = viewModel
        getBinding().lifecycleOwner = this
        // config is nullable, so every use below guards it, either with a safe call or with an
        // explicit null check.
        val config = JsonParser.getClassFromJson<NykaaDConfig>(
            RemoteConfigManager.getStringValue("nykaad_config"), NykaaDConfig::class.java
        )
        getBinding().helperText.setText(
            SpannableStringBuilder()
                .append(getString(R.string.terms_text_new))
                .append(" ")
                .also {
                    // Records the length after the terms text and the trailing space, so the span
                    // only covers text appended after this point.
                    val start = it.length
                    val tncClick = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val bundle = Bundle()
                            // If config is null, the extra is put with a null value.
                            bundle.putString("offer_url", config?.registrationTnc)
                            val intent = Intent(requireActivity(), OfferLandingActivity::class.java)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            requireActivity().overridePendingTransition(
                                R.anim.enter_from_right,
                                R.anim.exit_to_left
                            )
                        }

                        // Draws the link underlined in the kyc_secondary colour in place of the
                        // default link style.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = true
                            ds.color = ContextCompat.getColor(
                                requireContext(),
                                R.color.kyc_secondary
                            )
                        }
                    }
                    // The link text is added only when a non-blank URL exists. Otherwise start
                    // equals it.length and the span covers an empty range, for example 20..20 when
                    // the prefix is 20 characters, so no text is clickable.
                    if (config != null && !config.registrationTnc.isNullOrBlank()) {
                        it.append(getString(R.string.terms_applied))
                    }
                    it.setSpan(tncClick, start, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
        )
        // Without a LinkMovementMethod, touches on the TextView never reach the ClickableSpan's
        // onClick.
        getBinding().helperText.movementMethod = LinkMovementMethod()

        // afterTextChanged runs after every change to the field, so the tracker is refreshed on
        // each keystroke.
        getBinding().emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
            override fun afterTextChanged(input: Editable?) {
                viewModel.updateFormTracker(RegistrationStep.general)
            }
        })

        getBinding().passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
            override fun afterTextChanged(input: Editable?) {
                viewModel.updateFormTracker(RegistrationStep.general)
            }
        })

        getBinding().confirmEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
            override fun afterTextChanged(input: Editable?) {
                viewModel.updateFormTracker(RegistrationStep.general)
            } })
    }

    /**
     * Throws NullPointerException if called before onCreateView has set binding.
     */
    private fun getBinding(): RegistrationFormBinding4 = binding!!
}
