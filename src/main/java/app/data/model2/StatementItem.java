/*
 * Describes one statement row decoded by Gson from an element of a report's Data array. Amounts
 * and balances are strings and only the ID is an int; StatementsAdapter reads it through the
 * getters to fill one list row.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

public class StatementItem{

	@SerializedName("TransactionType")
	private String transactionType;

	@SerializedName("Remarks")
	private String remarks;

	@SerializedName("Amount")
	private String amount;

	@SerializedName("OldBal")
	private String oldBal;

	@SerializedName("CrDrType")
	private String crDrType;

	@SerializedName("ID")
	private int iD;

	@SerializedName("NewBal")
	private String newBal;

	@SerializedName("TransactionDate")
	private String transactionDate;

	public String getTransactionType(){
		return transactionType;
	}

	public String getRemarks(){
		return remarks;
	}

	public String getAmount(){
		return amount;
	}

	public String getCrDrType(){
		return crDrType;
	}

	public int getId(){
		return iD;
	}

	public String getNewBal(){
		return newBal;
	}

	public String getTransactionDate(){
		return transactionDate;
	}

	@Override
 	public String toString(){
		// The label reads DataItem, not StatementItem, so log output must be searched under that
		// name.
		return 
			"DataItem{" + 
			"transactionType = '" + transactionType + '\'' + 
			",remarks = '" + remarks + '\'' + 
			",amount = '" + amount + '\'' + 
			",oldBal = '" + oldBal + '\'' + 
			",crDrType = '" + crDrType + '\'' + 
			",iD = '" + iD + '\'' + 
			",newBal = '" + newBal + '\'' + 
			",transactionDate = '" + transactionDate + '\'' + 
			"}";
		}
}
