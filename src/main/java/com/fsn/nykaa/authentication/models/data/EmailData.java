/*
 * Holds one linked email entry, read through Gson's serialized field names and passed between
 * screens as a Parcelable. The Parcel constructor reads id, value, name and signUpSource in the
 * order writeToParcel writes them, so both must change together.
 */
package com.fsn.nykaa.authentication.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One email account linked to a phone number, from the existence check's email_list.
 */
public class EmailData implements Parcelable {
   @SerializedName("id")
   @Expose
   private int id;

   @SerializedName("value")
   @Expose
   private String value;

   @SerializedName("name")
   @Expose
   private String name;

   @SerializedName("sign_up_source")
   @Expose
   private String signUpSource;

   /**
    * Used by CREATOR when unparcelling. Field order must mirror writeToParcel.
    */
   protected EmailData(Parcel in) {
      id = in.readInt();
      value = in.readString();
      name = in.readString();
      signUpSource = in.readString();
   }

   public static final Creator<EmailData> CREATOR = new Creator<EmailData>() {
      @Override
      public EmailData createFromParcel(Parcel in) {
         return new EmailData(in);
      }

      @Override
      public EmailData[] newArray(int size) {
         return new EmailData[size];
      }
   };

   public int getId() {
      return id;
   }

   public String getValue() {
      return value;
   }

   public String getName() {
      return name;
   }

   public String getSignUpSource() {
      return signUpSource;
   }

   @Override
   public int describeContents() {
      // No file descriptors are written, so no content flags are set.
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(id);
      dest.writeString(value);
      dest.writeString(name);
      dest.writeString(signUpSource);
   }
}
