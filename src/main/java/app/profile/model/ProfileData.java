/*
 * Gson-mapped user profile that UpdateProfileResponse carries under its Data key. Every value
 * except KYCRemarks is a String, including balance and pin code, which are numeric in
 * ProfileDetails. Code that moves values between the two classes must convert them. Getters cover
 * only name, contact, address, pin code, PAN and ID proof. Mobile number, KYC status and
 * documents, profile document and balance are reachable only through the public fields or
 * toString.
 */
package app.profile.model;

public class ProfileData {

    @com.google.gson.annotations.SerializedName("MobileNo")
    public String mobileNo;
    @com.google.gson.annotations.SerializedName("EmailID")
    public String emailId;
    @com.google.gson.annotations.SerializedName("Address")
    public String address;
    @com.google.gson.annotations.SerializedName("FirstName")
    public String firstName;
    @com.google.gson.annotations.SerializedName("ProfileDocument")
    public String profileDocument;
    @com.google.gson.annotations.SerializedName("PanCard")
    public String panCard;
    @com.google.gson.annotations.SerializedName("MiddleName")
    public String middleName;
    @com.google.gson.annotations.SerializedName("KYCStatus")
    public String kycStatus;
    @com.google.gson.annotations.SerializedName("PinCode")
    public String pinCode;
    @com.google.gson.annotations.SerializedName("IDProofNo")
    public String idProofNo;
    @com.google.gson.annotations.SerializedName("KYCDocument1")
    public String kycDocument1;
    @com.google.gson.annotations.SerializedName("KYCDocument2")
    public String kycDocument2;
    /**
     * Typed Object, so Gson stores whatever the JSON holds: null, a string, a number, or a map or
     * list for nested data. toString prints it through its own toString.
     */
    @com.google.gson.annotations.SerializedName("KYCRemarks")
    public Object kycRemarks;
    @com.google.gson.annotations.SerializedName("KYCDocument")
    public String kycDocument;
    @com.google.gson.annotations.SerializedName("LastName")
    public String lastName;
    /**
     * Kept as text: a JSON number 150.5 is stored by Gson as the string "150.5", so any arithmetic
     * needs explicit parsing first.
     */
    @com.google.gson.annotations.SerializedName("Balance")
    public String balance;

    public String getAddress() {
        return address;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIdProofNo() {
        return idProofNo;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getPanCard() {
        return panCard;
    }

    public String getPinCode() {
        return pinCode;
    }

    /**
     * Prints all sixteen fields in quotes under the label Data, so keys absent from the JSON show
     * as 'null'.
     */
    @Override
    public String toString() {
        return "Data{" +
                "mobileNo = '" + mobileNo + '\'' +
                ",emailID = '" + emailId + '\'' +
                ",address = '" + address + '\'' +
                ",firstName = '" + firstName + '\'' +
                ",profileDocument = '" + profileDocument + '\'' +
                ",panCard = '" + panCard + '\'' +
                ",middleName = '" + middleName + '\'' +
                ",kYCStatus = '" + kycStatus + '\'' +
                ",pinCode = '" + pinCode + '\'' +
                ",iDProofNo = '" + idProofNo + '\'' +
                ",kYCDocument1 = '" + kycDocument1 + '\'' +
                ",kYCDocument2 = '" + kycDocument2 + '\'' +
                ",kYCDocument = '" + kycDocument + '\'' +
                ",lastName = '" + lastName + '\'' +
                ",balance = '" + balance + '\'' +
                ",kYCRemarks = '" + kycRemarks + '\'' +
                "}";
    }
}
