/*
 * Gson-mapped reply to updateprofile, carrying a status message and code plus the updated profile
 * as a ProfileData under Data.
 */
package app.profile.model;

public class UpdateProfileResponse {

    @com.google.gson.annotations.SerializedName("Message")
    public String message;
    @com.google.gson.annotations.SerializedName("StatusCode")
    public String statusCode;
    @com.google.gson.annotations.SerializedName("Data")
    public ProfileData data;

    /**
     * Returns null when Data was absent or null. Since StatusCode is kept as text, callers compare
     * it as a String, not a number.
     */
    public ProfileData getData() {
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
        return "UpdateProfileResponse{" +
                "message = '" + message + '\'' +
                ",data = '" + data + '\'' +
                ",statusCode = '" + statusCode + '\'' +
                "}";
    }
}
