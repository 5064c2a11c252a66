/*
 * Assigns each operation a fixed int code from 0 to 11, which getCode returns, and maps codes back
 * with a switch-based lookup. Here every code equals the constant's ordinal.
 */
package com.eldevio.shared.utils;

public enum OperationType {
    REQUEST(0), INSPECTION(1), STATUS(2), INSPECTOR_HISTORY(3), UPDATE(4), INSTALLER_HOME(5), SETTINGS(6), SWITCH(7), INSPECTOR_HOME(8), ENGINEER_HOME(9), ENGINEER_HISTORY(10), SUPERVISOR_HOME(11);

    private final int operation;

    OperationType(int operation) {
        this.operation = operation;
    }

    public int getCode() {
        return this.operation;
    }

    /**
     * Overloads the built-in valueOf(String) with an int lookup; codes outside 0 to 11 return
     * null, so valueOf(12) gives null and callers must check.
     */
    public static OperationType valueOf(int operationCode) {
        switch (operationCode) {
            case 0:
                return REQUEST;
            case 1:
                return INSPECTION;
            case 2:
                return STATUS;
            case 3:
                return INSPECTOR_HISTORY;
            case 4:
                return UPDATE;
            case 5:
                return INSTALLER_HOME;
            case 6:
                return SETTINGS;
            case 7:
                return SWITCH;
            case 8:
                return INSPECTOR_HOME;
            case 9:
                return ENGINEER_HOME;
            case 10:
                return ENGINEER_HISTORY;
            case 11:
                return SUPERVISOR_HOME;
            default:
                return null;
        }
    }
}
