/*
 * Shows the signed-in user's profile screen. When the view is created it builds a repository from
 * the address API service, a base URL provider and the IO dispatcher, gets a ProfileViewModel
 * through a factory and binds it to the layout. It then starts the profile load and watches three
 * LiveData streams that drive the loading bar, the bound response and error toasts. The activity's
 * action bar is hidden in onCreate and shown again in onDestroy, and the toolbar's back arrow pops
 * the fragment back stack.
 */
package com.fsn.nykaa.profile_section.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fsn.nykaa.databinding.ProfileViewBinding
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider
import com.fsn.nykaa.profile_section.ProfileViewModel
import com.fsn.nykaa.registration.data.ProfileRepositoryImpl
import com.fsn.nykaa.registration.network.ShopAddressApi
import com.fsn.nykaa.registration.vm.ProfileViewModelFactory
import com.fsn.nykaa.viewmodel.model.LoadingState
import kotlinx.coroutines.Dispatchers

/**
 * Error toasts use the Context passed in here, or the fragment's own context when it was
 * re-created without one.
 */
class MyProfileFragment(private val mContext: Context? = null) : Fragment() {
    private lateinit var binding: ProfileViewBinding
    private lateinit var nykaaDMyProfileViewModel: ProfileViewModel
    /**
     * Each fragment instance creates its own API service when the fragment object is constructed,
     * before any lifecycle callback runs.
     */
    private val apiService = ApiClientHolder.ApiClientFactory.create(
        ShopAddressApi::class.java
    )

    /**
     * Needs the ViewModel and binding to be assigned first, so onCreateView calls it only after
     * both exist; the observers are tied to the view lifecycle and stop when the view is
     * destroyed.
     */
    fun observeViewModel() {
        nykaaDMyProfileViewModel.loadingState.observe(viewLifecycleOwner) { state ->
            binding.loadingBar.visibility = if (state == LoadingState.LOADING) View.VISIBLE else View.GONE
        }
        nykaaDMyProfileViewModel.profileState.observe(viewLifecycleOwner) { response ->
            binding.setResponse(response)
        }
        nykaaDMyProfileViewModel.errorLiveData.observe(
            viewLifecycleOwner
        ) { err: Exception ->
            Toast.makeText(
                mContext ?: requireContext(),
                err.message, Toast.LENGTH_LONG
            ).show()
        }

    }

    /**
     * Pairs with onDestroy, which shows the bar again; if the host is not an AppCompatActivity,
     * both steps do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val repository = ProfileRepositoryImpl(
            apiService,
            BaseUrlProvider.getInstance(context),
            Dispatchers.IO
        )
        val factory = ProfileViewModelFactory(repository)
        // ViewModelProvider uses the factory only when this fragment has no stored
        // ProfileViewModel yet, so a repository built on a later view creation goes unused.
        nykaaDMyProfileViewModel = ViewModelProvider(this,factory).get(ProfileViewModel::class.java)
        binding = ProfileViewBinding.inflate(inflater, container, false)
        binding.setProfileModel(nykaaDMyProfileViewModel)
        // Runs on every view creation, before the observers attach; LiveData hands its latest
        // value to an observer when it attaches, so a result that arrives early is still shown.
        nykaaDMyProfileViewModel.loadMyProfile()
        observeViewModel()
        binding.toolbar.setNavigationOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        return binding.root
    }

    /**
     * The bar is restored only when the fragment itself is destroyed, not when just its view is,
     * so it stays hidden while the fragment sits on the back stack.
     */
    override fun onDestroy() {
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        super.onDestroy()
    }
}
