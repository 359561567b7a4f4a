/*
 * Fills CouponsActivity's view fields by id and connects the coupon box and the apply button to
 * the activity's handlers. The EditText gets an editor-action listener and a text watcher that
 * call onEditorAction and onTextChanged. The apply button gets a debouncing click listener that
 * calls onClick. The EditText, the watcher and the button are kept in fields so that unbind can
 * detach exactly those listeners. Like other binders, unbind can run once; a second call throws.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class CouponsActivity_ViewBinding implements Unbinder {
  private CouponsActivity target;

  /**
   * Kept so that unbind can remove both listeners from the same EditText after the activity field
   * has been nulled.
   */
  private View editorView;

  /**
   * Held because removeTextChangedListener needs the very instance that was added.
   */
  private TextWatcher textWatcher;

  private View applyButtonView;

  @UiThread
  public CouponsActivity_ViewBinding(final CouponsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.containerFl = Utils.findRequiredViewAsType(source, R.id.container_fl, "field 'containerFl'", FrameLayout.class);
    View view;
    // One lookup serves the field and both listeners; the description names all three so that a
    // missing-view error says what depended on it.
    view = Utils.findRequiredView(source, R.id.etCouponCode, "field 'etCouponCode', method 'onEditorAction', and method 'onTextChanged'");
    target.etCouponCode = Utils.castView(view, R.id.etCouponCode, "field 'etCouponCode'", EditText.class);
    editorView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Returns the activity's result, which is always false, so the default editor action
        // handling still runs.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only this callback forwards. The activity re-reads the text itself, so the callback
        // arguments are ignored.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.ivErrorInvalidCoupon = Utils.findRequiredViewAsType(source, R.id.ivErrorInvalidCoupon, "field 'ivErrorInvalidCoupon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvApplyRemoveBtn, "field 'tvApplyRemoveBtn' and method 'onClick'");
    target.tvApplyRemoveBtn = Utils.castView(view, R.id.tvApplyRemoveBtn, "field 'tvApplyRemoveBtn'", TextView.class);
    applyButtonView = view;
    // ButterKnife's debouncing listener drops clicks that come in a rapid burst, so a quick double
    // tap submits the coupon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvErrorInvalidCoupon = Utils.findRequiredViewAsType(source, R.id.tvErrorInvalidCoupon, "field 'tvErrorInvalidCoupon'", TextView.class);
    target.mLlEnterCoupon = Utils.findRequiredViewAsType(source, R.id.llEnterCoupon, "field 'mLlEnterCoupon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponsActivity target = this.target;
    // Same once-only rule as the other binders: the target is nulled before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtToolbarTitle = null;
    target.containerFl = null;
    target.etCouponCode = null;
    target.ivErrorInvalidCoupon = null;
    target.tvApplyRemoveBtn = null;
    target.tvErrorInvalidCoupon = null;
    target.mLlEnterCoupon = null;

    ((TextView) editorView).setOnEditorActionListener(null);
    ((TextView) editorView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    editorView = null;
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
  }
}
