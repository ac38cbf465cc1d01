/*
 * Holds one third-party login entry: the social type, that service's user id and an access token.
 */
package com.qualerel.go.entity.bean;

import java.io.Serializable;

public class ThirdAccount implements Serializable {
    /**第三方登录类型*/ public String socialType ;
    /**第三方登录的用户Id*/ public String userId ;
    public String accessToken ;
}
