/*
 * Registers the user for credit and hands off to a redirect page. onCreate reads landingPage and
 * creditPartner from the arguments and sends the register request through CreditViewModel at once;
 * onCreateView clears the stored credit preferences and starts observing the loading state and the
 * response. Loading shows the progress bar, and a failure shows an error dialog whose Cancel
 * finishes the activity. A response with IN_PROGRESS or APPROVED status and a redirection URL
 * opens that URL in a Custom Tab and finishes the activity, and any other non-null response just
 * finishes it. The permission and activity-result handlers serve a web view file chooser: code 99
 * opens an image picker with a camera option, code 100 returns the chosen image to
 * filePathCallback, and code 102 grants a pending web permission request.
 */
package com.fsn.payments.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.fsn.payments.ColorRes2;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.enums.NykaaCreditStatus;
import com.fsn.payments.infrastructure.api.request.NykaaCreditUserRegisterRequest;
import com.fsn.payments.infrastructure.api.response.NykaaCreditUserRegisterResponse;
import com.fsn.payments.infrastructure.bundle.BundleBuilder;
import com.fsn.payments.infrastructure.navigation.container.FragmentContainerSettings;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.util.storage.CreditDataPreferences;
import com.fsn.payments.viewmodel.ViewModelAccess;
import com.fsn.payments.viewmodel.model.LoadingState;
import com.fsn.payments.viewmodel.provider.CreditViewModel;

import java.io.File;

public class NykaaCreditRegisterFragment extends Fragment implements FragmentContainerSettings {
    private WebView webView;
    private ProgressBar progressBar;
    private RelativeLayout container;
    private String landingPage;
    private String creditPartner;
    private CreditViewModel viewModel;
    /**
     * Pending web file-chooser callback; each path that answers it sets it to null afterwards, so
     * it is answered once.
     */
    private ValueCallback filePathCallback;
    /**
     * openFileChooser builds its picker intent from this, so it must be set before that method
     * runs.
     */
    private WebChromeClient.FileChooserParams fileChooserParams;
    /**
     * Package-private so CreditCancelCallback can finish the hosting activity through it.
     */
    Context context;
    /**
     * File URI the camera is told to write to, used as the result when the chooser returns no data
     * URI.
     */
    private Uri cameraImageUri = null;

    /**
     * Pairs with readArguments: both go through BundleBuilder, so the keys stay in step.
     */
    public static Bundle createArguments(String landingPage, String creditPartner) {
        BundleBuilder builder = new BundleBuilder();
        builder.setLandingPage(landingPage);
        builder.setCreditPartner(creditPartner);
        return builder.build();
    }

    private void readArguments() {
        BundleBuilder builder = new BundleBuilder(this);
        landingPage = builder.getLandingPage();
        creditPartner = builder.getCreditPartner();
    }

    private void observeViewModel() {
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again on each onCreateView. A value already posted is delivered once the
        // observer becomes active.
        viewModel.getRegisterLiveData().observe(getViewLifecycleOwner(), this::onRegisterState);
        viewModel.getRegisterResponseLiveData().observe(getViewLifecycleOwner(), this::onRegisterResponse);
    }

    private void registerUser() {
        // onCreate is the first caller, so the view model is fetched here before observeViewModel
        // needs it.
        if(viewModel == null) {
            viewModel = ViewModelAccess.getInstance().getCreditViewModel(this);
        }
        NykaaCreditUserRegisterRequest nykaaCreditUserRegisterRequest = new NykaaCreditUserRegisterRequest();
        nykaaCreditUserRegisterRequest.setLandingPage(landingPage);
        nykaaCreditUserRegisterRequest.setCreditPartner(creditPartner);
        viewModel.registerCreditUser(nykaaCreditUserRegisterRequest);
    }

    /**
     * Any state other than LOADING hides the bar; only LOADING_FAILED also shows the error dialog.
     */
    private void onRegisterState(LoadingState state) {
        if (state == LoadingState.LOADING) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            if (state == LoadingState.LOADING_FAILED) {
                // The dialog's Cancel finishes the activity through CreditCancelCallback, and OK
                // leaves the screen as it is.
                PaymentUtils.showError(context, state.getError(), new CreditCancelCallback(NykaaCreditRegisterFragment.this));
            }
        }
    }

    private void onRegisterResponse(NykaaCreditUserRegisterResponse nykaaCreditUserRegisterResponse) {
        if (nykaaCreditUserRegisterResponse != null) {
            // Statuses are compared without regard to case: "approved" with a non-empty URL opens
            // the tab, while "APPROVED" with an empty URL goes to the else branch and only
            // finishes.
            if ((NykaaCreditStatus.IN_PROGRESS.getNykaaCreditStatusStringValue().equalsIgnoreCase(nykaaCreditUserRegisterResponse.getCreditOnboardingStatus())
                    || NykaaCreditStatus.APPROVED.getNykaaCreditStatusStringValue().equalsIgnoreCase(nykaaCreditUserRegisterResponse.getCreditOnboardingStatus()))
                    && !TextUtils.isEmpty(nykaaCreditUserRegisterResponse.getRedirectionUrl())) {
                openCustomTab(getActivity(), nykaaCreditUserRegisterResponse.getRedirectionUrl());
                // The activity is finished right after the tab is launched, so going back from the
                // tab does not return to this screen.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                ((AppCompatActivity) context).finish();
            }
        }
    }

    /**
     * A null context does nothing. Any exception while building or launching the tab shows a short
     * toast instead.
     */
    private void openCustomTab(Context context, String shortenedUrl) {
        if (context == null) {
            return;
        }

        try {
            int toolbarColor = ContextCompat.getColor(context, ColorRes2.paymentColorToolbarBackground);
            final CustomTabsIntent.Builder mCustomTabsIntentBuilder = new CustomTabsIntent.Builder();
            mCustomTabsIntentBuilder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build());
            mCustomTabsIntentBuilder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = mCustomTabsIntentBuilder.build();
            customTabsIntent.launchUrl(context, Uri.parse(shortenedUrl));
        } catch (Exception exception) {
            Toast.makeText(context, PaymentStringIds.pls_install_chrome, Toast.LENGTH_SHORT).show();
        }
    }

    private void openFileChooser() {
        // The main chooser entry is the picker intent from fileChooserParams, limited to images;
        // camera capture is added below as an extra initial choice.
        Intent takePictureIntent = fileChooserParams.createIntent();
        takePictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
        takePictureIntent.setType("image/*");

        //Create capture image intent
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AppMedia");
        if (!file.exists())
            file.mkdirs();
        // The current time in milliseconds gives each capture its own file name.
        File imageFile = new File(file + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        cameraImageUri = Uri.fromFile(imageFile);
        Intent captureImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android 7 another app is given the file through the app's provider, not its path.
        captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imageFile) : cameraImageUri);

        //Create chooser
        Intent chooser = Intent.createChooser(takePictureIntent, "File Browser");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureImageIntent});
        // Request code 100 is the one onActivityResult matches.
        startActivityForResult(chooser, 100);
    }

    /**
     * Container settings: back press is allowed, there is no menu (id 0), the title is "Credit",
     * the toolbar shows with home-as-up, and the container does not route activity results here.
     */
    @Override
    public boolean isBackPressAllowed() {
        return true;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public String getTitle() {
        return "Credit";
    }

    @Override
    public boolean handlesActivityResult() {
        return false;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {

    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Pending web permission request, granted in full when request 102 is allowed.
     */
    PermissionRequest permissionRequest;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the chooser request is handled, and only while a callback is waiting.
        if ((requestCode == 100) &&
                (filePathCallback != null)) {
            // The result stays null unless RESULT_OK, and the web view takes null as no file
            // chosen.
            Uri[] result = null;

            //If result is ok, process the file chooser result
            if(resultCode == Activity.RESULT_OK) {
                // A picked file arrives as the data URI. A camera capture given EXTRA_OUTPUT may
                // return no data, so the saved cameraImageUri is used instead.
                if ((data != null) && (data.getData() != null)) {
                    result = new Uri[]{data.getData()};
                } else if (cameraImageUri != null) {
                    result = new Uri[]{cameraImageUri};
                }
            }
            filePathCallback.onReceiveValue(result);
            // Cleared so a later result cannot reach the same callback twice.
            filePathCallback = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every entry must be granted. An empty grantResults array (a cancelled request) counts as
        // a denial.
        if (requestCode == 99) {
            // Example: results [GRANTED, DENIED] set this to -1, so the callback gets null and the
            // toast appears.
            int permissionsAllowed = grantResults.length == 0 ? -1 : 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionsAllowed = -1;
                    break;
                }
            }
            if (permissionsAllowed != 0) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;

                Toast.makeText(context, "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                return;
            } else {
                //Permission granted
                openFileChooser();
            }
        } else if (requestCode == 102) {
            // Only the first result is checked. A denial returns at once, so neither the grant nor
            // the super call runs.
            if(grantResults.length > 0) {
                int grantResult = grantResults[0];
                boolean granted = grantResult == PackageManager.PERMISSION_GRANTED;
                if (!granted) {
                    return;
                }
                permissionRequest.grant(permissionRequest.getResources());
            }
        }
        // Reached for other request codes, for a granted 99 after the chooser opens, and for a
        // granted 102.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be read first, because the register request is built from landingPage and
        // creditPartner.
        readArguments();
        registerUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_nykaa_credit_user_register, container, false);
        progressBar = view.findViewById(ViewIds.paymentProgressBar);
        webView = view.findViewById(ViewIds.webView);
        this.container = view.findViewById(ViewIds.relativeLayout);
        // Stored credit data is cleared each time the view is created.
        CreditDataPreferences preferences = new CreditDataPreferences(context);
        preferences.clear();
        // Observation starts after the views are bound, because onRegisterState uses progressBar.
        observeViewModel();
        return view;
    }
}
