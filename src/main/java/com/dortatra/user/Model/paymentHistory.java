/*
 * Mutable holder of twelve private String fields, each with a get/set pair. Only the default
 * constructor exists, so every value is null until its setter is called. Amounts, dates and counts
 * are all kept as text, with no parsing or format check. Callers convert them when they need
 * numbers or dates.
 */
package com.dortatra.user.Model;

public class paymentHistory {
    private String mobile_verify_id;
    private String preferred_package_name;
    /**
     * Stored exactly as given; no date format is enforced.
     */
    private String event_date;
    private String package_name;
    /**
     * This is kept separately from img; the two image values are independent, and setting one does
     * not fill the other.
     */
    private String pkg_banner_img;
    private String rqav_id;
    /**
     * The amount is text, for example "1499.00"; arithmetic needs an explicit parse by the caller.
     */
    private String NET_DEBIT_AMOUNT;
    /**
     * availed and you_can_avail are strings, not counts, so comparing them numerically requires
     * parsing first.
     */
    private String availed;
    private String you_can_avail;
    private String img;
    private String TXNID;
    private String busi_loc_disp_name;

    public String getPkg_banner_img() {
        return pkg_banner_img;
    }

    public void setPkg_banner_img(String pkg_banner_img) {
        this.pkg_banner_img = pkg_banner_img;
    }

    public String getRqav_id() {
        return rqav_id;
    }

    public void setRqav_id(String rqav_id) {
        this.rqav_id = rqav_id;
    }

    public String getMobile_verify_id() {
        return mobile_verify_id;
    }

    public void setMobile_verify_id(String mobile_verify_id) {
        this.mobile_verify_id = mobile_verify_id;
    }

    public String getPreferred_package_name() {
        return preferred_package_name;
    }

    public void setPreferred_package_name(String preferred_package_name) {
        this.preferred_package_name = preferred_package_name;
    }
    public String getYou_can_avail() {
        return you_can_avail;
    }

    public void setYou_can_avail(String you_can_avail) {
        this.you_can_avail = you_can_avail;
    }
    public String getAvailed() {
        return availed;
    }

    public void setAvailed(String availed) {
        this.availed = availed;
    }

    public String getNET_DEBIT_AMOUNT() {
        return NET_DEBIT_AMOUNT;
    }

    public void setNET_DEBIT_AMOUNT(String NET_DEBIT_AMOUNT) {
        this.NET_DEBIT_AMOUNT = NET_DEBIT_AMOUNT;
    }

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBusi_loc_disp_name() {
        return busi_loc_disp_name;
    }

    public void setBusi_loc_disp_name(String busi_loc_disp_name) {
        this.busi_loc_disp_name = busi_loc_disp_name;
    }
}
