/*
 * Builds one ViewPager page per Beanclass entry from slidingimages_layout. For each position,
 * instantiateItem inflates the page, keeps its views in adapter fields, sets the typeface loaded
 * from the font/Roboto-Light.ttf asset on the text views, fills them from that entry, has Glide
 * load the entry's image and adds the page to the container. The page view it returns is the key
 * later passed to isViewFromObject and destroyItem. The view fields are overwritten per call and
 * so end up pointing at the last page built, which is why the click listener works from its
 * captured position rather than from them.
 */
package com.dortatra.user.Adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dortatra.user.Activity.OrderDetail;
import com.dortatra.user.Beanclass;
import com.dortatra.user.Model.ImageLoaderr;
import com.dortatra.user.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

/**
 * Same package-card pager as SlidingImage_Adapter; tapping an image opens OrderDetail.
 */
public class SlidingImage_Adapter_2 extends PagerAdapter {

    Bitmap bitmap;
    DisplayImageOptions options;
    public ImageLoaderr imageLoader;
    private ArrayList<Beanclass> IMAGES;
    private LayoutInflater inflater;
    private Context context;
    private FragmentManager fragment;
    private RelativeLayout linearLayout;
    private ImageView image, hun_img;
    private TextView spa_name, price, city, session, city_1, rupe, massage;

    public SlidingImage_Adapter_2(Context context, ArrayList<Beanclass> IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoaderr(context.getApplicationContext());
        // With RoundedBitmapDisplayer, 10 is the corner radius in pixels for images shown through
        // these options.
        options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.package_screen)
                .showImageOnLoading(R.drawable.package_thumb)
                .showImageForEmptyUri(R.drawable.package_screen)
                .displayer(new RoundedBitmapDisplayer(10)) // round corner
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public int getCount() {
        // The page count follows the list's current size; zero entries give no pages.
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, since the page is added to the container by the addView call
        // further down.
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        linearLayout = (RelativeLayout) imageLayout.findViewById(R.id.slide_image);
        price = (TextView) imageLayout.findViewById(R.id.price);
        massage = (TextView) imageLayout.findViewById(R.id.massage_1);
        session = (TextView) imageLayout.findViewById(R.id.session);
        spa_name = (TextView) imageLayout.findViewById(R.id.spa_name);
        city = (TextView) imageLayout.findViewById(R.id.city);
        city_1 = (TextView) imageLayout.findViewById(R.id.city_1);
        rupe = (TextView) imageLayout.findViewById(R.id.rupe);
        image = (ImageView) imageLayout.findViewById(R.id.image1);

        // A new Typeface is created from the asset for every page and shared by the seven text
        // views on it.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Light.ttf");
        price.setTypeface(face);
        massage.setTypeface(face);
        session.setTypeface(face);
        spa_name.setTypeface(face);
        city.setTypeface(face);
        city_1.setTypeface(face);
        rupe.setTypeface(face);
        // Because position is captured when the page is built, tapping page 3's image opens
        // OrderDetail for IMAGES.get(3) regardless of which page the view fields now hold.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,OrderDetail.class);
                intent.putExtra("Pkg_id",IMAGES.get(position).getPackage_id());
                intent.putExtra("pkg_banner_img",IMAGES.get(position).getPkg_banner_img());
                context.startActivity(intent);
            }
        });
        // Until the image loads, package_thumb is shown; Glide then center-crops it to the
        // ImageView, keeps both the original and the resized version in its disk cache, and
        // cross-fades over the placeholder.
        Glide.with(context)
                .load(IMAGES.get(position).getImage())
                .placeholder(R.drawable.package_thumb)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(image);

        // The displayed price is getDisplay_discount_cast rather than the getText value the row
        // adapters show.
        price.setText(IMAGES.get(position).getDisplay_discount_cast());
        massage.setText(IMAGES.get(position).getSpa_package_type());
        session.setText(IMAGES.get(position).getPack_variable());
        spa_name.setText(IMAGES.get(position).getBusi_loc_disp_name());
        city.setText(IMAGES.get(position).getArea_name());
        city_1.setText(IMAGES.get(position).getCity_name());
        rupe.setText("\u20B9");
        view.addView(imageLayout);
        view.setTag(imageLayout);
        // The position tag overwrites the layout tag set just before, leaving the container tagged
        // with the last instantiated page's Integer position, for example 2 after pages 0, 1 and
        // 2.
        view.setTag(position);
        // The page view itself is the key object, compared with equals in isViewFromObject and
        // removed in destroyItem.
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * Returning null and leaving restoreState empty means the pager keeps no state of its own and
     * rebuilds each page from the list.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
    public static int sBorder = 10;
    public static int sMargin = 2;
    public static int sCorner = 15;


}
