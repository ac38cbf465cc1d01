/*
 * Holds a student's school, class, department, enrolment year, province and preferred from and to
 * stations as plain string fields. Unlike most classes here it does not extend BaseObj.
 */
package com.qualerel.go.project.train.entity.obj;

public class Student {
    public String school_class;
    public String school_code;
    public String province_name;
    /**
     * Each preferred station appears as a name and a code field; keep the pair consistent when
     * setting one.
     */
    public String preference_to_station_name;
    public String preference_from_station_code;
    public String school_system;
    public String student_no;
    public String province_code;
    public String preference_from_station_name;
    public String enter_year;
    public String department;
    public String school_name;
    public String preference_to_station_code;
}
