/*
 * Carries the form values as plain strings, as read from the screen. It is Serializable so the
 * whole object can travel in an Intent extra.
 */
package app.data.model;

import java.io.Serializable;

/**
 * The device and purchase details the buy forms pass on as the "Model_Details" extra, to the plans
 * screen and from there to the confirmation screen. The basic form (control "0") fills the amount,
 * purchase date and bill; the premium form (control "1") gives the plan period as validity and the
 * purchase date spinner's pick as purchaseDate, and has no bill.
 */
public class DeviceDetails implements Serializable {
    public String brand;
    public String model;
    public String imei;
    public String amount;
    public String purchaseDate;
    public String deviceId;
    public String brandId;
    public String modelId;
    /**
     * Starts as "" rather than null, so a path that never sets it still carries a non-null value.
     */
    public String imagePath = "";
    /**
     * DeviceDetailsImeiConfirmListener never sets this field, so it stays null on that path.
     */
    public String validity;

    public String getBrandName() {
        return brand;
    }

    public String getModelName() {
        return model;
    }
}
