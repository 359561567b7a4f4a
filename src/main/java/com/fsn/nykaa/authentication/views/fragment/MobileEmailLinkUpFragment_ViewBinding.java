/*
 * Connects MobileEmailLinkUpFragment's bound fields to views in its layout with ButterKnife, and
 * routes the register, Google and login views to its single onViewClicked handler through
 * debounced click listeners. The constructor throws if an id is missing or a view has the wrong
 * type. unbind clears the fragment's fields, detaches the click listeners from the views saved
 * here, and throws if it is called a second time.
 */
package com.fsn.nykaa.authentication.views.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class MobileEmailLinkUpFragment_ViewBinding implements Unbinder {
  private MobileEmailLinkUpFragment target;

  /**
   * Saved so that unbind can remove the listeners after it has nulled the fragment's own fields.
   */
  private View viewButtonRegister;

  private View viewTvGoogle;

  private View viewButtonLogin;

  @UiThread
  public MobileEmailLinkUpFragment_ViewBinding(final MobileEmailLinkUpFragment target,
      View source) {
    this.target = target;

    View view;
    // tvGreetMsg and emailIdRv are only looked up; they get no listener, so no copy of them is
    // saved here.
    target.tvGreetMsg = Utils.findRequiredViewAsType(source, R.id.tv_greet_msg, "field 'tvGreetMsg'", TextView.class);
    target.emailIdRv = Utils.findRequiredViewAsType(source, R.id.email_id_rv, "field 'emailIdRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_register, "field 'buttonRegister' and method 'onViewClicked'");
    target.buttonRegister = Utils.castView(view, R.id.button_register, "field 'buttonRegister'", TextView.class);
    viewButtonRegister = view;
    // All three click views share one handler, which tells them apart by id; debouncing drops
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_google, "field 'tvGoogle' and method 'onViewClicked'");
    target.tvGoogle = Utils.castView(view, R.id.tv_google, "field 'tvGoogle'", TextView.class);
    viewTvGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onViewClicked'");
    target.buttonLogin = Utils.castView(view, R.id.button_login, "field 'buttonLogin'", TextView.class);
    viewButtonLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MobileEmailLinkUpFragment target = this.target;
    // target is nulled before the clean-up, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGreetMsg = null;
    target.emailIdRv = null;
    target.buttonRegister = null;
    target.tvGoogle = null;
    target.buttonLogin = null;

    // Removing the listeners drops each view's reference to the fragment.
    viewButtonRegister.setOnClickListener(null);
    viewButtonRegister = null;
    viewTvGoogle.setOnClickListener(null);
    viewTvGoogle = null;
    viewButtonLogin.setOnClickListener(null);
    viewButtonLogin = null;
  }
}
