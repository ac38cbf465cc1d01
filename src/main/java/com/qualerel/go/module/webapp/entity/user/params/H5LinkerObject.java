/*
 * Serializable, cloneable contact or traveler record with personal fields, a certificate list and
 * selection state. It has two kinds of sameness: equals matches on linkerId and isChild, while
 * compare checks birthday, certificates, isChild, name and sex.
 */
package com.qualerel.go.module.webapp.entity.user.params;

import com.qualerel.lib.core.encode.json.JsonExclude;

import java.io.Serializable;
import java.util.ArrayList;

public class H5LinkerObject implements Serializable, Cloneable {

    public String linkerName; // 联系人姓名
    public String linkerId; // 联系人ID
    public String type;

    public String phone;
    public String isChild;
    /**
     * 是否主要出行人(1/0)
     */
    public String isDefault;
    public String sex;
    public String age;
    public String birthday;

    @JsonExclude
    public String isChildInFlight;
    /**
     * Starts as an empty list, so callers can append without a null check unless the field is
     * reassigned.
     */
    public ArrayList<H5CretListObject> cretList = new ArrayList<H5CretListObject>();
    public String nationality;

    public String englishName;

    public String products;

    public String mobile;
    public String defaultCertType;
    public String goOffAddress;

    public String useDateLast;

    public String comPassangerName;

    public String comPassangerCard;

    public String projectId;
    public String takeAddress;

    public String email;

    public String licenceTime;

    public String invoice;
    /**
     * 第一个证件类型的下标
     */
    public int usedIndex = 0;

    /**
     * 常用旅客是否可用
     */
    public boolean useable = true;

    /**
     * Checks birthday, cretList, isChild and linkerName in turn, returning false at the first
     * mismatch, where null matches only null. The final result then depends on sex alone: for
     * example, the same name and birthday with sex "M" against null gives false.
     */
    public boolean compare(Object obj) {
        boolean result = true;
        if (this == obj) {
            result = true;
        } else if (obj == null) {
            result = false;
        } else if (getClass() != obj.getClass()) {
            result = false;
        } else {
            H5LinkerObject other = (H5LinkerObject) obj;
            if (birthday == null) {
                if (other.birthday != null)
                    return false;
            } else if (!birthday.equals(other.birthday))
                return false;
            // ArrayList.equals compares elements by position through H5CretListObject.equals, so
            // the same certificates in a different order do not match.
            if (cretList == null) {
                if (other.cretList != null)
                    return false;
            } else if (!cretList.equals(other.cretList))
                return false;
            if (isChild == null) {
                if (other.isChild != null)
                    return false;
            } else if (!isChild.equals(other.isChild))
                return false;
            if (linkerName == null) {
                if (other.linkerName != null)
                    return false;
            } else if (!linkerName.equals(other.linkerName))
                return false;
            if (sex == null) {
                if (other.sex != null)
                    result = false;
            } else if (!sex.equals(other.sex))
                result = false;
            else
                result = true;
        }
        return result;
    }

    /**
     * Compares linkerId first. When both ids are null it returns true without checking isChild.
     * Equal non-null ids also need equal isChild values, with null matching null. A non-null id
     * that differs from the other's returns false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == null) {
            result = false;
        } else if (this == obj) {
            result = true;
        } else {
            H5LinkerObject other = (H5LinkerObject) obj;
            if (linkerId == null) {
                if (other.linkerId != null)
                    return false;
                else {
                    result = true;
                }
            } else if (linkerId.equals(other.linkerId)) {
                if (linkerId.equals(other.linkerId)) {
                    if (isChild == null) {
                        if (other.isChild != null)
                            return false;
                        else {
                            result = true;
                        }
                    } else if (isChild.equals(other.isChild)) {
                        result = true;
                    }
                }
            }
            // A match also changes state: this.usedIndex takes the other object's value. For
            // example, list.contains(x) runs x.equals on each element, so x picks up the usedIndex
            // of the element it matches.
            if (result)
                usedIndex = other.usedIndex;
        }
        return result;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same cretList instance with the
     * original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
