/*
 * A bottom sheet that shows a message, a title, a cross icon and two sets of action buttons, and
 * reports user actions through a NavigationCallback. newInstance stores the texts and callbacks in
 * fields, and onCreateView inflates the binding that every public styling and visibility method
 * needs. Those methods check binding.isInitialized and do nothing when called before the view is
 * inflated, so they must run after onCreateView. onViewCreated fills the texts, optionally hands
 * childFragmentManager to a FragmentCallback, calls onDismiss and then wires the buttons.
 * onDestroy reports onBack.
 */
package com.fsn.nykaa.common.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.fsn.nykaa.common.presentation.callBacks.FragmentCallback
import com.fsn.nykaa.common.presentation.callBacks.NavigationCallback
import com.fsn.nykaa.databinding.FragmentCommonPositiveNegativeBinding
import com.fsn.nykaa.plp.view.ui.NavigationBarBottomSheet
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.show
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils

class CommonPositiveNegativeFragment: NavigationBarBottomSheet() {
    companion object {
        @JvmStatic
        fun newInstance(
            title: String,
            message: String,
            showContainer: Boolean,
            commonPositiveNegativeCallback: NavigationCallback,
            childCallback: FragmentCallback?
        ): CommonPositiveNegativeFragment {
            // The values are written into fields, not into a Bundle of arguments.
            val fragment = CommonPositiveNegativeFragment()
            fragment.message = message
            fragment.title = title
            fragment.showContainer = showContainer
            fragment.positiveNegativeCallback = commonPositiveNegativeCallback
            fragment.childCallback = childCallback
            return fragment
        }
    }

    private var title: String = ""
    private var message: String = ""

    private var positiveNegativeCallback: NavigationCallback? = null
    private var childCallback: FragmentCallback? = null
    /**
     * The child container is shown only when this is true and childCallback is non-null.
     */
    private var showContainer: Boolean = false
    /**
     * Set in onCreateView; every access outside onViewCreated is guarded by isInitialized.
     */
    private lateinit var binding: FragmentCommonPositiveNegativeBinding

    fun dismissDialog() {
        dismiss()
    }

    fun hideNegativeButton() {
        if (::binding.isInitialized) {
            binding.apply {
                NdnNgUtils.hide(btnNegative)
            }
        }
    }

    fun showCrossIcon() {
        if (::binding.isInitialized) {
            binding.apply {
                ivCross.show()
            }
        }
    }

    fun hideCrossIcon() {
        if (::binding.isInitialized) {
            binding.apply {
                NdnNgUtils.hide(ivCross)
            }
        }
    }
    fun showTopImage(){
        if (::binding.isInitialized) {
            binding.apply {
                imgTopImage.show()
            }
        }
    }
    /**
     * Makes btnNegative and btnPositive visible and hides clBottomButtonContainer;
     * showBottomContainer does the reverse.
     */
    fun hideButtons(){
        if (::binding.isInitialized) {
            binding.apply {
                btnNegative.show()
                btnPositive.show()
                NdnNgUtils.hide(clBottomButtonContainer)
            }
        }
    }

    fun hideTopImage(){
        if (::binding.isInitialized) {
            binding.apply {
                NdnNgUtils.hide(imgTopImage)
            }
        }
    }
    fun showBottomContainer(){
        if (::binding.isInitialized) {
            binding.apply {
                NdnNgUtils.hide(btnNegative)
                NdnNgUtils.hide(btnPositive)
                clBottomButtonContainer.show()
            }
        }
    }
    /**
     * color is a color resource id, resolved through the view's context, not a packed ARGB value.
     */
    fun setTitleColor(color:Int){
        if (::binding.isInitialized) {
            binding.apply {
                titleText.setTextColor(ContextCompat.getColor(subtitleText.context, color))
            }
        }
    }
    /**
     * style is a style resource id applied with TextView.setTextAppearance.
     */
    fun setTitleTextAppearance(style:Int){
        if (::binding.isInitialized) {
            binding.apply {
                titleText.setTextAppearance(style)
            }
        }
    }
    fun setMessageTextAppearance(style:Int){
        if (::binding.isInitialized) {
            binding.apply {
                subtitleText.setTextAppearance(style)
            }
        }
    }
    fun setMessageColor(color:Int){
        if (::binding.isInitialized) {
            binding.apply {
                subtitleText.setTextColor(ContextCompat.getColor(subtitleText.context, color))
            }
        }
    }
    /**
     * drawable is a drawable resource id loaded through the context of subtitleText.
     */
    fun setPositiveBackground(drawable:Int){
        if (::binding.isInitialized) {
            binding.apply {
                btnPositive.setBackground(ContextCompat.getDrawable(subtitleText.context, drawable))
            }
        }
    }
    /**
     * Replaces the back-arrow drawable that onViewCreated sets by default, so call it after
     * onViewCreated or it is overwritten.
     */
    fun setCrossImage(buttonIcon: Int) {
        if (::binding.isInitialized) {
            binding.apply{
                ivCross.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        buttonIcon
                    )
                )
            }
        }
    }
    fun setNegativeText(negativeText:String){
        if (::binding.isInitialized) {
            binding.apply{
                btnNegative.text= negativeText
            }
        }
    }
    fun setPositiveText(positiveText:String){
        if (::binding.isInitialized) {
            binding.apply{
                btnPositive.text = positiveText
            }
        }
    }
    /**
     * Called at the end of onViewCreated; until then button taps do nothing.
     */
    private fun bindClickListeners() {
        if (::binding.isInitialized) {
            binding.apply {
                // btnPositive and quaternaryButton both report onCancel, while btnNegative and
                // secondaryButton both report onRetry.
                btnPositive.setOnClickListener {
                    onPositiveClicked(it)
                }
                btnNegative.setOnClickListener {
                    onNegativeClicked(it)
                }
                quaternaryButton.setOnClickListener {
                    onPositiveDialogClicked(it)
                }
                secondaryButton.setOnClickListener {
                    onNegativeDialogClicked(it)
                }
            }
        }
    }

    private fun onPositiveClicked(v: View) {
        positiveNegativeCallback?.onCancel()
    }

    private fun onNegativeClicked(v: View) {
        positiveNegativeCallback?.onRetry()
    }

    private fun onPositiveDialogClicked(v: View) {
        positiveNegativeCallback?.onCancel()
    }

    private fun onNegativeDialogClicked(v: View) {
        positiveNegativeCallback?.onRetry()
    }

    /**
     * Closing uses dismiss; once the fragment is destroyed, onDestroy reports onBack.
     */
    private fun onCloseClicked(v:View) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigning binding here is what lets the guarded setters take effect.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_positive_negative, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destruction, whatever button or path closed the sheet.
        positiveNegativeCallback?.onBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivCross.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_back_arrow_dark
            )
        )
        binding.ivCross.setOnClickListener {
            onCloseClicked(it)
        }
        // titleText carries the message and subtitleText the title
        binding.titleText.text = message
        binding.subtitleText.text = title
        // Both conditions are required, for example showContainer true with a null childCallback
        // still hides the container.
        if (showContainer && childCallback!=null) {
            binding.flFragmentContainer.show()
            // The callback receives the child manager so it can place its own fragment in
            // flFragmentContainer.
            childCallback?.attachFragmentManager(childFragmentManager)
        } else {
            NdnNgUtils.hide(binding.flFragmentContainer)
        }

        // Reported after the texts and container are set up but before the click listeners exist.
        positiveNegativeCallback?.onDismiss()
        bindClickListeners()
    }

}
