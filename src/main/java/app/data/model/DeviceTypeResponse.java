package app.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper for the device list endpoint. Gson maps Message, Data and StatusCode, and the
 * status code is kept as a String, so callers compare text rather than numbers.
 */
public class DeviceTypeResponse
{

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public List<DeviceItem> data;

    @SerializedName("StatusCode")
    public String statusCode;

    public List<DeviceItem> getData()
    {
        return this.data;
    }

    public String getMessage()
    {
        return this.message;
    }

    public String getStatusCode()
    {
        return this.statusCode;
    }

    public String toString()
    {

        return "DeviceTypeResponse{" +
                "message = '" + this.message + '\'' +
                ",data = '" + this.data + '\'' +
                ",statusCode = '" + this.statusCode + '\'' +
                "}";

    }
}
