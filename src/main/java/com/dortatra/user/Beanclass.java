/*
 * Holds one record of named String values as a plain JavaBean, with a getter and a setter for each
 * field. Every field starts as null and changes only through its setter, so readers must expect
 * null for anything that was never set. No method checks, trims or converts its input, and no
 * field depends on another, so the setters can be called in any order.
 */
package com.dortatra.user;

public class Beanclass {

    /**
     * All fields are Strings, including the ones ending in _id, so any numeric meaning is left to
     * the code that fills and reads them.
     */
    private String package_id;
    private String image;
    private String text;
    private String spa_package_type;
    private String display_discount_cast;
    private String psm_service_time;

    private String package_category;
    private String pack_variable;

    /**
     * City and area each keep an id and a name side by side, but the class does not link them, so
     * setting one leaves its partner unchanged.
     */
    private String city_id;
    private String city_name;
    private String area_id;
    private String area_name;

    private String busi_loc_disp_name;

    private String pst_name;

    private String pkg_banner_img;


    public String getPkg_banner_img() {
        return pkg_banner_img;
    }

    public void setPkg_banner_img(String pkg_banner_img) {
        this.pkg_banner_img = pkg_banner_img;
    }

    public String getPst_name() {
        return pst_name;
    }

    public void setPst_name(String pst_name) {
        this.pst_name = pst_name;
    }


    public String getPsm_service_time() {
        return psm_service_time;
    }

    public void setPsm_service_time(String psm_service_time) {
        this.psm_service_time = psm_service_time;
    }


    public String getBusi_loc_disp_name() {
        return busi_loc_disp_name;
    }

    public void setBusi_loc_disp_name(String busi_loc_disp_name) {
        this.busi_loc_disp_name = busi_loc_disp_name;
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

    public String getPack_variable() {
        return pack_variable;
    }

    public void setPack_variable(String pack_variable) {
        this.pack_variable = pack_variable;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getSpa_package_type() {
        return spa_package_type;
    }

    public void setSpa_package_type(String spa_package_type) {
        this.spa_package_type = spa_package_type;
    }


    public String getDisplay_discount_cast() {
        return display_discount_cast;
    }

    public void setDisplay_discount_cast(String display_discount_cast) {
        this.display_discount_cast = display_discount_cast;
    }


    public String getImage() {
        return image;
    }

    /**
     * The parameter is named imageUrl, but its value is stored as-is in the image field that
     * getImage returns.
     */
    public void setImage(String imageUrl) {
        this.image = imageUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }



    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
