package com.qualerel.go.module.webapp.entity.user.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;

/**
 * Numbers and flags, including babyTicketSwitch, arrive as Strings and must be parsed.
 * selContactList holds H5LinkerObject entries, which are matched by linkerId and isChild.
 */
public class PickFlightCommonContactsParamsObject extends BaseParamsObject {
    /**
     * 选择金额：非儿童：1/儿童：2/非儿童+儿童：3,最多选择金额数
     */
    public String ticketNum;

    /*
     *儿童票最大选择值
     */
    public String childTicketNum;

    /**
     * 阻断类型 1：机票需求 2：酒店需求
     */
    public String ticketNumType;
    /**
     * 成人票(1)/儿童票, 最多可选择个数
     */
    public String sellTiecketType;
    /**
     * 订单机票起飞时间
     */
    public String flyDate;
    /**
     * 支持证件类型（0：身份证、军官证信息 1：港澳通行证信息 2：台湾居民通行证信息 3：回乡证信息 4：香港地区居民身份证信息 5：台湾地区居民身份证信息 6：往邻国地区边境通行证 7：台胞证信息）
     */
    public String cTypes;
    /**
     * 是否需要手机号
     */
    public String isNeedMobile;
    /**
     * 是否允许其他证件类型
     */
    public String useOtherCardType;

    /**
     * 已选的联系人，默认为空
     */
    public ArrayList<H5LinkerObject> selContactList;
    /**
     * 航线，比如ANC-ORD
     */
    public String arrCode;
    /**
     * 婴儿票开关状态，true(打开)，false(未打开)，默认false
     */
    public String babyTicketSwitch;

}
