/*
 * Connects ChangePasswordDialogFragment to its layout for ButterKnife. The constructor finds each
 * required view in the source view, assigns it to the fragment's field, and wires listeners. All
 * three password fields get a TextWatcher that calls the fragment's onTextChanged, and both
 * buttons get click listeners that call its onClick. Each listened view and its watcher are kept
 * in fields so unbind can detach them and clear every reference it set.
 */
package com.fsn.nykaa.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class ChangePasswordDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null target marks the bindings as already cleared.
   */
  private ChangePasswordDialogFragment target;

  /**
   * Each view and watcher pair is kept only so unbind can remove exactly the watcher that was
   * added.
   */
  private View oldPasswordView;

  private TextWatcher oldPasswordWatcher;

  private View newPasswordView;

  private TextWatcher newPasswordWatcher;

  private View confirmPasswordView;

  private TextWatcher confirmPasswordWatcher;

  private View cancelView;

  private View submitView;

  @UiThread
  public ChangePasswordDialogFragment_ViewBinding(final ChangePasswordDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type. The description string names the field in that error.
    target.instructions = Utils.findRequiredViewAsType(source, R.id.dialog_description, "field 'instructions'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'title'", TextView.class);
    View view;
    // The lookup and cast are split because the same view is both stored in a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.dialog_old_password, "field 'oldPassword' and method 'onTextChanged'");
    target.oldPassword = Utils.castView(view, R.id.dialog_old_password, "field 'oldPassword'", EditText.class);
    oldPasswordView = view;
    // Only onTextChanged forwards to the fragment. Both other TextWatcher callbacks are empty, so
    // validation runs once per edit.
    oldPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.dialog_new_password, "field 'newPassword' and method 'onTextChanged'");
    target.newPassword = Utils.castView(view, R.id.dialog_new_password, "field 'newPassword'", EditText.class);
    newPasswordView = view;
    newPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(newPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.dialog_confirm_password, "field 'confirmPassword' and method 'onTextChanged'");
    target.confirmPassword = Utils.castView(view, R.id.dialog_confirm_password, "field 'confirmPassword'", EditText.class);
    confirmPasswordView = view;
    confirmPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.dialog_cancel, "field 'cancelBtn'", Button.class);
    cancelView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on submit does not
    // send two password-change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_submit, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.dialog_submit, "field 'submitBtn'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordDialogFragment target = this.target;
    // A second unbind fails loudly instead of silently clearing references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the instance counts as unbound from this point.
    this.target = null;

    target.instructions = null;
    target.title = null;
    target.oldPassword = null;
    target.newPassword = null;
    target.confirmPassword = null;
    target.cancelBtn = null;
    target.submitBtn = null;

    ((TextView) oldPasswordView).removeTextChangedListener(oldPasswordWatcher);
    // The old-password watcher was removed just above. Nulling both references drops this
    // binding's hold on the view, and the same steps repeat for the other two fields.
    oldPasswordWatcher = null;
    oldPasswordView = null;
    ((TextView) newPasswordView).removeTextChangedListener(newPasswordWatcher);
    newPasswordWatcher = null;
    newPasswordView = null;
    ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordWatcher);
    confirmPasswordWatcher = null;
    confirmPasswordView = null;

    // Clearing click listeners stops button clicks from reaching a fragment whose fields are now
    // null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
