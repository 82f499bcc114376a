package ralmeto.models;

import c.d.c.a.a_2;
import c.d.c.a.c_2;

/**
 * StatusCode is an Integer here, unlike the String in LoginResponse.
 */
public class ResultStatus {
    @c_2("StatusCode")
    @a_2
    public Integer statusCode;
    @c_2("Message")
    @a_2
    public String message;

    public String getMessage() {
        return this.message;
    }

    public Integer getStatusCode() {
        return this.statusCode;
    }
}
