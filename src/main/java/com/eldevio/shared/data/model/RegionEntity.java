/*
 * Holds a region row, and toString returns only its region name.
 */
package com.eldevio.shared.data.model;

public class RegionEntity {
    public String region;
    public String discos;
    public int status;

    @Override
    public String toString() {
        return region;
    }
}
