/*
 * One entry in a device type, brand or model list. Gson fills the fields from the JSON keys ID,
 * Name and ImageUrl, and a key that is missing leaves its field null.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

public class DeviceItem
{
    @SerializedName("ID")
    public String ID;
    @SerializedName("Name")
    public String name;
    @SerializedName("ImageUrl")
    public String imageUrl;

    public String getImageUrl()
    {
        return this.imageUrl;
    }

    public String getName()
    {
        return this.name;
    }

    public String getId()
    {
        return this.ID;
    }

    public String toString()
    {

        return "DataItem{" +
                "imageUrl = '" + this.imageUrl + '\'' +
                ",iD = '" + this.ID + '\'' +
                ",name = '" + this.name + '\'' +
                "}";

    }
}
