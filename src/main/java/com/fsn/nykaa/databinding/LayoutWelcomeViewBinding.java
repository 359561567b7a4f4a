/*
 * Binds the welcome view layout. Three views arrive from the subclass through the constructor, and
 * two more, welcomeContainer and ivWelcome, are looked up by id in the root during construction.
 * Both inflate methods always inflate without a parent, so the caller must attach the returned
 * root itself.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.RoundedCornerLayout;

public abstract class LayoutWelcomeViewBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView welcomeImage;

    @NonNull
    public final RoundedCornerLayout cornerLayout;

    // Views the code reads, looked up by id in the inflated layout.
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout welcomeContainer;

    @NonNull
    public final android.widget.ImageView ivWelcome;

    protected LayoutWelcomeViewBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView welcomeImage,
            @NonNull RoundedCornerLayout cornerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.welcomeImage = welcomeImage;
        this.cornerLayout = cornerLayout;
        // findViewById searches _root and its descendants, and it yields null for any id the
        // inflated layout lacks.
        this.welcomeContainer = _root.findViewById(com.fsn.nykaa.superstore.R.id.welcomeContainer);
        this.ivWelcome = _root.findViewById(com.fsn.nykaa.superstore.R.id.ivWelcome);
    }

    @NonNull
    public static LayoutWelcomeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutWelcomeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Because the parent is null, the root element's layout attributes are not turned into
        // LayoutParams; they are only applied once the caller adds the view to a parent.
        return ViewDataBinding.<LayoutWelcomeViewBinding>inflateInternal(inflater, R.layout.layout_welcome_view, null, false, component);
    }
}
