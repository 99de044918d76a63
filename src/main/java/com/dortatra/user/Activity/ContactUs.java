/*
 * Contact screen with three buttons that hand off to other apps: one opens the website in a
 * browser, one opens the dialer with a support number filled in, and one opens an e-mail chooser
 * addressed to the support mailbox. onCreate wires and styles those buttons, then calls
 * initNavigationDrawer to set up the side drawer. The drawer menu switches to other screens, its
 * header shows the mobile number saved in the "UserDetail" preferences, and an
 * ActionBarDrawerToggle refreshes the options menu on open and close. Back and each drawer
 * destination finish this activity after starting the next one.
 */
package com.dortatra.user.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatra.user.MainActivity;
import com.dortatra.user.R;
import com.dortatra.user.Util.CustomTypefaceSpan;
import com.dortatra.user.Util.Utilities;

public class ContactUs extends AppCompatActivity {
    private AppCompatActivity activity;
    private Context ctx;
    private Button tv_email_info,tv_tollpnkj,tv_url,tv_toll_free;
    private TextView textView1;
    private DrawerLayout drawer;
    private CoordinatorLayout mCoordinator;
    private Typeface RobotoLight;
    private ActionBarDrawerToggle drawerToggle;
    private static ActionBar ab;
    private Toolbar mtoolbar;
    private ImageView menu;
    private TextView tv_mobile_num_d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ctx = this;
        activity=this;

        RobotoLight = Utilities.getFont(ctx, "font/Roboto-Light.ttf");

        tv_email_info = (Button) findViewById(R.id.tv_email_info);
        tv_url = (Button) findViewById(R.id.tv_url);
        tv_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url="https://www.company.example";
                // ACTION_VIEW with an https Uri goes to whichever app handles web links;
                // startActivity throws ActivityNotFoundException if none is installed.
                Intent i=new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

            }
        });
        tv_toll_free = (Button) findViewById(R.id.tv_tollFree);
        tv_toll_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL only fills the number into the dialer and the user must press call,
                // so no CALL_PHONE permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:5550 100 100"));
                startActivity(callIntent);
            }
        });

        tv_email_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mail = new Intent(Intent.ACTION_SEND);
                // set the type and other extras
                mail.setType("message/rfc822");
                // EXTRA_EMAIL has to be a String array, even for one address, for mail apps to
                // read it.
                mail.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
                // The chooser asks the user to pick an app each time, even when a default mail app
                // is set.
                startActivity(Intent.createChooser(mail, "Send Mail"));

                getSendEmailIntent(getApplicationContext(), "", "", "");
            }
        });
        tv_toll_free.setTypeface(RobotoLight);
        tv_url.setTypeface(RobotoLight);
        tv_email_info.setTypeface(RobotoLight);

        mCoordinator = (CoordinatorLayout) findViewById(R.id.root_coordinator);
        initNavigationDrawer();

    }

    /**
     * Builds, but does not start, a send intent aimed at the Gmail compose activity. A non-null
     * emailRecepient only switches on the fixed support address; its own text is never used.
     * Subject and body are copied when non-null, the body after Html.fromHtml turns its markup
     * into styled text. An empty string is non-null, so ("", "", "") still sets all three extras.
     * The catch branch repeats the same extras without the explicit class name.
     */
    public Intent getSendEmailIntent(Context context, String emailRecepient,
                                     String emailSubject, String emailBody) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        try {
            emailIntent.setClassName("com.google.android.gm",
                    "com.google.android.gm.ComposeActivityGmail");
            emailIntent.setType("message/rfc822");
            if (emailRecepient != null) {
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                        new String[]{"support@company.example"});
            }
            if (emailSubject != null) {
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        (String) emailSubject);
            }
            if (emailBody != null) {
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        Html.fromHtml(emailBody));
            }
        } catch (Exception e) {
            emailIntent.setType("message/rfc822");
            if (emailRecepient != null) {
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                        new String[]{"support@company.example"});
            }
            if (emailSubject != null) {
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        (String) emailSubject);
            }
            if (emailBody != null) {
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        Html.fromHtml(emailBody));
            }
        }
        return emailIntent;
    }


    /**
     * Loads Roboto Light from assets on each call and spans the whole title with a
     * CustomTypefaceSpan; SPAN_INCLUSIVE_INCLUSIVE extends the span to text later inserted at
     * either end.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        Typeface roboto = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Roboto-Light.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", roboto), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    public void initNavigationDrawer() {

        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);

        // Item handling is registered only when the layout has a navigation view. Each case starts
        // its screen, finishes this one and plays a slide-in-from-right transition; any other id
        // just closes the drawer. Returning true marks the tapped item as selected.
        if (navigationView != null) {

            navigationView.setNavigationItemSelectedListener(
                    new NavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(MenuItem menuItem) {
                            int id = menuItem.getItemId();
                            // drawer is assigned further down in this method; using it here works
                            // because the listener runs only on a user tap, after
                            // initNavigationDrawer has returned.
                            drawer.closeDrawers();
                            switch (id) {

                                case R.id.Near_Me:

                                    startActivity(new Intent(getApplicationContext(), NearMe.class));
                                    finish();
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    break;
                                case R.id.Package:

                                    startActivity(new Intent(getApplicationContext(), Package_history.class));
                                    finish();
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    break;
                                case R.id.DashBoard:

                                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                    finish();
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                                    break;

                            }

                            return true;
                        }
                    });
        }

        // Index 0 is the drawer's first header view; tapping it only closes the drawer.
        View header = navigationView.getHeaderView(0);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
            }
        });

        SharedPreferences shared = getApplicationContext().getSharedPreferences("UserDetail", MODE_PRIVATE);
        shared.edit();
        shared.getString("f_name", null);
        shared.getString("l_name", null);
        // mobile is null when nothing was saved under that key, and setText(null) then shows an
        // empty line.
        String mobile = shared.getString("mobile", null);


        Typeface RobotoLight = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Roboto-Light.ttf");


        tv_mobile_num_d = (TextView) header.findViewById(R.id.tv_mobile_num_d);
        tv_mobile_num_d.setTypeface(RobotoLight);
        tv_mobile_num_d.setText(mobile);

        drawer = (DrawerLayout) findViewById(R.id.drawer);
        // The toggle gets no toolbar, only the drawer and open/close descriptions;
        // invalidateOptionsMenu on each open and close makes the system call onPrepareOptionsMenu
        // again.
        drawerToggle = new ActionBarDrawerToggle(this, drawer,  R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

                invalidateOptionsMenu();

            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();

            }
        };

        drawer.setDrawerListener(drawerToggle);
        drawer.addDrawerListener(drawerToggle);
        // Matches the toggle's indicator to whether the drawer is open right now.
        drawerToggle.syncState();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without adding items leaves the options menu empty.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onBackPressed() {

        // super.onBackPressed already finishes this screen; MainActivity is then started
        // explicitly so Back always leads there, with the left-in/right-out pair mirroring the
        // drawer's right-in/left-out transition.
        super.onBackPressed();

        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);
        activity.finish();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

}
