/*
 * Holds one claim record that Gson builds from a JSON object. Each field gets the value of the key
 * in its @SerializedName annotation and stays null when that key is missing. Every value is kept
 * as the raw String from the payload with no parsing or checks, including dates and document
 * references. Callers read it through the public fields or the getters, and it is Serializable so
 * a whole record can be passed on as one object.
 */
package app.insurance.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ClaimItem implements Serializable {

    /**
     * Gson matches these key strings exactly as written, so the Java field names can change freely
     * but the strings must keep following the server's JSON.
     */
    @SerializedName("Status")
    public String status;

    @SerializedName("IssueDescription")
    public String issueDescription;

    @SerializedName("Issue")
    public String issue;

    @SerializedName("FrontDocument")
    public String frontDocument;

    @SerializedName("ReplyDate")
    public String replyDate;

    @SerializedName("BackDocument")
    public String backDocument;

    @SerializedName("Extra1")
    public String extra1;

    @SerializedName("ClaimType")
    public String claimType;

    @SerializedName("AddDate")
    public String addDate;

    @SerializedName("Remarks")
    public String remarks;

    @SerializedName("FIRDocument")
    public String firDocument;

    @SerializedName("ID")
    public String recordId;

    @SerializedName("InvoiceDocument")
    public String invoiceDocument;

    @SerializedName("PolicyID")
    public String policyId;

    public String getAddDate() {
        return addDate;
    }

    public String getClaimType() {
        return claimType;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getIssue() {
        return issue;
    }

    public String getIssueDescription() {
        return issueDescription;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Each value is printed in single quotes, so a missing key shows as status = 'null'. The
     * prefix is DataItem, which the two policy item classes also use.
     */
    @Override
    public String toString() {
        return
                "DataItem{" +
                        "status = '" + status + '\'' +
                        ",issueDescription = '" + issueDescription + '\'' +
                        ",issue = '" + issue + '\'' +
                        ",frontDocument = '" + frontDocument + '\'' +
                        ",replyDate = '" + replyDate + '\'' +
                        ",backDocument = '" + backDocument + '\'' +
                        ",extra1 = '" + extra1 + '\'' +
                        ",claimType = '" + claimType + '\'' +
                        ",addDate = '" + addDate + '\'' +
                        ",remarks = '" + remarks + '\'' +
                        ",fIRDocument = '" + firDocument + '\'' +
                        ",iD = '" + recordId + '\'' +
                        ",invoiceDocument = '" + invoiceDocument + '\'' +
                        ",policyID = '" + policyId + '\'' +
                        "}";
    }
}
