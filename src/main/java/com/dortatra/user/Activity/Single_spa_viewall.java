package com.dortatra.user.Activity;

import android.os.Bundle;

import com.dortatra.user.Adapter.Single_spa_adapter;
import com.dortatra.user.Beanclass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The single-spa list that Filter_single applies its picks to. Its filter control opens
 * Filter_single with the bundles built from the answer.
 */
public class Single_spa_viewall extends PackageListActivity<Beanclass> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(new Single_spa_adapter(this, packages), Config.SINGLEVIEWALL, Filter_single.class);
    }

    @Override
    protected Beanclass toPackage(JSONObject pkg) throws JSONException {
        return toBeanclass(pkg);
    }
}
