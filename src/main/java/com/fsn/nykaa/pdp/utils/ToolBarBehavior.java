/*
 * CoordinatorLayout behavior that toggles the views around the toolbar as the attached child
 * scrolls. The constructor reads six view ids from layout attributes. layoutDependsOn resolves
 * four of them in the parent and makes the child depend on any Toolbar or RelativeLayout, and
 * onDependentViewChanged records the toolbar found through the dependency. Each nested scroll then
 * calls updateVisibility, which shows or hides the target and title views depending on whether
 * their counterparts inside the child are on screen. It relies on those callbacks having run
 * first, because toolbar, rl and the target views are set only there.
 */
package com.fsn.nykaa.pdp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fsn.nykaa.Styleables;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.appbar.AppBarLayout;

public class ToolBarBehavior extends CoordinatorLayout.Behavior<View> {

    private View behaviorView;
    private View targetView;
    private View offerView;
    private View tagsLayout;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    /**
     * False until setOfferEnabled(true); while false, the offer and tags views are left untouched.
     */
    private boolean offerEnabled;

    private int targetViewId, dependentViewId, targetTitleViewId, dependentTitleViewId, offerViewId, tagsLayoutId;

    public ToolBarBehavior() {
    }

    public ToolBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0 means the attribute was absent.
        final TypedArray styles = context.obtainStyledAttributes(attrs, Styleables.ToolBarBehavior);

        targetViewId = styles.getResourceId(R.styleable.ToolBarBehavior_tb_target_view, 0);
        dependentViewId = styles.getResourceId(R.styleable.ToolBarBehavior_tb_dependent_view, 0);
        dependentTitleViewId = styles.getResourceId(R.styleable.ToolBarBehavior_tb_dependent_view_title, 0);
        targetTitleViewId = styles.getResourceId(R.styleable.ToolBarBehavior_tb_target_view_title, 0);
        offerViewId = styles.getResourceId(R.styleable.ToolBarBehavior_tb_offer_view, 0);
        tagsLayoutId = styles.getResourceId(R.styleable.ToolBarBehavior_tb_tags_layout, 0);


        // The ids are already copied out, so the array can be recycled before validation.
        styles.recycle();

        // All six ids are required, and a missing one fails as soon as the layout inflates the
        // behavior.
        if (targetViewId == 0)
            throw new IllegalStateException("targetId attribute not specified on view for behavior");
        if (targetTitleViewId == 0)
            throw new IllegalStateException("targetIdTitle attribute not specified on view for behavior");
        if (dependentTitleViewId == 0)
            throw new IllegalStateException("dependentViewTitle attribute not specified on view for behavior");
        if (dependentViewId == 0)
            throw new IllegalStateException("dependentView attribute not specified on view for behavior");
        if (offerViewId == 0)
            throw new IllegalStateException("offerView attribute not specified on view for behavior");
        if (tagsLayoutId == 0)
            throw new IllegalStateException("tagsLayout attribute not specified on view for behavior");

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Re-resolved on every dependency check; an id not found in the parent's tree gives null.
        targetView = parent.findViewById(this.targetViewId);
        targetTitleView = parent.findViewById(this.targetTitleViewId);
        offerView = parent.findViewById(this.offerViewId);
        tagsLayout = parent.findViewById(this.tagsLayoutId);

        // Besides whatever the base class accepts, the child tracks any Toolbar or RelativeLayout.
        return super.layoutDependsOn(parent, child, dependency) || dependency instanceof Toolbar || dependency instanceof RelativeLayout;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Accepting every nested scroll on either axis lets onNestedScroll see all scrolling
        // inside the child.
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        behaviorView = child;
        // The toolbar may come from an AppBarLayout, a direct Toolbar or a RelativeLayout; if
        // several children qualify, the last Toolbar wins.
        if (dependency instanceof AppBarLayout) {
            appBarLayout = (AppBarLayout) dependency;


            for (int i = 0; i < appBarLayout.getChildCount(); i++) {
                if (appBarLayout.getChildAt(i) instanceof Toolbar) {
                    toolbar = (Toolbar) appBarLayout.getChildAt(i);
                }
            }
        }
        if (dependency instanceof Toolbar) toolbar = (Toolbar) dependency;

        // rl is assigned only here, so updateVisibility needs a RelativeLayout dependency to have
        // been seen.
        if (dependency instanceof RelativeLayout) {
            rl = (RelativeLayout) dependency;

            for (int i = 0; i < rl.getChildCount(); i++) {

                if (rl.getChildAt(i) instanceof Toolbar) {
                    toolbar = (Toolbar) rl.getChildAt(i);
                }

            }


        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

        updateVisibility(child);
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    /**
     * Runs two independent checks on views inside the child: the dependent view drives targetView,
     * and the dependent title drives targetTitleView, the elevation and, when enabled, the offer
     * and tags views.
     */
    private void updateVisibility(View child) {

        if (isViewVisible(child.findViewById(dependentViewId))) {
            targetView.setVisibility(View.GONE);

        } else {
            targetView.setVisibility(View.VISIBLE);
        }

        if (isViewVisible(child.findViewById(dependentTitleViewId))) {
            targetTitleView.setVisibility(View.GONE);
            // While the title is on screen the bars sit flat at 0 elevation; once it scrolls off,
            // they rise to 10 pixels.
            toolbar.setElevation(0);
            rl.setElevation(0);
            if (offerEnabled) {
                tagsLayout.setVisibility(View.VISIBLE);
                offerView.setVisibility(View.VISIBLE);
            }
        } else {
            targetTitleView.setVisibility(View.VISIBLE);
            toolbar.setElevation(10);
            rl.setElevation(10);
            if (offerEnabled) {
                tagsLayout.setVisibility(View.GONE);
                offerView.setVisibility(View.GONE);
            }
        }

    }

    RelativeLayout rl;
    private View targetTitleView;

    /**
     * Throws IllegalArgumentException if the view is not in a CoordinatorLayout or carries another
     * behavior.
     */
    public static ToolBarBehavior getBehavior(View view) {

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }

        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) lp).getBehavior();
        if (!(behavior instanceof ToolBarBehavior)) {
            throw new IllegalArgumentException(
                    "The view is not associated with ToolBarBehavior");
        }

        return (ToolBarBehavior) behavior;
    }

    /**
     * A view counts as visible when it is non-null, shown, neither GONE nor INVISIBLE, and its
     * global visible rectangle overlaps the display; any overlap counts, so a view half off screen
     * is still visible.
     */
    public static boolean isViewVisible(View view) {
        if (view == null) return false;
        if (!view.isShown()) return false;
        if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE)
            return false;
        final Rect actualPosition = new Rect();
        view.getGlobalVisibleRect(actualPosition);
        final Rect screen = new Rect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
        return actualPosition.intersect(screen);
    }

    /**
     * A null argument throws NullPointerException on unboxing.
     */
    public void setOfferEnabled(Boolean offerEnabled) {
        this.offerEnabled = offerEnabled;
    }


}
