/*
 * Holds one property survey: location and image link, owner and property details, appliance and
 * load entries, and meter and request identifiers. Every field except latitude and longitude is a
 * String, so numeric-looking entries such as cooker_no are kept as text.
 */
package com.eldevio.shared.data.model;

public class SurveyEntity {
    public double latitude;
    public double longitude;
    public String imageUrl;
    public String full_name;
    public String address;
    public String category;
    public String prop_type;
    public String survey_date;

    public String air_con;
    public String light_point;
    public String socket_outlet;
    public String ceiling_fan;
    public String cooker_no;
    public String water_heater;

    public String tracking_id;
    public String mac_address;
    public String meter_number;

    public String other_load;
    public String max_load;

    public String survey_id;
    public String meter_type;
    public String acct_no;
    public String req_volt;
    public String prop_plan_perm;

    public String prop_nature;
    public String prop_meter;
    public String license;

}
