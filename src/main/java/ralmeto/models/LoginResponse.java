/*
 * Gson model for a login reply, with StatusCode and Message as strings and a UserInfo under Data.
 * The status is text here, so it must be compared with strings, unlike ResultStatus, whose code is
 * an Integer.
 */
package ralmeto.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("StatusCode")
    @Expose
    public String statusCode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Data")
    @Expose
    public UserInfo data;

    public UserInfo getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public String getStatusCode() {
        return this.statusCode;
    }
}
