package com.dortatra.user.Activity;

import android.os.Bundle;

import com.dortatra.user.Adapter.Slide_adapter_multi_spa;
import com.dortatra.user.Beanclass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The multi-spa list that Filter_multi applies its picks to. Its filter control opens
 * Filter_multi with the bundles built from the answer.
 */
public class Multi_spa_viewall extends PackageListActivity<Beanclass> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(new Slide_adapter_multi_spa(this, packages), Config.MULTIVIEWALL, Filter_multi.class);
    }

    @Override
    protected Beanclass toPackage(JSONObject pkg) throws JSONException {
        return toBeanclass(pkg);
    }
}
