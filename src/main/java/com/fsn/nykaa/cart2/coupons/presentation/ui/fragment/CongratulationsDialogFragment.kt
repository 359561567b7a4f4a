/*
 * Shows a dialog reporting a coupon saving, with the discount text appended to the congratulations
 * string. The discount arrives only through the constructor, so a dialog that Android recreates
 * has null and is dismissed in onCreate. The binding is inflated in onCreateView and filled in
 * onViewCreated, in that order.
 */
package com.fsn.nykaa.cart2.coupons.presentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fsn.nykaa.databinding.LayoutCouponCodeAppliedBinding
import com.fsn.nykaa.superstore.R

class CongratulationsDialogFragment(
    private val discount: String? = null,
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the fragment manager, the dialog no longer has the amount saved.
        if (discount == null) dismiss()
    }

    /**
     * Only assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: LayoutCouponCodeAppliedBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = LayoutCouponCodeAppliedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty discount shows the string alone; a discount of "100" gives the string, one
        // space, then "100".
        if (discount == "") {
            binding.couponTitleText.text = getString(R.string.congratulations_you_saved)
        } else {
            binding.couponTitleText.text =
                getString(R.string.congratulations_you_saved) + " " + discount
        }

    }
}
