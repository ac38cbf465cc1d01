/*
 * Response type for PassengerModel.addNewPassenger. Success is a string, and the passenger status
 * comes in Data.
 */
package com.qualerel.go.project.train.entity.res;

import com.qualerel.go.project.train.entity.obj.PassengerStatus;

public class PassengerAddResBody {
    public String Success;
    public String Code;
    public String Msg;
    public PassengerStatus Data;
}
