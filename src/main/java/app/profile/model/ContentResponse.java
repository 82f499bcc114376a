/*
 * Gson-mapped reply for fetchContent: a message, a numeric status code and a nested ContentData
 * holding three text blocks. Every field carries @Expose, which only takes effect if the Gson
 * instance is built to exclude unexposed fields.
 */
package app.profile.model;

public class ContentResponse {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Message")
    public String message;
    /**
     * An Integer here, unlike the String status codes of the other responses, so a non-numeric
     * value in the JSON makes parsing fail.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("StatusCode")
    public Integer statusCode;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Data")
    public ContentData data;

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public ContentData getData() {
        return data;
    }

    public class ContentData {

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("AboutUs")
        public String aboutUs;
        /**
         * The JSON key TC maps to the Java name terms. Renaming either one means keeping this
         * annotation in step.
         */
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("TC")
        public String terms;
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("FAQ")
        public String faq;

        public String getAboutUs() {
            return aboutUs;
        }

        public String getTerms() {
            return terms;
        }

        public String getFaq() {
            return faq;
        }
    }
}
