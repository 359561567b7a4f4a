/*
 * Holds the reply of the existence check as Gson fills it, plus four fields set by the client, and
 * can travel between Android components as a Parcelable. A Parcel carries no field names, so the
 * Parcel constructor and writeToParcel must handle the same fields in the same order with matching
 * types. A field added to one must go into the other at the same place.
 */
package com.fsn.nykaa.authentication.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserExistenceData implements Parcelable {
   @SerializedName("email_list")
   @Expose
   private ArrayList<EmailData> emailList = null;

   @SerializedName("origin")
   @Expose
   private String origin;

   /**
    * Boxed so a missing is_exists key can stay null instead of false, and the parcel code keeps
    * all three states.
    */
   @SerializedName("is_exists")
   @Expose
   private Boolean isExists;

   @SerializedName("reward_point")
   @Expose
   private int rewardsPoint;

   @SerializedName("is_verified")
   @Expose
   private int isVerified;

   @SerializedName("sign_up_source")
   @Expose
   private String signUpSource;

   @SerializedName("otp_length")
   @Expose
   private int otpLength;

   @SerializedName("owner_name")
   @Expose
   private String ownerName;

   @SerializedName("name")
   @Expose
   private String name;

   @SerializedName("message")
   @Expose
   private String message;



   /**
    * These carry no annotations, but Gson built with default settings, as in AuthResponseParser,
    * still matches them by field name. Otherwise they are filled through the setters.
    */
   private String email;
   private String mobileNo;
   /**
    * Set by the parser from otp_status: 1 for true, 0 for false, -1 when the key is absent.
    */
   private int otpStatus;
   private int emailCustId;

   /**
    * Reads in exactly the order writeToParcel writes, since reordering either side shifts every
    * later field.
    */
   protected UserExistenceData(Parcel in) {
      byte tmpIsExists = in.readByte();
      // A byte of 0 restores null, 1 gives true and any other byte gives false, so the 2 written
      // by writeToParcel reads back as false.
      isExists = tmpIsExists == 0 ? null : tmpIsExists == 1;
      origin = in.readString();
      isVerified = in.readInt();
      // A null list written by writeTypedList comes back as null, and each element is rebuilt with
      // EmailData.CREATOR.
      emailList = in.createTypedArrayList(EmailData.CREATOR);
      name = in.readString();
      signUpSource = in.readString();
      message = in.readString();
      rewardsPoint = in.readInt();
      otpStatus = in.readInt();
      otpLength = in.readInt();
      email = in.readString();
      mobileNo = in.readString();
      emailCustId = in.readInt();
      ownerName = in.readString();
   }

   /**
    * Android calls createFromParcel to rebuild an instance and newArray to size arrays of them.
    */
   public static final Creator<UserExistenceData> CREATOR = new Creator<UserExistenceData>() {
      @Override
      public UserExistenceData createFromParcel(Parcel in) {
         return new UserExistenceData(in);
      }

      @Override
      public UserExistenceData[] newArray(int size) {
         return new UserExistenceData[size];
      }
   };

   public String getEmail() {
      return email;
   }

   public int getEmailCustId() {
      return emailCustId;
   }

   public ArrayList<EmailData> getEmailList() {
      return emailList;
   }

   public Boolean getIsExists() {
      return isExists;
   }

   public int getIsVerified() {
      return isVerified;
   }

   public String getMessage() {
      return message;
   }

   public String getMobileNo() {
      return mobileNo;
   }

   public String getName() {
      return name;
   }

   public String getOrigin() {
      return origin;
   }

   public int getOtpLength() {
      return otpLength;
   }

   public int getOtpStatus() {
      return otpStatus;
   }

   public String getOwnerName() {
      return ownerName;
   }

   public int getRewardPoint() {
      return rewardsPoint;
   }

   public String getSignUpSource() {
      return signUpSource;
   }

   public void setEmailCustId(int emailCustId) {
      this.emailCustId = emailCustId;
   }

   public void setEmailList(ArrayList<EmailData> emailList) {
      this.emailList = emailList;
   }

   public void setEmail(String email) {
      this.email = email;
   }

   public void setIsExists(Boolean isExists) {
      this.isExists = isExists;
   }

   public void setIsVerified(int isVerified) {
      this.isVerified = isVerified;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public void setMobileNo(String mobileNo) {
      this.mobileNo = mobileNo;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setOrigin(String origin) {
      this.origin = origin;
   }

   public void setOtpLength(int otpLength) {
      this.otpLength = otpLength;
   }

   public void setOtpStatus(int otpStatus) {
      this.otpStatus = otpStatus;
   }

   public void setOwnerName(String ownerName) {
      this.ownerName = ownerName;
   }

   public void setRewardPoint(int rewardPoint) {
      this.rewardsPoint = rewardPoint;
   }

   public void setSignUpSource(String signUpSource) {
      this.signUpSource = signUpSource;
   }

   @Override
   public int describeContents() {
      // Zero means the parcel holds no file descriptors.
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Maps null to 0, true to 1 and false to 2, so the reader can tell null from false.
      dest.writeByte((byte) (isExists == null ? 0 : isExists ? 1 : 2));
      dest.writeString(origin);
      dest.writeInt(isVerified);
      dest.writeTypedList(emailList);
      dest.writeString(name);
      dest.writeString(signUpSource);
      dest.writeString(message);
      dest.writeInt(rewardsPoint);
      dest.writeInt(otpStatus);
      dest.writeInt(otpLength);
      dest.writeString(email);
      dest.writeString(mobileNo);
      dest.writeInt(emailCustId);
      dest.writeString(ownerName);
   }
}
