package com.dortatra.user.Util;

import android.os.Handler;

import com.dd.processbutton.ProcessButton;

import java.util.Random;

/**
 * Helper attach the each button to a new Progress and get on complete callbacks
 */
public class ProgressGenerator {

    /**
     * Callback for when a progress finished
     */
    public interface OnCompleteListener {
        public void onComplete();
    }

    private OnCompleteListener mListener;
    private int mProgress;

    public ProgressGenerator(OnCompleteListener listener) {
        mListener = listener;
    }

    /**
     * Increment the progress of a button in steps of 10 after random delays
     * @param button the progress button
     */
    public void start(final ProcessButton button) {
        // Handler() binds to the calling thread's Looper, so start must run on a thread that has
        // one, normally the UI thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ten ticks of 10 reach 100, each after a 0–999 ms delay. mProgress is never
                // reset, so reusing this generator continues from the last value.
                mProgress += 10;
                button.setProgress(mProgress);
                if (mProgress < 100) {
                    handler.postDelayed(this, generateDelay());
                }
                else {
                    mListener.onComplete();
                }
            }
        }, generateDelay());
    }

    private Random random = new Random();

    private int generateDelay() {
        return random.nextInt(1000);
    }
}
