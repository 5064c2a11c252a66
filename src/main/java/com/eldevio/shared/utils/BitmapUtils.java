package com.eldevio.shared.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    /**
     * Longest side, in pixels, that a decoded picture is brought down to.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the picture at path, halving its size until its longest side is at most MAX_SIDE.
     * Returns null when the file is not a picture.
     */
    public static Bitmap decodeImageFromFiles(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
