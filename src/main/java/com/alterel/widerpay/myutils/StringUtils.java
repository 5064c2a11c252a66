package com.alterel.widerpay.myutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {
    private static long lastReference;

    /**
     * A reference made of the date and time to the millisecond. Two calls in the same millisecond
     * get successive values, so no reference is handed out twice by one run of the app.
     */
    public static synchronized String getTransactionRef() {
        lastReference = Math.max(System.currentTimeMillis(), lastReference + 1);
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(lastReference));
    }

    /**
     * Today as yyyy-MM-dd, so dates sort as text.
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * The time now as HH:mm:ss.
     */
    public static String getTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
    }
}
