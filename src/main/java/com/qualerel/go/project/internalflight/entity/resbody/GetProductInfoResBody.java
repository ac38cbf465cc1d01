/*
 * Product info response of five strings and one int state, which reads 0 when unset.
 */
package com.qualerel.go.project.internalflight.entity.resbody;

import java.io.Serializable;

public class GetProductInfoResBody implements Serializable {

    public String priceDes;
    public String pcdes;
    public int state;
    public String tgq;
    public String newtgq;
    public String tgqRemark;
}
