package app.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One protection plan parsed by Gson, with the same keys as PremiumPlanItem minus descriptions,
 * terms and IsActive. Serializable allows instances to be passed through Java serialization.
 */
public class ProtectionPlanItem implements Serializable
{
    /**
     * The minimum, maximum and MRP values arrive as strings, and no getter exposes the minimum or
     * maximum.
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

    @SerializedName("Validity")
    public String validity;

    public String getName()
    {
        return this.name;
    }

    public String getValidity()
    {
        return this.validity;
    }

    /**
     * Lists all seven mapped fields, so it shows values that the getters do not return.
     */
    public String toString()
    {

        return "DataItem{" +
                "validity = '" + this.validity + '\'' +
                ",minAmount = '" + this.minAmount + '\'' +
                ",imageUrl = '" + this.imageUrl + '\'' +
                ",mRP = '" + this.mrp + '\'' +
                ",iD = '" + this.ID + '\'' +
                ",maxAmount = '" + this.maxAmount + '\'' +
                ",name = '" + this.name + '\'' +
                "}";

    }
}
