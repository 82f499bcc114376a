package ralmeto.models;

import c.d.c.a.a_2;
import c.d.c.a.c_2;

/**
 * Like LoginResponse, but the status code is an Integer and it adds ReasonPhrase, which has no
 * getter.
 */
public class ResponseWithUser {

    @c_2("ReasonPhrase")
    @a_2
    public String reasonPhrase;
    @c_2("StatusCode")
    @a_2
    public Integer statusCode;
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

    public Integer getStatusCode() {
        return this.statusCode;
    }
}
