/*
 * Picasso transformation that draws the source through a zero-saturation color filter into a new
 * bitmap of the same size and config, then recycles the source.
 */
package com.rt.tv.ui.picasso.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class GrayScaleTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {

        Bitmap returnBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        //prepare ColorMatrix
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 leaves each pixel only its gray level.
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        //prepare Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(colorMatrixColorFilter);
        Canvas canvas = new Canvas(returnBitmap);
        //draw bitmap!
        canvas.drawBitmap(source, 0, 0, paint);
        // Picasso expects the input to be recycled when a different bitmap is returned.
        source.recycle();
        return returnBitmap;
    }

    @Override
    public String key() {
        return "GrayScaleTransformation";
    }
}
