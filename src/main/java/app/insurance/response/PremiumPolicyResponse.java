/*
 * Wraps a premium policy reply: Gson binds Message, StatusCode and the Data array into
 * PremiumPolicyItem objects. toString prints the list through each item's own toString, and any
 * missing key leaves its field null.
 */
package app.insurance.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PremiumPolicyResponse {

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public List<PremiumPolicyItem> data;

    @SerializedName("StatusCode")
    public String statusCode;

    public List<PremiumPolicyItem> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "PremiumPolicyResponse{" +
                "message = '" + message + '\'' +
                ",data = '" + data + '\'' +
                ",statusCode = '" + statusCode + '\'' +
                "}";
    }
}
