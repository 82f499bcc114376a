/*
 * Wraps a claim list reply made of a message, a status code kept as a String, and the Data array
 * that Gson binds into ClaimItem objects. Any missing key leaves its field null, not empty, so
 * callers must check data for null before iterating.
 */
package app.insurance.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ClaimListResponse {

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public List<ClaimItem> data;

    @SerializedName("StatusCode")
    public String statusCode;

    public List<ClaimItem> getData() {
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
        return "ClaimRequestListResponse{" +
                "message = '" + message + '\'' +
                ",data = '" + data + '\'' +
                ",statusCode = '" + statusCode + '\'' +
                "}";
    }
}
