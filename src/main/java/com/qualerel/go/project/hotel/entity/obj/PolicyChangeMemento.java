/*
 * Snapshot of payment-policy settings: type codes as text, two need-pay booleans and three
 * visibility ints for optional page sections.
 */
package com.qualerel.go.project.hotel.entity.obj;

public class PolicyChangeMemento {
    public String sType;//预付：2，现付：0
    public String isDanBao;//预付传1，非预付传0
    public String danbaoType;//预付：2，非预付：""
    public String needTicket;
    public boolean bNeedPay;                // 尾款<= 0
    public boolean isToPay;                // 担保预付
    public int arriveTimeVisibility;        // 最晚到店时间可见性
    public int cashReturnVisibility;        // 返现，此处包括了钱包的返现服务
    public int whiteBarVisibility;



}
