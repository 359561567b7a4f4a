/*
 * Re-exposes layout resource ids from R.layout as public constants, one per layout the library
 * inflates. Each value is the R field itself, so renaming or deleting a layout file breaks the
 * build here right away. Unlike the color list, these fields carry no @LayoutRes annotation, so
 * lint does not flag one passed where another kind of resource is expected.
 */
package com.fsn.payments;

/**
 * Names of the layout resources the library reads, aliases of the fields of R.layout.
 */
public abstract class LayoutRes {

    /**
     * Values are layout ids for LayoutInflater.inflate or setContentView. Fields are grouped by
     * prefix and ordered alphabetically within each group, so a new layout belongs in its prefix
     * group.
     */
    public static final int activity_payment_base_container = R.layout.activity_payment_base_container;

    public static final int activity_payment_base_webview = R.layout.activity_payment_base_webview;

    public static final int activity_payment_gateways = R.layout.activity_payment_gateways;

    public static final int activity_payment_paytm_authentication = R.layout.activity_payment_paytm_authentication;

    public static final int activity_payment_payu = R.layout.activity_payment_payu;

    public static final int activity_payment_upi_request = R.layout.activity_payment_upi_request;

    /**
     * The fragment_ group starts here.
     */
    public static final int fragment_nykaa_credit_user_register = R.layout.fragment_nykaa_credit_user_register;

    public static final int fragment_payment_methods = R.layout.fragment_payment_methods;

    public static final int fragment_payment_nykaa_credit_verify_payment_bottom_sheet = R.layout.fragment_payment_nykaa_credit_verify_payment_bottom_sheet;

    public static final int fragment_payment_upi_apps_list = R.layout.fragment_payment_upi_apps_list;

    /**
     * The item_ group starts here; the divider entry is a separate layout from the breakup entry
     * above it.
     */
    public static final int item_payment_breakup = R.layout.item_payment_breakup;

    public static final int item_payment_breakup_divider = R.layout.item_payment_breakup_divider;

    public static final int item_payment_emi_bottom_sheet_adapter = R.layout.item_payment_emi_bottom_sheet_adapter;

    public static final int item_payment_methods_content = R.layout.item_payment_methods_content;

    public static final int item_payment_mobile_wallet = R.layout.item_payment_mobile_wallet;

    public static final int item_payment_net_bank_bottomsheet_dialog = R.layout.item_payment_net_bank_bottomsheet_dialog;

    public static final int item_payment_offer_banner = R.layout.item_payment_offer_banner;

    public static final int item_payment_ola = R.layout.item_payment_ola;

    public static final int item_payment_other_methods = R.layout.item_payment_other_methods;

    public static final int item_payment_profit_selling_strip = R.layout.item_payment_profit_selling_strip;

    public static final int item_payment_remove_coupon = R.layout.item_payment_remove_coupon;

    public static final int item_payment_reward_points = R.layout.item_payment_reward_points;

    public static final int item_payment_saved_methods = R.layout.item_payment_saved_methods;

    public static final int item_payment_section_title = R.layout.item_payment_section_title;

    public static final int item_payment_shipping_address_card = R.layout.item_payment_shipping_address_card;

    public static final int item_payment_top_bank = R.layout.item_payment_top_bank;

    public static final int item_payment_upi = R.layout.item_payment_upi;

    public static final int item_payment_upi_intent = R.layout.item_payment_upi_intent;

    /**
     * The layout_ group, which runs to the end, starts here.
     */
    public static final int layout_payment_dialog_material_design = R.layout.layout_payment_dialog_material_design;

    public static final int layout_payment_emi_bottom_sheet = R.layout.layout_payment_emi_bottom_sheet;

    public static final int layout_payment_net_bank_bottomsheet_dialog = R.layout.layout_payment_net_bank_bottomsheet_dialog;

    public static final int layout_payment_widget_nykaa_credit = R.layout.layout_payment_widget_nykaa_credit;

    public static final int layout_payment_widget_ola_postpaid = R.layout.layout_payment_widget_ola_postpaid;

    public static final int layout_payment_widget_payment_method_bottom = R.layout.layout_payment_widget_payment_method_bottom;

    public static final int layout_payment_widget_payment_method_top = R.layout.layout_payment_widget_payment_method_top;

    public static final int layout_payment_widget_saved_payment_methods = R.layout.layout_payment_widget_saved_payment_methods;

    public static final int layout_payment_widget_upi = R.layout.layout_payment_widget_upi;

    public static final int layout_payment_widget_wallet = R.layout.layout_payment_widget_wallet;
}
