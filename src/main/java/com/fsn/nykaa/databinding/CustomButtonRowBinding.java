package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.widget.CustomButton;

/**
 * Exposes one CustomButton, one icon and three LinearLayouts of a button-row layout.
 */
public abstract class CustomButtonRowBinding extends ViewDataBinding {
    
    public final CustomButton customButton;
    public final LinearLayout firstLayout;
    public final ImageView iconView;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    /**
     * The names the product option and try-on screens read these views by: the add-to-bag button,
     * the row itself (also as the add-to-bag container), the wishlist icon and its click area, and
     * the button's container.
     */
    public final CustomButton addToBagButton;
    public final LinearLayout headerContent;
    public final ImageView wishlistIcon;
    public final LinearLayout wishlistClickArea;
    public final LinearLayout buttonContainer;
    public final LinearLayout addToBagContainer;
    
    /**
     * The three layout parameters share a type, so mixing up their order compiles but binds the
     * wrong views.
     */
    protected CustomButtonRowBinding(Object bindingComponent, View root, int localFieldCount, CustomButton customButton, LinearLayout firstLayout, ImageView iconView, LinearLayout secondLayout, LinearLayout thirdLayout) {
        super(bindingComponent, root, localFieldCount);
        this.customButton = customButton;
        this.firstLayout = firstLayout;
        this.iconView = iconView;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.addToBagButton = customButton;
        this.headerContent = firstLayout;
        this.wishlistIcon = iconView;
        this.wishlistClickArea = secondLayout;
        this.buttonContainer = thirdLayout;
        this.addToBagContainer = firstLayout;
    }
}
