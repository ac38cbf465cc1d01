/*
 * Tips dialog input: description text plus a list of buttons, each pairing a tag name with display
 * text.
 */
package com.qualerel.go.module.webapp.core.entity.utils.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;

/**
 * @所需参数
 * @desc 提示内容
 * @btnList 按钮列表
 */

public class ShowTipsDialogParamsObject extends BaseParamsObject {
    public String desc;
    public ArrayList<BtnInfoObject> btnList;
}
