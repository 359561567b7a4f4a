/*
 * Holds named int ids as public static final fields on an abstract class with no instance members,
 * so callers read them through the class name. Most fields have constant initializers, so their
 * values are substituted into callers at compile time. The others are declared blank and filled in
 * by the static initializer at the end, so each read of one goes through the field at run time.
 * Fields are declared in name order, and their values rise strictly in that same order across both
 * kinds, so no two fields share a value.
 */
package com.fsn.payments;

/**
 * Being abstract, the class cannot be created with new, and there is no state to construct anyway
 * because every member, fields and initializer alike, is static. A subclass would reach these same
 * fields rather than copies, since a static field exists once for its declaring class.
 */
public abstract class DrawableResources {
  /**
   * A static final int with a constant initializer is a constant variable, so the compiler puts
   * its value directly into every use. Code that reads abc_ab_share_pack_mtrl_alpha is compiled
   * with the literal 2131230944 and never touches this class for it. Changing the number here
   * therefore reaches only callers that are recompiled, and reading such a field never triggers
   * this class's initialization.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230944;

  public static final int abc_action_bar_item_background_material = 2131230945;

  public static final int abc_btn_borderless_material = 2131230946;

  public static final int abc_btn_check_material = 2131230947;

  public static final int abc_btn_check_material_anim = 2131230948;

  /**
   * A numeric suffix in a name has no arithmetic link to the value. The _000 field holds
   * 2131230949 and the _015 field on the next line holds 2131230950, which is simply the next
   * value in the run. An id cannot be computed from a suffix; it has to be read by name.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230949;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230950;

  public static final int abc_btn_colored_material = 2131230951;

  public static final int abc_btn_default_mtrl_shape = 2131230952;

  public static final int abc_btn_radio_material = 2131230953;

  public static final int abc_btn_radio_material_anim = 2131230954;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230955;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230956;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230957;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230958;

  public static final int abc_cab_background_internal_bg = 2131230959;

  public static final int abc_cab_background_top_material = 2131230960;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230961;

  public static final int abc_control_background_material = 2131230962;

  public static final int abc_dialog_material_background = 2131230963;

  public static final int abc_edit_text_material = 2131230964;

  public static final int abc_ic_ab_back_material = 2131230965;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230966;

  public static final int abc_ic_clear_material = 2131230967;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230968;

  public static final int abc_ic_go_search_api_material = 2131230969;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230970;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230971;

  public static final int abc_ic_menu_overflow_material = 2131230972;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230973;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230974;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230975;

  public static final int abc_ic_search_api_material = 2131230976;

  public static final int abc_ic_voice_search_api_material = 2131230977;

  public static final int abc_item_background_holo_dark = 2131230978;

  public static final int abc_item_background_holo_light = 2131230979;

  public static final int abc_list_divider_material = 2131230980;

  public static final int abc_list_divider_mtrl_alpha = 2131230981;

  public static final int abc_list_focused_holo = 2131230982;

  public static final int abc_list_longpressed_holo = 2131230983;

  public static final int abc_list_pressed_holo_dark = 2131230984;

  public static final int abc_list_pressed_holo_light = 2131230985;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230986;

  public static final int abc_list_selector_background_transition_holo_light = 2131230987;

  public static final int abc_list_selector_disabled_holo_dark = 2131230988;

  public static final int abc_list_selector_disabled_holo_light = 2131230989;

  public static final int abc_list_selector_holo_dark = 2131230990;

  public static final int abc_list_selector_holo_light = 2131230991;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230992;

  public static final int abc_popup_background_mtrl_mult = 2131230993;

  public static final int abc_ratingbar_indicator_material = 2131230994;

  public static final int abc_ratingbar_material = 2131230995;

  public static final int abc_ratingbar_small_material = 2131230996;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230997;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230998;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230999;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131231000;

  public static final int abc_scrubber_track_mtrl_alpha = 2131231001;

  public static final int abc_seekbar_thumb_material = 2131231002;

  public static final int abc_seekbar_tick_mark_material = 2131231003;

  public static final int abc_seekbar_track_material = 2131231004;

  public static final int abc_spinner_mtrl_am_alpha = 2131231005;

  public static final int abc_spinner_textfield_background_material = 2131231006;

  public static final int abc_star_black_48dp = 2131231007;

  public static final int abc_star_half_black_48dp = 2131231008;

  public static final int abc_switch_thumb_material = 2131231009;

  public static final int abc_switch_track_mtrl_alpha = 2131231010;

  public static final int abc_tab_indicator_material = 2131231011;

  public static final int abc_tab_indicator_mtrl_alpha = 2131231012;

  public static final int abc_text_cursor_material = 2131231013;

  public static final int abc_text_select_handle_left_mtrl = 2131231014;

  public static final int abc_text_select_handle_middle_mtrl = 2131231015;

  public static final int abc_text_select_handle_right_mtrl = 2131231016;

  public static final int abc_textfield_activated_mtrl_alpha = 2131231017;

  public static final int abc_textfield_default_mtrl_alpha = 2131231018;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131231019;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131231020;

  public static final int abc_textfield_search_material = 2131231021;

  /**
   * This field closes an unbroken run: from 2131230944 at the top to 2131231022 here is 79 values
   * for 79 fields. The next field jumps to 2131231032, so values are not dense, and a field's
   * value cannot be worked out from its position in the class.
   */
  public static final int abc_vector_test = 2131231022;

  public static final int avd_hide_password = 2131231032;

  public static final int avd_show_password = 2131231033;

  public static final int axis_logo = 2131231034;

  public static final int background_drawable = 2131231043;

  /**
   * Blank final with no initializer: the language requires it to be definitely assigned exactly
   * once before static initialization completes, which the static block at the end does. Because
   * it is not a constant variable, another class reading it performs a real field read. The first
   * such read initializes this class and runs that block before the value is returned.
   */
  public static final int background_message_communication;

  /**
   * This field gets 2131231051 from the static block, which sits exactly between the blank field
   * above at 2131231050 and background_offer_slider below at 2131231052. The ordering holds even
   * though the value is not written on this line, so adding or changing a value means checking
   * both the declarations and the assignments at the end.
   */
  public static final int background_offer_payment;

  public static final int background_offer_slider = 2131231052;

  public static final int background_rounded_bottom_sheet = 2131231060;

  public static final int bg_bottom_sheet_handle = 2131231083;

  public static final int bg_rounded_nykaad = 2131231151;

  public static final int bg_wallet_cart_widget = 2131231162;

  /**
   * As a constant variable, border may be used as a switch case label or as an annotation element
   * value, for example case DrawableResources.border. A blank field such as
   * background_message_communication cannot be used in either place, because neither is a constant
   * expression, and writing it there fails to compile.
   */
  public static final int border = 2131231178;

  public static final int border_btn_grey = 2131231179;

  public static final int border_pink = 2131231184;

  public static final int btn_checkbox_checked_mtrl = 2131231211;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231212;

  public static final int btn_checkbox_unchecked_mtrl = 2131231213;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231214;

  public static final int btn_radio_off_mtrl = 2131231216;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231217;

  public static final int btn_radio_on_mtrl = 2131231218;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231219;

  public static final int button_style = 2131231230;

  public static final int cb_amex_logo = 2131231237;

  public static final int cb_approve_otp_button = 2131231238;

  public static final int cb_background_round_white = 2131231239;

  public static final int cb_collapsed_shadow = 2131231240;

  public static final int cb_edit_text = 2131231241;

  public static final int cb_ic_edit_black = 2131231242;

  public static final int cb_lock = 2131231243;

  public static final int cb_nb_checkbox_selector = 2131231244;

  public static final int cb_nb_continue_button_bg = 2131231245;

  public static final int cb_nb_switch_off = 2131231246;

  public static final int cb_nb_switch_on = 2131231247;

  public static final int cb_otp_animation_slide_drawable = 2131231248;

  public static final int cb_otp_ic_lock = 2131231249;

  public static final int cb_otp_icon = 2131231250;

  public static final int cb_otp_icon_close = 2131231251;

  public static final int cb_otp_pay_u_logo = 2131231252;

  public static final int cb_otp_round_rect_logo_close_btn = 2131231253;

  public static final int cb_otp_rounded_btn = 2131231254;

  public static final int cb_otp_rounded_corner_blue_for_edittext_highlighted = 2131231255;

  public static final int cb_otp_rounded_corner_btn = 2131231256;

  public static final int cb_otp_rounded_corner_gray_for_edittext = 2131231257;

  public static final int cb_otp_rounded_corner_image_white = 2131231258;

  public static final int cb_otp_rounded_corner_image_white_collapsed = 2131231259;

  public static final int cb_otp_rounded_side_corner_image = 2131231260;

  public static final int cb_otp_rounded_top_corner_image_gray = 2131231261;

  public static final int cb_otp_rounded_top_corner_image_white = 2131231262;

  public static final int cb_payu_close_grey = 2131231263;

  public static final int cb_pin_button_selector = 2131231264;

  public static final int cb_progress_bar = 2131231265;

  public static final int cb_rectangle_round = 2131231266;

  public static final int cb_rounded_image = 2131231267;

  /**
   * Gaps also occur inside a run that shares a prefix: cb_rounded_image above holds 2131231267 and
   * this field holds 2131231269, so 2131231268 belongs to no field in this class.
   */
  public static final int cb_shape_oval = 2131231269;

  public static final int cf_avd_down_to_up = 2131231270;

  public static final int cf_avd_up_to_down = 2131231271;

  public static final int cf_bg_bottom_sheet = 2131231272;

  public static final int cf_bg_card = 2131231273;

  public static final int cf_bg_dialog_failure_rounded = 2131231274;

  public static final int cf_bg_dialog_succes_rounded = 2131231275;

  public static final int cf_bg_toolbar_round = 2131231276;

  public static final int cf_card_cvv = 2131231277;

  public static final int cf_card_date = 2131231278;

  public static final int cf_card_number = 2131231279;

  public static final int cf_card_person = 2131231280;

  public static final int cf_card_vendor_amex = 2131231281;

  public static final int cf_card_vendor_diners = 2131231282;

  public static final int cf_card_vendor_diners_white = 2131231283;

  public static final int cf_card_vendor_discover = 2131231284;

  public static final int cf_card_vendor_jcb = 2131231285;

  public static final int cf_card_vendor_master = 2131231286;

  public static final int cf_card_vendor_master_no_text = 2131231287;

  public static final int cf_card_vendor_mastercard = 2131231288;

  public static final int cf_card_vendor_rupay = 2131231289;

  public static final int cf_card_vendor_visa = 2131231290;

  public static final int cf_emi_item_divider = 2131231291;

  public static final int cf_ic_bank_placeholder = 2131231292;

  public static final int cf_ic_card = 2131231293;

  public static final int cf_ic_cf_back = 2131231294;

  public static final int cf_ic_cf_close = 2131231295;

  public static final int cf_ic_down = 2131231296;

  public static final int cf_ic_failure = 2131231297;

  public static final int cf_ic_mobile = 2131231298;

  public static final int cf_ic_nb = 2131231299;

  public static final int cf_ic_outline_pending = 2131231300;

  public static final int cf_ic_pay_later = 2131231301;

  public static final int cf_ic_qr = 2131231302;

  public static final int cf_ic_round_info = 2131231303;

  public static final int cf_ic_round_info_highlighted = 2131231304;

  public static final int cf_ic_rounded_bg = 2131231305;

  public static final int cf_ic_rounded_time_bg = 2131231306;

  public static final int cf_ic_up = 2131231307;

  public static final int cf_ic_upi = 2131231308;

  public static final int cf_ic_wallet = 2131231309;

  public static final int cf_icon_success = 2131231310;

  public static final int cf_logo_complete = 2131231311;

  public static final int cf_quick_checkout_divider = 2131231312;

  public static final int citi = 2131231323;

  public static final int common_full_open_on_phone = 2131231353;

  public static final int common_google_signin_btn_icon_dark = 2131231354;

  public static final int common_google_signin_btn_icon_dark_focused = 2131231355;

  public static final int common_google_signin_btn_icon_dark_normal = 2131231356;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231357;

  public static final int common_google_signin_btn_icon_disabled = 2131231358;

  public static final int common_google_signin_btn_icon_light = 2131231359;

  public static final int common_google_signin_btn_icon_light_focused = 2131231360;

  public static final int common_google_signin_btn_icon_light_normal = 2131231361;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131231362;

  public static final int common_google_signin_btn_text_dark = 2131231363;

  public static final int common_google_signin_btn_text_dark_focused = 2131231364;

  public static final int common_google_signin_btn_text_dark_normal = 2131231365;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131231366;

  public static final int common_google_signin_btn_text_disabled = 2131231367;

  public static final int common_google_signin_btn_text_light = 2131231368;

  public static final int common_google_signin_btn_text_light_focused = 2131231369;

  public static final int common_google_signin_btn_text_light_normal = 2131231370;

  public static final int common_google_signin_btn_text_light_normal_background = 2131231371;

  public static final int custom_radio_button = 2131231392;

  public static final int design_fab_background = 2131231396;

  public static final int design_ic_visibility = 2131231397;

  public static final int design_ic_visibility_off = 2131231398;

  public static final int design_password_eye = 2131231399;

  public static final int design_snackbar_background = 2131231400;

  public static final int drawable_all_payment_warning_border = 2131231446;

  public static final int drawable_background_nykaa_credit_activate_now = 2131231448;

  /**
   * Constant and blank fields are interleaved by name rather than split by value.
   * drawable_background_nykaa_credit_activate_now above is a constant at 2131231448, these two
   * blank fields take 2131231449 and 2131231450, and drawable_background_overlay below returns to
   * a constant at 2131231451. Either kind can hold any value in the sequence.
   */
  public static final int drawable_background_otp_view;

  public static final int drawable_background_otp_view_error;

  public static final int drawable_background_overlay = 2131231451;

  public static final int drawable_black_cursor = 2131231452;

  public static final int drawable_checkbox_green = 2131231455;

  public static final int drawable_edittext_line_disabled = 2131231458;

  public static final int drawable_edittext_line_error;

  public static final int drawable_edittext_line_normal_primary_color = 2131231460;

  public static final int drawable_hidden_payment_warning_border;

  public static final int drawable_lightning_yellow_rounded;

  public static final int drawable_net_banking_spinner_bg;

  public static final int drawable_progress_loader_without_bg;

  public static final int drawable_radio_btn = 2131231469;

  public static final int drawable_rectangle_offer_banner = 2131231471;

  public static final int drawable_rectangle_top_corners_rounded = 2131231472;

  public static final int drawable_rounder_corner_disabled;

  public static final int drawable_rounder_corner_primary;

  public static final int drawable_selected_net_banking_spinner_bg;

  public static final int enter_otp_selector = 2131231490;

  public static final int googleg_disabled_color_18 = 2131231548;

  public static final int googleg_standard_color_18 = 2131231549;

  public static final int hdfc_bank = 2131231554;

  public static final int hourglass = 2131231559;

  public static final int hsbc = 2131231560;

  public static final int ic_add_black_24dp = 2131231569;

  public static final int ic_alert;

  public static final int ic_bank_placeholder;

  public static final int ic_black_timer;

  public static final int ic_call_answer = 2131231620;

  public static final int ic_call_answer_low = 2131231621;

  public static final int ic_call_answer_video = 2131231622;

  public static final int ic_call_answer_video_low = 2131231623;

  public static final int ic_call_decline = 2131231625;

  public static final int ic_call_decline_low = 2131231626;

  /**
   * The ic_card_library_ group is one consecutive run: 16 fields holding 2131231628 through
   * 2131231643, one apart in declaration order.
   */
  public static final int ic_card_library_amex = 2131231628;

  public static final int ic_card_library_blank_card = 2131231629;

  public static final int ic_card_library_cvv = 2131231630;

  public static final int ic_card_library_cvv_hint = 2131231631;

  public static final int ic_card_library_cvv_hint_four_digits = 2131231632;

  public static final int ic_card_library_diners_club = 2131231633;

  public static final int ic_card_library_discover = 2131231634;

  public static final int ic_card_library_enroute = 2131231635;

  public static final int ic_card_library_jcb = 2131231636;

  public static final int ic_card_library_laser = 2131231637;

  public static final int ic_card_library_maestro = 2131231638;

  public static final int ic_card_library_mastercard = 2131231639;

  public static final int ic_card_library_paypal = 2131231640;

  public static final int ic_card_library_rupay = 2131231641;

  public static final int ic_card_library_visa = 2131231642;

  public static final int ic_card_library_western_union = 2131231643;

  public static final int ic_cash_on_delivery;

  public static final int ic_cb_checked_24dp = 2131231656;

  public static final int ic_cb_unchecked_24dp = 2131231658;

  public static final int ic_cf_logo = 2131231660;

  /**
   * This blank field receives 2131231666, which falls between its constant neighbours ic_cf_logo
   * at 2131231660 and ic_chevron_right_primary_color_18dp at 2131231671. Any new value given to it
   * in the static block has to stay inside that interval, or the name-and-value ordering breaks.
   */
  public static final int ic_checked_green;

  public static final int ic_chevron_right_primary_color_18dp = 2131231671;

  public static final int ic_chevron_right_white = 2131231673;

  public static final int ic_circle_more_info = 2131231676;

  public static final int ic_circle_more_info_filled;

  public static final int ic_clear_btn = 2131231682;

  public static final int ic_clock_black_24dp = 2131231684;

  public static final int ic_credit_blocked = 2131231706;

  public static final int ic_credit_card;

  public static final int ic_cvv_tutorial;

  public static final int ic_delete = 2131231717;

  public static final int ic_diamond_warning;

  public static final int ic_double_tick;

  public static final int ic_down_arrow = 2131231727;

  public static final int ic_emi;

  public static final int ic_error_36dp;

  public static final int ic_expand_arrow_down = 2131231751;

  public static final int ic_filter_checkmark = 2131231769;

  public static final int ic_flower_tick;

  public static final int ic_gift_card;

  public static final int ic_group;

  public static final int ic_help;

  public static final int ic_keyboard_black_24dp = 2131231834;

  public static final int ic_loader_with_padding = 2131231849;

  public static final int ic_logo_nykaa;

  public static final int ic_m3_chip_check = 2131231858;

  public static final int ic_m3_chip_checked_circle = 2131231859;

  public static final int ic_m3_chip_close = 2131231860;

  public static final int ic_mobile_wallet;

  public static final int ic_more;

  public static final int ic_mtrl_checked_circle = 2131231870;

  public static final int ic_mtrl_chip_checked_black = 2131231871;

  public static final int ic_mtrl_chip_checked_circle = 2131231872;

  public static final int ic_mtrl_chip_close_circle = 2131231873;

  /**
   * The eight ic_nb_ fields declared from here are all blank. Their values, 2131231881 through
   * 2131231888, are consecutive and are set together near the end of the static block.
   */
  public static final int ic_nb_axis;

  public static final int ic_nb_hdfc;

  public static final int ic_nb_icici;

  public static final int ic_nb_idbi;

  public static final int ic_nb_kotak;

  public static final int ic_nb_punjab;

  public static final int ic_nb_sbi;

  public static final int ic_nb_yesbank;

  public static final int ic_netbanking;

  public static final int ic_nykaa_credit_activate_now = 2131231893;

  public static final int ic_nykaa_wallet;

  public static final int ic_ola_postpaid;

  public static final int ic_oval;

  /**
   * This constant at 2131231924 comes right before six blank ic_payment_ fields holding 2131231925
   * to 2131231930. A group of names sharing a prefix can straddle both kinds, so finding every
   * member of a prefix means checking both the declarations and the static block.
   */
  public static final int ic_payment_close = 2131231924;

  public static final int ic_payment_mail;

  public static final int ic_payment_mail_inactive;

  public static final int ic_payment_sms;

  public static final int ic_payment_sms_inactive;

  public static final int ic_payment_whatsapp;

  public static final int ic_payment_whatsapp_inactive;

  public static final int ic_paytm_wallet;

  public static final int ic_pink_timer = 2131231938;

  public static final int ic_red_alert;

  public static final int ic_red_error = 2131231974;

  public static final int ic_red_warning;

  public static final int ic_red_warning_circle;

  public static final int ic_right_arrow = 2131231982;

  public static final int ic_right_arrow_white = 2131231984;

  public static final int ic_selected_circular_tick = 2131231996;

  public static final int ic_shake_phone;

  public static final int ic_square_placeholder;

  public static final int ic_ss_wallet_transaction_yellow = 2131232027;

  public static final int ic_upi;

  public static final int ic_wallet_checkout = 2131232075;

  public static final int ic_warning = 2131232086;

  public static final int icici = 2131232099;

  public static final int idbi = 2131232124;

  public static final int induslogo = 2131232137;

  public static final int ing_logo = 2131232138;

  public static final int kotak = 2131232146;

  public static final int l_icon1 = 2131232153;

  public static final int l_icon2 = 2131232154;

  public static final int l_icon3 = 2131232155;

  public static final int l_icon4 = 2131232156;

  public static final int logo_payu = 2131232164;

  public static final int m3_popupmenu_background_overlay = 2131232170;

  public static final int m3_radiobutton_ripple = 2131232171;

  public static final int m3_selection_control_ripple = 2131232172;

  public static final int m3_tabs_background = 2131232173;

  public static final int m3_tabs_line_indicator = 2131232174;

  public static final int m3_tabs_rounded_line_indicator = 2131232175;

  public static final int m3_tabs_transparent_background = 2131232176;

  public static final int material_cursor_drawable = 2131232178;

  public static final int material_ic_calendar_black_24dp = 2131232179;

  public static final int material_ic_clear_black_24dp = 2131232180;

  public static final int material_ic_edit_black_24dp = 2131232181;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232182;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232183;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232184;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232185;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131232186;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131232187;

  /**
   * The mtrl_ run is consecutive from 2131232210 to 2131232214, then skips to mtrl_ic_error at
   * 2131232218. A gap inside a prefix group does not imply a missing field here.
   */
  public static final int mtrl_dialog_background = 2131232210;

  public static final int mtrl_dropdown_arrow = 2131232211;

  public static final int mtrl_ic_arrow_drop_down = 2131232212;

  public static final int mtrl_ic_arrow_drop_up = 2131232213;

  public static final int mtrl_ic_cancel = 2131232214;

  public static final int mtrl_ic_error = 2131232218;

  public static final int mtrl_navigation_bar_item_background = 2131232220;

  public static final int mtrl_popupmenu_background = 2131232221;

  public static final int mtrl_popupmenu_background_overlay = 2131232222;

  public static final int mtrl_tabs_default_indicator = 2131232235;

  public static final int navigation_empty_icon = 2131232240;

  /**
   * nfcthin holds 2131232336, while navigation_empty_icon above holds 2131232240, a jump of 96.
   * The largest gap between neighbours in this class falls between these two adjacent names.
   */
  public static final int nfcthin = 2131232336;

  public static final int notification_action_background = 2131232340;

  public static final int notification_animation = 2131232341;

  public static final int notification_bg = 2131232342;

  public static final int notification_bg_low = 2131232343;

  public static final int notification_bg_low_normal = 2131232344;

  public static final int notification_bg_low_pressed = 2131232345;

  public static final int notification_bg_normal = 2131232346;

  public static final int notification_bg_normal_pressed = 2131232347;

  public static final int notification_icon_background = 2131232349;

  public static final int notification_oversize_large_icon_bg = 2131232350;

  public static final int notification_template_icon_bg = 2131232351;

  public static final int notification_template_icon_low_bg = 2131232352;

  public static final int notification_tile_bg = 2131232353;

  public static final int notify_panel_notification_icon_bg = 2131232354;

  public static final int otp_button_selector = 2131232368;

  public static final int otp_icon_large = 2131232369;

  public static final int otp_icon_over = 2131232370;

  public static final int password_icon_large = 2131232374;

  public static final int password_icon_over = 2131232375;

  public static final int payu_bottom_sheet_rounded_corner = 2131232376;

  public static final int payu_cancel = 2131232377;

  public static final int payu_circle_selected = 2131232378;

  public static final int payu_circle_unselected = 2131232379;

  public static final int payu_loader = 2131232380;

  public static final int payu_otp_ic_lock = 2131232381;

  public static final int payu_otp_pay_u_logo = 2131232382;

  public static final int payu_rounded_corner = 2131232383;

  public static final int payu_rounded_corner_btn = 2131232384;

  public static final int payu_rounded_corner_light_blue_background = 2131232385;

  public static final int payu_rounded_corner_white_background = 2131232386;

  public static final int payu_selector_proceed_to_pay = 2131232387;

  public static final int radio_button_checked = 2131232424;

  public static final int radio_button_unchecked = 2131232425;

  public static final int razorpay_card = 2131232447;

  public static final int rectangle_box = 2131232450;

  public static final int rzp_loader_circle = 2131232512;

  public static final int rzp_logo = 2131232513;

  public static final int rzp_name_logo = 2131232514;

  public static final int sbi = 2131232522;

  public static final int scblogo = 2131232525;

  public static final int selector_border_done = 2131232535;

  public static final int selector_common_button = 2131232537;

  public static final int selector_dark_navy_blue_rounded_border = 2131232538;

  /**
   * selector_edittext is the last blank field by name, and the static block gives it 2131232539.
   * It sits one above selector_dark_navy_blue_rounded_border at 2131232538 and one below
   * selector_pay_button at 2131232540, the tightest possible fit in the ordering.
   */
  public static final int selector_edittext;

  public static final int selector_pay_button = 2131232540;

  public static final int shadow_top = 2131232554;

  public static final int shape_progress = 2131232556;

  public static final int show_more = 2131232558;

  public static final int slider = 2131232563;

  public static final int snooze11 = 2131232565;

  public static final int snooze22 = 2131232566;

  public static final int styles = 2131232578;

  public static final int surepay_logo = 2131232580;

  public static final int test_level_drawable = 2131232590;

  public static final int tooltip_frame_dark = 2131232592;

  public static final int tooltip_frame_light = 2131232593;

  public static final int transaction_successful = 2131232594;

  public static final int trusticon = 2131232595;

  public static final int union_bank_logo = 2131232597;

  public static final int warning = 2131232608;

  /**
   * This is the largest value in the class. The smallest is 2131230944 at the top, so all values
   * span 1672 and lie well below Integer.MAX_VALUE, 2147483647, and fit the int type without
   * overflow.
   */
  public static final int yesbank_logo = 2131232616;

  // These ids are assigned at class initialisation, so they are not compile-time constants.
  static {
    // The block runs once, when the class is initialized on first active use, such as the first
    // read of any blank field. Class initialization is synchronized by the JVM, so every thread
    // that reads these fields sees the assigned values, never the default zero. The assignments
    // follow the same name order as the declarations above.
    background_message_communication = 2131231050;
    background_offer_payment = 2131231051;
    drawable_background_otp_view = 2131231449;
    drawable_background_otp_view_error = 2131231450;
    drawable_edittext_line_error = 2131231459;
    drawable_hidden_payment_warning_border = 2131231463;
    drawable_lightning_yellow_rounded = 2131231465;
    drawable_net_banking_spinner_bg = 2131231467;
    drawable_progress_loader_without_bg = 2131231468;
    drawable_rounder_corner_disabled = 2131231475;
    drawable_rounder_corner_primary = 2131231476;
    drawable_selected_net_banking_spinner_bg = 2131231477;
    // The ic_ assignments from here down to ic_upi continue the name order. Their values climb
    // from 2131231571 to 2131232069, each one slotted between the constant ic_ fields declared
    // beside it.
    ic_alert = 2131231571;
    ic_bank_placeholder = 2131231596;
    ic_black_timer = 2131231607;
    ic_cash_on_delivery = 2131231655;
    ic_checked_green = 2131231666;
    ic_circle_more_info_filled = 2131231677;
    ic_credit_card = 2131231708;
    ic_cvv_tutorial = 2131231714;
    ic_diamond_warning = 2131231720;
    ic_double_tick = 2131231726;
    ic_emi = 2131231744;
    ic_error_36dp = 2131231748;
    ic_flower_tick = 2131231776;
    ic_gift_card = 2131231783;
    ic_group = 2131231792;
    ic_help = 2131231797;
    ic_logo_nykaa = 2131231853;
    ic_mobile_wallet = 2131231868;
    ic_more = 2131231869;
    // These eight lines assign the ic_nb_ fields in declaration order, with values rising by
    // exactly one per line, from 2131231881 here to 2131231888.
    ic_nb_axis = 2131231881;
    ic_nb_hdfc = 2131231882;
    ic_nb_icici = 2131231883;
    ic_nb_idbi = 2131231884;
    ic_nb_kotak = 2131231885;
    ic_nb_punjab = 2131231886;
    ic_nb_sbi = 2131231887;
    ic_nb_yesbank = 2131231888;
    ic_netbanking = 2131231889;
    ic_nykaa_wallet = 2131231900;
    ic_ola_postpaid = 2131231912;
    ic_oval = 2131231916;
    // The six ic_payment_ assignments give active and _inactive names adjacent values, for example
    // 2131231925 and 2131231926. Each pair stays together because inactive follows the base name
    // in the ordering.
    ic_payment_mail = 2131231925;
    ic_payment_mail_inactive = 2131231926;
    ic_payment_sms = 2131231927;
    ic_payment_sms_inactive = 2131231928;
    ic_payment_whatsapp = 2131231929;
    ic_payment_whatsapp_inactive = 2131231930;
    ic_paytm_wallet = 2131231931;
    ic_red_alert = 2131231973;
    ic_red_warning = 2131231975;
    ic_red_warning_circle = 2131231976;
    ic_shake_phone = 2131232005;
    ic_square_placeholder = 2131232024;
    ic_upi = 2131232069;
    // This is the final assignment, and selector_edittext, at 2131232539, holds the largest value
    // set in this block. Each blank final must be assigned here exactly once. Removing an
    // assignment causes a definite-assignment compile error, and repeating one causes a
    // final-reassignment error.
    selector_edittext = 2131232539;
  }
}
