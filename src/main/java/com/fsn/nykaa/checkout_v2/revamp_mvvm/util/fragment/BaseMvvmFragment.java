/*
 * Base for fragments that show a blocking loading dialog driven by a view model's loading state.
 * In onCreate, the subclass's setUpViews runs first, and then the base class observes
 * viewModel.getLoadingState(). Each state goes to handleViewState: LOADING shows the dialog, and
 * any other state hides it. A LOADING_FAILED state that carries a code also shows an error dialog.
 */
package com.fsn.nykaa.checkout_v2.revamp_mvvm.util.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.model.LoadingState;
import com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.provider.SingleLiveDataViewModel;

public abstract class BaseMvvmFragment<T extends SingleLiveDataViewModel> extends Fragment {

    private LoadingDialogFragment loadingDialog;
    /**
     * Must be assigned by setUpViews, because onCreate dereferences it straight after that call.
     */
    protected SingleLiveDataViewModel viewModel;
    protected Context context;

    public abstract void setUpViews();

    private void dismissLoadingDialog() {
        // A dialog that was created but never shown has no fragment manager, so it is kept and
        // reused by the next show.
        if (loadingDialog != null && loadingDialog.getFragmentManager() != null) {
            // dismissAllowingStateLoss avoids the exception that a plain dismiss throws once the
            // activity has saved its state.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    private void handleViewState(LoadingState loadingState) {
        if (loadingState == LoadingState.LOADING) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
            if (getContext() != null && LoadingState.LOADING_FAILED == loadingState ) {
                // A failure with a null code only hides the loader and shows no error.
                if(loadingState.getCode() != null)
                    NKUtils.showErrorDialog(getContext(), loadingState.getCode(), loadingState.getError(), loadingState.getTitle(), null);
            }
        }
    }

    private void showLoadingDialog() {
        // A fresh dialog instance is created for each loading cycle.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialogFragment();
        // A dialog that is already added has a fragment manager, so repeated LOADING values do not
        // show a second copy.
        if (getActivity() != null && loadingDialog.getFragmentManager() == null)
            loadingDialog.show(getActivity().getSupportFragmentManager(), "LoadingDialogFragment");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();
        // Observing with this ties delivery to the fragment's lifecycle, so states stop arriving
        // once the fragment is destroyed.
        viewModel.getLoadingState().observe(this, state -> handleViewState((LoadingState) state));
    }
}
