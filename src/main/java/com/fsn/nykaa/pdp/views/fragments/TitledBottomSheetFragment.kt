/*
 * Shows a bottom sheet with an optional title and another fragment nested inside it. newInstance
 * puts the title in the arguments and hands the inner fragment over directly through the
 * insideFragment field. onViewCreated shows or hides the title based on the arguments. Only when
 * insideFragment has been set does it place that fragment in frameLayout through the child
 * fragment manager. A sheet created any way other than newInstance has no inner fragment, and
 * frameLayout stays empty.
 */
package com.fsn.nykaa.pdp.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fsn.nykaa.databinding.ProductDetailsBottomSheetBinding
import com.fsn.nykaa.superstore.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TitledBottomSheetFragment : BottomSheetDialogFragment() {
    lateinit var binding: ProductDetailsBottomSheetBinding
    lateinit var insideFragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the transparent
        // bottom-sheet style takes effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = ProductDetailsBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = arguments?.getString(titleKey)
        // newInstance always stores a non-null title, so the GONE branch runs only when the
        // arguments lack this key.
        if (title != null) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = title
        } else {
            binding.titleText.visibility = View.GONE
        }

        // This guard avoids the exception a lateinit property throws when read before it is
        // assigned.
        if (::insideFragment.isInitialized) {

            val fragmentManager = childFragmentManager
            val fragmentTransaction =
                fragmentManager.beginTransaction()
            // replace removes any fragment already in frameLayout, so running this again does not
            // stack copies.
            fragmentTransaction.replace(R.id.frameLayout, insideFragment)
            fragmentTransaction.commit()
        }
    }

    companion object {
        private val titleKey = "title"

        lateinit var pendingInsideFragment: Fragment

        fun newInstance(title: String, inSideFragment: Fragment): TitledBottomSheetFragment {

            val bundle = Bundle()
            bundle.putString(titleKey, title)
            pendingInsideFragment = inSideFragment


            val fragment = TitledBottomSheetFragment()
            fragment.arguments = bundle
            // The inner fragment is assigned directly instead of being put in the bundle, so it
            // lives only on this instance.
            fragment.insideFragment = inSideFragment


            return fragment
        }

    }
}
