/*
 * Holds three colour ints, parsed once from hex strings at class initialisation and used by
 * PassengerTicketStatus rows.
 */
package com.qualerel.go.project.train.ui.activity.order.consts;

import android.graphics.Color;

public class StatusColor {
    public static final int colorBlue = Color.parseColor("#0080FF");
    public static final int colorGray = Color.parseColor("#999999");
    public static final int colorRed = Color.parseColor("#FF405C");
}
