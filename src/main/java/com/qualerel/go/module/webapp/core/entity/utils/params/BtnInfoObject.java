package com.qualerel.go.module.webapp.core.entity.utils.params;

/**
 * @所需参数
 * @tagname 标签名
 * @showText 显示文字
 */

public class BtnInfoObject {
    public String tagname;
    public String showText;
}
