/*
 * One contact with a name, a mobile number and a set of phone numbers; the Set holds no
 * duplicates.
 */
package com.qualerel.go.module.webapp.entity.user.cbdata;

import java.util.Set;

public class ContactObject {
    /**
     * 返回给h5的次对象数据应该是联系人的姓名，
     * 手机号，只关联手机通讯录
     * */
    public String contactName;
    public String mobile;
    public Set<String> phones;
}
