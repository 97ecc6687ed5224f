/*
 * Exercises three Picasso bitmap transformations on solid-colour ARGB_8888 bitmaps under
 * Robolectric, checking the output pixels and that each transform recycles the bitmap it was
 * given.
 */
package com.rt.tv.ui.picasso.transformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class TransformationsTest {

    private static Bitmap filled(int width, int height, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    @Test
    public void grayScaleMakesAColouredBitmapGreyAndRecyclesTheSource() {
        Bitmap source = filled(4, 4, Color.rgb(200, 40, 40));

        int pixel = new GrayScaleTransformation().transform(source).getPixel(1, 1);

        assertTrue(source.isRecycled());
        // Equal red, green and blue prove the pixel is grey; 74 matches Rec. 709 weights,
        // 0.2126·200 + 0.7152·40 + 0.0722·40 ≈ 74.0, within the delta of 1.
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
        // The luminance of (200, 40, 40), not that value multiplied by itself.
        assertEquals(74, Color.red(pixel), 1);
    }

    @Test
    public void blurGivesANewBitmapForAnImmutableSourceAndFreesRenderScript() {
        // copy(..., false) yields an immutable bitmap, so the blur cannot write into the source
        // and must return a new one.
        Bitmap source = filled(4, 4, Color.BLUE).copy(Bitmap.Config.ARGB_8888, false);
        // Comparing CloseGuard error counts before and after shows the transform left no guarded
        // resource unclosed.
        int open = ShadowCloseGuard.getErrors().size();

        Bitmap blurred = new BlurTransformation(RuntimeEnvironment.getApplication()).transform(source);

        assertTrue(source.isRecycled());
        assertFalse(blurred.isRecycled());
        assertEquals(open, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void circleGivesASquareWithTransparentCorners() {
        Bitmap circle = new CircleTransform(10f).transform(filled(20, 10, Color.BLUE));

        // A 20×10 input gives a 10×10 result, the shorter side. The corner (0, 0) lies about 7.1
        // pixels from the centre (5, 5), outside radius 5, so it is transparent, while the centre
        // stays opaque blue.
        assertEquals(10, circle.getWidth());
        assertEquals(10, circle.getHeight());
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        assertEquals(Color.BLUE, circle.getPixel(5, 5));
    }
}
