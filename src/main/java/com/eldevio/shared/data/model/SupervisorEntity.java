/*
 * Holds one supervisor's name, company, area office, phone and active flag.
 */
package com.eldevio.shared.data.model;

import java.io.Serializable;

public class SupervisorEntity implements Serializable {
    public String name_of_company;
    public int active;
    public String supervisor_name;
    public String area_office;
    public String phone_number;
}
