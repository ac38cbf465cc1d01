/*
 * One credit card type, given by id and name.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 信用卡类型对象
 *
 */
public class CreditCardObject implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 6801843332063753467L;
    public String creditCardTypeId;//信用卡类型ID
    public String creditCardTypeName;//信用卡类型名称

    @Override
    public String toString() {
        // Returns the type name, so any list that renders items with toString shows it. Returns
        // null if the name is unset.
        return creditCardTypeName;
    }
}
