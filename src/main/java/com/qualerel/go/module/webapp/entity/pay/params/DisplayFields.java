/*
 * Serializable key and value pair, used as one row of the order info's displayFields.
 */
package com.qualerel.go.module.webapp.entity.pay.params;

import java.io.Serializable;

public class DisplayFields implements Serializable{
    public String key;
    public String value;

}
