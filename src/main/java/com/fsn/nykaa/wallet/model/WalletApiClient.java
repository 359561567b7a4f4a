/*
 * Sends four wallet calls (details, transaction history, wallet load and payment verification) and
 * turns each JSON reply into a model object. Each public method builds its params or body and
 * wraps the caller's ApiResponseListener in a ResponseListener. It then fills a RequestConfig
 * aimed at the api_gateway_url base and hands it to the inherited createVolleyRequest. Each inner
 * listener's parseNetworkResponse delegates to one of the private parsers, and its onResponse
 * casts the parsed value back and reports success. A null parse result and an ApiError2 both reach
 * the caller's onError with the same reqTag. The class keeps no fields of its own, so calls share
 * no state beyond the inherited manager.
 */
package com.fsn.nykaa.wallet.model;

import android.content.Context;

import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.MyWalletUserData;
import com.fsn.nykaa.model.objects.OffersImageData;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;
import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.RequestConfig;
import com.fsn.nykaa.wallet.model.data.TransactionHistoryData;
import com.fsn.nykaa.wallet.model.data.WalletDetailsData;
import com.fsn.nykaa.wallet.model.data.WalletFlags;
import com.fsn.nykaa.wallet.model.data.WalletMessages;
import com.fsn.nykaa.wallet.model.data.WalletTransactionData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WalletApiClient extends VolleyRequestManager {

    /**
     * Passes the context straight to the request manager base class; this client adds no setup of
     * its own.
     */
    public WalletApiClient(Context context) {
        super(context);
    }



    /**
     * Asks for the wallet's parameters together with the user's balances and reports them as a
     * WalletDetailsData. bucketDetails is always sent as "true", and isRewardsRequired is written
     * as the text "true" or "false". So passing false sends isRewardRequired=false rather than
     * leaving the key out.
     */
    public void fetchWalletDetails(
            boolean isRewardsRequired,
            String reqTag,
            final ApiResponseListener listener
    ) {

        HashMap<String, String> params = new HashMap<>();
        params.put("bucketDetails", "true");
        params.put("isRewardRequired", isRewardsRequired ? "true" : "false");

        // The listener parameter is final because this anonymous class captures it. reqTag is
        // captured the same way and is echoed on every success and error, so the caller can tell
        // overlapping requests apart.
        NykaaNetworkRequest.ResponseListener walletDetailsListener = new NykaaNetworkRequest.ResponseListener() {

            @Override
            public void onResponse(Object data) {
                handleResult((WalletDetailsData) data);
            }

            private void handleResult(WalletDetailsData walletDetailsData) {
                // parseWalletDetails gives null only when the reply is not a JSONObject. That case
                // is reported as an error with empty code, message and title and with no response
                // or handler.
                if (walletDetailsData != null) {
                    listener.onSuccess(walletDetailsData, reqTag);
                } else {
                    listener.onError("", "", null, reqTag, "", null);
                }
            }

            @Override
            public WalletDetailsData parseNetworkResponse(Object responseObj, KeyValuePair headers) {

                return parseWalletDetails(responseObj);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                // Flattens the ApiError2 into the listener's six arguments. The numeric code
                // becomes text by string concatenation, so code 401 arrives as "401".
                listener.onError(error.getCode() + "",error.getMessage2(),error.getResponse(),reqTag,error.getTitle(),error.getErrorHandler());
            }
        };

        RequestConfig walletDetailsReq = new RequestConfig();
        walletDetailsReq.baseUrlRequestTag = "api_gateway_url";
        walletDetailsReq.url = "vault/system/info/getVaultParamsWithUserDetails";
        // The flags go in as params rather than as a JSON body, unlike loadWallet.
        walletDetailsReq.params = params;
        walletDetailsReq.method = 1;
        walletDetailsReq.reqTag = reqTag;
        walletDetailsReq.listener = walletDetailsListener;
        walletDetailsReq.contentType = "application/json; charset=UTF-8";
        // Only queues the request. Results come back later through walletDetailsListener, not as a
        // return value of this method.
        createVolleyRequest(walletDetailsReq);
    }


    /**
     * Pages through wallet transactions of one vault type. For example, page 2 with count 10 goes
     * out as page=2 and count=10. The fixed status param means only transactions marked success
     * are asked for.
     */
    public void fetchTransactions(int pageNo, int count,String walletType, String reqTag, final ApiResponseListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", pageNo + "");
        params.put("count", count + "");
        params.put("vaultType", walletType);
        params.put("status", "success");

        NykaaNetworkRequest.ResponseListener transactionListener = new NykaaNetworkRequest.ResponseListener() {

            @Override
            public void onResponse(Object data) {
                handleResult((WalletTransactionData) data);
            }

            private void handleResult(WalletTransactionData trxnList) {
                // parseTransactionHistory builds a WalletTransactionData for any reply. So an
                // empty or non-JSON body arrives here as an object with no rows set, rather than
                // as null.
                if (trxnList != null) {
                    listener.onSuccess(trxnList, reqTag);
                } else {
                    listener.onError("", "", null, reqTag, "", null);
                }
            }

            @Override
            public WalletTransactionData parseNetworkResponse(Object responseObj, KeyValuePair headers) {

                return parseTransactionHistory(responseObj);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(error.getCode() + "",error.getMessage2(),error.getResponse(),reqTag,error.getTitle(),error.getErrorHandler());
            }
        };

        RequestConfig transactionReq = new RequestConfig();
        transactionReq.baseUrlRequestTag = "api_gateway_url";
        transactionReq.url = "vault/transaction/info";
        transactionReq.params = params;
        transactionReq.method = 0;
        transactionReq.reqTag = reqTag;
        transactionReq.listener = transactionListener;
        transactionReq.contentType = "application/json; charset=UTF-8";
        createVolleyRequest(transactionReq);
    }

    /**
     * Sends the caller's JSONObject as the request body without checking it, so its shape is up to
     * the caller. The reply is reported as an Order. Any JSON object reply counts as success,
     * unlike verifyPayment, which also needs a payment status.
     */
    public void loadWallet(JSONObject body, String reqTag, final ApiResponseListener listener) {

        NykaaNetworkRequest.ResponseListener loadWalletResponse = new NykaaNetworkRequest.ResponseListener() {

            @Override
            public void onResponse(Object data) {
                handleResult((Order) data);
            }

            private void handleResult(Order order) {
                if (order != null) {
                    listener.onSuccess(order, reqTag);
                } else {
                    listener.onError("", "", null, reqTag, "", null);
                }
            }

            @Override
            public Order parseNetworkResponse(Object responseObj, KeyValuePair headers) {

                return parseOrder(responseObj);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(error.getCode() + "",error.getMessage2(),error.getResponse(),reqTag,error.getTitle(),error.getErrorHandler());
            }
        };

        RequestConfig loadWalletReq = new RequestConfig();
        loadWalletReq.baseUrlRequestTag = "api_gateway_url";
        loadWalletReq.url = "/vault/loadWallet";
        // jsonBody is set instead of params, so this is the only call in this class that posts a
        // JSON document.
        loadWalletReq.jsonBody = body;
        loadWalletReq.method = 1;
        loadWalletReq.reqTag = reqTag;
        loadWalletReq.listener = loadWalletResponse;
        loadWalletReq.contentType = "application/json; charset=UTF-8";
        createVolleyRequest(loadWalletReq);
    }

    /**
     * Asks for the outcome of a payment on orderId. An Order is reported only when it carries a
     * payment status. A reply without one goes to onError with empty fields, the same as a
     * non-JSON reply.
     */
    public void verifyPayment(String orderId, String reqTag,
                              final ApiResponseListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);

        NykaaNetworkRequest.ResponseListener orderValidResponse = new NykaaNetworkRequest.ResponseListener() {

            @Override
            public void onResponse(Object data) {
                handleResult((Order) data);
            }

            private void handleResult(Order order) {
                if (order != null) {
                    listener.onSuccess(order, reqTag);
                } else {
                    listener.onError("", "", null, reqTag, "", null);
                }
            }

            @Override
            public Order parseNetworkResponse(Object responseObj, KeyValuePair headers) {
                return parseValidOrder(responseObj);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(error.getCode() + "",error.getMessage2(),error.getResponse(),reqTag,error.getTitle(),error.getErrorHandler());
            }
        };

        RequestConfig orderReq = new RequestConfig();
        orderReq.baseUrlRequestTag = "api_gateway_url";
        orderReq.url = "/vault/payment/response";
        orderReq.params = params;
        orderReq.method = 1;
        orderReq.reqTag = reqTag;
        orderReq.listener = orderValidResponse;
        orderReq.contentType = "application/json; charset=UTF-8";
        createVolleyRequest(orderReq);
    }


    // An order only counts as valid once it carries a payment status.
    private Order parseValidOrder(Object responseObj) {
        Order order = null;
        if (responseObj instanceof JSONObject) {
            JSONObject trxnObj = (JSONObject) responseObj;
            // The Order is built from the whole reply before the check. When its
            // getPaymentStatus() is null the object is dropped and null is returned, which
            // verifyPayment reports as an error.
            order = new Order(trxnObj);
            if (order.getPaymentStatus() == null)
                order = null;
        }
        return order;
    }

    /**
     * Returns null only for a reply that is not a JSONObject. Any JSON object becomes an Order,
     * even one holding none of the fields Order reads.
     */
    private Order parseOrder(Object responseObj) {
        Order data = null;
        if (responseObj instanceof JSONObject) {
            JSONObject obj = (JSONObject) responseObj;
            data = new Order(obj);
        }
        return data;
    }


    /**
     * Never returns null. A JSON reply sets totalPages (0 when missing) and a list holding one
     * TransactionHistoryData per dataList entry, in server order. A non-JSON reply leaves both
     * unset.
     */
    private WalletTransactionData parseTransactionHistory(Object responseObj) {
        WalletTransactionData walletTransactionData = new WalletTransactionData();
        ArrayList<TransactionHistoryData> dataList = new ArrayList<>();
        JSONObject jsonObject=null;
        if (responseObj instanceof JSONObject) {
            jsonObject = (JSONObject) responseObj;
        }

        if (jsonObject != null) {
            walletTransactionData.setTotalPages(jsonObject.optInt("totalPages"));

            JSONArray array = jsonObject.optJSONArray("dataList");
            // A missing or empty dataList still yields an empty list rather than no list, so the
            // caller sees zero rows.
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    TransactionHistoryData trxnData = new TransactionHistoryData();
                    // amount is read as an int with 0 as the default, so a fractional value is
                    // truncated: 99.5 becomes 99. The other fields fall back to empty strings.
                    trxnData.setTransactionAmount(obj.optInt("amount", 0));
                    trxnData.setAmountAddedBy(obj.optString("addedBy", ""));
                    // created is stored as the raw string; no date parsing happens here.
                    trxnData.setCreatedDateInMillis(obj.optString("created", ""));
                    trxnData.setCustomerId(obj.optString("customerId", ""));
                    trxnData.setDebitOrCredit(obj.optString("transactionDirection", ""));
                    trxnData.setDescriptionTop(obj.optString("title", ""));
                    trxnData.setDescriptionBottom(obj.optString("description", ""));
                    trxnData.setTransactionType(obj.optString("transactionType",""));
                    dataList.add(trxnData);
                }
            }

            walletTransactionData.setTransactionHistoryData(dataList);
        }

        return walletTransactionData;
    }


    /**
     * Returns null only when the reply is not a JSONObject. Otherwise it returns a
     * WalletDetailsData even if every section is absent. Each block under vaultExtraParamsMap, and
     * userDetailsDTO, is read only when present. A missing block leaves the matching field unset
     * rather than filled with defaults.
     */
    private WalletDetailsData parseWalletDetails(Object responseObj) {

        JSONObject jsonObject=null;
        if (responseObj instanceof JSONObject) {
            jsonObject = (JSONObject) responseObj;
        }
        WalletDetailsData walletDetailsData=null;
        if (jsonObject != null) {

            walletDetailsData = new WalletDetailsData();
            JSONObject vaultParamsMap = jsonObject.optJSONObject("vaultExtraParamsMap");
            if (vaultParamsMap != null) {
                JSONArray walletPaymentMethods = vaultParamsMap.optJSONArray("available_payment_methods");
                if (walletPaymentMethods != null) {

                    // Each entry is added as a string, in array order. The list is set even when
                    // the array is empty, giving an empty list rather than none.
                    ArrayList<String> walletPaymentMethodList = new ArrayList<>();
                    for (int i = 0; i < walletPaymentMethods.length(); i++) {
                        String paymentVal = walletPaymentMethods.optString(i, "");
                        walletPaymentMethodList.add(paymentVal);
                    }

                    walletDetailsData.setWalletPaymentMethods(walletPaymentMethodList);
                }

                JSONObject currencyNames = vaultParamsMap.optJSONObject("currency_names");
                if (currencyNames != null) {
                    // The wallet and promotion names fall back to fixed titles when their keys are
                    // absent. payment_method has no given default, so optString returns an empty
                    // string when it is missing.
                    walletDetailsData.setNykaaCashTitle(currencyNames.optString("wallet", "Acme Cash"));
                    walletDetailsData.setRewardTitle(currencyNames.optString("promotion", "Acme Rewards"));
                    walletDetailsData.setWalletTitle(currencyNames.optString("payment_method"));
                }

                JSONObject rewardMap = vaultParamsMap.optJSONObject("nykaa_rewards");
                if (rewardMap != null) {
                    // multiplier defaults to 0 when the key is missing.
                    walletDetailsData.setRewardMultiplier(rewardMap.optInt("multiplier"));
                }

                JSONObject flags = vaultParamsMap.optJSONObject("flags");
                if (flags != null) {
                    JSONObject flagsData = flags.optJSONObject("android");
                    if (flagsData != null) {
                        // Only the android sub-object under flags is read; any other keys there
                        // are ignored. Each of the three flags defaults to 0 when absent.
                        WalletFlags walletFlags = new WalletFlags();
                        walletFlags.setLoadMoney(flagsData.optInt("load_wallet", 0));
                        walletFlags.setRedeemMoney(flagsData.optInt("redeem_wallet", 0));
                        walletFlags.setViewTransaction(flagsData.optInt("view_transaction", 0));

                        // The multimodal_payment block is optional. Without it, the COD and
                        // prepaid flags keep whatever WalletFlags starts with.
                        JSONObject multimodalData = flagsData.optJSONObject("multimodal_payment");
                        if(multimodalData!=null){
                            walletFlags.setCODEnabled(multimodalData.optInt("cod"));
                            walletFlags.setCODEnabled( multimodalData.optInt("cod",0));
                            walletFlags.setPrepaidEnabled(multimodalData.optInt("prepaid",0));
                        }


                        // WalletFlags is attached only when flags.android exists; otherwise the
                        // wallet flags field of WalletDetailsData is left unset.
                        walletDetailsData.setWalletFlags(walletFlags);
                    }
                }

                JSONObject messagesJson = vaultParamsMap.optJSONObject("messages");
                if (messagesJson != null) {

                    WalletMessages walletMessages = new WalletMessages();
                    // Only load_payment_blocked has an explicit empty default. The three limit
                    // messages use optString without one, which also yields an empty string when
                    // the key is absent.
                    walletMessages.setLoadWalletMessage(messagesJson.optString("load_payment_blocked", ""));
                    walletMessages.setCashLimitWallet(messagesJson.optString("cash_limit_my_wallet"));
                    walletMessages.setCashLimitCheckout(messagesJson.optString("cash_limit_checkout"));
                    walletMessages.setTransactionLimitCheckout(messagesJson.optString("transaction_limit_checkout"));
                    walletDetailsData.setWalletMessages(walletMessages);
                }

                JSONArray offersList = vaultParamsMap.optJSONArray("offer_image");
                if (offersList != null) {
                    ArrayList<OffersImageData> imageDataList = new ArrayList<>();
                    for (int i = 0; i < offersList.length(); i++) {
                        JSONObject offersImageObj = offersList.optJSONObject(i);
                        OffersImageData offersImageData = new OffersImageData();
                        // Offers keep their array position. aspect_ratio defaults to 0.0 when
                        // absent, and the other fields default to empty strings.
                        offersImageData.setImageUrl(offersImageObj.optString("image_link", ""));
                        offersImageData.setOfferLink(offersImageObj.optString("link", ""));
                        offersImageData.setAspectRatio(offersImageObj.optDouble("aspect_ratio", 0));
                        offersImageData.setName(offersImageObj.optString("name", ""));
                        imageDataList.add(offersImageData);
                    }

                    walletDetailsData.setImageDataList(imageDataList);
                }

                JSONObject loadLimits = vaultParamsMap.optJSONObject("limits");
                if (loadLimits != null) {
                    // Each limit defaults to 0 when missing. For example, a limits object holding
                    // only maximum_load of 10000 leaves the average, minimum and wallet limits at
                    // 0.
                    walletDetailsData.setMaxLoadAmt(loadLimits.optInt("maximum_load"));
                    walletDetailsData.setAvgLoadAmt(loadLimits.optInt("average_load"));
                    walletDetailsData.setMinLoadAmt(loadLimits.optInt("minimum_load"));
                    walletDetailsData.setMaxWalletLimit(loadLimits.optInt("wallet_limit"));
                }
            }

            JSONObject userDetailsDto = jsonObject.optJSONObject("userDetailsDTO");
            if (userDetailsDto != null) {

                // A userDetailsDTO without a user object still attaches an empty MyWalletUserData.
                // So a user object is set whenever the DTO is present.
                JSONObject userInfo = userDetailsDto.optJSONObject("user");
                MyWalletUserData userData = new MyWalletUserData();
                if (userInfo != null) {
                    userData.setCustomerId(userInfo.optString("customerId", ""));
                    userData.setUserName(userInfo.optString("name", ""));
                    userData.setCashBalance(userInfo.optDouble("walletBalance", 0));
                    userData.setWalletNumber(userInfo.optString("walletNumber", ""));
                    userData.setRewardBalance(userInfo.optDouble("rewardBalance", 0));
                }

                walletDetailsData.setWalletUserData(userData);
                // totalBalance is read from the DTO level, not from the user object, and is 0.0
                // when missing. It is kept separately from the cash and reward balances read
                // above.
                walletDetailsData.setWalletBalance(userDetailsDto.optDouble("totalBalance", 0));
            }
        }


        // Null here means the reply was not a JSON object; handleResult turns that into an error
        // for the caller.
        return walletDetailsData;
    }

}
