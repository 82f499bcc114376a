package claim.model;

import com.google.gson.annotations.SerializedName;

/*Response of the claim api*/
public class ClaimResponse {

    //message title
    @SerializedName("Message")
    public String message;
    /**
     * Gson fills this from the "Data" object and leaves it null when the response omits that key.
     */
    @SerializedName("Data")
    public PolicyData data;
    //status code of api callback response
    @SerializedName("StatusCode")
    public String statusCode;

    //Getters
    public PolicyData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The status code is kept as a String, so callers compare it as text, not as a number.
     */
    public String getStatusCode() {
        return statusCode;
    }

    /*To display Values*/
    @Override
    public String toString() {
        return "ClaimResponse{" +
                "message = '" + message + '\'' +
                ",data = '" + data + '\'' +
                ",statusCode = '" + statusCode + '\'' +
                "}";
    }
}
