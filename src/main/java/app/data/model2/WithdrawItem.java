/*
 * Represents one withdrawal request row from the withdrawal report, with every value, the ID
 * included, kept as the string Gson read. WithdrawReportAdapter reads all eleven getters to build
 * a row; commission, charge, opening balance, reply date and user details have no getter and
 * appear only in toString.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

public class WithdrawItem {

	@SerializedName("BankName")
	private String bankName;

	@SerializedName("Status")
	private String status;

	@SerializedName("CommAmt")
	private String commAmt;

	@SerializedName("Account")
	private String account;

	@SerializedName("OpeningBalance")
	private String openingBalance;

	@SerializedName("Amount")
	private String amount;

	@SerializedName("ReplyDate")
	private String replyDate;

	@SerializedName("ClosingBalance")
	private String closingBalance;

	@SerializedName("HolderName")
	private String holderName;

	@SerializedName("UserDetails")
	private String userDetails;

	@SerializedName("AddDate")
	private String addDate;

	@SerializedName("Remarks")
	private String remarks;

	@SerializedName("ChargeAmt")
	private String chargeAmt;

	@SerializedName("PaymentType")
	private String paymentType;

	@SerializedName("ID")
	private String itemId;

	@SerializedName("IfscCode")
	private String ifscCode;

	public String getAccount() {
		return account;
	}

	public String getAddDate() {
		return addDate;
	}

	public String getAmount() {
		return amount;
	}

	public String getBankName() {
		return bankName;
	}

	public String getClosingBalance() {
		return closingBalance;
	}

	public String getHolderName() {
		return holderName;
	}

	public String getItemId() {
		return itemId;
	}

	public String getIfscCode() {
		return ifscCode;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getStatus() {
		return status;
	}

	@Override
 	public String toString(){
		// Labels the output DataItem and prints itemId under the name iD.
		return 
			"DataItem{" + 
			"bankName = '" + bankName + '\'' + 
			",status = '" + status + '\'' + 
			",commAmt = '" + commAmt + '\'' + 
			",account = '" + account + '\'' + 
			",openingBalance = '" + openingBalance + '\'' + 
			",amount = '" + amount + '\'' + 
			",replyDate = '" + replyDate + '\'' + 
			",closingBalance = '" + closingBalance + '\'' + 
			",holderName = '" + holderName + '\'' + 
			",userDetails = '" + userDetails + '\'' + 
			",addDate = '" + addDate + '\'' + 
			",remarks = '" + remarks + '\'' + 
			",chargeAmt = '" + chargeAmt + '\'' + 
			",paymentType = '" + paymentType + '\'' + 
			",iD = '" + itemId + '\'' + 
			",ifscCode = '" + ifscCode + '\'' + 
			"}";
		}
}
