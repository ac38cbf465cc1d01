/*
 * Dialog input: a title plus a list of entries, each with a tag, display text and jump URL.
 */
package com.qualerel.go.module.webapp.core.entity.utils.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;

/**
 * @所需参数
 * @title 提示标题
 * @showList 标签id，和对应的文字
 */

public class ShowDialogParamsObject extends BaseParamsObject {
    public ArrayList<ShowInfoObject> showList;
    public String title;
}
