/*
 * Re-exports view ID resources from R.id as static final ints. They are grouped by the component
 * whose views they name: radius options, loader and card roots, coach mark, Lottie loader,
 * progress bars and snackbar. The class has no methods or state.
 */
package com.fsn.nykaa.swatch;

/**
 * This class contains references to id resources
 */
public abstract class IdResources {

    /**
     * These IDs share names with the radius fields in DimenResources but come from R.id. They
     * identify views or items, not sizes.
     */
    public static final int radiusNone = R.id.radiusNone;
    public static final int radius10 = R.id.radius10;
    public static final int radius20 = R.id.radius20;
    public static final int radius30 = R.id.radius30;
    public static final int radius35 = R.id.radius35;
    public static final int radius40 = R.id.radius40;
    public static final int radius50 = R.id.radius50;

    /**
     * findViewById with one of these IDs finds a view only when the inflated layout declares that
     * ID; otherwise it returns null. The matching layout must be inflated first.
     */
    public static final int root_layout = R.id.root_layout;
    public static final int ll_loader = R.id.ll_loader;
    public static final int card_element = R.id.card_element;

    public static final int coach_mark_content_layout = R.id.coach_mark_content_layout;
    public static final int coach_mark_content = R.id.coach_mark_content;
    public static final int coach_mark_end_button = R.id.coach_mark_end_button;
    public static final int coach_mark_count_textview = R.id.coach_mark_count_textview;
    public static final int coach_mark_title_textview = R.id.coach_mark_title_textview;
    public static final int coach_mark_description_textview = R.id.coach_mark_description_textview;
    public static final int coach_mark_icon_imageview = R.id.coach_mark_icon_imageview;
    public static final int coach_mark_cross_imageview = R.id.coach_mark_cross_imageview;
    public static final int coach_mark_top_arrow_imageview = R.id.coach_mark_top_arrow_imageview;
    public static final int coach_mark_bottom_arrow_imageview = R.id.coach_mark_bottom_arrow_imageview;

    public static final int lottie_loader = R.id.lottie_loader;
    public static final int cl_lottie_loader = R.id.cl_lottie_loader;

    /**
     * Circular and horizontal progress each have three separate ID fields: a container, a bar and
     * a text view.
     */
    public static final int cl_circular_progress = R.id.cl_circular_progress;
    public static final int cl_horizontal_progress = R.id.cl_horizontal_progress;
    public static final int progress_circular = R.id.progress_circular;
    public static final int tv_circular_progress_percent = R.id.tv_circular_progress_percent;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int tv_horizontal_progress_text = R.id.tv_horizontal_progress_text;

    public static final int snackbar_root = R.id.snackbar_root;
    public static final int snackbar_icon_imageview = R.id.snackbar_icon_imageview;
    public static final int snackbar_icon_progress_layout = R.id.snackbar_icon_progress_layout;
    public static final int snackbar_progress_circular = R.id.snackbar_progress_circular;
    public static final int snackbar_progress_textview = R.id.snackbar_progress_textview;
    public static final int snackbar_message_textview = R.id.snackbar_message_textview;
    public static final int snackbar_action_text_view = R.id.snackbar_action_text_view;
    /**
     * layout_cta is listed after the snackbar group, but this class does not tie it to the
     * snackbar; it is a separate ID.
     */
    public static final int layout_cta = R.id.layout_cta;
    }
