/*
 * Mutable holder of sixteen String fields, with a get/set pair for every field. The no-argument
 * constructor leaves every field null, for callers that fill the object through setters. The
 * ten-argument constructor sets ten fields and leaves city_name, actual_cast, discount_cast,
 * pkg_id, availed_flag, you_can_avail and availed null. Nothing is validated or parsed, so numeric
 * or coordinate values stay text until a caller converts them.
 */
package com.dortatra.user.Model;

public class Availedclass {
    private String busi_loc_disp_name;
    private String package_name;
    private String actual_cast;
    private String discount_cast;
    private String pkg_id;
    private String city_name;
    private String area_name;
    private String pack_variable;
    private String mpm_voucher_code;
    private String mpm_id;
    private String rqav_id;
    private String geo_longitude;
    private String geo_latitude;
    private String reception_number;
    /**
     * These three fields are public, so they can be written directly as well as through their
     * setters.
     */
    public String availed_flag;
    public String you_can_avail;


    public String availed;

    public String getAvailed() {
        return availed;
    }

    public void setAvailed(String availed) {
        this.availed = availed;
    }

    public String getYou_can_avail() {
        return you_can_avail;
    }

    public void setYou_can_avail(String you_can_avail) {
        this.you_can_avail = you_can_avail;
    }

    public String getAvailed_flag() {
        return availed_flag;
    }

    public void setAvailed_flag(String availed_flag) {
        this.availed_flag = availed_flag;
    }

    /**
     * All fields start null; values come only from the setters or direct writes to the public
     * fields.
     */
    public Availedclass() {
    }


    public String getMpm_id() {
        return mpm_id;
    }

    public void setMpm_id(String mpm_id) {
        this.mpm_id = mpm_id;
    }

    public String getRqav_id() {
        return rqav_id;
    }

    public void setRqav_id(String rqav_id) {
        this.rqav_id = rqav_id;
    }

    /**
     * The parameter order is not the field order: area_name follows rqav_id, and geo_latitude
     * comes before geo_longitude. Because every argument is a String, passing (..., lng, lat, ...)
     * compiles and silently stores the longitude in geo_latitude.
     */
    public Availedclass(String busi_loc_disp_name, String package_name, String pack_variable,String mpm_voucher_code
            , String mpm_id, String rqav_id, String area_name, String geo_latitude, String geo_longitude, String reception_number){
        this.busi_loc_disp_name = busi_loc_disp_name;
        this.package_name = package_name;
        this.pack_variable = pack_variable;
        this.mpm_voucher_code = mpm_voucher_code;
        this.mpm_id = mpm_id;
        this.rqav_id = rqav_id;
        this.area_name = area_name;
        this.geo_latitude = geo_latitude;
        this.geo_longitude = geo_longitude;
        this.reception_number = reception_number;
    }

    public String getReception_number() {
        return reception_number;
    }

    public void setReception_number(String reception_number) {
        this.reception_number = reception_number;
    }

    /**
     * Coordinates are kept as text, such as "12.97"; callers must parse them, and the value is
     * null unless it was set.
     */
    public String getGeo_longitude() {
        return geo_longitude;
    }

    public void setGeo_longitude(String geo_longitude) {
        this.geo_longitude = geo_longitude;
    }

    public String getGeo_latitude() {
        return geo_latitude;
    }

    public void setGeo_latitude(String geo_latitude) {
        this.geo_latitude = geo_latitude;
    }

    public String getMpm_voucher_code() {
        return mpm_voucher_code;
    }

    public void setMpm_voucher_code(String mpm_voucher_code) {
        this.mpm_voucher_code = mpm_voucher_code;
    }

    public String getBusi_loc_disp_name() {
        return busi_loc_disp_name;
    }

    public void setBusi_loc_disp_name(String busi_loc_disp_name) {
        this.busi_loc_disp_name = busi_loc_disp_name;
    }
    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }


    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    /**
     * discount_cast and actual_cast are never set by either constructor; they are null until their
     * setters are called.
     */
    public String getDiscount_cast() {
        return discount_cast;
    }

    public void setDiscount_cast(String discount_cast) {
        this.discount_cast = discount_cast;
    }

    public String getActual_cast() {
        return actual_cast;
    }

    public void setActual_cast(String actual_cast) {
        this.actual_cast = actual_cast;
    }

    public String getPkg_id() {
        return pkg_id;
    }

    public void setPkg_id(String pkg_id) {
        this.pkg_id = pkg_id;
    }

    public String getPack_variable() {
        return pack_variable;
    }

    public void setPack_variable(String pack_variable) {
        this.pack_variable = pack_variable;
    }
}
