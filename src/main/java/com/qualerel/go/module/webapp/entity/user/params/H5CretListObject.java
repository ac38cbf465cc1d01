/*
 * Serializable certificate record whose equality and hash depend only on certNo and certType.
 * Records that differ only in id, linkerId, certName or certActiveTime therefore count as equal.
 */
package com.qualerel.go.module.webapp.entity.user.params;

import java.io.Serializable;

public class H5CretListObject implements Serializable {
    public String linkerId;
    public String certType;// 证件类型
    public String certNo;// 证件号
    public String certName;// 证件名称
    public String certActiveTime;// 证件有效期
    public String id ;
    public String certNoView;

    @Override
    public boolean equals(Object obj) {
        boolean result = true;

        if (this == obj) {
            result = true;
        } else if (obj == null) {
            result = false;
        } else if (getClass() != obj.getClass()) {
            result = false;
        } else {
            H5CretListObject other = (H5CretListObject) obj;
            // certNo is compared first, and a null value matches only another null.
            if (certNo == null) {
                if (other.certNo != null) {
                    return false;
                }
            } else if (!certNo.equals(other.certNo)) {
                return false;
            }
            if (certType == null) {
                if (other.certType != null) {
                    result = false;
                }
            } else if (!certType.equals(other.certType)) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the same two fields that equals compares; when both are null the result is 31 *
        // (31 * 1 + 0) + 0 = 961.
        result = prime * result + ((certNo == null) ? 0 : certNo.hashCode());
        return prime * result + ((certType == null) ? 0 : certType.hashCode());
    }

}
