/*
 * Gson-mapped reply to AddUserBankDetails. The JSON keys Message, StatusCode and Data fill the
 * three fields.
 */
package app.profile.model;

public class AddBankResponse {

    @com.google.gson.annotations.SerializedName("Message")
    public String message;
    @com.google.gson.annotations.SerializedName("StatusCode")
    public String statusCode;
    /**
     * Typed Object, so Gson stores whatever generic value the JSON holds, such as a map, list,
     * string or number. It has no getter.
     */
    @com.google.gson.annotations.SerializedName("Data")
    public Object data;

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "AddBankResponse{" +
                "message = '" + message + '\'' +
                ",data = '" + data + '\'' +
                ",statusCode = '" + statusCode + '\'' +
                "}";
    }
}
