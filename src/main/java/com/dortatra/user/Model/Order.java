/*
 * Plain holder of nine String values, read and written through get/set pairs. Only the default
 * constructor exists, so every field is null until it is set. No value is checked or converted, so
 * prices and times stay as the text they were given.
 */
package com.dortatra.user.Model;

/**
 * Package row for an order. The first seven fields are package-private, so other classes in
 * com.dortatra.user.Model can set them without the setters.
 */
public class Order {
    String pkg_id;
    String busi_loc_disp_name;
    String pack_variable;
    String pack_name;
    String pack_category;
    /**
     * The discounted and regular prices are stored as text without numeric checks; "499", "" or
     * null are all accepted.
     */
    String dis_discount_price;
    String price;
    /**
     * These last two fields are private, so unlike the seven above they can be reached only
     * through their accessors.
     */
    private String psm_service_time;

    private String pst_name;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPack_name() {
        return pack_name;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    public String getPack_category() {
        return pack_category;
    }

    public void setPack_category(String pack_category) {
        this.pack_category = pack_category;
    }

    public String getDis_discount_price() {
        return dis_discount_price;
    }

    public void setDis_discount_price(String dis_discount_price) {
        this.dis_discount_price = dis_discount_price;
    }

    public String getPack_variable() {
        return pack_variable;
    }

    public void setPack_variable(String pack_variable) {
        this.pack_variable = pack_variable;
    }

    public String getPkg_id() {
        return pkg_id;
    }

    public void setPkg_id(String pkg_id) {
        this.pkg_id = pkg_id;
    }

    public String getBusi_loc_disp_name() {
        return busi_loc_disp_name;
    }

    public void setBusi_loc_disp_name(String busi_loc_disp_name) {
        this.busi_loc_disp_name = busi_loc_disp_name;
    }
}
