/*
 * Assembles the payment screen from HeaderFooterRecyclerAdapter sections. Headers and footers come
 * from lists of type ids (101 to 105 for headers, 301 to 306 for footers) supplied through
 * setHeaderItems and setFooterItems, and the content section holds at most one payment-warning
 * row. Each type id picks a view holder in the onCreate methods. The onBind methods pass that
 * holder the shared state: the PaymentRequest config, the PaymentEventListener session, saved
 * methods, vault parameters, offer content items, summary items and the warning message. Only
 * setHeaderItems and setFooterItems refresh the list, so call the other setters before them for
 * their data to appear on that rebind.
 */
package com.fsn.payments.main.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.api.response.getvaultparams.GetVaultParamsResponse;
import com.fsn.payments.infrastructure.util.HeaderFooterRecyclerAdapter;
import com.fsn.payments.main.viewholder.MessageCommunicationViewHolder;
import com.fsn.payments.main.viewholder.OfferBannerListViewHolder;
import com.fsn.payments.main.viewholder.OtherMethodsViewHolder;
import com.fsn.payments.main.viewholder.PaymentMethodsViewHolder;
import com.fsn.payments.main.viewholder.PaymentMethodsWarningViewHolder;
import com.fsn.payments.main.viewholder.PaymentOffersViewHolder;
import com.fsn.payments.main.viewholder.ProfitSellingViewHolder;
import com.fsn.payments.main.viewholder.RemoveCouponViewHolder;
import com.fsn.payments.main.viewholder.RewardPointsViewHolder;
import com.fsn.payments.main.viewholder.ShippingAddressViewHolder;
import com.fsn.payments.main.viewholder.WalletViewHolder;
import com.fsn.payments.payment.PaymentEventListener;
import com.fsn.payments.model.GetAllPaymentsWarningMessage;

import java.util.ArrayList;
import java.util.List;

public class PaymentDetailsAdapter extends HeaderFooterRecyclerAdapter {

    /**
     * Type id of the single content row. Because it is not one of the header or footer ids,
     * getSectionTypeFromId falls through to CONTENT for it.
     */
    private static final int VIEW_TYPE_PAYMENT_WARNING = 2;
    private static final int VIEW_TYPE_HEADER_PAYMENT_METHODS = 101;
    private static final int VIEW_TYPE_HEADER_WALLET = 103;
    private static final int VIEW_TYPE_HEADER_OTHER_METHODS = 104;
    private static final int VIEW_TYPE_HEADER_TNC = 105;
    private static final int VIEW_TYPE_FOOTER_SHIPPING_ADDRESS = 301;
    private static final int VIEW_TYPE_FOOTER_PAYMENT_OFFERS = 302;
    private static final int VIEW_TYPE_FOOTER_OFFER_BANNER_LIST = 303;
    private static final int VIEW_TYPE_FOOTER_REWARD_POINTS_AND_STATS = 304;
    private static final int VIEW_TYPE_FOOTER_REMOVE_COUPON = 305;
    private static final int VIEW_TYPE_FOOTER_PROFIT_SELLING = 306;

    /**
     * headerTypes and footerTypes hold Integer type ids in display order, and getTypeIdFor unboxes
     * the entry at the requested position.
     */
    private List headerTypes;
    private List summaryItems;
    private List footerTypes;
    /**
     * Passed to the offer banner list footer when it binds.
     */
    private List contentItems;
    /**
     * Saved payment methods, passed to the payment methods header when it binds.
     */
    private List savedItems;
    private PaymentEventListener session;
    private PaymentRequest config;
    private boolean isVaultEnabled;
    private GetVaultParamsResponse vaultParams;
    private GetAllPaymentsWarningMessage warningMessage;

  /**
   * Every list starts empty and the vault starts disabled, so the adapter reports no rows until
   * setters fill the lists.
   */
  public PaymentDetailsAdapter(PaymentRequest config, PaymentEventListener session) {
        this.summaryItems = new ArrayList();
        this.savedItems = new ArrayList();
        this.config = config;
        this.session = session;
        this.headerTypes = new ArrayList();
        this.footerTypes = new ArrayList();
        this.contentItems = new ArrayList();
        this.isVaultEnabled = false;
    }

    @Override
    public int getHeaderCount() {
        // A null or empty list gives 0 headers; getFooterCount uses the same rule for footers.
        if(headerTypes != null && headerTypes.size() > 0)
            return headerTypes.size();
        return 0;
    }

    @Override
    public int getContentCount() {
        // Any non-empty summary list gives exactly one warning row, and that row receives the
        // whole list.
        if(summaryItems != null && summaryItems.size() > 0)
            return  1;
        return 0;
    }

    @Override
    public int getFooterCount() {
        if(footerTypes != null && footerTypes.size() > 0)
            return footerTypes.size();
        return 0;
    }

    @Override
    public SectionType getSectionTypeFromId(int sectionId) {
        // Maps each known header or footer id back to its section. Any other id, including the
        // warning id 2, is treated as content.
        switch (sectionId) {
            case VIEW_TYPE_HEADER_PAYMENT_METHODS :
            case VIEW_TYPE_HEADER_WALLET :
            case VIEW_TYPE_HEADER_OTHER_METHODS :
            case VIEW_TYPE_HEADER_TNC:
                return SectionType.HEADER;
            case VIEW_TYPE_FOOTER_OFFER_BANNER_LIST :
            case VIEW_TYPE_FOOTER_SHIPPING_ADDRESS :
            case VIEW_TYPE_FOOTER_PAYMENT_OFFERS :
            case VIEW_TYPE_FOOTER_REWARD_POINTS_AND_STATS :
            case VIEW_TYPE_FOOTER_REMOVE_COUPON :
            case VIEW_TYPE_FOOTER_PROFIT_SELLING :
                return SectionType.FOOTER;
            default:
                return SectionType.CONTENT;
        }
    }

    @Override
    public int getTypeIdFor(SectionType section, int position) {
        if(section == SectionType.HEADER) {
            // position indexes headerTypes directly. For example, with headerTypes [101, 103],
            // position 1 gives 103, and onCreateHeaderViewHolder builds a WalletViewHolder for it.
            return ((int)headerTypes.get(position));
        } else if(section == SectionType.FOOTER) {
            return ((int)footerTypes.get(position));
        }
        return  VIEW_TYPE_PAYMENT_WARNING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        RecyclerView.ViewHolder viewHolder = null;
        // An id with no matching case leaves viewHolder null, so headerTypes must hold only 101,
        // 103, 104 or 105.
        switch (headerType) {
            case VIEW_TYPE_HEADER_PAYMENT_METHODS :
                viewHolder = PaymentMethodsViewHolder.create(parent);
                break;
            case VIEW_TYPE_HEADER_WALLET:
                viewHolder = WalletViewHolder.create(parent);
                break;
            case VIEW_TYPE_HEADER_OTHER_METHODS:
                viewHolder = OtherMethodsViewHolder.create(parent);
                break;
            case VIEW_TYPE_HEADER_TNC:
                viewHolder = MessageCommunicationViewHolder.create(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (footerType) {
            case VIEW_TYPE_FOOTER_SHIPPING_ADDRESS:
                viewHolder = ShippingAddressViewHolder.create(parent);
                break;
            case VIEW_TYPE_FOOTER_PAYMENT_OFFERS:
                viewHolder = PaymentOffersViewHolder.create(parent);
                break;
            case VIEW_TYPE_FOOTER_OFFER_BANNER_LIST:
                viewHolder = OfferBannerListViewHolder.create(parent);
                break;
            case VIEW_TYPE_FOOTER_REWARD_POINTS_AND_STATS:
                viewHolder = RewardPointsViewHolder.create(parent);
                break;
            case VIEW_TYPE_FOOTER_REMOVE_COUPON:
                // The remove-coupon footer receives config when it is created rather than in
                // onBindFooterViewHolder.
                viewHolder = RemoveCouponViewHolder.createViewHolder(parent, config);
                break;
            case VIEW_TYPE_FOOTER_PROFIT_SELLING:
                viewHolder = ProfitSellingViewHolder.create(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return PaymentMethodsWarningViewHolder.create(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's class rather than its type id. The other-methods header
        // receives only the session, as its click listener.
        if(holder instanceof PaymentMethodsViewHolder) {
            ((PaymentMethodsViewHolder)holder).bind(savedItems, config, session);
        } else if(holder instanceof OtherMethodsViewHolder) {
            ((OtherMethodsViewHolder)holder).setClickListener(session);
        } else if(holder instanceof WalletViewHolder) {
            ((WalletViewHolder)holder).bind(config, vaultParams, isVaultEnabled, session);
        } else if(holder instanceof MessageCommunicationViewHolder) {
            ((MessageCommunicationViewHolder) holder).bind(config);
        }
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The shipping address footer binds with no adapter data. Offer banners get contentItems,
        // and the offers, reward points and profit-selling footers read config.
        if(holder instanceof ShippingAddressViewHolder) {
            ((ShippingAddressViewHolder)holder).bind();
        } else if(holder instanceof OfferBannerListViewHolder) {
            ((OfferBannerListViewHolder)holder).bind(contentItems);
        } else if (holder instanceof PaymentOffersViewHolder) {
            ((PaymentOffersViewHolder)holder).bind(config);
        } else if(holder instanceof RewardPointsViewHolder) {
            ((RewardPointsViewHolder) holder).bind(config);
        } else if(holder instanceof ProfitSellingViewHolder) {
            ((ProfitSellingViewHolder)holder).bind(config);
        }
    }



    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The warning row receives the full summary list with config, session and the last warning
        // message set, which is null if setWarningMessage was never called.
        if(holder instanceof PaymentMethodsWarningViewHolder) {
            ((PaymentMethodsWarningViewHolder)holder).bind(summaryItems, config, session, warningMessage);
        }
    }

    /**
     * Copies the elements into the adapter's own list and does not refresh the view; passing null
     * makes addAll throw. setContentItems and setSavedItems follow the same pattern.
     */
    public void setSummaryItems(List items) {
        if(summaryItems != null){
            summaryItems.clear();
        } else {
            summaryItems = new ArrayList();
        }
        summaryItems.addAll(items);
    }
    public void setWarningMessage(GetAllPaymentsWarningMessage warningMessage) {
        this.warningMessage = warningMessage;
    }

    /**
     * Replaces the footer type ids and refreshes the whole list, which also rebinds rows using any
     * data set earlier.
     */
    public void setFooterItems(List items) {
        if(footerTypes != null){
            footerTypes.clear();
        } else {
            footerTypes = new ArrayList();
        }
        footerTypes.addAll(items);
        notifyDataSetChanged();
    }
    /**
     * Read by the wallet header on its next bind; no refresh is triggered here.
     */
    public void setVaultParams(GetVaultParamsResponse params, boolean isVaultEnabled){
        this.vaultParams = params;
        this.isVaultEnabled = isVaultEnabled;
    }
    public void setHeaderItems(List items) {
        if(headerTypes != null){
            headerTypes.clear();
        } else {
            headerTypes = new ArrayList();
        }
        headerTypes.addAll(items);
        notifyDataSetChanged();
    }

    public void setContentItems(List items) {
        if(contentItems != null){
            contentItems.clear();
        } else {
            contentItems = new ArrayList();
        }
        contentItems.addAll(items);
    }

    public void setSavedItems(List items){
        if(savedItems != null){
            savedItems.clear();
        }
        else{
            savedItems = new ArrayList();
        }
        savedItems.addAll(items);
    }
}
