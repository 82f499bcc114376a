package app.profile.model;

/**
 * Profile returned by updateProfile and fetchProfileData. Every scalar, including pin code and
 * balance, is text. Mobile number, profile document, KYC fields and balance have no getter and are
 * read through the public fields.
 */
public class ProfileData {

    @c.d.c.a.c_2("MobileNo")
    public String mobileNo;
    @c.d.c.a.c_2("EmailID")
    public String emailId;
    @c.d.c.a.c_2("Address")
    public String address;
    @c.d.c.a.c_2("FirstName")
    public String firstName;
    @c.d.c.a.c_2("ProfileDocument")
    public String profileDocument;
    @c.d.c.a.c_2("PanCard")
    public String panCard;
    @c.d.c.a.c_2("MiddleName")
    public String middleName;
    @c.d.c.a.c_2("KYCStatus")
    public String kycStatus;
    @c.d.c.a.c_2("PinCode")
    public String pinCode;
    @c.d.c.a.c_2("IDProofNo")
    public String idProofNo;
    @c.d.c.a.c_2("KYCDocument1")
    public String kycDocument1;
    @c.d.c.a.c_2("KYCDocument2")
    public String kycDocument2;
    /**
     * Typed as Object, so its shape is not fixed here. toString prints it through its own
     * toString.
     */
    @c.d.c.a.c_2("KYCRemarks")
    public Object kycRemarks;
    @c.d.c.a.c_2("KYCDocument")
    public String kycDocument;
    @c.d.c.a.c_2("LastName")
    public String lastName;
    @c.d.c.a.c_2("Balance")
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

    @Override
    public String toString() {
        // Labelled "Data", like BankDetails, not by class name. kycRemarks is printed last, out of
        // field order.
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
