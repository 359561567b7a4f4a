/*
 * Shows a list of out-of-stock cart items: newInstance stores them in the arguments, and
 * onCreateView inflates the binding, attaches the adapter, then shows the widget with the list or
 * hides it.
 */
package com.fsn.nykaa.cart2.outofstock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fsn.nykaa.cart2.outofstock.adapter.OutOfStockAdapter
import com.fsn.nykaa.databinding.OutOfStockWidgetBinding
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show

class OutOfStockFragment : Fragment(R.layout.fragment_out_of_stock_widget) {

    /**
     * Assigned in setupRecyclerView before updateVisibility uses it, so that order must hold.
     */
    private lateinit var outOfStockWidgetAdapter: OutOfStockAdapter

    companion object {
        private val TAG: String = OutOfStockFragment::class.java.simpleName

        /**
         * The list lives in the arguments, so a fragment the system re-creates keeps it. A fragment
         * built any other way has null oosItems, and the widget is hidden.
         */
        fun newInstance(oosItemsList: ArrayList<CartItem>): OutOfStockFragment {
            val fragment = OutOfStockFragment()
            fragment.arguments = Bundle().apply { putParcelableArrayList("oos_items", oosItemsList) }
            return fragment
        }
    }

    private lateinit var binding: OutOfStockWidgetBinding
    /**
     * Read from the arguments on first access and cached for the fragment's lifetime, even if the
     * arguments change later.
     */
    private val oosItems by lazy { arguments?.getParcelableArrayList<CartItem>("oos_items") }

    private fun updateVisibility() {
         // An empty but non-null list still shows the root layout with no rows; only a missing
         // list hides it.
         oosItems?.let {
             binding.clRootLayout.show()
             outOfStockWidgetAdapter.submitList(it)
        } ?: binding.clRootLayout.hide()
    }

    private fun setupRecyclerView() {
        outOfStockWidgetAdapter = OutOfStockAdapter(requireContext())
        binding.outOfStockRecycler.adapter = outOfStockWidgetAdapter
        updateVisibility()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Logger.logDebug(TAG,"onCreateView called")
        // The binding must exist before setupRecyclerView reads it; each new view replaces both
        // binding and adapter.
        binding = OutOfStockWidgetBinding.inflate(inflater, container, false)
        setupRecyclerView()
        return binding.root
    }

}
