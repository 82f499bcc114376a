/*
 * Gson model holding only an Integer StatusCode and a Message. OtpStatusCallback receives it for
 * the resent OTP request and shows its message.
 */
package ralmeto.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultStatus {
    @SerializedName("StatusCode")
    @Expose
    public Integer statusCode;
    @SerializedName("Message")
    @Expose
    public String message;

    public String getMessage() {
        return this.message;
    }

    public Integer getStatusCode() {
        return this.statusCode;
    }
}
