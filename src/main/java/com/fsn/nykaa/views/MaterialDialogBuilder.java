/*
 * Shows a styled alert dialog configured through the nested Builder. A Builder collects text,
 * icon, flags and a listener; its show() locks it and hands it to a lazily created shared
 * instance. That instance inflates the layout, binds the views through DialogViewHolder, hides the
 * parts left unset and shows an AlertDialog. Only one dialog is tracked: the static dialog field
 * holds the latest one, which is dismissed before a new one is shown or when either button is
 * clicked. The context field is overwritten by each show and is used for styling, showing and
 * logout.
 */
package com.fsn.nykaa.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

public class MaterialDialogBuilder {

    /**
     * Shared by every Builder; created on the first getInstance call and never replaced.
     */
    private static MaterialDialogBuilder instance;
    /**
     * Static, so the dialog from the previous show is the one dismissExisting closes.
     */
    private static AlertDialog dialog;
    private Context context;

    private MaterialDialogBuilder() {
    }


    private void showDialog(final Builder builder) {

        // Must be set before the holder is built, because applyTextStyle reads this field while
        // styling the views.
        this.context = builder.context;
        dismissExisting();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = inflater.inflate(R.layout.dialog_material_design, null);

        final DialogViewHolder holder = new DialogViewHolder(dialogLayout);
        // An icon id of 0, the default when setIcon was never called, hides the image.
        if (builder.iconResId != 0) {
            holder.ivIcon.setImageResource(builder.iconResId);
        } else {
            holder.ivIcon.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and an empty string alike, so an unset title hides the
        // view.
        if (!TextUtils.isEmpty(builder.title)) {
            holder.tvTitle.setText(builder.title);
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }
        // The description is parsed as HTML; null becomes an empty string, so fromHtml always gets
        // text.
        holder.tvDescription.setText(Html.fromHtml(builder.description != null ? builder.description : ""));
        // The checkbox is either shown checked or hidden unchecked; it is never shown unchecked
        // from here.
        if (builder.notifyChecked) {
            holder.notifyCheck.setVisibility(View.VISIBLE);
            holder.notifyCheck.setChecked(true);
        } else {
            holder.notifyCheck.setVisibility(View.GONE);
            holder.notifyCheck.setChecked(false);
        }

        // The OK label is upper-cased, so "Retry" shows as "RETRY", while the cancel label is left
        // as given. A button with no text is hidden and gets no listener.
        if (!TextUtils.isEmpty(builder.okText)) {
            holder.btnOk.setText(builder.okText.toUpperCase());
            holder.btnOk.setOnClickListener(view -> onOkClicked(builder, holder, view));
        } else {
            holder.btnOk.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.cancelText)) {
            holder.btnCancel.setText(builder.cancelText);
            holder.btnCancel.setOnClickListener(view -> onCancelClicked(builder, holder, view));
        } else {
            holder.btnCancel.setVisibility(View.GONE);
        }

        //Dialog
        AlertDialog.Builder builderDialog = new AlertDialog.Builder(context).setView(dialogLayout).setCancelable(builder.cancelable);
        dialog = builderDialog.create();
        try {
            // Showing is skipped while the activity is finishing or destroyed. The casts assume
            // the context is an Activity, and any exception here, including a failed cast, is
            // swallowed, so nothing is shown.
            if (context != null && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) { //show dialog

                dialog.show();

            }
        } catch (Exception e) {

        }
    }


    private void dismissExisting() {
        try {
            //dismiss if already available
            if (!((Activity) context).isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Package-private; in this file it is called only from Builder.show().
     */
    static MaterialDialogBuilder getInstance() {
        if (instance == null) {
            instance = new MaterialDialogBuilder();
        }
        return instance;
    }

    /**
     * Dismisses first, then, for action 1003, logs out through NKUtils with the shared context,
     * and finally passes the OK button view to the listener.
     */
    private void onOkClicked(Builder builder, DialogViewHolder holder, View view) {
        dismissExisting();
        if (builder.action == 1003) {
            NKUtils.logoutUser(context);
        }
        if (builder.listener != null) {
            builder.listener.onOkButtonClicked(holder.btnOk);
        }
    }

    /**
     * Same order as onOkClicked, but the listener receives the cancel button.
     */
    private void onCancelClicked(Builder builder, DialogViewHolder holder, View view) {
        dismissExisting();
        if (builder.action == 1003) {
            NKUtils.logoutUser(context);
        }
        if (builder.listener != null) {
            builder.listener.onCancelButtonClicked(holder.btnCancel);
        }
    }

    public final static class Builder {

        /**
         * Set by show(); after that, every setter and a second show() throw IllegalStateException,
         * so each Builder is single-use.
         */
        private boolean built;
        private Context context;
        private String title;
        private String description;
        private String okText;
        private String cancelText;
        private boolean notifyChecked;
        private boolean cancelable;
        private ButtonClickListener listener;
        private int iconResId;
        /**
         * Compared with 1003 in both click handlers; any other value adds no extra step.
         */
        private int action;

        public Builder(Context context) {
            this.context = context;
        }

        private void checkNotBuilt() {
            if (built) {
                throw new IllegalStateException("Builder cannot be modified");
            }
        }

        public void show() {
            checkNotBuilt();
            built = true;
            MaterialDialogBuilder.getInstance().showDialog(this);
        }

        public Builder setCancelable2(boolean cancelable) {
            checkNotBuilt();
            this.cancelable = cancelable;
            return this;
        }

        public Builder setNotifyChecked(boolean notifyChecked) {
            checkNotBuilt();
            this.notifyChecked = notifyChecked;
            return this;
        }

        public Builder setDescription(String description) {
            checkNotBuilt();
            this.description = description;
            return this;
        }


        public Builder setAction(int action) {
            checkNotBuilt();
            this.action = action;
            return this;
        }

        public Builder setIcon(int iconResId) {
            checkNotBuilt();
            this.iconResId = iconResId;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            checkNotBuilt();
            this.cancelText = cancelText;
            return this;
        }

        public Builder setListener(ButtonClickListener listener) {
            checkNotBuilt();
            this.listener = listener;
            return this;
        }

        public Builder setOkText(String okText) {
            checkNotBuilt();
            this.okText = okText;
            return this;
        }

        public Builder setTitle(String title) {
            checkNotBuilt();
            this.title = title;
            return this;
        }

    }

    public class DialogViewHolder {
        @BindView(R.id.dialog_image)
        ImageView ivIcon;

        @BindView(R.id.dialog_title)
        TextView tvTitle;

        @BindView(R.id.dialog_description)
        TextView tvDescription;

        @BindView(R.id.check_oos)
        CheckBox notifyCheck;

        @BindView(R.id.dialog_ok)
        Button btnOk;

        @BindView(R.id.dialog_cancel)
        Button btnCancel;

        /**
         * Binding has to come first, because the styling calls below need the bound views.
         */
        DialogViewHolder(View view) {
            ButterKnife.bind(this, view);
            applyTextStyle(tvTitle, TypographyResolver.TextStyle2.BodyLarge);
            applyTextStyle(btnOk, TypographyResolver.TextStyle2.ButtonMedium);
            applyTextStyle(btnCancel, TypographyResolver.TextStyle2.ButtonMedium);
            applyTextStyle(tvDescription, TypographyResolver.TextStyle2.BodyMedium);
            applyTextStyle(notifyCheck, TypographyResolver.TextStyle2.BodyMedium);
        }
    }

    // Applies the typography but keeps the view's original text colors
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        if (textView == null) return;

        ColorStateList colors = textView.getTextColors();
        // Uses the context field, which showDialog sets before it creates the holder.
        TextStyler.Companion.applyTextStyle(textView, context, textStyle);
        textView.setTextColor(colors);
    }


    /**
     * Each callback receives the clicked button and runs after the dialog has already been
     * dismissed.
     */
    public interface ButtonClickListener {

        public void onOkButtonClicked(TextView okButton);

        public void onCancelButtonClicked(TextView cancelButton);
    }


}
