package app.profile.model;

/**
 * Bank account fields carried by DisplayBankResponse. Every value, including the account number,
 * is kept as text.
 */
public class BankDetails {

    @c.d.c.a.c_2("BankName")
    public String bankName;
    @c.d.c.a.c_2("AccountNo")
    public String accountNo;
    @c.d.c.a.c_2("AccountHolderName")
    public String accountHolderName;
    @c.d.c.a.c_2("IfscCode")
    public String ifscCode;
    @c.d.c.a.c_2("BranchName")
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

    @Override
    public String toString() {
        // The label reads "Data" rather than the class name, so printed output appears under that
        // name.
        return "Data{" +
                "bankName = '" + bankName + '\'' +
                ",accountNo = '" + accountNo + '\'' +
                ",accountHolderName = '" + accountHolderName + '\'' +
                ",ifscCode = '" + ifscCode + '\'' +
                ",branchName = '" + branchName + '\'' +
                "}";
    }
}
