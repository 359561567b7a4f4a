/*
 * Drives the account screen's list: one header showing the user's profile, one row per account
 * option, and one logout footer that is hidden as soon as it is created. setUser and setOptions
 * rebind everything, while setShowCreditActivate refreshes only the header. Whether an option row
 * is grayed out, and whether tapping it reaches the listener, both depend on the user's
 * registration status. Header and footer taps are also forwarded to the ActionListener.
 * bindContent and the row click read the user without a null check, so setUser must run before
 * option rows can be bound or tapped.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.checkout_v2.utils.CheckoutDateUtils;
import com.fsn.nykaa.model.MyAccountOptions;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.fsn.payments.infrastructure.util.PaymentUtils;

import java.util.List;

public class V2MyAccountAdapter extends HeaderFooterAdapter {
    /**
     * May be null; getContentCount then reports no option rows.
     */
    private List<MyAccountOptions> options;
    private User user;

    private ActionListener listener;
    /**
     * Defaults to false, which keeps the header's credit container hidden.
     */
    private boolean showCreditActivate;

    public V2MyAccountAdapter(Context context, List<MyAccountOptions> options, ActionListener listener) {
        super(context);
        this.options = options;
        this.listener = listener;
    }

    @Override
    public MyAccountHeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_header_profile, parent, false);
        return new MyAccountHeaderViewHolder(view);
    }

    /**
     * The impersonation holder has no bound views, and bindImpersonationViewHolder leaves it as
     * inflated.
     */
    @Override
    public V2MyAccountAdapter.ImpersonationViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.account_impersonation_view_holder, parent, false);
        return new ImpersonationViewHolder(view);
    }

    /**
     * The header and the option rows' gray-out state both depend on the user, so every row is
     * rebound when the user changes.
     */
    public void setUser(User user) {
        this.user = user;
        notifyDataSetChanged();
    }

    public void setOptions(List<MyAccountOptions> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    public void setShowCreditActivate(boolean showCreditActivate) {
        this.showCreditActivate = showCreditActivate;
        // Only position 0, the single header that sits ahead of the option rows, is rebound.
        notifyItemChanged(0);
    }

    @Override
    public int getContentCount() {
        return options != null ? options.size() : 0 ;
    }

    @Override
    public int getFooterCount() {
        // One footer row always exists, but its view is set to GONE in MyAccountFooterViewHolder's
        // constructor.
        return 1;
    }

    @Override
    public int getHeaderCount() {
        return 1;
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder contentViewHolder, int position) {
        bindContent((MyAccountContentViewHolder) contentViewHolder, position);
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder footerViewHolder, int position) {
        bindFooter((MyAccountFooterViewHolder) footerViewHolder, position);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder headerViewHolder, int position) {
        bindHeader((MyAccountHeaderViewHolder) headerViewHolder, position);
    }

    @Override
    public void bindEmptyViewHolder(RecyclerView.ViewHolder emptyViewHolder, int position) {
        bindImpersonationViewHolder((ImpersonationViewHolder) emptyViewHolder, position);
    }

    public void bindContent(final MyAccountContentViewHolder holder, int position) {
        // position indexes options directly, so it is the index within the option rows, not
        // counting the header.
        MyAccountOptions myAccountOptions = options.get(position);
        // default icon for options without a dedicated one
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.default_item_image);
        // The icon check ignores case, while the gray-out checks below use exact equality.
        if (myAccountOptions.getType().equalsIgnoreCase(MyAccountOptions.MyAccountOptionsTypes.DELETE_ACCOUNT.getType()))
            icon = ContextCompat.getDrawable(context, R.drawable.my_account_delete);
        else if (myAccountOptions.getType().equalsIgnoreCase(MyAccountOptions.MyAccountOptionsTypes.BUSINESS_PROFILE.getType()))
            icon = ContextCompat.getDrawable(context, R.drawable.my_account_profile);
        else if (myAccountOptions.getType().equalsIgnoreCase(MyAccountOptions.MyAccountOptionsTypes.ORDERS.getType()))
            icon = ContextCompat.getDrawable(context, R.drawable.my_account_order);
        else if (myAccountOptions.getType().equalsIgnoreCase(MyAccountOptions.MyAccountOptionsTypes.ADDRESS.getType()))
            icon = ContextCompat.getDrawable(context, R.drawable.my_account_address);

        holder.mNivIcon.setImageDrawable(icon);
        holder.mTxtTitle.setText(myAccountOptions.getTitle());
        // a reused row may still be grayed out from an earlier bind
        holder.mNivIcon.clearColorFilter();
        // mTitleColors holds the layout's original colors, so this undoes an earlier grayOut.
        holder.mTxtTitle.setTextColor(holder.mTitleColors);

        // options not yet available for the current registration status are grayed out
        if (user.getNykaaDRegistrationStatus() == User.NykaaDRegistrationStatus.NOT_STARTED || user.getNykaaDRegistrationStatus() == User.NykaaDRegistrationStatus.INCOMPLETE) {
            if (myAccountOptions.getType().equals(MyAccountOptions.MyAccountOptionsTypes.BUSINESS_PROFILE.getType()) ||
                    myAccountOptions.getType().equals(MyAccountOptions.MyAccountOptionsTypes.ADDRESS.getType()) ||
                    myAccountOptions.getType().equals(MyAccountOptions.MyAccountOptionsTypes.ORDERS.getType()) ||
                    myAccountOptions.getType().equals(MyAccountOptions.MyAccountOptionsTypes.DELETE_ACCOUNT.getType()))
                TextStyleUtils.grayOut(context, holder.mNivIcon, holder.mTxtTitle);
        } else
            if (user.getNykaaDRegistrationStatus() == User.NykaaDRegistrationStatus.COMPLETED) {
                if (myAccountOptions.getType().equals(MyAccountOptions.MyAccountOptionsTypes.ADDRESS.getType()) ||
                        myAccountOptions.getType().equals(MyAccountOptions.MyAccountOptionsTypes.ORDERS.getType())) {
                    TextStyleUtils.grayOut(context, holder.mNivIcon, holder.mTxtTitle);
                }
            }
    }

    /**
     * The footer needs no per-position data.
     */
    public void bindFooter(MyAccountFooterViewHolder holder, int position) {

    }

    public void bindHeader(MyAccountHeaderViewHolder holder, int position) {
        // The header keeps its inflated content until a user is set.
        if (user == null) return;

        final Resources resources = holder.itemView.getContext().getResources();

        // Compact mode shows only the mobile number and, for some statuses, the business name.
        // Date of birth, email and the loyalty icon are hidden, and no profile picture is loaded.
        if (PaymentUtils.isCompactInvoice()) {
             holder.mIvEditProfile.setImageResource(R.drawable.ic_explore);
             holder.mTxtContactNumber.setText(user.getMobileNumber());
             holder.mTxtDOB.setVisibility(View.GONE);
             holder.mTxtEmailId.setVisibility(View.GONE);
             holder.mIvPrive.setVisibility(View.GONE);

            // With a null status the switch is skipped, so the name keeps whatever visibility it
            // had.
            if (user != null && user.getNykaaDRegistrationStatus() != null) {
                switch (user.getNykaaDRegistrationStatus()) {
                    case INCOMPLETE:
                    case NOT_STARTED:
                    case REJECTED:
                        holder.mTxtName.setVisibility(View.GONE);
                        break;
                    case APPROVED:
                    case COMPLETED:
                        holder.mTxtName.setVisibility(View.VISIBLE);
                        holder.mTxtName.setText(user.getBusinessName());
                        break;
                    default:
                        break;
                }
            }

        }
        else {
            // Full profile mode: the picture is loaded with one placeholder drawable for both the
            // loading and failed cases.
            ImageLoader2.getInstance().loadImage(holder.mCnivProfilePic, user.getProfilePic(), R.drawable.img_profile_pic, R.drawable.img_profile_pic);
            holder.mTxtName.setText(user.getFirstName() + " " + user.getLastName());
            // Email shows only when it is non-empty and the user is not flagged to hide it.
            if (!TextUtils.isEmpty(user.getEmailAddress()) && !user.isToHideEmail()) {
                holder.mTxtEmailId.setVisibility(View.VISIBLE);
                holder.mTxtEmailId.setText(user.getEmailAddress());
            } else {
                holder.mTxtEmailId.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(user.getMobileNumber())) {
                holder.mTxtContactNumber.setText(user.getMobileNumber());
            } else {
                final String context = resources.getString(R.string.contact_number_na);
                holder.mTxtContactNumber.setText(context);
            }
            if (user.getDob() != null) {
                // CheckoutDateUtils picks a pattern for this particular date value and then
                // formats it.
                holder.mTxtDOB.setText(CheckoutDateUtils.getInstance().format(user.getDob(), CheckoutDateUtils.getInstance().getPattern(user.getDob())));
            } else {
                final String context = resources.getString(R.string.dob_na);
                holder.mTxtDOB.setText(context);
            }

            // Both branches set INVISIBLE, so the loyalty icon keeps its layout space but is never
            // shown here.
            if (user.getIsLoyalUser() > 0) {
                holder.mIvPrive.setVisibility(View.INVISIBLE);
            } else {
                holder.mIvPrive.setVisibility(View.INVISIBLE);
            }
        }
        // Applied in both modes; setShowCreditActivate rebinds only the header to refresh this.
        if (showCreditActivate) {
            holder.mLinearLayoutNykaaCreditActivateNow.setVisibility(View.VISIBLE);
        } else {
            holder.mLinearLayoutNykaaCreditActivateNow.setVisibility(View.GONE);
        }
    }

    public void bindImpersonationViewHolder(ImpersonationViewHolder holder, int position) {

    }

    @Override
    public MyAccountContentViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_my_accounts_options, parent, false);
        return new MyAccountContentViewHolder(view);
    }

    @Override
    public MyAccountFooterViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_logout_profile, parent, false);
        return new MyAccountFooterViewHolder(view);
    }

    public class MyAccountContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nivIcon)
        protected AppCompatImageView mNivIcon;
        @BindView(R.id.txtTitle)
        protected AppCompatTextView mTxtTitle;
        /**
         * The title colors the layout defines, taken before any bind can gray the row.
         */
        private final ColorStateList mTitleColors;

        public MyAccountContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Read right after binding views, while the title still has its layout colors.
            mTitleColors = mTxtTitle.getTextColors();
            // The whole row is clickable, not only the icon or title.
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            if (listener == null)
                return;
            // Converts a list position into an options index, e.g. with the one header, layout
            // position 3 gives options index 2.
            final int optionPosition = getHeaderCount() > 0 ? getLayoutPosition() - getHeaderCount() : 0;
            final MyAccountOptions selectedOption = options.get(optionPosition);
            // NOT_STARTED and INCOMPLETE forward only options outside these five types. The checks
            // below for COMPLETED and APPROVED are separate, and only one can match a given
            // status. Example: a COMPLETED user tapping ORDERS is blocked, while tapping
            // BUSINESS_PROFILE is forwarded. Any other status, or a null status, forwards nothing.
            if ((user.getNykaaDRegistrationStatus() == User.NykaaDRegistrationStatus.NOT_STARTED || user.getNykaaDRegistrationStatus() == User.NykaaDRegistrationStatus.INCOMPLETE)
                    && !selectedOption.getType().equals(MyAccountOptions.MyAccountOptionsTypes.BUSINESS_PROFILE.getType())
                    && !selectedOption.getType().equals(MyAccountOptions.MyAccountOptionsTypes.ADDRESS.getType())
                    && !selectedOption.getType().equals(MyAccountOptions.MyAccountOptionsTypes.SAVED_PAYMENTS.getType())
                    && !selectedOption.getType().equals(MyAccountOptions.MyAccountOptionsTypes.ORDERS.getType())
                    && !selectedOption.getType().equals(MyAccountOptions.MyAccountOptionsTypes.DELETE_ACCOUNT.getType())) {
                listener.onOptionSelected(optionPosition, selectedOption);
            }

            if (user.getNykaaDRegistrationStatus() == User.NykaaDRegistrationStatus.COMPLETED
                    && !selectedOption.getType().equals(MyAccountOptions.MyAccountOptionsTypes.ADDRESS.getType())
                    && !selectedOption.getType().equals(MyAccountOptions.MyAccountOptionsTypes.SAVED_PAYMENTS.getType())
                    && !selectedOption.getType().equals(MyAccountOptions.MyAccountOptionsTypes.ORDERS.getType())
                    && !selectedOption.getType().equals(MyAccountOptions.MyAccountOptionsTypes.DELETE_ACCOUNT.getType())) {
                listener.onOptionSelected(optionPosition, selectedOption);
            }
            // APPROVED forwards every option.
            if (user.getNykaaDRegistrationStatus() == User.NykaaDRegistrationStatus.APPROVED) {
                listener.onOptionSelected(optionPosition, options.get(optionPosition));
            }
        }
    }

    public class MyAccountHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cnivProfilePic)
        protected AppCompatImageView mCnivProfilePic;
        @BindView(R.id.txtName)
        protected AppCompatTextView mTxtName;
        @BindView(R.id.txtEmailId)
        protected AppCompatTextView mTxtEmailId;
        @BindView(R.id.txtContactNumber)
        protected AppCompatTextView mTxtContactNumber;
        @BindView(R.id.txtDOB)
        protected AppCompatTextView mTxtDOB;
        @BindView(R.id.ivPrive)
        protected AppCompatImageView mIvPrive;
        @BindView(R.id.ivEditProfile)
        protected AppCompatImageView mIvEditProfile;
        @BindView(R.id.nykaaCreditActivateNowLayoutContainer)
        protected LinearLayout mLinearLayoutNykaaCreditActivateNow;

        public MyAccountHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both ids get listeners from the generated binding, so the icon and the bubble open the
         * same edit flow.
         */
        @OnClick({R.id.ivEditProfile, R.id.llHeaderProfileBubble})
        protected void onEditClicked() {
            if (listener != null) {
                listener.onEditProfileRequested();
            }
        }

        @OnClick(R.id.textViewNykaaCreditActivateNow)
        protected void onNykaaCreditActivateNowClicked() {
            if (listener != null) {
                listener.onCreditActivateRequested();
            }
        }
    }

    public class MyAccountFooterViewHolder extends RecyclerView.ViewHolder {

        public MyAccountFooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Hidden from the start, so the logout card takes no space, though its click stays
            // wired.
            itemView.setVisibility(View.GONE);
        }

        @OnClick(R.id.cvLogout)
        protected void onLogoutClicked() {
            if (null != listener) {
                listener.onLogoutRequested();
            }
        }
    }

    public class ImpersonationViewHolder extends RecyclerView.ViewHolder {

        public ImpersonationViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks for row, edit, logout and credit taps; every call site first checks that a
     * listener was supplied.
     */
    public interface ActionListener {

        void onOptionSelected(int position, MyAccountOptions option);

        void onEditProfileRequested();

        void onLogoutRequested();

        void onCreditActivateRequested();
    }


}
