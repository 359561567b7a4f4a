/*
 * Shows one filter as a flat card with a title over a non-scrolling vertical list of options, and
 * reports the chosen option keys upward. bind stores the Filter and listener, sets the title and
 * gives the filter's option list to the inner adapter. Each row click goes from the adapter's
 * click listener to onOptionSelected on this view. That method changes the options' selected flags
 * in place, refreshes the rows and sends the filter key with the selected keys, joined by commas,
 * to OnFilterChangedListener. The option objects are shared by this view and the adapter, so
 * selection state lives on them.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.model.objects.nykaaTV.Filter;
import com.fsn.nykaa.model.objects.nykaaTV.FilterOption;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

import java.util.ArrayList;
import java.util.List;

public class NykaaTVFilterSectionView extends CardView implements NykaaTVFilterOptionItemView.OptionSelectedListener {

    @BindView(R.id.tv_section_title)
    TextView mSectionTitle;
    @BindView(R.id.recycler_view_videos)
    RecyclerView mFilterOptions;

    /**
     * Set only by bind. The adapter has no rows until bind calls setItems, so row clicks reach
     * onOptionSelected only after this is set.
     */
    private Filter filter;
    private OnFilterChangedListener listener;
    private FilterOptionAdapter adapter;

    public NykaaTVFilterSectionView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // With this card as root, inflate attaches the layout and returns the card itself, so the
        // layout params below make the card full width and as tall as its content.
        View view = inflate(getContext(), R.layout.nykaa_tv_filter_section_view, this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Flattens the card: no corner radius, no compat padding and no background.
        setRadius(0F);
        setUseCompatPadding(false);
        setPreventCornerOverlap(true);
        setBackground(null);
        ButterKnife.bind(this, view);

        // Captured before styling so the restore below puts back the layout's whole colour state
        // list, not a single colour.
        ColorStateList textColor = mSectionTitle.getTextColors();
        TextStyler.Companion.applyTextStyle(mSectionTitle, getContext(), TypographyResolver.TextStyle2.SubtitleLarge);
        // TextStyler overrides text color always change back
        mSectionTitle.setTextColor(textColor);

        setupRecyclerView();
    }

    /**
     * Joins keys with commas in list order and adds no spaces: [a, b, c] gives "a,b,c" and [a]
     * gives "a". A null or empty list gives an empty string, which is sent when no option is
     * selected.
     */
    private String joinKeys(List<String> selectedKeys) {
        if (selectedKeys == null || selectedKeys.size() == 0) {
            return "";
        }

        StringBuilder joinedKey = new StringBuilder(256).append(selectedKeys.get(0));
        if (selectedKeys.size() == 1) {
            return joinedKey.toString();
        }
        for (int i = 1; i < selectedKeys.size(); i++) {
            joinedKey.append(",").append(selectedKeys.get(i));
        }
        return joinedKey.toString();
    }

    private void setupRecyclerView() {
        // Vertical scrolling is turned off, so the option list never scrolls by itself inside the
        // card.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mFilterOptions.setLayoutManager(linearLayoutManager);
        mFilterOptions.setHasFixedSize(true);
        adapter = new FilterOptionAdapter();
        // Row clicks from the adapter come back to this view's onOptionSelected.
        adapter.setOptionListener(this);
        mFilterOptions.setAdapter(adapter);
    }

    @Override
    public void onOptionSelected(FilterOption option, int adapterPosition) {
        if (filter != null) {
            // Multiple selection flips only the clicked option, so only that row needs redrawing.
            if (filter.isHasMultipleSelection()) {
                // toggle selection
                option.setSelected(!option.isSelected());
                if (adapter != null) {
                    adapter.notifyItemChanged(adapterPosition);
                }
            } else {
                // otherwise update selection
                for (FilterOption filterOption : filter.getFilterOptions()) {
                    // Single selection: an option ends up selected only when its key equals the
                    // clicked key, so clicking an already selected option keeps it selected rather
                    // than clearing it.
                    filterOption.setSelected(filterOption.getKey().equals(option.getKey()));
                }
                if (adapter != null) {
                    // Any row may have lost its selection, so the whole list is refreshed.
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // Rebuilt from every option in list order, not only the clicked one. With options a, b, c
        // and a and c selected, the listener gets "a,c".
        List<String> selectedKeys = new ArrayList<>();
        for (FilterOption filterOption : filter.getFilterOptions()) {
            if (filterOption.isSelected()) {
                selectedKeys.add(filterOption.getKey());
            }
        }

        if (listener != null) {
            listener.onFilterSelectionChanged(filter.getKey(), joinKeys(selectedKeys));
        }
    }

    public void bind(Filter filter, OnFilterChangedListener listener) {
        setListener(listener);
        this.filter = filter;
        // An empty title is skipped, so the text from the layout or from an earlier bind stays.
        if (!TextUtils.isEmpty(filter.getTitle())) {
            mSectionTitle.setText(filter.getTitle());
        }
        // The adapter keeps this same list, so the flags changed in onOptionSelected are the ones
        // its rows show.
        adapter.setItems(filter.getFilterOptions());
    }

    public void setListener(OnFilterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnFilterChangedListener {
        /**
         * selectedOptionKeys is the comma-joined keys of the selected options, and is empty when
         * none is selected.
         */
        void onFilterSelectionChanged(String filterKey, String selectedOptionKeys);
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {
        OptionViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Has one view type. Each row is a NykaaTVFilterOptionItemView created in code, and its data
     * comes from the option at its position.
     */
    private class FilterOptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
        private List<FilterOption> items = new ArrayList<>();

        private NykaaTVFilterOptionItemView.OptionSelectedListener listener;

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OptionViewHolder(new NykaaTVFilterOptionItemView(parent.getContext()));
        }

        public void bindItem(final OptionViewHolder holder, int position) {
            NykaaTVFilterOptionItemView optionItemView = (NykaaTVFilterOptionItemView) holder.itemView;
            optionItemView.setData(items.get(position));
            // The listener is set again on every bind. It reads the position at click time, not
            // the bound position, so clicks stay correct after rows move. NO_POSITION covers a row
            // that is being removed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (listener != null && adapterPosition != RecyclerView.NO_POSITION && items.get(adapterPosition) != null) {
                        listener.onOptionSelected(items.get(adapterPosition), adapterPosition);
                    }
                }
            });
        }

        /**
         * Replaces the list reference, which starts empty, and redraws all rows.
         */
        void setItems(List<FilterOption> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public void setOptionListener(NykaaTVFilterOptionItemView.OptionSelectedListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int position) {
            bindItem(holder, position);
        }
    }

}
