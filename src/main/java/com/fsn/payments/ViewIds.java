/*
 * Gives each view ID from the generated R.id class a second, public name under com.fsn.payments,
 * so code in this package can refer to views as ViewIds.x instead of R.id.x. Each field copies the
 * entry of the same name from R.id when the class is initialized and can never be reassigned.
 * Nothing here looks views up, and nothing checks that a layout defines them. The fields come in
 * two blocks, each sorted on its own. The first ends at wrap_content and the second starts at
 * add_balance_and_pay_layout.
 */
package com.fsn.payments;

import androidx.annotation.IdRes;

/**
 * The class is abstract and holds only static fields, so it is never created with new; callers
 * read its fields directly, for example findViewById(ViewIds.btn_pay) or a comparison with
 * view.getId(). A field name may appear only once in a Java class, so before adding an entry to
 * either block, search the whole class for the name. Each right-hand side must name an existing
 * R.id entry, or the class will not compile. Removing an ID from the resources therefore breaks
 * this file until the matching field is removed too.
 */
public abstract class ViewIds {

    @IdRes
    public final static int BOTTOM_END = R.id.BOTTOM_END;
    @IdRes
    public final static int BOTTOM_START = R.id.BOTTOM_START;
    /**
     * Within the uppercase group the same code-point order holds. In NO_DEBUG, SHOW_ALL, SHOW_PATH
     * and SHOW_PROGRESS, the letter after the shared prefix SHOW_ decides the order: 'A' < 'P',
     * and PATH comes before PROGRESS because 'A' < 'R'.
     */
    @IdRes
    public final static int NO_DEBUG = R.id.NO_DEBUG;
    @IdRes
    public final static int SHOW_ALL = R.id.SHOW_ALL;
    @IdRes
    public final static int SHOW_PATH = R.id.SHOW_PATH;
    @IdRes
    public final static int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
    @IdRes
    public final static int TOP_END = R.id.TOP_END;
    @IdRes
    public final static int TOP_START = R.id.TOP_START;
    /**
     * accelerate is the first lowercase entry and comes right after TOP_START, so a new uppercase
     * name belongs above this line and a new name starting with 'a' belongs in the range below.
     */
    @IdRes
    public final static int accelerate = R.id.accelerate;
    @IdRes
    public final static int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    /**
     * The 32 numbered entries, 0 to 31, are sorted as text, not as numbers. After
     * accessibility_custom_action_1 come _10 to _19, then _2, then _20 to _29, then _3, _30, _31,
     * and only then _4 to _9. To insert, for example, _32, place it between _31 and _4, because
     * the string "32" sorts before "4".
     */
    @IdRes
    public final static int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    @IdRes
    public final static int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    @IdRes
    public final static int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    @IdRes
    public final static int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    @IdRes
    public final static int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    @IdRes
    public final static int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    @IdRes
    public final static int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    @IdRes
    public final static int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    @IdRes
    public final static int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    @IdRes
    public final static int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    @IdRes
    public final static int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    @IdRes
    public final static int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    @IdRes
    public final static int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    @IdRes
    public final static int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    @IdRes
    public final static int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    @IdRes
    public final static int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    @IdRes
    public final static int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    @IdRes
    public final static int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    @IdRes
    public final static int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    @IdRes
    public final static int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    @IdRes
    public final static int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    @IdRes
    public final static int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    @IdRes
    public final static int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    @IdRes
    public final static int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    @IdRes
    public final static int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    @IdRes
    public final static int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    @IdRes
    public final static int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    @IdRes
    public final static int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    @IdRes
    public final static int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    @IdRes
    public final static int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    @IdRes
    public final static int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    @IdRes
    public final static int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    /**
     * action0 comes before action_bar because the digit '0' (0x30) sorts below the underscore '_'
     * (0x5F). Names that differ only by a suffix follow the same rule: action_bar sorts before
     * action_bar_activity_content because a shorter string that is a prefix of a longer one comes
     * first.
     */
    @IdRes
    public final static int action0 = R.id.action0;
    @IdRes
    public final static int action_bar = R.id.action_bar;
    @IdRes
    public final static int action_bar_activity_content = R.id.action_bar_activity_content;
    @IdRes
    public final static int action_bar_container = R.id.action_bar_container;
    @IdRes
    public final static int action_bar_root = R.id.action_bar_root;
    @IdRes
    public final static int action_bar_spinner = R.id.action_bar_spinner;
    @IdRes
    public final static int action_bar_subtitle = R.id.action_bar_subtitle;
    @IdRes
    public final static int action_bar_title = R.id.action_bar_title;
    @IdRes
    public final static int action_container = R.id.action_container;
    @IdRes
    public final static int action_context_bar = R.id.action_context_bar;
    @IdRes
    public final static int action_divider = R.id.action_divider;
    @IdRes
    public final static int action_image = R.id.action_image;
    @IdRes
    public final static int action_menu_divider = R.id.action_menu_divider;
    @IdRes
    public final static int action_menu_presenter = R.id.action_menu_presenter;
    @IdRes
    public final static int action_mode_bar = R.id.action_mode_bar;
    @IdRes
    public final static int action_mode_bar_stub = R.id.action_mode_bar_stub;
    @IdRes
    public final static int action_mode_close_button = R.id.action_mode_close_button;
    @IdRes
    public final static int action_text = R.id.action_text;
    /**
     * actions comes after every action_ entry because 's' (0x73) is above '_' (0x5F).
     * activity_chooser_view_content follows it because at the fifth character 'o' in action sorts
     * below 'v' in activity.
     */
    @IdRes
    public final static int actions = R.id.actions;
    @IdRes
    public final static int activity_chooser_view_content = R.id.activity_chooser_view_content;
    @IdRes
    public final static int activity_paytm_authentication = R.id.activity_paytm_authentication;
    @IdRes
    public final static int add = R.id.add;
    @IdRes
    public final static int adjust_height = R.id.adjust_height;
    @IdRes
    public final static int adjust_width = R.id.adjust_width;
    /**
     * In alertTitle, alignBounds, alignMargins and aligned, capitals inside a name also sort
     * first. After the shared prefix align, 'B' (0x42) and 'M' (0x4D) both come before 'e' (0x65),
     * so aligned follows the two camel-case names.
     */
    @IdRes
    public final static int alertTitle = R.id.alertTitle;
    @IdRes
    public final static int alignBounds = R.id.alignBounds;
    @IdRes
    public final static int alignMargins = R.id.alignMargins;
    @IdRes
    public final static int aligned = R.id.aligned;
    @IdRes
    public final static int all = R.id.all;
    @IdRes
    public final static int animateToEnd = R.id.animateToEnd;
    @IdRes
    public final static int animateToStart = R.id.animateToStart;
    @IdRes
    public final static int app_bar = R.id.app_bar;
    @IdRes
    public final static int app_img = R.id.app_img;
    @IdRes
    public final static int app_layout = R.id.app_layout;
    @IdRes
    public final static int app_logo = R.id.app_logo;
    @IdRes
    public final static int app_mode = R.id.app_mode;
    @IdRes
    public final static int app_name = R.id.app_name;
    @IdRes
    public final static int arc = R.id.arc;
    @IdRes
    public final static int arrow = R.id.arrow;
    @IdRes
    public final static int asConfigured = R.id.asConfigured;
    @IdRes
    public final static int async = R.id.async;
    @IdRes
    public final static int auto = R.id.auto;
    @IdRes
    public final static int autoComplete = R.id.autoComplete;
    @IdRes
    public final static int autoCompleteToEnd = R.id.autoCompleteToEnd;
    @IdRes
    public final static int autoCompleteToStart = R.id.autoCompleteToStart;
    @IdRes
    public final static int automatic = R.id.automatic;
    /**
     * b_continue sorts before barrier because '_' (0x5F) is below 'a' (0x61). barrier2 directly
     * follows barrier as a longer string with barrier as its prefix.
     */
    @IdRes
    public final static int b_continue = R.id.b_continue;
    @IdRes
    public final static int barrier = R.id.barrier;
    @IdRes
    public final static int barrier2 = R.id.barrier2;
    @IdRes
    public final static int baseline = R.id.baseline;
    @IdRes
    public final static int blocking = R.id.blocking;
    @IdRes
    public final static int bottom = R.id.bottom;
    @IdRes
    public final static int bounce = R.id.bounce;
    @IdRes
    public final static int browser_actions_header_text = R.id.browser_actions_header_text;
    @IdRes
    public final static int browser_actions_menu_item_icon = R.id.browser_actions_menu_item_icon;
    @IdRes
    public final static int browser_actions_menu_item_text = R.id.browser_actions_menu_item_text;
    @IdRes
    public final static int browser_actions_menu_items = R.id.browser_actions_menu_items;
    @IdRes
    public final static int browser_actions_menu_view = R.id.browser_actions_menu_view;
    /**
     * The camel-case names btnSubmit to btnYes come before btn_cancel because every uppercase
     * letter sorts below '_'. btnYes and btn_yes, and also btnSubmit and btn_submit, are different
     * R.id entries with different values. Mixing up the two spellings still compiles, but the
     * lookup then targets a different view, or no view at all in a layout that lacks that ID.
     */
    @IdRes
    public final static int btnSubmit = R.id.btnSubmit;
    @IdRes
    public final static int btnSubmitOtpCollapsed = R.id.btnSubmitOtpCollapsed;
    @IdRes
    public final static int btnSubmitOtpManual = R.id.btnSubmitOtpManual;
    @IdRes
    public final static int btnSubmitPasswordManual = R.id.btnSubmitPasswordManual;
    @IdRes
    public final static int btnSubmittingOtpTapToPause = R.id.btnSubmittingOtpTapToPause;
    @IdRes
    public final static int btnYes = R.id.btnYes;
    /**
     * btn_cancel comes before btn_card because the two names first differ at 'n' versus 'r'. The
     * btn_ group runs in plain letter order down to btn_yes, and buttonPanel follows it because
     * 'u' is above 't' at the second character.
     */
    @IdRes
    public final static int btn_cancel = R.id.btn_cancel;
    @IdRes
    public final static int btn_card = R.id.btn_card;
    @IdRes
    public final static int btn_delete_cancel = R.id.btn_delete_cancel;
    @IdRes
    public final static int btn_delete_confirm = R.id.btn_delete_confirm;
    @IdRes
    public final static int btn_go_back = R.id.btn_go_back;
    @IdRes
    public final static int btn_info = R.id.btn_info;
    @IdRes
    public final static int btn_nb = R.id.btn_nb;
    @IdRes
    public final static int btn_no = R.id.btn_no;
    @IdRes
    public final static int btn_pay = R.id.btn_pay;
    @IdRes
    public final static int btn_pay_now = R.id.btn_pay_now;
    @IdRes
    public final static int btn_paylater = R.id.btn_paylater;
    @IdRes
    public final static int btn_submit = R.id.btn_submit;
    @IdRes
    public final static int btn_upi = R.id.btn_upi;
    @IdRes
    public final static int btn_wallet = R.id.btn_wallet;
    @IdRes
    public final static int btn_yes = R.id.btn_yes;
    @IdRes
    public final static int buttonPanel = R.id.buttonPanel;
    @IdRes
    public final static int button_cancel_transaction = R.id.button_cancel_transaction;
    @IdRes
    public final static int button_go_back_snooze = R.id.button_go_back_snooze;
    @IdRes
    public final static int button_retry_anyway = R.id.button_retry_anyway;
    @IdRes
    public final static int button_retry_transaction = R.id.button_retry_transaction;
    @IdRes
    public final static int button_snooze_transaction = R.id.button_snooze_transaction;
    @IdRes
    public final static int cancel_action = R.id.cancel_action;
    @IdRes
    public final static int cancel_button = R.id.cancel_button;
    /**
     * cardView sorts before card_cvv because 'V' (0x56) is below '_'. The card_ entries and
     * card_number_layout follow in the same way: card_number comes before card_number_layout as
     * its prefix.
     */
    @IdRes
    public final static int cardView = R.id.cardView;
    @IdRes
    public final static int card_cvv = R.id.card_cvv;
    @IdRes
    public final static int card_expiry = R.id.card_expiry;
    @IdRes
    public final static int card_holder_name = R.id.card_holder_name;
    @IdRes
    public final static int card_icon = R.id.card_icon;
    @IdRes
    public final static int card_number = R.id.card_number;
    @IdRes
    public final static int card_number_layout = R.id.card_number_layout;
    @IdRes
    public final static int cbActionBar = R.id.cbActionBar;
    @IdRes
    public final static int cb_blank_overlay = R.id.cb_blank_overlay;
    @IdRes
    public final static int cb_nb_save = R.id.cb_nb_save;
    @IdRes
    public final static int cb_pay_later_save = R.id.cb_pay_later_save;
    @IdRes
    public final static int cb_save_card = R.id.cb_save_card;
    @IdRes
    public final static int cb_upi_save = R.id.cb_upi_save;
    @IdRes
    public final static int cb_wallet_save = R.id.cb_wallet_save;
    /**
     * center, centerCrop, centerInside, center_horizontal and center_vertical show both rules at
     * once. The bare name comes first as the shortest prefix, then the camel-case suffixes because
     * 'C' and 'I' are below '_', and finally the underscore forms.
     */
    @IdRes
    public final static int center = R.id.center;
    @IdRes
    public final static int centerCrop = R.id.centerCrop;
    @IdRes
    public final static int centerInside = R.id.centerInside;
    @IdRes
    public final static int center_horizontal = R.id.center_horizontal;
    @IdRes
    public final static int center_vertical = R.id.center_vertical;
    @IdRes
    public final static int cf_cl_root = R.id.cf_cl_root;
    @IdRes
    public final static int cf_crcl_failure = R.id.cf_crcl_failure;
    @IdRes
    public final static int cf_crcl_success = R.id.cf_crcl_success;
    @IdRes
    public final static int cf_loader = R.id.cf_loader;
    @IdRes
    public final static int cf_toolbar_view = R.id.cf_toolbar_view;
    @IdRes
    public final static int cf_toolbar_view_curve = R.id.cf_toolbar_view_curve;
    @IdRes
    public final static int chain = R.id.chain;
    @IdRes
    public final static int check_oos = R.id.check_oos;
    @IdRes
    public final static int checkbox = R.id.checkbox;
    @IdRes
    public final static int checked = R.id.checked;
    @IdRes
    public final static int chronometer = R.id.chronometer;
    @IdRes
    public final static int circle_center = R.id.circle_center;
    @IdRes
    public final static int circle_collapsed_target = R.id.circle_collapsed_target;
    @IdRes
    public final static int civ_merchant_logo = R.id.civ_merchant_logo;
    @IdRes
    public final static int cl_balance_widget = R.id.cl_balance_widget;
    @IdRes
    public final static int cl_parent = R.id.cl_parent;
    @IdRes
    public final static int clear_text = R.id.clear_text;
    @IdRes
    public final static int clip_drawable = R.id.clip_drawable;
    @IdRes
    public final static int clip_horizontal = R.id.clip_horizontal;
    @IdRes
    public final static int clip_vertical = R.id.clip_vertical;
    @IdRes
    public final static int clockwise = R.id.clockwise;
    @IdRes
    public final static int collect_upi_body = R.id.collect_upi_body;
    @IdRes
    public final static int collect_upi_header = R.id.collect_upi_header;
    @IdRes
    public final static int collect_upi_header_text = R.id.collect_upi_header_text;
    @IdRes
    public final static int compress = R.id.compress;
    @IdRes
    public final static int confirm_button = R.id.confirm_button;
    @IdRes
    public final static int content = R.id.content;
    @IdRes
    public final static int contentPanel = R.id.contentPanel;
    @IdRes
    public final static int contiguous = R.id.contiguous;
    @IdRes
    public final static int coordinator = R.id.coordinator;
    @IdRes
    public final static int cos = R.id.cos;
    @IdRes
    public final static int counterclockwise = R.id.counterclockwise;
    @IdRes
    public final static int custom = R.id.custom;
    @IdRes
    public final static int customPanel = R.id.customPanel;
    @IdRes
    public final static int cut = R.id.cut;
    @IdRes
    public final static int cv_app = R.id.cv_app;
    @IdRes
    public final static int cv_saved_card = R.id.cv_saved_card;
    @IdRes
    public final static int cvv_hint = R.id.cvv_hint;
    @IdRes
    public final static int cvv_hint_layout = R.id.cvv_hint_layout;
    @IdRes
    public final static int cvv_hint_text = R.id.cvv_hint_text;
    /**
     * cvv_hint, cvv_hint_layout, cvv_hint_text, cvv_layout and cvv_til are five separate IDs. The
     * shorter cvv_hint never matches a view declared with one of the longer names, so each lookup
     * must use the exact name from the layout.
     */
    @IdRes
    public final static int cvv_layout = R.id.cvv_layout;
    @IdRes
    public final static int cvv_til = R.id.cvv_til;
    @IdRes
    public final static int dark = R.id.dark;
    @IdRes
    public final static int dark_background = R.id.dark_background;
    @IdRes
    public final static int date_picker_actions = R.id.date_picker_actions;
    @IdRes
    public final static int decelerate = R.id.decelerate;
    @IdRes
    public final static int decelerateAndComplete = R.id.decelerateAndComplete;
    @IdRes
    public final static int decor_content_parent = R.id.decor_content_parent;
    @IdRes
    public final static int default_activity_button = R.id.default_activity_button;
    @IdRes
    public final static int deltaRelative = R.id.deltaRelative;
    @IdRes
    public final static int design_bottom_sheet = R.id.design_bottom_sheet;
    @IdRes
    public final static int design_menu_item_action_area = R.id.design_menu_item_action_area;
    @IdRes
    public final static int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    @IdRes
    public final static int design_menu_item_text = R.id.design_menu_item_text;
    @IdRes
    public final static int design_navigation_view = R.id.design_navigation_view;
    @IdRes
    public final static int dialog_button = R.id.dialog_button;
    @IdRes
    public final static int disjoint = R.id.disjoint;
    @IdRes
    public final static int divider = R.id.divider;
    /**
     * divider and divider1 sit in this block, and divider2 sits in the second block further down.
     * Being numbered in sequence does not make them one group. Each one copies its own R.id entry
     * and is looked up on its own.
     */
    @IdRes
    public final static int divider1 = R.id.divider1;
    @IdRes
    public final static int dragDown = R.id.dragDown;
    @IdRes
    public final static int dragEnd = R.id.dragEnd;
    @IdRes
    public final static int dragLeft = R.id.dragLeft;
    @IdRes
    public final static int dragRight = R.id.dragRight;
    @IdRes
    public final static int dragStart = R.id.dragStart;
    @IdRes
    public final static int dragUp = R.id.dragUp;
    @IdRes
    public final static int drag_view = R.id.drag_view;
    @IdRes
    public final static int drag_view_bottom = R.id.drag_view_bottom;
    @IdRes
    public final static int drawer_layout = R.id.drawer_layout;
    @IdRes
    public final static int dropdown_menu = R.id.dropdown_menu;
    @IdRes
    public final static int easeIn = R.id.easeIn;
    @IdRes
    public final static int easeInOut = R.id.easeInOut;
    @IdRes
    public final static int easeOut = R.id.easeOut;
    @IdRes
    public final static int edit_query = R.id.edit_query;
    @IdRes
    public final static int edit_text_id = R.id.edit_text_id;
    @IdRes
    public final static int elastic = R.id.elastic;
    @IdRes
    public final static int emi_bank_img = R.id.emi_bank_img;
    @IdRes
    public final static int emi_cost_tv = R.id.emi_cost_tv;
    @IdRes
    public final static int emi_detail_rv = R.id.emi_detail_rv;
    @IdRes
    public final static int emi_interest_tv = R.id.emi_interest_tv;
    @IdRes
    public final static int emi_month_tv = R.id.emi_month_tv;
    @IdRes
    public final static int emi_plan_tv = R.id.emi_plan_tv;
    @IdRes
    public final static int emi_selected_rb = R.id.emi_selected_rb;
    @IdRes
    public final static int emi_supported_bank_rv = R.id.emi_supported_bank_rv;
    /**
     * end sorts before endToStart and end_padder as the prefix of both. endToStart comes before
     * end_padder because 'T' is below '_'.
     */
    @IdRes
    public final static int end = R.id.end;
    @IdRes
    public final static int endToStart = R.id.endToStart;
    @IdRes
    public final static int end_padder = R.id.end_padder;
    @IdRes
    public final static int error_one_text = R.id.error_one_text;
    @IdRes
    public final static int etCancellationDetails = R.id.etCancellationDetails;
    @IdRes
    public final static int etEnterOtpEditTextSubmitOtp = R.id.etEnterOtpEditTextSubmitOtp;
    @IdRes
    public final static int etEnterOtpEditTextSubmitPassword = R.id.etEnterOtpEditTextSubmitPassword;
    @IdRes
    public final static int expand_activities_button = R.id.expand_activities_button;
    @IdRes
    public final static int expanded_menu = R.id.expanded_menu;
    @IdRes
    public final static int expiry_date_layout = R.id.expiry_date_layout;
    @IdRes
    public final static int fade = R.id.fade;
    @IdRes
    public final static int fetching_offer_tv = R.id.fetching_offer_tv;
    @IdRes
    public final static int fill = R.id.fill;
    @IdRes
    public final static int fill_horizontal = R.id.fill_horizontal;
    @IdRes
    public final static int fill_vertical = R.id.fill_vertical;
    @IdRes
    public final static int filled = R.id.filled;
    @IdRes
    public final static int fitCenter = R.id.fitCenter;
    @IdRes
    public final static int fitEnd = R.id.fitEnd;
    @IdRes
    public final static int fitStart = R.id.fitStart;
    @IdRes
    public final static int fitXY = R.id.fitXY;
    @IdRes
    public final static int fixed = R.id.fixed;
    @IdRes
    public final static int flFullScreenLoader = R.id.flFullScreenLoader;
    @IdRes
    public final static int fl_parent = R.id.fl_parent;
    @IdRes
    public final static int fl_pay = R.id.fl_pay;
    @IdRes
    public final static int flip = R.id.flip;
    @IdRes
    public final static int floating = R.id.floating;
    @IdRes
    public final static int forever = R.id.forever;
    @IdRes
    public final static int fragment_container_view_tag = R.id.fragment_container_view_tag;
    @IdRes
    public final static int fullscreen_header = R.id.fullscreen_header;
    @IdRes
    public final static int ghost_view = R.id.ghost_view;
    @IdRes
    public final static int ghost_view_holder = R.id.ghost_view_holder;
    @IdRes
    public final static int gl_cf_nb_apps = R.id.gl_cf_nb_apps;
    @IdRes
    public final static int gl_cf_paylater_apps = R.id.gl_cf_paylater_apps;
    @IdRes
    public final static int gl_cf_upi_apps = R.id.gl_cf_upi_apps;
    @IdRes
    public final static int gl_cf_wallet_apps = R.id.gl_cf_wallet_apps;
    @IdRes
    public final static int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
    /**
     * gone comes just before group_divider because, after the shared 'g', the 'o' is below 'r'.
     * guideline2 follows guideline as the longer string sharing its prefix.
     */
    @IdRes
    public final static int gone = R.id.gone;
    @IdRes
    public final static int group_divider = R.id.group_divider;
    @IdRes
    public final static int guideline = R.id.guideline;
    @IdRes
    public final static int guideline2 = R.id.guideline2;
    @IdRes
    public final static int hardware = R.id.hardware;
    @IdRes
    public final static int header_title = R.id.header_title;
    @IdRes
    public final static int help_view = R.id.help_view;
    @IdRes
    public final static int hide_ime_id = R.id.hide_ime_id;
    @IdRes
    public final static int home = R.id.home;
    @IdRes
    public final static int honorRequest = R.id.honorRequest;
    @IdRes
    public final static int horizontal = R.id.horizontal;
    @IdRes
    public final static int icon = R.id.icon;
    @IdRes
    public final static int icon_group = R.id.icon_group;
    @IdRes
    public final static int icon_only = R.id.icon_only;
    @IdRes
    public final static int ignore = R.id.ignore;
    @IdRes
    public final static int ignoreRequest = R.id.ignoreRequest;
    @IdRes
    public final static int image = R.id.image;
    @IdRes
    public final static int img_view = R.id.img_view;
    @IdRes
    public final static int info = R.id.info;
    @IdRes
    public final static int innerLayout = R.id.innerLayout;
    @IdRes
    public final static int invisible = R.id.invisible;
    @IdRes
    public final static int inward = R.id.inward;
    @IdRes
    public final static int italic = R.id.italic;
    @IdRes
    public final static int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    /**
     * The camel-case names ivCancelImage and ivExpandEmiTenure come before every iv_ name, since
     * 'C' and 'E' sort below '_'. Inside the iv_ range, iv_upi_arrow comes before
     * iv_upi_arrow_collect as its prefix.
     */
    @IdRes
    public final static int ivCancelImage = R.id.ivCancelImage;
    @IdRes
    public final static int ivExpandEmiTenure = R.id.ivExpandEmiTenure;
    @IdRes
    public final static int iv_bank_icon = R.id.iv_bank_icon;
    @IdRes
    public final static int iv_card_arrow = R.id.iv_card_arrow;
    @IdRes
    public final static int iv_card_ic = R.id.iv_card_ic;
    @IdRes
    public final static int iv_card_network = R.id.iv_card_network;
    @IdRes
    public final static int iv_card_type = R.id.iv_card_type;
    @IdRes
    public final static int iv_cf_nb_app = R.id.iv_cf_nb_app;
    @IdRes
    public final static int iv_cf_paylater_app = R.id.iv_cf_paylater_app;
    @IdRes
    public final static int iv_cf_upi_app = R.id.iv_cf_upi_app;
    @IdRes
    public final static int iv_cf_wallet_app = R.id.iv_cf_wallet_app;
    @IdRes
    public final static int iv_delete_card = R.id.iv_delete_card;
    @IdRes
    public final static int iv_dialog_close = R.id.iv_dialog_close;
    @IdRes
    public final static int iv_emi_arrow = R.id.iv_emi_arrow;
    @IdRes
    public final static int iv_emi_detail_arrow = R.id.iv_emi_detail_arrow;
    @IdRes
    public final static int iv_emi_ic = R.id.iv_emi_ic;
    @IdRes
    public final static int iv_logo = R.id.iv_logo;
    @IdRes
    public final static int iv_nb_arrow = R.id.iv_nb_arrow;
    @IdRes
    public final static int iv_nb_ic = R.id.iv_nb_ic;
    @IdRes
    public final static int iv_number_type = R.id.iv_number_type;
    @IdRes
    public final static int iv_paylater_arrow = R.id.iv_paylater_arrow;
    @IdRes
    public final static int iv_paylater_ic = R.id.iv_paylater_ic;
    @IdRes
    public final static int iv_qr = R.id.iv_qr;
    @IdRes
    public final static int iv_rzp_name_logo = R.id.iv_rzp_name_logo;
    @IdRes
    public final static int iv_ss_yellow_coin = R.id.iv_ss_yellow_coin;
    @IdRes
    public final static int iv_status_failure_logo = R.id.iv_status_failure_logo;
    @IdRes
    public final static int iv_status_success_logo = R.id.iv_status_success_logo;
    @IdRes
    public final static int iv_upi_arrow = R.id.iv_upi_arrow;
    @IdRes
    public final static int iv_upi_arrow_collect = R.id.iv_upi_arrow_collect;
    @IdRes
    public final static int iv_upi_ic = R.id.iv_upi_ic;
    @IdRes
    public final static int iv_wallet_arrow = R.id.iv_wallet_arrow;
    @IdRes
    public final static int iv_wallet_checkout = R.id.iv_wallet_checkout;
    @IdRes
    public final static int iv_wallet_ic = R.id.iv_wallet_ic;
    /**
     * jumpToEnd comes before jumpToStart because 'E' is below 'S'. l_nativebutton is the first 'l'
     * entry because '_' sorts below 'a' in labeled.
     */
    @IdRes
    public final static int jumpToEnd = R.id.jumpToEnd;
    @IdRes
    public final static int jumpToStart = R.id.jumpToStart;
    @IdRes
    public final static int l_nativebutton = R.id.l_nativebutton;
    @IdRes
    public final static int labeled = R.id.labeled;
    @IdRes
    public final static int layout = R.id.layout;
    @IdRes
    public final static int left = R.id.left;
    @IdRes
    public final static int leftToRight = R.id.leftToRight;
    @IdRes
    public final static int light = R.id.light;
    @IdRes
    public final static int line1 = R.id.line1;
    @IdRes
    public final static int line3 = R.id.line3;
    @IdRes
    public final static int linear = R.id.linear;
    @IdRes
    public final static int linearLayoutCardDetails = R.id.linearLayoutCardDetails;
    @IdRes
    public final static int linearLayoutContainer = R.id.linearLayoutContainer;
    @IdRes
    public final static int linearLayoutIcons = R.id.linearLayoutIcons;
    @IdRes
    public final static int linearLayoutRightContent = R.id.linearLayoutRightContent;
    @IdRes
    public final static int listMode = R.id.listMode;
    @IdRes
    public final static int list_item = R.id.list_item;
    /**
     * The llX camel-case entries, llAmountPayable to llSubTotal, all come before ll_background
     * because uppercase letters sort below '_'. llc_content comes last in the ll group because 'c'
     * (0x63) is above '_'.
     */
    @IdRes
    public final static int llAmountPayable = R.id.llAmountPayable;
    @IdRes
    public final static int llCardNotRegisteredForPin = R.id.llCardNotRegisteredForPin;
    @IdRes
    public final static int llCloseTransparent = R.id.llCloseTransparent;
    @IdRes
    public final static int llInterest = R.id.llInterest;
    @IdRes
    public final static int llManualOtp = R.id.llManualOtp;
    @IdRes
    public final static int llManualPassword = R.id.llManualPassword;
    @IdRes
    public final static int llMerchantDetails = R.id.llMerchantDetails;
    @IdRes
    public final static int llOptionForFasterPayment = R.id.llOptionForFasterPayment;
    @IdRes
    public final static int llOtpFetched = R.id.llOtpFetched;
    @IdRes
    public final static int llPaymentSummary = R.id.llPaymentSummary;
    @IdRes
    public final static int llProgressScreen = R.id.llProgressScreen;
    @IdRes
    public final static int llSubTotal = R.id.llSubTotal;
    @IdRes
    public final static int ll_background = R.id.ll_background;
    @IdRes
    public final static int ll_card_body = R.id.ll_card_body;
    @IdRes
    public final static int ll_card_info_body = R.id.ll_card_info_body;
    @IdRes
    public final static int ll_curtain_container = R.id.ll_curtain_container;
    @IdRes
    public final static int ll_emi_detail = R.id.ll_emi_detail;
    @IdRes
    public final static int ll_loader = R.id.ll_loader;
    @IdRes
    public final static int ll_nb_body = R.id.ll_nb_body;
    @IdRes
    public final static int ll_parent_container = R.id.ll_parent_container;
    @IdRes
    public final static int ll_paylater_body = R.id.ll_paylater_body;
    @IdRes
    public final static int ll_timer = R.id.ll_timer;
    @IdRes
    public final static int ll_upi_body = R.id.ll_upi_body;
    @IdRes
    public final static int ll_wallet_body = R.id.ll_wallet_body;
    @IdRes
    public final static int llc_content = R.id.llc_content;
    @IdRes
    public final static int lottie_layer_name = R.id.lottie_layer_name;
    /**
     * The material_ and mtrl_ runs are two separate ranges. After the shared 'm', 'a' sorts before
     * 't', and mcv_qr, media_actions and the month_ entries fall between them by their second and
     * third letters.
     */
    @IdRes
    public final static int magic_retry_container = R.id.magic_retry_container;
    @IdRes
    public final static int main_frame = R.id.main_frame;
    @IdRes
    public final static int masked = R.id.masked;
    @IdRes
    public final static int material_clock_display = R.id.material_clock_display;
    @IdRes
    public final static int material_clock_face = R.id.material_clock_face;
    @IdRes
    public final static int material_clock_hand = R.id.material_clock_hand;
    @IdRes
    public final static int material_clock_period_am_button = R.id.material_clock_period_am_button;
    @IdRes
    public final static int material_clock_period_pm_button = R.id.material_clock_period_pm_button;
    @IdRes
    public final static int material_clock_period_toggle = R.id.material_clock_period_toggle;
    @IdRes
    public final static int material_hour_text_input = R.id.material_hour_text_input;
    @IdRes
    public final static int material_hour_tv = R.id.material_hour_tv;
    @IdRes
    public final static int material_label = R.id.material_label;
    @IdRes
    public final static int material_minute_text_input = R.id.material_minute_text_input;
    @IdRes
    public final static int material_minute_tv = R.id.material_minute_tv;
    @IdRes
    public final static int material_textinput_timepicker = R.id.material_textinput_timepicker;
    @IdRes
    public final static int material_timepicker_cancel_button = R.id.material_timepicker_cancel_button;
    @IdRes
    public final static int material_timepicker_container = R.id.material_timepicker_container;
    @IdRes
    public final static int material_timepicker_mode_button = R.id.material_timepicker_mode_button;
    @IdRes
    public final static int material_timepicker_ok_button = R.id.material_timepicker_ok_button;
    @IdRes
    public final static int material_timepicker_view = R.id.material_timepicker_view;
    @IdRes
    public final static int material_value_index = R.id.material_value_index;
    @IdRes
    public final static int matrix = R.id.matrix;
    @IdRes
    public final static int mcv_qr = R.id.mcv_qr;
    @IdRes
    public final static int media_actions = R.id.media_actions;
    @IdRes
    public final static int message = R.id.message;
    @IdRes
    public final static int middle = R.id.middle;
    @IdRes
    public final static int mini = R.id.mini;
    @IdRes
    public final static int month_grid = R.id.month_grid;
    @IdRes
    public final static int month_navigation_bar = R.id.month_navigation_bar;
    @IdRes
    public final static int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
    @IdRes
    public final static int month_navigation_next = R.id.month_navigation_next;
    @IdRes
    public final static int month_navigation_previous = R.id.month_navigation_previous;
    @IdRes
    public final static int month_title = R.id.month_title;
    @IdRes
    public final static int motion_base = R.id.motion_base;
    @IdRes
    public final static int mtrl_anchor_parent = R.id.mtrl_anchor_parent;
    @IdRes
    public final static int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
    @IdRes
    public final static int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
    @IdRes
    public final static int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
    @IdRes
    public final static int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
    @IdRes
    public final static int mtrl_calendar_months = R.id.mtrl_calendar_months;
    @IdRes
    public final static int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
    @IdRes
    public final static int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
    @IdRes
    public final static int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;
    @IdRes
    public final static int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
    @IdRes
    public final static int mtrl_child_content_container = R.id.mtrl_child_content_container;
    @IdRes
    public final static int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    @IdRes
    public final static int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;
    @IdRes
    public final static int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
    @IdRes
    public final static int mtrl_picker_header = R.id.mtrl_picker_header;
    @IdRes
    public final static int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
    @IdRes
    public final static int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
    @IdRes
    public final static int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
    @IdRes
    public final static int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
    @IdRes
    public final static int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
    @IdRes
    public final static int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
    @IdRes
    public final static int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
    @IdRes
    public final static int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;
    @IdRes
    public final static int multiply = R.id.multiply;
    @IdRes
    public final static int name_hint_text = R.id.name_hint_text;
    @IdRes
    public final static int navigation_bar_item_active_indicator_view = R.id.navigation_bar_item_active_indicator_view;
    @IdRes
    public final static int navigation_bar_item_icon_container = R.id.navigation_bar_item_icon_container;
    @IdRes
    public final static int navigation_bar_item_icon_view = R.id.navigation_bar_item_icon_view;
    @IdRes
    public final static int navigation_bar_item_labels_group = R.id.navigation_bar_item_labels_group;
    @IdRes
    public final static int navigation_bar_item_large_label_view = R.id.navigation_bar_item_large_label_view;
    @IdRes
    public final static int navigation_bar_item_small_label_view = R.id.navigation_bar_item_small_label_view;
    @IdRes
    public final static int navigation_header_container = R.id.navigation_header_container;
    @IdRes
    public final static int nb_app = R.id.nb_app;
    @IdRes
    public final static int nb_rv = R.id.nb_rv;
    @IdRes
    public final static int nfc_disabled_warning = R.id.nfc_disabled_warning;
    @IdRes
    public final static int nfc_icon = R.id.nfc_icon;
    @IdRes
    public final static int nfc_layout = R.id.nfc_layout;
    @IdRes
    public final static int nfc_text = R.id.nfc_text;
    @IdRes
    public final static int none = R.id.none;
    @IdRes
    public final static int normal = R.id.normal;
    @IdRes
    public final static int notification_background = R.id.notification_background;
    @IdRes
    public final static int notification_main_column = R.id.notification_main_column;
    @IdRes
    public final static int notification_main_column_container = R.id.notification_main_column_container;
    @IdRes
    public final static int nykaaCreditActivateNowLayoutContainer = R.id.nykaaCreditActivateNowLayoutContainer;
    @IdRes
    public final static int off = R.id.off;
    @IdRes
    public final static int offer_label_tv = R.id.offer_label_tv;
    @IdRes
    public final static int on = R.id.on;
    @IdRes
    public final static int opt_layout = R.id.opt_layout;
    @IdRes
    public final static int outline = R.id.outline;
    @IdRes
    public final static int outward = R.id.outward;
    @IdRes
    public final static int packed = R.id.packed;
    @IdRes
    public final static int parallax = R.id.parallax;
    @IdRes
    public final static int parent = R.id.parent;
    @IdRes
    public final static int parentPanel = R.id.parentPanel;
    @IdRes
    public final static int parentRelative = R.id.parentRelative;
    @IdRes
    public final static int parent_matrix = R.id.parent_matrix;
    @IdRes
    public final static int password_toggle = R.id.password_toggle;
    @IdRes
    public final static int path = R.id.path;
    @IdRes
    public final static int pathRelative = R.id.pathRelative;
    @IdRes
    public final static int payUOtpProgressBar = R.id.payUOtpProgressBar;
    @IdRes
    public final static int payuBottomSheetCollapsed = R.id.payuBottomSheetCollapsed;
    @IdRes
    public final static int payu_footer_layout = R.id.payu_footer_layout;
    @IdRes
    public final static int payu_progress_loader = R.id.payu_progress_loader;
    @IdRes
    public final static int payu_review_order = R.id.payu_review_order;
    @IdRes
    public final static int pb_pv = R.id.pb_pv;
    @IdRes
    public final static int percent = R.id.percent;
    @IdRes
    public final static int pin = R.id.pin;
    @IdRes
    public final static int pl_container = R.id.pl_container;
    @IdRes
    public final static int position = R.id.position;
    @IdRes
    public final static int postLayout = R.id.postLayout;
    /**
     * progressBar, progressBarCart and progress_bar are three separate IDs. Code that finds a view
     * through one of them gets a different value from code using the others, so a match between,
     * for example, view.getId() and one of these fields holds only for the exact spelling used in
     * the layout.
     */
    @IdRes
    public final static int progressBar = R.id.progressBar;
    @IdRes
    public final static int progressBarCart = R.id.progressBarCart;
    @IdRes
    public final static int progress_bar = R.id.progress_bar;
    @IdRes
    public final static int progress_circular = R.id.progress_circular;
    @IdRes
    public final static int progress_horizontal = R.id.progress_horizontal;
    @IdRes
    public final static int quick_checkout_app = R.id.quick_checkout_app;
    @IdRes
    public final static int r_layout = R.id.r_layout;
    @IdRes
    public final static int r_payu_review_order = R.id.r_payu_review_order;
    @IdRes
    public final static int radio = R.id.radio;
    @IdRes
    public final static int rb_nb = R.id.rb_nb;
    @IdRes
    public final static int rb_quick_checkout = R.id.rb_quick_checkout;
    @IdRes
    public final static int rb_upi = R.id.rb_upi;
    @IdRes
    public final static int rectangles = R.id.rectangles;
    @IdRes
    public final static int relativeLayoutMethodDetails = R.id.relativeLayoutMethodDetails;
    @IdRes
    public final static int relinnerLayout = R.id.relinnerLayout;
    @IdRes
    public final static int report_drawn = R.id.report_drawn;
    @IdRes
    public final static int resentOtp = R.id.resentOtp;
    @IdRes
    public final static int restart = R.id.restart;
    @IdRes
    public final static int reverse = R.id.reverse;
    @IdRes
    public final static int reverseSawtooth = R.id.reverseSawtooth;
    @IdRes
    public final static int rgUserCancelReasons = R.id.rgUserCancelReasons;
    @IdRes
    public final static int right = R.id.right;
    @IdRes
    public final static int rightToLeft = R.id.rightToLeft;
    @IdRes
    public final static int right_icon = R.id.right_icon;
    @IdRes
    public final static int right_side = R.id.right_side;
    /**
     * The rlX camel-case entries, rlCancelLayout to rlWaitingForOtpCollapsed, come before all rl_
     * entries. Within the camel-case run, rlOtpCardNotRegistered sorts before rlOtpFaster because
     * 'C' is below 'F'.
     */
    @IdRes
    public final static int rlCancelLayout = R.id.rlCancelLayout;
    @IdRes
    public final static int rlCancellationButtons = R.id.rlCancellationButtons;
    @IdRes
    public final static int rlContent = R.id.rlContent;
    @IdRes
    public final static int rlHeader = R.id.rlHeader;
    @IdRes
    public final static int rlManualOtpCollapsed = R.id.rlManualOtpCollapsed;
    @IdRes
    public final static int rlManualOtpSubmit = R.id.rlManualOtpSubmit;
    @IdRes
    public final static int rlManualPasswordSubmit = R.id.rlManualPasswordSubmit;
    @IdRes
    public final static int rlOtpCardNotRegistered = R.id.rlOtpCardNotRegistered;
    @IdRes
    public final static int rlOtpFaster = R.id.rlOtpFaster;
    @IdRes
    public final static int rlOtpSectionFaster = R.id.rlOtpSectionFaster;
    @IdRes
    public final static int rlOtpSectionForCardNotRegistered = R.id.rlOtpSectionForCardNotRegistered;
    @IdRes
    public final static int rlOtpSubmission = R.id.rlOtpSubmission;
    @IdRes
    public final static int rlPasswordFaster = R.id.rlPasswordFaster;
    @IdRes
    public final static int rlPasswordSectionFaster = R.id.rlPasswordSectionFaster;
    @IdRes
    public final static int rlRegisterCardNotRegistered = R.id.rlRegisterCardNotRegistered;
    @IdRes
    public final static int rlRegisterSectorForCardNotRegistered = R.id.rlRegisterSectorForCardNotRegistered;
    @IdRes
    public final static int rlSubmittingOtpTapToPause = R.id.rlSubmittingOtpTapToPause;
    @IdRes
    public final static int rlTitle = R.id.rlTitle;
    @IdRes
    public final static int rlWaitingForOtpCollapsed = R.id.rlWaitingForOtpCollapsed;
    @IdRes
    public final static int rl_card_payment_mode = R.id.rl_card_payment_mode;
    @IdRes
    public final static int rl_curtain_header = R.id.rl_curtain_header;
    @IdRes
    public final static int rl_emi_bank_info = R.id.rl_emi_bank_info;
    @IdRes
    public final static int rl_emi_payment_mode = R.id.rl_emi_payment_mode;
    @IdRes
    public final static int rl_nb_payment_mode = R.id.rl_nb_payment_mode;
    @IdRes
    public final static int rl_paylater_payment_mode = R.id.rl_paylater_payment_mode;
    @IdRes
    public final static int rl_toolbar = R.id.rl_toolbar;
    @IdRes
    public final static int rl_upi_payment_mode = R.id.rl_upi_payment_mode;
    @IdRes
    public final static int rl_wallet_payment_mode = R.id.rl_wallet_payment_mode;
    @IdRes
    public final static int root_layout = R.id.root_layout;
    @IdRes
    public final static int root_view_emi_info = R.id.root_view_emi_info;
    @IdRes
    public final static int rounded = R.id.rounded;
    @IdRes
    public final static int row_index_key = R.id.row_index_key;
    @IdRes
    public final static int rv_quick_checkout = R.id.rv_quick_checkout;
    @IdRes
    public final static int rv_saved_cards = R.id.rv_saved_cards;
    @IdRes
    public final static int save_non_transition_alpha = R.id.save_non_transition_alpha;
    @IdRes
    public final static int save_overlay_view = R.id.save_overlay_view;
    @IdRes
    public final static int sawtooth = R.id.sawtooth;
    @IdRes
    public final static int scale = R.id.scale;
    @IdRes
    public final static int screen = R.id.screen;
    @IdRes
    public final static int scrollIndicatorDown = R.id.scrollIndicatorDown;
    @IdRes
    public final static int scrollIndicatorUp = R.id.scrollIndicatorUp;
    /**
     * scrollView and scroll_view are two IDs with two values. scrollView comes first because 'V'
     * is below '_', and scrollIndicatorDown and scrollIndicatorUp come before both because 'I' is
     * below 'V'.
     */
    @IdRes
    public final static int scrollView = R.id.scrollView;
    @IdRes
    public final static int scroll_view = R.id.scroll_view;
    @IdRes
    public final static int scrollable = R.id.scrollable;
    @IdRes
    public final static int search_badge = R.id.search_badge;
    @IdRes
    public final static int search_bar = R.id.search_bar;
    @IdRes
    public final static int search_button = R.id.search_button;
    @IdRes
    public final static int search_close_btn = R.id.search_close_btn;
    @IdRes
    public final static int search_edit_frame = R.id.search_edit_frame;
    @IdRes
    public final static int search_go_btn = R.id.search_go_btn;
    @IdRes
    public final static int search_mag_icon = R.id.search_mag_icon;
    @IdRes
    public final static int search_plate = R.id.search_plate;
    @IdRes
    public final static int search_src_text = R.id.search_src_text;
    @IdRes
    public final static int search_voice_btn = R.id.search_voice_btn;
    @IdRes
    public final static int select_dialog_listview = R.id.select_dialog_listview;
    @IdRes
    public final static int selected = R.id.selected;
    @IdRes
    public final static int selection_type = R.id.selection_type;
    @IdRes
    public final static int shortcut = R.id.shortcut;
    @IdRes
    public final static int sin = R.id.sin;
    @IdRes
    public final static int slide = R.id.slide;
    @IdRes
    public final static int snackbar_action = R.id.snackbar_action;
    @IdRes
    public final static int snackbar_text = R.id.snackbar_text;
    @IdRes
    public final static int snooze_header_txt = R.id.snooze_header_txt;
    @IdRes
    public final static int snooze_loader_view = R.id.snooze_loader_view;
    @IdRes
    public final static int snooze_status_icon = R.id.snooze_status_icon;
    @IdRes
    public final static int software = R.id.software;
    @IdRes
    public final static int spacer = R.id.spacer;
    @IdRes
    public final static int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
    @IdRes
    public final static int spline = R.id.spline;
    @IdRes
    public final static int split_action_bar = R.id.split_action_bar;
    @IdRes
    public final static int spread = R.id.spread;
    @IdRes
    public final static int spread_inside = R.id.spread_inside;
    @IdRes
    public final static int square = R.id.square;
    @IdRes
    public final static int src_atop = R.id.src_atop;
    @IdRes
    public final static int src_in = R.id.src_in;
    @IdRes
    public final static int src_over = R.id.src_over;
    @IdRes
    public final static int standard = R.id.standard;
    /**
     * start sorts before startHorizontal, startToEnd and startVertical as their shared prefix.
     * Among the three camel-case names the capital after start decides the order: 'H' < 'T' < 'V'.
     */
    @IdRes
    public final static int start = R.id.start;
    @IdRes
    public final static int startHorizontal = R.id.startHorizontal;
    @IdRes
    public final static int startToEnd = R.id.startToEnd;
    @IdRes
    public final static int startVertical = R.id.startVertical;
    @IdRes
    public final static int staticLayout = R.id.staticLayout;
    @IdRes
    public final static int staticPostLayout = R.id.staticPostLayout;
    @IdRes
    public final static int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    @IdRes
    public final static int stop = R.id.stop;
    @IdRes
    public final static int store_card_checkbox = R.id.store_card_checkbox;
    @IdRes
    public final static int stretch = R.id.stretch;
    @IdRes
    public final static int submenuarrow = R.id.submenuarrow;
    @IdRes
    public final static int submit_area = R.id.submit_area;
    @IdRes
    public final static int t_confirm = R.id.t_confirm;
    @IdRes
    public final static int t_nconfirm = R.id.t_nconfirm;
    @IdRes
    public final static int t_payu_review_order = R.id.t_payu_review_order;
    @IdRes
    public final static int tabMode = R.id.tabMode;
    @IdRes
    public final static int tag_accessibility_actions = R.id.tag_accessibility_actions;
    @IdRes
    public final static int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    @IdRes
    public final static int tag_accessibility_heading = R.id.tag_accessibility_heading;
    @IdRes
    public final static int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    @IdRes
    public final static int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;
    @IdRes
    public final static int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;
    @IdRes
    public final static int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;
    @IdRes
    public final static int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    @IdRes
    public final static int tag_state_description = R.id.tag_state_description;
    @IdRes
    public final static int tag_transition_group = R.id.tag_transition_group;
    @IdRes
    public final static int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    @IdRes
    public final static int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    @IdRes
    public final static int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;
    /**
     * text and text2 come before textSpacerNoButtons because the digit '2' and the uppercase 'S'
     * sort below lowercase letters. text_view comes after every textView and textinput_ name only
     * when the next character decides it: 'V' < '_' < 'i'.
     */
    @IdRes
    public final static int text = R.id.text;
    @IdRes
    public final static int text2 = R.id.text2;
    @IdRes
    public final static int textSpacerNoButtons = R.id.textSpacerNoButtons;
    @IdRes
    public final static int textSpacerNoTitle = R.id.textSpacerNoTitle;
    @IdRes
    public final static int textView2 = R.id.textView2;
    @IdRes
    public final static int textView4 = R.id.textView4;
    @IdRes
    public final static int textView6 = R.id.textView6;
    @IdRes
    public final static int textViewMorePayment = R.id.textViewMorePayment;
    @IdRes
    public final static int textViewNykaaCreditActivateNow = R.id.textViewNykaaCreditActivateNow;
    @IdRes
    public final static int textViewOrderNowPayLater = R.id.textViewOrderNowPayLater;
    @IdRes
    public final static int textViewShippingLabel = R.id.textViewShippingLabel;
    @IdRes
    public final static int text_input_end_icon = R.id.text_input_end_icon;
    @IdRes
    public final static int text_input_error_icon = R.id.text_input_error_icon;
    @IdRes
    public final static int text_input_start_icon = R.id.text_input_start_icon;
    @IdRes
    public final static int text_view = R.id.text_view;
    @IdRes
    public final static int text_view_ac_debited_twice = R.id.text_view_ac_debited_twice;
    @IdRes
    public final static int text_view_cancel_snooze_window = R.id.text_view_cancel_snooze_window;
    @IdRes
    public final static int text_view_retry_message_detail = R.id.text_view_retry_message_detail;
    @IdRes
    public final static int text_view_snooze_header = R.id.text_view_snooze_header;
    @IdRes
    public final static int text_view_snooze_message = R.id.text_view_snooze_message;
    @IdRes
    public final static int text_view_snooze_slow_user_header = R.id.text_view_snooze_slow_user_header;
    @IdRes
    public final static int text_view_transaction_snoozed_message1 = R.id.text_view_transaction_snoozed_message1;
    @IdRes
    public final static int textinput_counter = R.id.textinput_counter;
    @IdRes
    public final static int textinput_error = R.id.textinput_error;
    @IdRes
    public final static int textinput_helper_text = R.id.textinput_helper_text;
    @IdRes
    public final static int textinput_placeholder = R.id.textinput_placeholder;
    @IdRes
    public final static int textinput_prefix_text = R.id.textinput_prefix_text;
    @IdRes
    public final static int textinput_suffix_text = R.id.textinput_suffix_text;
    /**
     * The tie_ and til_ fields pair up by suffix: tie_card_cvv with til_card_cvv, tie_otp with
     * til_otp, and so on. The two members of a pair differ in a single letter but are different
     * IDs. A slip from one to the other compiles cleanly and targets the other view of the pair.
     */
    @IdRes
    public final static int tie_card_cvv = R.id.tie_card_cvv;
    @IdRes
    public final static int tie_card_date = R.id.tie_card_date;
    @IdRes
    public final static int tie_card_holder = R.id.tie_card_holder;
    @IdRes
    public final static int tie_card_number = R.id.tie_card_number;
    @IdRes
    public final static int tie_nb_bank_name = R.id.tie_nb_bank_name;
    @IdRes
    public final static int tie_otp = R.id.tie_otp;
    @IdRes
    public final static int tie_paylater_phone = R.id.tie_paylater_phone;
    @IdRes
    public final static int tie_saved_card_cvv = R.id.tie_saved_card_cvv;
    @IdRes
    public final static int tie_upi_vpa = R.id.tie_upi_vpa;
    @IdRes
    public final static int tie_wallet_phone = R.id.tie_wallet_phone;
    @IdRes
    public final static int til_card_cvv = R.id.til_card_cvv;
    @IdRes
    public final static int til_card_date = R.id.til_card_date;
    @IdRes
    public final static int til_card_holder = R.id.til_card_holder;
    @IdRes
    public final static int til_card_number = R.id.til_card_number;
    @IdRes
    public final static int til_nb_bank_name = R.id.til_nb_bank_name;
    @IdRes
    public final static int til_otp = R.id.til_otp;
    @IdRes
    public final static int til_paylater_phone = R.id.til_paylater_phone;
    @IdRes
    public final static int til_saved_card_cvv = R.id.til_saved_card_cvv;
    @IdRes
    public final static int til_upi_vpa = R.id.til_upi_vpa;
    @IdRes
    public final static int til_wallet_phone = R.id.til_wallet_phone;
    @IdRes
    public final static int time = R.id.time;
    @IdRes
    public final static int title = R.id.title;
    @IdRes
    public final static int titleDividerNoCustom = R.id.titleDividerNoCustom;
    @IdRes
    public final static int title_template = R.id.title_template;
    @IdRes
    public final static int toolbar_layout = R.id.toolbar_layout;
    @IdRes
    public final static int top = R.id.top;
    @IdRes
    public final static int topPanel = R.id.topPanel;
    @IdRes
    public final static int touch_outside = R.id.touch_outside;
    @IdRes
    public final static int trans_overlay = R.id.trans_overlay;
    @IdRes
    public final static int transition_current_scene = R.id.transition_current_scene;
    @IdRes
    public final static int transition_layout_save = R.id.transition_layout_save;
    @IdRes
    public final static int transition_position = R.id.transition_position;
    @IdRes
    public final static int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    @IdRes
    public final static int transition_transform = R.id.transition_transform;
    @IdRes
    public final static int triangle = R.id.triangle;
    /**
     * The tvX camel-case entries, tvCancelPaymentTitleText to tvWaitingForOtp, all precede
     * tv_amount. Inside the tv_ range, tv_amount comes before tv_amount_to_pay as its prefix, and
     * tv_toolbar before tv_toolbar_title.
     */
    @IdRes
    public final static int tvCancelPaymentTitleText = R.id.tvCancelPaymentTitleText;
    @IdRes
    public final static int tvChooseCard = R.id.tvChooseCard;
    @IdRes
    public final static int tvCollapsedOtp = R.id.tvCollapsedOtp;
    @IdRes
    public final static int tvCollapsedOtpText = R.id.tvCollapsedOtpText;
    @IdRes
    public final static int tvDetails = R.id.tvDetails;
    @IdRes
    public final static int tvDoYouWantToCancel = R.id.tvDoYouWantToCancel;
    @IdRes
    public final static int tvEnterDetailsLabel = R.id.tvEnterDetailsLabel;
    @IdRes
    public final static int tvErrorMsg = R.id.tvErrorMsg;
    @IdRes
    public final static int tvErrorMsgPassword = R.id.tvErrorMsgPassword;
    @IdRes
    public final static int tvNo = R.id.tvNo;
    @IdRes
    public final static int tvPaymentDetailsLabel = R.id.tvPaymentDetailsLabel;
    @IdRes
    public final static int tvProgressDialogSubText = R.id.tvProgressDialogSubText;
    @IdRes
    public final static int tvSelectEmiLabel = R.id.tvSelectEmiLabel;
    @IdRes
    public final static int tvSkip = R.id.tvSkip;
    @IdRes
    public final static int tvTitleText = R.id.tvTitleText;
    @IdRes
    public final static int tvTotalAmtLabel = R.id.tvTotalAmtLabel;
    @IdRes
    public final static int tvWaitingForOtp = R.id.tvWaitingForOtp;
    @IdRes
    public final static int tv_amount = R.id.tv_amount;
    @IdRes
    public final static int tv_amount_to_pay = R.id.tv_amount_to_pay;
    @IdRes
    public final static int tv_btn_resend = R.id.tv_btn_resend;
    @IdRes
    public final static int tv_card = R.id.tv_card;
    @IdRes
    public final static int tv_card_number_header = R.id.tv_card_number_header;
    @IdRes
    public final static int tv_delete_confirmation = R.id.tv_delete_confirmation;
    @IdRes
    public final static int tv_emi = R.id.tv_emi;
    @IdRes
    public final static int tv_emi_bank_name = R.id.tv_emi_bank_name;
    @IdRes
    public final static int tv_header = R.id.tv_header;
    @IdRes
    public final static int tv_mask_card_number = R.id.tv_mask_card_number;
    @IdRes
    public final static int tv_masked_card_number = R.id.tv_masked_card_number;
    @IdRes
    public final static int tv_merchant_name = R.id.tv_merchant_name;
    @IdRes
    public final static int tv_message = R.id.tv_message;
    @IdRes
    public final static int tv_mid = R.id.tv_mid;
    @IdRes
    public final static int tv_name = R.id.tv_name;
    @IdRes
    public final static int tv_nb = R.id.tv_nb;
    @IdRes
    public final static int tv_number = R.id.tv_number;
    @IdRes
    public final static int tv_or = R.id.tv_or;
    @IdRes
    public final static int tv_paylater = R.id.tv_paylater;
    @IdRes
    public final static int tv_payment_no = R.id.tv_payment_no;
    @IdRes
    public final static int tv_powered_by = R.id.tv_powered_by;
    @IdRes
    public final static int tv_qr = R.id.tv_qr;
    @IdRes
    public final static int tv_quick_message = R.id.tv_quick_message;
    @IdRes
    public final static int tv_quick_title = R.id.tv_quick_title;
    @IdRes
    public final static int tv_show_more_nb = R.id.tv_show_more_nb;
    @IdRes
    public final static int tv_show_others = R.id.tv_show_others;
    @IdRes
    public final static int tv_time = R.id.tv_time;
    @IdRes
    public final static int tv_timeout_text = R.id.tv_timeout_text;
    @IdRes
    public final static int tv_title = R.id.tv_title;
    @IdRes
    public final static int tv_tokenize_cards = R.id.tv_tokenize_cards;
    @IdRes
    public final static int tv_toolbar = R.id.tv_toolbar;
    @IdRes
    public final static int tv_toolbar_title = R.id.tv_toolbar_title;
    @IdRes
    public final static int tv_upi = R.id.tv_upi;
    @IdRes
    public final static int tv_use_wallet = R.id.tv_use_wallet;
    @IdRes
    public final static int tv_wallet = R.id.tv_wallet;
    @IdRes
    public final static int txt_resend_otp = R.id.txt_resend_otp;
    @IdRes
    public final static int unchecked = R.id.unchecked;
    @IdRes
    public final static int uniform = R.id.uniform;
    @IdRes
    public final static int unlabeled = R.id.unlabeled;
    @IdRes
    public final static int up = R.id.up;
    @IdRes
    public final static int upi_app = R.id.upi_app;
    @IdRes
    public final static int upi_collect_card = R.id.upi_collect_card;
    @IdRes
    public final static int upi_rv = R.id.upi_rv;
    @IdRes
    public final static int v_divider = R.id.v_divider;
    @IdRes
    public final static int v_payu_review_line = R.id.v_payu_review_line;
    @IdRes
    public final static int vertical = R.id.vertical;
    /**
     * view is the prefix of viewOpenBottomSheet and of every view_ entry, so it sorts first.
     * viewOpenBottomSheet comes next because 'O' is below '_'.
     */
    @IdRes
    public final static int view = R.id.view;
    @IdRes
    public final static int viewOpenBottomSheet = R.id.viewOpenBottomSheet;
    @IdRes
    public final static int view_card_ic = R.id.view_card_ic;
    @IdRes
    public final static int view_emi_ic = R.id.view_emi_ic;
    @IdRes
    public final static int view_nb_ic = R.id.view_nb_ic;
    @IdRes
    public final static int view_offset_helper = R.id.view_offset_helper;
    @IdRes
    public final static int view_paylater_ic = R.id.view_paylater_ic;
    @IdRes
    public final static int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
    @IdRes
    public final static int view_tree_on_back_pressed_dispatcher_owner = R.id.view_tree_on_back_pressed_dispatcher_owner;
    @IdRes
    public final static int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
    @IdRes
    public final static int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
    @IdRes
    public final static int view_upi_ic = R.id.view_upi_ic;
    @IdRes
    public final static int view_wallet_ic = R.id.view_wallet_ic;
    @IdRes
    public final static int visible = R.id.visible;
    @IdRes
    public final static int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
    @IdRes
    public final static int waitingForOtp = R.id.waitingForOtp;
    /**
     * web_view, web_view_container and webview stay in this block, while webView and webView1 sit
     * in the second block. All five are separate R.id entries. A lookup has to use the exact
     * spelling from the layout, because a near match compiles and returns a different ID.
     */
    @IdRes
    public final static int web_view = R.id.web_view;
    @IdRes
    public final static int web_view_container = R.id.web_view_container;
    @IdRes
    public final static int webview = R.id.webview;
    @IdRes
    public final static int wide = R.id.wide;
    @IdRes
    public final static int withinBounds = R.id.withinBounds;
    @IdRes
    public final static int wrap = R.id.wrap;
    /**
     * wrap_content closes the first block. Entries after the blank line are sorted only among
     * themselves, so a name that belongs between two first-block names should be inserted above
     * this line, not appended at the end.
     */
    @IdRes
    public final static int wrap_content = R.id.wrap_content;

    /**
     * The second block restarts the sort at 'a' and keeps the same character-code order. For
     * example, btnWalletAddMoney comes before btn_linked_acc_status because 'W' is below '_'. Each
     * field still copies the R.id entry of the same name, and it differs from the first block only
     * in where it sits.
     */
    @IdRes
    public final static int add_balance_and_pay_layout = R.id.add_balance_and_pay_layout;

    @IdRes
    public final static int btnWalletAddMoney = R.id.btnWalletAddMoney;

    @IdRes
    public final static int btn_linked_acc_status = R.id.btn_linked_acc_status;

    @IdRes
    public final static int btn_okay = R.id.btn_okay;

    @IdRes
    public final static int btn_request_otp = R.id.btn_request_otp;

    @IdRes
    public final static int btn_submit_otp = R.id.btn_submit_otp;

    @IdRes
    public final static int btn_verify_otp = R.id.btn_verify_otp;

    @IdRes
    public final static int buttonPay = R.id.buttonPay;

    @IdRes
    public final static int cardDetailsLayout = R.id.cardDetailsLayout;

    @IdRes
    public final static int cardPaymentWidget = R.id.cardPaymentWidget;

    @IdRes
    public final static int card_details = R.id.card_details;

    @IdRes
    public final static int cashPaymentWidget = R.id.cashPaymentWidget;

    @IdRes
    public final static int category_name = R.id.category_name;

    @IdRes
    public final static int cb_superCash = R.id.cb_superCash;

    @IdRes
    public final static int checkBoxNykaaWallet = R.id.checkBoxNykaaWallet;

    @IdRes
    public final static int cl_wallet_widget = R.id.cl_wallet_widget;

    @IdRes
    public final static int connect_wallet_label = R.id.connect_wallet_label;

    /**
     * container stands on its own here. Longer names in the first block that end in container,
     * such as action_container or web_view_container, are different IDs, so a lookup through this
     * field matches only a view declared with exactly this name.
     */
    @IdRes
    public final static int container = R.id.container;

    @IdRes
    public final static int dialog_cancel = R.id.dialog_cancel;

    @IdRes
    public final static int dialog_description = R.id.dialog_description;

    @IdRes
    public final static int dialog_image = R.id.dialog_image;

    @IdRes
    public final static int dialog_ok = R.id.dialog_ok;

    @IdRes
    public final static int dialog_title = R.id.dialog_title;

    /**
     * divider2 lies in this block while divider and divider1 lie in the first. Any code that loops
     * over or compares the numbered dividers has to reach them through the separate fields.
     */
    @IdRes
    public final static int divider2 = R.id.divider2;

    @IdRes
    public final static int edMobileNumber = R.id.edMobileNumber;

    @IdRes
    public final static int ed_otp = R.id.ed_otp;

    @IdRes
    public final static int ed_paytm_mob_no = R.id.ed_paytm_mob_no;

    @IdRes
    public final static int edd_content = R.id.edd_content;

    @IdRes
    public final static int edd_header = R.id.edd_header;

    @IdRes
    public final static int edtNewVpa = R.id.edtNewVpa;

    @IdRes
    public final static int emiPaymentWidget = R.id.emiPaymentWidget;

    @IdRes
    public final static int etCvv = R.id.etCvv;

    @IdRes
    public final static int extra_offer_rv = R.id.extra_offer_rv;

    @IdRes
    public final static int flProgressBar = R.id.flProgressBar;

    @IdRes
    public final static int imageViewClose = R.id.imageViewClose;

    @IdRes
    public final static int imageViewCvv = R.id.imageViewCvv;

    @IdRes
    public final static int imageViewExpandCollapse = R.id.imageViewExpandCollapse;

    @IdRes
    public final static int imageViewMethodIcon = R.id.imageViewMethodIcon;

    /**
     * The numbered steps 1 to 3 here share one digit each, so text order and numeric order agree.
     * The same holds for the txt_upi_step_ entries near the end of this block. An eleventh step,
     * written as _10, would sort between _1 and _2.
     */
    @IdRes
    public final static int img_upi_step_1 = R.id.img_upi_step_1;

    @IdRes
    public final static int img_upi_step_2 = R.id.img_upi_step_2;

    @IdRes
    public final static int img_upi_step_3 = R.id.img_upi_step_3;

    @IdRes
    public final static int ivEmiSelection = R.id.ivEmiSelection;

    @IdRes
    public final static int ivShippingHelp = R.id.ivShippingHelp;

    @IdRes
    public final static int iv_app_logo = R.id.iv_app_logo;

    @IdRes
    public final static int iv_bank_logo = R.id.iv_bank_logo;

    @IdRes
    public final static int iv_credit_blocked = R.id.iv_credit_blocked;

    @IdRes
    public final static int iv_selected_ic = R.id.iv_selected_ic;

    @IdRes
    public final static int layout_loader = R.id.layout_loader;

    @IdRes
    public final static int layout_otp = R.id.layout_otp;

    @IdRes
    public final static int layout_status = R.id.layout_status;

    /**
     * The linearLayout names in this block, from linearLayoutBottomContainer to
     * linearLayoutWarning, are distinct from the four linearLayout names in the first block.
     * Because the blocks sort separately, the first block's linearLayoutCardDetails sits apart
     * from this run. Search both blocks before adding a new linearLayout name.
     */
    @IdRes
    public final static int linearLayoutBottomContainer = R.id.linearLayoutBottomContainer;

    @IdRes
    public final static int linearLayoutMethodTopContainer = R.id.linearLayoutMethodTopContainer;

    @IdRes
    public final static int linearLayoutPayButton = R.id.linearLayoutPayButton;

    @IdRes
    public final static int linearLayoutSavedCard = R.id.linearLayoutSavedCard;

    @IdRes
    public final static int linearLayoutSavedCardCvv = R.id.linearLayoutSavedCardCvv;

    @IdRes
    public final static int linearLayoutUpiApps = R.id.linearLayoutUpiApps;

    @IdRes
    public final static int linearLayoutWarning = R.id.linearLayoutWarning;

    @IdRes
    public final static int llAddPaytmBalance = R.id.llAddPaytmBalance;

    @IdRes
    public final static int llDoneBtn = R.id.llDoneBtn;

    @IdRes
    public final static int llEmiTenureRow = R.id.llEmiTenureRow;

    @IdRes
    public final static int llNewCard = R.id.llNewCard;

    @IdRes
    public final static int llPin = R.id.llPin;

    @IdRes
    public final static int llSavedCards = R.id.llSavedCards;

    @IdRes
    public final static int netBankingPaymentWidget = R.id.netBankingPaymentWidget;

    @IdRes
    public final static int nykaaCreditPaymentWidget = R.id.nykaaCreditPaymentWidget;

    @IdRes
    public final static int nykaa_store_wv = R.id.nykaa_store_wv;

    @IdRes
    public final static int offer_iv = R.id.offer_iv;

    @IdRes
    public final static int offer_title_tv = R.id.offer_title_tv;

    @IdRes
    public final static int olaPostpaidPaymentWidget = R.id.olaPostpaidPaymentWidget;

    @IdRes
    public final static int otpTitle = R.id.otpTitle;

    @IdRes
    public final static int otpView = R.id.otpView;

    @IdRes
    public final static int paymentMethodBottomWidget = R.id.paymentMethodBottomWidget;

    @IdRes
    public final static int paymentMethodTopWidget = R.id.paymentMethodTopWidget;

    @IdRes
    public final static int paymentProgressBar = R.id.paymentProgressBar;

    @IdRes
    public final static int progressBarOtp = R.id.progressBarOtp;

    @IdRes
    public final static int radio_button_sort = R.id.radio_button_sort;

    /**
     * The four recyclerView fields share a prefix and sort by the capital that follows it: 'P' <
     * 'T' < 'U' < 'W'.
     */
    @IdRes
    public final static int recyclerViewPaymentMethods = R.id.recyclerViewPaymentMethods;

    @IdRes
    public final static int recyclerViewTopBanks = R.id.recyclerViewTopBanks;

    @IdRes
    public final static int recyclerViewUpiApps = R.id.recyclerViewUpiApps;

    @IdRes
    public final static int recyclerViewWallet = R.id.recyclerViewWallet;

    @IdRes
    public final static int relativeLayout = R.id.relativeLayout;

    @IdRes
    public final static int relativeLayoutFetchingOffer = R.id.relativeLayoutFetchingOffer;

    @IdRes
    public final static int relativeLayoutOfferContainer = R.id.relativeLayoutOfferContainer;

    @IdRes
    public final static int rlEmiTenure = R.id.rlEmiTenure;

    @IdRes
    public final static int rlViewPlansLabel = R.id.rlViewPlansLabel;

    @IdRes
    public final static int rl_app = R.id.rl_app;

    @IdRes
    public final static int rl_bank = R.id.rl_bank;

    @IdRes
    public final static int rl_child = R.id.rl_child;

    @IdRes
    public final static int rvEmiTenure = R.id.rvEmiTenure;

    @IdRes
    public final static int rvQuantityDialog = R.id.rvQuantityDialog;

    @IdRes
    public final static int rvSavedCards = R.id.rvSavedCards;

    @IdRes
    public final static int savedPaymentMethodsWidget = R.id.savedPaymentMethodsWidget;

    /**
     * The textView run here, textViewAddress to textViewWarningPayment, is sorted among its own
     * members only. textViewMorePayment and three other textView names live in the first block, so
     * a name that would fall between them alphabetically must still be checked against both lists.
     */
    @IdRes
    public final static int textViewAddress = R.id.textViewAddress;

    @IdRes
    public final static int textViewBankDownMessage = R.id.textViewBankDownMessage;

    @IdRes
    public final static int textViewCodMessage = R.id.textViewCodMessage;

    @IdRes
    public final static int textViewCvvHint = R.id.textViewCvvHint;

    @IdRes
    public final static int textViewDefaultSavedCardMsg = R.id.textViewDefaultSavedCardMsg;

    @IdRes
    public final static int textViewEarnRewards = R.id.textViewEarnRewards;

    @IdRes
    public final static int textViewEnterOtpSent = R.id.textViewEnterOtpSent;

    @IdRes
    public final static int textViewErrorMessage = R.id.textViewErrorMessage;

    @IdRes
    public final static int textViewErrors = R.id.textViewErrors;

    @IdRes
    public final static int textViewMessageCommunication = R.id.textViewMessageCommunication;

    @IdRes
    public final static int textViewMethodDescription = R.id.textViewMethodDescription;

    @IdRes
    public final static int textViewMethodMessage = R.id.textViewMethodMessage;

    @IdRes
    public final static int textViewMethodSubTitle = R.id.textViewMethodSubTitle;

    @IdRes
    public final static int textViewMethodTitle = R.id.textViewMethodTitle;

    @IdRes
    public final static int textViewNetBank = R.id.textViewNetBank;

    @IdRes
    public final static int textViewNetSaving = R.id.textViewNetSaving;

    @IdRes
    public final static int textViewOffer = R.id.textViewOffer;

    @IdRes
    public final static int textViewProfitSelling = R.id.textViewProfitSelling;

    @IdRes
    public final static int textViewRemoveCoupon = R.id.textViewRemoveCoupon;

    @IdRes
    public final static int textViewSectionTitle = R.id.textViewSectionTitle;

    @IdRes
    public final static int textViewTitle = R.id.textViewTitle;

    @IdRes
    public final static int textViewToolbarTitle = R.id.textViewToolbarTitle;

    @IdRes
    public final static int textViewUpiAppsWarning = R.id.textViewUpiAppsWarning;

    @IdRes
    public final static int textViewWarning = R.id.textViewWarning;

    @IdRes
    public final static int textViewWarningPayment = R.id.textViewWarningPayment;

    /**
     * tilMobileNumber and tilVpa are camel-case IDs, unlike the til_ names in the first block.
     * tilVpa and the first block's til_upi_vpa are different entries with different values, even
     * though both names refer to a VPA.
     */
    @IdRes
    public final static int tilMobileNumber = R.id.tilMobileNumber;

    @IdRes
    public final static int tilVpa = R.id.tilVpa;

    @IdRes
    public final static int toolbar = R.id.toolbar;

    /**
     * The tv camel-case run in this block starts again at tvAddNewCard. tvEMITenure sorts before
     * tvEmiDetails because the uppercase 'M' (0x4D) is below the lowercase 'm' (0x6D).
     */
    @IdRes
    public final static int tvAddNewCard = R.id.tvAddNewCard;

    @IdRes
    public final static int tvChange = R.id.tvChange;

    @IdRes
    public final static int tvDoneButton = R.id.tvDoneButton;

    @IdRes
    public final static int tvEMITenure = R.id.tvEMITenure;

    @IdRes
    public final static int tvEmiDetails = R.id.tvEmiDetails;

    @IdRes
    public final static int tvInsufficientBal = R.id.tvInsufficientBal;

    @IdRes
    public final static int tvInterest = R.id.tvInterest;

    @IdRes
    public final static int tvMsgEmiNotSupported = R.id.tvMsgEmiNotSupported;

    @IdRes
    public final static int tvOtpMsg = R.id.tvOtpMsg;

    @IdRes
    public final static int tvPaymentItemPrice = R.id.tvPaymentItemPrice;

    @IdRes
    public final static int tvPaymentItemTitle = R.id.tvPaymentItemTitle;

    @IdRes
    public final static int tvQuantityTitle = R.id.tvQuantityTitle;

    @IdRes
    public final static int tvResendOtp = R.id.tvResendOtp;

    @IdRes
    public final static int tvSubtotal = R.id.tvSubtotal;

    @IdRes
    public final static int tvTotalAmount = R.id.tvTotalAmount;

    @IdRes
    public final static int tvTotalAmtPayable = R.id.tvTotalAmtPayable;

    @IdRes
    public final static int tvViewPlans = R.id.tvViewPlans;

    @IdRes
    public final static int tvViewPlansNewCard = R.id.tvViewPlansNewCard;

    @IdRes
    public final static int tvWarning = R.id.tvWarning;

    @IdRes
    public final static int tvWarningEligibility = R.id.tvWarningEligibility;

    /**
     * The tv_ entries in this block are sorted among themselves. tv_app_name, for example, would
     * fall before the first block's tv_btn_resend if the two blocks were merged.
     */
    @IdRes
    public final static int tv_app_name = R.id.tv_app_name;

    @IdRes
    public final static int tv_applied_balance = R.id.tv_applied_balance;

    @IdRes
    public final static int tv_available_balance = R.id.tv_available_balance;

    @IdRes
    public final static int tv_available_balance_text = R.id.tv_available_balance_text;

    @IdRes
    public final static int tv_bank_name = R.id.tv_bank_name;

    @IdRes
    public final static int tv_change_payment = R.id.tv_change_payment;

    @IdRes
    public final static int tv_desc_credit_blocked = R.id.tv_desc_credit_blocked;

    @IdRes
    public final static int tv_header_credit_blocked = R.id.tv_header_credit_blocked;

    @IdRes
    public final static int tv_order_id = R.id.tv_order_id;

    @IdRes
    public final static int tv_payable_amount = R.id.tv_payable_amount;

    @IdRes
    public final static int tv_sendotpon_email = R.id.tv_sendotpon_email;

    @IdRes
    public final static int tv_sendotpon_sms = R.id.tv_sendotpon_sms;

    @IdRes
    public final static int tv_sendotpon_whatsapp = R.id.tv_sendotpon_whatsapp;

    @IdRes
    public final static int tv_slash = R.id.tv_slash;

    /**
     * The txt_ names in this block come after txt_resend_otp in the first block in the combined
     * order, but are kept here. txt_resend_request and txt_resend_otp differ only in their last
     * word and are two IDs.
     */
    @IdRes
    public final static int txt_auth_status = R.id.txt_auth_status;

    @IdRes
    public final static int txt_auto_otp_request = R.id.txt_auto_otp_request;

    @IdRes
    public final static int txt_connect_paytm_acc = R.id.txt_connect_paytm_acc;

    @IdRes
    public final static int txt_linked_acc_status = R.id.txt_linked_acc_status;

    @IdRes
    public final static int txt_message_payment_request = R.id.txt_message_payment_request;

    @IdRes
    public final static int txt_resend_request = R.id.txt_resend_request;

    @IdRes
    public final static int txt_upi_note = R.id.txt_upi_note;

    public final static int txt_upi_step_1 = R.id.txt_upi_step_1;

    @IdRes
    public final static int txt_upi_step_2 = R.id.txt_upi_step_2;

    @IdRes
    public final static int txt_upi_step_3 = R.id.txt_upi_step_3;

    @IdRes
    public final static int txt_valid_request_timer = R.id.txt_valid_request_timer;

    @IdRes
    public final static int upiPaymentWidget = R.id.upiPaymentWidget;

    @IdRes
    public final static int viewDivider = R.id.viewDivider;

    @IdRes
    public final static int walletPaymentWidget = R.id.walletPaymentWidget;

    @IdRes
    public final static int wallet_add_money_btn = R.id.wallet_add_money_btn;

    @IdRes
    public final static int wallet_balance = R.id.wallet_balance;

    @IdRes
    public final static int wallet_balance_layout = R.id.wallet_balance_layout;

    @IdRes
    public final static int wallet_iv = R.id.wallet_iv;

    @IdRes
    public final static int wallet_pay_btn = R.id.wallet_pay_btn;

    @IdRes
    public final static int wallet_title_tv = R.id.wallet_title_tv;

    /**
     * webView and webView1 close the class. webView comes before webView1 as its prefix, and both
     * are separate from web_view and webview in the first block, so code comparing a view's ID
     * must use the exact spelling declared in its layout.
     */
    @IdRes
    public final static int webView = R.id.webView;

    @IdRes
    public final static int webView1 = R.id.webView1;
}
