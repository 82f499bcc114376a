/*
 * Gson fills the two fields from the "PolicyID" and "PolicyAmount" keys of the reply, and toString
 * prints both values.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a plan purchase: policy ID and amount, both strings. Only the ID has a getter.
 */
public class PaymentDoneData
{

    @SerializedName("PolicyID")
    public String policyID;

    @SerializedName("PolicyAmount")
    public String policyAmount;

    public String getPolicyId()
    {
        return policyID;
    }

    public String toString()
    {
        // For example, ID "12" and amount "99" print as Data{policyAmount = '99',policyID = '12'}.
        return "Data{" +
                "policyAmount = '" + this.policyAmount + '\'' +
                ",policyID = '" + this.policyID + '\'' +
                "}";
    }
}
