/*
 * Holds one identity document as four strings; createClone makes a field-by-field copy (null in
 * gives null out), and isValid tells whether the document is complete enough to use.
 */
package com.qualerel.go.module.traveler.entity.obj;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 证件信息
 */
public class Identification implements Serializable {

    public String certType;

    public String certNo;

    public String certNoHidden;

    // 证件有效期
    public String certActiveTime;

    public static Identification createClone(Identification source) {
        if (source == null) {
            return null;
        }

        Identification identification = new Identification();
        identification.certType = source.certType;
        identification.certNo = source.certNo;
        identification.certNoHidden = source.certNoHidden;
        identification.certActiveTime = source.certActiveTime;
        return identification;
    }

    /**
     * Type, number and masked number must all be non-empty; certActiveTime is not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(certType) && !TextUtils.isEmpty(certNo) &&
                !TextUtils.isEmpty(certNoHidden);
    }
}
