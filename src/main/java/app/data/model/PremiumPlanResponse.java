package app.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper for the premium plans call. Data holds the PremiumPlanItem list, which is null
 * if the key is missing, and StatusCode is kept as text.
 */
public class PremiumPlanResponse
{

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public List<PremiumPlanItem> data;

    @SerializedName("StatusCode")
    public String statusCode;

    public List<PremiumPlanItem> getData()
    {
        return data;
    }

    public String getMessage()
    {
        return message;
    }

    public String getStatusCode()
    {
        return statusCode;
    }

    public String toString()
    {

        return "PremiumPlanResponse{" +
                "message = '" + this.message + '\'' +
                ",data = '" + this.data + '\'' +
                ",statusCode = '" + this.statusCode + '\'' +
                "}";

    }
}
