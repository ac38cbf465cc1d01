/*
 * Holds one traveler's personal data as strings plus a list of documents. createClone copies every
 * field and clones each document through Identification.createClone, so the copy gets its own list
 * and its own document objects.
 */
package com.qualerel.go.module.traveler.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class Traveler implements Serializable {

    public String sex;          // 性别

    public String type;         // 旅客类型

    public String age;          // 年龄

    public String nationality;  // 国籍

    public String chineseName;  // 中文名字

    public String familyName;   // 英文姓

    public String firstName;    // 英文名

    public String birthday;     // 生日

    public String mobile;       // 契约人联系方式

    public String linkerId;     // 常用联系人 ID

    public String projectTag;   // 区分用户平台

    public String memberId;     // 会员 Id

    // 证件列表
    public ArrayList<Identification> certList;

    /**
     * Null in gives null out.
     */
    public static Traveler createClone(Traveler source) {
        if (source == null) {
            return null;
        }

        Traveler traveler = new Traveler();
        traveler.birthday = source.birthday;
        traveler.age = source.age;
        traveler.firstName = source.firstName;
        traveler.familyName = source.familyName;
        traveler.linkerId = source.linkerId;
        traveler.chineseName = source.chineseName;
        traveler.mobile = source.mobile;
        traveler.nationality = source.nationality;
        traveler.sex = source.sex;
        traveler.type = source.type;
        traveler.projectTag = source.projectTag;
        traveler.memberId = source.memberId;

        // A null list stays null in the copy rather than becoming empty; a null entry is kept as
        // null, since Identification.createClone returns null for it.
        if (source.certList != null) {
            traveler.certList = new ArrayList<>();

            for (Identification identification : source.certList) {
                traveler.certList.add(Identification.createClone(identification));
            }
        }

        return traveler;
    }
}
