/*
 * Describes one choosable row under a traveler: either a document from the traveler's list or the
 * mobile number, plus whether the row is chosen.
 */
package com.qualerel.go.module.traveler.entity.obj;

import java.io.Serializable;

/**
 * 用来描述有下拉列表可选择的条目
 */

public class SelectInfo implements Serializable {
    public Identification identification;       // 证件列表里的一份证件
    public boolean isSelected = false;          // 是否被选中
    public boolean isMobile = false;            // 是否手机号被选中

    // 获得证件类型,如果为0份证件则将certType视为-1
    public String getIdentificationType() {
        // A document that is present but has a null type also yields "-1"; an empty-string type is
        // returned as is.
        if (identification == null || identification.certType == null) {
            return "-1";
        }

        return identification.certType;
    }

    // 是否是有效的可选择的条目
    public boolean isValid() {
        return isMobile || identification != null;
    }
}
