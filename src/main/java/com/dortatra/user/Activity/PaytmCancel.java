/*
 * Shows the payment-cancelled layout and does nothing else: no data is read and no request is
 * sent.
 */
package com.dortatra.user.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dortatra.user.R;

public class PaytmCancel extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm_cancel);
    }
}
