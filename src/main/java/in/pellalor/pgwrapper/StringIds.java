/*
 * Re-exports string resource ids from the package's generated R.string as public static final ints
 * of the same names, so callers pass StringIds.card_number_hint and the like to APIs that take a
 * string id. The values are exactly those of R and nothing is computed; R resolves without an
 * import to the R of this package.
 */
package in.pellalor.pgwrapper;

/**
 * Holds only static fields and is used through the class name; the abstract modifier blocks direct
 * construction, and no instance would carry any state.
 */
public abstract class StringIds {

    /**
     * When the R field is a compile-time constant, the number is inlined into callers; otherwise
     * it is copied when StringIds is first initialized. Either way the field equals the R value,
     * and only in the inlined case can it be used as a switch case label.
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    public static final int abc_capital_off = R.string.abc_capital_off;
    public static final int abc_capital_on = R.string.abc_capital_on;
    public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
    public static final int abc_search_hint = R.string.abc_search_hint;
    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    /**
     * Each field holds a resource id, not text. The text comes from resolving the id through the
     * app's resources, which pick the translation for the current locale, so the same int can
     * yield different strings.
     */
    public static final int app_name = R.string.app_name;
    public static final int appbar_scrolling_view_behavior = R.string.appbar_scrolling_view_behavior;
    public static final int bottom_sheet_behavior = R.string.bottom_sheet_behavior;
    /**
     * These ids are plain ints, the same type as the drawable and view ids, so the compiler
     * accepts a mix-up. The same name in two classes, such as cvv_hint here and in ViewIds, still
     * gives two different values, one from R.string and one from R.id.
     */
    public static final int card_cvv_hint = R.string.card_cvv_hint;
    public static final int card_expiry_hint = R.string.card_expiry_hint;
    public static final int card_holder_name_compulsary_hint = R.string.card_holder_name_compulsary_hint;
    public static final int card_holder_name_hint = R.string.card_holder_name_hint;
    public static final int card_number_hint = R.string.card_number_hint;
    public static final int character_counter_content_description = R.string.character_counter_content_description;
    public static final int character_counter_pattern = R.string.character_counter_pattern;
    public static final int cvv_help_text = R.string.cvv_help_text;
    public static final int cvv_hint = R.string.cvv_hint;
    public static final int error_one_msg = R.string.error_one_msg;
    public static final int error_two_msg = R.string.error_two_msg;
    public static final int fab_transformation_scrim_behavior = R.string.fab_transformation_scrim_behavior;
    public static final int fab_transformation_sheet_behavior = R.string.fab_transformation_sheet_behavior;
    public static final int hide_bottom_view_on_scroll_behavior = R.string.hide_bottom_view_on_scroll_behavior;
    public static final int mtrl_chip_close_icon_content_description = R.string.mtrl_chip_close_icon_content_description;
    public static final int new_card_card_expiry_hint = R.string.new_card_card_expiry_hint;
    public static final int new_card_hint = R.string.new_card_hint;
    public static final int password_toggle_content_description = R.string.password_toggle_content_description;
    /**
     * The path_ entries hold ids of string resources like any other. Renaming or removing any of
     * them in the resources breaks compilation at its entry until the entry is changed to match.
     */
    public static final int path_password_eye = R.string.path_password_eye;
    public static final int path_password_eye_mask_strike_through = R.string.path_password_eye_mask_strike_through;
    public static final int path_password_eye_mask_visible = R.string.path_password_eye_mask_visible;
    public static final int path_password_strike_through = R.string.path_password_strike_through;
    public static final int save_card_text = R.string.save_card_text;
    public static final int search_menu_title = R.string.search_menu_title;
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    /**
     * Ids come from the resource build and may change between builds, so these numbers suit only
     * the running app and should not be persisted.
     */
    public static final int what_is_cvv = R.string.what_is_cvv;
}
