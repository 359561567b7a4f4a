/*
 * Keeps checkout values in static fields that are shared by the whole process: two JSON arrays,
 * category ids, SKU, a device IP string, a map of CardStatus per bank, and a list of BIN strings.
 * The getters are static and need no instance. Most of the setters are instance methods that
 * assign the static fields through this, so a write from any instance replaces the one shared
 * value.
 */
package com.fsn.nykaa.model.objects;

import com.payu.india.Model.CardStatus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class AddClassValue {

    private static JSONArray ComboJsonArray, customeJsonArray;


    private static String product_Category_ids_st;
    private static String product_SKU_st;

    /**
     * Returns the live list, so changes a caller makes to it are seen by every later reader.
     */
    public static ArrayList<String> getBinDetails() {
        return BinDetail;
    }

    public static JSONArray getComboJsonArray() {
        return ComboJsonArray;
    }

    private static String product_device_ip_st;

    public static HashMap<String, CardStatus> getIssuingBankDownStatus() {
        return issuingBankStatus;
    }

    public static HashMap<String, CardStatus> issuingBankStatus = new HashMap<String, CardStatus>();


    /**
     * Appends and never replaces, so the list keeps growing and keeps duplicates. A second call
     * with the same BIN stores it twice.
     */
    public  static void setBinDetails(String Bin) {
        BinDetail.add(Bin);
    }
    public  static ArrayList<String> BinDetail= new ArrayList<String >();
    /**
     * Replaces the map reference instead of copying it, so later changes to the caller's map show
     * through getIssuingBankDownStatus.
     */
    public static void  setIssuingBankDownStatus(HashMap<String, CardStatus> issueBankStatus) {
        issuingBankStatus = issueBankStatus;
    }
    public void setComboJsonArray(JSONArray ComboJsonArray) {
        this.ComboJsonArray = ComboJsonArray;
    }
    public static JSONArray getcustomeJsonArray() {
        return customeJsonArray;
    }
    public void setcustomeJsonArray(JSONArray customeJsonArray) {
        this.customeJsonArray = customeJsonArray;
    }
    public static  String getproduct_Category_ids_st() {
        return product_Category_ids_st;
    }
    public void setproduct_Category_ids_st(String product_Category_ids_st) {
        this.product_Category_ids_st = product_Category_ids_st;
    }
    public static String getproduct_SKU_st() {
        return product_SKU_st;
    }
    public void setproduct_SKU_st(String product_SKU_st) {
        this.product_SKU_st = product_SKU_st;
    }
    public static String getproduct_device_ip_st() {
        return product_device_ip_st;
    }
    public void setproduct_device_ip_st(String product_device_ip_st) {
        this.product_device_ip_st = product_device_ip_st;
    }
}
