/*
 * Shows a bottom strip inside the nearest CoordinatorLayout or content FrameLayout found from a
 * given view, either as a ViewPager2 of text pages with a dot indicator or as one HTML-formatted
 * text on a coloured background. Each factory finds the parent, inflates the layout, builds the
 * instance and starts the auto-dismiss timer straight away, so the timer counts from creation
 * rather than from show(). show() attaches the view with the tag "view", and dismiss() and
 * isShowing() look that tag up in the parent. Auto-scroll begins from setAutoScrollInterval: a
 * task posted on the pager reposts itself after every page change until stopAutoScroll, which
 * dismiss also calls.
 */
package com.fsn.nykaa.widget.snackbar;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fsn.nykaa.push.PushSnackbarHandler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;

import java.util.ArrayList;

/**
 * This is a BottomStrip Notification
 */
public class NotificationSnackbar {

    private ViewGroup parentView;
    private View snackbarView;
    private int autoScrollInterval;
    /**
     * Dismiss delay in milliseconds; it stays at 2000 when a factory is given a duration of zero
     * or less.
     */
    private int displayDuration = 2000;
    private ViewPager2 viewPager;
    /**
     * Guards against starting a second self-reposting scroll chain while one is already running.
     */
    private Boolean autoScrolling = false;
    /**
     * The task currently posted on the pager; stopAutoScroll needs this same instance to cancel
     * it, and clears it afterwards.
     */
    private Runnable autoScrollTask;

    /**
     * The pager is only set up for the multi-page form; in the HTML form viewPager stays null, so
     * the pager methods do nothing.
     */
    private NotificationSnackbar(ViewGroup parentView, View snackbarView, ArrayList<String> pages,
                                 boolean bottomsheet) {
        // Must be assigned before setupPager, which takes its Context from parentView.
        this.parentView = parentView;
        this.snackbarView = snackbarView;
        if (bottomsheet) {
            setupPager(snackbarView, pages);
        }
    }

    /**
     * Walks up the parents and returns the first CoordinatorLayout or the FrameLayout with id
     * android.R.id.content. Otherwise it returns the highest other FrameLayout it passed, since
     * each one overwrites fallback, or null if there was none, including when view is null.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            }
            if (view != null) {
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        return fallback;
    }

    /**
     * Moves one page forward and wraps around. For example, with 3 pages at position 2, (2+1)%3
     * gives 0, which is set without animation, while other moves animate. It then reposts
     * autoScrollTask, which keeps the chain alive.
     */
    private void scrollToNextPage(ViewPager2 viewPager, int autoScrollInterval) {
        int currentPos = viewPager.getCurrentItem();
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getItemCount() > 0) {
            currentPos = (currentPos + 1) % viewPager.getAdapter().getItemCount();
            if (currentPos == 0) {
                viewPager.setCurrentItem(currentPos, false);
            } else {
                viewPager.setCurrentItem(currentPos, true);
            }
        }
        Logger.logEvent("Shopsnackbar", "running");
        // Reposted even when the adapter is empty, so only stopAutoScroll ends the chain.
        viewPager.postDelayed(autoScrollTask, autoScrollInterval);
    }

    private void notifyPageAction(OnPageActionListener callback, View view) {
        // Reports the index of the page visible at click time.
        callback.onPageAction(view, viewPager.getCurrentItem());
    }

    private static void notifyCloseAction(OnPageActionListener callback, View view) {
        // Passes -1 so the listener can tell a close click from a page action.
        callback.onPageAction(view, -1);
    }

    public static NotificationSnackbar makeMultiPage(final View view,
                                                     ArrayList<String> pages, int duration) {
        ViewGroup targetParent = findSuitableParent(view);
        if (targetParent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. "
                    + "Please provide a valid view.");
        }
        // Inflated with a null root so that the layout params built in show() are the ones that
        // apply.
        final View snackbarView = LayoutInflater.from(targetParent.getContext())
                .inflate(R.layout.layout_snackbar_notification_multipage_bottom_strip,
                        null);
        NotificationSnackbar notificationSnackbar = new NotificationSnackbar(targetParent,
                snackbarView, pages, true);
        // The dismiss timer starts here, before the caller calls show().
        notificationSnackbar.scheduleDismiss(duration);
        return notificationSnackbar;
    }

    public static NotificationSnackbar makeHtml(final View view, String htmlString, String bgColor,
                                                int duration, PushSnackbarHandler.StripActionCallback actionCallback) {
        ViewGroup targetParent = findSuitableParent(view);
        if (targetParent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. "
                    + "Please provide a valid view.");
        }
        final View snackbarView = LayoutInflater.from(targetParent.getContext())
                .inflate(R.layout.layout_snackbar_notification_html_bottom_strip,
                        null);
        NotificationSnackbar notificationSnackbar = new NotificationSnackbar(targetParent,
                snackbarView, null, false);

        TextView htmlTextView = snackbarView.findViewById(R.id.tv_snackbar_text);
        // Color.parseColor throws IllegalArgumentException for an unparseable bgColor, and nothing
        // here catches it.
        htmlTextView.setBackgroundColor(Color.parseColor(bgColor));
        htmlTextView.setText(Html.fromHtml(htmlString));
        // A click runs the optional callback first and then removes the strip.
        htmlTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(actionCallback != null) {
                    actionCallback.onActionClick();
                }
                notificationSnackbar.dismiss();
            }
        });
        notificationSnackbar.scheduleDismiss(duration);
        return notificationSnackbar;
    }

    private void scheduleAutoScroll(final ViewPager2 viewPager, final int autoScrollInterval) {
        final Handler handler = new Handler();
        autoScrollTask = () -> scrollToNextPage(viewPager, autoScrollInterval);
        // The first page change comes one interval after starting; the task is posted on the pager
        // so that viewPager.removeCallbacks can cancel it.
        viewPager.postDelayed(autoScrollTask, autoScrollInterval);
    }

    /**
     * For example, 0 keeps the 2000 ms default, while 5000 replaces it. The no-argument Handler
     * binds to the calling thread's Looper, so this must run on a thread that has one, such as the
     * main thread.
     */
    private void scheduleDismiss(int duration) {
        if (duration > 0) {
            displayDuration = duration;
        }
        Handler autoDismissHandler = new Handler();
        autoDismissHandler.postDelayed(this::dismiss, displayDuration);
    }

    private void setupPager(View snackbarView, ArrayList<String> pages) {
        viewPager = snackbarView.findViewById(R.id.vp_snackbar);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        NykaaPagerIndicator indicator = snackbarView.findViewById(R.id.tl_indicator);
        // The dots are hidden for a null, empty or single-page list.
        if (pages != null && pages.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
        SnackbarPagerAdapter adapter = new SnackbarPagerAdapter(parentView.getContext(), pages);
        viewPager.setAdapter(adapter);
        // Must come after setAdapter, because setViewPager returns early when the pager has no
        // adapter.
        indicator.setViewPager(viewPager);
    }

    public void dismiss() {
        // findViewWithTag also matches a view tagged "view" anywhere under the parent, not only
        // this strip. Auto-scroll is stopped even when nothing is removed.
        if (parentView != null && parentView.findViewWithTag("view") != null) {
            parentView.removeView(snackbarView);
        }
        stopAutoScroll();
    }

    /**
     * True when any visible view tagged "view" exists under the parent, whichever instance added
     * it.
     */
    public boolean isShowing() {
        if (parentView != null) {
            View viewWithTag = parentView.findViewWithTag("view");
            if (viewWithTag != null && viewWithTag.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calling this again while scrolling only updates the field; the running chain keeps the
     * interval its lambda captured.
     */
    public void setAutoScrollInterval(int interval) {
        this.autoScrollInterval = interval;
        startAutoScroll();
    }

    public void setCheckNowColor(String hexColor) {
        TextView tvCheckNow = snackbarView.findViewById(R.id.tv_check_now);
        // Null or empty colours are ignored, and an unparseable colour is swallowed, which leaves
        // the layout's tint unchanged.
        if (!TextUtils.isEmpty(hexColor)) {
            try {
                tvCheckNow.setBackgroundTintList(ColorStateList
                        .valueOf(Color.parseColor(hexColor)));
            } catch (Exception e) {
                //ignore
            }
        }
    }

    public void setCheckNowTextSize(int textSize) {
        TextView tvCheckNow = snackbarView.findViewById(R.id.tv_check_now);
        // The size is in sp; values of zero or less keep the layout size.
        if (textSize > 0) {
            tvCheckNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setCheckNowText(String value) {
        TextView tvCheckNow = snackbarView.findViewById(R.id.tv_check_now);
        tvCheckNow.setText(value);
    }

    public void setActionListener(OnPageActionListener callback) {
        // Each listener is set in its own try block, so a layout without one of these views still
        // gets the other listener. findViewById returns null there, and the resulting exception is
        // caught.
        try {
            // try to set listeners
            TextView viewfiltersActionView;
            viewfiltersActionView = snackbarView.findViewById(R.id.tv_check_now);
            viewfiltersActionView.setOnClickListener(view -> notifyPageAction(callback, view));
        } catch (Exception e) {
            //ignore
        }
        try {
            ImageView closeIcon;
            closeIcon = snackbarView.findViewById(R.id.img_inapp_cross);
            closeIcon.setOnClickListener(view -> notifyCloseAction(callback, view));
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * The adapter stores the size and rebinds every page, so visible pages update too.
     */
    public void setPageTextSize(int textSize) {
        if (viewPager != null && viewPager.getAdapter() != null
                && viewPager.getAdapter() instanceof SnackbarPagerAdapter) {
            ((SnackbarPagerAdapter) viewPager.getAdapter()).setTextSize(textSize);
        }
    }

    /**
     * Call this only once per instance, because addView throws IllegalStateException for a view
     * that already has a parent.
     */
    public void show() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        // The tag is set before adding, so dismiss() and isShowing() can find the strip.
        snackbarView.setTag("view");

        parentView.addView(snackbarView, layoutParams);

    }

    /**
     * Scrolling starts only when there are at least two pages, no chain is running and a positive
     * interval has been set.
     */
    public void startAutoScroll() {
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getItemCount() <= 1) {
            //not a pager
        } else if (autoScrolling) {
            // scrolling already started
        } else if (autoScrollInterval <= 0) {
            // autoscroll interval not set
        } else {

            autoScrolling = true;
            scheduleAutoScroll(viewPager, autoScrollInterval);
        }
    }


    public void stopAutoScroll() {
        // Does nothing before auto-scroll has started, which is always the case in the HTML form.
        if (autoScrollTask != null && autoScrolling) {
            viewPager.removeCallbacks(autoScrollTask);
            autoScrollTask = null;
            autoScrolling = false;
        }
    }


    public interface OnPageActionListener {
        /**
         * position is the current page index, or -1 for the close icon.
         */
        void onPageAction(View view, int position);
    }
}
