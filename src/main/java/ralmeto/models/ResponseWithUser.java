/*
 * Gson model for a reply that carries a UserInfo under Data, along with ReasonPhrase, an Integer
 * StatusCode and Message. A missing StatusCode leaves the Integer null, so unboxing it or calling
 * toString on it throws.
 */
package ralmeto.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseWithUser {

    @SerializedName("ReasonPhrase")
    @Expose
    public String reasonPhrase;
    @SerializedName("StatusCode")
    @Expose
    public Integer statusCode;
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

    public Integer getStatusCode() {
        return this.statusCode;
    }
}
