package app.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper for the protection plans call. Gson maps the Data list, the message and a
 * string status code, and a missing Data key leaves the list null.
 */
public class ProtectionPlanResponse
{

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public List<ProtectionPlanItem> data;

    @SerializedName("StatusCode")
    public String statusCode;

    public List<ProtectionPlanItem> getData()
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
        return "ProtectionPlanResponse{" +
                "message = '" + this.message + '\'' +
                ",data = '" + this.data + '\'' +
                ",statusCode = '" + this.statusCode + '\'' +
                "}";

    }
}
