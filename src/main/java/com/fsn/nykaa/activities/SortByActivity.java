/*
 * Builds one radio button per allowed sort order at runtime and returns the tapped order's enum
 * name. The buttons are created in onCreate from the order list. Each button's click listener
 * closes the screen through returnSortOrder with its order. The same FILTER_FIELD key carries the
 * current order in and the chosen one out.
 */
package com.fsn.nykaa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.superstore.R;

/**
 * The sort chooser of the product lists: shows the sort orders (FilterQuery.SortOrder.getValues()),
 * without popularity or relevance when the caller disables them, marks the current one, and returns
 * the chosen order's name under "...filter_field" with RESULT_OK. Back returns no result.
 */
public class SortByActivity extends NykaaBaseActivity {

    private static final String KEY_PREFIX = "com.fsn.nykaa.activities.SortByActivity.";
    public static final String FILTER_FIELD = KEY_PREFIX + "filter_field";
    public static final String DISABLE_SORT_BY_POPULARITY = KEY_PREFIX + "disable_sort_by_popularity";
    public static final String DISABLE_SORT_BY_RELEVANCE = KEY_PREFIX + "disable_sort_by_relevance";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_by);
        Intent intent = getIntent();
        boolean noPopularity = intent.getBooleanExtra(DISABLE_SORT_BY_POPULARITY, false);
        boolean noRelevance = intent.getBooleanExtra(DISABLE_SORT_BY_RELEVANCE, false);
        String current = intent.getStringExtra(FILTER_FIELD);

        RadioGroup options = findViewById(R.id.sort_options);
        for (FilterQuery.SortOrder order : FilterQuery.SortOrder.getValues()) {
            if ((noPopularity && order == FilterQuery.SortOrder.ByPopularity)
                    || (noRelevance && order == FilterQuery.SortOrder.ByRelevance)) {
                continue;
            }
            RadioButton button = new RadioButton(this);
            // The id and checked state are set before addView because RadioGroup records a checked
            // child by its id when the child is added. Each id is the order's id plus one.
            button.setId(order.id + 1);
            button.setText(order.getResourceId());
            // A missing or unknown current name leaves every button unchecked.
            button.setChecked(order.name().equals(current));
            // Tapping returns at once, even for the order that is already selected.
            button.setOnClickListener(v -> returnSortOrder(order));
            options.addView(button);
        }
    }

    private void returnSortOrder(FilterQuery.SortOrder order) {
        Intent data = new Intent();
        data.putExtra(FILTER_FIELD, order.name());
        setResult(RESULT_OK, data);
        finish();
    }
}
