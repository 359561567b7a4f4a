/*
 * Base class for fragments that host a search field and hand each search to a separate search
 * screen. A subclass must call setupSearchField with its inflated layout before anything else
 * runs, because startSearch and every listener read searchField. Tapping the field, or tapping its
 * trailing icon while the field is empty, opens the search screen for a result and passes along
 * the current text. Tapping the icon while text is present clears the text and opens the screen
 * without a result. Pressing the keyboard's search action sends the text to the subclass through
 * onSearchSubmitted.
 */
package com.fsn.nykaa.fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper;
import com.fsn.nykaa.search.SearchListingActivity;
import com.fsn.nykaa.search.personalisedsearch.PersonalisedSearchActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

public abstract class BaseSearchFragment extends Fragment {


    /**
     * Static, so it is shared by all instances; every UI action logged from this class is
     * attributed to the search screen.
     */
    private static AnalyticsTracker.ScreenName analyticsScreen = AnalyticsTracker.ScreenName.Search;
    protected EditText searchField;

    /**
     * A remote config sub-key picks the target activity. With flag true, the hosting activity
     * starts it with request code 5, so the result goes to the activity and not to this fragment.
     * Otherwise the screen is simply started.
     */
    public void startSearch(boolean flag) {
        Intent intent;
        if(RemoteConfigHelper.isSubKeyEnabled("search_personalization", "api_enabled")){
            intent = new Intent(getActivity(), PersonalisedSearchActivity.class);
        }else {
            intent = new Intent(getActivity(), SearchListingActivity.class);
        }
        if (flag) {
            // Empty text adds no extra, so the search screen opens with no preset query.
            if (searchField.getText().toString().length() > 0) {
                intent.putExtra("search_query_key", searchField.getText().toString());
            }
            getActivity().startActivityForResult(intent, 5);
        } else {
            getActivity().startActivity(intent);
        }
    }

    protected void setupSearchField(View rootLayout) {
        searchField = rootLayout.findViewById(R.id.search_field);
        // The colors are captured before the typography style is applied and restored right after,
        // so the field keeps its own text colors whatever the style sets.
        final ColorStateList colors = searchField.getTextColors();
        TextStyler.Companion.applyTextStyle(searchField, getContext(), TypographyResolver.TextStyle2.BodyMedium);
        searchField.setTextColor(colors);
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchSubmitted(v.getEditableText().toString());
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after onSearchSubmitted.
                return false;
            }
        });

        searchField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch(true);

                AnalyticsTracker.logUiAction(analyticsScreen, AnalyticsTracker.UiAction.SearchBarClicked);
                MixPanelEventHelper.trackSearchInputPageLoad(requireContext());
            }
        });
        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The end drawable (index 2) is swapped on every edit: a clear icon while there is
                // text and a search icon while the field is empty. The touch listener relies on
                // this icon's width and position.
                if (s.length() > 0) {
                    searchField.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getResources().getDrawable(R.drawable.ic_content_clear), null);
                } else {
                    searchField.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getResources().getDrawable(R.drawable.ic_search), null);
                }
            }
        });

        searchField.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch counts as on the end icon when its x lies past the width minus the right
                // padding minus the icon width. For example, with width 400, padding 16 and an
                // icon 24 wide, any x above 360 hits.
                if (searchField.getCompoundDrawables().length > 2 && (event.getX() > (searchField.getWidth() - searchField.getPaddingRight() -
                        searchField.getCompoundDrawables()[2].getIntrinsicWidth())))
                {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (searchField.getEditableText().toString().length() > 0) {
                            searchField.setText("");
                            AnalyticsTracker.logUiAction(analyticsScreen, AnalyticsTracker.UiAction.ClearSearchText);
                            startSearch(false);
                        } else {
                            startSearch(true);
                        }
                    }
                    // Every touch phase on the icon is consumed so the field's click listener and
                    // cursor do not react. Only ACTION_UP triggers clear-or-search.
                    return true;
                }
                return false;
            }

        });
    }


    /**
     * Receives the field text when the keyboard search action is pressed; the text may be empty.
     */
    protected abstract void onSearchSubmitted(String keyword);

}
