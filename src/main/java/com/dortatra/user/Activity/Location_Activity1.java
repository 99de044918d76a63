package com.dortatra.user.Activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Screen outside this part of the app; others start it, and it has no content of its own here.
 */
public class Location_Activity1 extends AppCompatActivity {
}
