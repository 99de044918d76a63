/*
 * Central table of server endpoint URLs, built once when the class is first loaded, mostly by
 * appending fixed paths to a base URL that a system property may override.
 */
package com.dortatra.user.Activity;

public class Config {



    /**
     * The system property "dortatra.base.url" points the app at another server, such as the
     * stand-in backend on this machine.
     */
    private static String GLOBALBASEURL = System.getProperty("dortatra.base.url", "https://www.company.example/userappservicesapi/");


    public static final String SMS_ORIGIN = "SENDER";
    public static final String OTP_DELIMITER = ":";

    /**
     * A full literal URL, so unlike the base-URL constants it ignores the "dortatra.base.url"
     * override.
     */
    public static final String USERDETAIL = "https://www.company.example/huntapservicesapi/getuserdata?access_token=";

    /**
     * The base-URL constants are concatenated once, during static initialization, so setting the
     * system property after Config is first used changes nothing. The base field must stay
     * declared above them because static initializers run in textual order. Values ending in "?"
     * or "=" are prefixes: callers append query parameters or the access token value.
     */
    public static final String REGISTER_URL = GLOBALBASEURL + "forgotpasswordapi?";
    public static final String CONFIRM_URL = GLOBALBASEURL + "verifyotpapi/";
    public static final String POPULAR_CITIES = GLOBALBASEURL + "popularcities/";

    public static final String COUNTRY_URL = GLOBALBASEURL + "autocompletetext/";
    public static final String LOCATEME = GLOBALBASEURL + "autocompletesearchbylatlong/";
    public static final String AREA_ID = GLOBALBASEURL + "packagelistbylocationId/?";
    public static final String PACK_ID = GLOBALBASEURL + "packagedetailsbypkgid";

    /**
     * Literal like USERDETAIL, and the same path as SINGLEVIEWALL, MULTIVIEWALL and SPECIALOFFER.
     */
    public static final String FILTER = "https://www.company.example/userappservicesapi/pkgcategorywiselist/?accessToken=";

    /**
     * Has no access modifier, so only classes in this package can read it.
     */
    static final String PAYTM = GLOBALBASEURL + "paymentrequestnow";
    public static final String PAYTMSUCESS = GLOBALBASEURL + "paymentresponse?accessToken=";
    public static final String SIGNUP = GLOBALBASEURL + "signup?";
    public static final String PACKAGEHISTORY = GLOBALBASEURL + "paidpackagedetails?accessToken=";
    public static final String PACKDETAIL = GLOBALBASEURL + "paidpackagedetailsbyrqavId?accessToken=";
    public static final String APPVERIFY = GLOBALBASEURL + "getcurrentappversion/";
    public static final String SLIDERIMAGE = GLOBALBASEURL + "getsliderimages/";

    public static final String AVAILEDPACKAGE = GLOBALBASEURL + "availpackagerequest?accessToken=";
    /**
     * SINGLEVIEWALL, MULTIVIEWALL and SPECIALOFFER hold the same URL and differ only in name.
     */
    public static final String SINGLEVIEWALL = GLOBALBASEURL + "pkgcategorywiselist/?accessToken=";
    public static final String MULTIVIEWALL = GLOBALBASEURL + "pkgcategorywiselist/?accessToken=";
    public static final String SEARCHVIEW = GLOBALBASEURL + "autocompletetext/";
    public static final String SPECIALOFFER = GLOBALBASEURL + "pkgcategorywiselist/?accessToken=";
    public static final String BANNER= GLOBALBASEURL + "getbannersliderlist/";

    public static final String DISCOUNTCOUPON =GLOBALBASEURL + "activediscountcoupons?accessToken=";
    public static final String VERIFYCOUPONCODE =GLOBALBASEURL + "verifycoucode?accessToken=";
}
