/*
 * Holds typed references to the views of the activity_product_options layout and inflates that
 * layout through the data binding library. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which picks the concrete subclass for the layout id and hands
 * the found views to that subclass's constructor. Each public view field is therefore set once and
 * cannot be reassigned. The header, content and footer rows are exposed as their own binding
 * objects rather than as plain views.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fsn.nykaa.pdp.productoption.views.ProductOptionsView;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityProductOptionsBinding extends ViewDataBinding {
  /**
   * Variable slot for the ProductOptionsView; this class declares no setter for it, so only a
   * subclass can assign it.
   */
  protected ProductOptionsView mProductOptionsView;

  public final CardView cardView;

  public final CustomButtonRowBinding includedHeader;

  public final AddToWishBinding includedContent;

  public final RelativeLayout contentLayout;

  public final LinearLayout tabContainer;

  public final TabLayout tabLayout;

  public final RelativeLayout pagerContainer;

  public final TextView titleText;

  public final OptionsFooterBinding includedFooter;

  public final LinearLayout buttonLayout;

  public final LinearLayout actionLayout;

  public final TextView subtitleText;

  public final TextView priceText;

  public final ViewPager optionsPager;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed local
   * fields; every other argument is stored in the field of the same name.
   */
  protected ActivityProductOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, CustomButtonRowBinding includedHeader,
      AddToWishBinding includedContent, RelativeLayout contentLayout, LinearLayout tabContainer,
      TabLayout tabLayout, RelativeLayout pagerContainer, TextView titleText,
      OptionsFooterBinding includedFooter, LinearLayout buttonLayout, LinearLayout actionLayout,
      TextView subtitleText, TextView priceText, ViewPager optionsPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.includedHeader = includedHeader;
    this.includedContent = includedContent;
    this.contentLayout = contentLayout;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.pagerContainer = pagerContainer;
    this.titleText = titleText;
    this.includedFooter = includedFooter;
    this.buttonLayout = buttonLayout;
    this.actionLayout = actionLayout;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.optionsPager = optionsPager;
  }

  /**
   * Takes the application-wide default binding component from DataBindingUtil, then delegates to
   * the two-argument overload.
   */
  public static ActivityProductOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityProductOptionsBinding inflate(LayoutInflater inflater,
      Object component) {
    // The null parent and false attach flag produce a detached root, so the caller must place the
    // returned root view into a window or view tree itself.
    return ViewDataBinding.<ActivityProductOptionsBinding>inflateInternal(inflater, R.layout.activity_product_options, null, false, component);
  }
}
