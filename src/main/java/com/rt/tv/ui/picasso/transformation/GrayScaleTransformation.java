package com.rt.tv.ui.picasso.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class GrayScaleTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {

        // The output keeps the source's width, height and config.
        Bitmap returnBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        BitmapShader bitmapShader = new BitmapShader(returnBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        //prepare ColorMatrix
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 reduces each pixel to its luminance, which gives grey.
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        //prepare Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(colorMatrixColorFilter);
        Canvas canvas = new Canvas(returnBitmap);
        //draw bitmap!
        canvas.drawBitmap(source, 0, 0, paint);
        paint.setColorFilter(null);
        paint.setShader(bitmapShader);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
        // The source is recycled because a new bitmap is returned, per Picasso's contract.
        source.recycle();
        return returnBitmap;
    }

    @Override
    public String key() {
        return "GrayScaleTransformation";
    }
}
