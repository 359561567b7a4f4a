/*
 * Lists help categories through the HeaderFooterAdapter base class. The base asks this class for
 * header, content and footer counts, then delegates view creation and binding to the matching
 * create and bind methods. This class reports no header, one content row per category, and
 * whatever footer count was last stored. The footer shows a build string and copies it to the
 * clipboard when tapped. Category taps go to the listener with the row's adapter position.
 */
package com.fsn.nykaa.help_center.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.adapter.HeaderFooterAdapter;
import com.fsn.nykaa.help_center.listeners.HelpCenterListener;
import com.fsn.nykaa.help_center.models.data.ZendeskCategory;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class CategoryAdapter extends HeaderFooterAdapter {

    /**
     * Context used for inflating rows and for the clipboard copy in the footer.
     */
    private final Context context6;
    private ArrayList categories;
    private final HelpCenterListener listener;
    /**
     * Starts at 0, so no footer appears until setFooterCount stores a larger value.
     */
    private int footerCount = 0;

    public CategoryAdapter(Context context, ArrayList categories, HelpCenterListener listener) {
        super(context);
        this.context6 = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getContentCount() {
        // A null list and an empty list both give zero content rows.
        if (categories != null && categories.size() > 0) {
            return categories.size();
        } else  {
            return 0;
        }
    }

    @Override
    public int getFooterCount() {
        return footerCount;
    }

    @Override
    public int getHeaderCount() {
        // The header count is fixed at 0, and the header create and bind methods are left empty to
        // match.
        return 0;
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder)holder, position);
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFooter((FooterViewHolder)holder, position);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void bindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        // The base adapter always counts one empty-slot row; here it is a blank, zero-height row.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    /**
     * position indexes the category list directly. The divider check instead uses the holder's
     * adapter position against the last index: with 5 categories, the row at adapter position 4
     * hides its divider.
     */
    public void bindCategory(CategoryViewHolder holder, int position) {
        holder.categoryName.setText(((ZendeskCategory)categories.get(position)).getCategoryName());
        if (holder.getAdapterPosition() == categories.size()-1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reads the adapter position when the tap happens, so the listener receives
                    // the row's current place, not the place it had at bind time.
                    listener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    public void bindFooter(FooterViewHolder footerHolder, int position) {
        // Built from a fixed literal followed by the CRC32 hex of AppConfig.referrer from NKUtils.
        // It is final so the click listener can capture the exact text that is shown.
        final String versionString = "3.8.3 - 18534 - "+NKUtils.crc32Hex(AppConfig.referrer);
        footerHolder.versionText.setText(versionString);
        footerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same string the footer displays, together with the "Copied to
                // Clipboard" message text.
                NKUtils.copyToClipboard(context6, versionString, "Copied to Clipboard");
            }
        });
    }

    @Override
    public CategoryViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context6)
                .inflate(R.layout.layout_help_category_adapter, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public FooterViewHolder createFooterViewHolder(ViewGroup parent) {
        // The footer is inflated from its own layout with attachToRoot false, so the RecyclerView
        // itself attaches it.
        View view = LayoutInflater.from(context6)
                .inflate(R.layout.layout_debug_footer, parent, false);
        return new FooterViewHolder(view);
    }

    public void setCategories(ArrayList categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * Only stores the count and does not notify, so the footer change shows at the next refresh,
     * for example the next setCategories.
     */
    public void setFooterCount(int footerCount) {
        this.footerCount = footerCount;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView categoryName;
        private RelativeLayout rowLayout;
        private final View divider;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.tv_category_name);
            rowLayout = itemView.findViewById(R.id.rl_category_row);
            divider = itemView.findViewById(R.id.view_divider);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView versionText;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            versionText = itemView.findViewById(R.id.tv_debug_version);
        }
    }
}
