package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 支付成功页面的界面配置，方便传递到提交成功等页面
 */
public class PaySuccessUIConfig implements Serializable {

    /**
     * ActionBar 的标题
     */
    public String actionBarTitle = "";

    /**
     * 中间部分的图标
     */
    public int headerIconId = -1;

    /**
     * 上边总图下面的标题
     */
    public String headerTitle = "";

    /**
     * 总图下面的内容
     */
    public String headerContent = "";

    /**
     * 左边按钮的文字
     */
    public String leftBtnText = "";

    /**
     * 右边按钮的文字
     */
    public String rightBtnText = "";

    /**
     * 是否显示右边的按钮
     */
    public boolean isShowRightBtn = true;

    /**
     * 是否显示中间的标题
     */
    public boolean isShowHeaderTitle = true;
}
