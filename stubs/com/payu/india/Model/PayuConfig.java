package com.payu.india.Model;

// Stand-in for the gateway SDK's PayuConfig (no registry serves the SDK).

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The post data of a payment and the environment it goes to (0: production, else test).
 */
public class PayuConfig implements Parcelable {

    private String data;
    private int environment;

    public PayuConfig() {
    }

    protected PayuConfig(Parcel in) {
        data = in.readString();
        environment = in.readInt();
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getEnvironment() {
        return environment;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
        dest.writeInt(environment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayuConfig> CREATOR = new Creator<PayuConfig>() {
        @Override
        public PayuConfig createFromParcel(Parcel in) {
            return new PayuConfig(in);
        }

        @Override
        public PayuConfig[] newArray(int size) {
            return new PayuConfig[size];
        }
    };
}
