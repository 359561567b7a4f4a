/*
 * Models one delivery address and converts it to and from several forms. JSON is parsed by the
 * JSONObject constructor, setUpUserData or setUpCartData. SharedPreferences are written by
 * appendChanges and read back by pullAddressData under keys suffixed with the AddressType name. A
 * Parcel is written by writeToParcel and read by the private Parcel constructor in the same field
 * order. appendData produces a request map, and there are plain-text and HTML display strings. The
 * delivery-estimate and order-error fields travel through the Parcel but are never saved to
 * preferences.
 */
package com.fsn.nykaa.model.objects;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.models.data.PakkaPromiseDeliveryEstPinCode;
import com.fsn.nykaa.checkout_v2.revamp_mvvm.main.fragment.AddEditAddressFragment;
import com.fsn.nykaa.util.Logger;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class Address implements Parcelable, Serializable
{

    /**
     * Base keys for the ten persisted values. getPreferenceKey appends the AddressType name, so
     * one address of each type can be stored side by side in the same preferences.
     */
    private static final String PREF_KEY_ADDRESS_ID  = "com.fsn.nykaa.model.objects.Address.addressId";
    private static final String PREF_KEY_FIRST_NAME  = "com.fsn.nykaa.model.objects.Address.firstName";
    private static final String PREF_KEY_LAST_NAME   = "com.fsn.nykaa.model.objects.Address.lastName";
    private static final String PREF_KEY_STREET      = "com.fsn.nykaa.model.objects.Address.street";
    private static final String PREF_KEY_PINCODE     = "com.fsn.nykaa.model.objects.Address.pincode";
    private static final String PREF_KEY_CITY        = "com.fsn.nykaa.model.objects.Address.city";
    private static final String PREF_KEY_STATE       = "com.fsn.nykaa.model.objects.Address.state";
    private static final String PREF_KEY_COUNTRY     = "com.fsn.nykaa.model.objects.Address.country";
    private static final String PREF_KEY_MOBILE      = "com.fsn.nykaa.model.objects.Address.mobile";
    private static final String PREF_KEY_REGION_ID   = "com.fsn.nykaa.model.objects.Address.regionId";

    /**
     * Picks which key set an address uses and is parcelled by its name. Renaming a constant
     * changes the keys, so values stored under the old name are no longer found.
     */
    public enum AddressType
    {
        CustomerAddress, QuoteAddress
    }

    /**
     * Gson maps the nine annotated core fields to these JSON names; the remaining fields carry no
     * annotations.
     */
    @SerializedName ("entity_id")
    @Expose
    private String addressId;

    @SerializedName ("firstname")
    @Expose
    private String firstName;

    @SerializedName ("lastname")
    @Expose
    private String lastName;

    @SerializedName ("street")
    @Expose
    private String street;

    @SerializedName ("postcode")
    @Expose
    private String pincode;

    @SerializedName ("city")
    @Expose
    private String city;

    @SerializedName ("region")
    @Expose
    private String state;

    @SerializedName ("country_id")
    @Expose
    private String country;

    @SerializedName ("telephone")
    @Expose
    private String mobile;

    /**
     * Not annotated for Gson. appendChanges and writeToParcel both call name() on it, so it must
     * be set before either runs.
     */
    private AddressType addressType;
    /**
     * Both default to 0, and optInt also gives 0 when the JSON key is missing.
     */
    private int         regionId;
    private int         isDefault;


    /**
     * Filled by setDeliveryEstimates or setDeliveryEstimate; until then they stay false and null.
     */
    private boolean isPakkaPromiseEligible;
    private String pakkaPromiseTitle;
    private String pakkaPromiseDesc;
    private String pakkaPromiseTncUrl;
    private String deliveryEstimateObj;

    /**
     * orderErrorMsg is assigned only when the incoming message is non-empty, so an earlier message
     * survives a later parse without one. errorCode is 0 unless an error object supplies it.
     */
    private String orderErrorMsg;
    private int errorCode;


    /**
     * Puts a line break before every occurrence of the landmark prefix so the landmark shows on
     * its own line. For example, "12 Main Rd" followed by the prefix and "Near Park" becomes "12
     * Main Rd<br>" followed by the prefix and "Near Park". An empty or null street is returned
     * unchanged.
     */
    private String getFinalStreet(){
        if(!TextUtils.isEmpty(street) && (street.contains(AddEditAddressFragment.LANDMARK_PREFIX))){
            return street.replace(AddEditAddressFragment.LANDMARK_PREFIX,"<br>"+AddEditAddressFragment.LANDMARK_PREFIX);
        }
        return street;
    }

    /**
     * Joins the base key and the type with a dot. For example, PREF_KEY_CITY with "QuoteAddress"
     * gives "com.fsn.nykaa.model.objects.Address.city.QuoteAddress".
     */
    public static String getPreferenceKey(String key, String type)
    {
        return key + "." + type;
    }


    /**
     * org.json's optString turns a JSON null into the text "null", so this maps that text, in any
     * letter case, to "". A missing key also yields "". The method therefore never returns null.
     */
    private String getStringValue(JSONObject jsonObject, String key)
    {
        String value = jsonObject.optString(key, "");
        if(value.equalsIgnoreCase("null"))
        {
            value = "";
        }
        return value;
    }

    /**
     * An empty or missing stored id means nothing was saved for this type, and the method returns
     * null. Otherwise every string falls back to "" and regionId falls back to 0. isDefault and
     * the delivery and error fields stay at their defaults because appendChanges never stores
     * them.
     */
    public static Address pullAddressData(SharedPreferences preferences, AddressType addresstype)
    {
        String type = addresstype.name();

        String addressId = preferences.getString(getPreferenceKey(PREF_KEY_ADDRESS_ID, type), "");
        if (addressId.length() == 0)
        {
            return null;
        }

        Address address = new Address(addresstype);
        address.setAddressId(addressId);
        address.setFirstName(preferences.getString(getPreferenceKey(PREF_KEY_FIRST_NAME, type), ""));
        address.setLastName(preferences.getString(getPreferenceKey(PREF_KEY_LAST_NAME, type), ""));
        address.setStreet(preferences.getString(getPreferenceKey(PREF_KEY_STREET, type), ""));
        address.setCity(preferences.getString(getPreferenceKey(PREF_KEY_CITY, type), ""));
        address.setState(preferences.getString(getPreferenceKey(PREF_KEY_STATE, type), ""));
        address.setCountry(preferences.getString(getPreferenceKey(PREF_KEY_COUNTRY, type), ""));
        address.setPincode(preferences.getString(getPreferenceKey(PREF_KEY_PINCODE, type), ""));
        address.setMobile(preferences.getString(getPreferenceKey(PREF_KEY_MOBILE, type), ""));
        address.setRegionId(preferences.getInt(getPreferenceKey(PREF_KEY_REGION_ID, type), 0));

        return address;
    }

    /**
     * Reads the nested "deliveryEstimates" object. If it is absent, the four fields keep their
     * previous values rather than being reset.
     */
    private void setDeliveryEstimates(JSONObject jsonObject)
    {
        if(jsonObject != null)
        {
            JSONObject deliveryEstimateObj = jsonObject.optJSONObject("deliveryEstimates");
            if(deliveryEstimateObj != null)
            {
                setIsPakkaPromiseEligible(deliveryEstimateObj.optBoolean("isEligible", false));
                setPakkaPromiseTitle(deliveryEstimateObj.optString("title", ""));
                setPakkaPromiseDesc(deliveryEstimateObj.optString("desc", ""));
                setPakkaPromiseTncUrl(deliveryEstimateObj.optString("termsAndConditionsUrl", ""));
            }
        }
    }

    private void setIsPakkaPromiseEligible(boolean isPakkaPromiseEligible) {
        this.isPakkaPromiseEligible = isPakkaPromiseEligible;
    }

    private void setOrderErrorMsg(String orderErrorMsg) {
        this.orderErrorMsg = orderErrorMsg;
    }

    private void setPakkaPromiseDesc(String pakkaPromiseDesc) {
        this.pakkaPromiseDesc = pakkaPromiseDesc;
    }

    private void setPakkaPromiseTitle(String pakkaPromiseTitle) {
        this.pakkaPromiseTitle = pakkaPromiseTitle;
    }

    private void setPakkaPromiseTncUrl(String pakkaPromiseTncUrl) {
        this.pakkaPromiseTncUrl = pakkaPromiseTncUrl;
    }

    /**
     * Accepts only a non-null address whose id and first name are both non-empty. A freshly
     * constructed address fails because its id is still null.
     */
    public static boolean validateSavedAddress(Address address)
    {
        return (address != null && null != address.getAddressId() && address.getAddressId().length() != 0
                && address.getFirstName().length() != 0);
    }

    /**
     * Writes the same ten keys that pullAddressData reads. It only stages them in the editor, so
     * the caller must apply or commit.
     */
    public void appendChanges(SharedPreferences.Editor editor)
    {
        String type = addressType.name();
        editor.putString(getPreferenceKey(PREF_KEY_ADDRESS_ID, type), addressId);
        editor.putString(getPreferenceKey(PREF_KEY_FIRST_NAME, type), firstName);
        editor.putString(getPreferenceKey(PREF_KEY_LAST_NAME, type), lastName);
        editor.putString(getPreferenceKey(PREF_KEY_STREET, type), street);
        editor.putString(getPreferenceKey(PREF_KEY_PINCODE, type), pincode);
        editor.putString(getPreferenceKey(PREF_KEY_CITY, type), city);
        editor.putString(getPreferenceKey(PREF_KEY_STATE, type), state);
        editor.putString(getPreferenceKey(PREF_KEY_COUNTRY, type), country);
        editor.putString(getPreferenceKey(PREF_KEY_MOBILE, type), mobile);
        editor.putInt(getPreferenceKey(PREF_KEY_REGION_ID, type), regionId);
    }

    /**
     * Fills request parameters, with region_id sent as text (7 becomes "7"). address_id is added
     * only when non-empty, so a new address goes out without an id.
     */
    public void appendData(HashMap<String, String> hm)
    {
        hm.put("address_firstname", getFirstName());
        hm.put("street", getStreet());
        hm.put("country", getCountry());
        hm.put("state", getState());
        hm.put("city", getCity());
        hm.put("postcode", getPincode());
        hm.put("address_lastname", getLastName());
        hm.put("contact_number", getMobile());
        hm.put("region_id", Integer.toString(getRegionId()));
        if (null != getAddressId() && getAddressId().length() > 0)
            hm.put("address_id", getAddressId());
    }

    /**
     * HTML for display: the name in bold, then the street with landmark breaks, then "city -
     * pincode, state country", then the mobile number in bold.
     */
    public String displayAddress()
    {
        return "<b>" + firstName + " " + lastName + "</b>" + "<br>" + getFinalStreet() + "<br>"
                + city + " - " + pincode + ", " + state +" " + country + "<br>" + "<b>" + mobile
                + "</b>";
    }

    /**
     * This takes an Address and compares the fields in order, stopping at the first mismatch.
     * addressId, state and addressType are not compared, so two addresses that differ only in
     * those fields count as equal.
     */
    public boolean equals(Address addr)
    {
        if (!addr.getFirstName().equals(firstName))
            return false;

        if (!addr.getLastName().equals(lastName))
            return false;

        if (!addr.getMobile().equals(mobile))
            return false;

        if (!addr.getStreet().equals(street))
            return false;

        if (!addr.getCity().equals(city))
            return false;

        if (addr.getRegionId() != regionId)
            return false;

        if (!addr.getCountry().equals(country))
            return false;

        if (!addr.getPincode().equals(pincode))
            return false;

        if (addr.getIsDefault() != isDefault)
            return false;

        return true;
    }

    /**
     * Plain-text form that uses the raw street, with no landmark break, and leaves out the name,
     * country and mobile.
     */
    public String getAddress()
    {
        return street + "\n" + city + " - " + pincode + "\n" + state;
    }

    public String getAddressId()
    {
        return addressId;
    }

    public AddressType getAddressType()
    {
        return addressType;
    }

    public String getCity()
    {
        return city;
    }

    public String getCountry()
    {
        return country;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public String getFullName()
    {
        return firstName + " " + lastName;
    }

    public int getIsDefault()
    {
        return isDefault;
    }

    public boolean getIsPakkaPromiseEligible() {
        return isPakkaPromiseEligible;
    }

    /**
     * Unlike most getters, this one and getMobile return "" for a null field, so callers can call
     * String methods on the result directly.
     */
    public String getLastName()
    {
        if (lastName == null)
            return "";
        return lastName;
    }

    public String getMobile()
    {
        if (mobile == null)
            return "";
        return mobile;
    }

    public String getOrderErrorMsg() {
        return orderErrorMsg;
    }

    public String getPakkaPromiseDesc() {
        return pakkaPromiseDesc;
    }

    public String getPakkaPromiseTitle() {
        return pakkaPromiseTitle;
    }

    public String getPakkaPromiseTncUrl() {
        return pakkaPromiseTncUrl;
    }

    public String getPincode()
    {
        return pincode;
    }

    public int getRegionId()
    {
        return regionId;
    }

    public String getState()
    {
        return state;
    }

    public String getStreet()
    {
        return street;
    }

    public void setAddressId(String addressId)
    {
        this.addressId = addressId;
    }

    public void setAddressType(AddressType addressType)
    {
        this.addressType = addressType;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    /**
     * Copies the four estimate values from another object. Unlike the JSON path, it overwrites
     * them even when they are empty.
     */
    public void setDeliveryEstimate(PakkaPromiseDeliveryEstPinCode pakkaPromiseDelivery) {
        setIsPakkaPromiseEligible(pakkaPromiseDelivery.isPakkaPromiseEligible());
        setPakkaPromiseTitle(pakkaPromiseDelivery.getPakkaPromiseTitle());
        setPakkaPromiseDesc(pakkaPromiseDelivery.getPakkaPromiseDesc());
        setPakkaPromiseTncUrl(pakkaPromiseDelivery.getPakkaPromiseTncUrl());
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setFirstName(String firstname)
    {
        this.firstName = firstname;
    }

    public void setIsDefault(int is_default)
    {
        this.isDefault = is_default;
    }

    public void setLastName(String lastname)
    {
        this.lastName = lastname;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public void setPincode(String pincode)
    {
        this.pincode = pincode;
    }

    /**
     * Sets the id and the name together so regionId and state describe the same region.
     */
    public void setRegion(Region reg)
    {
        this.regionId = reg.getRegionId();
        this.state = reg.getRegionName();
    }

    public void setRegionId(int region_id)
    {
        this.regionId = region_id;
    }

    public void setState(String region)
    {
        this.state = region;
    }

    public void setStreet(String street)
    {
        this.street = street;
    }

    /**
     * Parses the cart form of an address, which uses camelCase keys such as "contactNumber" and
     * "postcode". The address type and regionId are left as they were.
     */
    public void setUpCartData(JSONObject obj)
    {
        setAddressId(getStringValue(obj, "addressId"));
        setFirstName(getStringValue(obj, "firstName"));
        setLastName(getStringValue(obj, "lastName"));
        setStreet(getStringValue(obj, "street"));
        setCity(getStringValue(obj, "city"));
        setState(getStringValue(obj, "state"));
        setCountry(getStringValue(obj, "country"));
        setPincode(getStringValue(obj, "postcode"));
        setMobile(getStringValue(obj, "contactNumber"));
        // errorCode is always overwritten when an error object is present, even with 0 if
        // "errorCode" is missing. The message, by contrast, is only replaced when it is non-empty.
        JSONObject errorObj = obj.optJSONObject("error");
        if(errorObj != null)
        {
            if(NKUtils.isNotEmptyAndNotNull(errorObj.optString("errorMessage", "")))
            {
                setOrderErrorMsg(errorObj.optString("errorMessage", ""));
            }
            setErrorCode(errorObj.optInt("errorCode"));
        }
    }

    /**
     * Tries customer_address_id first, then address_id, then entity_id, keeping the first
     * non-empty one. getStringValue returns "" rather than null, so the length checks are safe.
     */
    public void setUpUserData(JSONObject obj)
    {
        setAddressId(getStringValue(obj, "customer_address_id"));
        if (getAddressId().length() == 0)
        {
            setAddressId(getStringValue(obj, "address_id"));
        }

        if (getAddressId().length() == 0)
        {
            setAddressId(getStringValue(obj, "entity_id"));
        }

        setFirstName(getStringValue(obj, "firstname"));
        setLastName(getStringValue(obj, "lastname"));
        setStreet(getStringValue(obj, "street"));
        setCity(getStringValue(obj, "city"));
        setState(getStringValue(obj, "region"));
        setCountry(getStringValue(obj, "country_id"));
        setPincode(getStringValue(obj, "postcode"));
        setMobile(getStringValue(obj, "telephone"));
        setRegionId(obj.optInt("region_id", 0));

        // Then reads the nested estimates and an optional "error_order" message. The address type
        // is not changed here.
        setDeliveryEstimates(obj);
        if(NKUtils.isNotEmptyAndNotNull(obj.optString("error_order", "")))
        {
            setOrderErrorMsg(obj.optString("error_order", ""));
        }
    }

    /**
     * HTML variant that puts city, pincode, state, country and mobile each on its own line.
     */
    public String toHTML()
    {
        return "<b>" + firstName + " " + lastName + "<br></b>" + getFinalStreet() + "<br>"
                + city + "<br>" + pincode + "<br>" + state + "<br>" + country + "<br><b>" + mobile + "</b>";
    }

    @Override
    public String toString()
    {
        return firstName + " " + lastName + "\n" + street + "\n" + city + "\n" + pincode + "\n" + state + "\n" + country + "\n" + mobile;
    }

    //
    // PARCELABLE INTERFACE
    //
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The read order in the Parcel constructor must match this write order exactly. A field
        // added in one place must be added at the same position in the other.
        out.writeString(addressId);
        out.writeString(firstName);
        out.writeString(lastName);
        out.writeString(street);
        out.writeString(pincode);
        out.writeString(city);
        out.writeString(state);
        out.writeString(country);
        out.writeString(mobile);
        // Written by name and rebuilt with valueOf, so addressType must be non-null here.
        out.writeString(addressType.name());
        out.writeInt(regionId);
        out.writeInt(isDefault);

        // The boolean is written as one byte, 1 or 0, and read back as true for any non-zero
        // value.
        out.writeByte((byte) (isPakkaPromiseEligible ? 1 : 0));
        out.writeString(pakkaPromiseTitle);
        out.writeString(pakkaPromiseDesc);
        out.writeString(pakkaPromiseTncUrl);
        out.writeString(deliveryEstimateObj);
        out.writeString(orderErrorMsg);
        out.writeInt(errorCode);
    }

    /**
     * Used by Android to rebuild parcelled addresses through the private constructor.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    private Address(Parcel in) {
        addressId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        street = in.readString();
        pincode = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        mobile = in.readString();
        // valueOf throws if the stored name matches no constant, so the enum names must not change
        // between writing and reading.
        addressType = AddressType.valueOf(in.readString());
        regionId = in.readInt();
        isDefault = in.readInt();

        isPakkaPromiseEligible = in.readByte() != 0;
        pakkaPromiseTitle = in.readString();
        pakkaPromiseDesc = in.readString();
        pakkaPromiseTncUrl = in.readString();
        deliveryEstimateObj = in.readString();
        orderErrorMsg = in.readString();
        errorCode = in.readInt();
    }


    /**
     * Defaults the country to "IN". Every other field, including addressId, stays null until it is
     * set.
     */
    public Address(AddressType value)
    {
        addressType = value;
        country = "IN";
    }

    /**
     * A plain address is a customer address with country "IN".
     */
    public Address()
    {
        addressType = AddressType.CustomerAddress;
        country = "IN";
    }

    /**
     * Builds a quote address from snake_case JSON. The id comes from customer_address_id, or
     * entity_id when that is empty. The country taken from country_id replaces any default, and
     * becomes "" when the key is missing.
     */
    public Address(JSONObject obj)
    {
        setAddressType(AddressType.QuoteAddress);
        setAddressId(getStringValue(obj, "customer_address_id"));
        if (getAddressId().length() == 0)
        {
            setAddressId(getStringValue(obj, "entity_id"));
        }

        if (getAddressId().length() == 0)
        {
            setAddressId(getStringValue(obj, "entity_id"));
        }

        setFirstName(getStringValue(obj, "firstname"));
        setLastName(getStringValue(obj, "lastname"));
        setStreet(getStringValue(obj, "street"));
        setCity(getStringValue(obj, "city"));
        setState(getStringValue(obj, "region"));
        setCountry(getStringValue(obj, "country_id"));
        setPincode(getStringValue(obj, "postcode"));
        setMobile(getStringValue(obj, "telephone"));
        setRegionId(obj.optInt("region_id", 0));
        Logger.logVerbose("default from api","---------default from api--------"+obj.optInt("is_set_default") );
        // optInt gives 0 when is_set_default is missing, the same value as an address that is not
        // the default.
        setIsDefault(obj.optInt("is_set_default"));

        setDeliveryEstimates(obj);
        if(NKUtils.isNotEmptyAndNotNull(obj.optString("error_order", "")))
        {
            setOrderErrorMsg(obj.optString("error_order", ""));
        }
    }
}
