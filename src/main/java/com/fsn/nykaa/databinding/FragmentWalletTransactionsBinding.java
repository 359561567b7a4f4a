/*
 * Declares handles to two ProgressBars and a RecyclerView of the wallet transactions layout,
 * together with the static inflate entry points that build the concrete binding. Callers use
 * inflate. The constructor only stores the views passed in by the subclass, after
 * ViewDataBinding's own setup.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public abstract class FragmentWalletTransactionsBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar primaryProgressBar;

    @NonNull
    public final ProgressBar secondaryProgressBar;

    @NonNull
    public final RecyclerView transactionsList;

    protected FragmentWalletTransactionsBinding(
            @Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
            @NonNull ProgressBar primaryProgressBar,
            @NonNull ProgressBar secondaryProgressBar,
            @NonNull RecyclerView transactionsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryProgressBar = primaryProgressBar;
        this.secondaryProgressBar = secondaryProgressBar;
        this.transactionsList = transactionsList;
    }

    @NonNull
    public static FragmentWalletTransactionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form supplies DataBindingUtil's default component, which is null
        // unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletTransactionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root, attachToRoot is ignored and the view comes back detached. With a root
        // and attachToRoot true, the view is also added to that root.
        return ViewDataBinding.<FragmentWalletTransactionsBinding>inflateInternal(inflater, R.layout.fragment_wallet_transactions, root, attachToRoot, component);
    }
}
