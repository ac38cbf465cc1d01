/*
 * Response type for GrabTicketModel.getGrabPackage: a status code and message, the default entry
 * texts and combo id, and the list of packages in comboList.
 */
package com.qualerel.go.project.train.entity.res;

import com.qualerel.go.project.train.entity.obj.GrabPackageObj;
import com.qualerel.go.project.train.frame.entity.BaseObj;

import java.util.List;

public class GrabPackageResBody extends BaseObj {
    public int code;
    public String msg;
    public String defaultEntryMsg;
    public String defaultEntryTitle;
    public int defaultComboId;
    public String recommondGuid;
    public int isAccurate;
    public List<GrabPackageObj> comboList;
}
