/*
 * Four named user roles and an UNKNOWN value.
 */
package com.eldevio.shared.utils;

public enum UserType {
    INSPECTOR,
    INSTALLER,
    ENGINEER,
    SUPERVISOR,
    UNKNOWN
}
