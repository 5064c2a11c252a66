package com.alterel.widerpay.myutils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ImageUtils {

    /**
     * The bitmap's bytes as a lossless PNG.
     */
    public static byte[] convertBitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Shows the picture behind the uri string in imageView; a uri that cannot be read leaves the
     * view as it was.
     */
    public static void loadPixFromLocal(ImageView imageView, String uri, ContentResolver contentResolver) {
        try (InputStream stream = contentResolver.openInputStream(Uri.parse(uri))) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
        }
    }
}
