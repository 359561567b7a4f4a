/*
 * Runs the account menu screen. On view creation it reads the cached user and fills a RecyclerView
 * with options parsed from a remote-config JSON. It also subscribes to the account and credit view
 * models, whose LiveData drive the progress bar, user refresh, logout dialog and
 * mobile-verification strip. Row clicks come back through the ActionListener methods, and
 * onOptionSelected routes each option type to an activity, fragment or dialog. Logout goes through
 * a child dialog whose callbacks ask the view model to log out; when the view model's logout flag
 * turns true, clearUserSession wipes local data and restarts at the splash screen.
 */
package com.fsn.nykaa.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.SplashScreenActivity;
import com.fsn.nykaa.activities.OfferLandingActivity;
import com.fsn.nykaa.activities.Subscription.MySubscriptionsActivity;
import com.fsn.nykaa.activities.V2MyAccountActivity;
import com.fsn.nykaa.activities.WishListActivity;
import com.fsn.nykaa.adapter.V2MyAccountAdapter;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.search.SearchHistoryManager;
import com.fsn.nykaa.authentication.mobile_mapping.model.MobileMappingAPIsResponse;
import com.fsn.nykaa.authentication.mobile_mapping.viewmodel.MobileMappingViewModel;
import com.fsn.nykaa.authentication.mobile_mapping.views.MobileMappingBottomSheet;
import com.fsn.nykaa.authentication.resetPassword.view.ResetPasswordActivity;
import com.fsn.nykaa.authentication.utils.GoogleSignInHelper;
import com.fsn.nykaa.authentication.utils.SessionCheckScheduler;
import com.fsn.nykaa.authentication.views.fragment.LogoutDialogFragment;
import com.fsn.nykaa.authentication.views.fragment.SignupNavigationListener;
import com.fsn.nykaa.checkout_v2.views.activities.CouponsActivity;
import com.fsn.nykaa.checkout_v2.views.activities.SavedPaymentOptionActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2ShippingAddressActivity;
import com.fsn.nykaa.database.room.manager.CheckoutCacheManager;
import com.fsn.nykaa.database.room.manager.ProductCacheManager;
import com.fsn.nykaa.events.AddressEvent;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.mixpanel.constants.AuthEvent;
import com.fsn.nykaa.mixpanel.constants.GeneralEvent;
import com.fsn.nykaa.mixpanel.helper.AccountEventTracker;
import com.fsn.nykaa.mixpanel.helper.AppEventTracker;
import com.fsn.nykaa.model.MyAccountOptions;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider;
import com.fsn.nykaa.payment.PaymentGatewayProvider;
import com.fsn.nykaa.profile.delete.presentation.ui.fragment.AccountDeleteFragment;
import com.fsn.nykaa.profile_section.fragments.MyProfileFragment;
import com.fsn.nykaa.help_center.views.activities.HelpCenterHomeActivity;
import com.fsn.nykaa.profile_section.fragments.NykaaDProfileFragment;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.viewmodel.ViewModelHelper;
import com.fsn.nykaa.viewmodel.model.LoadingState;
import com.fsn.nykaa.viewmodel.provider.MyAccountViewModel;
import com.fsn.nykaa.wallet.views.activities.NykaaWalletActivity;
import com.fsn.nykaa.widget.WebSessionHelper;
import com.fsn.payments.enums.NykaaCreditStatus;
import com.fsn.payments.infrastructure.api.response.credit.NykaaCreditGetDataResponse;
import com.fsn.payments.infrastructure.api.response.credit.NykaaCreditLoanInfo;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.CreditDataRefreshEvent;
import com.fsn.payments.infrastructure.navigation.NavigationFlowHolder;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.storage.CreditDataPreferences;
import com.fsn.payments.viewmodel.ViewModelAccess;
import com.fsn.payments.viewmodel.provider.CreditViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as both the adapter's action listener and the logout dialog's listener, so row clicks and
 * dialog choices both arrive in this fragment.
 */
public class V2MyAccountFragment extends Fragment implements V2MyAccountAdapter.ActionListener, SignupNavigationListener {
    /**
     * Created anew each time logout enters LOADING and dismissed on finish or failure; null until
     * the first logout attempt.
     */
    protected ProgressDialog progressDialog;
    /**
     * The annotated views are assigned by ButterKnife in onCreateView and are null before that
     * binding runs.
     */
    @BindView(R.id.rlMyAccountsContainer)
    protected RelativeLayout mRlMyAccountsContainer;
    @BindView(R.id.rvMyAccounts)
    protected RecyclerView mRvMyAccounts;
    /**
     * This id is taken from the payment library's R class rather than the app's, so the layout
     * must declare the bar under that id.
     */
    @BindView(com.razorpay.R.id.progressBar)
    protected ProgressBar mProgressBar;
    @BindView(R.id.rl_verify_mobile)
    protected RelativeLayout rlVerifyMobile;
    @BindView(R.id.tv_verify_now)
    protected TextView tvVerifyMobileNow;
    @BindView(R.id.tv_info_text)
    protected TextView tvInfoTextStrip;
    @BindView(R.id.cvLogout)
    protected LinearLayout llLogout;

    /**
     * Seeded from the cached user singleton in onCreateView and replaced by every non-null user
     * emission; the option list and the reset-password screen both read it.
     */
    private User user;
    /**
     * Last known address handed to the address screen; updated from the user, from the address
     * screen's result and from AddressEvent, and may be null.
     */
    private Address address;
    private V2MyAccountAdapter adapter;
    private MyAccountViewModel accountViewModel;
    /**
     * Stored in onAttach and used instead of requireContext throughout; several paths cast it to
     * V2MyAccountActivity, so the fragment must be hosted by that activity.
     */
    private Context context;
    /**
     * Created lazily by loadCreditData; it stays null when the registration status is not
     * approved, which is why observeViewModel checks it.
     */
    private CreditViewModel creditViewModel;


    /**
     * Appends a fixed questionnaire path and query to the host base URL and opens the result full
     * screen in OfferLandingActivity, with back navigation allowed inside the web view.
     */
    private void openBeautyPortfolio() {
        Uri uri = BaseUrlProvider.getInstance(context).buildBaseUrl("/", "host_api_url").build();
        String contextUrl = uri.toString() + "user/portfolio_questionnaire?root=review-listing&mode=fullscreen";

        if (!TextUtils.isEmpty(contextUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("offer_url", contextUrl);
            bundle.putBoolean("webview_url_can_go_back", true);
            Intent intent = new Intent(requireActivity(), OfferLandingActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * The extra tells the coupons screen that it was opened from this account page.
     */
    private void openCoupons(){
        Intent intent = new Intent(context, CouponsActivity.class);
        intent.putExtra("is_from_my_accounts" , true);
        startActivity(intent);
    }

    private void openSavedPayments(){
        startActivity(new Intent(context, SavedPaymentOptionActivity.class));
    }

    private void openWallet(){
        startActivity(new Intent(context, NykaaWalletActivity.class));
    }

    /**
     * Does nothing when the user has no reset-password source; otherwise it passes that source
     * together with the phone number and email to the reset screen.
     */
    private void openResetPassword(){
        if (!TextUtils.isEmpty(user.getResetPasswordSource())) {
            Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
            intent.putExtra("is_from_my_accounts" , true);
            intent.putExtra("source_of_login" , user.getResetPasswordSource());
            intent.putExtra("phone_number" , user.getMobileNumber());
            intent.putExtra("email" , user.getEmailAddress());
            startActivity(intent);
        }
    }

    /**
     * Started for result with request code 101; onActivityResult reads the returned address under
     * the same code, so the two numbers must stay in step. The current address is sent as a
     * Parcelable and may be null.
     */
    private void openAddressScreen() {
        Intent intent = new Intent(context, V2ShippingAddressActivity.class);
        intent.putExtra("address_key",(Parcelable) address);
        intent.putExtra("from_which_screen", "screen_my_accounts");
        startActivityForResult(intent, 101);
    }

    private void openSubscriptions() {
        Intent intent = new Intent(context, MySubscriptionsActivity.class);
        startActivity(intent);
    }

    private void openWishlist() {
        Intent intent = new Intent(context, WishListActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the strip with the KYC message and hides the verify button only when registration is
     * NOT_STARTED or INCOMPLETE; any other status hides the whole strip. For example, INCOMPLETE
     * leaves the strip visible with "verify now" gone.
     */
    private void updateVerifyMobileVisibility() {
        if (User.NykaaDRegistrationStatus.NOT_STARTED.equals(user.getNykaaDRegistrationStatus()) || User.NykaaDRegistrationStatus.INCOMPLETE.equals(user.getNykaaDRegistrationStatus())) {
            rlVerifyMobile.setVisibility(View.VISIBLE);
            tvInfoTextStrip.setText(context.getResources().getString(R.string.complete_kyc_to_become_verify_retailer));
            tvVerifyMobileNow.setVisibility(View.GONE);
        } else {
            rlVerifyMobile.setVisibility(View.GONE);
        }
    }

    /**
     * Captures the mapping response in the click lambda, so the bottom sheet opens with the data
     * that was current when this status arrived.
     */
    private void setVerifyMobileClickListener(MobileMappingAPIsResponse response) {
        tvVerifyMobileNow.setOnClickListener((View view) -> showMobileNumberDialog(response, view));
    }

    /**
     * Reached only when the user's mobile is not verified. It asks the activity-scoped mapping
     * view model to load a suggested number, then sends each status emission to
     * handleMobileVerificationStatus for as long as the view lives.
     */
    private void observeMobileVerification() {
        MobileMappingViewModel mobileMappingViewModel = ViewModelHelper.getInstance().getMobileMappingViewModel(getActivity());
        mobileMappingViewModel.loadSuggestedMobileNumber(getActivity());
        mobileMappingViewModel.getMappingStatus().observe(getViewLifecycleOwner(), (String status) -> handleMobileVerificationStatus(mobileMappingViewModel, status));
    }

    /**
     * Parses the option list from the remote-config key and appends a delete-account entry when
     * that flag is on. It drops the reset-password entry when the user should not see it. A parse
     * error is logged, and the list built up to that point is returned, so a bad config gives an
     * empty or partial menu rather than a crash.
     */
    private List<MyAccountOptions> loadAccountOptions() {

        List<MyAccountOptions> options = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(RemoteConfigManager.getStringValue("my_accounts_revamp_new"));

            JSONArray optionsArray = jsonObject.optJSONArray("options");

            // A config without an "options" array keeps the empty list, though the delete-account
            // entry can still be added below.
            if (optionsArray != null) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<MyAccountOptions>>() {
                }.getType();
                options = gson.fromJson(optionsArray.toString(), listType);
            }


            if (RemoteConfigHelper.isEnabled("ss_account_delete")){
                MyAccountOptions deleteAccount = new MyAccountOptions();
                deleteAccount.setTitle(getString(R.string.delete_account));
                deleteAccount.setType(MyAccountOptions.MyAccountOptionsTypes.DELETE_ACCOUNT.getType());
                options.add(deleteAccount);
            }

            // The removal goes through MyAccountOptions.equals with a probe that carries only a
            // type, so it removes an entry only if equals compares by type.
            if (user!=null && !user.isShowResetPassword()){
                MyAccountOptions optionToRemove = new MyAccountOptions();
                optionToRemove.setType(MyAccountOptions.MyAccountOptionsTypes.RESET_PASSWORD.getType());
                options.remove(optionToRemove);
            }
        } catch (Exception e) {
            Logger.logDebug("Exception"," :"+e.getLocalizedMessage());
        }
        return options;
    }

    /**
     * Signs the shared sign-in helper out; clearUserSession calls this near the end of its
     * cleanup.
     */
    private void clearAuthSession() {
        GoogleSignInHelper.getInstance().signOut();
    }

    /**
     * Observers are tied to the view lifecycle, so they stop when the view is destroyed and are
     * added again on each onCreateView. The user-details status drives the progress bar, user data
     * refreshes the list, the logout result drives the dialog and the logout flag triggers session
     * clearing.
     */
    private void observeViewModel() {
        accountViewModel.getUserDetailsStatus().observe(getViewLifecycleOwner(), this::handleLoadingState);
        accountViewModel.getUserLiveData().observe(getViewLifecycleOwner(), this::handleUserUpdate);
        accountViewModel.getLogoutResult().observe(getViewLifecycleOwner(), this::handleLogoutState);
        accountViewModel.getLogoutStatus().observe(getViewLifecycleOwner(), this::handleLogoutFlag);

        // Credit is observed only if loadCreditData has already created the view model, which
        // onCreateView does before calling this method.
        if (creditViewModel != null) {
            creditViewModel.getCreditDetailsLiveData().observe(getViewLifecycleOwner(), this::handleCreditResponse);
        }
    }

    /**
     * Must run after ButterKnife binding. It builds the adapter from the remote-config options
     * and, when a cached user exists, gives that user to the adapter and seeds the address from
     * it.
     */
    private void setupRecyclerView() {
        List<MyAccountOptions> options = loadAccountOptions();
        mRvMyAccounts.setLayoutManager(new LinearLayoutManager(context));
        adapter = new V2MyAccountAdapter(context, options, this);
        mRvMyAccounts.setAdapter(adapter);
        if (user != null) {
            address = user.getAddress();
            adapter.setUser(user);
        }
    }

    /**
     * When the view model reports that actions are blocked for this status, the strip is shown and
     * the verify button is wired. Otherwise the registration-status rule decides the strip.
     */
    private void handleMobileVerificationStatus(MobileMappingViewModel viewModel, String status) {
        if (viewModel.isActionToBeBlocked(status)) {
            rlVerifyMobile.setVisibility(View.VISIBLE);
            setVerifyMobileClickListener(viewModel.getMappingResponse());
        } else {
            updateVerifyMobileVisibility();
        }
    }

    /**
     * LOADING shows the bar and every other state hides it. An error is shown only for
     * LOADING_FAILED with a non-null error, and only while the fragment still holds a context.
     */
    private void handleLoadingState(LoadingState loadingState
    ) {
        if (loadingState == LoadingState.LOADING) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);

            if (context != null) {
                if (loadingState == LoadingState.LOADING_FAILED) {
                    NykaaResponseListener.ApiError2 error = loadingState.getNykaaError();
                    if (error != null) {
                        showError(error);
                    }
                }
            }
        }
    }

    /**
     * A non-null user replaces the field and updates the adapter. It then applies the
     * registration-status strip if isMobileVerified is 1, or starts observing mobile verification
     * otherwise. The options are rebuilt because reset-password visibility depends on the user.
     */
    private void handleUserUpdate(User user) {
        if (user != null) {
            this.user = user;
            if (adapter != null) {
                address = user.getAddress();
                adapter.setUser(user);
            }
            if (this.user.isMobileVerified() == 1) {
                updateVerifyMobileVisibility();
            } else {
                observeMobileVerification();
            }

           // The adapter is already set at this point because onCreateView calls setupRecyclerView
           // before it registers this observer.
           adapter.setOptions(loadAccountOptions());
        } else {
            // A null emission clears pending changes on the user this fragment already holds.
            this.user.clearChanges(context);
        }
    }

    /**
     * LOADING builds and shows a new progress dialog. LOADING_FINISHED and LOADING_FAILED dismiss
     * it if it is still showing, and failure also toasts the error text. Any exception thrown here
     * is swallowed.
     */
    private void handleLogoutState(LoadingState loadingState) {
        try {
            switch (loadingState) {
                case LOADING: {
                    progressDialog = NKUtils.createProgressDialogWithMessage(context, "Logging Out ...");
                    progressDialog.show();
                    break;
                }
                case LOADING_FINISHED: {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
                }
                case LOADING_FAILED: {
                    Toast.makeText(context, loadingState.getError(), Toast.LENGTH_LONG).show();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The Boolean is unboxed, so the LiveData must emit a non-null value; only true starts the
     * session clearing.
     */
    private void handleLogoutFlag(Boolean shouldLogout) {
        if (shouldLogout) {
            clearUserSession();
        }
    }

    /**
     * Reads the stored loan info and checks, case-insensitively, whether its onboarding status is
     * not registered, in progress or approved; missing loan info counts as none of these.
     */
    private void handleCreditResponse(NykaaCreditGetDataResponse response) {
        NykaaCreditLoanInfo model = PaymentUtils.getCreditLoanInfo(context);
        boolean showCredit = (model != null && (NykaaCreditStatus.NOT_REGISTERED.getNykaaCreditStatusStringValue().equalsIgnoreCase(model.getCreditOnboardingStatus())
                || NykaaCreditStatus.IN_PROGRESS.getNykaaCreditStatusStringValue().equalsIgnoreCase(model.getCreditOnboardingStatus())
                || NykaaCreditStatus.APPROVED.getNykaaCreditStatusStringValue().equalsIgnoreCase(model.getCreditOnboardingStatus())));

        if (showCredit) {
            if (adapter != null) {
                adapter.setShowCreditActivate(false);
            }
        } else {
            if (adapter != null) adapter.setShowCreditActivate(false);
        }
    }

    private void onLogoutClicked(View v) {
        onLogoutRequested();
    }

    /**
     * Hides the strip, then opens the bottom sheet with the response's number and status. It also
     * passes an editable flag, which is true only for an explicit TRUE, so null means not
     * editable, and the screen name used for analytics.
     */
    private void showMobileNumberDialog(MobileMappingAPIsResponse response, View view) {
        rlVerifyMobile.setVisibility(View.GONE);
        MobileMappingBottomSheet sheet = new MobileMappingBottomSheet();
        Bundle args = new Bundle();
        args.putString("user_mobile_number", response.getMobileNumber());
        args.putString("user_mobile_number_status", response.getStatus());
        args.putBoolean("user_mobile_number_editable", Boolean.TRUE.equals(response.getEditingAllowed()));
        args.putString("user_mobile_number_pagename", AnalyticsTracker.ScreenName.MyAccounts_V2.name());
        sheet.setArguments(args);
        sheet.show(getFragmentManager(), MobileMappingBottomSheet.class.getName());
    }


    /**
     * Creates the credit view model on first use, then clears its repository; the result arrives
     * through the credit LiveData observed in observeViewModel.
     */
    private void loadCreditData() {
        if (creditViewModel == null) {
            creditViewModel = ViewModelAccess.getInstance().getCreditViewModel(this);
        }
        creditViewModel.clearCreditRepository();
    }


    /**
     * Error code 1003 gets an icon dialog with title and message. Codes that NKUtils treats as
     * wallet requests get a snackbar with a Close action, and anything else gets a plain snackbar
     * on the container.
     */
    private void showError(NykaaResponseListener.ApiError2 info) {

        if (info.getErrorCode() == 1003) {
            NKUtils.showDialogWithIcon(context, info.getTitle(), info.getMessage(), info.getErrorCode());
        } else if (NKUtils.isWalletRequest(info.getErrorCode())) {
            NKUtils.showActionSnackBar(info.getMessage(), context, mRlMyAccountsContainer, "Close");
        } else {
            NKUtils.showSnackBarDefault(context, mRlMyAccountsContainer, info.getMessage());
        }

    }

    /**
     * Opens the address screen, then overrides the transition with the slide animations; the cast
     * needs the context to be an Activity.
     */
    private void openAddresses() {
        openAddressScreen();
        ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }



    /**
     * Called back from the logout dialog. It sends the current token under "token", records a
     * "logout from all devices" event and asks the view model to log out with the flag set to
     * true. Nothing happens if the view model or the context is missing.
     */
    @Override
    public void onLoginRequested() {
        if (accountViewModel != null && context != null) {
            HashMap<String, String> map = new HashMap<>();
            User currentUser = User.getInstance(context);
            if (currentUser != null) {
                map.put("token", currentUser.getAuthenticationToken());
            }

            AccountEventTracker.trackLogoutComplete("logout from all devices", requireContext());
            accountViewModel.logout(context, map, true);
            accountViewModel.isLoading = true;
        }
    }

    /**
     * Opens the URL intent that the payments navigation flow builds for the "MYPROFILE" source
     * with an empty URL.
     */
    @Override
    public void onCreditActivateRequested() {
        startActivity(NavigationFlowHolder.getFlowInstance().getOpenUrlIntent(context, "MYPROFILE", ""));
    }

    /**
     * Tracks the profile click, then asks the hosting activity to add the profile fragment.
     */
    @Override
    public void onEditProfileRequested() {
        AppEventTracker.trackEvent(GeneralEvent.PROFILE_CLICK.getEventString(), new JSONObject(), context);
        ((V2MyAccountActivity) context).addFragment(new MyProfileFragment(context));
    }

    /**
     * Requires a network connection before any routing; when offline, a toast is shown and nothing
     * opens. Types are compared case-insensitively against each enum type string, and an unknown
     * type does nothing. For example, a config entry whose type matches WISHLIST in any case opens
     * WishListActivity.
     */
    @Override
    public void onOptionSelected(int position, MyAccountOptions option) {
        if (!NKUtils.isNetworkConnected(context)) {
            Toast.makeText(context, getString(R.string.connect_to_internet), Toast.LENGTH_LONG).show();
            return;
        }

        if (option != null) {
            if (context != null) {
                if (MyAccountOptions.MyAccountOptionsTypes.ORDERS.getType().equalsIgnoreCase(option.getType())) {
                    ((V2MyAccountActivity) context).openMyOrders();
                } else if (MyAccountOptions.MyAccountOptionsTypes.WISHLIST.getType().equalsIgnoreCase(option.getType())) {
                    openWishlist();
                } else if (MyAccountOptions.MyAccountOptionsTypes.COUPONS.getType().equalsIgnoreCase(option.getType())) {
                    openCoupons();
                } else if (MyAccountOptions.MyAccountOptionsTypes.WALLET.getType().equalsIgnoreCase(option.getType())) {
                    openWallet();
                } else if (MyAccountOptions.MyAccountOptionsTypes.SAVED_PAYMENTS.getType().equalsIgnoreCase(option.getType())) {
                    openSavedPayments();
                }
                else if (MyAccountOptions.MyAccountOptionsTypes.ADDRESS.getType().equalsIgnoreCase(option.getType())) {
                    // The address click is tracked before the screen opens.
                    AppEventTracker.trackEvent(GeneralEvent.ADDRESSES_CLICK.getEventString(), new JSONObject(), context);
                    openAddresses();
                } else if (MyAccountOptions.MyAccountOptionsTypes.LOYALTY_PROGRAM.getType().equalsIgnoreCase(option.getType())) {
                    ((V2MyAccountActivity) context).openLandingPage(null, option.getActionUrl());
                } else if (MyAccountOptions.MyAccountOptionsTypes.SUBSCRIPTION.getType().equalsIgnoreCase(option.getType())) {
                    openSubscriptions();
                } else if (MyAccountOptions.MyAccountOptionsTypes.LANDING_PAGE.getType().equalsIgnoreCase(option.getType())) {
                    ((V2MyAccountActivity) context).openLandingPage(null, option.getActionUrl());
                }
                else if(MyAccountOptions.MyAccountOptionsTypes.RESET_PASSWORD.getType().equalsIgnoreCase(option.getType())){
                    openResetPassword();
                }
                else if (MyAccountOptions.MyAccountOptionsTypes.BEAUTY_PORTFOLIO.getType().equalsIgnoreCase(option.getType())) {
                    openBeautyPortfolio();
                } else if (MyAccountOptions.MyAccountOptionsTypes.BUSINESS_PROFILE.getType().equalsIgnoreCase(option.getType())) {
                    // Tracks the same profile event as edit profile, but then adds the business
                    // profile fragment instead.
                    AppEventTracker.trackEvent(GeneralEvent.PROFILE_CLICK.getEventString(), new JSONObject(), context);
                    ((V2MyAccountActivity) context).addFragment(new NykaaDProfileFragment());
                } else if (MyAccountOptions.MyAccountOptionsTypes.HELP_CENTER.getType().equalsIgnoreCase(option.getType())) {
                    startActivity(new Intent(context, HelpCenterHomeActivity.class));
                } else if(MyAccountOptions.MyAccountOptionsTypes.DELETE_ACCOUNT.getType().equalsIgnoreCase(option.getType())){
                    // Shown through the child fragment manager, so the dialog belongs to this
                    // fragment.
                    AccountDeleteFragment.newInstance().show(getChildFragmentManager(), null);
                }
            }
        }
    }

    /**
     * Tracks the logout start and adds the dialog with state loss allowed, so a click that arrives
     * after state has been saved still shows the dialog instead of throwing.
     */
    @Override
    public void onLogoutRequested() {
        LogoutDialogFragment dialog = new LogoutDialogFragment();
        dialog.setListener(this);
        AppEventTracker.trackEvent(AuthEvent.LOGOUT_START.getEventString(), new JSONObject(), context);
        getChildFragmentManager().beginTransaction().add(dialog, "logout_dialog")
                .commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the address screen opened with request code 101
        switch (requestCode) {
            case 101:
                // Result codes 103, 105 and 100 take the address from the returned intent when
                // there is one, and 107 clears the address. Any other code leaves it unchanged.
                switch (resultCode) {
                    case 103:
                    case 105:
                    case 100: {
                        if (data != null) {
                            address = data.getParcelableExtra("address_key");
                        }
                        break;
                    }
                    case 107: {
                        address = null;
                        break;
                    }

                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        // The context is stored before super.onAttach so it is set before any later callback.
        this.context = context;
        super.onAttach(context);
    }  @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the payments bus that delivers CreditDataRefreshEvent to onEventComing.
        EventBus2.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound first because setupRecyclerView and the listeners use them. The account
        // view model is then fetched for the activity, credit data is loaded only for approved
        // registration, observers are attached and business info is requested.
        View root = inflater.inflate(R.layout.v2_fragment_my_account, container, false);
        ButterKnife.bind(this, root);
        user = User.getInstance(context);

        setupRecyclerView();

        if (accountViewModel == null) {
            accountViewModel = ViewModelHelper.getInstance().getProviderViewModel(getActivity());
        }

        // Relies on User.getInstance having returned a non-null user above.
        if (User.NykaaDRegistrationStatus.APPROVED.equals(user.getNykaaDRegistrationStatus())) {
            loadCreditData();
        }

        observeViewModel();
        accountViewModel.fetchBusinessInfo();


        llLogout.setOnClickListener(this::onLogoutClicked);


        return root;
    }

    /**
     * A greenrobot subscription, registered in onStart and unregistered in onDestroy; it keeps the
     * address in step with default-address changes made elsewhere.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onDefaultAddressUpdated(AddressEvent evt) {
        address = evt.getAddress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEventComing(CreditDataRefreshEvent event) {
        loadCreditData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set through the hosting activity, which must be a V2MyAccountActivity.
        if (context != null) {
            ((V2MyAccountActivity) context).setActivityTitle(context.getResources().getString(R.string.title_activity_my_account));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered guard stops a second registration when onStart runs again after onStop,
        // since greenrobot EventBus throws on double registration.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Mirrors onLoginRequested, except that the token goes under "key", the event is a plain
     * "logout", the logout flag is false and isLoading is set false. There is no context check
     * here.
     */
    @Override
    public void onSignupCancelled() {
        if (accountViewModel !=  null) {
            HashMap<String, String> map = new HashMap<>();
            User currentUser = User.getInstance(context);
            if (currentUser != null) {
                map.put("key", currentUser.getAuthenticationToken());
            }
            AccountEventTracker.trackLogoutComplete("logout", getContext());
            accountViewModel.logout(context, map, false);
            accountViewModel.isLoading = false;
        }
    } public void clearUserSession()  {
        AnalyticsTracker.trackHomeView(context );
        AnalyticsTracker.trackCheckoutStep(context );
        User.clearUser(context );
        User.userStatus = User.UserStatus.LoginPending;
        NKUtils.clearTutorialPrefs(context );
        new CheckoutCacheManager(context ).clearAllItemsAsync();
        SearchHistoryManager.getInstance( context ).clearHistory();
        SharedPreferences oPreferences = PreferenceManager.getDefaultSharedPreferences(context  );
        // The default shared preferences are cleared entirely, not key by key.
        oPreferences.edit().clear().apply();
        WebSessionHelper.clearWebData(context  );
        AppPreferences.setConfigStale(context , true);
        PaymentGatewayProvider.getRazorPayGateway().clearData();
        new CreditDataPreferences(context ).clear();
        new ProductCacheManager(context ).clearProductCacheAsync();
        clearAuthSession();
        SharedPreferences sharedPreferences = context .getSharedPreferences("com.fsn.nykaa.user_preferences.ola_postpaid_eligible", Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().apply();
        AnalyticsTracker.trackAppBackground(context );
        AnalyticsTracker.logUiAction(V2MyAccountActivity.myAccountPage, AnalyticsTracker.UiAction.LogOut);
        AnalyticsTracker.trackOffersView(context );
        AppPreferences.clearClevertapUpdate(context );
        new SessionCheckScheduler().cancelWork(context );
        Intent intent = new Intent(context , SplashScreenActivity.class);
        intent.putExtra("com.fsn.nykaa.SplashScreenActivity.skip_basic_sync", true);
        intent.putExtra("com.fsn.nykaa.WelcomeLoginActivity.disbaleautologin", true);
        // CLEAR_TASK with NEW_TASK, together with finishAffinity, leaves no account screens on the
        // back stack behind the splash screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().finishAffinity();
        startActivity(intent);
        getActivity().finish();
    }
}
