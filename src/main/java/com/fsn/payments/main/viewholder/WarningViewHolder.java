/*
 * Shows or hides a warning banner in the payment list. Message text is rendered from HTML with
 * clickable links. Type 3 warnings get the red alert background, colour and icon. Any other type
 * restores the styling captured when the holder was created, so a recycled row does not keep the
 * red look. A null message hides the banner.
 */
package com.fsn.payments.main.viewholder;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.R;
import com.fsn.payments.model.GetAllPaymentsWarningMessage;

public class WarningViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout warningLayout;
    private AppCompatTextView warningText;
    /**
     * Captured from the freshly inflated layout in the constructor and used to undo the type 3
     * styling when the row shows another warning type.
     */
    private final Drawable defaultBackground;
    private final ColorStateList defaultTextColors;
    private final Drawable[] defaultCompoundDrawables;

    public WarningViewHolder(View itemView) {
        super(itemView);
        warningLayout = itemView.findViewById(R.id.linearLayoutWarning);
        warningText = itemView.findViewById(R.id.textViewWarningPayment);
        defaultBackground = warningText.getBackground();
        defaultTextColors = warningText.getTextColors();
        defaultCompoundDrawables = warningText.getCompoundDrawablesRelative();
    }

    public static WarningViewHolder create(ViewGroup parent) {
        View paymentMethodView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_payment_all_payment_methods_screen_warning, parent, false);
        return new WarningViewHolder(paymentMethodView);
    }

    public void bind(GetAllPaymentsWarningMessage warningMessage) {
        if(warningMessage != null) {
            warningLayout.setVisibility(View.VISIBLE);
            warningText.setVisibility(View.VISIBLE);
            // The auto-link mask is set before setText because TextView applies it when text is
            // set; the movement method then makes the links respond to taps.
            warningText.setAutoLinkMask(Linkify.ALL);
            warningText.setText(Html.fromHtml(warningMessage.getMessage()));
            warningText.setMovementMethod(LinkMovementMethod.getInstance());

            // Warning type 3 is shown with the red alert styling.
            if(3 == warningMessage.getWarningType()) {
                warningText.setBackgroundResource(R.drawable.drawable_hidden_payment_warning_border);
                warningText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.paymentColorPaymentMethodWarning));
                warningText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_red_alert,0,0,0);
            } else {
                // Restores the captured background, text colours and the start, top, end and
                // bottom drawables, so styling from a type 3 warning does not linger.
                warningText.setBackground(defaultBackground);
                warningText.setTextColor(defaultTextColors);
                warningText.setCompoundDrawablesRelative(defaultCompoundDrawables[0], defaultCompoundDrawables[1],
                        defaultCompoundDrawables[2], defaultCompoundDrawables[3]);
            }
        } else {
            // Only the outer layout is hidden; the text view itself is made visible again on the
            // next non-null bind.
            warningLayout.setVisibility(View.GONE);
        }
    }
}
