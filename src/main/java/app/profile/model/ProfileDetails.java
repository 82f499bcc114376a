package app.profile.model;

/**
 * Full profile returned by fetchProfile. PinCode is an Integer and Balance a Double here, while
 * ProfileData keeps both as text, so moving values between them needs parsing.
 */
public class ProfileDetails {
    @c.d.c.a.a_2
    @c.d.c.a.c_2("FirstName")
    public String firstName;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("MiddleName")
    public String middleName;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("LastName")
    public String lastName;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("MobileNo")
    public String mobileNo;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("EmailID")
    public String emailId;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("FirmName")
    public String firmName;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("FirmType")
    public String firmType;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("Address")
    public String address;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("State")
    public String state;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("City")
    public String city;
    /**
     * Boxed, so a missing value stays null. Unboxing it into an int would throw.
     */
    @c.d.c.a.a_2
    @c.d.c.a.c_2("PinCode")
    public Integer pinCode;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("PanCard")
    public String panCard;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("IDProofType")
    public String idProofType;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("IDProofNo")
    public String idProofNo;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("KYCDocument")
    public String kycDocument;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("KYCStatus")
    public String kycStatus;
    /**
     * The only field without a getter, so it is read through the public field.
     */
    @c.d.c.a.a_2
    @c.d.c.a.c_2("Balance")
    public Double balance;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("ReferredBy")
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
