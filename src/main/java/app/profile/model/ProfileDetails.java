/*
 * Gson-mapped profile returned by fetchProfile, with firm, state, city, ID proof type and referral
 * fields that ProfileData lacks. All fields carry @Expose, which changes nothing unless the Gson
 * instance is built to drop unexposed fields. Pin code and balance use numeric wrappers. Either
 * one is null, not zero, when its key is missing, and a non-numeric value makes parsing fail.
 */
package app.profile.model;

public class ProfileDetails {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("FirstName")
    public String firstName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("MiddleName")
    public String middleName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("LastName")
    public String lastName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("MobileNo")
    public String mobileNo;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("EmailID")
    public String emailId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("FirmName")
    public String firmName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("FirmType")
    public String firmType;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Address")
    public String address;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("State")
    public String state;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("City")
    public String city;
    /**
     * An Integer, so leading zeros are lost: a pin code sent as the string "012345" is read as
     * 12345, and showing it again as text gives 12345.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("PinCode")
    public Integer pinCode;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("PanCard")
    public String panCard;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("IDProofType")
    public String idProofType;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("IDProofNo")
    public String idProofNo;
    /**
     * A single KYC document reference, unlike the three document keys that ProfileData holds.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("KYCDocument")
    public String kycDocument;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("KYCStatus")
    public String kycStatus;
    /**
     * A Double, unlike the String balance of ProfileData. It has no getter, so callers read the
     * field directly. Unboxing it to a double when the key was absent throws NullPointerException.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Balance")
    public Double balance;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ReferredBy")
    public String referredBy;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getFirmType() {
        return firmType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIdProofNo() {
        return idProofNo;
    }

    public String getIdProofType() {
        return idProofType;
    }

    public String getKycDocument() {
        return kycDocument;
    }

    public String getKycStatus() {
        return kycStatus;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPanCard() {
        return panCard;
    }

    /**
     * Returns the boxed value, which is null when the key was absent. Assigning it to an int in
     * that case throws NullPointerException.
     */
    public Integer getPinCode() {
        return pinCode;
    }

    public String getReferredBy() {
        return referredBy;
    }

    public String getState() {
        return state;
    }
}
