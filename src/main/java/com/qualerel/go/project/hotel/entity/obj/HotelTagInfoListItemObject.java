/*
 * Serializable, cloneable tag group with an id, name, icon and a list of keyword entries that
 * starts empty.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.project.hotel.entity.resbody.HotelKeywordAutoCompleteResBody;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelTagInfoListItemObject implements Serializable, Cloneable {
    public String tagsId;
    public String tagsName;
    public String iconUrl;
    public ArrayList<HotelKeywordAutoCompleteResBody.Key> tagInfoList = new ArrayList<HotelKeywordAutoCompleteResBody.Key>();

    /**
     * Returns a shallow copy from Object.clone, so the copy shares the same tagInfoList instance
     * and adding to one list shows in both. On CloneNotSupportedException it logs and returns
     * null; since the class implements Cloneable, Object.clone does not throw here. Being
     * protected, it is callable only from this package or subclasses.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        HotelTagInfoListItemObject item = null;
        try {
            item = (HotelTagInfoListItemObject) super.clone();
        } catch (CloneNotSupportedException e) {
            ExceptionLogger.printStackTrace(e);
        }
        return item;
    }
}
