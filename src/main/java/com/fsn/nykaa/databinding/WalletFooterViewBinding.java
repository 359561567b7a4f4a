/*
 * Holds the footer text and progress bar of layout_wallet_footer_view and inflates that layout.
 * The three-argument inflate supplies DataBindingUtil's default component and defers to the
 * four-argument form, which lets ViewDataBinding build the concrete binding.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class WalletFooterViewBinding extends ViewDataBinding {

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Views are taken by position, the text view first and then the progress bar, and stay fixed
     * for the life of the binding.
     */
    protected WalletFooterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,

                                      TextView footerText, ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerText = footerText;
        this.progressBar = progressBar;
    }

    @NonNull
    public static WalletFooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WalletFooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // returned view itself.
        return ViewDataBinding.<WalletFooterViewBinding>inflateInternal(inflater, R.layout.layout_wallet_footer_view, root, attachToRoot, _bindingComponent);
    }

}
