/*
 * Shows one package's details, a list of suggested offers and the user's discount coupons, then
 * hands the selection to BuyProduct. onCreate reads Pkg_id and the banner path from the intent and
 * the user id from preferences, then starts three AsyncTasks: AsyncTaskOrder1 and AsyncTaskOrder
 * fetch the same package URL, the first filling hlist and s3 for the header row and the second
 * filling hlist1 with offers, while ApplyCouponCode adds one RadioButton per coupon. Order_Adapter
 * draws position 0 as a header from hlist and later positions from hlist1. Its HeaderViewHolder is
 * where order_text, radioGroup, couponRel and mLinearLayout are first assigned, so the coupon list
 * and the BuyProduct extras depend on that row having been created. Picking a coupon, from the
 * radio list or by typing it into showCouponDialog, sends a verify request through OkHttp and
 * rewrites amount, save_amt and dcCode from s3, counter and the returned percentage.
 */
package com.dortatra.user.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.crash.FirebaseCrash;
import com.dortatra.user.Beanclass2;
import com.dortatra.user.Model.ImageLoaderr;
import com.dortatra.user.Model.Order;
import com.dortatra.user.Model.payment;
import com.dortatra.user.R;
import com.dortatra.user.Util.CustomTypefaceSpan;
import com.dortatra.user.Util.Utilities;
import com.dortatra.user.Util.ViewDialog_term_condition;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose fields are shared with its inner adapter, view holders and tasks. The tasks write
 * the lists, prices and coupon state on the UI thread in their onPostExecute, and the click
 * handlers read them back when launching BuyProduct.
 */
public class OrderDetail extends AppCompatActivity  {
    private DrawerLayout drawer;
    private ActionBarDrawerToggle drawerToggle;
    private TextView order_button;
    /**
     * order_text, order_text1 and order_text2 are not looked up in onCreate. HeaderViewHolder
     * assigns them from the header row and onBindViewHolder fills them, and the two BuyProduct
     * click handlers read them as package name, category and variable text.
     */
    private TextView order_text;
    private TextView order_text1;
    private TextView order_text2;
    private TextView save_amt;
    /**
     * Price text shown to the user and forwarded as TotalAmount. AsyncTaskOrder1 first sets it to
     * s3, and each coupon response then overwrites it with a discounted or reset total.
     */
    private TextView amount;
    private TextView tv_mobile_num_d;
    private TextView rupees;
    private Typeface Titillium;
    private CoordinatorLayout coordinatorLayout;
    private ProgressBar progressBar;
    /**
     * Package id taken from the intent extra of the same name. It forms the last path segment of
     * the package URL and the pkgId parameter of the coupon verify URL.
     */
    String Pkg_id;
    RecyclerView recyclerView;
    Order_Adapter adap;
    Animation animShake;
    EditText edittext;
    /**
     * Holds the userId read from the DashBoard preferences, or null if none is stored. It is
     * concatenated into every request URL in this class, so a null id ends up in the URL as the
     * text "null".
     */
    String flag = "";
    private CoordinatorLayout mcoordinatorLayout;
    MenuItem subMenuItem;
    RelativeLayout rootone;
    /**
     * Result of splitting a coupon's text on ':'. Only element 0 is used, as the coup_code query
     * value, by both the dialog path and ApplyCouponRadio.
     */
    String[] codearray;
    private RadioGroup radioGroup;
    /**
     * Percentage from the last "valid Request" verify response. It is read with optInt, so it is a
     * whole number and 0 when the key is missing, but it is stored as a float so the discount math
     * below is done in floating point.
     */
    float dc_percent_off;
    /**
     * The literal string "null" is the "no quantity limit" marker. Verify responses overwrite it
     * with optString, and any value other than "null" is passed to Integer.parseInt as the number
     * of units the coupon covers.
     */
    String dc_valid_quantity = "null";
    private  TextInputLayout signupInputLayoutName;
    private Vibrator vib;
    String path;
    LinearLayout  couponRel;
    /**
     * The adapter is given hlist1 (offers) and hlist (header data) by reference. The tasks clear
     * and refill these same list objects rather than swapping them, so notifyDataSetChanged is
     * enough to redraw.
     */
    ArrayList<Beanclass2> hlist1 = new ArrayList<>();
    ArrayList <Beanclass2> beanlist = new ArrayList<>();
    ArrayList <Order> hlist = new ArrayList<>();
    /**
     * Code of the last coupon the server accepted. Rejection branches set it back to null, and the
     * BuyProduct handlers send "" in that case.
     */
    String  dcCode;
    /**
     * Scratch totals written by the coupon handlers. total_1 and total_2 can carry values between
     * responses because they are fields, while several branches declare locals of the same names
     * that leave these fields untouched.
     */
    float total_,total_1,total_2;
    /**
     * Unit count used in the coupon totals. It starts at 1, which selects the single-unit branches
     * in the verify handlers.
     */
    int counter=1;
    MenuItem mi;
    LinearLayout mLinearLayout;
    /**
     * Package price from display_discount_cast, set by AsyncTaskOrder1. It is the base of every
     * coupon calculation and the value amount is reset to when a coupon is rejected.
     */
    int s3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Plays the slide-in transition for this screen. The same pair of animations is used when
        // the drawer navigates away.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_order_detail);
        rootone            = (RelativeLayout) findViewById(R.id.rootone);
        order_button       = (TextView) findViewById(R.id.order_button);
        save_amt           = (TextView) findViewById(R.id.save_amt);
        // Roboto Light is loaded from assets here and again in each helper and holder, rather than
        // being cached in the Titillium field.
        Typeface roboto    = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Roboto-Light.ttf");
        save_amt.setTypeface(roboto);
        amount             = (TextView) findViewById(R.id.amount);
        rupees             = (TextView) findViewById(R.id.rupees);
        progressBar        = (ProgressBar) findViewById(R.id.progressbar);
        // The Unicode escape is the rupee sign, shown next to the amount.
        rupees.setText("\u20B9");
        coordinatorLayout  = (CoordinatorLayout) findViewById(R.id.root_coordinator);
        recyclerView       = (RecyclerView) findViewById(R.id.list_special3);
        NavigationView navigation_view = (NavigationView) findViewById(R.id.navigation_view);
        Menu m = navigation_view.getMenu();
        // Restyles the drawer menu titles. Top-level items are restyled only if they have a
        // non-empty submenu, and then after all their submenu items. initNavigationDrawer sits
        // inside the outer loop, so it runs once per top-level item and each run replaces the
        // listeners and the drawer toggle set by the previous one.
        for (int i=0;i<m.size();i++) {
            mi = m.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j=0; j <subMenu.size(); j++) {
                    subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem);}
                applyFontToMenuItem(mi);
            }
            initNavigationDrawer();
        }
        // Hidden at start; AsyncTaskOrder1 shows it in onPreExecute and hides it again once its
        // result is handled.
        progressBar.setVisibility(View.GONE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Called with hlist1 as the offer list and hlist as the header list. getItemCount adds one
        // to the offer count, so the header row exists even before any data arrives.
        adap = new Order_Adapter(getApplicationContext(), hlist1, hlist);
        recyclerView.setAdapter(adap);
        adap.notifyDataSetChanged();
        // path is the banner image URL that the header loads with Glide and that is forwarded to
        // BuyProduct. Both extras are dereferenced with toString in the click handlers, so the
        // launching screen must supply them.
        path    = getIntent().getStringExtra("pkg_banner_img");
        Pkg_id  = getIntent().getStringExtra("Pkg_id");
        // The editor returned by edit() is not kept; only the read of userId matters here.
        SharedPreferences pref=getApplicationContext().getSharedPreferences("DashBoard", MODE_PRIVATE);
        pref.edit();
        flag    = pref.getString("userId", null);
        // Kept hidden until a package or offer response succeeds. A failed or offline header fetch
        // hides it again, so the user cannot move on to BuyProduct without package data.
        rootone.setVisibility(View.GONE);
        // Tapping rootone does the same as tapping order_button: both build a BuyProduct intent
        // from the header texts, Pkg_id, the banner path, the current coupon code and the amount
        // currently on screen.
        rootone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetail.this, BuyProduct.class);
                intent.putExtra("package_name",order_text.getText());
                intent.putExtra("package_category",order_text1.getText());
                intent.putExtra("pack_variable",order_text2.getText().toString());
                intent.putExtra("Pkg_id",Pkg_id.toString());
                intent.putExtra("pkg_banner_img",path.toString());
                // A rejected or never-applied coupon leaves dcCode null, and BuyProduct then
                // receives an empty code instead of a missing extra.
                if(dcCode!=null) {
                    intent.putExtra("dis_coup_code",dcCode.toString());
                }
                else {
                    intent.putExtra("dis_coup_code","");
                }
                // Whatever amount shows at tap time is forwarded. This is the discounted figure if
                // the last verify succeeded, or s3 (or s3 times counter) otherwise.
                intent.putExtra("TotalAmount",amount.getText().toString());
                startActivity(intent);

            }
        });
        order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetail.this, BuyProduct.class);
                intent.putExtra("package_name",order_text.getText());
                intent.putExtra("package_category",order_text1.getText());
                intent.putExtra("pack_variable",order_text2.getText().toString());
                intent.putExtra("Pkg_id",Pkg_id.toString());
                intent.putExtra("pkg_banner_img",path.toString());
                if(dcCode!=null) {
                    intent.putExtra("dis_coup_code",dcCode.toString());
                }
                else {
                    intent.putExtra("dis_coup_code","");
                }
                intent.putExtra("TotalAmount",amount.getText().toString());
                startActivity(intent);

            }
        });
        // Starts the three loads in this order. AsyncTaskOrder1 and AsyncTaskOrder request the
        // identical URL built from PACK_ID, the user id and the package id; one reads the package
        // fields and the other reads offer_suggested. ApplyCouponCode requests DISCOUNTCOUPON
        // followed by the user id.
        new AsyncTaskOrder1().execute(Config.PACK_ID+"/"+flag+ "/"+ Pkg_id);
        new AsyncTaskOrder().execute(Config.PACK_ID+"/"+flag+ "/"+ Pkg_id);
        new ApplyCouponCode().execute(Config.DISCOUNTCOUPON + flag);
    }
    private void applyFontToMenuItem(MenuItem mi) {
        // Wraps the whole title in a CustomTypefaceSpan so the menu item renders in Roboto Light.
        // SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end keep the same font.
        Typeface roboto    = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Roboto-Light.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", roboto), 0 ,mNewTitle.length(),  Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }
    /**
     * Wires the navigation drawer: item selection, header tap, the mobile number in the header and
     * the drawer toggle. onCreate calls it from its menu loop, so these settings are applied once
     * per top-level menu item.
     */
    public void initNavigationDrawer() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                // Near_Me, Package and Contact each start their screen and finish this one. Any
                // other id only closes the drawer. Returning true marks the tapped item as
                // selected.
                @Override          public boolean onNavigationItemSelected(MenuItem menuItem) {
                    int id = menuItem.getItemId();
                    // drawer is assigned further down in this method. The listener only runs on a
                    // later user tap, by which time the field is set.
                    drawer.closeDrawers();
                    switch (id) {
                        case R.id.Near_Me:
                            Intent nearme = new Intent(getApplicationContext(), NearMe.class);
                            startActivity(nearme);
                            finish();
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            break;

                        case R.id.Package:
                            Intent package_hi = new Intent(getApplicationContext(), Package_history.class);
                            startActivity(package_hi);
                            finish();
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            break;
                        case R.id.Contact:
                            Intent contact_us = new Intent(getApplicationContext(), ContactUs.class);
                            startActivity(contact_us);
                            finish();
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            break;
                    }
                    return true;
                }
            });
        }
        // The first header view of the drawer. Tapping it only closes the drawer.
        View header = navigationView.getHeaderView(0);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();

            }
        });
        // Reads UserDetail preferences. The first and last name are fetched and discarded; only
        // mobile is shown, and a missing number sets the header text to null, which a TextView
        // shows as empty.
        SharedPreferences pref                     =getApplicationContext().getSharedPreferences("UserDetail", MODE_PRIVATE);
        pref.edit();
        pref.getString("f_name", null);
        pref.getString("l_name", null);
        String mobile                              = pref.getString("mobile", null);
        Typeface roboto    = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Roboto-Light.ttf");
        tv_mobile_num_d    = (TextView) header.findViewById(R.id.tv_mobile_num_d);
        tv_mobile_num_d.setTypeface(roboto);
        tv_mobile_num_d.setText(mobile);
        drawer = (DrawerLayout) findViewById(R.id.drawer);
        // Opening or closing the drawer calls invalidateOptionsMenu, so onCreateOptionsMenu runs
        // again and the action bar menu can reflect the drawer state.
        drawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();
            }
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };
        drawer.setDrawerListener(drawerToggle);
    }
    /**
     * Two-type adapter: position 0 is a header built from hlist[0], and positions 1 to n are
     * offers from beanlist[0] to beanlist[n-1]. Its beanlist and hlist fields are the activity's
     * own list objects, so refills made by the tasks are seen directly.
     */
    private class Order_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER=0;
        /**
         * Header and item types are matched against getItemViewType; a type other than these two
         * gives onCreateViewHolder a null holder.
         */
        private static final int TYPE_ITEM=2;
        private List<String> mDataSet;
        Activity activity;
        private  ArrayList<Beanclass2> beanlist ;
        private  ArrayList<payment> payments ;
        private  ArrayList<Order> hlist ;
        private Context context;
        DisplayImageOptions options;
        public ImageLoaderr imageLoader;
        private LayoutInflater inflater;
        Order_Adapter(Context context, ArrayList<Beanclass2> beans , ArrayList <Order> hlist) {
            this.context=context;
            this.beanlist=beans;
            this.hlist=hlist;
            imageLoader = new ImageLoaderr(context.getApplicationContext());
            // Options for the ImageLoaderr instance: hun_img on failure or empty URI,
            // package_thumb while loading, memory and disk caching, EXIF orientation, and RGB_565
            // to halve bitmap memory. The rows themselves load images through Glide.
            options = new DisplayImageOptions.Builder()
                    .showImageOnFail(R.drawable.hun_img)
                    .showImageOnLoading(R.drawable.package_thumb)
                    .showImageForEmptyUri(R.drawable.hun_img)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            inflater = LayoutInflater.from(context);
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Offers inflate layout_item1 and the header inflates order_adapter. Creating the
            // header holder is what assigns the activity's header fields.
            if(viewType==TYPE_ITEM) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item1, parent, false);
                holder = new ItemViewHolder(itemView);

            } else if(viewType==TYPE_HEADER){
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.order_adapter, parent, false);
                holder = new HeaderViewHolder(itemView);
            }
            return holder;}
        public void add(String text, int position) {
            mDataSet.add(position, text);
            notifyItemInserted(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
            // The header is bound with position 0, so hlist.get(position) reads the first Order.
            // The promocode tap opens the coupon entry dialog on this activity.
            if(holder1 instanceof  HeaderViewHolder){
                HeaderViewHolder holder=(HeaderViewHolder) holder1;
                holder.promocode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCouponDialog(OrderDetail.this, "Reedem your coupon");
                    }
                });
                // Before AsyncTaskOrder1 has filled hlist the header keeps its layout defaults.
                // After the refill, notifyDataSetChanged rebinds it and the banner, texts and
                // price appear.
                if (hlist.size() > 0) {
                    Log.e("ankit", "ankit");
                    Glide.with(getApplicationContext())
                            .load(path)
                            .placeholder(R.drawable.package_thumb)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .crossFade()
                            .into(holder.pkg_banner_img);
                    order_text.setText(hlist.get(position).getPack_name());
                    order_text1.setText(hlist.get(position).getPack_category());
                    // The header price comes from the Order's discount price, which
                    // AsyncTaskOrder1 set to String.valueOf(s3), so it shows the undiscounted
                    // price even after a coupon is applied.
                    holder.order_price.setText(hlist.get(position).getDis_discount_price());
                    order_text2.setText(hlist.get(position).getPack_variable());
                    holder.rupees.setText("\u20B9");

                }
            }else if(holder1 instanceof ItemViewHolder){
                ItemViewHolder holder=(ItemViewHolder)holder1;
                if(beanlist.size()>0) {
                    // position 0 is the header, so items are shifted by one
                    Glide.with(getApplicationContext())
                            .load(beanlist.get(position - 1).getImage())
                            .placeholder(R.drawable.package_thumb)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .crossFade()
                            .into(holder.image_view);
                    // Example: with three offers, position 1 binds beanlist[0] and position 3
                    // binds beanlist[2]. getItemCount is size plus one, so no item position
                    // reaches past the list.
                    holder.package_name.setText(beanlist.get(position - 1).getPackage_name());
                    holder.area_name.setText(beanlist.get(position - 1).getArea_name());
                    holder.city_name.setText(beanlist.get(position - 1).getCity_name());
                    holder.pack_variable.setText(beanlist.get(position - 1).getPack_variable());
                    holder.busi_loc_disp_name.setText(beanlist.get(position-1).getBusi_loc_disp_name());
                }
                else {
                    // Hides the row's container when the offer list is empty.
                    holder.four.setVisibility(View.GONE);
                }

            }

        }
        @Override
        public int getItemViewType(int position) {
            // Only position 0 is a header; every other position is an offer row.
            return (position == 0) ? TYPE_HEADER : TYPE_ITEM;
        }
        @Override
        public int getItemCount() {
            // Example: three offers give four rows (one header plus three items). An empty offer
            // list still gives one row, the header.
            return  beanlist.size() +1;
        }
        /**
         * Holds one offer row's views and applies Roboto Light, bold for the package name. The row
         * registers itself as its own click listener, but its onClick does nothing.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            RelativeLayout four;
            TextView package_name;
            TextView area_name;
            ImageView image_view;
            TextView city_name;
            TextView order_price;
            TextView rupees;
            TextView order_text;
            TextView order_text1;
            TextView order_text2;
            TextView order_text3;
            TextView order_text4;
            private Typeface Titillium;
            private CoordinatorLayout mCoordinator;
            private DrawerLayout drawer;
            TextView busi_loc_disp_name;
            TextView pack_variable;
            RelativeLayout rootone;
            ItemViewHolder(View itemView) {
                super(itemView);
                // Overwrites the adapter's context field with the row's context. The font below is
                // loaded through that context.
                context = itemView.getContext();
                package_name      =(TextView) itemView.findViewById(R.id.package_name);
                area_name         =(TextView) itemView.findViewById(R.id.area_name);
                city_name         =(TextView) itemView.findViewById(R.id.city_name);
                image_view        =(ImageView)itemView.findViewById(R.id.image_view);
                busi_loc_disp_name=(TextView) itemView.findViewById(R.id.busi_loc_disp_name);
                pack_variable     =(TextView) itemView.findViewById(R.id.pack_variable);
                order_price       =(TextView) itemView.findViewById(R.id.order_price);
                rupees            =(TextView) itemView.findViewById(R.id.rupees);
                Typeface roboto    = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Light.ttf");
                package_name     .setTypeface(roboto,Typeface.BOLD);
                area_name        .setTypeface(roboto);
                city_name        .setTypeface(roboto);
                pack_variable    .setTypeface(roboto);
                // These lookups repeat the ones above and return the same views, so the typefaces
                // already set stay in place.
                package_name      =(TextView) itemView.findViewById(R.id.package_name);
                area_name         =(TextView) itemView.findViewById(R.id.area_name);
                city_name         =(TextView) itemView.findViewById(R.id.city_name);
                pack_variable     =(TextView) itemView.findViewById(R.id.pack_variable);
                four              =(RelativeLayout)   itemView.findViewById(R.id.four);
                itemView.setOnClickListener(this);

            }
            @Override
            public void onClick(View v) {

            }

        }


        /**
         * Holder for the header row. Besides its own views it assigns activity fields: order_text
         * to order_text2, radioGroup, couponRel, mLinearLayout and mcoordinatorLayout.
         * ApplyCouponCode and the BuyProduct handlers use those fields, so they stay null until
         * this holder has been created.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {
                RelativeLayout one, two, three, four;
                int price, total;
                String fix;
                private ImageView menu;
                ProgressBar progressbar;
                TextView order_price;
                TextView rupees;
                TextView offer;
                TextView order_text3;
                TextView t_c;
                TextView promocode;
                ImageView pkg_banner_img;
                Button order_button;
                int counter=1;
                HeaderViewHolder (View itemView){
                    super(itemView);
                    context = itemView.getContext();
                    order_text    = (TextView) itemView.findViewById(R.id.order_text);
                    order_text1   = (TextView) itemView.findViewById(R.id.order_text1);
                    order_text2   = (TextView) itemView.findViewById(R.id.order_text2);
                    promocode     = (TextView) itemView.findViewById(R.id.promocode);
                    radioGroup = (RadioGroup) itemView.findViewById(R.id.radiogroup);
                    // Starts with no coupon checked, so the first user selection fires
                    // onCheckedChanged and triggers a verify request.
                    radioGroup.clearCheck();
                    offer        = (TextView) itemView.findViewById(R.id.offer);
                    couponRel    = (LinearLayout) itemView.findViewById(R.id.couponRel);
                    // The coupon area stays hidden until ApplyCouponCode adds at least one radio
                    // button and makes it visible.
                    couponRel.setVisibility(View.GONE);
                    mLinearLayout =(LinearLayout) itemView.findViewById(R.id.linear);
                    order_text3   = (TextView) itemView.findViewById(R.id.order_text3);
                    pkg_banner_img= (ImageView) itemView.findViewById(R.id.pkg_banner_img);
                    order_price   = (TextView) itemView.findViewById(R.id.order_price);
                    rupees        = (TextView) itemView.findViewById(R.id.rupees);
                    t_c           = (TextView) itemView.findViewById(R.id.t_c);
                    // The terms link opens a ViewDialog_term_condition on this activity.
                    t_c.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewDialog_term_condition alert = new ViewDialog_term_condition();
                            alert.showDialog(OrderDetail.this,"Term & Condition ");
                        }
                    });
                    one           = (RelativeLayout)   itemView.findViewById(R.id.one);
                    two           = (RelativeLayout)   itemView.findViewById(R.id.two);
                    menu          = (ImageView) itemView.findViewById(R.id.menu);
                    mcoordinatorLayout = (CoordinatorLayout) itemView.findViewById(R.id.root_coordinator);
                    Typeface roboto    = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Roboto-Light.ttf");
                    order_text.setTypeface(roboto);
                    order_text1.setTypeface(roboto);
                    order_text2.setTypeface(roboto);
                    offer .setTypeface(roboto,Typeface.BOLD);
                    rupees.setTypeface(roboto);
                    order_price.setTypeface(roboto);
                    // The whole header row and the menu icon share this holder as listener.
                    // onClick acts only when the menu icon is the source.
                    itemView.setOnClickListener(this);
                    menu.setOnClickListener(this);
                }
                @Override
                public void onClick(View v) {
                    // Toggles the drawer at the START edge using the activity's drawer field,
                    // which initNavigationDrawer sets.
                    if(v.getId()==menu.getId()){
                        if (drawer.isDrawerOpen(Gravity.START)) {
                            drawer.closeDrawer(Gravity.START);
                        } else {
                            drawer.openDrawer(Gravity.START);
                        }
                    }

                }

            }

    }

    /**
     * Loads the suggested offers for the package. The response body is fetched in the background,
     * and on the UI thread each offer_suggested entry becomes a Beanclass2 that replaces the
     * contents of hlist1.
     */
    private class AsyncTaskOrder extends AsyncTask<String,String,String>{
        /**
         * Collects this run's beans separately from the activity's lists. hlist1 is only replaced
         * once the whole array has been parsed.
         */
        ArrayList<Beanclass2> beanlist = new ArrayList<>();
        @Override
        protected String doInBackground(String... params) {
            BufferedReader bufferedReader = null;
            HttpsURLConnection urlConnection = null;
            try {
                URL url = new URL(params[0]);
                Log.i("orderUrl","orderUrl=="+url);
                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                InputStream inputStream =urlConnection.getInputStream();
                Log.i("result", "value=================+++++++++++++++" + inputStream);
                bufferedReader  = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer buffer = new StringBuffer();
                String inputline;
                while((inputline = bufferedReader.readLine())!=null){
                    Log.i("Line value", "is======" +inputline);
                    buffer.append(inputline);
                }
                return buffer.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                FirebaseCrash.report(e);
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrash.report(e);
            } catch (NullPointerException e){
                FirebaseCrash.report(e);
            }finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (final IOException e) {
                        e.printStackTrace();
                        FirebaseCrash.report(e);
                    } catch (NullPointerException e){
                        FirebaseCrash.report(e);
                    }
                }
            }
            // Reached only after one of the catches, so onPostExecute receives null instead of a
            // body and its parse fails into its error handling.
            return null;
        }
        @Override
        protected void onProgressUpdate(String... values) {
            String string = values[0];
            Log.e("TAG","progress2=="+string);
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            boolean status_ = Utilities.NetworkCheck(OrderDetail.this);
            if (status_) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Log.i("result1", "locationjson=======" + jsonObject);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("valid Request")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        Log.i("result12", "locationjson1=======" + jsonObject);
                        JSONArray offer_suggested = data.getJSONArray("offer_suggested");
                        // An empty offer array skips the refill entirely, so hlist1 keeps whatever
                        // it held before.
                        if (offer_suggested.length() != 0) {
                            for (int i = 0; i < offer_suggested.length(); i++) {
                                JSONObject suggest      = offer_suggested.getJSONObject(i);
                                String area_name        =suggest.getString("area_name");
                                String city_name        =suggest.getString("city_name");
                                String package_name     =suggest.getString("package_name");
                                // optString returns "" when imgThumb is missing, so Glide is given
                                // an empty URL and shows its placeholder.
                                String image            =suggest.optString("imgThumb");
                                // optJSONArray yields null when pack_variable_arr is missing;
                                // s4.length() then throws a NullPointerException, handled below
                                // with the "No Data Found" toast.
                                JSONArray s4            = suggest.optJSONArray("pack_variable_arr");
                                ArrayList<String> data_array =new ArrayList<String>();
                                String cr;
                                for (int j = 0; j < s4.length(); j++) {
                                    JSONObject get2        = s4.getJSONObject(j);
                                    String key             = get2.getString("key");
                                    String value           = get2.getString("value");
                                    // An entry with an empty key contributes only its value;
                                    // otherwise it becomes "key: value". Example: key "Duration"
                                    // and value "1 hr" give "Duration: 1 hr".
                                    if(key.equals("")) {
                                        cr=value;
                                    }
                                    else  {
                                        cr=key+ ": "+value;
                                    }
                                    data_array.add(cr);
                                }
                                // Removes <li> and </li> tags and trims the ends of the terms
                                // text. Other markup is left as is.
                                String term_condition   =suggest.getString("term_condition").replace("<li>", "")
                                        .replace("</li>", "").trim();
                                String busi_loc_disp_name=suggest.getString("busi_loc_disp_name");
                                Beanclass2 data1=new Beanclass2();
                                data1.setPackage_name(package_name);
                                data1.setArea_name(area_name);
                                data1.setImage(image);
                                data1.setCity_name(city_name);
                                // ArrayList.toString gives "[a, b]"; commas become newlines and
                                // the brackets are dropped. Example: ["Duration: 1 hr", "Seats:
                                // 2"] becomes "Duration: 1 hr" then a line " Seats: 2" with a
                                // leading space. A comma inside a value is split onto a new line
                                // as well.
                                data1.setPack_variable(data_array.toString().
                                        replaceAll(",","\n").replace("[","")
                                        .replace("]",""));
                                data1.setTerm_condition(term_condition);
                                data1.setBusi_loc_disp_name(busi_loc_disp_name);
                                beanlist.add(data1);
                                // Showing rootone once any offer is parsed lets the user continue
                                // even if the header fetch has not finished yet.
                                rootone.setVisibility(View.VISIBLE);
                            }
                            // Replaces the contents rather than the list object, because the
                            // adapter holds this exact instance.
                            hlist1.clear();
                            hlist1.addAll(beanlist);
                            adap.notifyDataSetChanged();
                        }

                    }
                } catch (JSONException e) {
                    // A malformed body or a missing required key ends here: an error toast and a
                    // crash report, with hlist1 left unchanged.
                    MDToast.makeText(getApplicationContext(), "No Data Found", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
                    e.printStackTrace();
                    FirebaseCrash.report(e);
                }catch (NullPointerException e) {
                    MDToast.makeText(getApplicationContext(), "No Data Found", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
                    FirebaseCrash.report(e);
                }
            }
            else {
                Snackbar snackbar= Snackbar
                        .make(coordinatorLayout,"No internet connection!",Snackbar.LENGTH_INDEFINITE)
                        .setAction("RETRY",new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                // RETRY restarts all three loads with the same URLs as onCreate,
                                // so the header, the offers and the coupons are fetched again
                                // together.
                                new AsyncTaskOrder1().execute(Config.PACK_ID+"/"+flag+ "/"+Pkg_id);
                                new AsyncTaskOrder().execute(Config.PACK_ID+"/"+flag+ "/"+ Pkg_id);
                                new ApplyCouponCode().execute(Config.DISCOUNTCOUPON + flag);

                            }
                        });
                snackbar.setActionTextColor(Color.RED);
                View sbView = snackbar.getView();
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.YELLOW);
                snackbar.show();
            }
        }
    }
    /**
     * Loads the package shown in the header. It sets s3 and amount, saves the package fields to
     * the BuyProduct preferences, and replaces hlist with a single Order built from the response.
     */
    private class AsyncTaskOrder1 extends AsyncTask<String,String,String>{
        ArrayList<Order> hlist2 = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner runs from here until onPostExecute handles success, a parse error or the
            // offline case.
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... params) {
            BufferedReader bufferedReader = null;
            HttpsURLConnection urlConnection = null;
            try {
                URL url = new URL(params[0]);
                Log.i("orderUrl","orderUrl=="+url);
                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                InputStream inputStream =urlConnection.getInputStream();
                Log.i("result", "value=================+++++++++++++++" + inputStream);
                bufferedReader  = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer buffer = new StringBuffer();
                String inputline;
                while((inputline = bufferedReader.readLine())!=null){
                    Log.i("Line value", "is======" +inputline);
                    buffer.append(inputline);
                }
                return buffer.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                FirebaseCrash.report(e);
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrash.report(e);
            } catch (NullPointerException e){
                FirebaseCrash.report(e);
            }finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }

                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (final IOException e) {
                        e.printStackTrace();
                        FirebaseCrash.report(e);
                    } catch (NullPointerException e){
                        FirebaseCrash.report(e);
                    }
                }
            }
            return null;
        }
        @Override
        protected void onProgressUpdate(String... values) {
            String string = values[0];
            Log.e("TAG","progress2=="+string);
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            boolean status_ = Utilities.NetworkCheck(OrderDetail.this);
            if (status_) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Log.i("result1", "locationjson=======" + jsonObject);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("valid Request")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        Log.i("result12", "locationjson1=======" + jsonObject);
                        String package_name=data.getString("package_name");
                        String package_category=data.getString("package_category");
                        // optInt returns 0 when display_discount_cast is missing or not numeric,
                        // which makes the amount 0 and every coupon total 0 as well.
                        s3=data.optInt("display_discount_cast");
                        JSONArray s4           = data.optJSONArray("pack_variable_arr");
                        ArrayList<String> data_array =new ArrayList<String>();
                        String cr;
                        for (int j = 0; j < s4.length(); j++) {
                            JSONObject get2        = s4.getJSONObject(j);
                            String key             = get2.getString("key");
                            String value           = get2.getString("value");
                            // Same formatting as the offer rows: an empty key gives the bare
                            // value, otherwise "key: value".
                            if(key.equals("")) {
                                cr=value;
                            }
                            else  {
                                cr=key+ ": "+value;
                            }
                            data_array.add(cr);
                        }
                       String pkg_id=data.getString("pkg_id");
                       Log.i("pkg_idDDDDDDD","pkg_idDDDDDDD  "+pkg_id);
                       // Writes name, category, price (as a string), the formatted variable text
                       // and pkg_id to the BuyProduct preferences. apply() stores them in memory
                       // at once and writes to disk in the background.
                       SharedPreferences pref                     = getApplicationContext().getSharedPreferences("BuyProduct", MODE_PRIVATE);
                       SharedPreferences.Editor editor = pref.edit();
                       editor.putString("package_name",package_name);
                       editor.putString("package_category",package_category);
                       editor.putString("display_discount_cast", String.valueOf(s3));
                       editor.putString("pack_variable",data_array.toString().replaceAll(",","\n").replace("[","")
                                .replace("]","") );
                       editor.putString("pkg_id",pkg_id);
                       editor.apply();
                       // Shows the undiscounted price until a coupon response changes it.
                       amount.setText(String.valueOf(s3));
                        Order data1=new Order();
                        data1.setPack_name(package_name);
                        data1.setPack_category(package_category);
                        // The header reads this field as its price, so it shows the plain s3 value
                        // as text, e.g. "500".
                        data1.setDis_discount_price(String.valueOf(s3));
                        data1.setPack_variable(data_array.toString().replaceAll(",","\n").replace("[","")
                                .replace("]",""));
                        data1.setPkg_id(pkg_id);
                        hlist2.add(data1);
                        progressBar.setVisibility(View.GONE);
                        rootone.setVisibility(View.VISIBLE);
                    }
                    // Runs for any parsed status. When the status was not "valid Request", hlist2
                    // is empty, so the header is cleared and falls back to its layout defaults on
                    // rebind.
                    hlist.clear();
                    hlist.addAll(hlist2);
                    adap.notifyDataSetChanged();
                } catch (JSONException e) {
                    MDToast.makeText(getApplicationContext(), "No Data Found", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
                    e.printStackTrace();
                    FirebaseCrash.report(e);
                    // On a parse failure the continue area and spinner are both hidden, so
                    // BuyProduct cannot be opened without package data.
                    rootone.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }catch (NullPointerException e) {
                    // The same for no body or a missing variable array.
                    MDToast.makeText(getApplicationContext(), "No Data Found", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
                    FirebaseCrash.report(e);
                    rootone.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }
            else {
                Snackbar snackbar= Snackbar
                        .make(coordinatorLayout,"No internet connection!",Snackbar.LENGTH_INDEFINITE)
                        .setAction("RETRY",new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                new AsyncTaskOrder1().execute(Config.PACK_ID+"/"+flag+ "/"+Pkg_id);
                                new AsyncTaskOrder().execute(Config.PACK_ID+"/"+flag+ "/"+ Pkg_id);
                                new ApplyCouponCode().execute(Config.DISCOUNTCOUPON + flag);
                            }
                        });
                // Offline path: same RETRY behaviour as AsyncTaskOrder, but the action text is
                // white. The spinner and rootone are hidden because no package data was loaded.
                snackbar.setActionTextColor(Color.WHITE);
                View sbView = snackbar.getView();
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.YELLOW);
                snackbar.show();
                progressBar.setVisibility(View.GONE);
                rootone.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Loads the user's coupons and turns each list entry into a RadioButton inside radioGroup.
     * Checking a button runs ApplyCouponRadio with the code taken from the button text.
     */
    private class ApplyCouponCode extends AsyncTask<String,String,String> {
        private ProgressDialog nProgressDialog ;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            BufferedReader bufferedReader = null;
            HttpsURLConnection urlConnection = null;
            try {
                URL url = new URL(params[0]);
                Log.i("ApplyCouponCode","ApplyCouponCode== "+url);
                try {
                    urlConnection = (HttpsURLConnection) url.openConnection();
                    urlConnection.connect();
                }catch (IOException e) {
                    // toasts must be shown from the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MDToast.makeText(getApplicationContext(),"Network is unreachable", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
                        }
                    });
                }
                // If openConnection itself failed, urlConnection is still null here and the
                // NullPointerException is caught below.
                InputStream inputStream =urlConnection.getInputStream();
                Log.i("result","value=================+++++++++++++++"+inputStream);
                bufferedReader  = new BufferedReader(new InputStreamReader(inputStream));
                final StringBuffer buffer = new StringBuffer();
                String inputline;
                while((inputline = bufferedReader.readLine())!=null){
                    Log.i("Line value", "is======" +inputline);
                    buffer.append(inputline);
                }
                return buffer.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                FirebaseCrash.report(e);
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrash.report(e);
            }catch (NullPointerException e) {
                FirebaseCrash.report(e);
            }finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (final IOException e) {
                        e.printStackTrace();
                        FirebaseCrash.report(e);
                    }catch (NullPointerException e) {
                        FirebaseCrash.report(e);

                    }
                }
            }
            return null;
        }
        @Override
        protected void onProgressUpdate(String... values) {
            String string = values[0];
            Log.e("TAG","progress2=="+string);
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            boolean status_ = Utilities.NetworkCheck(OrderDetail.this);
            try {
                if (status_) {
                    JSONObject jsonObject = new JSONObject(s);
                    Log.i("ApplyCouponCode", "ApplyCouponCode== " + jsonObject);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("valid Request")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                Typeface roboto    = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Roboto-Light.ttf");
                                // Each button is built on the activity context, and RadioGroup
                                // gives it a generated id when it is added. That id is what
                                // onCheckedChanged later receives as checkedId.
                                RadioButton radioButton = new RadioButton(OrderDetail.this);
                                // The text layout is code, ":- ", then the offer details. Example:
                                // "SAVE10:- 10% off" splits on ':' to codearray[0] = "SAVE10".
                                radioButton.setText(jsonObject1.getString("dcCode").concat(":- ") + jsonObject1.getString("offerDetails"));
                                radioButton.setTypeface(roboto);
                                radioGroup.addView(radioButton);
                                couponRel.setVisibility(View.VISIBLE);
                                // Set inside the loop, so each iteration replaces the previous
                                // listener with an identical one; the last one stays registered.
                                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        RadioButton rb = (RadioButton) findViewById(checkedId);
                                        // the coupon code is the text before the first ':'
                                        codearray = String.valueOf(rb.getText()).split(":");
                                        ApplyCouponRadio();
                                    }
                                });
                            }
                            // Runs once, after all buttons have been added, and only when the
                            // coupon list had at least one entry.
                            mLinearLayout.addView(radioGroup);
                        }
                    } else if (status.equalsIgnoreCase("Invalid Request")) {
                    }
                }
            }catch (Exception e) {
            }
        }
    }
    /**
     * Builds a non-cancelable, untitled dialog for typing a coupon code. Cancel just dismisses it.
     * OK validates the input, then sends the same verify request as ApplyCouponRadio and
     * recalculates amount and save_amt from the response, using counter in the quantity math.
     */
    public void showCouponDialog(Activity activity,String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialogbox_coupon);
        signupInputLayoutName = (TextInputLayout) findViewById(R.id.signup_input_layout_name);
        // The shake animation and vibrator are loaded here for use when OK is tapped with an empty
        // field.
        animShake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        vib       = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A transparent window background lets the custom layout's own shape and margins show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Typeface roboto    = Typeface.createFromAsset(activity.getAssets() , "font/Roboto-Light.ttf");
        TextView text      = (TextView) dialog.findViewById(R.id.message);
        text.setText(msg);
        text              .setTypeface(roboto);
        edittext           = (EditText)dialog.findViewById(R.id.edittext);
        edittext          .setTypeface(roboto);
        TextView txt_file_path            = (TextView)dialog.findViewById(R.id.txt_file_path);
        txt_file_path     .setTypeface(roboto);
        Button dialogBtn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        dialogBtn_cancel.setTypeface(roboto);
        dialogBtn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        Button dialogBtn_okay   = (Button) dialog.findViewById(R.id.btn_okay);
        dialogBtn_okay.setTypeface(roboto);
        dialogBtn_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The split runs before the empty check. A typed "SAVE10" or a pasted "SAVE10:-
                // 10% off" both send "SAVE10".
                codearray = String.valueOf(edittext.getText()).split(":");
                // Input that is blank after trimming shakes the field, shows the required-field
                // error and vibrates for 120 ms. No request is sent and the dialog stays open.
                if (edittext.getText().toString().trim().isEmpty()) {
                    edittext.setAnimation(animShake);
                    edittext.startAnimation(animShake);
                    edittext.setError(getString(R.string.err_msg_required));
                    vib.vibrate(120);
                } else {
                    // The user id goes straight after VERIFYCOUPONCODE, followed by the coup_code
                    // and pkgId parameters.
                    String url = Config.VERIFYCOUPONCODE + flag + "&coup_code=" + codearray[0] + "&pkgId=" + Pkg_id;
                    final ProgressDialog nProgressDialog = new ProgressDialog(OrderDetail.this);
                    nProgressDialog.setMessage("Applying Coupon");
                    nProgressDialog.setProgressStyle( ProgressDialog . STYLE_SPINNER );
                    nProgressDialog.setCancelable(true);
                    nProgressDialog.show();
                    // enqueue runs the call on OkHttp's own threads. Both callbacks therefore move
                    // back to the UI thread with runOnUiThread before touching views or the
                    // dialogs.
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // On a transport failure only the spinner is dismissed and a snackbar
                            // is shown; the coupon dialog stays open so the code can be retried.
                            call.cancel();
                            OrderDetail.this.runOnUiThread(() -> {
                                nProgressDialog.dismiss();
                                Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG).show();
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read here on the background thread, since string() does
                            // blocking I/O and can be consumed only once.
                            final String myResponse = response.body().string();
                            OrderDetail.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    boolean status_ = Utilities.NetworkCheck(OrderDetail.this);
                                    if (status_) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(myResponse);
                                            String status = jsonObject.getString("status");
                                            if (status.equalsIgnoreCase("valid Request")) {
                                                // An accepted coupon supplies dc_valid_quantity,
                                                // dc_code and dc_percent_off from
                                                // data.discountCouponsArray. These overwrite the
                                                // activity's coupon state before the totals are
                                                // computed.
                                                JSONObject jsonObject1 = jsonObject.getJSONObject("data").getJSONObject("discountCouponsArray");
                                                dc_valid_quantity = jsonObject1.optString("dc_valid_quantity");
                                                dcCode = jsonObject1.optString("dc_code");
                                                dc_percent_off = jsonObject1.optInt("dc_percent_off");
                                                if (!"null".equals(dc_valid_quantity)) {
                                                    // With one unit, the single-unit discount is shown
                                                    // first. Example: s3 500 and 10 percent give a 50.0
                                                    // discount and an amount of "450.0". The float is
                                                    // turned into text, so whole numbers keep their
                                                    // ".0".
                                                    if(counter==1) {
                                                        float total= s3*dc_percent_off/100;
                                                        total_1= s3 - total;
                                                        amount.setText(String.valueOf(total_1));
                                                        MDToast.makeText(getApplicationContext(),"Coupon Successfully apply",MDToast.LENGTH_SHORT,MDToast.TYPE_SUCCESS).show();
                                                        Log.i("total_1","total_1 "+total_1);
                                                        save_amt.setText("You save "+String.valueOf(total));
                                                    }
                                                    // Integer.parseInt throws on a non-numeric quantity
                                                    // such as "", which lands in the catch below and
                                                    // closes both dialogs. When counter is within the
                                                    // limit, the discount applies to s3 times counter.
                                                    // Example: s3 500, counter 2, 10 percent give 1000,
                                                    // 100.0 off and "900.0". With counter 1 this repeats
                                                    // the result of the block above.
                                                    if(counter<= Integer.parseInt(dc_valid_quantity)){
                                                        total_1 = s3 * counter;
                                                        float total =total_1*dc_percent_off/100;
                                                        total_1 =total_1-total;
                                                        amount.setText(String.valueOf(total_1));
                                                        Log.i("amount", "amount=== " + String.valueOf(total_1));
                                                        MDToast.makeText(getApplicationContext(), "Coupon Successfully apply", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS).show();
                                                        Log.i("total_1", "total_1 " + total_1);
                                                        save_amt.setText("You save " + String.valueOf(total));
                                                    }
                                                    else if (counter>Integer.parseInt(dc_valid_quantity)){
                                                        // discount covers only dc_valid_quantity units, the rest are full price
                                                        total_1 = s3*Integer.parseInt(dc_valid_quantity);
                                                        // Example: s3 500, quantity limit 2, counter 3 and
                                                        // 10 percent: the covered units cost 1000, less
                                                        // 100.0, plus one full-price unit at 500, giving
                                                        // "1400.0", with 100.0 shown as saved.
                                                        int cou=counter-Integer.parseInt(dc_valid_quantity);
                                                        int amt=cou*s3;
                                                        float total=total_1*dc_percent_off/100;
                                                        total_1=total_1-total;
                                                        total_1=total_1+amt;
                                                        amount.setText(String.valueOf(total_1));
                                                        Log.i("amount", "amount__5=== " + String.valueOf(total_));
                                                        MDToast.makeText(getApplicationContext(), "Coupon Successfully apply",MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS).show();
                                                        Log.i("total_1", "total_1 " + total_1);
                                                         save_amt.setText("You save "+String.valueOf(total));
                                                    }
                                                }

                                                else  {
                                                    // No quantity limit: the discount applies to all
                                                    // counter units. Example: s3 500, counter 3 and 10
                                                    // percent give 1500, 150.0 off and "1350.0". The
                                                    // local total_ here hides the field of the same
                                                    // name.
                                                    if(counter==1) {
                                                        float total= s3*dc_percent_off/100;
                                                        total_1= s3 - total;
                                                        amount.setText(String.valueOf(total_1));
                                                        MDToast.makeText(getApplicationContext(),"Coupon Successfully apply",MDToast.LENGTH_SHORT,MDToast.TYPE_SUCCESS).show();
                                                        save_amt.setText("You save "+String.valueOf(total));
                                                    }
                                                    else{
                                                        total_2= s3 * counter;
                                                        float total =total_2*dc_percent_off/100;
                                                        float total_ =total_2-total;
                                                        amount.setText(String.valueOf(total_));
                                                        MDToast.makeText(getApplicationContext(), "Coupon Successfully apply", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS).show();
                                                        save_amt.setText("You save " + String.valueOf(total));
                                                    }
                                                }
                                                // Only an accepted coupon closes the entry dialog.
                                                // The rejection branches below close just the
                                                // spinner, so another code can be typed.
                                                dialog.dismiss();
                                                nProgressDialog.dismiss();
                                            } else if (status.equalsIgnoreCase("InvalidPackage")) {
                                                MDToast.makeText(getApplicationContext(), "Coupon is not Applicable", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
                                                // For a rejected coupon, amount goes back to the
                                                // undiscounted price: s3 for one unit, otherwise s3
                                                // * counter, and the stored code is dropped.
                                                if(counter==1) {
                                                    amount.setText(String.valueOf(s3));
                                                }
                                                else{
                                                    total_1 = s3*counter;
                                                    amount.setText(String.valueOf(total_1));
                                                }
                                                nProgressDialog.dismiss();
                                                dcCode = null;
                                            }
                                            else if (status.equalsIgnoreCase("Forbidden")) {

                                                // "Forbidden" is reported as an already-applied
                                                // coupon and resets the amount the same way as a
                                                // rejected package.
                                                MDToast.makeText(getApplicationContext(), "Already applied coupon", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();
                                                if(counter==1) {
                                                    amount.setText(String.valueOf(s3));
                                                }
                                                else{
                                                    total_1 = s3*counter;
                                                    amount.setText(String.valueOf(total_1));
                                                }
                                                nProgressDialog.dismiss();
                                                dcCode = null;
                                            }
                                            else if (status.equalsIgnoreCase("Not Allowed")) {
                                                // "Not Allowed" shows the server's error_text from
                                                // data; optString gives "" if it is absent, so the
                                                // toast can be empty. The amount is then reset like
                                                // the other rejections.
                                                JSONObject jsonObject1      = jsonObject.getJSONObject("data");
                                               String  error_text = jsonObject1.optString("error_text");
                                               MDToast.makeText(getApplicationContext(), ""+error_text, MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
                                                if(counter==1) {
                                                    amount.setText(String.valueOf(s3));
                                                }
                                                else{
                                                    total_1 = s3*counter;
                                                    amount.setText(String.valueOf(total_1));
                                                }
                                                nProgressDialog.dismiss();
                                                dcCode = null;
                                            }
                                            else {
                                                // Any other status is treated as not applicable. In
                                                // this dialog path the rejection branches change
                                                // amount and dcCode but leave save_amt showing its
                                                // previous text.
                                                MDToast.makeText(getApplicationContext(), "Coupon is not Applicable", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
                                                if(counter==1) {
                                                    amount.setText(String.valueOf(s3));
                                                }
                                                else{
                                                    total_1 = s3*counter;
                                                    amount.setText(String.valueOf(total_1));
                                                }
                                                nProgressDialog.dismiss();
                                                dcCode = null;
                                            }
                                        } catch (Exception e) {
                                            // Any exception, including JSON errors and a failed
                                            // parseInt, closes both dialogs without a message and
                                            // leaves amount and save_amt as they were.
                                            e.printStackTrace();
                                            dialog.dismiss();
                                            nProgressDialog.dismiss();
                                        }

                                    }
                                    else {
                                        // The response arrived but the device now reports no
                                        // network: a short snackbar is shown, the spinner is
                                        // closed and the entry dialog stays open.
                                        Snackbar snackbar= Snackbar
                                                .make(coordinatorLayout,"No internet connection!",Snackbar.LENGTH_LONG);
                                        snackbar.show();
                                        nProgressDialog.dismiss();
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
        dialog.show();
    }
    /**
     * Verifies the coupon picked in the radio list, using codearray[0] set by onCheckedChanged.
     * The flow matches the dialog path with a few differences: the within-limit total is for one
     * unit, rejections reset amount to s3 whatever counter is and blank save_amt, and there is no
     * entry dialog to close.
     */
    private void ApplyCouponRadio() {
        String url = Config.VERIFYCOUPONCODE+flag+"&coup_code="+codearray[0]+"&pkgId="+Pkg_id;
        Log.i("url","url_8=== "+url);
        final ProgressDialog nProgressDialog = new ProgressDialog(OrderDetail.this);
        nProgressDialog.setMessage("Applying Coupon");
        nProgressDialog.setProgressStyle( ProgressDialog . STYLE_SPINNER );
        nProgressDialog.setCancelable(true);
        nProgressDialog.show();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        // Callbacks arrive on OkHttp's worker thread, so all view updates are posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                OrderDetail.this.runOnUiThread(() -> {
                    nProgressDialog.dismiss();
                    Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG).show();
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String myResponse = response.body().string();
                OrderDetail.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean status_ = Utilities.NetworkCheck(OrderDetail.this);
                        if (status_) {
                        try {
                            JSONObject jsonObject = new JSONObject(myResponse);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("valid Request")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data").getJSONObject("discountCouponsArray");
                                dc_valid_quantity = jsonObject1.optString("dc_valid_quantity");
                                dcCode = jsonObject1.optString("dc_code");
                                dc_percent_off = jsonObject1.optInt("dc_percent_off");
                                Log.i("pack_quant", "pack_quant=== " + dc_valid_quantity);
                                if (!"null".equals(dc_valid_quantity)) {
                                    if(counter==1) {
                                        // Single-unit discount stored in a local total_1, so the
                                        // field keeps its earlier value. Example: s3 500 and 10
                                        // percent show "450.0" and "You save 50.0".
                                        float total= s3*dc_percent_off/100;
                                        float total_1= s3 - total;
                                        amount.setText(String.valueOf(total_1));
                                        MDToast.makeText(getApplicationContext(),"Coupon Successfully apply",MDToast.LENGTH_SHORT,MDToast.TYPE_SUCCESS).show();
                                        save_amt.setText("You save "+String.valueOf(total));
                                    }
                                    // Within the quantity limit this path discounts one unit's
                                    // price, s3, regardless of counter. Example: s3 500, 10
                                    // percent, limit 3 and counter 2 still show "450.0". A
                                    // non-numeric limit throws from parseInt into the catch below.
                                    if(counter<= Integer.parseInt(dc_valid_quantity)){
                                        float total      = s3*dc_percent_off/100;
                                        float total_     = s3 - total;
                                        amount.setText(String.valueOf(total_));
                                        MDToast.makeText(getApplicationContext(),"Coupon Successfully apply",MDToast.LENGTH_SHORT,MDToast.TYPE_SUCCESS).show();
                                        save_amt.setText("You save "+String.valueOf(total));
                                        Log.i("amount","amount_8=== "+String.valueOf(total_));
                                    }
                                    else if (counter>Integer.parseInt(dc_valid_quantity)){
                                        // discount covers only dc_valid_quantity units, the rest are full price
                                        total_1 = s3*Integer.parseInt(dc_valid_quantity);
                                        // Same split as in the dialog path: the first
                                        // dc_valid_quantity units are discounted and the remaining
                                        // counter minus that many are added at the full s3 each.
                                        int cou=counter-Integer.parseInt(dc_valid_quantity);
                                        int amt=cou*s3;
                                        float total=total_1*dc_percent_off/100;
                                        total_1=total_1-total;
                                        total_1=total_1+amt;
                                        amount.setText(String.valueOf(total_1));
                                        MDToast.makeText(getApplicationContext(), "Coupon Successfully apply",MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS).show();
                                         save_amt.setText("You save "+String.valueOf(total));
                                        Log.i("amount", "amount__5=== " + String.valueOf(total_));
                                    }
                                }

                                else  {
                                    if(counter==1) {
                                        float total= s3*dc_percent_off/100;
                                        float total_1= s3 - total;
                                        amount.setText(String.valueOf(total_1));
                                        Log.i("amount", "amount__7=== " + String.valueOf(total_1));
                                        MDToast.makeText(getApplicationContext(),"Coupon Successfully apply",MDToast.LENGTH_SHORT,MDToast.TYPE_SUCCESS).show();
                                        save_amt.setText("You save "+String.valueOf(total));
                                    }
                                    else{
                                        // total_2 is a field, so the pre-discount subtotal, s3
                                        // times counter, remains after this response; the
                                        // discounted result goes into a local total_.
                                        total_2= s3 * counter;
                                        float total =total_2*dc_percent_off/100;
                                        float total_ =total_2-total;
                                        amount.setText(String.valueOf(total_));
                                        MDToast.makeText(getApplicationContext(), "Coupon Successfully apply", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS).show();
                                        save_amt.setText("You save " + String.valueOf(total));
                                    }
                                }
                                // Only the spinner needs closing; the radio selection stays as the
                                // user left it.
                                nProgressDialog.dismiss();
                            } else if (status.equalsIgnoreCase("InvalidPackage")) {
                                // Every rejection status, including "Forbidden", shows the same
                                // message here. Each one clears the saving text, puts the plain s3
                                // back in amount and drops dcCode so BuyProduct gets an empty
                                // code.
                                MDToast.makeText(getApplicationContext(), "Coupon is not Applicable", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
                                save_amt.setText("");
                                amount.setText(String.valueOf(s3));
                                nProgressDialog.dismiss();
                                dcCode = null;
                            }
                            else if (status.equalsIgnoreCase("Forbidden")) {

                                MDToast.makeText(getApplicationContext(), "Coupon is not Applicable", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
                                save_amt.setText("");
                                amount.setText(String.valueOf(s3));
                                nProgressDialog.dismiss();
                                dcCode = null;
                            } else {
                                MDToast.makeText(getApplicationContext(), "Coupon is not Applicable", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
                                save_amt.setText("");
                                amount.setText(String.valueOf(s3));
                                nProgressDialog.dismiss();
                                dcCode = null;
                            }
                        } catch (Exception e) {
                            // Parse failures, including a non-numeric quantity, only close the
                            // spinner. amount keeps whatever it showed before this response.
                            e.printStackTrace();
                            nProgressDialog.dismiss();
                        }
                        }
                        else {
                            // The response arrived while NetworkCheck reports no connection: the
                            // result is ignored, a short snackbar is shown and the spinner is
                            // closed.
                            Snackbar snackbar= Snackbar
                                    .make(coordinatorLayout,"No internet connection!",Snackbar.LENGTH_LONG);
                            snackbar.show();
                            nProgressDialog.dismiss();
                        }
                    }
                });
            }
        });

    }
}
