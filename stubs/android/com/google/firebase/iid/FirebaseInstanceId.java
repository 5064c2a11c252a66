package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for the push-token service, which is not rebuilt here: it hands out one random device
 * token for the life of the process, the way the real service hands out an issued token.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
