/*
 * Sends product page network requests through VolleyRequestManager. Each method builds a
 * ResponseListener that turns the raw response into a typed result, then passes the result or the
 * ApiError2 to the caller's callback with the request tag, so one callback can tell its requests
 * apart. Calls on "nykaa_base_url" use the six-argument createVolleyRequest. Calls on
 * "api_gateway_url" use a RequestConfig, which also carries a JSON content type.
 * fetchRecommendations hands its result to an RxJava SingleEmitter instead of a callback.
 */
package com.fsn.nykaa.pdp.viewspresenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.model.objects.ProductQuantity;
import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest.ApiError2;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest.ResponseListener;
import com.fsn.nykaa.nykaanetwork.RequestConfig;
import com.fsn.nykaa.nykaanetwork.ResponseCallback;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;
import com.fsn.nykaa.pdp.models.ComboDto;
import com.fsn.nykaa.pdp.models.ComboProduct;
import com.fsn.nykaa.pdp.models.OfferDTO;
import com.fsn.nykaa.pdp.models.PincodeDeliveryCheck;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.util.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Utils class to make network call related requests. Internally uses
 * <code>VolleyRequestManager</code> to make network requests
 */
public class ProductNetworkUtils extends VolleyRequestManager {
    /**
     * REST client obtained in the constructor.
     */
    private NykaaRestClient apiHelper;
    private static ProductNetworkUtils instance = null;
    /**
     * Context used by fetchAllProducts to read the user preferences.
     */
    private Context context;

    private ProductNetworkUtils(Context volleyContext) {
        super(volleyContext);
        context = volleyContext;
        apiHelper = NykaaRestClient.getInstance(volleyContext);
    }

    public static ProductNetworkUtils getInstance(Context applicationContext) {
        if (instance == null) {
            return new ProductNetworkUtils(applicationContext);
        }
        return instance;
    }

    /**
     * Fetch details about pincode delivery for the product type
     */
    public void fetchPincodeDeliveryCheck(
            HashMap params, final String reqTag, final PdpViewsPresenter callback) {

        // The parse step casts the body to JSONObject, so this listener expects an object
        // response, not an array.
        ResponseListener<PincodeDeliveryCheck> listener = new ResponseListener<PincodeDeliveryCheck>() {

            @Override
            public PincodeDeliveryCheck parseNetworkResponse(Object response, KeyValuePair parsedHeaders) {

                return new PincodeDeliveryCheck().parseAutoaddressProducttype((JSONObject) response);
            }

            @Override
            public void onResponse(PincodeDeliveryCheck response) {
                callback.onResponse(response, reqTag);

            }

            @Override
            public void onError(ApiError2 error) {
                callback.onError(error, reqTag);
            }
        };

        // GET request on the "nykaa_base_url" base; the params map supplies the query values.
        createVolleyRequest(params, "/address/autoaddress_producttype", Request.Method.GET, reqTag, listener, "nykaa_base_url");
    }

    /**
     * Check stock for the products. Send products to be checked using params
     */
    public void checkReorderStock(HashMap params, final String reqTag, final ResponseCallback callback) {

        ResponseListener<JSONObject> listener = new ResponseListener<JSONObject>() {

            @Override
            public JSONObject parseNetworkResponse(Object response, KeyValuePair parsedHeaders) {
                return (JSONObject) response;
            }

            @Override
            public void onResponse(JSONObject response) {

                // Any exception thrown by the callback is printed here and not rethrown.
                try {
                    callback.onResponse(response, reqTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiError2 error) {

                try {
                    callback.onError(error, reqTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Unlike most fetches here, stock checking is sent as a POST.
        createVolleyRequest(params, "/cart/check_reorder_stock", Request.Method.POST, reqTag, listener, "nykaa_base_url");
    }

    /**
     * function to get related bundles of a product
     */
    public void fetchRelatedBundles(HashMap params, final String reqTag, final ProductDetailPresenter callback) {

        final ResponseListener<ComboDto> listener = new ResponseListener<ComboDto>() {
            @Override
            public ComboDto parseNetworkResponse(Object response, KeyValuePair parsedHeaders) {
                Gson gson = new Gson();
                // Gson maps the whole body onto ComboDto; JSON fields with no matching field in
                // ComboDto are ignored.
                ComboDto comboDto = gson.fromJson(response.toString(), new TypeToken<ComboDto>() {
                }.getType());
                return comboDto;
            }

            @Override
            public void onResponse(ComboDto response) {
                // A null callback is allowed here; the response or error is then dropped silently.
                if (callback != null) {
                    callback.onResponse(response, reqTag);
                }
            }

            @Override
            public void onError(ApiError2 error) {
                if (callback != null) {
                    callback.onError(error, reqTag);
                }
            }
        };
        // Gateway requests set the base URL tag and JSON content type on a RequestConfig rather
        // than using the six-argument overload.
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = listener;
        requestConfig.params = params;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "apis/v2/product.getRelatedBundles";
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.GET;

        createVolleyRequest(requestConfig);
    }

    /**
     * function to get combo suggestions for the product
     */
    public void fetchDynamicCombo(HashMap params, final String reqTag, final ResponseCallback callback) {
        ResponseListener<ArrayList<ComboProduct>> listener = new ResponseListener<ArrayList<ComboProduct>>() {

            @Override
            public ArrayList<ComboProduct> parseNetworkResponse(Object response, KeyValuePair parsedHeaders) {
                Logger.logDebug("ProductNetworkUtils", "Response  = " + response);
                // Returns null if the body is not valid JSON. It returns an empty list if
                // "basic_info" is missing, because the null array makes length() throw inside the
                // outer try after the list has been created.
                ArrayList<ComboProduct> productsArrayList = null;
                ComboProduct comboProduct = new ComboProduct();

                try {
                    JSONObject object = new JSONObject(response.toString());
                    JSONArray productsList = object.optJSONArray("basic_info");
                    productsArrayList = new ArrayList<>();
                    for (int i = 0; i < productsList.length(); i++) {
                        // A failure on one entry skips only that entry. For example, if three
                        // products are returned and the second fails, the list holds the first and
                        // third.
                        try {
                            JSONObject jsonProduct = productsList.optJSONObject(i);
                            productsArrayList.add(new ComboProduct().parseComboProduct(jsonProduct));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return productsArrayList;
            }

            @Override
            public void onResponse(ArrayList<ComboProduct> response) {
                Logger.logDebug("ProductNetworkUtils", "In onResponse");
                try {
                    callback.onResponse(response, reqTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiError2 error) {
                Logger.logDebug("ProductNetworkUtils", "In Error");
                callback.onError(error, reqTag);
            }
        };
        createVolleyRequest(params, "/products/dynamic_combo",
                Request.Method.GET, reqTag, listener, "nykaa_base_url");
    }

    /**
     * Generic GET on the "nykaa_base_url" base for any path the caller supplies; the body is
     * passed on unparsed as a JSONObject.
     */
    public void fetchJsonFromEndpoint(String reqUrl, HashMap params, final String reqTag, final ResponseCallback callback) {

        ResponseListener<JSONObject> listener = new ResponseListener<JSONObject>() {

            @Override
            public JSONObject parseNetworkResponse(Object response, KeyValuePair parsedHeaders) {
                return (JSONObject) response;
            }

            @Override
            public void onResponse(JSONObject response) {
                callback.onResponse(response, reqTag);
            }

            @Override
            public void onError(ApiError2 error) {
                callback.onError(error, reqTag);
            }
        };

        createVolleyRequest(params, reqUrl, Request.Method.GET, reqTag, listener, "nykaa_base_url");
    }

    /**
     * Behaves the same as fetchJsonFromEndpoint: a GET on the caller's path, with the body passed
     * on as a raw JSONObject.
     */
    public void fetchJsonFromPath(String requestPath, HashMap requestParams, final String reqTag, final ResponseCallback callback) {

        ResponseListener<JSONObject> listener = new ResponseListener<JSONObject>() {

            @Override
            public JSONObject parseNetworkResponse(Object response, KeyValuePair parsedHeaders) {

                return (JSONObject) response;
            }

            @Override
            public void onResponse(JSONObject response) {
                callback.onResponse(response, reqTag);
            }

            @Override
            public void onError(ApiError2 error) {

                callback.onError(error, reqTag);
            }
        };

        createVolleyRequest(requestParams, requestPath, Request.Method.GET, reqTag, listener, "nykaa_base_url");
    }

    /**
     * function to get the offers of the product.
     */
    public void fetchProductOffer(HashMap params, final String reqTag, final ProductDetailPresenter callback) {
        final ResponseListener<OfferDTO> listener = new ResponseListener<OfferDTO>() {
            @Override
            public OfferDTO parseNetworkResponse(Object response, KeyValuePair parsedHeaders) {
                // The full body is deserialised into an OfferDTO with Gson, as in
                // fetchRelatedBundles.
                OfferDTO offerDTO = new Gson().fromJson(response.toString(), new TypeToken<OfferDTO>() {
                }.getType());
                return offerDTO;
            }

            @Override
            public void onResponse(OfferDTO offerDto) {
                // As with bundles, a null presenter is tolerated and the result is dropped.
                if (callback != null) {
                    callback.onResponse(offerDto, reqTag);
                }
            }

            @Override
            public void onError(ApiError2 error) {
                if (callback != null) {
                    callback.onError(error, reqTag);
                }
            }
        };
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = listener;
        requestConfig.params = params;
        requestConfig.url = "/offer/api/v1/product/customer/offer";
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.GET;

        this.createVolleyRequest(requestConfig);
    }

    /**
     * function to get the details of the product.
     */
    public void fetchProductDetails(HashMap params, final String reqTag, final ResponseCallback callback) {

        ResponseListener<Product> listener = new ResponseListener<Product>() {

            @Override
            public Product parseNetworkResponse(Object response, KeyValuePair parsedHeaders) {
                Logger.logDebug("ProductNetworkUtils", "Response  = " + response);
                Product oldProduct = new Product();

                // parseProduct's return value replaces the fresh Product, so the callback gets
                // whatever object the parser returns.
                oldProduct = oldProduct.parseProduct((JSONObject) response);
                return oldProduct;
            }

            @Override
            public void onResponse(Product response) {
                Logger.logDebug("ProductNetworkUtils", "In onResponse");
                try {
                    // If the parsed product is null, reading name throws, the catch swallows it,
                    // and the callback is never called.
                    Logger.logDebug("ProductNetworkUtils", "Name" + response.name);
                    callback.onResponse(response, reqTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiError2 error) {
                Logger.logDebug("ProductNetworkUtils", "In Error");
                callback.onError(error, reqTag);
            }
        };
        createVolleyRequest(params, "/products/details", Request.Method.GET, reqTag, listener, "nykaa_base_url");
    }


    /**
     * fetches the list of stores
     */
    public void fetchStoresList(HashMap reqParams, final String reqTAg, final ProductDetailPresenter presenter) {

        // This endpoint answers with a JSON array, which is passed to the presenter unchanged.
        ResponseListener<JSONArray> listener = new ResponseListener<JSONArray>() {

            @Override
            public JSONArray parseNetworkResponse(Object response, KeyValuePair parsedHeaders) {
                return (JSONArray) response;
            }

            @Override
            public void onResponse(JSONArray response) {
                presenter.onResponse(response, reqTAg);
            }

            @Override
            public void onError(ApiError2 error) {
                presenter.onError(error, reqTAg);
            }
        };
        createVolleyRequest(reqParams, "/store_api/v1/getStoresList", Request.Method.GET, reqTAg, listener, "nykaa_base_url");
    }

    /**
     * function to get all products, flagged with whether the user is a pro customer.
     */
    public void fetchAllProducts(HashMap params, final String reqTag, final ResponseCallback callback) {

        ResponseListener<JSONObject> listener = new ResponseListener<JSONObject>() {

            @Override
            public JSONObject parseNetworkResponse(Object response, KeyValuePair parsedHeaders) {

                return (JSONObject) response;
            }

            @Override
            public void onResponse(JSONObject response) {
                callback.onResponse(response, reqTag);
            }

            @Override
            public void onError(ApiError2 error) {
                callback.onError(error, reqTag);
            }
        };

        // Reads the user's pro flag from the user preferences, defaulting to an empty string.
        String proCustomer = NKUtils.getUserPrefs(context).getString("com.fsn.nykaa.model.objects.User.proCustomer", "");
        if (!TextUtils.isEmpty(proCustomer)) {
            // Only "1", compared case-insensitively, sends pro=true. Empty, missing or any other
            // stored value sends pro=false. This is written into the caller's own params map.
            if ("1".equalsIgnoreCase(proCustomer)) {
                params.put("pro", "true");
            } else {
                params.put("pro", "false");
            }
        } else {
            params.put("pro", "false");
        }

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "/apis/v4/product.getAllTS";
        requestConfig.method = Request.Method.GET;
        // Here the request tag is set on the RequestConfig.
        requestConfig.reqTag = reqTag;
        requestConfig.params = params;
        requestConfig.listener = listener;
        requestConfig.contentType = "application/json; charset=UTF-8";
        this.createVolleyRequest(requestConfig);

    }

    public void fetchRecommendations(String productId, final SingleEmitter emitter) {
        ResponseListener<ArrayList<Product>> listener = new ResponseListener<ArrayList<Product>>() {
            @Override
            public ArrayList<Product> parseNetworkResponse(Object response, KeyValuePair parsedHeaders) {
                // Starts empty, so a non-object body or one without a "products" array yields an
                // empty list, never null.
                ArrayList<Product> recommendedProducts = new ArrayList<>();

                if (response instanceof JSONObject) {
                    JSONObject responseObject = ((JSONObject) response);

                    if (responseObject.has("products")) {
                        JSONArray recProductsArray = responseObject.optJSONArray("products");

                        if (recProductsArray != null && recProductsArray.length() >= 1) {
                            for (int i = 0; i < recProductsArray.length(); i++) {
                                Product recommendation = new Product();
                                recommendation.parseProduct(recProductsArray.optJSONObject(i));
                                recommendedProducts.add(recommendation);
                            }
                        }
                    }
                }

                return recommendedProducts;
            }

            @Override
            public void onResponse(ArrayList<Product> response) {
                // A disposed emitter means the subscriber has gone away, so late results and
                // errors are dropped.
                if (emitter != null && !emitter.isDisposed()) {
                    // An empty recommendation list is reported as an error, so subscribers get
                    // either a non-empty list or a failure.
                    if (response != null && response.size() > 0) {
                        emitter.onSuccess(response);
                    } else {
                        emitter.onError(new Exception());
                    }
                }
            }

            @Override
            public void onError(ApiError2 error) {
                if (emitter != null && !emitter.isDisposed()) {
                    // Wraps the API error's message in a plain Exception for the Rx stream.
                    emitter.onError(new Exception(error.getMessage2()));
                }
            }
        };

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = listener;
        requestConfig.params = null;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "/products/recommendations/list";
        requestConfig.method = Request.Method.GET;

        this.createVolleyRequest(requestConfig);
    }

    public void fetchStockMessage(HashMap params, final String reqTag, final ResponseCallback callback) {

        ResponseListener<ProductQuantity> listener = new ResponseListener<ProductQuantity>() {

            @Override
            public ProductQuantity parseNetworkResponse(Object response, KeyValuePair parsedHeaders) {
                Logger.logDebug("ProductNetworkUtils", "Response  = " + response);
                // The body must be a JSONObject; ProductQuantity is built directly from it.
                ProductQuantity productQuantity = new ProductQuantity((JSONObject) response);
                return productQuantity;
            }

            @Override
            public void onResponse(ProductQuantity response) {
                Logger.logDebug("ProductNetworkUtils", "In onResponse");
                try {
                    callback.onResponse(response, reqTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiError2 error) {
                Logger.logDebug("ProductNetworkUtils", "In Error");
                callback.onError(error, reqTag);
            }
        };
        // Stock messages are requested with POST on the "nykaa_base_url" base.
        createVolleyRequest(params, "/products/fetch_stock_message", Request.Method.POST, reqTag, listener, "nykaa_base_url");
    }

}
