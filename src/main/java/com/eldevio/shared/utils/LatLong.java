package com.eldevio.shared.utils;

/**
 * A stored location. MySharedPreference keeps it as Gson JSON, so the field names are its keys.
 */
public class LatLong {
    public double latitude;
    public double longitude;

    public LatLong(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
