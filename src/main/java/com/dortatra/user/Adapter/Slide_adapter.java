/*
 * Supplies a ViewPager with image pages built from a Beanclass1 list, capped at four.
 * instantiateItem inflates activity_slide_adapter for a position, loads that entry's image into it
 * through the Universal Image Loader singleton, adds the page to the container and returns the
 * page view itself as the key. isViewFromObject matches that key by equality and destroyItem
 * removes it again.
 */
package com.dortatra.user.Adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dortatra.user.Beanclass1;
import com.dortatra.user.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Slide_adapter extends PagerAdapter {
    DisplayImageOptions options;
    ImageLoader imageLoader = ImageLoader.getInstance();
    Bitmap bitmap;
    private ImageView image;
    private ArrayList<Beanclass1> IMAGES;
    private LayoutInflater inflater;
    private Context context;
    private FragmentManager fragment;

    public Slide_adapter(Context context, ArrayList<Beanclass1> IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(context);
        // Failed loads and empty URIs show hun_img, loading shows pre_loaded_big, and loaded
        // images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.hun_img)
                .showStubImage(R.drawable.pre_loaded_big)
                .showImageForEmptyUri(R.drawable.hun_img)
                .cacheInMemory()
                .cacheOnDisc()
                .build();


    }

    /**
     * With seven entries this gives four pages, with three entries three pages, and with an empty
     * list none.
     */
    @Override
    public int getCount() {
        // At most four pages, and never more than the list holds.
        return Math.min(4, IMAGES.size());
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View imageLayout = inflater.inflate(R.layout.activity_slide_adapter, view, false);

        assert imageLayout != null;
        // The image field is overwritten for every page, so afterwards it refers to the most
        // recently instantiated page's view.
        image = (ImageView) imageLayout
                .findViewById(R.id.image2);

        Log.e("gettingtag 6", "donnnnnnnnnn");
        Log.v("imageeeeeee", "" + IMAGES.get(position).getImage());
        imageLoader.displayImage(IMAGES.get(position).getImage(), image, options);

        // The page is added here explicitly because it was inflated with attachToRoot false.
        view.addView(imageLayout);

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
     * Returning null while restoreState does nothing means no pager state is kept; pages are
     * rebuilt from the list.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

}
