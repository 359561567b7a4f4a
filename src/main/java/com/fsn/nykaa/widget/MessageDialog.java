/*
 * Shows a titleless dialog whose message is HTML input rendered with a list tag handler, dismissed
 * by its close icon or by cancelling.
 */
package com.fsn.nykaa.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.util.ListTagHandler;

public class MessageDialog {

    public void show(final Activity activity, String input) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Being cancelable lets the back button dismiss it as well as the close icon.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_black_bg_dialog);

        TextView messageText = dialog.findViewById(R.id.txt_dialog_message);
        messageText.setText(Html.fromHtml(input, null, new ListTagHandler()));

        // The layout's text colour is saved and restored around the typography style so only the
        // font changes, not the colour.
        ColorStateList c = messageText.getTextColors();
        TextStyler.applyTextStyle(messageText, activity, TypographyResolver.TextStyle2.SubtitleLarge);
        messageText.setTextColor(c);

        ImageView closeIcon = dialog.findViewById(R.id.img_close_dialog);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
