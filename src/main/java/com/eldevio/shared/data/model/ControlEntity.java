/*
 * Holds one control entry: its name, value and integer priority.
 */
package com.eldevio.shared.data.model;

public class ControlEntity {
    public int control_priority;
    public String control_value;
    public String control_name;
}
