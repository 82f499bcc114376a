package app.profile.model;

/**
 * Reply to adding bank details. StatusCode is text. Data has no getter and is only printed by
 * toString.
 */
public class AddBankResponse {

    @c.d.c.a.c_2("Message")
    public String message;
    @c.d.c.a.c_2("StatusCode")
    public String statusCode;
    @c.d.c.a.c_2("Data")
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
