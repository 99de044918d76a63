/*
 * Tests three ViewPager adapters against plain Robolectric activities and beans filled by hand.
 * Both package sliders get the same one-package list. Their pages are checked field by field, and
 * a click on the image must start OrderDetail with the package id and banner image as extras. The
 * image slider gets four image addresses. It is checked by its page count, by how many views it
 * adds to the pager, and by those addresses reaching ImageLoader's memory cache.
 */
package com.dortatra.user.Adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dortatra.user.Activity.OrderDetail;
import com.dortatra.user.AppTestSupport;
import com.dortatra.user.Beanclass;
import com.dortatra.user.Beanclass1;
import com.dortatra.user.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PagerAdapterTest extends AppTestSupport {

    /**
     * Made once from the dortatra.base.url system property with images/ appended, so each image
     * address is that prefix plus a file name.
     */
    private static final String IMAGES = System.getProperty("dortatra.base.url") + "images/";

    /**
     * Casts without a check, so the id must name a TextView on the page; an id that is not on the
     * page gives a NullPointerException at getText.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void packagePagersShowTheirPackageAndOpenItsDetail() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Beanclass> packages = new ArrayList<>();
        Beanclass bean = new Beanclass();
        bean.setPackage_id("13");
        bean.setPkg_banner_img("banner.png");
        bean.setImage(IMAGES + "spa.png");
        bean.setDisplay_discount_cast("4500");
        bean.setSpa_package_type("Luxury Spa");
        bean.setPack_variable("Guests: 2");
        bean.setBusi_loc_disp_name("Orchid Spa Whitefield");
        bean.setArea_name("Whitefield");
        bean.setCity_name("Bengaluru");
        packages.add(bean);
        // The same checks run for both adapter classes, so each must fill the same view ids from
        // the same bean fields and start the same detail screen.
        for (PagerAdapter adapter : new PagerAdapter[]{new SlidingImage_Adapter(activity, packages), new SlidingImage_Adapter_2(activity, packages)}) {
            ViewPager pager = new ViewPager(activity);
            assertEquals(1, adapter.getCount());
            // The returned page is cast to View so it can be searched by id; a fresh pager per
            // adapter keeps the two runs' pages apart.
            View page = (View) adapter.instantiateItem(pager, 0);
            assertEquals("4500", text(page, R.id.price));
            assertEquals("Luxury Spa", text(page, R.id.massage_1));
            assertEquals("Guests: 2", text(page, R.id.session));
            assertEquals("Orchid Spa Whitefield", text(page, R.id.spa_name));
            assertEquals("Whitefield", text(page, R.id.city));
            assertEquals("Bengaluru", text(page, R.id.city_1));
            page.findViewById(R.id.image1).performClick();
            // The click must start an activity; nextStarted polls for it and fails after 30 s if
            // none comes.
            Intent detail = nextStarted();
            assertEquals(OrderDetail.class.getName(), detail.getComponent().getClassName());
            assertEquals("13", detail.getStringExtra("Pkg_id"));
            assertEquals("banner.png", detail.getStringExtra("pkg_banner_img"));
        }
    }

    @Test
    public void sliderLoadsEachOfItsFourImages() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Beanclass1> images = new ArrayList<>();
        for (String name : new String[]{"hun_img", "package_thumb", "spa", "pre_loaded_big"}) {
            Beanclass1 image = new Beanclass1();
            image.setImage(IMAGES + name + ".png");
            images.add(image);
        }
        Slide_adapter slider = new Slide_adapter(activity, images);
        ViewPager pager = new ViewPager(activity);
        assertEquals(4, slider.getCount());
        // Pages are created directly and the adapter is never set on the pager, so each call must
        // add its own child, which gives four children.
        for (int i = 0; i < 4; i++) {
            slider.instantiateItem(pager, i);
        }
        assertEquals(4, pager.getChildCount());
        // A two-image copy of the list shows that the count follows the list's size and is not
        // fixed at four.
        assertEquals(2, new Slide_adapter(activity, new ArrayList<>(images.subList(0, 2))).getCount());
        // Loading is asynchronous, so the cache is polled; keys are matched by prefix because the
        // loader's memory cache keys begin with the image address and can carry more text after
        // it.
        waitFor(() -> {
            List<String> cached = new ArrayList<>(ImageLoader.getInstance().getMemoryCache().keys());
            return images.stream().allMatch(image -> cached.stream().anyMatch(key -> key.startsWith(image.getImage())));
        });
    }
}
