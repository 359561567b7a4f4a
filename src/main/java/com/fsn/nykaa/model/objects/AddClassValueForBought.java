/*
 * Holds checkout values in static fields, shared across the process, with the same layout as
 * AddClassValue but with its own separate copies. It adds the chk_customerbought list. Static
 * getters read the values. The instance setters for the JSON arrays and strings assign the static
 * fields through this, so every instance shares them.
 */
package com.fsn.nykaa.model.objects;

import com.payu.india.Model.CardStatus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class AddClassValueForBought {

    private static JSONArray ComboJsonArray, customeJsonArray;
    private static String product_Category_ids_st;
    private static String product_SKU_st;

    /**
     * Hands out the live list rather than a copy.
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

    public  static ArrayList<String> getchk_customerbought() {
        return chk_customerbought;
    }



    /**
     * Each call appends one entry. Duplicates are kept and nothing here removes entries.
     */
    public  static void setBinDetails(String Bin) {
        BinDetail.add(Bin);
    }
    public  static ArrayList<String> BinDetail= new ArrayList<String >();

    /**
     * Appends to chk_customerbought in the same way setBinDetails does, so values pile up with
     * duplicates.
     */
    public  static void setchk_customerbought(String Bin) {
        chk_customerbought.add(Bin);
    }
    public  static ArrayList<String> chk_customerbought= new ArrayList<String >();

    /**
     * Stores the given map itself, so changes made by the caller afterwards stay visible to every
     * reader.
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
