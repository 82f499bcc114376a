/*
 * Gson-mapped bank account record, filled from the Data object of a DisplayBankResponse. Every
 * value, including the account number and IFSC code, is kept as a String, so leading zeros survive
 * and nothing is parsed as a number here.
 */
package app.profile.model;

public class BankDetails {

    @com.google.gson.annotations.SerializedName("BankName")
    public String bankName;
    @com.google.gson.annotations.SerializedName("AccountNo")
    public String accountNo;
    @com.google.gson.annotations.SerializedName("AccountHolderName")
    public String accountHolderName;
    @com.google.gson.annotations.SerializedName("IfscCode")
    public String ifscCode;
    @com.google.gson.annotations.SerializedName("BranchName")
    public String branchName;

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    /**
     * Labels itself Data{...} rather than with the class name and prints each field in quotes, so
     * a key missing from the JSON shows as 'null'.
     */
    @Override
    public String toString() {
        return "Data{" +
                "bankName = '" + bankName + '\'' +
                ",accountNo = '" + accountNo + '\'' +
                ",accountHolderName = '" + accountHolderName + '\'' +
                ",ifscCode = '" + ifscCode + '\'' +
                ",branchName = '" + branchName + '\'' +
                "}";
    }
}
