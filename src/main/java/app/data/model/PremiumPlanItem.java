package app.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One premium plan as parsed by Gson from the plans list, including description and terms text
 * that ProtectionPlanItem lacks. Serializable lets whole instances go through Java serialization,
 * for example into a Bundle.
 */
public class PremiumPlanItem implements Serializable
{
    /**
     * Amounts and MRP are kept as the server's strings, so any arithmetic or range check needs an
     * explicit parse.
     */
    @SerializedName("MaxAmount")
    public String maxAmount;
    @SerializedName("MRP")
    public String mrp;
    @SerializedName("ID")
    public String ID;
    @SerializedName("ImageUrl")
    public String imageUrl;
    @SerializedName("MinAmount")
    public String minAmount;
    @SerializedName("Name")
    public String name;

    public String getMrp()
    {
        return this.mrp;
    }

    public String getId()
    {
        return this.ID;
    }

    /**
     * Fields declared after the getters are still mapped by Gson. Declaration order has no effect
     * on parsing.
     */
    @SerializedName("Validity")
    public String validity;
    @SerializedName("Descriptions")
    public String descriptions;
    /**
     * If IsActive is missing from the JSON, Gson leaves this field at false.
     */
    @SerializedName("IsActive")
    public boolean isActive;
    @SerializedName("Terms_Condition")
    public String terms_Condition;

    public String getDescriptions()
    {
        return this.descriptions;
    }

    public String getTermsCondition()
    {
        return this.terms_Condition;
    }

    public String getName()
    {
        return this.name;
    }

    public String getValidity()
    {
        return this.validity;
    }

    /**
     * Prints every mapped field, including those without getters such as minAmount, maxAmount and
     * imageUrl.
     */
    public String toString()
    {

        return "DataItem{" +
                "validity = '" + this.validity + '\'' +
                ",descriptions = '" + this.descriptions + '\'' +
                ",isActive = '" + this.isActive + '\'' +
                ",minAmount = '" + this.minAmount + '\'' +
                ",terms_Condition = '" + this.terms_Condition + '\'' +
                ",imageUrl = '" + this.imageUrl + '\'' +
                ",mRP = '" + this.mrp + '\'' +
                ",iD = '" + this.ID + '\'' +
                ",maxAmount = '" + this.maxAmount + '\'' +
                ",name = '" + this.name + '\'' +
                "}";

    }
}
