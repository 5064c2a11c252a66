/*
 * Carries one meter request, with the applicant's identity, contact, location, meter and
 * installation fields. It is Serializable.
 */
package com.eldevio.shared.data.model;

import java.io.Serializable;

public class RequestEntity implements Serializable {
    public String full_name;
    public String phone_number;
    public String phone_number2;
    public String id_number;
    public String email;
    public String address;
    public String region;
    public String area_office;
    public String service_center;
    public int active;
    public String issue_date;
    public String expiry_date;
    public String type;
    public String meter_type;
    public String tracking_id;
    public String nationality;
    public String dob;
    public String id_type;
    public String gender;
    public String discos;
    public double amount;
    public String meter_status;
    public String req_status;
    public String method;
    public String meter_number;
    public String account_number;
    public String installation_id;
    public String seal_one;
    public String installer_name;
    public String supervisor_name;
    /**
     * Leaves every field at its default, null or 0.
     */
    public RequestEntity(){
        //necessary
    }

    /**
     * Sets only req_status, method and meter_number, from status, method and meter_no. All other
     * fields stay null or 0, so amount and active read as 0.
     */
    public RequestEntity(String method, String status, String meter_no) {
        this.req_status = status;
        this.method = method;
        this.meter_number = meter_no;
    }
}
