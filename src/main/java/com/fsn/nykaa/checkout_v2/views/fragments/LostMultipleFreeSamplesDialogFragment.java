/*
 * Shows a dialog saying that free samples were removed from the cart, built from a Cart parcelable
 * passed under "cart_data". onCreateView binds the views, reads the cart and then fills in the
 * message, the removed-items list and the decline label. The dialog closes itself at once when
 * there is no cart or the cart carries no delta notification. Restore calls restoreBag on the
 * attached RestoreBagListener and then dismisses; decline only dismisses.
 */
package com.fsn.nykaa.checkout_v2.views.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.RemovedFreeSample;
import com.fsn.nykaa.superstore.R;

public class LostMultipleFreeSamplesDialogFragment extends AppCompatDialogFragment {

    @BindView(R.id.tvMessage)
    protected TextView mTvMessage;

    @BindView(R.id.tvRemovedItems)
    protected TextView mTvRemovedItems;

    @BindView(R.id.tvDecline)
    protected TextView mTvDecline;

    /**
     * Stays null when neither the parent fragment nor the context implements RestoreBagListener;
     * restore then only dismisses.
     */
    private RestoreBagListener listener;
    private Cart cart;

    private void readCartArgument() {
        // Requires the fragment's arguments to be set. If the "cart_data" key is missing, cart
        // stays null, and showRemovedSamples treats that as nothing to show.
        cart = getArguments().getParcelable("cart_data");
    }

    private void showRemovedSamples() {
        if (cart == null || !cart.isDeltaNotification()) {
            dismissAllowingStateLoss();
            return;
        }

        if (!TextUtils.isEmpty(cart.getRemovedSamplesMessage())) {
            mTvMessage.setVisibility(View.VISIBLE);

            String msgText = cart.getRemovedSamplesMessage();

            // The highlight is applied only when the highlighted text actually appears in the
            // message; otherwise the plain message is shown.
            if (!TextUtils.isEmpty(cart.getRemovedSamplesHighlightedText()) && msgText.contains(cart.getRemovedSamplesHighlightedText())) {
                mTvMessage.setText(TextStyleUtils.highlightMatch(getContext(), msgText, cart.getRemovedSamplesHighlightedText(), R.color.charcoal_grey, R.font.inter_medium));
            } else {
                mTvMessage.setText(msgText);
            }
        } else {
            mTvMessage.setVisibility(View.GONE);
        }

        String samples = "";

        if (cart.getRemovedSamplesList() != null && cart.getRemovedSamplesList().size() > 0) {
            for (int i = 0; i < cart.getRemovedSamplesList().size(); i++) {
                RemovedFreeSample freeSample = cart.getRemovedSamplesList().get(i);

                // Each sample adds one line, so samples of quantity 1 and 2 named A and B give "1x
                // A \n2x B \n"; a null or empty list leaves the text empty.
                samples += freeSample.getQuantity() + "x " + freeSample.getName() + " \n";
            }
        }

        mTvRemovedItems.setText(samples);

        // The count comes from getRemovedSamplesCount rather than from the list size.
        mTvDecline.setText(getString(R.string.decline_free_sample, cart.getRemovedSamplesCount()));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment that implements the interface takes precedence over the hosting
        // activity.
        if (getParentFragment() instanceof RestoreBagListener) {
            listener = (RestoreBagListener) getParentFragment();
        } else if (context instanceof RestoreBagListener) {
            listener = (RestoreBagListener) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog;
        // With an activity, this builds a title-less, cancelable dialog whose window has a
        // transparent background and full width, so the inflated layout's own background shows.
        // The placeholder RelativeLayout is replaced once DialogFragment sets the onCreateView
        // view as the content.
        if (getActivity() != null) {
            View containerLayout = new RelativeLayout(getActivity());
            containerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(containerLayout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
        } else {
            dialog = getDialog();
        }

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_lost_free_samples_dialog, container, false);
        ButterKnife.bind(this, rootView);

        readCartArgument();
        showRemovedSamples();

        return rootView;
    }

    @OnClick(R.id.tvDecline)
    protected void onDeclineFreebiesClicked() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tvRestoreBag)
    protected void onRestoreBagClicked() {
        // The listener runs before dismissal, so the host restores the bag while the dialog is
        // still attached.
        if (listener != null)
            listener.restoreBag();

        dismissAllowingStateLoss();
    }

    public interface RestoreBagListener {
        void restoreBag();
    }

}
