/*
 * Phone button data, a label and a number, both starting as empty strings rather than null.
 */
package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

public class JournetyPhoneObject implements Serializable {

    /**
     * 按钮展示文案
     */
    public String displayText = "";
    /**
     * 电话号码
     */
    public String phoneNo = "";
}
