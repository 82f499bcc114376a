/*
 * Gson model for the user record inside login replies, with a nested BannerUrls that holds four
 * link URLs and four image URLs. Each field maps to a capitalized JSON key, and any key missing
 * from the JSON leaves its field null.
 */
package ralmeto.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {
    /**
     * BannerUrls is filled from the object under Banners. Its four Url fields have no getters and
     * are reached only as public fields, while each ImageUrl field has one.
     */
    public class BannerUrls {
        @SerializedName("Url1")
        @Expose
        public String url1;
        @SerializedName("Url2")
        @Expose
        public String url2;
        @SerializedName("Url3")
        @Expose
        public String url3;
        @SerializedName("Url4")
        @Expose
        public String url4;
        @SerializedName("ImageUrl1")
        @Expose
        public String imageUrl1;
        @SerializedName("ImageUrl2")
        @Expose
        public String imageUrl2;
        @SerializedName("ImageUrl3")
        @Expose
        public String imageUrl3;
        @SerializedName("ImageUrl4")
        @Expose
        public String imageUrl4;

        public String getImageUrl1() {
            return this.imageUrl1;
        }

        public String getImageUrl2() {
            return this.imageUrl2;
        }

        public String getImageUrl3() {
            return this.imageUrl3;
        }

        public String getImageUrl4() {
            return this.imageUrl4;
        }

    }

    @SerializedName("MiddleName")
    @Expose
    public String middleName;
    /**
     * LoginOtpVerifyCallback trims this before routing.
     */
    @SerializedName("UserType")
    @Expose
    public String userType;
    /**
     * Held as a string, so leading zeros or a plus sign survive parsing.
     */
    @SerializedName("MobileNumber")
    @Expose
    public String mobileNumber;
    @SerializedName("Token")
    @Expose
    public String token;
    @SerializedName("FirstName")
    @Expose
    public String firstName;
    @SerializedName("LastName")
    @Expose
    public String lastName;
    @SerializedName("UserName")
    @Expose
    public String userName;
    /**
     * The balance is kept as text, so any arithmetic needs parsing first.
     */
    @SerializedName("Balance")
    @Expose
    public String balance;
    /**
     * If "Banners" is absent this stays null, and LoginOtpVerifyCallback calls getBanners() on a
     * success without checking it.
     */
    @SerializedName("Banners")
    @Expose
    public UserInfo.BannerUrls banners;

    public String getBalance() {
        return this.balance;
    }

    public UserInfo.BannerUrls getBanners() {
        return this.banners;
    }



    /**
     * The name getters return the raw values. No joining or trimming happens in this class, so
     * callers handle spacing and nulls.
     */
    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getMiddleName() {
        return this.middleName;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    public String getToken() {
        return this.token;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * The user's role, which the login callbacks route by: "User" or "Retailer".
     */
    public String getUserType() {
        return this.userType;
    }
}
