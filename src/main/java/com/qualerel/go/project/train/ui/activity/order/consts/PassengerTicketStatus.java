/*
 * Defines thirty per-passenger ticket states keyed by the numeric strings "1" to "30". Each state
 * pairs a label and its colour with an optional second description line and its colour, with the
 * colours taken from StatusColor. getStatus resolves a raw status string to its constant, whose
 * public final fields then supply the text and colours to show. Several labels repeat across
 * codes, so a label alone does not identify a state; only the code string does.
 */
package com.qualerel.go.project.train.ui.activity.order.consts;

public enum PassengerTicketStatus {
    /**
     * Each row gives code, label colour, label, description colour and description. Blue marks
     * pending or in-progress states, red marks failures, and gray marks cancelled, changed,
     * refunded or travelled ones. Every row with an empty description has -1 as its description
     * colour, and every row with a description uses red.
     */
    STATUS_1("1", StatusColor.colorBlue, "占座中", -1, ""),
    STATUS_2("2", StatusColor.colorBlue, "改签占座中", -1, ""),
    STATUS_3("3", StatusColor.colorRed, "占座失败", -1, ""),
    STATUS_4("4", StatusColor.colorRed, "改签占座失败", -1, ""),
    STATUS_5("5", StatusColor.colorBlue, "待付款", -1, ""),
    STATUS_6("6", StatusColor.colorBlue, "改签待付款", -1, ""),
    STATUS_7("7", StatusColor.colorBlue, "抢票待付款", -1, ""),
    STATUS_8("8", StatusColor.colorGray, "已取消", -1, ""),
    STATUS_9("9", StatusColor.colorBlue, "出票中", -1, ""),
    STATUS_10("10", StatusColor.colorBlue, "改签出票中", -1, ""),
    STATUS_11("11", StatusColor.colorRed, "出票失败", -1, ""),
    /**
     * Same label as STATUS_11 (ticket issue failed); the two differ only by the red note that the
     * refund returns to the paying account within 1 to 7 days.
     */
    STATUS_12("12", StatusColor.colorRed, "出票失败", StatusColor.colorRed, "退款1-7日返还支付账户"),
    STATUS_13("13", StatusColor.colorRed, "改签出票失败", -1, ""),
    STATUS_14("14", StatusColor.colorRed, "改签失败", -1, ""),
    /**
     * Same label as STATUS_14, told apart only by the refund note.
     */
    STATUS_15("15", StatusColor.colorRed, "改签失败", StatusColor.colorRed, "退款1-7日返还支付账户"),
    STATUS_16("16", StatusColor.colorBlue, "待出行", -1, ""),
    STATUS_17("17", StatusColor.colorBlue, "改签中", -1, ""),
    /**
     * Same label and colours as STATUS_16 and no description, so the two render identically; only
     * the code differs.
     */
    STATUS_18("18", StatusColor.colorBlue, "待出行", -1, ""),
    /**
     * Codes 19 to 21 share the gray changed label and differ by note: possible refund, refund in
     * progress, and refund returning within 1 to 7 days.
     */
    STATUS_19("19", StatusColor.colorGray, "已改签", StatusColor.colorRed, "如有退款1-7日返还支付账户"),
    STATUS_20("20", StatusColor.colorGray, "已改签", StatusColor.colorRed, "退款中"),
    STATUS_21("21", StatusColor.colorGray, "已改签", StatusColor.colorRed, "退款1-7日返还支付账户"),
    /**
     * Codes 22 and 23 repeat the pattern of 20 and 21 for refunded tickets: refund in progress
     * versus returning.
     */
    STATUS_22("22", StatusColor.colorGray, "已退票", StatusColor.colorRed, "退款中"),
    STATUS_23("23", StatusColor.colorGray, "已退票", StatusColor.colorRed, "退款1-7日返还支付账户"),
    STATUS_24("24", StatusColor.colorBlue, "抢票中", -1, ""),
    STATUS_25("25", StatusColor.colorGray, "抢票已取消", -1, ""),
    /**
     * Unlike STATUS_25, this cancelled grab carries a refund note.
     */
    STATUS_26("26", StatusColor.colorGray, "取消抢票", StatusColor.colorRed, "退款1-7日返还支付账户"),
    STATUS_27("27", StatusColor.colorRed, "抢票失败", -1, ""),
    /**
     * Same label as STATUS_27, with a refund note added.
     */
    STATUS_28("28", StatusColor.colorRed, "抢票失败", StatusColor.colorRed, "退款1-7日返还支付账户"),
    STATUS_29("29", StatusColor.colorGray, "已出行", -1, ""),
    /**
     * Same label and colour as STATUS_24 with no description; as the last constant it is also the
     * final test in getStatus.
     */
    STATUS_30("30", StatusColor.colorBlue, "抢票中", -1, "");

    /**
     * 车票状态
     */
    public final String status;
    /**
     * 车票状态颜色
     */
    public final int ticketStatusColor;
    /**
     * 车票状态文案
     */
    public final String ticketStatus;
    /**
     * 车票状态描述颜色
     */
    public final int statusDecsColor;
    /**
     * 车票状态描述
     */
    public final String statusDecs;

    /**
     * Stores the values as given; nothing checks that a -1 description colour goes with an empty
     * description, so that pairing holds only through how each row is written.
     */
    PassengerTicketStatus(String status, int ticketStatusColor, String ticketStatus, int statusDecsColor, String statusDecs) {
        this.status = status;
        this.ticketStatusColor = ticketStatusColor;
        this.ticketStatus = ticketStatus;
        this.statusDecsColor = statusDecsColor;
        this.statusDecs = statusDecs;
    }

    /**
     * Tests each constant in declaration order, with the constant's own code as the receiver of
     * equals. A null argument therefore fails every test and returns null instead of throwing.
     * Matching is exact: "12" yields STATUS_12, but "012", " 12" or any code outside 1 to 30
     * yields null, which callers must handle.
     */
    public static PassengerTicketStatus getStatus(String status) {
        return STATUS_1.status.equals(status) ? STATUS_1 :
                STATUS_2.status.equals(status) ? STATUS_2 :
                        STATUS_3.status.equals(status) ? STATUS_3 :
                                STATUS_4.status.equals(status) ? STATUS_4 :
                                        STATUS_5.status.equals(status) ? STATUS_5 :
                                                STATUS_6.status.equals(status) ? STATUS_6 :
                                                        STATUS_7.status.equals(status) ? STATUS_7 :
                                                                STATUS_8.status.equals(status) ? STATUS_8 :
                                                                        STATUS_9.status.equals(status) ? STATUS_9 :
                                                                                STATUS_10.status.equals(status) ? STATUS_10 :
                                                                                        STATUS_11.status.equals(status) ? STATUS_11 :
                                                                                                STATUS_12.status.equals(status) ? STATUS_12 :
                                                                                                        STATUS_13.status.equals(status) ? STATUS_13 :
                                                                                                                STATUS_14.status.equals(status) ? STATUS_14 :
                                                                                                                        STATUS_15.status.equals(status) ? STATUS_15 :
                                                                                                                                STATUS_16.status.equals(status) ? STATUS_16 :
                                                                                                                                        STATUS_17.status.equals(status) ? STATUS_17 :
                                                                                                                                                STATUS_18.status.equals(status) ? STATUS_18 :
                                                                                                                                                        STATUS_19.status.equals(status) ? STATUS_19 :
                                                                                                                                                                STATUS_20.status.equals(status) ? STATUS_20 :
                                                                                                                                                                        STATUS_21.status.equals(status) ? STATUS_21 :
                                                                                                                                                                                STATUS_22.status.equals(status) ? STATUS_22 :
                                                                                                                                                                                        STATUS_23.status.equals(status) ? STATUS_23 :
                                                                                                                                                                                                STATUS_24.status.equals(status) ? STATUS_24 :
                                                                                                                                                                                                        STATUS_25.status.equals(status) ? STATUS_25 :
                                                                                                                                                                                                                STATUS_26.status.equals(status) ? STATUS_26 :
                                                                                                                                                                                                                        STATUS_27.status.equals(status) ? STATUS_27 :
                                                                                                                                                                                                                                STATUS_28.status.equals(status) ? STATUS_28 :
                                                                                                                                                                                                                                        STATUS_29.status.equals(status) ? STATUS_29 :
                                                                                                                                                                                                                                                STATUS_30.status.equals(status) ? STATUS_30 : null;
    }


}
