/*
 * Picasso transformation that scales an image to a size-by-size square, uses it as a clamped
 * shader, and paints an anti-aliased circle filling a new bitmap; the intermediate bitmaps are
 * recycled.
 */
package com.rt.tv.ui.picasso.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {

    private final int size;

    public CircleTransform(float pixels) {
        // Fractional pixels are truncated: 96.7 gives size 96 and radius 48.
        this.size = (int) pixels;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap cropped = Bitmap.createScaledBitmap(source, size, size, false);
        // createScaledBitmap may return source itself when it is already at size; recycling it
        // then would destroy cropped.
        if(cropped != source){
            source.recycle();
        }
        Bitmap output = Bitmap.createBitmap(this.size, this.size, cropped.getConfig());
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        final BitmapShader shader = new BitmapShader(cropped,
                BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float radius = this.size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);

        cropped.recycle();

        return output;
    }

    @Override
    public String key() {
        // The size is part of the key, so circles of other sizes are cached apart.
        return "CircleTransformation" + size;
    }
}
