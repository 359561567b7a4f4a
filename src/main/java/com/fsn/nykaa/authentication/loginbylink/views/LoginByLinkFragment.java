/*
 * Shows login-by-link progress as one of three layouts swapped into the binding's container.
 * onCreate gets the view model through the host activity. onCreateView inflates the binding,
 * starts observing state and then triggers login. Each LoadingState maps to a LoginLinkState:
 * success finishes the activity, and error fills the title and message from the view model. Any
 * inflated layout with a retry or close view gets handlers that rerun login or finish the
 * activity.
 */
package com.fsn.nykaa.authentication.loginbylink.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.fsn.nykaa.authentication.loginbylink.LoginLinkState;
import com.fsn.nykaa.authentication.loginbylink.viewmodel.LoginByLinkViewModel;
import com.fsn.nykaa.databinding.ContainerOverlayBinding;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.viewmodel.ViewModelHelper;

public class LoginByLinkFragment extends Fragment {
    private LoginByLinkViewModel viewModel;
    private Context context;
    private ContainerOverlayBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void observeState() {
        // The observer is tied to the view lifecycle, so updates stop when the view is destroyed;
        // each call to onCreateView adds a new observer and starts a new login.
        viewModel.getState().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object s) {
                handleState((com.fsn.nykaa.viewmodel.model.LoadingState) s);
            }
        });

        viewModel.login(context);
    }

    /**
     * Any state other than these three leaves the screen unchanged.
     */
    private void handleState(com.fsn.nykaa.viewmodel.model.LoadingState state){
        if(state == com.fsn.nykaa.viewmodel.model.LoadingState.LOADING){
            showState(LoginLinkState.Validating);
        } else if(state == com.fsn.nykaa.viewmodel.model.LoadingState.LOADING_FINISHED){
            showState(LoginLinkState.Success);
        }else if(state == com.fsn.nykaa.viewmodel.model.LoadingState.LOADING_FAILED){
            showState(LoginLinkState.Error);
        }
    }

    private void onRetryClicked(View view) {
        viewModel.login(context);
    }

    private void onCloseClicked(View view) {
        getActivity().finish();
    }
    private void showState(LoginLinkState state){
        // The layout is inflated without a parent, so the root's layout_ attributes are not
        // applied before addView.
        View rsv = LayoutInflater.from(context).inflate(state.getLayout(), null);
        binding.flContainer.removeAllViews();
        binding.flContainer.addView(rsv);
        switch (state){
            case Success:
                if(getActivity() != null){
                    getActivity().finish();
                }

                break;
            case Error:
                // A missing text view in the error layout throws here and is swallowed, leaving
                // the layout's default text.
                try {
                    if(viewModel.errorTitle != null){
                        TextView title = rsv.findViewById(R.id.tv_title);
                        title.setText(viewModel.errorTitle);
                    }
                    if(viewModel.errorMessage != null){
                        TextView message = rsv.findViewById(R.id.tv_message);
                        message.setText(viewModel.errorMessage);
                    }
                }catch (Exception e){

                }
                break;
        }
        // These lookups run for every state, so any layout that contains these ids gets retry and
        // close handlers.
        TextView tryAgain = rsv.findViewById(R.id.tv_try_again);
        if(tryAgain != null){
            tryAgain.setOnClickListener(v->onRetryClicked(v));
        }

        ImageView close = rsv.findViewById(R.id.iv_cross);
        if(close != null){
            close.setOnClickListener(v->onCloseClicked(v));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is fetched through the host activity, as the activity does when it passes
        // in the intent.
        if(viewModel == null && getActivity() != null) {
            viewModel = ViewModelHelper.getInstance().getLoginByLinkViewModel(getActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_link_bottom, container, false);
        observeState();
        return binding.getRoot();
    }
}
