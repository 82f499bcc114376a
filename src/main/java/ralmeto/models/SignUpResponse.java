/*
 * Gson model for a sign-up reply with a string StatusCode, a Message and an untyped Data.
 */
package ralmeto.models;

import com.google.gson.annotations.SerializedName;

public class SignUpResponse {

    @SerializedName("StatusCode")
    public String statusCode;

    @SerializedName("Data")
    public Object data;

    @SerializedName("Message")
    public String message;



    public String getMessage(){
        return message;
    }

    public String getStatusCode(){
        return statusCode;
    }

    /**
     * Data prints through its own toString, so whatever Gson parsed it into (map, list or string)
     * appears in that form.
     */
    @Override
    public String toString(){
        return
                "SignUpResponse{" +
                        "message = '" + message + '\'' +
                        ",data = '" + data + '\'' +
                        ",statusCode = '" + statusCode + '\'' +
                        "}";
    }
}
