/*
 * Contact picker parameters: a type string, project tag and id, a count, two certificate flags and
 * the contacts already selected.
 */
package com.qualerel.go.module.webapp.entity.user.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;

public class PickCommonContactsParams extends BaseParamsObject {
    public String cTypes;
    public String projectTag;
    public String projectId;
    public String num ;
    public String needIdCard;
    public String needPassport;

    /**
     * 已选的联系人，默认为空
     */
    public ArrayList<H5LinkerObject> selContactList;
}
