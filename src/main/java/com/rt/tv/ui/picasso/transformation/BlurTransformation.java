package com.rt.tv.ui.picasso.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that blurs with RenderScript's intrinsic blur. RADIUS must stay within
 * that script's accepted range of 0 to 25, excluding 0.
 */
public class BlurTransformation implements Transformation {

    private final Context context;
    private static final int RADIUS = 20;

    public BlurTransformation(Context context) {
        this.context = context;
    }

    @Override public Bitmap transform(Bitmap bitmap) {
        // copy always gives a new, mutable bitmap, where createBitmap returns an immutable source.
        Bitmap blurredBitmap = bitmap.copy(bitmap.getConfig(), true);

        // Initialize RenderScript and the script to be used
        RenderScript rs = RenderScript.create(context);
        final Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_FULL,
                     Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        // Set the radius of the blur
        script.setRadius(RADIUS);
        // Perform the Renderscript
        script.forEach(output);
        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);
        script.destroy();
        input.destroy();
        output.destroy();
        rs.destroy();
        // The input is recycled because a new bitmap is returned, as Picasso's Transformation
        // contract requires.
        bitmap.recycle();

        return blurredBitmap;
    }

    /**
     * Picasso uses this key for caching. It can be constant because the radius is fixed.
     */
    @Override public String key() {
        return "BlurTransformation";
    }
}
