/*
 * Serializable holder for one red-envelope entry; all fields are public strings that callers set
 * directly.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

/**
 * @brief 红包
 */
public class RedEnvelope implements Serializable {

    /**
     * A fixed UID keeps serialized instances readable across field changes.
     */
    private static final long serialVersionUID = -8708681400409868179L;

    public String redEnvelopeTypes; // 红包类型

    public String redEnvelopesAmount; // 红包金额

    public String hotelExtend; // 预留扩展字段，用于扩展高端的信息

    public String redEnvelopeText; // 红包文字信息

    public String redEnvelopesId; // 红包ID

    public String redEnvelopeStatus; // 红包状态

    public String redEnvelopeThemeName;

}
