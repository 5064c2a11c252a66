package com.eldevio.shared.utils;

/**
 * The device registration sent to the backend as JSON under updateToken.
 */
public class DeviceEntity {
    public String mac;
    public String token;
    public String userType;

    public DeviceEntity(String mac, String token, String userType) {
        this.mac = mac;
        this.token = token;
        this.userType = userType;
    }
}
