/*
 * Holds one bus ticket number and its pickup password; ExtendBusObject keeps a list of these.
 */
package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

public class BusTicketListObject implements Serializable {

    /**
     * 客车票号对应的取票密码
     */
    public String ticketPassWord;
    /**
     * 客车票号
     */
    public String ticketNo;
}
