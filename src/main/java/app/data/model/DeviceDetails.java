package app.data.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * The device and purchase details the buy forms pass on as the "Model_Details" extra, to the plans
 * screen and from there to the confirmation screen. The basic form (control "0") and the premium
 * form (control "1") fill different fields, and the screens read some values under other names
 * than the forms write them: brand is brandName, model is modelName, purchaseAmount and price are
 * amount, deviceNumber is imei, billPath is imagePath. Those pairs are joined whenever the object
 * is read back from an intent's extras.
 */
public class DeviceDetails implements Serializable {
    public String brandName;
    public String modelName;
    public String brand;
    public String model;
    public String imei;
    public String deviceNumber;
    public String amount;
    public String purchaseAmount;
    public String price;
    public String purchaseDate;
    public String deviceId;
    public String brandId;
    public String modelId;
    public String imagePath;
    public String billPath;
    public String selectedBrand;
    public String selectedModel;
    public String validity;

    public String getBrandName() {
        return brandName != null ? brandName : brand;
    }

    public String getModelName() {
        return modelName != null ? modelName : model;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (brand == null) brand = brandName;
        if (brandName == null) brandName = brand;
        if (model == null) model = modelName;
        if (modelName == null) modelName = model;
        if (purchaseAmount == null) purchaseAmount = amount;
        if (price == null) price = amount;
        if (deviceNumber == null) deviceNumber = imei;
        if (billPath == null) billPath = imagePath;
        // Nothing in the code writes validity. The premium plan list is asked for by validity, and
        // the nearest value the premium form gives is its plan spinner's pick (selectedBrand).
        if (validity == null) validity = selectedBrand;
    }
}
