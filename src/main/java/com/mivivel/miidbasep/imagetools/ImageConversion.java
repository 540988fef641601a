/*
 * Static helpers that turn a Bitmap into raw pixel bytes or into a drawable.
 */
package com.mivivel.miidbasep.imagetools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.nio.ByteBuffer;

public class ImageConversion {

    public static byte[] convertBitmapTopArrayBytes(Bitmap bmp) {

        byte[] data;
        // Sized at four bytes per pixel, e.g. a 10 by 20 bitmap gives 800 bytes; the bytes are raw
        // pixels, not an encoded image.
        int nbBytes = bmp.getWidth() * bmp.getHeight() * 4;
        ByteBuffer buffer = ByteBuffer.allocate(nbBytes);
        bmp.copyPixelsToBuffer(buffer);
        data = buffer.array();

        return data;
    }

    public static BitmapDrawable convertBitmapToDrawable(Activity activity,
                                                         Bitmap bmp) {
        return new BitmapDrawable(activity.getResources(), bmp);
    }

}
