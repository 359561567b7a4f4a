/*
 * Feeds an expandable list of search auto-suggestions: each group is an AutoSuggestionsNew, and
 * its children are the AutoSuggestionCategory entries stored in categoryMap under that suggestion
 * object. setData replaces the data and the listener and redraws the list. Each group view expands
 * itself as it is drawn, so category rows appear under each suggestion without user action. Clicks
 * on a suggestion, on its arrow icon or on a category row go to the ItemActionListener with the
 * matching ids, query and deeplink.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.api.search.AutoSuggestionCategory;
import com.fsn.nykaa.api.search.AutoSuggestionsNew;
import com.fsn.nykaa.listeners.ItemActionListener;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.widget.CustomExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SuggestionExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Group items; the view and click code casts each element to AutoSuggestionsNew.
     */
    private ArrayList suggestions;
    /**
     * Keys are the suggestion objects themselves, so lookups depend on their equals and hashCode.
     */
    private HashMap categoryMap;
    private ItemActionListener suggestionClickListener;
    private Context context;
    /**
     * The query the user typed, used only for highlighting; it is updated only when a non-empty
     * suggestion list arrives.
     */
    private String searchText = "";

    public SuggestionExpandableAdapter(Context context) {
        this.context = context;
        suggestions = new ArrayList();
        categoryMap = new HashMap();
    }

    private void applyTextStyle(TextView view, TextStyle2 style) {
        if (view == null) return;
        ColorStateList savedColors = view.getTextColors();
        TextStyler.applyTextStyle(view, context, style);
        view.setTextColor(savedColors);
    }

    public void setData(ArrayList suggestions, HashMap categoryMap, String searchText, ItemActionListener itemListener) {
        // A non-empty list replaces suggestions, and a null or empty map then keeps the previous
        // categoryMap; a null or empty list resets both to empty and leaves searchText unchanged.
        if (suggestions != null && suggestions.size() > 0) {
            this.suggestions = suggestions;
            //Bind search_text for highlighting purpose.
            this.searchText = searchText;

            if (categoryMap != null && categoryMap.size() > 0) {
                this.categoryMap = categoryMap;
            }
        } else {
            this.suggestions = new ArrayList();
            this.categoryMap = new HashMap();
        }

        // The listener is replaced on every call, and passing null turns all clicks off.
        suggestionClickListener = itemListener;
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        return suggestions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A suggestion with no map entry has zero children.
        if (suggestions != null && categoryMap.get(suggestions.get(groupPosition)) != null) {
            return ((List) categoryMap.get(suggestions.get(groupPosition))).size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return suggestions.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does no null check, so the group must have a category
        // list.
        return ((List) categoryMap.get(suggestions.get(groupPosition))).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View result = convertView;
        if (result == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            result = inflater.inflate(R.layout.list_item_top_auto_suggestion, null);
        }
        ((CustomExpandableListView) parent).expandGroup(groupPosition);

        TextView textviewSuggestion = result.findViewById(R.id.text_view_suggestion);
        ImageView imageViewLeftArrow = result.findViewById(R.id.image_view_up_left_arrow);
        View viewDivider = result.findViewById(R.id.view_divider);
        applyTextStyle(textviewSuggestion, TextStyle2.BodyLarge);

        if (suggestions != null && suggestions.size() > 0) {
            String suggestionTitle = ((AutoSuggestionsNew) suggestions.get(groupPosition)).getSuggestionQuery();
            // Highlighting needs at least 2 typed characters and a case-insensitive match: typing
            // "li" highlights the match inside "Lipstick" in charcoal grey with the regular font,
            // while "l" or a title that does not match shows plain text.
            if (!TextUtils.isEmpty(searchText) && searchText.length() >= 2) {
                if (suggestionTitle.toLowerCase().contains(searchText.toLowerCase())) {
                    textviewSuggestion.setText(TextStyleUtils.highlightMatch(context, suggestionTitle, searchText, R.color.charcoal_grey, R.font.inter_regular));
                } else {
                    textviewSuggestion.setText(suggestionTitle);
                }
            } else {
                textviewSuggestion.setText(suggestionTitle);
            }
        }
        // Listeners are set again on every bind, so a recycled view acts for its current position.
        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the position against the current list size, since setData may have
                // shortened the list after this view was drawn.
                if (suggestionClickListener != null && suggestions != null && groupPosition < suggestions.size()) {
                    suggestionClickListener.onItemDetails(groupPosition,
                            (((AutoSuggestionsNew) suggestions.get(groupPosition)).getSuggestionType()),
                            (((AutoSuggestionsNew) suggestions.get(groupPosition)).getSuggestionId()),
                            (((AutoSuggestionsNew) suggestions.get(groupPosition)).getSuggestionQuery()),
                            null, (((AutoSuggestionsNew) suggestions.get(groupPosition)).getDeeplinkUrl())
                    );
                }

            }
        });

        // The arrow sends only the query text and position, not the ids or deeplink.
        imageViewLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (suggestionClickListener != null && suggestions != null && groupPosition < suggestions.size()) {
                    suggestionClickListener.onItemAction(((AutoSuggestionsNew) suggestions.get(groupPosition)).getSuggestionQuery(),
                            groupPosition);
                }
            }
        });
        return result;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View result = convertView;
        if (result == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            result = inflater.inflate(R.layout.list_item_suggestion_child, null);
        }
        TextView textViewSuggestionChild = result.findViewById(R.id.text_view_suggestion_child);
        applyTextStyle(textViewSuggestionChild, TextStyle2.BodyMedium);
        // The label is "in " plus the category title, for example "in Makeup"; when the group has
        // no categories, a recycled view keeps its old text.
        if (categoryMap.get(suggestions.get(groupPosition)) != null && ((List) categoryMap.get(suggestions.get(groupPosition))).size() > 0) {
            textViewSuggestionChild.setText("in " + ((AutoSuggestionCategory) ((List) categoryMap.get(suggestions.get(groupPosition))).get(childPosition)).getCategoryTitle());
        }


        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks the map, the list and both positions at click time, for the same
                // reason as the group row.
                if (suggestionClickListener != null && suggestionClickListener != null && categoryMap != null && suggestions != null && groupPosition < suggestions.size() && categoryMap.get(suggestions.get(groupPosition)) != null && childPosition < ((List) categoryMap.get(suggestions.get(groupPosition))).size()) {
                    // A category that has an id is reported as a category pick, together with its
                    // suggestion's id and query.
                    if (((AutoSuggestionCategory) ((List) categoryMap.get(suggestions.get(groupPosition))).get(childPosition)).getCategoryId()
                            != null) {
                        suggestionClickListener.onItemUpdated(groupPosition, childPosition,
                                (((AutoSuggestionCategory) ((List) categoryMap.get(suggestions.get(groupPosition))).get(childPosition)).getCategoryId()),
                                (((AutoSuggestionCategory) ((List) categoryMap.get(suggestions.get(groupPosition))).get(childPosition)).getCategoryTitle()),
                                (((AutoSuggestionsNew) suggestions.get(groupPosition)).getSuggestionId()),
                                (((AutoSuggestionsNew) suggestions.get(groupPosition)).getSuggestionQuery()));
                    } else if (((AutoSuggestionCategory) ((List) categoryMap.get(suggestions.get(groupPosition))).get(childPosition)).getCategoryTitle()
                            .equalsIgnoreCase("All Categories")) {
                        // Without an id, only a category titled "All Categories" acts, opening the
                        // suggestion itself as a brand suggestion; other categories without an id
                        // do nothing.
                        suggestionClickListener.onItemDetails(groupPosition,
                                AutoSuggestionsNew.SuggestionType.brand.toString(), (((AutoSuggestionsNew) suggestions.get(groupPosition)).getSuggestionId()),
                                (((AutoSuggestionsNew) suggestions.get(groupPosition)).getSuggestionQuery()),
                                null,
                                (((AutoSuggestionsNew) suggestions.get(groupPosition)).getDeeplinkUrl())
                           );
                    }
                }

            }
        });
        return result;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children always report as selectable; the row listener set in getChildView handles their
        // clicks.
        return true;
    }
}
