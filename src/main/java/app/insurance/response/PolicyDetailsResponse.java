/*
 * Wraps a policy details reply: Gson binds Message, StatusCode and the Data array, turning each
 * element into a DevicePolicyItem. StatusCode is a String, so comparisons must be against text,
 * and data stays null if the key is missing.
 */
package app.insurance.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PolicyDetailsResponse {

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public List<DevicePolicyItem> data;

    @SerializedName("StatusCode")
    public String statusCode;

    public List<DevicePolicyItem> getData() {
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
        return "PolicyDetailsResponse{" +
                "message = '" + message + '\'' +
                ",data = '" + data + '\'' +
                ",statusCode = '" + statusCode + '\'' +
                "}";
    }
}
