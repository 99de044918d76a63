/*
 * Holds one record of String values, mostly private fields behind getters and setters. It is
 * filled either through the ten-argument constructor or field by field after the no-argument one.
 * Nothing is validated or converted: coordinates, ids and amounts all stay Strings, and any field
 * not passed or set remains null. The three fields you_can_avail, availed and availed_flag are
 * public, so they can be changed directly as well as through their setters.
 */
package com.dortatra.user;

public class Beanclass2 {

    /**
     * The order of the fields has no fixed relation to the constructor, and only the ten named in
     * its parameter list are set there.
     */
    private String busi_loc_disp_name;
    private String image;
    private String package_name;
    private String discount_cast;
    private String actual_cast;
    private String mpm_voucher_code;

    private String pack_variable;

    private String area_name;
    private String city_name;

    private String pkg_banner_img;


    private String pkg_id;


    private String term_condition;

    private String city_id;
    private String area_id;
    private String package_category;

    private String increase;
    private String descrease;

    private String spa_regs_address;


    /**
     * Latitude and longitude are kept as text, so any parsing to a number happens in the code that
     * reads them, and a null or non-numeric value passes through here unchanged.
     */
    private String geo_latitude;
    private String geo_longitude;

    private String spa_package_type;
    private String reception_number;

    private String mpm_id;
    private String rqav_id;


    public String you_can_avail;
    public String availed;
    public String availed_flag;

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

    public String getSpa_regs_address() {
        return spa_regs_address;
    }

    /**
     * Every parameter is a String, so the compiler cannot catch arguments passed in the wrong
     * order. Callers must follow the exact sequence, for example package_name second and
     * pack_variable third, or values land in the wrong fields with no error. Fields not named
     * here, such as image, city_name, pkg_id and the two cost fields, stay null until their
     * setters run.
     */
    public Beanclass2(String busi_loc_disp_name, String package_name, String pack_variable, String mpm_voucher_code,String mpm_id, String rqav_id, String area_name, String geo_latitude, String geo_longitude,String reception_number) {

        this.busi_loc_disp_name = busi_loc_disp_name;
        this.package_name = package_name;
        this.pack_variable = pack_variable;
        this.mpm_voucher_code = mpm_voucher_code;
        this.mpm_id=mpm_id;
        this.rqav_id=rqav_id;
        this.area_name = area_name;
        this.geo_latitude = geo_latitude;
        this.geo_longitude = geo_longitude;
        this.reception_number = reception_number;




    }

    /**
     * Leaves every field null, so a caller can fill only the fields it needs through the setters.
     */
    public Beanclass2() {

    }

    public void setSpa_regs_address(String spa_regs_address) {
        this.spa_regs_address = spa_regs_address;
    }

    public String getGeo_latitude() {
        return geo_latitude;
    }

    public void setGeo_latitude(String geo_latitude) {
        this.geo_latitude = geo_latitude;
    }

    public String getGeo_longitude() {
        return geo_longitude;
    }

    public void setGeo_longitude(String geo_longitude) {
        this.geo_longitude = geo_longitude;
    }


    public String getPkg_banner_img() {
        return pkg_banner_img;
    }

    public void setPkg_banner_img(String pkg_banner_img) {
        this.pkg_banner_img = pkg_banner_img;
    }

    /**
     * increase and descrease are independent Strings with no arithmetic here, and the class does
     * not link them to any other field.
     */
    public String getIncrease() {
        return increase;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }

    public String getDescrease() {
        return descrease;
    }

    public void setDescrease(String descrease) {
        this.descrease = descrease;
    }

    public String getSpa_package_type() {
        return spa_package_type;
    }

    public void setSpa_package_type(String spa_package_type) {
        this.spa_package_type = spa_package_type;
    }

    public String getReception_number() {
        return reception_number;
    }

    public void setReception_number(String reception_number) {
        this.reception_number = reception_number;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getPackage_category() {
        return package_category;
    }

    public void setPackage_category(String package_category) {
        this.package_category = package_category;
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
     * The voucher code, mpm_id and rqav_id are all set by the ten-argument constructor and can be
     * replaced afterwards through these setters.
     */
    public String getMpm_voucher_code() {
        return mpm_voucher_code;
    }

    public void setMpm_voucher_code(String mpm_voucher_code) {
        this.mpm_voucher_code = mpm_voucher_code;
    }


    public String getImage() {
        return image;
    }

    /**
     * Stores the given String in image and returns a newly created zero-length byte array, which
     * holds none of the image data.
     */
    public byte[] setImage(String image) {this.image = image;
        return new byte[0];
    }

    public String getBusi_loc_disp_name() {
        return busi_loc_disp_name;
    }

    public void setBusi_loc_disp_name(String busi_loc_disp_name) {
        this.busi_loc_disp_name = busi_loc_disp_name;
    }

    public String getPack_variable() {
        return pack_variable;
    }

    public void setPack_variable(String pack_variable) {
        this.pack_variable = pack_variable;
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
     * The discount and actual amounts are separate Strings, and nothing here derives one from the
     * other or compares them.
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


    public String getTerm_condition() {
        return term_condition;
    }

    public void setTerm_condition(String term_condition) {
        this.term_condition = term_condition;
    }
}
