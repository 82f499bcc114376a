package ralmeto.models;

import c.d.c.a.a_2;
import c.d.c.a.c_2;

public class SimpleResponse {
    @c_2("StatusCode")
    @a_2
    public String statusCode;

    @c_2("Message")
    @a_2
    public String message;

    /**
     * Data is kept as raw text and has no getter.
     */
    @c_2("Data")
    @a_2
    public String data;

    public String getMessage() {
        return this.message;
    }

    public String getStatusCode() {
        return this.statusCode;
    }
}
