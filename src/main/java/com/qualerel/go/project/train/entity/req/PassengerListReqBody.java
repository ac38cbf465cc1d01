/*
 * Passenger list request for a member, holding other accounts and a Type switch as strings.
 */
package com.qualerel.go.project.train.entity.req;

public class PassengerListReqBody {

    public String memberId;

    public String OtherAccounts;

    /**
     * 1时调用新接口
     */
    public String Type;
}
