package com.qualerel.go.module.traveler.entity.resbody;

import com.qualerel.go.module.traveler.entity.obj.NationalityInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取国籍信息返回实体
 *
 */

public class GetNationalityInfoResBody implements Serializable {

    // 候选列表数据
    public ArrayList<NationalityInfo> interFlightCountryList;

}
