/*
 * Hosts the wallet screens. In onCreate it inflates the view binding, installs the toolbar as the
 * action bar with an up arrow that goes back, builds the navigation graph in code and hands it to
 * the layout's host fragment. Fragments then call the public methods to set the title, show or
 * hide the wallet balance button and the FAQ button. Each of these does nothing when no support
 * action bar exists, and setupToolbar creates one.
 */
package com.fsn.nykaa.wallet.presentation.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.fsn.nykaa.databinding.WalletActivityBinding
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.openOfferLanding
import com.fsn.nykaa.utils.show

class WalletActivity : WalletHiltActivity() {

    companion object {
        /** The wallet FAQ page; the home tabs' FAQ button opens it too. */
        const val FAQ_URL = "https://shop.example/wallet-faqs.html"
    }

    /**
     * Assigned first in onCreate; every helper below reads it, so none may run before onCreate.
     */
    private lateinit var activityWalletBinding: WalletActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding and its content view must be in place before setupToolbar and
        // setupNavigation, which look up views and the host fragment inside it.
        activityWalletBinding = WalletActivityBinding.inflate(layoutInflater)

        setContentView(activityWalletBinding.root)
        setupToolbar()
        setupNavigation()
    }

    /**
     * The wallet's graph, built here in the layout's navigation host: the wallet info page first,
     * with its action to the transaction history.
     */
    private fun setupNavigation() {
        // The layout must hold a NavHostFragment under this id, or the cast throws.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val fragments = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        // The graph uses the provider's graph navigator, while both destinations share its
        // fragment navigator.
        val graph = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        val info = FragmentNavigator.Destination(fragments)
        info.id = R.id.walletInfoFragment
        info.setClassName(WalletInfoFragment::class.java.name)
        // Registers the action id on the info destination, so the info fragment can move to the
        // transactions page by that id.
        info.putAction(R.id.action_walletInfoFragment_to_walletTransactionsFragment, NavAction(R.id.walletTransactionsFragment))
        graph.addDestination(info)
        val transactions = FragmentNavigator.Destination(fragments)
        transactions.id = R.id.walletTransactionsFragment
        transactions.setClassName(WalletTransactionsFragment::class.java.name)
        graph.addDestination(transactions)
        // The info page opens first, and setGraph is given no start arguments.
        graph.setStartDestination(R.id.walletInfoFragment)
        navController.setGraph(graph, null)
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = activityWalletBinding.toolbarWallet
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowCustomEnabled(false)
            it.setDisplayHomeAsUpEnabled(true)
            // Because the mask equals the flag, this sets only the home-as-up bit and leaves the
            // other options as set above.
            it.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP)
        }
        // The up arrow behaves the same as the system back key.
        toolbar.setNavigationOnClickListener { handleBackClick() }
        setToolbarTitle(getString(R.string.wallet))
    }

    private fun handleBackClick() {
        onBackPressed()
    }

    /**
     * Opens FAQ_URL through openOfferLanding with both flags false.
     */
    private fun openFaqPage(view: View) {
        openOfferLanding(FAQ_URL, false, false)
    }

    /**
     * The title goes into the layout's own title view, because the action bar's own title display
     * is turned off in setupToolbar.
     */
    fun setToolbarTitle(title: String?) {
        if (supportActionBar != null) {
            activityWalletBinding.titleText.text = title
        }
    }

    fun hideWalletButton() {
        if (supportActionBar != null) {
            hide(activityWalletBinding.clActionBarWalletButton)
        }
    }
    fun hideFaqButton() {
        if (supportActionBar != null) {
            hide(activityWalletBinding.clActionBarFaqButton)
        }
    }

    /**
     * Makes the balance button visible and writes the given text into the title of the footer
     * binding.
     */
    fun showWalletBalance(balance: String) {
        if (supportActionBar != null) {
            show(activityWalletBinding.clActionBarWalletButton)
            activityWalletBinding.footer.title.text = balance
        }

    }

    fun showFaqButton() {
        if (supportActionBar != null) {
            show(activityWalletBinding.clActionBarFaqButton)
            activityWalletBinding.header.tcCardTv.text = getString(R.string.faq_label)
            // Sets the header's card image to open the FAQ page, and each call replaces the
            // previous listener.
            activityWalletBinding.header.tcCardImageContainer.setOnClickListener { openFaqPage(it) }
        }
    }
}
