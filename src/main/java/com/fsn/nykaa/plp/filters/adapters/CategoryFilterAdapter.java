/*
 * Feeds an expandable list of FilterCategory rows for a category filter, where groups and children
 * share one row layout. A row whose category has children shows an arrow and a badge counting
 * selected descendants. A row without children shows a check icon that follows the selected id
 * set. setData supplies the groups and a map from each group object to its child list, and
 * setSelection supplies the selected ids and categories; both refresh the list. Taps on leaf rows
 * and handleGroupClick go to the FilterListener, which is the constructor's Context, along with
 * the filter key and source stored at construction.
 */
package com.fsn.nykaa.plp.filters.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.plp.filters.model.FilterCategory;
import com.fsn.nykaa.plp.filters.model.FilterWrapper;
import com.fsn.nykaa.plp.filters.utils.FilterListener;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class CategoryFilterAdapter extends BaseExpandableListAdapter {
    /**
     * Top-level rows in display order; each is cast to FilterCategory when bound, and to
     * FilterWrapper in getGroupId.
     */
    protected ArrayList groups = new ArrayList();
    /**
     * Maps each group object, used itself as the key, to an ArrayList of its child FilterCategory
     * rows; getGroupCount returns its size.
     */
    protected HashMap childrenMap;

    private LayoutInflater inflater;
    private Context context;
    /**
     * Selected filter ids held as strings; areAllSelected converts integer ids with String.valueOf
     * before looking them up.
     */
    private Set selectedIds;
    protected FilterListener listener;
    /**
     * Selected categories that countSelectedDescendants scans to build the count badges.
     */
    protected ArrayList<FilterCategory> selectedCategories;
     String filterKey, filterSource;

    public CategoryFilterAdapter(Context context, String key, String source){
        this.context = context;
        inflater = LayoutInflater.from(context);
        childrenMap = new HashMap<>();
        selectedIds = new HashSet();
        // The context must implement FilterListener, otherwise this cast throws ClassCastException
        // when the adapter is built.
        listener = (FilterListener)context;
        selectedCategories = new ArrayList<>();
        filterKey = key;
        filterSource = source;
    }

    /**
     * Returns true only when every id is in selectedIds. An empty list also returns true, so a
     * select-all row with no child ids is drawn as selected. Example: ids [3, 5] with selectedIds
     * {"3","5","7"} gives true, and with {"3"} gives false.
     */
    private boolean areAllSelected(ArrayList<Integer> ids){
        for (Integer id : ids) {
            if (!selectedIds.contains(String.valueOf(id))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts the entries of selectedCategories whose isAscendant check against parent passes; a
     * null parent or an empty selection gives 0. Example: three selected categories, two of which
     * pass, give a badge of 2.
     */
    private int countSelectedDescendants(FilterCategory parent){
        if (parent == null || selectedCategories.size() <= 0) {
            return 0;
        }
        int count = 0;
        for (FilterCategory childCategory : selectedCategories) {
            if (childCategory.isAscendant(parent)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Replaces both structures together, since getChild and getChildrenCount look each group up in
     * the map.
     */
    public void setData(ArrayList group, HashMap map) {
        this.groups = group;
        this.childrenMap = map;
        this.notifyDataSetChanged();
    }

    public void setCheckedIcon(String id, ImageView imageView){
        if(selectedIds.contains(id)){
            imageView.setImageResource(R.drawable.select_filter_white_pressed);
        }else{
            imageView.setImageResource(R.drawable.select_filter_red_default);
        }
    }

    /**
     * Copies the selection into a new set, so duplicates collapse and later edits to the passed
     * list are not seen; the categories list is kept as passed.
     */
    public void setSelection(ArrayList<String> selection, ArrayList<FilterCategory> categories){
        selectedIds = new HashSet<>(selection);
        this.selectedCategories = categories;
        notifyDataSetChanged();
    }

    /**
     * A leaf group notifies the listener and returns true. A select-all category is toggled with
     * its current all-selected state; any other leaf selects its own filter id. A group with
     * children returns false and makes no callback.
     */
    public boolean handleGroupClick(int groupPosition) {
        FilterCategory group = (FilterCategory)(groups.get(groupPosition));
        boolean allSelected;
        if(!group.hasChildren()){
            allSelected = areAllSelected(group.getChildIds());
            if(group.getIsSelectAllCategory()){
                listener.onCategoryToggled((FilterCategory) groups.get(groupPosition), allSelected);
            }else{
                listener.onFilterSelected(filterSource, ((FilterCategory) groups.get(groupPosition)).getFilterId(), filterKey);
            }
            return true;
        }
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up the child list using the group object as the key; a group with no entry in the
        // map makes this throw NullPointerException.
        return ((ArrayList)(childrenMap.get(groups.get(groupPosition)))).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Position-based ids, matching hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Rows are recycled, so each branch below sets every view's visibility and image
        // explicitly instead of relying on layout defaults.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_category_filters, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.txt_filter_label);
        ImageView imageView = (ImageView)convertView.findViewById(R.id.img_checked);
        ImageView arrowImageView = (ImageView)convertView.findViewById(R.id.img_arrow);
        TextView selectCount = (TextView)convertView.findViewById(R.id.txt_selected_filter_count);
        View divider = convertView.findViewById(R.id.item_divider);
        View fullDivider = convertView.findViewById(R.id.full_width_divider);
        final FilterCategory child = (FilterCategory) getChild(groupPosition, childPosition);
        boolean allSelected;

        textView.setText(child.getFilterDisplayNameForAdapter());
        TextStyleUtils.applyFontToAll(context, new TextView[]{textView}, R.font.inter_regular);
        // A child with its own children gets an arrow and a selected-descendant badge instead of a
        // check icon.
        if(child.hasChildren()){
            imageView.setVisibility(View.GONE);
            arrowImageView.setVisibility(View.VISIBLE);
            arrowImageView.setImageResource(R.drawable.ic_filter_arrow);

            selectCount.setVisibility(View.VISIBLE);
            int count = countSelectedDescendants(child);
            if(count > 0){
                selectCount.setVisibility(View.VISIBLE);
                selectCount.setText(String.valueOf(count));
            }else{
                selectCount.setVisibility(View.GONE);
            }
            // Tapping such a child calls onCategoryRemoved with that child rather than selecting a
            // filter.
            convertView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    listener.onCategoryRemoved((FilterCategory) getChild(groupPosition, childPosition));
                }
            });
        }else{
            selectCount.setVisibility(View.GONE);
            // A select-all child shows the pressed icon once all of its child ids are selected;
            // otherwise the icon follows the child's own filter id.
            allSelected = areAllSelected(child.getChildIds());
            if(child.getIsSelectAllCategory() && allSelected){
                imageView.setImageResource(R.drawable.select_filter_white_pressed);
            }else{
                setCheckedIcon(child.getFilterId(), imageView);
            }
            imageView.setVisibility(View.VISIBLE);
            selectCount.setVisibility(View.GONE);
            arrowImageView.setVisibility(View.GONE);

            convertView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if(child.getIsSelectAllCategory()){
                        // Passes the allSelected value computed when the row was bound, and the
                        // group at this position rather than the child.
                        listener.onCategoryToggled((FilterCategory) groups.get(groupPosition), allSelected);
                    }else{
                        listener.onFilterSelected(filterSource, child.getFilterId(), filterKey);
                    }
                }
            });
        }

        // The last child of a group shows the full-width divider; the other children show the
        // inset divider.
        if(isLastChild){
            divider.setVisibility(View.GONE);
            fullDivider.setVisibility(View.VISIBLE);
        }else{
            divider.setVisibility(View.VISIBLE);
            fullDivider.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same map lookup as getChild, so it throws in the same way for a group without an entry.
        return ((ArrayList)(childrenMap.get(groups.get(groupPosition)))).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Counts the map's entries rather than the groups list.
        return childrenMap.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Converts the group's string filter id to a numeric id through NKUtils.stringToInt.
        return NKUtils.stringToInt(((FilterWrapper)groups.get(groupPosition)).getFilterId());
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_category_filters, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.txt_filter_label);
        ImageView arrowImageView = (ImageView)convertView.findViewById(R.id.img_arrow);
        ImageView imageView = (ImageView)convertView.findViewById(R.id.img_checked);
        TextView selectCount = (TextView)convertView.findViewById(R.id.txt_selected_filter_count);
        RelativeLayout filterContainer = (RelativeLayout) convertView.findViewById(R.id.filter_container);
        View divider = convertView.findViewById(R.id.item_divider);
        View fullDivider = convertView.findViewById(R.id.full_width_divider);

        TextStyleUtils.applyFont(context, selectCount, R.font.inter_semibold);
        // Group rows never show the full-width divider. It is reset here because the view may be a
        // recycled child row that showed it.
        fullDivider.setVisibility(View.GONE);
        boolean allSelected;
        FilterCategory group = (FilterCategory)(groups.get(groupPosition));
        textView.setText(group.getFilterDisplayNameForAdapter());

        if(group.hasChildren()){
            selectCount.setVisibility(View.VISIBLE);
            arrowImageView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            int count = countSelectedDescendants(group);

            if(count > 0){
                selectCount.setVisibility(View.VISIBLE);
                selectCount.setText(String.valueOf(count));
            }else{
                selectCount.setVisibility(View.GONE);
            }

            // An expanded parent gets the semibold pink label, the open arrow and the selected
            // background, and hides its divider. A collapsed one gets the regular styling back,
            // which a recycled row needs.
            if (isExpanded) {
                TextStyleUtils.applyFont(context, textView, R.font.inter_semibold);
                textView.setTextColor(ContextCompat.getColor(context, R.color.nykaa_pink));
                arrowImageView.setImageResource(R.drawable.ic_category_arrow_open);
                filterContainer.setBackgroundResource(R.drawable.draw_filter_cat_parent_selected);
                divider.setVisibility(View.GONE);
            }else {
                TextStyleUtils.applyFont(context, textView, R.font.inter_regular);
                textView.setTextColor(ContextCompat.getColor(context, R.color.back_button_color));
                arrowImageView.setImageResource(R.drawable.ic_category_arrow_closed);
                filterContainer.setBackgroundResource(R.drawable.draw_filter_cat_parent_closed);
                divider.setVisibility(View.VISIBLE);
            }
        }else{
            // A leaf group is drawn like a leaf child: check icon, no arrow or badge, and the
            // closed background.
            TextStyleUtils.applyFont(context, textView, R.font.inter_regular);
            textView.setTextColor(ContextCompat.getColor(context, R.color.back_button_color));
            imageView.setVisibility(View.VISIBLE);
            selectCount.setVisibility(View.GONE);
            setCheckedIcon(group.getFilterId(), imageView);
            arrowImageView.setVisibility(View.GONE);

            allSelected = areAllSelected(group.getChildIds());
            if(group.getIsSelectAllCategory() && allSelected){
                imageView.setImageResource(R.drawable.select_filter_white_pressed);
            }else{
                setCheckedIcon(group.getFilterId(), imageView);
            }
            filterContainer.setBackgroundResource(R.drawable.draw_filter_cat_parent_closed);
            divider.setVisibility(View.VISIBLE);
            selectCount.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Child taps are handled by the click listener set on each row in getChildView, not through
     * child selection.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
