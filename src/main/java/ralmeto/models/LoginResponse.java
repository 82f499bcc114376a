package ralmeto.models;

import c.d.c.a.a_2;
import c.d.c.a.c_2;

/**
 * StatusCode is a String, and callers compare it with "0" and "1" as text.
 */
public class LoginResponse {
    @c_2("StatusCode")
    @a_2
    public String statusCode;
    @c_2("Message")
    @a_2
    public String message;
    @c_2("Data")
    @a_2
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
