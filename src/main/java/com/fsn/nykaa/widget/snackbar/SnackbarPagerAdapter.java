/*
 * Supplies ViewPager2 with one page per string, each inflated from a data-bound single-text
 * layout. A text size set through setTextSize is applied to every page as it is bound.
 */
package com.fsn.nykaa.widget.snackbar;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.databinding.SingleTextBinding;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class SnackbarPagerAdapter extends RecyclerView.Adapter {

    private ArrayList<String> items;
    private Context context;
    private int textSize;

    /**
     * items may be null, which yields zero pages.
     */
    public SnackbarPagerAdapter(Context context, ArrayList<String> items) {
        this.items = items;
        this.context = context;
    }


    public void bindPage(PagerViewHolder holder, int position) {
        holder.getBinding().textView.setText(items.get(position));
        // The default textSize of 0 keeps the layout's own size.
        if (textSize > 0) {
            holder.getBinding().textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }


    @Override
    public PagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches each page itself.
        SingleTextBinding singleTextBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.layout_bottom_sheet_pager_view, parent, false);
        return new PagerViewHolder(singleTextBinding);
    }


    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Rebinds every page so that the new size reaches pages already shown.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPage((PagerViewHolder) holder, position);
    }


    class PagerViewHolder extends RecyclerView.ViewHolder {
        private SingleTextBinding binding;

        PagerViewHolder(SingleTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private SingleTextBinding getBinding() {
            return binding;
        }
    }
}
