/*
 * Backs a flat list of FilterMenu entries, highlighting the one whose key equals selectedKey and
 * showing each entry's count as a badge. setMenus stores the list without a refresh, while
 * selectFirst, setSelectedKey and updateCount change state and then call notifyDataSetChanged. A
 * tap on an entry other than the selected one goes to the FilterAdapterListener. A tap never
 * changes selectedKey inside the adapter.
 */
package com.fsn.nykaa.plp.filters.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.plp.filters.model.FilterMenu;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

import java.util.ArrayList;

public class FilterMenuAdapter extends BaseAdapter {
    ArrayList menus = new ArrayList();
    Context context;

    private String selectedKey;
    public FilterAdapterListener listener;

    private LayoutInflater inflater;

    public FilterMenuAdapter(Context context, FilterAdapterListener listener){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Applies the semibold font and skips a null view.
     */
    private void applySemiboldFont(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        if (textView == null) {
            return;
        }
        TextStyleUtils.applyFont(context, textView, R.font.inter_semibold);
    }

    public String getSelectedKey() {
        return selectedKey;
    }
    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public FilterMenu getItem(int i) {
        // An empty or null list yields null, which selectFirst checks for; an out-of-range index
        // on a non-empty list still throws.
        if(menus != null && !menus.isEmpty()){
            return ((FilterMenu)menus.get(i));
        }else{
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and convertView is never reused, so no styling
        // carries over between rows.
        view = inflater.inflate(R.layout.listitem_filter_menu, viewGroup, false);
        //extract views from row

        TextView _textViewLabel = (TextView) view.findViewById(R.id.txt_filter_label);
        ImageView _imageView = (ImageView)view.findViewById(R.id.img_arrow);
        TextView selectCount = (TextView)view.findViewById(R.id.txt_selected_filter_count);
        RelativeLayout filterContainer = (RelativeLayout) view.findViewById(R.id.filter_container);
        View divider = view.findViewById(R.id.item_divider);

        applySemiboldFont(_textViewLabel, TypographyResolver.TextStyle2.BodyMedium);
        applySemiboldFont(selectCount, TypographyResolver.TextStyle2.BodyXSmall);

        final FilterMenu menu = getItem(i);
        _textViewLabel.setText(menu.getTitle());
        _imageView.setVisibility(View.VISIBLE);
        // A null selectedKey matches no entry, so nothing is highlighted until a key is set.
        if(menu.getKey().equals(selectedKey)){
            _textViewLabel.setTextColor(ContextCompat.getColor(context, R.color.red_normal));
            view.setBackgroundResource(R.drawable.filter_item_pressed);
            _imageView.setImageResource(R.drawable.ic_filter_arrow_selected);
        }else{
            _textViewLabel.setTextColor(ContextCompat.getColor(context, R.color.filter_menu_grey));
            view.setBackgroundResource(R.drawable.filter_item_default);
            _imageView.setImageResource(R.drawable.ic_filter_arrow);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Taps on the entry that is already selected do nothing.
                    if(!menu.getKey().equals(selectedKey)){
                        listener.onMenuSelected(menu);
                    }
            }
        });

        // A count of zero or less hides the badge.
        int count = menu.getCount();
        if(count > 0 ){
            selectCount.setVisibility(View.VISIBLE);
            selectCount.setText(String.valueOf(count));
        }else{
            selectCount.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Makes no notifyDataSetChanged call; a later selectFirst or setSelectedKey refreshes the
     * list.
     */
    public void setMenus(ArrayList menus) {
        this.menus = menus;
    }

    /**
     * Picks the first entry's key when the list is non-empty; on an empty list nothing changes and
     * no refresh happens.
     */
    public void selectFirst(){
        if(getItem(0) != null){
            selectedKey = getItem(0).getKey();
            this.notifyDataSetChanged();
        }
    }

    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
        this.notifyDataSetChanged();
    }

    /**
     * Updates only the first entry with a matching key and refreshes once. An unknown key changes
     * nothing and triggers no refresh.
     */
    public void updateCount(String key, int count){
        for (Object object : menus) {
            FilterMenu menu = (FilterMenu) object;
            if (menu.getKey().equals(key)) {
                menu.setCount(count);
                this.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Receives the tapped entry when it is not already the selected one.
     */
    public interface FilterAdapterListener{
        void onMenuSelected(FilterMenu menu);
    }
}
