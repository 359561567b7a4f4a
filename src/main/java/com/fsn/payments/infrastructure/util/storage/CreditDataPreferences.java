/*
 * Persists the latest credit data response as a Gson JSON string, with a separate expiry time, in
 * a private SharedPreferences file. getCreditDataResponse returns whatever response is stored,
 * whatever the stored expiry time is.
 */
package com.fsn.payments.infrastructure.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.fsn.payments.infrastructure.api.response.credit.NykaaCreditGetDataResponse;
import com.google.gson.Gson;

public class CreditDataPreferences {

  private Context context;

  private static final String SHARED_PREFERENCES_NAME =
          "NykaaCreditSharedPreference";

  private static final String CACHE_EXPIRY_TIME =
          "NykaaCreditDataCacheExpiryTime";

  private static final String GET_CREDIT_DATA_RESPONSE =
          "NykaaCreditDataResponse";

  public CreditDataPreferences(Context context) {
    this.context = context;
  }

  private SharedPreferences getPreferences() {
    return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  public void clear() {
    // Both keys are removed through one editor, so a single apply drops the response and its
    // expiry together.
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.remove(CACHE_EXPIRY_TIME);
    editor.remove(GET_CREDIT_DATA_RESPONSE);
    editor.apply();
  }

  public long getCacheExpiryTime() {
    SharedPreferences preferences = getPreferences();
    // 0 means no expiry has been stored, or it was cleared.
    return preferences.getLong(CACHE_EXPIRY_TIME, 0);
  }

  public NykaaCreditGetDataResponse getCreditDataResponse() {
    SharedPreferences preferences = getPreferences();
    // With nothing stored, the empty default is read by Gson as null, so callers get null rather
    // than an empty response.
    String response = preferences.getString(GET_CREDIT_DATA_RESPONSE, "");
    return new Gson().fromJson(response, NykaaCreditGetDataResponse.class);
  }

  public void setCacheExpiryTime(long value) {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putLong(CACHE_EXPIRY_TIME, value);
    editor.apply();
  }

  public void setCreditDataResponse(final NykaaCreditGetDataResponse response) {
    String value = new Gson().toJson(response);
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putString(GET_CREDIT_DATA_RESPONSE, value);
    editor.apply();
  }

}
