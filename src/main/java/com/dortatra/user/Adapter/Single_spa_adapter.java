/*
 * Feeds a RecyclerView with one row per Beanclass entry from the list passed to the constructor,
 * inflating row_layout_1 for each row. onCreateViewHolder builds an ItemViewHolder that looks up
 * the row's views once, and onBindViewHolder fills them with the entry's price, package type,
 * session, area, city and business name, requests its image through the shared Universal Image
 * Loader singleton and plays a slide-in animation. The list is held by reference, so its size and
 * contents at bind time decide what appears. Tapping a row's root layout reads the entry at the
 * holder's current position and starts OrderDetail with its package id and banner image.
 */
package com.dortatra.user.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatra.user.Activity.OrderDetail;
import com.dortatra.user.Beanclass;
import com.dortatra.user.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Single_spa_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ImageLoader imageLoader = ImageLoader.getInstance();
    private ArrayList<Beanclass>  IMAGES;
    private int lastPosition = -1;
    /**
     * Each ItemViewHolder constructor replaces this with its own item view's context, and the
     * latest value is what onBindViewHolder uses for animations and what onClick uses to start
     * OrderDetail.
     */
    private Context context;
    DisplayImageOptions options;

    public Single_spa_adapter(Context context1, ArrayList<Beanclass> IMAGES1) {
        this.context = context1;
        this.IMAGES = IMAGES1;
        // While loading, package_thumb is shown, and spa covers a failed load or an empty URI.
        // Decoded images are cached in memory and on disk, rotated by their EXIF orientation, and
        // decoded as RGB_565, which takes 2 bytes per pixel instead of the 4 of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.spa)
                .showStubImage(R.drawable.package_thumb)
                .showImageForEmptyUri(R.drawable.spa)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops a slide-in that is still running when the row leaves the window, so the recycled
        // view does not carry it into its next bind.
        holder.itemView.clearAnimation();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        View v = inflater.inflate(R.layout.row_layout_1, parent, false);
        ItemViewHolder vm = new ItemViewHolder(v);
        return vm;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Beanclass beanclass = IMAGES.get(position);

        // only the first row shows the header section
        if (position == 0) {
            itemViewHolder.Multi_Spa.setVisibility(View.VISIBLE);
        } else {
            // This branch is needed because holders are recycled: a holder first bound to row 0
            // and later reused for row 5 would otherwise keep its header visible.
            itemViewHolder.Multi_Spa.setVisibility(View.GONE);
        }
        itemViewHolder.price.setText(IMAGES.get(position).getText());
        imageLoader.displayImage(IMAGES.get(position).getImage(), itemViewHolder.img_android, options);
        // The rupee sign goes in its own view beside the price text.
        itemViewHolder.rupees.setText("\u20B9");
        itemViewHolder.massage.setText(IMAGES.get(position).getSpa_package_type());
        itemViewHolder.session.setText(IMAGES.get(position).getPack_variable());
        itemViewHolder.city.setText(IMAGES.get(position).getArea_name());
        itemViewHolder.city_1.setText(IMAGES.get(position).getCity_name());
        itemViewHolder.spa_name.setText(IMAGES.get(position).getBusi_loc_disp_name());

        // Runs on every bind, so rows scrolled back into view slide in again, not only rows shown
        // for the first time.
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        itemViewHolder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        // Reads the list live, so after the caller changes it the adapter has to be notified
        // before the RecyclerView sees the new count.
        return IMAGES.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView img_android;
        TextView price,session,spa_name,massage,rupees,city,city_1;
        RelativeLayout root,Multi_Spa;
        public ItemViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            root = (RelativeLayout) itemView.findViewById(R.id.img_relative_1);
            Multi_Spa = (RelativeLayout) itemView.findViewById(R.id.Multi_Spa);
            img_android = (ImageView) itemView.findViewById(R.id.img_android);
            price = (TextView) itemView.findViewById(R.id.price_tag);
            rupees = (TextView) itemView.findViewById(R.id.rupees);
            spa_name = (TextView) itemView.findViewById(R.id.spa_name);
            massage = (TextView) itemView.findViewById(R.id.massage_1);
            session = (TextView) itemView.findViewById(R.id.session);
            city = (TextView) itemView.findViewById(R.id.city);
            city_1 = (TextView) itemView.findViewById(R.id.city_1);
            // Both the whole row and root get this listener, but onClick acts only when the
            // clicked view has root's id, so a tap outside root does nothing unless the row view
            // shares that id.
            itemView.setOnClickListener(this);
            itemView.setClickable(true);
            root.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId()==root.getId()){
                // getLayoutPosition gives the row's index in the current layout; tapping the third
                // row gives 2, and IMAGES.get(2) supplies the extras.
                int  position = getLayoutPosition();
                Log.v("position : ",""+position);
                // The intent is built from the application context but started through the context
                // field last set by a holder constructor.
                Intent i= new Intent(context.getApplicationContext(),OrderDetail.class);
                i.putExtra("Pkg_id",IMAGES.get(position).getPackage_id());
                i.putExtra("pkg_banner_img",IMAGES.get(position).getPkg_banner_img());
                Log.v("Order : ",""+IMAGES.get(position).getPackage_id());
                context.startActivity(i);
            }
        }
    }



}
