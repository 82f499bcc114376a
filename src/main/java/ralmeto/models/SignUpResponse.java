package ralmeto.models;

import c.d.c.a.c_2;

/**
 * Data is an Object with no getter. It appears only in toString, e.g. SignUpResponse{message =
 * 'ok',data = 'null',statusCode = '1'}.
 */
public class SignUpResponse {

    @c_2("StatusCode")
    public String statusCode;

    @c_2("Data")
    public Object data;

    @c_2("Message")
    public String message;



    public String getMessage(){
        return message;
    }

    public String getStatusCode(){
        return statusCode;
    }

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
