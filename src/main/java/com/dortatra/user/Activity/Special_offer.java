package com.dortatra.user.Activity;

import android.os.Bundle;

import com.dortatra.user.Adapter.Special_adapter;
import com.dortatra.user.Beanclass2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The offer list that Filter and Filter_search apply their picks to. Its first row holds the
 * filter icon, which opens Filter with the bundles built from the answer.
 */
public class Special_offer extends PackageListActivity<Beanclass2> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(new Special_adapter(this, packages, filterExtras), Config.SPECIALOFFER, null);
    }

    @Override
    protected Beanclass2 toPackage(JSONObject pkg) throws JSONException {
        Beanclass2 offer = new Beanclass2();
        offer.setPkg_id(pkg.getString("pkg_id"));
        offer.setImage(pkg.getString("imgThumb"));
        offer.setPkg_banner_img(pkg.getString("pkg_banner_img"));
        offer.setBusi_loc_disp_name(pkg.getString("busi_loc_disp_name"));
        offer.setArea_name(pkg.getString("area_name"));
        offer.setDiscount_cast(pkg.getString("display_discount_cast"));
        offer.setActual_cast(pkg.getString("actual_cast"));
        offer.setSpa_package_type(pkg.getString("spa_package_type"));
        return offer;
    }
}
