/*
 * Holds a user's profile, role and meter details. MySharedPreference stores it as Gson JSON under
 * the user key and reads it back from there. Every public field therefore goes into that JSON, and
 * a missing or unreadable entry reads back as null.
 */
package com.eldevio.shared.data.model;

import java.io.Serializable;

public class UserEntity implements Serializable {
    public String full_name;
    public String phone_number;
    public String password;
    public String phone_number2;
    public String id_number;
    public String email;
    public String address;
    public String region;
    public String supervisor_name;
    public String area_office;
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
    public String service_center;
}
