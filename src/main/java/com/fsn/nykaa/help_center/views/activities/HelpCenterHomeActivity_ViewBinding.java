/*
 * Connects HelpCenterHomeActivity's view fields to the inflated layout and attaches click handlers
 * that call its handler methods. The constructor looks up each view by id; the ButterKnife Utils
 * lookups throw if a required view is absent or has the wrong type. The four clickable views are
 * kept in fields so that unbind can detach their listeners. unbind nulls every field on the
 * activity and may run only once, since a second call throws.
 */
package com.fsn.nykaa.help_center.views.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class HelpCenterHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private HelpCenterHomeActivity target;

  /**
   * This and the next three fields hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View searchFaqView;

  private View allTicketsView;

  private View recentOrdersView;

  private View ticketDetailsView;

  @UiThread
  public HelpCenterHomeActivity_ViewBinding(final HelpCenterHomeActivity target, View source) {
    this.target = target;

    // A scratch reference reused for each view that is both looked up and given a click handler.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_help_center, "field 'mToolbar'", Toolbar.class);
    target.mRlRecentTicket = Utils.findRequiredViewAsType(source, R.id.rl_recent_ticket, "field 'mRlRecentTicket'", RelativeLayout.class);
    target.mTvUpdateLabel = Utils.findRequiredViewAsType(source, R.id.tv_update_label, "field 'mTvUpdateLabel'", TextView.class);
    // The view is looked up once and then cast for the field. The description names both the field
    // and the method so that a lookup failure reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_all_tickets, "field 'mTvAllTickets' and method 'allTicketsActionHandling'");
    target.mTvAllTickets = Utils.castView(view, R.id.tv_all_tickets, "field 'mTvAllTickets'", TextView.class);
    allTicketsView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the handler on the
    // activity captured as target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allTicketsActionHandling();
      }
    });
    target.mTvTicketSubject = Utils.findRequiredViewAsType(source, R.id.tv_ticket_subject, "field 'mTvTicketSubject'", TextView.class);
    target.mTvTicketStatus = Utils.findRequiredViewAsType(source, R.id.tv_ticket_status, "field 'mTvTicketStatus'", TextView.class);
    target.mTvTicketId = Utils.findRequiredViewAsType(source, R.id.tv_ticket_number, "field 'mTvTicketId'", TextView.class);
    target.mTvTicketDate = Utils.findRequiredViewAsType(source, R.id.tv_ticket_date, "field 'mTvTicketDate'", TextView.class);
    target.mRvHelpCategories = Utils.findRequiredViewAsType(source, R.id.rv_help_categories, "field 'mRvHelpCategories'", RecyclerView.class);
    target.mLlHaveConcern = Utils.findRequiredViewAsType(source, R.id.ll_have_concern, "field 'mLlHaveConcern'", LinearLayout.class);
    target.mTvHaveConcern = Utils.findRequiredViewAsType(source, R.id.tv_have_concern, "field 'mTvHaveConcern'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_categories, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_search_faq, "field 'mLlSearchFaq' and method 'handleSearchFaqClick'");
    target.mLlSearchFaq = Utils.castView(view, R.id.ll_search_faq, "field 'mLlSearchFaq'", LinearLayout.class);
    searchFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleSearchFaqClick();
      }
    });
    target.mRlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'mRlHome'", RelativeLayout.class);
    target.mRlFaqs = Utils.findRequiredViewAsType(source, R.id.ll_faqs, "field 'mRlFaqs'", RelativeLayout.class);
    target.mRlInternetDown = Utils.findRequiredViewAsType(source, R.id.rlInternetDown, "field 'mRlInternetDown'", RelativeLayout.class);
    target.mWvApiDown = Utils.findRequiredViewAsType(source, R.id.webViewInternerLayout, "field 'mWvApiDown'", WebView.class);
    target.mIvInternetDown = Utils.findRequiredViewAsType(source, R.id.internetIV, "field 'mIvInternetDown'", ImageView.class);
    target.mBtnRetry = Utils.findRequiredViewAsType(source, R.id.retry_home, "field 'mBtnRetry'", Button.class);
    target.mRlRecentOrders = Utils.findRequiredViewAsType(source, R.id.rl_recent_orders, "field 'mRlRecentOrders'", RelativeLayout.class);
    target.mTvRecentOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvRecentOrderId'", TextView.class);
    target.mTvRecentOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvRecentOrderAmt'", TextView.class);
    target.mRvRecentOrders = Utils.findRequiredViewAsType(source, R.id.rv_recent_order, "field 'mRvRecentOrders'", RecyclerView.class);
    target.mTvOrderLabel = Utils.findRequiredViewAsType(source, R.id.tv_recent_order_label, "field 'mTvOrderLabel'", TextView.class);
    target.mNestedScrollHelp = Utils.findRequiredViewAsType(source, R.id.nsv_help, "field 'mNestedScrollHelp'", NestedScrollView.class);
    // Bound as a plain View, so no cast is needed.
    target.mShadowHaveConcern = Utils.findRequiredView(source, R.id.shadow_ll_have_concern, "field 'mShadowHaveConcern'");
    view = Utils.findRequiredView(source, R.id.cv_recent_orders, "field 'mCvRecentOrders' and method 'handleRecentOrderClick'");
    target.mCvRecentOrders = Utils.castView(view, R.id.cv_recent_orders, "field 'mCvRecentOrders'", CardView.class);
    recentOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleRecentOrderClick();
      }
    });
    // The ticket card gets a click handler but no activity field; only ticketDetailsView keeps it,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.cv_ticket_details, "method 'handleRecentTicketClick'");
    ticketDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleRecentTicketClick();
      }
    });
  }

  @Override
  public void unbind() {
    HelpCenterHomeActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so that any later call to unbind fails fast.
    this.target = null;

    target.mToolbar = null;
    target.mRlRecentTicket = null;
    target.mTvUpdateLabel = null;
    target.mTvAllTickets = null;
    target.mTvTicketSubject = null;
    target.mTvTicketStatus = null;
    target.mTvTicketId = null;
    target.mTvTicketDate = null;
    target.mRvHelpCategories = null;
    target.mLlHaveConcern = null;
    target.mTvHaveConcern = null;
    target.mProgressBar = null;
    target.mLlSearchFaq = null;
    target.mRlHome = null;
    target.mRlFaqs = null;
    target.mRlInternetDown = null;
    target.mWvApiDown = null;
    target.mIvInternetDown = null;
    target.mBtnRetry = null;
    target.mRlRecentOrders = null;
    target.mTvRecentOrderId = null;
    target.mTvRecentOrderAmt = null;
    target.mRvRecentOrders = null;
    target.mTvOrderLabel = null;
    target.mNestedScrollHelp = null;
    target.mShadowHaveConcern = null;
    target.mCvRecentOrders = null;

    // The listeners capture target, so removing them stops the views from holding the activity
    // after unbinding.
    allTicketsView.setOnClickListener(null);
    allTicketsView = null;
    searchFaqView.setOnClickListener(null);
    searchFaqView = null;
    recentOrdersView.setOnClickListener(null);
    recentOrdersView = null;
    ticketDetailsView.setOnClickListener(null);
    ticketDetailsView = null;
  }
}
