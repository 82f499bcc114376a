/*
 * Gson-mapped reply for fetchBankDetails, with its Data key parsed into a BankDetails.
 */
package app.profile.model;

public class DisplayBankResponse {

    @com.google.gson.annotations.SerializedName("Message")
    public String message;
    @com.google.gson.annotations.SerializedName("StatusCode")
    public String statusCode;
    @com.google.gson.annotations.SerializedName("Data")
    public BankDetails data;

    /**
     * Returns null when the reply had no Data key or Data was null, so callers must check before
     * reading bank fields.
     */
    public BankDetails getData() {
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
        return "DisplayBankResponse{" +
                "message = '" + message + '\'' +
                ",data = '" + data + '\'' +
                ",statusCode = '" + statusCode + '\'' +
                "}";
    }
}
