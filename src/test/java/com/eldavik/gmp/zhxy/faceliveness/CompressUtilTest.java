/*
 * Checks CompressUtil's JPEG encoding and decoding and its size-targeted compression. The tests
 * use random-pixel bitmaps that compress poorly, under Robolectric's native graphics so the real
 * encoders run.
 */
package com.eldavik.gmp.zhxy.faceliveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressUtilTest {

    /** Random pixels, which JPEG can't shrink much at quality 100. */
    private static Bitmap noise(int width, int height) {
        // The fixed seed 7 gives the same pixels on every run, so the size checks repeat exactly.
        Random random = new Random(7);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is forced to 0xFF (opaque), and the low 24 bits hold random RGB.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void jpegBytesDecodeBack() {
        byte[] jpeg = CompressUtil.compressToJpeg(noise(64, 48));
        // FF D8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        Bitmap decoded = CompressUtil.decodeBitmap(jpeg);
        assertEquals(64, decoded.getWidth());
        assertEquals(48, decoded.getHeight());
        // Empty input decodes to null instead of throwing.
        assertNull(CompressUtil.decodeBitmap(new byte[0]));
    }

    @Test
    public void qualityDropsUntilTheSizeFitsOrReachesZero() {
        Bitmap photo = noise(300, 300);
        byte[] full = CompressUtil.compressToJpeg(photo);
        byte[] fitted = CompressUtil.compressToSize(photo, 60);
        // Sizes use integer KB division: "> 60" means at least 62464 bytes, and "<= 60" means at
        // most 62463.
        assertTrue(full.length / 1024 > 60);
        assertTrue(fitted.length / 1024 <= 60);

        // A 0 KB target can never be met, so compression goes as far as it can. The result still
        // holds at least 1024 bytes and is smaller than the 60 KB result.
        byte[] smallest = CompressUtil.compressBytesToSize(full, 0);
        assertTrue(smallest.length / 1024 > 0);
        assertTrue(smallest.length < fitted.length);
    }
}
