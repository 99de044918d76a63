/*
 * Binds a list of Beanclass2 items to RecyclerView cards. Each card is inflated from layout_item2,
 * and its image is loaded asynchronously through the shared Universal Image Loader instance with
 * placeholder drawables. Its text views are filled from the item at the same position, and a
 * slide-in animation is started on every bind and cleared on detach. Tapping the card starts
 * OrderDetail for that item's package. Tapping the filter icon starts Filter with the Bundle given
 * to the constructor. Each view holder overwrites the adapter's context field with its own item
 * view's context, and that field is later used to load animations and start activities.
 */
package com.dortatra.user.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatra.user.Activity.Filter;
import com.dortatra.user.Activity.OrderDetail;
import com.dortatra.user.Beanclass2;
import com.dortatra.user.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Special_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list, indexed directly by adapter position in onBindViewHolder and onClick;
     * getItemCount returns its size.
     */
    private List<Beanclass2> IMAGES;
    List<String> spa = new ArrayList<>();
    private Typeface Titillium;
    /**
     * Process-wide singleton; displayImage only works once this instance has been initialised with
     * a configuration.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private int lastPosition = -1;
    List<Beanclass2> agah  = new ArrayList<>();
    /**
     * The five bundles the Filter screen needs, built by the list that holds this adapter.
     */
    private Bundle filterExtras;

    public Special_adapter(Context context, ArrayList<Beanclass2> IMAGES, Bundle filterExtras) {
        this.context = context;
        this.IMAGES = IMAGES;
        this.filterExtras = filterExtras;
        inflater = LayoutInflater.from(context);
        // RGB_565 uses 2 bytes per pixel instead of 4. package_thumb shows while loading, and spa
        // shows for a failed load or an empty or null URI.
        options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.spa)
                .showImageOnLoading(R.drawable.package_thumb)
                .showImageForEmptyUri(R.drawable.spa)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    /**
     * The log tag is built from the list itself; a null list gives the tag "list : null" and then
     * throws at list.toString().
     */
    public static void myList( ArrayList list) {
        Log.i("list : " + list, list.toString());
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops a slide-in started in onBindViewHolder from still running when the view is
        // detached and later reused.
        holder.itemView.clearAnimation();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; parent is still
        // passed so the XML layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item2, parent, false);
        return new ItemViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

     // Only the first item shows the "three" section
     if(position == 0)
     {
         itemViewHolder.three.setVisibility(View.VISIBLE);
     }
     else
     {
         // GONE must be set explicitly: a holder first bound at position 0 can be recycled for a
         // later row and would otherwise keep the section visible.
         itemViewHolder.three.setVisibility(View.GONE);
     }

        // Loads asynchronously into image_list using the options built in the constructor.
        imageLoader.displayImage(IMAGES.get(position).getImage(), itemViewHolder.image_list, options);
        itemViewHolder.headerTitle.setText(IMAGES.get(position).getBusi_loc_disp_name());
        itemViewHolder.text_list1.setText(IMAGES.get(position).getArea_name());
        itemViewHolder.text_list2.setText(IMAGES.get(position).getDiscount_cast());
        // The actual price is drawn struck through, because the holder constructor set the
        // strike-through paint flag once.
        itemViewHolder.text_list3.setText(IMAGES.get(position).getActual_cast());
        itemViewHolder.spa_package_type.setText(IMAGES.get(position).getSpa_package_type());

        // The rupee sign, U+20B9, is set on both currency labels on every bind.
        itemViewHolder.rupees_1.setText("\u20B9");
        itemViewHolder.rupees.setText("\u20B9");
        itemViewHolder.rupees_1.setTypeface(Titillium);
        itemViewHolder.rupees.setTypeface(Titillium);

        itemViewHolder.headerTitle.setTypeface(Titillium);
        itemViewHolder.text_list1.setTypeface(Titillium);
        itemViewHolder.text_list2.setTypeface(Titillium);
        itemViewHolder.text_list3.setTypeface(Titillium);

        // The animation is loaded anew on each bind, so rows rebound while scrolling back also
        // slide in from the left.
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        itemViewHolder.itemView.startAnimation(animation);
        lastPosition = position;

    }

    @Override
    public int getItemCount() {
        return IMAGES.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout relativeLayout,three;
        ImageView image_list;
        TextView text_list, spa_package_type;
        TextView headerTitle, text_list1, text_list2, text_list3;
        TextView rupees,  rupees_1;
        ImageView filter;
        Button views;
        ItemViewHolder(View itemView) {
            super(itemView);
            // Writes the outer adapter's shared context field, so the most recently created
            // holder's context is the one used for animations and activity starts.
            context = itemView.getContext();
            three = (RelativeLayout) itemView.findViewById(R.id.three);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativecard);
            image_list = (ImageView) itemView.findViewById(R.id.image_list);
            filter = (ImageView) itemView.findViewById(R.id.filter);
            headerTitle = (TextView) itemView.findViewById(R.id.text_list);
            text_list1 = (TextView) itemView.findViewById(R.id.text_list1);
            text_list2 = (TextView) itemView.findViewById(R.id.text_list2);
            text_list3 = (TextView) itemView.findViewById(R.id.text_list3);
            spa_package_type=(TextView)itemView.findViewById(R.id.spa_package_type);
            // OR-ing keeps the view's existing paint flags and only adds strike-through.
            text_list3.setPaintFlags(text_list3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            rupees=(TextView)itemView.findViewById(R.id.rupees);
            rupees_1=(TextView)itemView.findViewById(R.id.rupees_1);
            views =(Button) itemView.findViewById(R.id.views);

            headerTitle.setTypeface(Titillium);
            text_list1.setTypeface(Titillium);
            text_list2.setTypeface(Titillium);
            text_list3.setTypeface(Titillium);
            rupees.setTypeface(Titillium);
            rupees_1.setTypeface(Titillium);
            // Clicks on the item view also reach onClick, which acts only when the clicked view's
            // id matches relativecard or filter.
            itemView.setOnClickListener(this);
            itemView.setClickable(true);

            relativeLayout.setOnClickListener(this);
            filter.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId()==relativeLayout.getId()) {
                // The current layout position picks the row in IMAGES whose package id and banner
                // image become the "Pkg_id" and "pkg_banner_img" extras.
                int postion=getLayoutPosition();
                Intent intent = new Intent(context.getApplicationContext(), OrderDetail.class);
                intent.putExtra("Pkg_id",IMAGES.get(postion).getPkg_id());
                intent.putExtra("pkg_banner_img",IMAGES.get(postion).getPkg_banner_img());
                context.startActivity(intent);
            }
            // This is a separate check rather than an else, and it does not depend on position, so
            // every row's filter icon passes the same filterExtras bundle.
            if (v.getId()==filter.getId()) {
                Intent intent1 = new Intent(context.getApplicationContext(), Filter.class);
                intent1.putExtras(filterExtras);
                context.startActivity(intent1);
            }
        }
    }
}
