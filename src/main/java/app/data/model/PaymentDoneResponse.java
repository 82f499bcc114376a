package app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper for the two purchase endpoints. Data is a single PaymentDoneData object rather
 * than a list, and the status code stays a String.
 */
public class PaymentDoneResponse
{

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public PaymentDoneData data;

    @SerializedName("StatusCode")
    public String statusCode;

    public PaymentDoneData getData()
    {
        return data;
    }

    public String getMessage()
    {
        return message;
    }

    public String getStatusCode()
    {
        return this.statusCode;
    }

    public String toString()
    {

        return "PaymentDoneResponse{" +
                "message = '" + this.message + '\'' +
                ",data = '" + this.data + '\'' +
                ",statusCode = '" + this.statusCode + '\'' +
                "}";
    }
}
