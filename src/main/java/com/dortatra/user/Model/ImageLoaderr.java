package com.dortatra.user.Model;

import android.content.Context;

/**
 * Image loader handle that the adapters create with the application context; they load their
 * images through Universal Image Loader and Glide.
 */
public class ImageLoaderr {

    public ImageLoaderr(Context context) {
    }
}
