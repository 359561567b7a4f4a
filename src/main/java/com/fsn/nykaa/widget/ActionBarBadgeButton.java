/*
 * Compound view that inflates an icon with a count badge into itself and then applies any badge
 * background, icon, badge text color, icon tint and starting count given as XML attributes. The
 * constructor runs init, which inflates the layout, looks up the two child views and only then
 * reads attributes, because every setter writes through those child views. After construction,
 * callers change the badge through setBadgeCount and the other public setters.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fsn.nykaa.Styleables;
import com.fsn.nykaa.superstore.R;

public class ActionBarBadgeButton extends RelativeLayout {

    protected Context context;
    protected TextView badgeCountView;
    protected ImageView icon;
    protected LayoutInflater inflater;

    public ActionBarBadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    /**
     * The order matters: initViews must run before readAttributes, because the setters it calls
     * dereference badgeCountView and icon. When attrs is null, the view keeps the layout's own
     * defaults.
     */
    protected void init(AttributeSet attrs) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.action_bar_badge_icon, this, true);
        initViews();
        if (attrs != null) {
            readAttributes(attrs);
        }
    }

    protected void initViews() {
        badgeCountView = (TextView) findViewById(R.id.badge_count);
        icon = (ImageView) findViewById(R.id.actionbar_icon);
    }

    protected void readAttributes(AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.ActionBarBadgeButton);
        Drawable backgroundDrawable = attributes.getDrawable(R.styleable.ActionBarBadgeButton_badge_background);

        if (backgroundDrawable != null) {
            setBadgeBackground(backgroundDrawable);
        }

        Drawable iconDrawable = attributes.getDrawable(R.styleable.ActionBarBadgeButton_icon_src);

        if (iconDrawable != null) {
            setIcon(iconDrawable);
        }

        // When the attribute is absent, the badge text color falls back to the black color
        // resource.
        setBadgeTextColor(attributes.getColor(R.styleable.ActionBarBadgeButton_badge_text_color, getResources().getColor(R.color.black)));

        // Tint is set only when the attribute is present. The getColor fallback of 0 would be
        // ignored by setTintColor anyway.
        if (attributes.getColorStateList(R.styleable.ActionBarBadgeButton_icon_tint) != null) {
            setTintColor(attributes.getColor(R.styleable.ActionBarBadgeButton_icon_tint, 0));
        }

        setBadgeCount(attributes.getInt(R.styleable.ActionBarBadgeButton_badge_count, 0));

        // Recycle must come last, since a TypedArray may not be read after it is recycled.
        attributes.recycle();
    }

    public ImageView getIcon() {
        return icon;
    }

    public void setBadgeBackground(Drawable drawable) {
        badgeCountView.setBackgroundDrawable(drawable);
    }

    /**
     * A count of 0 hides the badge with GONE, so it takes no layout space. Any other value,
     * negative included, is shown as plain text; for example, 12 shows "12".
     */
    public void setBadgeCount(int badgeCount) {
        badgeCountView.setText(Integer.toString(badgeCount));
        if (badgeCount == 0) {
            badgeCountView.setVisibility(View.GONE);
        } else {
            badgeCountView.setVisibility(View.VISIBLE);
        }
    }

    public void setBadgeTextColor(int color) {
        badgeCountView.setTextColor(color);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    /**
     * A color of 0 is treated as "no tint", so passing 0 leaves whatever color filter the icon
     * already has.
     */
    public void setTintColor(int color) {
        if (color != 0) {
            icon.setColorFilter(color);
        }
    }

}
