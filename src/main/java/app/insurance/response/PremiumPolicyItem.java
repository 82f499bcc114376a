/*
 * Holds one premium policy record that Gson builds from a JSON object. It uses the same keys as
 * DevicePolicyItem plus Descriptions and Terms_Condition text. Each field takes the value of the
 * key in its @SerializedName annotation and is null when that key is missing. Every field is a raw
 * String except deviceBillDocument, whose JSON type is left open.
 */
package app.insurance.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PremiumPolicyItem implements Serializable {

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
     * Key spellings such as PaymnetType and PaymnetStatus are matched exactly, and a different
     * spelling in the annotation leaves the field null.
     */
    @SerializedName("PaymnetType")
    public String paymentType;

    @SerializedName("EditDate")
    public String editDate;

    @SerializedName("PaymnetStatus")
    public String paymentStatus;

    @SerializedName("PlanName")
    public String planName;

    @SerializedName("IMEINumber")
    public String imeiNumber;

    @SerializedName("BrandName")
    public String brandName;

    @SerializedName("DeviceType")
    public String deviceType;

    @SerializedName("Descriptions")
    public String descriptions;

    @SerializedName("ExpiresDate")
    public String expiresDate;

    @SerializedName("AddDate")
    public String addDate;

    @SerializedName("PurchaseDate")
    public String purchaseDate;

    /**
     * The underscore is part of the key Gson looks for, so the annotation must keep it or
     * termsCondition will stay null.
     */
    @SerializedName("Terms_Condition")
    public String termsCondition;

    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a String for a string, a
     * Double for a number, a map or list for nested JSON, or null. Callers must check the type
     * before casting.
     */
    @SerializedName("DeviceBillDocument")
    public Object deviceBillDocument;

    @SerializedName("TxnStatus")
    public String txnStatus;

    @SerializedName("PolicyID")
    public String policyId;

    /**
     * Only some fields have getters. amount, txnStatus, termsCondition, deviceBillDocument, both
     * image URLs, the payment fields and editDate are read through the public fields.
     */
    public String getAddDate() {
        return addDate;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getDescriptions() {
        return descriptions;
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

    /**
     * Concatenation turns deviceBillDocument into text through its own toString. A nested object
     * therefore prints in map form, and a JSON number 2 prints as 2.0 because Gson read it as a
     * Double.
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
                        ",descriptions = '" + descriptions + '\'' +
                        ",expiresDate = '" + expiresDate + '\'' +
                        ",addDate = '" + addDate + '\'' +
                        ",purchaseDate = '" + purchaseDate + '\'' +
                        ",terms_Condition = '" + termsCondition + '\'' +
                        ",deviceBillDocument = '" + deviceBillDocument + '\'' +
                        ",txnStatus = '" + txnStatus + '\'' +
                        ",policyID = '" + policyId + '\'' +
                        "}";
    }
}
