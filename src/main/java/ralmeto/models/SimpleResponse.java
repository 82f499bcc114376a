/*
 * Gson model for a reply whose Data is a plain string. TokenSaveCallback reads its StatusCode and
 * Message and compares StatusCode with the text "1".
 */
package ralmeto.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimpleResponse {
    @SerializedName("StatusCode")
    @Expose
    public String statusCode;

    @SerializedName("Message")
    @Expose
    public String message;

    @SerializedName("Data")
    @Expose
    public String data;

    public String getMessage() {
        return this.message;
    }

    public String getStatusCode() {
        return this.statusCode;
    }
}
