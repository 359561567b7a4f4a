/*
 * Builds an argument-free NavDirections for one navigation action id; the private constructor
 * leaves the companion factory as the only entry point.
 */
package com.fsn.nykaa.hometabs.presentation.ui.tabfragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fsn.nykaa.superstore.R

class BrandsListDirections private constructor() {
    companion object {
        fun toBrandsList(): NavDirections = ActionOnlyNavDirections(R.id.action_brandsFragment_to_brandsListFragment)
    }
}
