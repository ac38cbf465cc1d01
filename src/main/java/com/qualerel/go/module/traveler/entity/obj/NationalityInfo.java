/*
 * Holds one entry of the nationality candidate list: a letter index and a country name.
 */
package com.qualerel.go.module.traveler.entity.obj;

import java.io.Serializable;

/**
 * 国籍信息
 *
 */

public class NationalityInfo implements Serializable{

    public String firstLetter;      // 候选列表的字母索引
    public String countryCNName;    // 候选列表的国籍名称
}
