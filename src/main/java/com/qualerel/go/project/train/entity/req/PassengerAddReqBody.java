/*
 * Request body for adding a passenger, with name, certificate, birth date, sex, country, passenger
 * type and student details in StuInfo. memberId starts empty and every other field starts null.
 */
package com.qualerel.go.project.train.entity.req;

import com.qualerel.go.project.train.entity.obj.Student;

public class PassengerAddReqBody {

    public String memberId = "";

    public String OperationTypeId;

    public String PassengerName;

    public String CertType;

    public String CertNo;

    public String BornDate;

    public String PassengeType;

    public String SexCode;

    public String CountryCode;

    public String UserName;

    public Student StuInfo;
}
