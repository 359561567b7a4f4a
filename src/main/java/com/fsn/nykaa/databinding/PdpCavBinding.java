/*
 * Abstract binding base for layout_pdp_cav that gets its views from two sources: six come in
 * through the constructor, and four more are found by id in the root once the superclass is set
 * up. The static factories always inflate without a parent and cast inflateInternal's result to
 * this type.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public abstract class PdpCavBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RecyclerView productList;

    @NonNull
    public final TextView titleText;

    // Views the code reads, looked up by id in the inflated layout.
    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvProducts;

    @NonNull
    public final android.view.View dividerView;

    /**
     * Six views arrive as arguments; contentLayout, tvTitle, rvProducts and dividerView are not
     * parameters and are looked up below.
     */
    protected PdpCavBinding(Object bindingComponent, View root, int localFieldCount,
                                Button actionButton,
                                ProgressBar progressBar,
                                LinearLayout topLayout,
                                LinearLayout bottomLayout,
                                RecyclerView productList,
                                TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.productList = productList;
        this.titleText = titleText;
        // findViewById searches the root and its descendants and returns the first view with that
        // id, or null when none has it.
        this.contentLayout = root.findViewById(com.fsn.nykaa.superstore.R.id.contentLayout);
        this.tvTitle = root.findViewById(com.fsn.nykaa.superstore.R.id.tvTitle);
        this.rvProducts = root.findViewById(com.fsn.nykaa.superstore.R.id.rvProducts);
        this.dividerView = root.findViewById(com.fsn.nykaa.superstore.R.id.dividerView);
    }

    @NonNull
    public static PdpCavBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes no parent or attachToRoot arguments; inflateWithComponent passes null and false.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdpCavBinding inflateWithComponent(@NonNull LayoutInflater inflater, Object component) {
        // With a null parent the inflater builds no LayoutParams from the root's layout_
        // attributes; whoever adds the view supplies them.
        return (PdpCavBinding) inflateInternal(inflater, R.layout.layout_pdp_cav, null, false, component);
    }

}
