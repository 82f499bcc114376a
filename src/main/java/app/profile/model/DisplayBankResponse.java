package app.profile.model;

/**
 * Reply carrying one BankDetails. The status code is text, so callers compare it as a String, not
 * as a number.
 */
public class DisplayBankResponse {

    @c.d.c.a.c_2("Message")
    public String message;
    @c.d.c.a.c_2("StatusCode")
    public String statusCode;
    @c.d.c.a.c_2("Data")
    public BankDetails data;

    public BankDetails getData() {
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
        return "DisplayBankResponse{" +
                "message = '" + message + '\'' +
                ",data = '" + data + '\'' +
                ",statusCode = '" + statusCode + '\'' +
                "}";
    }
}
