/*
 * Action button whose label, icon, background and reported ButtonType are switched by preset
 * methods. Construction inflates the layout and caches its inner layout, icon and title, and later
 * setters write straight to those cached views. Clicks land on the inner layout, not on this view,
 * and forward the type held at click time, so a preset applied after setup changes what the host
 * receives. A preset only overwrites what it names: one that leaves the icon, text color or font
 * alone keeps whatever an earlier preset set there.
 */
package com.fsn.nykaa.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;
import com.fsn.nykaa.TextStyler;

/**
 * Compound button that inflates its layout into itself and reports clicks with the current
 * ButtonType. Each set...For method sets label, type and look, and makes the host the listener.
 * The host must implement OnButtonClickListener, or the cast throws ClassCastException.
 */
public class CustomButton extends LinearLayout {

    /**
     * Inner clickable container; it, not this view, holds the click listener, the enabled state
     * and the background.
     */
    private LinearLayout parentLayout;
    private ImageView imageView;
    private TextView titleText;
    private Context context;
    /**
     * Type sent with each click; ADDTOBAG until a preset or setButtonType changes it.
     */
    private CustomButton.ButtonType buttonType;
    /**
     * Host callback; each preset replaces it with its Fragment or Activity argument.
     */
    private OnButtonClickListener listener;

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view, so the lookups below search the
        // children just added to it.
        View view = inflater.inflate(R.layout.layout_custom_button, this, true);
        parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
        imageView = view.findViewById(R.id.img_btn);
        titleText = view.findViewById(R.id.txt_btn_title);
        // The layout's color list is kept and set back after the text style, so whatever color the
        // style applies is replaced by the layout's own colors.
        ColorStateList textColors = titleText.getTextColors();
        TextStyler.applyTextStyle(titleText, context, TextStyle2.BodyMedium);
        titleText.setTextColor(textColors);
        buttonType = ButtonType.ADDTOBAG;

        // Reads buttonType when the click happens, not when the listener is made.
        parentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonClick(buttonType);
            }
        });
    }

    /**
     * Enables only the inner layout that holds the click listener; super is not called, so
     * isEnabled() on this view does not change.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        parentLayout.setEnabled(isEnabled);
    }

    /**
     * Same as setSoldOutForFragment.
     */
    public void showSoldOut(Fragment f) {
        setSoldOutForFragment(f);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setButtonType(CustomButton.ButtonType customButtonType) {
        buttonType = customButtonType;
    }

    public void setImg(int resID) {
        imageView.setImageResource(resID);
    }

    /**
     * Draws the background on the inner layout, so the drawable follows that layout's pressed and
     * enabled states rather than this view's.
     */
    @Override
    public void setBackgroundResource(int resID) {
        parentLayout.setBackgroundResource(resID);
    }

    public void setText(int resID) {
        titleText.setText(context.getString(resID));
    }

    public void setText(String str) {
        titleText.setText(str);
    }

    /**
     * Takes a font resource id.
     */
    public void setTextStyle(int fontRes) {
        TextStyleUtils.applyFont(context, titleText, fontRes);
    }

    /**
     * Takes a color resource id, resolved through ContextCompat.getColor, not a packed color
     * value.
     */
    public void setTextColor(int textColorInt) {
        titleText.setTextColor(ContextCompat.getColor(context, textColorInt));
    }


    public void setAddToBagForFragment(Fragment f) {
        setText(R.string.add_to_bag);
        setButtonType(ButtonType.ADDTOBAG);
        setBackgroundResource(R.drawable.draw_btn_pink_selectors);
        listener = (OnButtonClickListener) f;
    }

    public void setAddToBagForActivity(Activity a) {
        setText(R.string.add_to_bag);
        setButtonType(ButtonType.ADDTOBAG);
        setBackgroundResource(R.drawable.draw_btn_pink_selectors);
        listener = (OnButtonClickListener) a;
    }

    /**
     * Hides the icon; none of the methods here make it visible again.
     */
    public void setShadeForActivity(Activity a) {
        imageView.setVisibility(View.GONE);
        setText(R.string.btn_select_shade);
        setButtonType(ButtonType.SHADE);
        setBackgroundResource(R.drawable.draw_btn_pink_selectors);
        listener = (OnButtonClickListener) a;
    }

    public void setSizeForActivity(Activity a) {
        imageView.setVisibility(View.GONE);
        setText(R.string.btn_select_size);
        setButtonType(ButtonType.SIZE);
        setBackgroundResource(R.drawable.draw_btn_pink_selectors);
        listener = (OnButtonClickListener) a;
    }


    /**
     * Leaves the background as an earlier preset or the layout set it.
     */
    public void setWishlistForFragment(Fragment f) {
        setText(R.string.add_to_wishlist);
        setButtonType(ButtonType.WISHLIST);
        listener = (OnButtonClickListener) f;
    }

    public void setNotifyForActivity(final Activity a) {
        setText(R.string.notify_me);
        setButtonType(ButtonType.NOTIFY);
        setBackgroundResource(R.drawable.draw_btn_yellow_selector);
        listener = (OnButtonClickListener) a;
    }

    public void setNotifyMeMode(Fragment f) {
        setText(R.string.notify_me);
        setButtonType(ButtonType.NOTIFY);
        setBackgroundResource(R.drawable.draw_btn_yellow_selector);
        listener = (OnButtonClickListener) f;
    }

    public void setSoldOutForFragment(Fragment f) {
        setText(R.string.sold_out);
        setButtonType(ButtonType.SOLDOUT);
        setBackgroundResource(R.drawable.sold_add_to_cart);
        listener = (OnButtonClickListener) f;
    }

    /**
     * Also sets the pause icon, the charcoal_grey title color and a regular font; the resume
     * preset sets the same color and font, so toggling between the two keeps one look.
     */
    public void setPauseForActivity(final Activity a) {
        setText(R.string.pause);
        setImg(R.drawable.pause_icon);
        setTextColor(R.color.charcoal_grey);
        setButtonType(ButtonType.PAUSE);
        setTextStyle(R.font.inter_regular);
        setBackgroundResource(R.drawable.draw_white_btn_selector);
        listener = (OnButtonClickListener) a;
    }

    public void setResumeForActivity(final Activity a) {
        setText(R.string.resume);
        setImg(R.drawable.resume_icon);
        setTextColor(R.color.charcoal_grey);
        setTextStyle(R.font.inter_regular);
        setButtonType(ButtonType.RESUME);
        setBackgroundResource(R.drawable.draw_white_btn_selector);
        listener = (OnButtonClickListener) a;
    }

    public enum ButtonType {
        ADDTOBAG, WISHLIST, NOTIFY, COMBO, SHADE, PAUSE, RESUME, SIZE, SOLDOUT;
    }

    /**
     * Implemented by the host Fragment or Activity that the presets cast to this type.
     */
    public interface OnButtonClickListener {
        void onButtonClick(CustomButton.ButtonType b);
    }

}
