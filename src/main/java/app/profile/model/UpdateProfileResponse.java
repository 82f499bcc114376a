package app.profile.model;

/**
 * Reply to updateProfile. It wraps ProfileData with a message and a text status code.
 */
public class UpdateProfileResponse {

    @c.d.c.a.c_2("Message")
    public String message;
    @c.d.c.a.c_2("StatusCode")
    public String statusCode;
    @c.d.c.a.c_2("Data")
    public ProfileData data;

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
