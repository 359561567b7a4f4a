/*
 * Lets a user pick interest categories and saves the choice to the server. fetchInterests posts
 * the customer id, then builds an InterestCategories list from the response. It marks the ids
 * listed in "interested_in" as selected and shows the list in a HeaderGridView through
 * InterestAdapter. Taps flip each item's selected flag. saveCategories joins the selected ids with
 * commas and posts them. The "Authenticate_Interest" extra switches to a signup-style flow: the
 * skip button shows, the action bar is hidden, and a successful save or a skip opens the home
 * tabs. Request errors show the internet layout, and its retry button fetches again.
 */
package com.fsn.nykaa.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.errorhandling.ErrorPageLoader;
import com.fsn.nykaa.model.InterestCategories;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.views.HeaderGridView;
import com.fsn.nykaa.widget.NykaaImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class MyInterestActivity extends NykaaBaseActivity {

    HeaderGridView interestGrid;
    /**
     * Raw list rebuilt by every successful fetch; the adapter copies its references, so both lists
     * share the same InterestCategories objects.
     */
    ArrayList categories = new ArrayList();
    /**
     * Stays null until the first successful fetch; saveCategories reads adapter.items, so it
     * relies on that fetch having completed.
     */
    InterestAdapter adapter = null;
    Button saveButton;
    Button skipButton;
    ActionBar actionBar;
    Intent intent;
    /**
     * Three flows depend on this: extras with "Authenticate_Interest", extras without it, and no
     * extras at all (null).
     */
    Bundle savedExtras;
    TextView titleView;
    TextView messageView;
    WebView errorWebView;
    ImageView errorImage;
    Button retryButton;
    private RelativeLayout rootLayout;
    private RelativeLayout internetLayout;
    View headerView;

    /**
     * Saves the view's text colors before applying the style and puts them back afterwards, so
     * only the typography of textStyle2 takes effect.
     */
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle2) {
        if (textView == null) return;
        ColorStateList currentTextColor = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, this, textStyle2);
        textView.setTextColor(currentTextColor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinterest);

        saveButton = (Button) findViewById(R.id.save_btn);
        skipButton = (Button) findViewById(R.id.skip_btn);
        interestGrid = (HeaderGridView) findViewById(R.id.interest_gridview);
        retryButton = (Button)findViewById(R.id.retry_home);
        internetLayout = (RelativeLayout)findViewById(R.id.internetLayout);
        // Snackbars from a failed save are anchored to the same internet layout that shows the
        // error.
        rootLayout = internetLayout;
        errorWebView = (WebView) internetLayout.findViewById(R.id.webViewInternerLayout);
        errorImage = (ImageView)internetLayout.findViewById(R.id.internetIV);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once and attached to the grid only on the first successful fetch; see the
        // getParent check in onSuccess.
        headerView = inflater.inflate(R.layout.header_myinterest, null, false);
        titleView = (TextView) headerView.findViewById(R.id.interest_title);
        messageView = (TextView) headerView.findViewById(R.id.interest_msg);


        saveButton.setEnabled(true);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (actionBar != null){
            actionBar.setTitle(TextStyleUtils.interMediumText(this,getString(R.string.title_myInterest)));
        }
        intent = getIntent();
        savedExtras = intent.getExtras();

        try {
            // When extras exist but lack the key, neither branch runs, so skip visibility and the
            // action bar keep their layout and default state. Any exception here is swallowed.
            if (savedExtras != null) {
                if (savedExtras.containsKey("Authenticate_Interest")) {
                    skipButton.setVisibility(View.VISIBLE);
                    actionBar.hide();
                }
            } else {
                skipButton.setVisibility(View.GONE);
                actionBar.show();
            }
        } catch (Exception e) {}
        applyTextStyle(titleView, TypographyResolver.TextStyle2.TitleSmall);
        applyTextStyle(messageView, TypographyResolver.TextStyle2.LabelMedium);
        applyTextStyle(saveButton, TypographyResolver.TextStyle2.ButtonLarge);
        // The request is asynchronous, so the listeners set below are in place before any response
        // arrives.
        fetchInterests();

        interestGrid.isFastScrollEnabled();
        interestGrid.setSmoothScrollbarEnabled(true);

        interestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skip the grid's header cells
                position-=2;
                if(position>=0){
                    CheckBox checkboxInterest = (CheckBox) view.findViewById(R.id.checkBox_interest);
                    // Flips the row's checkbox, then copies the new state into the model. Because
                    // the model is shared with the adapter, the change is also seen by
                    // saveCategories.
                    checkboxInterest.setChecked(!checkboxInterest.isChecked());
                    InterestCategories interestCategories = (InterestCategories) categories.get(position);
                    interestCategories.setSelected(checkboxInterest.isChecked());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the error layout before refetching; a new failure shows it again.
                internetLayout.setVisibility(View.GONE);
                fetchInterests();
            }
        });

    }

    /**
     * Posts the customer id to "/user/fetch_myinterests" behind a progress dialog. On success it
     * fills the header texts and categories and sets up a fresh adapter.
     */
    public void fetchInterests() {


        final User user = User.getInstance(this);
        final HashMap<String, String> paramsMap = new HashMap<String, String>();

        paramsMap.put("customer_id", user.getCustomerId());

        final ProgressDialog progWheel =
                NKUtils.createProgressDialogWithMessage(this, getString(R.string.loading_categories));
        progWheel.show();

        // Lets both callbacks return early once the activity is gone or finishing, instead of
        // touching views of a dead screen.
        final WeakReference<MyInterestActivity> activityRef = new WeakReference<>(this);

        String url = "/user/fetch_myinterests";
        // The save request uses the same tag.
        String listTag = "com.fsn.nykaa.activites.MyInterestActivity.my_interest";


        NykaaRestClient.getInstance(this).postAuthenticated(url, paramsMap,
                new NykaaResponseListener() {

                    @Override
                    public void onError(NykaaResponseListener.ApiError2 error) {
                        if (activityRef.get() == null || activityRef.get().isFinishing() )
                            return;
                        // On any error the save button is hidden, so nothing can be saved from an
                        // empty grid. Error code 1003 gets a dialog; every other code gets the
                        // in-page error layout with retry.
                        saveButton.setVisibility(View.GONE);
                        progWheel.dismiss();
                        if (error.getErrorCode() != 1003){

                            internetLayout.setVisibility(View.VISIBLE);
                            retryButton.setVisibility(View.VISIBLE);
                            // Unknown-host errors show a static image; other errors load the
                            // handler's page into the WebView.
                            if(ErrorPageLoader.isUnknownHostError(error.getErrorCode(), error.getErrorHandler())) {

                                errorWebView.setVisibility(View.GONE);
                                errorImage.setVisibility(View.VISIBLE);
                            }else {

                                errorWebView.setVisibility(View.VISIBLE);
                                ErrorPageLoader.loadErrorPage(MyInterestActivity.this, errorWebView, error.getErrorHandler());
                                errorImage.setVisibility(View.GONE);

                            }
                        }else {
                           NKUtils.showDialogWithIcon(MyInterestActivity.this, error.getTitle(),error.getMessage(),error.getErrorCode());
                        }

                    }
                    @Override
                    public void onSuccess(Object result) {
                        // The client passes an Object; it is cast and handed to the JSONObject
                        // overload below.
                        onSuccess((JSONObject) result);
                    }

                    public void onSuccess(JSONObject response) {
                        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                            try {
                                    // "interested_data" and its "interested_cats" array are
                                    // required. If either is missing, a JSONException skips the
                                    // rest, the dialog is dismissed and the grid keeps its earlier
                                    // contents.
                                    JSONObject data = response.getJSONObject("interested_data");
                                    JSONArray categoryData = data.getJSONArray("interested_cats");
                                // Checking for a parent keeps retries and refetches from adding
                                // the header a second time.
                                if (headerView.getParent() == null) {
                                    interestGrid.addHeaderView(headerView);
                                }
                                if (data.has("title")) {
                                    String title = data.getString("title");
                                    titleView.setText(title);
                                    titleView.setVisibility(View.VISIBLE);
                                } else {
                                    titleView.setVisibility(View.GONE);
                                }
                                if (data.has("msg")) {
                                    String msg = data.getString("msg");
                                    messageView.setText(msg);
                                    messageView.setVisibility(View.VISIBLE);
                                }else{
                                    messageView.setVisibility(View.GONE);
                            }
                            ArrayList<String> selectedCatIds=new ArrayList<>();
                            if(response.has("interested_in")){
                                String inInterested=response.getString("interested_in");
                                // "interested_in" is split on commas: "3,7" gives ["3","7"].
                                // cat_id is then matched as an exact string, so surrounding spaces
                                // would stop a match.
                                selectedCatIds=new ArrayList<>(Arrays.asList(inInterested.split(",")));
                            }

                                // Cleared before rebuilding so that a refetch does not append
                                // duplicate categories.
                                categories.clear();
                                for (int i = 0; i < categoryData.length(); i++) {
                                    JSONObject categoryObj = categoryData.getJSONObject(i);
                                    InterestCategories interestCategories;
                                    String id = categoryObj.getString("cat_id");
                                    String name = categoryObj.getString("cat_name");
                                    String url = categoryObj.getString("image_url");
                                    if(selectedCatIds.contains(id)) {
                                        interestCategories = new InterestCategories(id, name, url, true);
                                    }else{
                                        interestCategories = new InterestCategories(id, name, url, false);
                                    }
                                    categories.add(interestCategories);
                                }

                                // A new adapter is made on each fetch; it copies the current
                                // categories into its own items list.
                                adapter= new InterestAdapter(MyInterestActivity.this, R.layout.myinterest_row, categories);
                                interestGrid.setAdapter(adapter);
                                progWheel.dismiss();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                progWheel.dismiss();
                            }

                        }
                    }
                },
                listTag);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the menu if it is present.
        getMenuInflater().inflate(R.menu.menu_myinterest_list, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Walks adapter.items in grid order and appends each selected id followed by a comma. It then
     * posts the joined ids with the customer id to "/user/save_interested" behind a progress
     * dialog.
     */
    public void saveCategories(final View view) {

        User user = User.getInstance(this);
        ArrayList items = adapter.items;
        StringBuffer selectedCatId = new StringBuffer();

        for (int i = 0; i < items.size(); i++) {
            InterestCategories interestCategories = (InterestCategories) items.get(i);
            if (interestCategories.isSelected()) {
                selectedCatId.append(interestCategories.getId() + ",");
            }
        }

        // Trims the trailing comma: selected ids 3 and 7 build "3,7," and send "3,7". With nothing
        // selected, the buffer stays empty and an empty string is sent.
        if(selectedCatId.toString().equalsIgnoreCase("")) {
            // do nothing
        }else {
            selectedCatId.deleteCharAt(selectedCatId.lastIndexOf(","));
        }
        final HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("customer_id", user.getCustomerId());
        paramsMap.put("interested_cat_ids", selectedCatId.toString());


        final ProgressDialog progressDialog =
                NKUtils.createProgressDialogWithMessage(this, getString(R.string.saving_categories));
        progressDialog.show();

        final WeakReference<MyInterestActivity> activityRef = new WeakReference<>(this);


        String url = "/user/save_interested";
        String listTag = "com.fsn.nykaa.activites.MyInterestActivity.my_interest";

        NykaaRestClient.getInstance(this).postAuthenticated(url, paramsMap,
                new NykaaResponseListener() {

                    @Override
                    public void onError(NykaaResponseListener.ApiError2 error) {
                        if (activityRef.get() == null || activityRef.get().isFinishing() )
                            return;
                        // Unlike the fetch error path, the save button stays visible here. Besides
                        // the error layout, a snackbar shows the message.
                        progressDialog.dismiss();
                        if (error.getErrorCode() != 1003) {

                            internetLayout.setVisibility(View.VISIBLE);
                            retryButton.setVisibility(View.VISIBLE);
                            if (ErrorPageLoader.isUnknownHostError(error.getErrorCode(), error.getErrorHandler())) {

                                errorWebView.setVisibility(View.GONE);
                                errorImage.setVisibility(View.VISIBLE);
                                NKUtils.showActionSnackBar(error.getMessage(), MyInterestActivity.this, rootLayout, "Close");
                            } else {

                                errorWebView.setVisibility(View.VISIBLE);
                                ErrorPageLoader.loadErrorPage(MyInterestActivity.this, errorWebView, error.getErrorHandler());
                                errorImage.setVisibility(View.GONE);

                                NKUtils.showSnackBarDefault(MyInterestActivity.this, rootLayout, error.getMessage());
                            }
                        } else {
                            NKUtils.showDialogWithIcon(MyInterestActivity.this, error.getTitle(), error.getMessage(), error.getErrorCode());
                        }
                    }
                    @Override
                    public void onSuccess(Object result) {
                        onSuccess((JSONObject) result);
                    }

                    public void onSuccess(JSONObject response) {
                        if (activityRef.get() != null && !activityRef.get().isFinishing()) {

                            progressDialog.dismiss();

                            // With "Authenticate_Interest" the user goes to the home tabs. With no
                            // extras the screen just finishes. Extras without the key leave the
                            // screen open once the dialog is dismissed.
                            if (savedExtras != null) {
                                if (savedExtras.containsKey("Authenticate_Interest")) {
                                    openHomeAndFinish();
                                }
                            } else {
                                finish();
                            }

                        }
                    }
                },
                listTag);

    }

    /**
     * The skip button takes the user to the home tabs without saving anything.
     */
    public void showSkip(View v) {

        openHomeAndFinish();
    }

    /**
     * Finishing right after starting the home tabs keeps this screen off the back stack.
     */
    public void openHomeAndFinish(){
        Intent midIntent = NKUtils.getHomeTabsIntent(MyInterestActivity.this);
        midIntent.putExtra("com.fsn.nykaa.product.not.clicked", false);
        MyInterestActivity.this.startActivity(midIntent);
        MyInterestActivity.this.finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first in every case. Only when there are no extras does finish
        // also get called.
        super.onBackPressed();
        if (savedExtras != null) {
            if (savedExtras.containsKey("Authenticate_Interest")) {
                return;
            }
        } else {
            finish();
        }

    }

    /**
     * Keeps its own copy of the list passed in, which shares the same InterestCategories objects.
     * Rows render from items, and selection changes made through a row reach the shared objects.
     */
    private class InterestAdapter extends ArrayAdapter {
        private ArrayList items = new ArrayList();

        public InterestAdapter(Context context, int textViewResourceId, ArrayList items) {
            super(context, textViewResourceId, items);
            this.items.addAll(items);
        }

        private class ViewHolder {
            TextView nameView;
            CheckBox checkBox;
            NykaaImageView imageView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row is inflated and its holder cached in the view tag. Listeners are
            // attached only once; they read the model from the checkbox tag, so a recycled row
            // always updates the item it currently shows.
            if (convertView == null) {
                LayoutInflater midInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = midInflater.inflate(R.layout.myinterest_row, null);

                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.name_interest);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox_interest);
                holder.imageView = (NykaaImageView) convertView.findViewById(R.id.image_categories);
                convertView.setTag(holder);

                TextView[] textViews = {holder.nameView};
                TextStyleUtils.applyFontToAll(MyInterestActivity.this, textViews, R.font.inter_regular);

                final ViewHolder capturedHolder=holder;
                // The background follows the checked state, including the programmatic setChecked
                // made when a row is bound.
                holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if(compoundButton.isChecked()){
                            capturedHolder.checkBox.setBackgroundResource(R.drawable.shape_category_selected_full);
                        }else{
                            capturedHolder.checkBox.setBackgroundResource(R.drawable.shape_category_unselected_full);
                        }
                    }
                });
                holder.checkBox.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        // The tag is set during binding, so this is the item the row shows at the
                        // time of the click.
                        InterestCategories interestCategories = (InterestCategories) cb.getTag();
                        interestCategories.setSelected(cb.isChecked());
                    }
                });
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            InterestCategories interestCategories = (InterestCategories) items.get(position);
            holder.nameView.setText(interestCategories.getName());
            // setChecked fires only the background listener; the model is written by the click
            // listener or the grid's item-click handler.
            holder.checkBox.setChecked(interestCategories.isSelected());
            holder.checkBox.setTag(interestCategories);
            try {
                // A ratio of 1.0 makes the image square. The same placeholder is used for both
                // drawable arguments while a WEBP image loads at setting 50.
                holder.imageView.setHeightRatio(1.0);
                ImageLoader2.getInstance()
                        .loadImage(holder.imageView,
                                interestCategories.getUrl(),
                                R.drawable.product_category_placeholder,
                                R.drawable.product_category_placeholder, Bitmap.CompressFormat.WEBP,
                                50,
                                ImageScaleType.None);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

}
