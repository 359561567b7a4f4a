/*
 * Abstract data-binding base for activity_wallet, holding two included bindings, two action-bar
 * holders, the navigation host, the toolbar and its title text. The inflate overloads reach
 * inflateInternal with that layout, substituting DataBindingUtil's default component where none is
 * given, and bind wraps a view already inflated from it.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fsn.nykaa.superstore.R;

/**
 * Base binding for activity_wallet: the wallet's toolbar with its title, the FAQ button (header)
 * and the balance button (footer) in their action-bar holders, and the navigation host.
 */
public abstract class WalletActivityBinding extends ViewDataBinding {

    /**
     * Included bindings: their inner views are reached through header and footer, not through
     * fields of this class.
     */
    @NonNull
    public final ImageTextRowBinding header;
    @NonNull
    public final BaseContentBinding footer;
    @NonNull
    public final ConstraintLayout clActionBarFaqButton;
    @NonNull
    public final ConstraintLayout clActionBarWalletButton;
    /**
     * Container for the navigation host fragment; the fragments it shows are not part of this
     * binding.
     */
    @NonNull
    public final FragmentContainerView navHostFragment;
    @NonNull
    public final Toolbar toolbarWallet;
    @NonNull
    public final AppCompatTextView titleText;

    protected WalletActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageTextRowBinding header, BaseContentBinding footer, ConstraintLayout clActionBarFaqButton,
            ConstraintLayout clActionBarWalletButton, FragmentContainerView navHostFragment, Toolbar toolbarWallet,
            AppCompatTextView titleText) {
        // Each argument is stored as passed, with no null checks; the concrete subclass supplies
        // the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.footer = footer;
        this.clActionBarFaqButton = clActionBarFaqButton;
        this.clActionBarWalletButton = clActionBarWalletButton;
        this.navHostFragment = navHostFragment;
        this.toolbarWallet = toolbarWallet;
        this.titleText = titleText;
    }

    @NonNull
    public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment: the view comes back detached, so the caller must place
        // getRoot(), for example through setContentView.
        return ViewDataBinding.<WalletActivityBinding>inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
    }

    @NonNull
    public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Unlike the overloads above, this one accepts a parent; with attachToRoot false the
        // parent only supplies layout parameters.
        return ViewDataBinding.<WalletActivityBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static WalletActivityBinding bind(@NonNull View view) {
        // Uses the default component; the cast holds only for a view inflated from
        // activity_wallet.
        return (WalletActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wallet);
    }
}
