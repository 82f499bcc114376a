/*
 * Models one user record from the users-list reply: contact, name, address, KYC and document
 * fields as strings and a balance as a double, all filled by Gson from the SerializedName keys.
 * Only six fields have getters, and ChildDetailsAdapter uses them to build each card; the other
 * fields reach code only through toString.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

public class UserItem{

	@SerializedName("MobileNo")
	private String mobileNo;

	@SerializedName("EmailID")
	private String emailId;

	@SerializedName("Address")
	private String address;

	@SerializedName("FirstName")
	private String firstName;

	@SerializedName("ProfileDocument")
	private String profileDocument;

	@SerializedName("PanCard")
	private String panCard;

	@SerializedName("MiddleName")
	private String middleName;

	@SerializedName("KYCStatus")
	private String kycStatus;

	@SerializedName("PinCode")
	private String pinCode;

	@SerializedName("IDProofNo")
	private String idProofNo;

	@SerializedName("KYCDocument1")
	private String kycDocument1;

	@SerializedName("KYCDocument2")
	private String kycDocument2;

	@SerializedName("KYCDocument")
	private String kycDocument;

	@SerializedName("LastName")
	private String lastName;

	@SerializedName("Balance")
	private double balance;

	@SerializedName("KYCRemarks")
	private String kycRemarks;

	public String getAddress(){
		return address;
	}

	/**
	 * The JSON key is EmailID, so the annotation, not the field name, decides the match.
	 */
	public String getEmailId() {
		return emailId;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getKycStatus() {
		return kycStatus;
	}

	public String getLastName() {
		return lastName;
	}

	public String getMobileNo(){
		return mobileNo;
	}

	@Override
 	public String toString(){
		// Prints under the label DataItem, with spellings such as kYCStatus that match neither the
		// field name nor the JSON key.
		return 
			"DataItem{" + 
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
