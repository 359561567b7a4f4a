/*
 * Bridges an auto-suggest API response to an RxJava SingleEmitter for
 * AutoSuggestionFetcher.observeSuggestions. The "suggestions" JSON array is parsed by Gson into
 * AutoSuggestionsNew objects. Product image URLs are rewritten to a 60dp resized form using the
 * fetcher's context, and the full list is emitted. Errors and null responses never fail the
 * Single; they emit an empty list instead.
 */
package com.fsn.nykaa.api.search;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class AutoSuggestCallback extends NykaaResponseListener {

    /**
     * Used only for its context, which sizes product images.
     */
    final AutoSuggestionFetcher fetcher;
    final SingleEmitter emitter;

    AutoSuggestCallback(AutoSuggestionFetcher autoSuggestionFetcher, SingleEmitter emitter) {
        this.fetcher = autoSuggestionFetcher;
        this.emitter = emitter;
    }

    @Override
    public void onError(ApiError2 error) {
        // Subscribers see an empty list, never onError, when the request fails.
        emitter.onSuccess(new ArrayList<AutoSuggestionsNew>());
    }

    @Override
    public void onSuccess(Object data) {
        // The cast selects the JSONObject overload below; a non-object payload throws
        // ClassCastException here.
        onSuccess((JSONObject) data);
    }

    public void onSuccess(JSONObject response) {

        if( response != null ) {

            JSONArray suggestions = response.optJSONArray("suggestions");
            // Only @Expose fields are filled, matching the annotated fields of AutoSuggestionsNew.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // A missing array gives an empty array, so an empty list is emitted rather than null.
            AutoSuggestionsNew[] suggestionsNewArray = suggestions == null ? new AutoSuggestionsNew[0] : gson.fromJson(suggestions.toString(), AutoSuggestionsNew[].class);

            /* We return all the results to the caller, so that it can handle them as required */

            if( suggestionsNewArray != null && suggestionsNewArray.length > 0 ){

                int i;
                for (i = 0; i < suggestionsNewArray.length; i++) {
                    // The type comparison ignores case, so "Product" also counts as a product.
                    if ( suggestionsNewArray[i].getSuggestionType().equalsIgnoreCase(AutoSuggestionsNew.SuggestionType.product.toString()) ) {
                        // We do the product image resize here
                        if ( suggestionsNewArray[i].getSuggestionImage() != null ){
                            String imageUrl = suggestionsNewArray[i].getSuggestionImage();
                            // The same converted size is used for width and height, giving a
                            // square image.
                            float dim = NKUtils.dpToPx(fetcher.context,60);
                            suggestionsNewArray[i].setSuggestionImage(NKUtils.buildResizedImageUrl(imageUrl, dim,  dim));
                        }
                    }
                }
            }
            // The Arrays.asList view is copied into a new ArrayList so the emitted list can be
            // resized.
            emitter.onSuccess(new ArrayList<AutoSuggestionsNew>(Arrays.asList(suggestionsNewArray)));
        } else {
            emitter.onSuccess(new ArrayList<AutoSuggestionsNew>());
        }
    }
}
