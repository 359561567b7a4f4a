/*
 * Binds the UPI payment request screen's views by id for a ButterKnife Unbinder. The constructor
 * looks up each required view in the source view, casts it to the field's type and assigns it to
 * the activity's field; the quoted field names are used in the error if a view is missing. unbind
 * clears the stored target first and then nulls every bound field, so it can run only once per
 * binder.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.NykaaImageView;

/**
 * Holds the activity until unbind; a null target means the bindings were already cleared.
 */
public class V2UpiPaymentRequestActivity_ViewBinding implements Unbinder {
  private V2UpiPaymentRequestActivity target;

  /**
   * Must run on the UI thread after the layout is inflated, since every lookup is required and
   * fails when an id is absent or has the wrong type.
   */
  @UiThread
  public V2UpiPaymentRequestActivity_ViewBinding(V2UpiPaymentRequestActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.txtResendRequest = Utils.findRequiredViewAsType(source, R.id.txt_resend_request, "field 'txtResendRequest'", TextView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txt_valid_request_timer, "field 'txtTimer'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.imgUpiStep1 = Utils.findRequiredViewAsType(source, R.id.img_upi_step_1, "field 'imgUpiStep1'", NykaaImageView.class);
    target.txtUpiStep1 = Utils.findRequiredViewAsType(source, R.id.txt_upi_step_1, "field 'txtUpiStep1'", TextView.class);
    target.imgUpiStep2 = Utils.findRequiredViewAsType(source, R.id.img_upi_step_2, "field 'imgUpiStep2'", NykaaImageView.class);
    target.txtUpiStep2 = Utils.findRequiredViewAsType(source, R.id.txt_upi_step_2, "field 'txtUpiStep2'", TextView.class);
    target.imgUpiStep3 = Utils.findRequiredViewAsType(source, R.id.img_upi_step_3, "field 'imgUpiStep3'", NykaaImageView.class);
    target.txtUpiStep3 = Utils.findRequiredViewAsType(source, R.id.txt_upi_step_3, "field 'txtUpiStep3'", TextView.class);
    target.txtUpiNote = Utils.findRequiredViewAsType(source, R.id.txt_upi_note, "field 'txtUpiNote'", TextView.class);
    target.txtPaymentRequestMessage = Utils.findRequiredViewAsType(source, R.id.txt_message_payment_request, "field 'txtPaymentRequestMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    V2UpiPaymentRequestActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views, so a retained activity
    // does not hold the view tree.
    target.toolbar = null;
    target.txtToolbarTitle = null;
    target.txtResendRequest = null;
    target.txtTimer = null;
    target.tvOrderId = null;
    target.imgUpiStep1 = null;
    target.txtUpiStep1 = null;
    target.imgUpiStep2 = null;
    target.txtUpiStep2 = null;
    target.imgUpiStep3 = null;
    target.txtUpiStep3 = null;
    target.txtUpiNote = null;
    target.txtPaymentRequestMessage = null;
  }
}
