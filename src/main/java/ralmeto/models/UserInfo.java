package ralmeto.models;

import c.d.c.a.a_2;
import c.d.c.a.c_2;

/**
 * User record carried in a login's Data. Every scalar field is a String, Balance included, and is
 * passed on unchanged.
 */
public class UserInfo {
    /**
     * BannerUrls is a non-static inner class, so each instance holds a reference to an enclosing
     * UserInfo. Url1–Url4 have no getters; only the ImageUrl fields do.
     */
    public class BannerUrls {
        @c_2("Url1")
        @a_2
        public String url1;
        @c_2("Url2")
        @a_2
        public String url2;
        @c_2("Url3")
        @a_2
        public String url3;
        @c_2("Url4")
        @a_2
        public String url4;
        @c_2("ImageUrl1")
        @a_2
        public String imageUrl1;
        @c_2("ImageUrl2")
        @a_2
        public String imageUrl2;
        @c_2("ImageUrl3")
        @a_2
        public String imageUrl3;
        @c_2("ImageUrl4")
        @a_2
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

    @c_2("MiddleName")
    @a_2
    public String middleName;
    /**
     * OtpVerifyCallback2 trims this before routing.
     */
    @c_2("UserType")
    @a_2
    public String userType;
    @c_2("MobileNumber")
    @a_2
    public String mobileNumber;
    @c_2("Token")
    @a_2
    public String token;
    @c_2("FirstName")
    @a_2
    public String firstName;
    @c_2("LastName")
    @a_2
    public String lastName;
    @c_2("UserName")
    @a_2
    public String userName;
    @c_2("Balance")
    @a_2
    public String balance;
    /**
     * If "Banners" is absent this stays null, and OtpVerifyCallback2 calls getBanners() on a
     * success without checking it.
     */
    @c_2("Banners")
    @a_2
    public UserInfo.BannerUrls banners;

    public String getBalance() {
        return this.balance;
    }

    public UserInfo.BannerUrls getBanners() {
        return this.banners;
    }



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

    public String getUserType() {
        return this.userType;
    }


}
