/*
 * Shows one level of the category tree as an expandable list. Each group is a sub-category, and
 * its children come from a map keyed by that group. Everything shown arrives in the arguments
 * bundle, under keys separate from the other list fragments. Selection lives in the adapter and is
 * refreshed from ListsEvent posts on the default EventBus, and the back controls post a
 * PositionEvent with the parent category's parent id. When the parent category differs from the
 * query's current category, a header with the parent's name appears, and a select-all row may be
 * placed first.
 */
package com.fsn.nykaa.plp.filters.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.events.ListsEvent;
import com.fsn.nykaa.events.PositionEvent;
import com.fsn.nykaa.plp.filters.adapters.CategoryFilterAdapter;
import com.fsn.nykaa.plp.filters.model.FilterCategory;
import com.fsn.nykaa.plp.filters.model.constants.FilterConstants;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubLevelCategoryFilterFragment extends Fragment {

    @BindView(R.id.list_categories)
    protected ExpandableListView categoriesListView;

    @BindView(R.id.txt_category_name)
    protected TextView txtCategoryName;

    @BindView(R.id.header_layout)
    protected RelativeLayout headerLayout;

    @BindView(R.id.btn_back)
    protected ImageView btnBack;

    /**
     * Raw-typed fields, filled from the arguments. The initial expansion step also uses
     * subCategories to turn a category id into a group index.
     */
    ArrayList subCategories = new ArrayList();
    HashMap categoryMap = new HashMap();
    CategoryFilterAdapter adapter;
    Unbinder unbinder;
    FilterCategory parentCategory;
    /**
     * Index of the group toggled last. It starts at 0, so the first click also collapses group 0
     * if it was open.
     */
    int selectedGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_level_category_filter, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Registration happens before the adapter exists, and updateFilters checks for null, so an
        // event arriving first is ignored.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        String filterKey = getArguments().getString("FILTER_KEY");
        adapter = new CategoryFilterAdapter(
                getActivity(),
                filterKey,
                FilterConstants.FILTER_TYPE_CATEGORY);

        // These are cleared first because the fields outlive a re-created view of the same
        // instance, and addAll would otherwise append duplicates.
        subCategories.clear();
        categoryMap.clear();
        // SUB_CATEGORIES_LIST and CATEGORY_MAP must both be present, since addAll and putAll fail
        // on null.
        subCategories.addAll((ArrayList) getArguments().getSerializable("SUB_CATEGORIES_LIST"));
        categoryMap.putAll((HashMap) getArguments().getSerializable("CATEGORY_MAP"));

        ArrayList<String> selectedIds = (ArrayList<String>) getArguments().get("SELECTED_FILTER_IDS");
        ArrayList<FilterCategory> selectedSubCategories = (ArrayList<FilterCategory>) getArguments().getSerializable("SELECTED_CATEGORY_LIST");
        // -1 means no group to expand. Any other value is a category id, not a list index.
        int expandedGroup = getArguments().getInt("EXPANDED_GROUP_ID", -1);

        adapter.setSelection(selectedIds, selectedSubCategories);
        FilterQuery filterQuery = getArguments().getParcelable("FILTER_QUERY");
        parentCategory = (FilterCategory) getArguments().getSerializable("PARENT_CATEGORY");
        // The header shows only for a parent that is not the query's own category, and a query
        // with no category counts as different. Example: with query category 10, parent 12 shows
        // the header, while parent 10 hides it. FILTER_QUERY must be present whenever a parent is
        // given.
        if (parentCategory != null && (filterQuery.getCategory() == null || filterQuery.getCategory().getCategoryId() != parentCategory.getCategoryId())) {
            // The select-all row is skipped for the category_filter key, compared ignoring case.
            if (!"category_filter".equalsIgnoreCase(filterKey)) {
                addSelectAllCategory();
            }
            headerLayout.setVisibility(View.VISIBLE);
            txtCategoryName.setText(parentCategory.getName());
            TextStyleUtils.applyFont(getActivity(), txtCategoryName, R.font.inter_semibold);
        } else {
            headerLayout.setVisibility(View.GONE);
        }

        categoriesListView.setAdapter(adapter);
        // setData runs after addSelectAllCategory may have prepended its row, so group 0 can be
        // that row.
        adapter.setData(subCategories, categoryMap);

        categoriesListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The adapter gets the first say, and when it reports the click as handled nothing
                // else happens. Otherwise the last toggled group is collapsed and the clicked one
                // is expanded and scrolled to the top, unless it was already open. Example: with
                // group 2 open, clicking 5 collapses 2 and opens 5, and clicking 5 again collapses
                // it.
                if (!adapter.handleGroupClick(groupPosition)) {
                    boolean isExpanded = !categoriesListView.isGroupExpanded(groupPosition);
                    categoriesListView.collapseGroup(selectedGroup);

                    if (isExpanded) {
                        categoriesListView.expandGroup(groupPosition);
                        categoriesListView.setSelectionFromTop(groupPosition, 0);
                    }
                    selectedGroup = groupPosition;
                }
                // Returning true stops ExpandableListView from toggling the group itself.
                return true;
            }
        });

        if (expandedGroup != -1) {
            // A linear scan turns the saved category id into a position and stops at the first
            // match. A prepended select-all row at index 0 carries the parent's id.
            for (int i = 0; i < subCategories.size(); i++) {
                if (expandedGroup == ((FilterCategory) subCategories.get(i)).getCategoryId()) {
                    categoriesListView.expandGroup(i);
                    selectedGroup = i;
                    break;
                }
            }
        }
        return view;
    }

    private void addSelectAllCategory() {
        // The row is added only below the root (depth not 0) and only when there are at least two
        // sub-categories. Example: depth 1 with 3 children gives 4 groups, the first being
        // select-all.
        if (parentCategory.getDepth() != 0 && subCategories.size() > 1) {
            FilterCategory selectAllCategory = new FilterCategory();
            selectAllCategory.setName(getString(R.string.select_all));
            // The row carries the parent's id and child ids and is flagged as select-all. Its map
            // entry is an empty list, so expanding it shows no children.
            selectAllCategory.setCategoryId(parentCategory.getCategoryId());
            selectAllCategory.setIsSelectAllCategory(true);
            selectAllCategory.setChildIds(parentCategory.getChildIds());

            subCategories.add(0, selectAllCategory);
            categoryMap.put(selectAllCategory, new ArrayList<>());
        }
    }

    @OnClick({R.id.txt_category_name, R.id.btn_back})
    void onBackClick() {
        // Back acts only while the back icon is visible, and parentCategory must be set, since its
        // parent id is posted.
        if (btnBack.getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new PositionEvent(parentCategory.getParentId()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void updateFilters(ListsEvent categoryFilterUpdate) {
        if (adapter != null) {
            adapter.setSelection(categoryFilterUpdate.getItems(), categoryFilterUpdate.getExtras());
        }
    }
}
