package claim.model;

import com.google.gson.annotations.SerializedName;

/*Data part of the claim api response*/
public class PolicyData {
    /**
     * Must match the JSON key exactly; Gson maps "PolicyID" to policyId.
     */
    @SerializedName("PolicyID")
    public String policyId;

    //Getter
    public String getPolicyId() {
        return policyId;
    }

    /*To display Values*/
    @Override
    public String toString() {
        return "Data{" +
                "policyID = '" + policyId + '\'' +
                "}";
    }
}
