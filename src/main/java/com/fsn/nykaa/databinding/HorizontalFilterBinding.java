/*
 * Abstract binding that holds a filter row's views: an outer container, a label, a
 * CustomHorizontalScroll, and left and right containers, all set once by the subclass constructor.
 * It declares no variables and no inflate helpers, so subclasses supply all layout wiring.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.search.CustomHorizontalScroll;

public abstract class HorizontalFilterBinding extends ViewDataBinding {
    public final LinearLayout container;

    public final TextView label;

    public final CustomHorizontalScroll scrollView;

    public final LinearLayout leftContainer;

    public final LinearLayout rightContainer;

    /**
     * container, leftContainer and rightContainer are all LinearLayouts, so a subclass passing
     * them out of order compiles but silently swaps the fields. Keep this parameter order.
     */
    protected HorizontalFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, TextView label, CustomHorizontalScroll scrollView,
            LinearLayout leftContainer, LinearLayout rightContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
        this.scrollView = scrollView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }
}
