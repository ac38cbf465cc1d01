/*
 * Contact picker callback payload with a status string and the chosen H5LinkerObject list.
 */
package com.qualerel.go.module.webapp.entity.user.cbdata;

import com.qualerel.go.module.webapp.core.entity.base.cbdata.BaseCBObject;
import com.qualerel.go.module.webapp.entity.user.params.H5LinkerObject;

import java.util.ArrayList;

public class PickCommonContactsCBData extends BaseCBObject {


    /**
     * 返回状态
     */
    public String status;


    public ArrayList<H5LinkerObject> contactList;


}
