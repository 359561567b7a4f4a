/*
 * Requests suggestions for a typed term from "api/search/suggestions" through NykaaRestClient,
 * using the parameters from buildParams. fetchSuggestions reports to the AutoSuggestionListener.
 * It splits results into products, other suggestions and a map from suggestions to their
 * categories. observeSuggestions instead returns a Single that emits one flat list through
 * AutoSuggestCallback. Both paths resize product images to 60dp using the stored context.
 */
package com.fsn.nykaa.api.search;

import android.content.Context;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.util.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutoSuggestionFetcher {

    /**
     * Package-visible so AutoSuggestCallback can size images with it.
     */
    Context context;
    private AutoSuggestionListener listener;
    private String query;

    public AutoSuggestionFetcher(Context getContext, AutoSuggestionListener suggestionListener, String query) {
        this.context = getContext;
        this.listener = suggestionListener;
        this.query =query;
    }

    public interface AutoSuggestionListener {
        /**
         * inputText echoes the term that was requested, so the receiver can match results to the
         * text they were fetched for.
         */
        void onSuggestionsLoaded(ArrayList suggestionsArrayList, HashMap categoryMap, ArrayList productArrayList, String inputText);
        void onError2(NykaaResponseListener.ApiError2 error);
    }

    public void fetchSuggestions( final String inputText ) {

        NykaaResponseListener responseHandler = new NykaaResponseListener() {
            @Override
            public void onSuccess(Object data) {
                onSuccess((JSONObject) data);
            }

            // A null response calls neither listener method, so the listener hears nothing.
            public void onSuccess(JSONObject response) {

                if (response != null) {
                    Logger.logEvent("Response",": "+response.toString());
                    JSONArray suggestions = response.optJSONArray("suggestions");
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    // Unlike AutoSuggestCallback, a missing array gives null here, and the length
                    // check below then leaves all three collections empty.
                    AutoSuggestionsNew[] suggestionsNewArray = suggestions == null ? null : gson.fromJson(suggestions.toString(), AutoSuggestionsNew[].class);

                    ArrayList<AutoSuggestionsNew> arrayList = new ArrayList<>();
                    ArrayList<AutoSuggestionsNew> productArrayList = new ArrayList<>();
                    HashMap<AutoSuggestionsNew, List<AutoSuggestionCategory>> categoryMap = new HashMap<>();

                    if( suggestionsNewArray != null && suggestionsNewArray.length > 0 ){
                        int i;
                        for (i = 0; i < suggestionsNewArray.length; i++) {
                            // Products go only to productArrayList; every other type goes to
                            // arrayList, and also to categoryMap when it carries at least one
                            // category.
                            if (suggestionsNewArray[i].getSuggestionType().equalsIgnoreCase(AutoSuggestionsNew.SuggestionType.product.toString())) {
                                if (suggestionsNewArray[i].getSuggestionImage() != null){
                                    String imageUrl = suggestionsNewArray[i].getSuggestionImage();
                                    float width = NKUtils.dpToPx(context, 60);
                                    String finalUrl = NKUtils.buildResizedImageUrl(imageUrl, width, width);

                                    suggestionsNewArray[i].setSuggestionImage(finalUrl);
                                }
                                productArrayList.add(suggestionsNewArray[i]);
                            } else {
                                arrayList.add(suggestionsNewArray[i]);
                                // Keys are the suggestion objects themselves; AutoSuggestionsNew
                                // does not override equals or hashCode, so lookups need the same
                                // instance.
                                if(suggestionsNewArray[i].getSuggestionCategories()!=null && suggestionsNewArray[i].getSuggestionCategories().size()>0)
                                    categoryMap.put(suggestionsNewArray[i], suggestionsNewArray[i].getSuggestionCategories());
                            }
                        }
                    }

                    // With no listener, the parsed results are discarded.
                    if (listener != null) {
                        AutoSuggestionFetcher.this.listener.onSuggestionsLoaded(arrayList, categoryMap, productArrayList, inputText);
                    }
                }
            }

            @Override
            public void onError(ApiError2 error) {
                // A null error is dropped without reaching the listener.
                if (listener != null && error != null) {
                    Logger.logEvent("Error", " : " + error.getMessage());
                    AutoSuggestionFetcher.this.listener.onError2(error);
                }
            }
        };
        // The response arrives later through responseHandler, which captured inputText so it
        // reports the term this call used.
        NykaaRestClient.getInstance(context).getApi("api/search/suggestions", buildParams(inputText), responseHandler,"com.fsn.nykaa.api.search.AutoSuggestApiNew");
    }

    public Single observeSuggestions(final String term) {
        // Single.create runs loadSuggestions on subscription, so each subscriber starts its own
        // request.
        return Single.create(e -> AutoSuggestionFetcher.this.loadSuggestions(term, e));
    }
    private void loadSuggestions(String term, SingleEmitter emitter) {

        NykaaResponseListener wrapper = new AutoSuggestCallback(this, emitter);

        // Same endpoint and parameters as fetchSuggestions; only the response handling differs.
        NykaaRestClient.getInstance(context).getApi("api/search/suggestions", buildParams(term), wrapper,"com.fsn.nykaa.api.search.AutoSuggestApiNew");

    }

    /**
     * For example, term "lip" gives {q=lip, platform=android, version=2}; a null term is stored as
     * is.
     */
    public HashMap buildParams(String term) {

        HashMap map = new HashMap();
        map.put("q", term);
        map.put("platform", "android");
        map.put("version", "2");
        return map;
    }
}
