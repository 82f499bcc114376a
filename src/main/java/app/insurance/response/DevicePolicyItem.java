/*
 * Holds one device policy record that Gson builds from a JSON object: the device, its plan,
 * payment and transaction state, and the policy dates. Each field takes the value of the key in
 * its @SerializedName annotation and stays null when that key is missing. Amounts, dates and the
 * IMEI are all raw Strings, so any arithmetic or date comparison has to parse them first and
 * handle null or non-numeric text.
 */
package app.insurance.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DevicePolicyItem implements Serializable {

    @SerializedName("ModelName")
    public String modelName;

    @SerializedName("PurchaseAmount")
    public String purchaseAmount;

    @SerializedName("DeviceImageUrl")
    public String deviceImageUrl;

    @SerializedName("PlanMRP")
    public String planMrp;

    @SerializedName("PlanValidity")
    public String planValidity;

    @SerializedName("PlanImageUrl")
    public String planImageUrl;

    @SerializedName("Amount")
    public String amount;

    /**
     * The key is matched exactly as spelled here, PaymnetType, and so is PaymnetStatus below. Any
     * other spelling in the annotation would leave the field null unless the JSON key changes with
     * it.
     */
    @SerializedName("PaymnetType")
    public String paymentType;

    @SerializedName("EditDate")
    public String editDate;

    @SerializedName("PaymnetStatus")
    public String paymentStatus;

    @SerializedName("PlanName")
    public String planName;

    /**
     * Kept as a String, so leading zeros and the exact digits survive, which a numeric type would
     * not guarantee.
     */
    @SerializedName("IMEINumber")
    public String imeiNumber;

    @SerializedName("BrandName")
    public String brandName;

    @SerializedName("DeviceType")
    public String deviceType;

    @SerializedName("ExpiresDate")
    public String expiresDate;

    @SerializedName("AddDate")
    public String addDate;

    @SerializedName("PurchaseDate")
    public String purchaseDate;

    @SerializedName("DeviceBillDocument")
    public String deviceBillDocument;

    @SerializedName("TxnStatus")
    public String txnStatus;

    @SerializedName("PolicyID")
    public String policyId;

    /**
     * Only some fields have getters. deviceImageUrl, planImageUrl, paymentType, paymentStatus,
     * editDate and deviceBillDocument are read through their public fields.
     */
    public String getAddDate() {
        return addDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getExpiresDate() {
        return expiresDate;
    }

    public String getImeiNumber() {
        return imeiNumber;
    }

    public String getModelName() {
        return modelName;
    }

    public String getPlanMrp() {
        return planMrp;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanValidity() {
        return planValidity;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getPurchaseAmount() {
        return purchaseAmount;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getTxnStatus() {
        return txnStatus;
    }

    /**
     * Prints all twenty fields in declaration order and quotes each value, so a null shows as
     * 'null'. The labels follow the JSON key spellings with a lowercased first letter, such as
     * paymnetType and iMEINumber, not the Java field names.
     */
    @Override
    public String toString() {
        return
                "DataItem{" +
                        "modelName = '" + modelName + '\'' +
                        ",purchaseAmount = '" + purchaseAmount + '\'' +
                        ",deviceImageUrl = '" + deviceImageUrl + '\'' +
                        ",planMRP = '" + planMrp + '\'' +
                        ",planValidity = '" + planValidity + '\'' +
                        ",planImageUrl = '" + planImageUrl + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",paymnetType = '" + paymentType + '\'' +
                        ",editDate = '" + editDate + '\'' +
                        ",paymnetStatus = '" + paymentStatus + '\'' +
                        ",planName = '" + planName + '\'' +
                        ",iMEINumber = '" + imeiNumber + '\'' +
                        ",brandName = '" + brandName + '\'' +
                        ",deviceType = '" + deviceType + '\'' +
                        ",expiresDate = '" + expiresDate + '\'' +
                        ",addDate = '" + addDate + '\'' +
                        ",purchaseDate = '" + purchaseDate + '\'' +
                        ",deviceBillDocument = '" + deviceBillDocument + '\'' +
                        ",txnStatus = '" + txnStatus + '\'' +
                        ",policyID = '" + policyId + '\'' +
                        "}";
    }
}
