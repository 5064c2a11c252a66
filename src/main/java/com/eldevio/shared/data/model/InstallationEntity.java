/*
 * Carries one meter installation record, with customer, meter, seal, image, staff and location
 * fields and an uploaded flag. Because it is Serializable, it can be put in an Intent extra or a
 * Bundle.
 */
package com.eldevio.shared.data.model;

import java.io.Serializable;

public class InstallationEntity implements Serializable {
    public int active;
    public String address;
    public String full_name;
    public String phone_number;
    public String email;
    public String account_number;
    public String installation_id;
    public String seal_one;
    public String installation_date;
    public String image_before_installation;
    public String image_after_installation;
    public String installer_name;
    public String supervisor_name;
    public double latitude;
    public double longitude;
    public String meter_number;
    public String mac_address;
    public String meter_status;
    public String meter_type;
    public boolean uploaded;
    public String method;
    public String region;
    public String area_office;
    public String type;

    /**
     * Fills only the installation fields, with meter_number taken as the second argument.
     * uri_before and uri_after go to the two image fields, and status goes to meter_status.
     * active, address, full_name, phone_number, email, account_number, method, region, area_office
     * and type keep their defaults.
     */
    public InstallationEntity(String installation_id, String meter_number , String seal_one, String installation_date, String uri_before, String uri_after, String installer_name, String supervisor_name, double latitude, double longitude, String status, String meter_type, boolean uploaded, String mac_address) {
        this.installation_id = installation_id;
        this.installation_date = installation_date;
        this.image_before_installation = uri_before;
        this.image_after_installation = uri_after;
        this.installer_name = installer_name;
        this.supervisor_name = supervisor_name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.meter_number = meter_number;
        this.seal_one = seal_one;
        this.meter_status = status;
        this.meter_type = meter_type;
        this.uploaded = uploaded;
        this.mac_address = mac_address;
    }

    /**
     * Leaves every field at its default: null, 0, 0.0 or false.
     */
    public InstallationEntity(){
    }

}
