package com.qualerel.go.project.train.entity.obj;

import com.qualerel.go.project.train.frame.entity.BaseObj;

/**
 * 类描述: h5广告返回数据
 *
 */
public class Html_OD extends BaseObj{
    /**
     * Element type of OrderDetailObj.ActivityInfos; the field names keep their capitalized form.
     */
    public String ActivityUrl;
    public String Picture;
}
