/*
 * Response type for PassengerModel.getPassengerList. The counts, codes and time are all strings,
 * and the passengers arrive in MemberLinkerDatas.
 */
package com.qualerel.go.project.train.entity.res;

import com.qualerel.go.project.train.entity.obj.Passenger12306;

import java.util.List;

public class PassengerListResBody {
    public String BaseXml;
    public String Time;
    public String Phone;
    public String Count;
    public String ResultCode;
    public String ErrorCode;
    public String ErrorMessage;
    public String ErrorDetails;
    public List<Passenger12306> MemberLinkerDatas;
}
