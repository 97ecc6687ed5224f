/*
 * Adapts Picasso's Target callbacks to a BackgroundManager: each bitmap that loads replaces the
 * background. A failed load and the placeholder stage do nothing, so the background already shown
 * stays in place.
 */
package com.rt.tv.ui.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.leanback.app.BackgroundManager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Puts each bitmap that Picasso loads into the screen's BackgroundManager. Picasso holds targets
 * weakly, so the caller keeps this one.
 */
public class PicassoBackgroundManagerTarget implements Target {

    private final BackgroundManager backgroundManager;

    public PicassoBackgroundManagerTarget(BackgroundManager backgroundManager) {
        this.backgroundManager = backgroundManager;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        backgroundManager.setBitmap(bitmap);
    }

    /**
     * A failure leaves the previous background as it was and shows no error drawable.
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
