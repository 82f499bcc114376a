package app.profile.model;

/**
 * About-us, terms and FAQ text. Unlike the other replies here, the status code is an Integer.
 */
public class ContentResponse {

    @c.d.c.a.a_2
    @c.d.c.a.c_2("Message")
    public String message;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("StatusCode")
    public Integer statusCode;
    @c.d.c.a.a_2
    @c.d.c.a.c_2("Data")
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

    /**
     * Inner and not static, so every ContentData instance belongs to an enclosing ContentResponse.
     */
    public class ContentData {

        @c.d.c.a.a_2
        @c.d.c.a.c_2("AboutUs")
        public String aboutUs;
        @c.d.c.a.a_2
        @c.d.c.a.c_2("TC")
        public String terms;
        @c.d.c.a.a_2
        @c.d.c.a.c_2("FAQ")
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
