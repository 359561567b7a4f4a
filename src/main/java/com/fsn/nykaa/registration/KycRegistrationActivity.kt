/*
 * Runs a multi-step KYC registration flow. It builds the network client, repository and view
 * model, binds the layout, and builds the navigation graph in code. The view model's formTracker
 * step drives the screen: each emitted step sets the title, counter and button text, then moves
 * the NavController to that step's fragment. The footer button calls onNextClicked, which advances
 * the view model and records analytics, or closes the activity once the finished step is showing.
 * Back presses open an exit sheet on the first step, close the activity on the finished step and
 * pop the back stack otherwise.
 */
package com.fsn.nykaa.registration

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.authentication.mobile_mapping.repository.RetrofitFactory
import com.fsn.nykaa.databinding.RegistrationBinding
import com.fsn.nykaa.mixpanel.helper.KycEventTracker
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider
import com.fsn.nykaa.registration.data.RegistrationRepositoryImpl
import com.fsn.nykaa.registration.data.RegistrationStep
import com.fsn.nykaa.registration.network.KycApi
import com.fsn.nykaa.registration.otherbusiness.KycOtherBusinessProofFragment
import com.fsn.nykaa.registration.otherbusiness.OtherBusinessNavigation
import com.fsn.nykaa.registration.vm.CustomerViewModelFactory
import com.fsn.nykaa.registration.vm.KycViewModel
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.Dispatchers

class KycRegistrationActivity : AppCompatActivity() {
    private lateinit var binding: RegistrationBinding
    private lateinit var registrationViewModel: KycViewModel
    /**
     * Assigned in onCreate only after the mobile number check passes.
     */
    private lateinit var navController: NavController
    /**
     * Lazy because getString needs the activity's resources. Both proof variants are alternative
     * third steps, so both show "3 of 3". allDone maps to empty title and counter.
     */
    private val stepLabels: Map<RegistrationStep, Pair<String, String>> by lazy {
        mapOf(
            RegistrationStep.general       to Pair(getString(R.string.general_info),       "1 of 3"),
            RegistrationStep.shopAddress   to Pair(getString(R.string.shop_address),        "2 of 3"),
            RegistrationStep.businessProof to Pair(getString(R.string.business_proof),      "3 of 3"),
            RegistrationStep.otherBusinessProof to Pair(getString(R.string.other_business_proof), "3 of 3"),
            RegistrationStep.allDone       to Pair("", ""),
        )
    }


    companion object {
        /**
         * JvmStatic exposes these as static methods on the class, so Java callers need no
         * companion reference.
         */
        @JvmStatic
        fun setButtonEnabled(view: Button, enabled: Boolean) {
            view.isEnabled = enabled
        }

        @JvmStatic
        fun setProgressVisible(view: ProgressBar, isLoading: Boolean) {
            // GONE rather than INVISIBLE, so the idle bar takes no layout space.
            view.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun getApiClient(baseUrl: String): KycApi {
        // The Moshi-backed Retrofit instance shares the user preferences, and create() returns a
        // KycApi implementation backed by it.
        return RetrofitFactory
            .createMoshiRetrofit(
                application,
                baseUrl,
                NKUtils.getUserPrefs(applicationContext)
            )
            .create(KycApi::class.java)
    }

    private fun buildApiBaseUrl(): String {
        // BaseUrlProvider fills in the server part. The path is forced to "/" because Retrofit
        // rejects a base URL that does not end with a slash.
        return BaseUrlProvider.onServer(this, Uri.Builder(), "")
            .encodedPath("/")
            .build()
            .toString()
    }

    private fun getStepProgressOf(step: RegistrationStep): () -> String {
        // Returns a lambda rather than a string. A step missing from stepLabels yields "".
        return {  stepLabels[step]?.second ?: "" }
    }
    private fun getStepTitleOf(step: RegistrationStep): () -> String = {
        stepLabels[step]?.first ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The repository runs its calls on Dispatchers.IO. The factory is needed because
        // KycViewModel takes the repository as a constructor argument.
        val baseUrl = buildApiBaseUrl()
        val registrationApi = getApiClient(baseUrl)
        val dispatcher = Dispatchers.IO
        val userPrefs = NKUtils.getUserPrefs(this)
        val baseUrlProvider = BaseUrlProvider.getInstance(this)
        val repository = RegistrationRepositoryImpl(
            client = registrationApi,
            dispatcher = dispatcher,
            preferences = userPrefs,
            networkHelper = baseUrlProvider
        )
        val viewModelFactory = CustomerViewModelFactory(repository)
        // ViewModelProvider returns the same KycViewModel across configuration changes, so the
        // step state survives rotation.
        registrationViewModel = ViewModelProvider(this, viewModelFactory)[KycViewModel::class.java]

        binding = DataBindingUtil.setContentView(this, R.layout.activity_kyc_registration)
        binding.setViewModel(registrationViewModel)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this
        setupToolbar()

        // A missing or empty number closes the activity before any graph is set or observer
        // attached.
        val mobileNumber = intent?.getStringExtra("mobileNumber")
        if (mobileNumber.isNullOrEmpty()) {
            finish()
            return
        }

        // The layout's fragment container must be a NavHostFragment, or this cast throws.
        val navHost = supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        navController = navHost.navController
        // The graph must be set before observeViewModel, because the observers read
        // currentDestination and navigate.
        navController.setGraph(buildStepsGraph(), null)

        observeViewModel()
        // Runs after the observers are attached, so any step the view model emits in response is
        // handled.
        registrationViewModel.submitMobileNumber(mobileNumber)

        binding.registerSubmit.setOnClickListener { onNextClicked(it) }
    }


    /**
     * The steps' graph, built here: general info first, then the shop address, the business proof
     * (or the other business proofs) and the finished state, joined by the actions the steps use.
     */
    private fun buildStepsGraph(): NavGraph {
        val fragments = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        val graph = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        // Local helper that adds one fragment destination. Each pair maps an action id to its
        // target destination id, and navigate() only resolves actions registered on the current
        // destination.
        fun step(id: Int, fragment: Class<out Fragment>, vararg actions: Pair<Int, Int>) {
            val destination = FragmentNavigator.Destination(fragments)
            destination.id = id
            destination.setClassName(fragment.name)
            actions.forEach { (action, target) -> destination.putAction(action, NavAction(target)) }
            graph.addDestination(destination)
        }
        step(R.id.kycGeneralInfoFragment, KycGeneralInfoFragment::class.java,
            R.id.action_general_to_shop_address to R.id.kycShopAddressFragment)
        step(R.id.kycShopAddressFragment, KycShopAddressFragment::class.java,
            R.id.action_shop_address_to_business to R.id.kycBusinessProofFragment)
        step(R.id.kycBusinessProofFragment, KycBusinessProofFragment::class.java,
            R.id.action_kycBusinessProofFragment_to_otherBusinessProof to R.id.kycOtherBusinessProofFragment,
            R.id.action_business_to_finished_state to R.id.kycFinishedFragment)
        step(R.id.kycOtherBusinessProofFragment, KycOtherBusinessProofFragment::class.java,
            R.id.action_kycOtherBusinessProofFragment_to_kycFinishedFragment to R.id.kycFinishedFragment)
        // The finished state says the registration is complete; the footer's continue button closes it.
        step(R.id.kycFinishedFragment, KycFinishedFragment::class.java)
        // General info is the root, which lets the general step pop back to it.
        graph.setStartDestination(R.id.kycGeneralInfoFragment)
        return graph
    }

    private fun isFinishedDestination() =
        navController.currentDestination?.id == R.id.kycFinishedFragment

    private fun isBusinessProofDestination() =
        navController.currentDestination?.id == R.id.kycBusinessProofFragment

    private fun isGeneralInfoDestination() =
        navController.currentDestination?.id == R.id.kycGeneralInfoFragment

    private fun isOtherBusinessDestination() =
        navController.currentDestination?.id == R.id.kycOtherBusinessProofFragment

    private fun isShopAddressDestination() =
        navController.currentDestination?.id == R.id.kycShopAddressFragment

    private fun onNextClicked(button: View) {
        // On the finished screen the button only records completion and closes. No validation or
        // step change happens.
        if (isFinishedDestination()){
            KycEventTracker.trackKycComplete(this)
            finish()
            return
        }

        // An invalid form shows a toast and does not advance, but the analytics below still run
        // for whatever step formTracker holds.
        if (registrationViewModel.isGeneralFormValid()) {
            registrationViewModel.onNextClicked()
        } else {
            Toast.makeText(applicationContext, getString(R.string.please_select_business_type), Toast.LENGTH_SHORT).show()
        }

        when (registrationViewModel.formTracker.value) {
            RegistrationStep.general -> {

                // The owner name is copied to the User singleton before registration tracking, so
                // the event carries it.
                val user = User.getInstance(this)
                user.setOwnerName(registrationViewModel.generalInfo.value?.ownerName)
                AnalyticsTracker.trackUserRegistration(this, user, "", false, NKUtils.getApiConfigString(this, "store"), true)
                KycEventTracker.trackKycProceed(this)
            }

            RegistrationStep.shopAddress,
            RegistrationStep.businessProof -> {
                KycEventTracker.trackKycProceed(this)
            }

            else -> {}
        }
    }

    //backbutton color
    private fun Toolbar.tintNavigationIcon(@ColorInt color: Int) {
        // mutate() gives the toolbar its own drawable copy, so tinting does not change other views
        // sharing the same icon. Reassigning applies the tinted copy.
        navigationIcon?.mutate()?.let { drawable ->
            drawable.setTint(color)
            navigationIcon = drawable
        }
    }
    private fun observeViewModel() {
        // Every emission updates the title and counter first. Navigation happens only when the
        // current destination differs, so a repeated step does not push a duplicate fragment.
        registrationViewModel.formTracker.observe(this) { step ->
            registrationViewModel.setTitle(getStepTitleOf(step).invoke())
            registrationViewModel.setCounter(getStepProgressOf(step).invoke())

            when (step) {
                RegistrationStep.general -> {
                    registrationViewModel.setButtonText(getString(R.string.title_save_next))
                    if (!isGeneralInfoDestination()) {
                        // runCatching swallows navigation errors, for example an action that is
                        // unknown to the current destination.
                        runCatching {
                            // Returning to general pops back to the root, keeping it, rather than
                            // pushing a new general fragment.
                            navController.popBackStack(R.id.kycGeneralInfoFragment, false)
                        }
                    }
                }

                RegistrationStep.shopAddress -> {
                    registrationViewModel.setButtonText(getString(R.string.title_next))
                    if (!isShopAddressDestination()) {
                        runCatching {
                            navController.navigate(
                                KycGeneralNavigation.toShopAddress()
                            )
                        }
                    }
                }
                // Unlike shopAddress, the button text is set only when a navigation is about to
                // happen.
                RegistrationStep.businessProof -> {
                    if (!isBusinessProofDestination()) {
                        registrationViewModel.setButtonText(getString(R.string.title_next))
                        runCatching {
                            navController.navigate(
                                KycShopAddressNavigation.toBusiness()
                            )
                        }
                    }
                }
                RegistrationStep.otherBusinessProof -> {
                    if (!isOtherBusinessDestination()) {
                        registrationViewModel.setButtonText(getString(R.string.title_next))
                        runCatching {
                            navController.navigate(
                                KycBusinessNavigation.toOtherBusinessProof()
                            )
                        }
                    }
                }

                RegistrationStep.allDone -> {
                    // Hiding the action bar removes the toolbar and its up button on the finished
                    // screen.
                    supportActionBar?.hide()
                    // The completed status is written as soon as allDone is observed, before the
                    // finished fragment is shown.
                    User.getInstance(this).updateNykaaDRegistrationStatus(this, User.NykaaDRegistrationStatus.COMPLETED)


                    registrationViewModel.setButtonText(getString(R.string.btn_continue))
                    if (!isFinishedDestination()) {
                        // isBusinessProofVerified picks the route: the OtherBusinessNavigation
                        // directions when true, the business-to-finished action otherwise.
                        if(registrationViewModel.isBusinessProofVerified) {
                            val action = OtherBusinessNavigation.getKycFinishedDirections()
                            runCatching {
                                navController.navigate(action)
                            }
                        } else {
                            runCatching {
                                navController.navigate(
                                    KycBusinessNavigation.businessToFinishedState()
                                )
                            }
                        }
                    }
                }
            }
        }

        // Every upload state emitted shows its message as a short toast.
        registrationViewModel.uploadClickState.observe(this) { state ->
            Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.kyc_form_toolbar_title)
            setDisplayHomeAsUpEnabled(true)
        }
        binding.toolbar.tintNavigationIcon(ContextCompat.getColor(this, android.R.color.black))
    }

    override fun onBackPressed() {
        // On the finished screen, back closes the activity instead of returning to a completed
        // form.
        if (navController.currentDestination?.id == R.id.kycFinishedFragment) {
            finish()
            return
        }
        AnalyticsTracker.trackCheckoutStart(this)
        Logger.logDebug(
            "KYC_Activity",
            navController.currentDestination?.label.toString()
        )
        // Only the first step asks for confirmation. Later steps use default handling, which pops
        // the fragment back stack.
        if (isGeneralInfoDestination()) {
            ConfirmExitSheet.show(supportFragmentManager)
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow is routed through the same back logic.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so this activity consumes all menu selections.
        return true
    }

}
