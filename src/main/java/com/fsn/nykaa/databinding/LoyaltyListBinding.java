package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

/**
 * Base binding for the loyalty list layout. It holds a nested TitleSubtitleBinding for an included
 * layout.
 */
public abstract class LoyaltyListBinding extends ViewDataBinding {
  @NonNull
  public final TitleSubtitleBinding included;

  @NonNull
  public final RecyclerView loyaltyList;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected LoyaltyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TitleSubtitleBinding included, RecyclerView loyaltyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.included = included;
    this.loyaltyList = loyaltyList;
  }

  @NonNull
  public static LoyaltyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoyaltyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates fragment_loyalty_list. The cast fails if that layout maps to a binding that is not
    // a LoyaltyListBinding.
    return (LoyaltyListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loyalty_list, root, attachToRoot, bindingComponent);
  }
}
