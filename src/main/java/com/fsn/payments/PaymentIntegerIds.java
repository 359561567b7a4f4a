/*
 * Holds fixed int identifiers by name, grouped by shared prefixes, in an abstract class used only
 * for its static fields. Each is a compile-time constant, so code that reads one gets the number
 * copied in when it compiles and will not see a later change here until it is rebuilt. Values rise
 * with the field order but skip numbers between some entries, so a value cannot be worked out from
 * a neighbour's.
 */
package com.fsn.payments;

public abstract class PaymentIntegerIds {
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;
    public static final int app_bar_elevation_anim_duration = 2131427334;
    /**
     * bold, light, medium, regular and semi_bold hold their own values, none equal to any entry in
     * PaymentFontIds, so they cannot stand in for those font identifiers.
     */
    public static final int bold = 2131427335;
    public static final int bottom_sheet_slide_duration = 2131427336;
    public static final int cancel_button_image_alpha = 2131427337;
    public static final int cashfree_pg_logging_level = 2131427338;
    public static final int config_tooltipAnimTime = 2131427340;
    public static final int cpv_default_anim_duration = 2131427341;
    public static final int cpv_default_anim_steps = 2131427342;
    public static final int cpv_default_anim_swoop_duration = 2131427343;
    public static final int cpv_default_anim_sync_duration = 2131427344;
    public static final int cpv_default_max_progress = 2131427345;
    public static final int cpv_default_progress = 2131427346;
    public static final int cpv_default_start_angle = 2131427347;
    public static final int design_snackbar_text_max_lines = 2131427348;
    public static final int design_tab_indicator_anim_duration_ms = 2131427349;
    public static final int google_play_services_version = 2131427352;
    public static final int hide_password_duration = 2131427353;
    public static final int light = 2131427354;
    public static final int m3_btn_anim_delay_ms = 2131427356;
    public static final int m3_btn_anim_duration_ms = 2131427357;
    public static final int m3_card_anim_delay_ms = 2131427358;
    public static final int m3_card_anim_duration_ms = 2131427359;
    public static final int m3_chip_anim_duration = 2131427360;
    public static final int m3_sys_motion_duration_long1 = 2131427365;
    public static final int m3_sys_motion_duration_long2 = 2131427366;
    public static final int m3_sys_motion_duration_medium1 = 2131427369;
    public static final int m3_sys_motion_duration_medium2 = 2131427370;
    public static final int m3_sys_motion_duration_short1 = 2131427373;
    public static final int m3_sys_motion_duration_short2 = 2131427374;
    public static final int m3_sys_motion_path = 2131427377;
    public static final int material_motion_duration_long_1 = 2131427385;
    public static final int material_motion_duration_long_2 = 2131427386;
    public static final int material_motion_duration_medium_1 = 2131427387;
    public static final int material_motion_duration_medium_2 = 2131427388;
    public static final int material_motion_duration_short_1 = 2131427389;
    public static final int material_motion_duration_short_2 = 2131427390;
    public static final int material_motion_path = 2131427391;
    public static final int medium = 2131427393;
    public static final int mtrl_badge_max_character_count = 2131427394;
    public static final int mtrl_btn_anim_delay_ms = 2131427395;
    public static final int mtrl_btn_anim_duration_ms = 2131427396;
    public static final int mtrl_calendar_header_orientation = 2131427397;
    public static final int mtrl_calendar_selection_text_lines = 2131427398;
    public static final int mtrl_calendar_year_selector_span = 2131427399;
    public static final int mtrl_card_anim_delay_ms = 2131427400;
    public static final int mtrl_card_anim_duration_ms = 2131427401;
    public static final int mtrl_chip_anim_duration = 2131427402;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427411;
    /**
     * These three hold large identifier values, not View.VISIBLE, View.INVISIBLE or View.GONE (0,
     * 4 and 8), so they cannot be passed where those visibility constants are expected.
     */
    public static final int mtrl_view_gone = 2131427412;
    public static final int mtrl_view_invisible = 2131427413;
    public static final int mtrl_view_visible = 2131427414;
    public static final int regular = 2131427415;
    public static final int semi_bold = 2131427416;
    public static final int show_password_duration = 2131427417;
    public static final int status_bar_notification_info_maxnum = 2131427418;
}
