package com.dortatra.user.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dortatra.user.OTPActivity;
import com.dortatra.user.R;

/**
 * Shown on the first launch. Continue marks the welcome as seen where SplashActivity reads it,
 * so later launches route by login.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                        .putBoolean("isFirstTimeLaunch", true).apply();
                startActivity(new Intent(WelcomeActivity.this, OTPActivity.class));
                finish();
            }
        });
    }
}
