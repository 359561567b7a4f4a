/*
 * Holds the views of the wallet info screen as final fields, filled once by a subclass
 * constructor, and offers static inflate and bind entry points that both use the library's default
 * component. The two error layouts are included layouts, so they are held as ListContentBinding
 * objects rather than views, and their own views are reached through those bindings. A caller
 * shows the balance, widget and transactions by setting these views directly, because nothing here
 * binds data.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltySuperCashWidgetView;
import com.fsn.nykaa.superstore.R;

/**
 * Base binding for fragment_wallet_info: the super cash balance card, the loyalty super cash
 * widget, the latest transactions with their "view more" and empty states, and two error layouts
 * (the whole screen's and the transactions').
 */
public abstract class FragmentWalletInfoBinding extends ViewDataBinding {

    @NonNull public final View barrier;
    @NonNull public final ConstraintLayout clLoyaltySupercashWidget;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final CardView cvSupercashWidgetBackground;
    @NonNull public final ListContentBinding layoutError;
    @NonNull public final ListContentBinding layoutTransactionsError;
    /**
     * A ConstraintLayout Group changes the visibility of all its referenced views together, so the
     * empty-transactions state is shown or hidden with one call on this field.
     */
    @NonNull public final Group groupNoTransaction;
    /**
     * Same as the group above: one visibility call shows or hides every view of the "view more"
     * row.
     */
    @NonNull public final Group groupViewMore;
    @NonNull public final ImageView ivBlurBg;
    @NonNull public final ImageView ivNoTransaction;
    @NonNull public final ImageView ivSsLarge;
    @NonNull public final ImageView ivSupercashInr;
    @NonNull public final ImageView ivWalletSsLogo;
    @NonNull public final ProgressBar pbIncenter;
    /**
     * Rows appear only once the caller has given this list an adapter and a layout manager.
     */
    @NonNull public final RecyclerView rvTransactions;
    @NonNull public final TextView ssAmount;
    @NonNull public final ConstraintLayout successLayout;
    @NonNull public final TextView tvLoyaltySupercashWidgetTitle;
    @NonNull public final TextView tvNoTransaction;
    @NonNull public final TextView tvSupercashHeader;
    @NonNull public final TextView tvSupercashInrText;
    @NonNull public final TextView tvTotalBalance;
    @NonNull public final TextView tvTransactionHistory;
    /** "View all" of the loyalty super cash widget (tv_view_all). */
    @NonNull public final TextView btnSuperCashDetails;
    /** "View more" under the latest transactions (tv_view_more). */
    @NonNull public final TextView btnViewMore;
    /** The loyalty super cash widget (view_loyalty_supercash_widget). */
    @NonNull public final LoyaltySuperCashWidgetView morePaymentText;

    protected FragmentWalletInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View barrier, ConstraintLayout clLoyaltySupercashWidget, ConstraintLayout contentLayout,
            CardView cvSupercashWidgetBackground, ListContentBinding layoutError, ListContentBinding layoutTransactionsError,
            Group groupNoTransaction, Group groupViewMore, ImageView ivBlurBg, ImageView ivNoTransaction,
            ImageView ivSsLarge, ImageView ivSupercashInr, ImageView ivWalletSsLogo, ProgressBar pbIncenter,
            RecyclerView rvTransactions, TextView ssAmount, ConstraintLayout successLayout,
            TextView tvLoyaltySupercashWidgetTitle, TextView tvNoTransaction, TextView tvSupercashHeader,
            TextView tvSupercashInrText, TextView tvTotalBalance, TextView tvTransactionHistory,
            TextView btnSuperCashDetails, TextView btnViewMore, LoyaltySuperCashWidgetView morePaymentText) {
        // _localFieldCount sets how many observable fields the base class tracks for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.clLoyaltySupercashWidget = clLoyaltySupercashWidget;
        this.contentLayout = contentLayout;
        this.cvSupercashWidgetBackground = cvSupercashWidgetBackground;
        this.layoutError = layoutError;
        this.layoutTransactionsError = layoutTransactionsError;
        this.groupNoTransaction = groupNoTransaction;
        this.groupViewMore = groupViewMore;
        this.ivBlurBg = ivBlurBg;
        this.ivNoTransaction = ivNoTransaction;
        this.ivSsLarge = ivSsLarge;
        this.ivSupercashInr = ivSupercashInr;
        this.ivWalletSsLogo = ivWalletSsLogo;
        this.pbIncenter = pbIncenter;
        this.rvTransactions = rvTransactions;
        this.ssAmount = ssAmount;
        this.successLayout = successLayout;
        this.tvLoyaltySupercashWidgetTitle = tvLoyaltySupercashWidgetTitle;
        this.tvNoTransaction = tvNoTransaction;
        this.tvSupercashHeader = tvSupercashHeader;
        this.tvSupercashInrText = tvSupercashInrText;
        this.tvTotalBalance = tvTotalBalance;
        this.tvTransactionHistory = tvTransactionHistory;
        this.btnSuperCashDetails = btnSuperCashDetails;
        this.btnViewMore = btnViewMore;
        this.morePaymentText = morePaymentText;
    }

    /**
     * Inflates fragment_wallet_info and returns its binding. With attachToRoot false the parent
     * only supplies layout parameters and the caller adds the view itself. No overload takes a
     * component, so the library's default one is always used.
     */
    @NonNull
    public static FragmentWalletInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentWalletInfoBinding>inflateInternal(inflater, R.layout.fragment_wallet_info, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from fragment_wallet_info. The cast relies on the library
     * building the binding class mapped to that layout id.
     */
    public static FragmentWalletInfoBinding bind(@NonNull View view) {
        return (FragmentWalletInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallet_info);
    }
}
