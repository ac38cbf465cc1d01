/*
 * Holds the result of a third-party login using the same fields as LoginDataBean, each a public
 * string that is null until set.
 */
package com.qualerel.go.entity.bean;

import java.io.Serializable;

public class ThirdLoginRetBean implements Serializable {
    /**会员ID*/
    public String memberId ;
    public String externalMemberId ;
    public String loginName ;
    public String userName ;
    public String trueName ;
    public String mobile ;
    public String email ;
    public String password ;
}
